/*
 * Drives the fun tab's travel list and the community tab's three pages from served JSON. It checks
 * row contents, images, taps that open web activities, the header search popup, the WeiXin search
 * field, and paging by pull. All tests share one MainActivity, created on first use by list, which
 * checks a tab and optionally a community radio button, idles the looper and returns the
 * PullToRefreshListView. Rows are counted and fetched past the header and footer views, so the
 * indices in assertions are data positions. The paging tests expect each pull to show exactly the
 * next ten records, until each list reaches its page cap.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.ui.EliteActivity;
import com.example.ui.MainActivity;
import com.example.ui.TravelDiaryActivity;
import com.example.zanker.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.StringJoiner;

public class TravelAndCommunityTest extends AppCase {

    /**
     * Null until the first call to list; after that it is reused, so later tab switches act on the
     * same activity.
     */
    private MainActivity main;

    @Test
    public void travelTabShowsNotesWithHeadImageAndTitle() throws Exception {
        red();
        // The second note has an empty headImage, so only the first row's picture is waited for.
        serve("""
                {"travel":[{"title":"西湖","headImage":"{base}files/red.png","bookUrl":"x"},{"title":"青海湖","headImage":"","bookUrl":"y"}]}""");
        PullToRefreshListView p = list(R.id.main_footer_fun, 0, R.id.play_list_id);
        await(() -> rows(p) == 2);
        assertEquals("青海湖", text(row(p, 1), R.id.paly_item_title));
        View row = row(p, 0);
        assertEquals("西湖", text(row, R.id.paly_item_title));
        picture(row, R.id.play_item_img);
    }

    @Test
    public void travelSearchPopupHandsWordAndListRestartsAtPage1() throws Exception {
        // There are 17 records: five named 山0-山4, then twelve named 海边0-海边11. Unfiltered, the
        // first page holds 10 rows and the second holds 7.
        StringJoiner books = new StringJoiner(",", "{\"travel\":[", "]}");
        for (int i = 0; i < 17; i++) {
            books.add("{\"title\":\"" + (i < 5 ? "山" + i : "海边" + (i - 5)) + "\",\"headImage\":\"\",\"bookUrl\":\"\"}");
        }
        serve(books.toString());
        PullToRefreshListView p = list(R.id.main_footer_fun, 0, R.id.play_list_id);
        await(() -> rows(p) == 10);
        // The second page holds records 10 to 16, which is seven rows.
        pull(p);
        assertEquals(7, rows(p));
        // Searching for 海边 must show the first page of its 12 matches, ten rows starting at 海边0,
        // instead of continuing from page 2.
        popupSearch(R.id.paly_header_include, "海边");
        await(() -> rows(p) == 10);
        assertEquals("海边0", text(row(p, 0), R.id.paly_item_title));
    }

    @Test
    public void tappingNoteOpensDiaryWithItsPageAndBackCloses() throws Exception {
        serve("""
                {"travel":[{"title":"a","headImage":"","bookUrl":"{base}files/a.html"},{"title":"b","headImage":"","bookUrl":"{base}files/b.html"}]}""");
        PullToRefreshListView p = list(R.id.main_footer_fun, 0, R.id.play_list_id);
        await(() -> rows(p) == 2);
        ListView lv = p.getRefreshableView();
        // Data position 1 plus the header views taps the second note, whose bookUrl is b.html.
        lv.performItemClick(null, 1 + lv.getHeaderViewsCount(), 1);
        TravelDiaryActivity diary = next(main, TravelDiaryActivity.class);
        assertEquals(base() + "files/b.html", shadowOf((android.webkit.WebView) diary.findViewById(R.id.travel_web_id)).getLastLoadedUrl());
        // The back button sits inside the diary's header include.
        diary.findViewById(R.id.travel_header_include).findViewById(R.id.contact_back).performClick();
        assertTrue(diary.isFinishing());
    }

    @Test
    public void communityPagerAndRadiosInStepAndHeaderSearchReturnsToPage0() throws Exception {
        // Empty JSON is enough here, because only the pager and radio wiring are checked.
        serve("{}");
        list(R.id.main_footer_community, 0, R.id.elite_lv_id);
        ViewPager vp = (ViewPager) main.findViewById(R.id.shequ_vp_id);
        RadioGroup rg = (RadioGroup) main.findViewById(R.id.shequ_rg_id);
        assertEquals(3, vp.getAdapter().getCount());
        // Checking radio2 moves the pager to page 2, and moving the pager checks radio1, so the
        // two stay in step in both directions.
        rg.check(R.id.radio2);
        assertEquals(2, vp.getCurrentItem());
        vp.setCurrentItem(1);
        assertEquals(R.id.radio1, rg.getCheckedRadioButtonId());
        // BaseFragment hides this button for the MY tab; the click still reaches the listener.
        popupSearch(R.id.my_header_include, "任意");
        // After a search from the header, the pager goes back to page 0 and radio0 follows it.
        assertEquals(0, vp.getCurrentItem());
        assertEquals(R.id.radio0, rg.getCheckedRadioButtonId());
    }

    @Test
    public void weixinSearchShowsLargeFirstRowCompactOthersAndTapOpensArticle() throws Exception {
        red();
        // The first record does not contain the search word and must be dropped. The other three
        // contain it, and only the first of them has a picture.
        serve("""
                {"weixin":[{"title":"其他","ctime":"t","picUrl":"","url":""},
                {"title":"旅行0","ctime":"2024-05-01","picUrl":"{base}files/red.png","url":"{base}files/w0.html"},
                {"title":"旅行1","ctime":"2024-05-02","picUrl":"","url":"{base}files/w1.html"},
                {"title":"旅行2","ctime":"2024-05-03","picUrl":"","url":"{base}files/w2.html"}]}""");
        PullToRefreshListView p = list(R.id.main_footer_community, 0, R.id.elite_lv_id);
        await(() -> rows(p) == 4);
        search("旅行");
        await(() -> rows(p) == 3);
        // The first result row uses the large layout with a picture, and the later rows use the
        // compact layout with a title and a time.
        View first = row(p, 0), second = row(p, 1);
        assertEquals(View.VISIBLE, first.findViewById(R.id.elite_rl_id).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.elite_two_layout).getVisibility());
        assertEquals("旅行0", text(first, R.id.elite_one_title));
        picture(first, R.id.elite_one_img);
        assertEquals(View.GONE, second.findViewById(R.id.elite_rl_id).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.elite_two_layout).getVisibility());
        assertEquals("旅行1", text(second, R.id.elite_item_title));
        assertEquals("2024-05-02", text(second, R.id.elite_item_time));
        ListView lv = p.getRefreshableView();
        // Data position 2 is the third match, whose url is w2.html.
        lv.performItemClick(null, 2 + lv.getHeaderViewsCount(), 2);
        EliteActivity article = next(main, EliteActivity.class);
        assertEquals(base() + "files/w2.html", shadowOf((android.webkit.WebView) article.findViewById(R.id.elite_webview_id)).getLastLoadedUrl());
    }

    @Test
    public void jokesPageShowsTextAndTime() throws Exception {
        serve("""
                {"joke":[{"content":"笑话一","updatetime":"2024-05-01 08:00:00"},{"content":"笑话二","updatetime":"2024-05-02 09:00:00"}]}""");
        // radio1 switches the community pager to the joke list; a radio of 0 would leave the pager
        // on its first page.
        PullToRefreshListView p = list(R.id.main_footer_community, R.id.radio1, R.id.joke_lv_id);
        await(() -> rows(p) == 2);
        View row = row(p, 1);
        assertEquals("笑话二", text(row, R.id.joke_contact));
        assertEquals("2024-05-02 09:00:00", text(row, R.id.joke_time));
    }

    @Test
    public void picturesPageShowsTitlePictureAndTime() throws Exception {
        red();
        serve("""
                {"picture":[{"content":"红色","url":"{base}files/red.png","updatetime":"2024-05-01 08:00:00"}]}""");
        // radio2 switches the pager to the picture list.
        PullToRefreshListView p = list(R.id.main_footer_community, R.id.radio2, R.id.pictures_lv_id);
        await(() -> rows(p) == 1);
        View row = row(p, 0);
        assertEquals("红色", text(row, R.id.picture_title_tv));
        assertEquals("2024-05-01 08:00:00", text(row, R.id.picture_time_tv));
        picture(row, R.id.picture_item_img);
    }

    // Rules

    @Test
    public void eachListPagesOnPullUpToItsCapThenToastsAndStays() throws Exception {
        // 1001 records give 101 pages against a cap of 100, and 201 WeiXin records go one past a
        // cap of 20 pages. Every list therefore has data beyond its cap, so the stop comes from
        // the cap and not from running out of records.
        serve("{\"travel\":" + numbered(1001) + ",\"joke\":" + numbered(1001) + ",\"picture\":" + numbered(1001)
                + ",\"weixin\":" + numbered(201) + "}");
        capped(list(R.id.main_footer_fun, 0, R.id.play_list_id), R.id.paly_item_title, 100);
        capped(list(R.id.main_footer_community, 0, R.id.elite_lv_id), R.id.elite_one_title, 20);
        capped(list(R.id.main_footer_community, R.id.radio1, R.id.joke_lv_id), R.id.joke_contact, 100);
        capped(list(R.id.main_footer_community, R.id.radio2, R.id.pictures_lv_id), R.id.picture_title_tv, 100);
    }

    @Test
    public void weixinNoMatchClearsListAndPagePastLastKeepsRows() throws Exception {
        serve("{\"weixin\":" + numbered(10) + "}");
        PullToRefreshListView p = list(R.id.main_footer_community, 0, R.id.elite_lv_id);
        await(() -> rows(p) == 10);
        // Earlier toasts are cleared, so the toast read after the search belongs to this search
        // only.
        ShadowToast.reset();
        search("无此词");
        await(() -> rows(p) == 0);
        assertEquals("为检索到相关信息", ShadowToast.getTextOfLatestToast());
        // The word n matches all ten records, which brings the list back.
        search("n");
        await(() -> rows(p) == 10);
        ShadowToast.reset();
        // Only ten records exist, so pulling for page 2 finds nothing. The list must keep its rows
        // and stop refreshing, and the toast must appear.
        drag(p);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("很抱歉，没有找到该内容", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isRefreshing());
        assertEquals(10, rows(p));
        assertEquals("n0", text(row(p, 0), R.id.elite_one_title));
    }

    /**
     * Starts from a first page of ten and pulls cap times, checking that page p begins at
     * n(10(p-1)). The last pull goes past the cap, so the first row stays at page cap and the
     * toast appears; for a cap of 20, pull 21 still shows n190.
     */
    private static void capped(PullToRefreshListView p, int title, int cap) {
        await(() -> rows(p) == 10);
        for (int page = 2; page <= cap + 1; page++) {
            ShadowToast.reset();
            pull(p);
            assertEquals("n" + 10 * (Math.min(page, cap) - 1), text(row(p, 0), title));
            // Every pull within the cap must produce no toast at all, since the toasts were reset
            // just before it.
            assertEquals(page > cap ? "没有最新数据" : null, ShadowToast.getTextOfLatestToast());
        }
    }

    /** Records n0..n(count-1), with the fields of every list kind. */
    private static String numbered(int count) {
        StringJoiner all = new StringJoiner(",", "[", "]");
        // Empty picture and link fields mean no row starts an image load or carries a target.
        for (int i = 0; i < count; i++) {
            all.add("{\"title\":\"n" + i + "\",\"content\":\"n" + i
                    + "\",\"headImage\":\"\",\"picUrl\":\"\",\"url\":\"\",\"bookUrl\":\"\",\"ctime\":\"t\",\"updatetime\":\"t\"}");
        }
        return all.toString();
    }

    /** Opens MainActivity once, then the tab and (if not 0) the community radio button; returns the list. */
    private PullToRefreshListView list(int tab, int radio, int listId) {
        // The activity is created only once, so switching between tabs in one test keeps each
        // fragment's state.
        if (main == null) {
            main = Robolectric.setupActivity(MainActivity.class);
        }
        ((RadioGroup) main.findViewById(R.id.main_radioGroup)).check(tab);
        // Tab and radio changes take effect on the main looper, so it is idled before the list is
        // looked up.
        idle();
        if (radio != 0) {
            main.findViewById(radio).performClick();
            idle();
        }
        return (PullToRefreshListView) main.findViewById(listId);
    }

    private void popupSearch(int header, String word) {
        main.findViewById(header).findViewById(R.id.header_search_btn).performClick();
        // The popup is taken as the latest one shown through the application, and it must be open
        // right after the click.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(R.id.popup_et_id)).setText(word);
        popup.getContentView().findViewById(R.id.popup_btn_id).performClick();
        // Pressing the popup's button must close the popup.
        assertFalse(popup.isShowing());
    }

    /** Types into the WeiXin field and presses search, with no view holding focus. */
    private void search(String word) {
        EditText et = (EditText) main.findViewById(R.id.elite_et_id);
        et.setText(word);
        main.findViewById(R.id.elite_search_btn).performClick();
    }

    private static void pull(PullToRefreshListView p) {
        drag(p);
        // Waits until the refresh started by the drag has finished, so callers see the new page.
        await(() -> !p.isRefreshing());
    }

    private static int rows(PullToRefreshListView p) {
        ListView lv = p.getRefreshableView();
        // The raw adapter count minus the header and footer views gives only the data rows.
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private static View row(PullToRefreshListView p, int i) {
        ListView lv = p.getRefreshableView();
        // convertView is null, so every call builds a fresh row for the data position.
        return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void picture(View row, int id) {
        ImageView img = (ImageView) row.findViewById(id);
        // Images arrive after the row is built, so the test waits for a drawable before asserting.
        await(() -> img.getDrawable() != null);
        assertNotNull(img.getDrawable());
    }

    private void red() throws Exception {
        // Copies the sample image beside data.json. Files.copy throws if the target already
        // exists, so call this at most once per test.
        Files.copy(Paths.get("stubs/sample/red.png"), folder.getRoot().toPath().resolve("red.png"));
    }

    private static String base() {
        return System.getProperty("zanker.server");
    }

    private static void idle() {
        // Runs every task queued on the main looper, such as tab switches and radio clicks, before
        // the caller reads views.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
