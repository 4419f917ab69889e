/*
 * Runs the main screen's ad popups under Robolectric and checks each step against the reports the
 * test server received, by behavior and appPopId. On launch p1 is reported shown, and a tap on its
 * picture reports a click and opens its link. Closing p1, by tap or when its countdown ends,
 * brings p2. Each bottom-bar tab reports popups of its own.
 */
package com.ixsalix.huixinxuan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixsalix.huixinxuan.widget.dialog.AdDialog;

import org.junit.Test;

import java.time.Duration;
import java.util.Map;

public class PopupTest extends AppTestBase {

    private AdDialog shown() {
        // Keeps the last AdDialog in fragment order, so after p1 closes this gives p2; null when
        // none is attached.
        return (AdDialog) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AdDialog).reduce((a, b) -> b).orElse(null);
    }

    private Map<String, String> lastReport() {
        // The newest report; an empty list would throw here.
        return server.behaviors.get(server.behaviors.size() - 1);
    }

    @Test
    public void popupIsReportedShownThenClickedThenClosedForTheNext() {
        launch();
        assertEquals("show", lastReport().get("behavior"));
        assertEquals("p1", lastReport().get("appPopId"));
        AdDialog first = shown();
        first.requireView().findViewById(R.id.ad_pic).performClick();
        settle();
        assertEquals("click", lastReport().get("behavior"));
        assertEquals(server.base + "h5/pop/1", browsed());
        first.requireView().findViewById(R.id.ad_close).performClick();
        settle();
        assertEquals("p2", lastReport().get("appPopId"));
        // p2 is a new dialog, not p1 reused.
        assertNotSame(first, shown());
        shown().requireView().findViewById(R.id.ad_close).performClick();
        settle();
        assertNull(shown());
    }

    @Test
    public void countdownClosesThePopupAsIfDismissed() {
        launch();
        TextView close = shown().requireView().findViewById(R.id.ad_close);
        assertEquals("关闭 5s", close.getText().toString());
        // Six seconds outlast the 5s countdown on the close label, so p1 closes by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        settle();
        assertEquals("p2", lastReport().get("appPopId"));
        assertEquals("关闭", ((TextView) shown().requireView().findViewById(R.id.ad_close)).getText().toString());
    }

    @Test
    public void eachTabShowsItsOwnSitesPopups() {
        launch();
        RadioGroup bar = activity.findViewById(R.id.main_bar);
        bar.getChildAt(1).performClick();
        settle();
        assertEquals("p3", lastReport().get("appPopId"));
        bar.getChildAt(2).performClick();
        settle();
        assertEquals("p4", lastReport().get("appPopId"));
    }
}
