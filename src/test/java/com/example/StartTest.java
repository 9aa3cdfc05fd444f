/*
 * Checks that MainActivity opens on the history tab and that each footer radio button shows only
 * its own fragment's header. Headers are found by id across the whole activity, so a hidden
 * fragment or one not yet added counts as not shown. The second round over the tabs requires the
 * same header View objects to come back, which means fragments are kept and switched rather than
 * rebuilt. Last, it recreates the activity on the fun tab and expects exactly one fragment in the
 * container to be visible.
 */
package com.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.example.ui.MainActivity;
import com.example.zanker.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

public class StartTest extends AppCase {

    @Test
    public void startsOnHistoryAndSwitchesTabsKeepingEachFragment() throws Exception {
        Calendar c = Calendar.getInstance();
        // One event for today; with the header row and the footer row, the list count becomes 3.
        serve("{\"history\":[{\"e_id\":\"1\",\"month\":" + (c.get(Calendar.MONTH) + 1) + ",\"day\":" + c.get(Calendar.DATE)
                + ",\"date\":\"1949年\",\"title\":\"今日事件\"}]}");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        final ListView lv = (ListView) activity.findViewById(R.id.follow_list_id);
        await(() -> lv.getAdapter().getCount() == 3);
        assertEquals(3, lv.getAdapter().getCount());

        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.main_radioGroup);
        int[] buttons = {R.id.main_footer_hotspot, R.id.main_footer_fun, R.id.main_footer_community, R.id.main_footer_subscribe};
        int[] headers = {R.id.heat_header_include, R.id.paly_header_include, R.id.my_header_include, R.id.follow_header_include};
        View[] first = new View[4];
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < buttons.length; i++) {
                tabs.check(buttons[i]);
                // Fragment switches run on the main looper, so the looper must idle before the
                // headers are checked.
                shadowOf(Looper.getMainLooper()).idle();
                for (int j = 0; j < headers.length; j++) {
                    View header = activity.findViewById(headers[j]);
                    // A null header counts as not shown, because a fragment that was never added
                    // has no header in the tree.
                    assertEquals(i == j, header != null && header.isShown());
                }
                if (round == 0) {
                    first[i] = activity.findViewById(headers[i]);
                } else {
                    assertSame(first[i], activity.findViewById(headers[i]));
                }
            }
        }
        tabs.check(R.id.main_footer_fun);
        // recreate destroys the activity and builds it again. The checks below require the rebuilt
        // activity to show only the fun fragment, with no fragments stacked on top of each other.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup collection = (ViewGroup) activity.findViewById(R.id.fragment_collection);
        int shown = 0;
        for (int k = 0; k < collection.getChildCount(); k++) {
            shown += collection.getChildAt(k).isShown() ? 1 : 0;
        }
        assertEquals(1, shown);
        assertTrue(activity.findViewById(R.id.paly_header_include).isShown());
    }
}
