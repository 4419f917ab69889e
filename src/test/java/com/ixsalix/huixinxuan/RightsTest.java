/*
 * Tests the tab behind the second bottom-bar button, found by tag categroy. Its left menu colours
 * the selected entry #BF8D45 and the rest #3E3C3D, and the goods grid follows that selection. Taps
 * open the goods detail and the ad page, pull-to-refresh reloads the grid, and a failed menu load
 * shows a toast. Each case is shaped by editing server.data, the goods and menu JSON the tab asks
 * for.
 */
package com.ixsalix.huixinxuan;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.ixsalix.huixinxuan.utils.Constant;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RightsTest extends AppTestBase {

    /**
     * Every test starts here: launch, switch to the second tab, return its fragment.
     */
    private Fragment rights() {
        launch();
        ((RadioGroup) activity.findViewById(R.id.main_bar)).getChildAt(1).performClick();
        settle();
        return tab("categroy");
    }

    private static int color(RecyclerView menu, int position) {
        // The position is a child index of the laid-out list, whose rows are TextViews.
        return ((TextView) menu.getChildAt(position)).getCurrentTextColor();
    }

    @Test
    public void leftMenuSelectionDrivesTheGoodsGrid() {
        Fragment rights = rights();
        RecyclerView menu = view(rights, R.id.rv_left), grid = view(rights, R.id.rv_right);
        assertEquals(3, menu.getAdapter().getItemCount());
        assertEquals(Color.parseColor("#BF8D45"), color(menu, 0));
        assertEquals(4, grid.getAdapter().getItemCount());
        // Choosing the second entry moves the highlight and reloads the grid with that entry's 2
        // goods.
        menu.getChildAt(1).performClick();
        settle();
        assertEquals(Color.parseColor("#3E3C3D"), color(menu, 0));
        assertEquals(Color.parseColor("#BF8D45"), color(menu, 1));
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        assertEquals(Constant.RIGHTS_DETAIL_URL + "?goodsId=g5", browsed());
        view(rights, R.id.iv_ad).performClick();
        assertEquals(server.base + "h5/ad/rights", browsed());
    }

    @Test
    public void refreshReloadsTheGridAndEnds() {
        Fragment rights = rights();
        // One goods fewer on the server turns 4 into 3 after the refresh, which proves the grid
        // was reloaded.
        server.data.getAsJsonArray("goods").remove(0);
        SmartRefreshLayout layout = view(rights, R.id.srl_vip);
        // A one-element array, so the anonymous listener can hand the refresh outcome back.
        boolean[] succeeded = new boolean[1];
        layout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                succeeded[0] = success;
            }
        });
        refresh(layout);
        assertEquals(3, ((RecyclerView) view(rights, R.id.rv_right)).getAdapter().getItemCount());
        assertFalse(layout.isRefreshing());
        assertTrue(succeeded[0]);
        // Refreshing without goods, then with an empty menu, then with no menu, must still end
        // each time, and the failures report false.
        server.data.remove("goods");
        refresh(layout);
        assertFalse(layout.isRefreshing());
        assertFalse(succeeded[0]);
        server.data.add("menu", new JsonArray());
        refresh(layout);
        assertFalse(layout.isRefreshing());
        server.data.remove("menu");
        refresh(layout);
        assertFalse(layout.isRefreshing());
        assertFalse(succeeded[0]);
    }

    @Test
    public void failedMenuRequestIsToasted() {
        // Removed before launch, so the first menu request fails and its message is toasted.
        server.data.remove("menu");
        rights();
        assertEquals("no menu on the server", ShadowToast.getTextOfLatestToast());
    }
}
