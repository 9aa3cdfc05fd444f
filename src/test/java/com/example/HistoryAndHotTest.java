/*
 * Checks the two MainActivity tabs that read from the served JSON. The history tab lists today's
 * events between a header row and a footer row, and a tap opens HistoryActivity. The hot tab lists
 * popular articles, pages on each pull, and a tap opens ContactActivity. The channel picker
 * changes which channel the hot tab loads. Each test serves JSON, builds MainActivity through the
 * controller kept in main so lifecycle steps can be replayed, waits on the main looper with await,
 * and reads rows through the titles and text helpers.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DataSetObserver;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.application.MyApplication;
import com.example.entity.NewsEntity;
import com.example.ui.ChannelActivity;
import com.example.ui.ContactActivity;
import com.example.ui.HistoryActivity;
import com.example.ui.MainActivity;
import com.example.view.MyWebView;
import com.example.zanker.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistoryAndHotTest extends AppCase {
    /**
     * Read once when the class loads, and both the served month and day and the expected header
     * come from it. Both sides therefore agree as long as the app reads the same day.
     */
    private static final Calendar NOW = Calendar.getInstance();
    /**
     * Calendar.MONTH counts from 0, so one is added to get the 1-12 month that the JSON and the
     * header use; for example, a MONTH of 4 gives M 5.
     */
    private static final int M = NOW.get(Calendar.MONTH) + 1, D = NOW.get(Calendar.DATE);

    /**
     * Kept as a field because history() and hot() build it, and tests later pause, resume, stop or
     * restart it.
     */
    private ActivityController<MainActivity> main;

    private void serveHistory() throws Exception {
        // Entries 1-3 fall on today, and entry 4 falls in the following month (M % 12 + 1 turns 12
        // into 1), so the tab must filter by date and show three events. The first entry has two
        // pictures and 300 repeated lines, which is long enough to scroll. The doubled backslash
        // keeps \n as a JSON escape, so the parsed content holds real newlines.
        serve("""
                {"history":[
                 {"e_id":"1","month":%1$d,"day":%2$d,"date":"1949年","title":"甲事","content":"%3$s","picNo":"2",
                  "picUrl":[{"pic_title":"a","url":"{base}files/red.png"},{"pic_title":"b","url":"{base}files/red.png"}]},
                 {"e_id":"2","month":%1$d,"day":%2$d,"date":"1950年","title":"乙事","content":"乙文","picNo":"0","picUrl":[]},
                 {"e_id":"3","month":%1$d,"day":%2$d,"date":"1951年","title":"丙事","content":"丙文","picNo":"0","picUrl":[]},
                 {"e_id":"4","month":%4$d,"day":%2$d,"date":"1952年","title":"他日","content":"丁文","picNo":"0","picUrl":[]}]}
                """.formatted(M, D, "甲文\\n".repeat(300), M % 12 + 1));
    }

    private ListView history() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ListView lv = (ListView) main.get().findViewById(R.id.follow_list_id);
        // The count of 5 is the three events plus one header row and one footer row. That is why
        // positions 0 and 4 start nothing when tapped.
        await(() -> lv.getAdapter().getCount() == 5);
        assertEquals(5, lv.getAdapter().getCount());
        return lv;
    }

    @Test
    public void historyTabShowsTodayAlternatingAndTapOpensTheEntry() throws Exception {
        serveHistory();
        ListView lv = history();
        // The header text is built from the month and day without zero padding.
        assertEquals("史记——" + M + "月" + D + "日", text(main.get(), R.id.history_list_header));
        String[] titles = {"甲事", "乙事", "丙事"};
        View row = null;
        // Data positions are shifted by one for the header row. The previous row is passed back as
        // convertView, so the adapter must rebind a recycled row correctly.
        for (int i = 0; i < 3; i++) {
            row = lv.getAdapter().getView(i + 1, row, lv);
            // Events at even data positions (first and third) show the right half and make the
            // left half INVISIBLE; the event at the odd position does the reverse.
            boolean right = i % 2 == 0;
            assertEquals(right, row.findViewById(R.id.history_right_layout).getVisibility() == View.VISIBLE);
            assertEquals(right, row.findViewById(R.id.history_left_layout).getVisibility() == View.INVISIBLE);
            assertEquals(titles[i], text(row, right ? R.id.histroy_new_right : R.id.histroy_new_left));
            // The years run 1949, 1950 and 1951 for i from 0 to 2, matching the date field of each
            // entry.
            assertEquals("19" + (49 + i) + "年", text(row, right ? R.id.history_right_time : R.id.history_left_time));
        }
        // Position 2 is the second event because of the header row. That event has no pictures, so
        // HistoryActivity must leave the picture pager out entirely, and its id finds nothing.
        lv.performItemClick(row, 2, 2);
        HistoryActivity h = next(main.get(), HistoryActivity.class);
        // The entry's content arrives through a separate reply, so the test waits until the text
        // is filled.
        await(() -> text(h, R.id.history_content_tv).length() > 0);
        assertEquals("乙事", text(h, R.id.conten_title_tv));
        assertEquals("乙文", text(h, R.id.history_content_tv));
        assertNull(h.findViewById(R.id.content_vp_id));
    }

    @Test
    public void entryShowsPicturesPagerFadesTitleAndClosesOnAnyKey() throws Exception {
        serveHistory();
        // Position 1 is the first event, the one with two pictures; performItemClick needs no row
        // view for this.
        history().performItemClick(null, 1, 1);
        HistoryActivity h = next(main.get(), HistoryActivity.class);
        await(() -> text(h, R.id.history_content_tv).length() > 0);
        assertEquals("甲事", text(h, R.id.conten_title_tv));
        assertTrue(text(h, R.id.history_content_tv).startsWith("甲文\n甲文"));
        // The counter shows the picture total and a 1-based index that follows the pager, so
        // moving to item 1 shows the second picture.
        assertEquals("共2图", text(h, R.id.conten_img_total));
        assertEquals("图1", text(h, R.id.content_img_number));
        ((ViewPager) h.findViewById(R.id.content_vp_id)).setCurrentItem(1);
        assertEquals("图2", text(h, R.id.content_img_number));

        View scroll = h.findViewById(R.id.history_content_scroll);
        View title = h.findViewById(R.id.conten_title_tv);
        // Two checkpoints fix the fade of the title: 300 pixels gives alpha 0.5, and 600 pixels
        // hides the title.
        scroll.scrollTo(0, 300);
        assertEquals(0.5f, title.getAlpha(), 0.01f);
        assertEquals(View.VISIBLE, title.getVisibility());
        scroll.scrollTo(0, 600);
        assertEquals(View.GONE, title.getVisibility());

        // A single ACTION_DOWN with no matching ACTION_UP is already enough to finish the
        // activity.
        h.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(h.isFinishing());
    }

    @Test
    public void historyIgnoresHeaderAndFooterTapsAndRefreshesWithoutRepeating() throws Exception {
        serveHistory();
        ListView lv = history();
        // Taps on the header row (0) and the footer row (4) must not start any activity, so
        // nothing is recorded.
        lv.performItemClick(null, 0, 0);
        lv.performItemClick(null, 4, 4);
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        // A one-element array lets the anonymous observer change the counter.
        int[] changes = {0};
        lv.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        // Pausing and resuming makes the tab reload. The observer shows that a reload has landed,
        // and the count staying at 5 shows the rows were replaced rather than appended.
        main.pause().resume();
        await(() -> changes[0] > 0);
        assertEquals(5, lv.getAdapter().getCount());

        lv.performItemClick(null, 1, 1);
        // Built through a controller rather than next, so that this same HistoryActivity can be
        // paused and resumed below.
        ActivityController<HistoryActivity> hc = Robolectric.buildActivity(HistoryActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        HistoryActivity h = hc.get();
        await(() -> text(h, R.id.history_content_tv).length() > 0);
        TextView total = (TextView) h.findViewById(R.id.conten_img_total);
        // The total is blanked so the await below can pass only once the reload on resume writes
        // it again.
        total.setText("");
        hc.pause().resume();
        await(() -> total.length() > 0);
        assertEquals("共2图", total.getText().toString());
        assertNotNull(h.findViewById(R.id.content_vp_id));
    }

    @Test
    public void hotTabShowsPopularWithImagesPagesToTenAndOpensTheArticle() throws Exception {
        // The image sits beside data.json in the temporary folder, where the {base}files/red.png
        // links in the records are expected to find it.
        Files.copy(Path.of("stubs/sample/red.png"), folder.getRoot().toPath().resolve("red.png"));
        // The first record belongs to another channel and must not appear. Of the 100 popular
        // records, t2 has an empty img and t3 has no img at all. The expected first page leaves
        // both out, so only rows with a non-empty image are shown.
        StringBuilder news = new StringBuilder("{\"channel\":\"ent\",\"title\":\"e1\",\"img\":\"x\"}");
        for (int i = 1; i <= 100; i++) {
            news.append(",{\"channel\":\"popular\",\"title\":\"t%d\",\"url\":\"{base}files/a%d.html\",%s\"author\":\"au\",\"time\":\"tm\"}"
                    .formatted(i, i, i == 2 ? "\"img\":\"\"," : i == 3 ? "" : "\"img\":\"{base}files/red.png\","));
        }
        serve("{\"news\":[" + news + "]}");
        ListView lv = hot();
        // Page one covers t1 to t10 and drops t2 and t3, which leaves 8 rows.
        await(() -> titles(lv).size() == 8);
        assertEquals(List.of("t1", "t4", "t5", "t6", "t7", "t8", "t9", "t10"), titles(lv));
        // Skipping the header views makes this the t1 row.
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("t1", text(row, R.id.heat_list_title));
        assertEquals("au", text(row, R.id.heat_list_author));
        assertEquals("tm", text(row, R.id.heat_list_time));
        ImageView img = (ImageView) row.findViewById(R.id.heat_list_img);
        await(() -> img.getDrawable() != null);
        assertNotNull(img.getDrawable());

        PullToRefreshListView ptrl = (PullToRefreshListView) main.get().findViewById(R.id.heat_lv_id);
        // Every pull replaces the list with the next ten records, so page p starts at t(10p-9):
        // page 2 starts at t11 and page 10 at t91. The eleventh pull finds no page past 10, so
        // page 10 stays and the toast checked below appears.
        for (int p = 2; p <= 11; p++) {
            drag(ptrl);
            await(() -> !ptrl.isRefreshing());
            List<String> shown = titles(lv);
            assertEquals(10, shown.size());
            assertEquals("t" + (Math.min(p, 10) * 10 - 9), shown.get(0));
            assertEquals(p == 11, "没有最新数据".equals(ShadowToast.getTextOfLatestToast()));
        }

        // The click goes to the first data position, which shows t91 after the paging. That is why
        // the web view loads a91.html, even though row was bound to t1.
        lv.performItemClick(row, lv.getHeaderViewsCount(), 0);
        ContactActivity c = next(main.get(), ContactActivity.class);
        MyWebView web = (MyWebView) c.findViewById(R.id.contact_web_id);
        String base = System.getProperty("zanker.server");
        assertEquals(base + "files/a91.html", shadowOf(web).getLastLoadedUrl());
        // The client claims the link by returning true, and then loads it into the same view
        // itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, base + "files/b.html"));
        assertEquals(base + "files/b.html", shadowOf(web).getLastLoadedUrl());
        c.findViewById(R.id.contact_back).performClick();
        assertTrue(c.isFinishing());
    }

    @Test
    public void channelButtonStoresThePickedKeyAndTheHotTabShowsItOnReturn() throws Exception {
        // There is one popular record and one sports record, so the list differs by its single
        // title before and after the channel change.
        serve("""
                {"news":[{"channel":"popular","title":"热1","img":"x"},{"channel":"sports","title":"体1","img":"x"}]}
                """);
        ListView lv = hot();
        await(() -> titles(lv).equals(List.of("热1")));
        // The channel button sits in the hot tab's header include, and clicking it starts
        // ChannelActivity.
        main.get().findViewById(R.id.heat_header_include).findViewById(R.id.header_spiner_btn).performClick();
        // MainActivity is paused and stopped as it would be while the picker covers it, so restart
        // and resume later run the load again.
        main.pause().stop();
        ChannelActivity ch = next(main.get(), ChannelActivity.class);
        GridView gv = (GridView) ch.findViewById(R.id.channel_gv_id);
        // The grid holds 32 channels. Cell 5 is labelled 体育 and stores the key sports.
        assertEquals(32, gv.getAdapter().getCount());
        View cell = gv.getAdapter().getView(5, null, gv);
        assertEquals("体育", text(cell, R.id.channel_item_tv));
        gv.performItemClick(cell, 5, 5);
        // The picked key is kept in MyApplication's static field, which resetStatics clears before
        // the next test.
        assertEquals("sports", MyApplication.getItemName());
        assertTrue(ch.isFinishing());
        // Restart and resume make the hot tab reload with the stored key, so only the sports
        // record remains.
        main.restart().resume();
        await(() -> titles(lv).equals(List.of("体1")));
        assertEquals(List.of("体1"), titles(lv));
    }

    private ListView hot() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioGroup) main.get().findViewById(R.id.main_radioGroup)).check(R.id.main_footer_hotspot);
        // The hot fragment's views appear only after the main looper runs the tab switch, hence
        // the await.
        await(() -> main.get().findViewById(R.id.heat_lv_id) != null);
        return ((PullToRefreshListView) main.get().findViewById(R.id.heat_lv_id)).getRefreshableView();
    }

    private static List<String> titles(ListView lv) {
        List<String> out = new ArrayList<>();
        // Header and footer rows are skipped, and every remaining item is cast to
        // NewsEntity.Date.Article.
        for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
            out.add(((NewsEntity.Date.Article) lv.getAdapter().getItem(i)).getTitle());
        }
        return out;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * This overload reads the view from an Activity, while the other one reads from a View.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
