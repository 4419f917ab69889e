/*
 * Drives the home tab of a launched MainActivity against the test server and checks how each block
 * follows the server's data. Most tests edit server.data before launch or before a pull to
 * refresh, then read the views back, and use browsed() to check the address that a tap opened. The
 * category block is paged fifteen to a page, with the dots and a taller pager only when there is
 * more than one page. The tab row holds a fixed first tab plus one per category. The ad slots and
 * the banner card follow how many ads and ad units the server returns.
 */
package com.ixsalix.huixinxuan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.ixsalix.huixinxuan.activity.GoodsSerachActivity;
import com.ixsalix.huixinxuan.fragment.HomeFragment;
import com.ixsalix.huixinxuan.home.bean.Category;
import com.ixsalix.huixinxuan.home.fragment.HomeLikeItemFragment;
import com.ixsalix.huixinxuan.utils.Constant;
import com.ixsalix.huixinxuan.utils.DensityUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class HomeTest extends AppTestBase {

    /**
     * The server is reset before each test, so data edits made before this call take effect on the
     * first load.
     */
    private HomeFragment home() {
        launch();
        return (HomeFragment) tab("main");
    }

    private static List<Category> categories(int count) {
        List<Category> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new Category("c" + i, null, "" + i, "http://link/" + i));
        }
        return list;
    }

    @Test
    public void categoriesArePagedByFifteenAndOpenTheirLink() {
        HomeFragment home = home();
        ViewPager pager = view(home, R.id.rec_item_vp);
        // The default district list fills two pages, so the dots show and the pager gets the
        // taller 270 dp height.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, view(home, R.id.rec_item_rg).getVisibility());
        assertEquals(DensityUtil.dip2px(activity, 270), pager.getLayoutParams().height);
        RecyclerView firstPage = (RecyclerView) home.categoryFragment.get(0).getView();
        assertEquals(15, firstPage.getAdapter().getItemCount());
        firstPage.getChildAt(1).performClick();
        assertEquals(server.base + "h5/district/d2", browsed());
    }

    @Test
    public void categoryBlockFollowsTheCount() {
        HomeFragment home = home();
        ViewPager pager = view(home, R.id.rec_item_vp);
        // Seven categories fit on one page: there are no dots and the height is the shorter 180
        // dp.
        home.loadCategoryView(categories(7));
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(View.GONE, view(home, R.id.rec_item_rg).getVisibility());
        assertEquals(DensityUtil.dip2px(activity, 180), pager.getLayoutParams().height);
        // Thirty fills exactly two pages of fifteen, so no empty third page appears.
        home.loadCategoryView(categories(30));
        assertEquals(2, pager.getAdapter().getCount());
        // An empty list hides the whole block's container, not just the pager.
        home.loadCategoryView(categories(0));
        assertEquals(View.GONE, view(home, R.id.rec_item_vp_con).getVisibility());
    }

    @Test
    public void tabsAreRecommendedPlusEachCategoryRestyledOnSelection() {
        HomeFragment home = home();
        TabLayout tabs = view(home, R.id.home_new_tab);
        // Five tabs: the fixed first one plus one for each category the server returns.
        assertEquals(5, tabs.getTabCount());
        TextView first = tabs.getTabAt(0).getCustomView().findViewById(R.id.new_tab_title);
        TextView third = tabs.getTabAt(2).getCustomView().findViewById(R.id.new_tab_title);
        assertEquals("推荐", first.getText().toString());
        assertEquals("数码", third.getText().toString());
        // The first tab's page is a HomeLikeItemFragment held by the home fragment's child
        // fragment manager.
        assertTrue(home.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeLikeItemFragment));
        // Selecting a tab turns its title #BF8D45 and turns the other titles back to #3E3C3D.
        tabs.getTabAt(2).select();
        assertEquals(Color.parseColor("#BF8D45"), third.getCurrentTextColor());
        assertEquals(Color.parseColor("#3E3C3D"), first.getCurrentTextColor());
    }

    @Test
    public void tabsWithoutDataAreOnlyRecommended() {
        // A JSON null in place of the categories leaves only the fixed first tab.
        server.data.add("categories", JsonNull.INSTANCE);
        assertEquals(1, ((TabLayout) view(home(), R.id.home_new_tab)).getTabCount());
    }

    @Test
    public void headAdAndFourSlotAdsOpenTheirLinks() {
        HomeFragment home = home();
        view(home, R.id.iv_home_head_ad).performClick();
        assertEquals(server.base + "h5/ad/head", browsed());
        // With the default ads, both the wide ad and the row of three banners show.
        assertEquals(View.VISIBLE, view(home, R.id.iv_ad_one).getVisibility());
        assertEquals(View.VISIBLE, view(home, R.id.ll_three_banner).getVisibility());
        view(home, R.id.iv_ad_one).performClick();
        assertEquals(server.base + "h5/ad/wide", browsed());
        view(home, R.id.iv_banner_3).performClick();
        assertEquals(server.base + "h5/ad/3", browsed());
    }

    @Test
    public void slotLayoutFollowsTheAdCount() {
        HomeFragment home = home();
        JsonArray ads = server.data.getAsJsonArray("ads");
        // Each row holds the number of type-1 ads to keep, then the expected visibility of
        // iv_ad_one and of ll_three_banner. The rows run from 4 down to 1, so each step only
        // removes ads.
        int[][] expected = {{4, View.VISIBLE, View.VISIBLE}, {3, View.GONE, View.VISIBLE}, {2, View.GONE, View.GONE}, {1, View.VISIBLE, View.GONE}};
        for (int[] row : expected) {
            // Removal at index 1 leaves the entry at index 0 in place while the type-1 count falls
            // to the row's number.
            while (count(ads, 1) > row[0]) {
                ads.remove(1);
            }
            // The refresh reloads the ads, so the same fragment is checked after each cut.
            refresh(view(home, R.id.rec_item_refresh));
            assertEquals(row[1], view(home, R.id.iv_ad_one).getVisibility());
            assertEquals(row[2], view(home, R.id.ll_three_banner).getVisibility());
        }
    }

    /**
     * Counts the entries whose integer type equals the given value; each entry must carry a type
     * field.
     */
    private static int count(JsonArray ads, int type) {
        int count = 0;
        for (int i = 0; i < ads.size(); i++) {
            count += ads.get(i).getAsJsonObject().get("type").getAsInt() == type ? 1 : 0;
        }
        return count;
    }

    @Test
    public void bannerCardShowsTheLoadedBannerUntilClosed() {
        HomeFragment home = home();
        FrameLayout banner = view(home, R.id.rec_item_banner);
        assertEquals(View.VISIBLE, view(home, R.id.cv_banner).getVisibility());
        // One child means the banner loaded for the ad unit was added to the card's frame.
        assertEquals(1, banner.getChildCount());
        view(home, R.id.iv_close_banner).performClick();
        assertEquals(View.GONE, view(home, R.id.cv_banner).getVisibility());
    }

    @Test
    public void bannerCardStaysHiddenWithoutAnAdUnit() {
        // Without the codes entry there is no ad unit, so the card is never shown.
        server.data.remove("codes");
        assertEquals(View.GONE, view(home(), R.id.cv_banner).getVisibility());
    }

    @Test
    public void searchAndSignIconsOpenTheirScreens() {
        HomeFragment home = home();
        view(home, R.id.home_new_search).performClick();
        assertEquals(GoodsSerachActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        view(home, R.id.iv_sign).performClick();
        assertEquals(Constant.SIGN_GET_COIN, browsed());
    }

    @Test
    public void refreshReloadsTheCategoriesAndEnds() {
        HomeFragment home = home();
        SmartRefreshLayout layout = view(home, R.id.rec_item_refresh);
        JsonArray districts = server.data.getAsJsonArray("districts");
        // Keeps three districts, which fit on one page, so the refresh is seen to replace the
        // two-page list.
        while (districts.size() > 3) {
            districts.remove(0);
        }
        refresh(layout);
        assertEquals(1, ((ViewPager) view(home, R.id.rec_item_vp)).getAdapter().getCount());
        assertFalse(layout.isRefreshing());
        // With no districts entry the request fails, and the refresh must still end.
        server.data.remove("districts");
        refresh(layout);
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void failedTabRequestIsToasted() {
        // Without categories the tab request fails, and its message must be the latest toast.
        server.data.remove("categories");
        home();
        assertEquals("no categories on the server", ShadowToast.getTextOfLatestToast());
    }
}
