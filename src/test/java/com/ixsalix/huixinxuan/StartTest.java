/*
 * Checks the bottom bar's three buttons, which switch between fragment tabs tagged main, categroy
 * and mine. Each tab is added only when first chosen and is then hidden or shown. Also checks that
 * the in-app browser loads the URL it was started with.
 */
package com.ixsalix.huixinxuan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.webkit.WebView;

import com.ixsalix.huixinxuan.activity.BrowserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    @Test
    public void bottomBarSwitchesTheTabsAddingEachOnFirstChoice() {
        launch();
        RadioGroup bar = activity.findViewById(R.id.main_bar);
        assertEquals("首页", ((TextView) bar.getChildAt(0)).getText().toString());
        assertEquals("特权", ((TextView) bar.getChildAt(1)).getText().toString());
        assertEquals("我的", ((TextView) bar.getChildAt(2)).getText().toString());
        assertTrue(tab("main").isVisible());
        // The mine tab does not exist until its button is first clicked.
        assertNull(tab("mine"));
        bar.getChildAt(2).performClick();
        settle();
        assertTrue(tab("mine").isVisible());
        assertTrue(tab("main").isHidden());
        bar.getChildAt(0).performClick();
        settle();
        assertTrue(tab("main").isVisible());
        assertTrue(tab("mine").isHidden());
        // The middle tab was never chosen, so it was never added.
        assertNull(tab("categroy"));
    }

    @Test
    public void browserShowsThePageItIsStartedOn() {
        launch();
        BrowserActivity.startBrowserActivity(activity, server.base + "h5/vip");
        // Robolectric records the started Intent instead of launching it, so the browser is built
        // from that Intent here.
        Activity browser = Robolectric.buildActivity(BrowserActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        WebView page = (WebView) ((android.view.ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(server.base + "h5/vip", shadowOf(page).getLastLoadedUrl());
    }
}
