package com.ixsalix.huixinxuan;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.ixsalix.huixinxuan.activity.BrowserActivity;
import com.ixsalix.huixinxuan.activity.MainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import server.StubServer;

/**
 * Starts the server stand-in on the port of the app's server_url setting (fresh data for each
 * test), and the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so the server starts once and is reused; reset gives each test fresh data.
     */
    protected static StubServer server;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            String url = RuntimeEnvironment.getApplication().getString(R.string.server_url);
            // Listens on the port that server_url names, so the app's requests reach it.
            server = StubServer.start(Uri.parse(url).getPort());
        }
        // Restores the data, so one test's edits never reach the next.
        server.reset();
    }

    protected MainActivity launch() {
        // setup drives the activity through create, start, resume and visible.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs the main thread until nothing has reached it for a while (the answers have come). */
    protected static void settle() {
        // Work reaches the main looper from other threads, so it is polled in real time. 300 ms
        // with nothing queued counts as settled.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 300) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure.
                throw new AssertionError(e);
            }
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
        }
    }

    /** Pulls the layout down and lets the refresh run until its requests have answered. */
    protected static void refresh(SmartRefreshLayout layout) {
        layout.autoRefresh();
        // Advances the main looper's clock past the refresh layout's delays, both before and after
        // the requests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The address the browser screen was last started on. */
    protected String browsed() {
        // Takes the next started activity off the queue, so each call checks a newer start.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    protected Fragment tab(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected static <T extends View> T view(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }
}
