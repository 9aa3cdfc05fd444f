package com.example.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.entity.HistoryEntity;
import com.example.ui.MainActivity;
import com.example.zanker.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

/**
 * Host part, not a test: Robolectric stands in for the Android device. Starts the news API
 * stand-in on 127.0.0.1 (port from the "zanker.server" setting) with a data file (the sample
 * unless another is named), creates MainActivity as Android would and prints the first screen.
 */
public class Launcher {

    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : "stubs/sample/data.json");
        URI setting = URI.create(System.getProperty("zanker.server", "http://127.0.0.1:8866/"));
        StubServer server = StubServer.start(data, setting.getPort());
        System.setProperty("zanker.server", server.url());
        Result result = new JUnitCore().run(FirstScreen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Runs the main looper until done is true (Volley answers on it), for at most ten seconds.
     */
    public static void awaitMain(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class FirstScreen {

        @Test
        public void show() {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            final ListView lv = (ListView) activity.findViewById(R.id.follow_list_id);
            awaitMain(() -> lv.getAdapter().getCount() > lv.getHeaderViewsCount() + lv.getFooterViewsCount());
            RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.main_radioGroup);
            StringBuilder line = new StringBuilder("Tabs:");
            for (int i = 0; i < tabs.getChildCount(); i++) {
                line.append("  ").append(((TextView) tabs.getChildAt(i)).getText());
            }
            System.out.println(line);
            System.out.println(((TextView) activity.findViewById(R.id.history_list_header)).getText());
            for (int i = lv.getHeaderViewsCount(); i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
                HistoryEntity.Result row = (HistoryEntity.Result) lv.getAdapter().getItem(i);
                System.out.println("  " + row.getDate() + "  " + row.getTitle());
            }
        }
    }
}
