/*
 * Gives each Robolectric test a fresh app. Before every test it clears the static user registry,
 * the current user, the picked item name and PersonalActivity's static user. After every test it
 * stops any StubServer the test started. Subclasses call serve first, which writes their JSON to a
 * temporary data file and starts the server. They then build activities, move between them with
 * next, drive lists with drag, wait for replies with await, and read the results from views.
 */
package com.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import cn.bmob.v3.BmobUser;

import com.example.application.MyApplication;
import com.example.host.Launcher;
import com.example.host.StubServer;
import com.example.ui.PersonalActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the news API stand-in, serving the test's own data.
 * Resets the state that Robolectric keeps in static fields from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    /**
     * JUnit creates this folder before each test and deletes it afterwards, so every test can
     * reuse the name data.json. Within one test, newFile throws if the name already exists, so
     * serve may run only once per test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Only serve sets this, so it stays null in tests that never serve, and stopServer checks it
     * before stopping.
     */
    private StubServer server;

    @Before
    public void resetStatics() throws Exception {
        // These statics live as long as the JVM, so a user logged in by one test would otherwise
        // still be logged in for the next.
        BmobUser.users.clear();
        BmobUser.current = null;
        MyApplication.setItemName(null);
        // PersonalActivity.user is private and static, so it is cleared through reflection;
        // passing null as the receiver works only because the field is static.
        java.lang.reflect.Field user = PersonalActivity.class.getDeclaredField("user");
        user.setAccessible(true);
        user.set(null, null);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Starts the stand-in on a data file with this JSON and points the app at it. */
    protected void serve(String json) throws IOException {
        File data = folder.newFile("data.json");
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        server = StubServer.start(data, 0);
        // The property is set only after start, so url() describes a running server. Tests later
        // read the same property back to build the URLs they expect.
        System.setProperty("zanker.server", server.url());
    }

    /** Runs the main looper until done holds, as Volley answers on it. */
    protected static void await(BooleanSupplier done) {
        Launcher.awaitMain(done);
    }

    /** Creates the activity that from last started, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // taken only once. If nothing was started, the result is null and the next line throws
        // before the assert.
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup drives create, start, postCreate, resume and visible, so the returned activity is
        // on screen and holds the real intent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Drags the list down from its top and lets go, as a user's pull does. */
    protected static void drag(PullToRefreshListView p) {
        // All five events share one timestamp; only the action and the y coordinate change, and x
        // stays at 10.
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y: press at y 1, move to 50, to 100 and then far down to
        // 2000, and release at 2000. The assert after the loop requires that this travel leaves
        // the list refreshing.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 1}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 2000}, {MotionEvent.ACTION_UP, 2000}}) {
            p.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 10, e[1], 0));
        }
        org.junit.Assert.assertTrue(p.isRefreshing());
    }
}
