/*
 * Checks the mine tab, reached through the third bottom-bar button, against the test server. It
 * covers the user and wallet figures, the centre grid, the wrapped tool row, the two-ad row, the
 * entry screens, refresh, and the avatar flow from permission request through picker, upload and
 * reload. Each test edits server.data and then launches, switches tabs or pulls to refresh before
 * reading the views. Taps that open a web page are checked with browsed(), the others with the
 * class of the next started activity or with the latest toast.
 */
package com.ixsalix.huixinxuan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixsalix.huixinxuan.base.BaseApplication;
import com.ixsalix.huixinxuan.mine.activity.CoinDetailActivity;
import com.ixsalix.huixinxuan.mine.activity.FeedBackActivity;
import com.ixsalix.huixinxuan.utils.Constant;
import com.ixsalix.huixinxuan.widget.AutoNewLineLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yuyh.library.imgsel.ui.ISListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;

public class MineTest extends AppTestBase {
    /**
     * Set in mine() so tests can switch tabs away and back.
     */
    private RadioGroup bar;

    private Fragment mine() {
        launch();
        bar = activity.findViewById(R.id.main_bar);
        // Index 2 is the mine tab's button; settling lets its requests answer before the fragment
        // is looked up by its tag.
        bar.getChildAt(2).performClick();
        settle();
        return tab("mine");
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) view(fragment, id)).getText().toString();
    }

    /**
     * Reading the next started activity consumes it, so each call checks the most recent start not
     * yet checked.
     */
    private String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void userBlockShowsTheUserAndWalletAndReloadsWhenShownAgain() {
        Fragment mine = mine();
        assertEquals("惠友8866", text(mine, R.id.mine_mobile));
        assertEquals("12.50", text(mine, R.id.tv_red_wallet));
        assertEquals("3.20", text(mine, R.id.tv_back_wallet));
        assertEquals("1.80", text(mine, R.id.tv_wait_back));
        assertEquals("860", text(mine, R.id.tv_coin));
        assertEquals(View.VISIBLE, view(mine, R.id.mine_open).getVisibility());
        // A non-VIP user gets the mine_vip background, which switches to mine_is_vip once the user
        // is VIP.
        assertEquals(R.drawable.mine_vip, shadowOf(view(mine, R.id.mine_vip_con).getBackground()).getCreatedFromResId());
        JsonObject user = server.data.getAsJsonObject("user");
        // Edits the server's user in place; the change shows only once the tab reloads.
        user.addProperty("vip", true);
        user.addProperty("nickname", "新昵称");
        // Leaving the tab and coming back must refetch the user without any refresh gesture.
        bar.getChildAt(0).performClick();
        settle();
        bar.getChildAt(2).performClick();
        settle();
        assertEquals("新昵称", text(mine, R.id.mine_mobile));
        assertEquals(View.GONE, view(mine, R.id.mine_open).getVisibility());
        assertEquals(R.drawable.mine_is_vip, shadowOf(view(mine, R.id.mine_vip_con).getBackground()).getCreatedFromResId());
    }

    @Test
    public void centreGridOpensWebLinksAndRoutesTheRest() {
        RecyclerView grid = view(mine(), R.id.rv_middle_grid);
        // The first grid entry opens its h5 link, and the third gives a toast instead of a screen.
        assertEquals(5, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        assertEquals(server.base + "h5/grid/video", browsed());
        grid.getChildAt(2).performClick();
        assertEquals("页面未找到！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toolsWrapFourToARowAndOpenTheirLinks() {
        Fragment mine = mine();
        AutoNewLineLayout tools = view(mine, R.id.mine_tool);
        assertEquals(5, tools.getChildCount());
        // Children 0 and 3 share a top and child 4 sits lower, so four tools fit in a row and the
        // fifth wraps to a new row.
        assertEquals(tools.getChildAt(0).getTop(), tools.getChildAt(3).getTop());
        assertTrue(tools.getChildAt(4).getTop() > tools.getChildAt(3).getTop());
        tools.getChildAt(1).performClick();
        assertEquals(server.base + "h5/invite", browsed());
        tools.getChildAt(0).performClick();
        assertEquals("页面未找到！", ShadowToast.getTextOfLatestToast());
        // An empty tools array hides the whole tool section after a refresh.
        server.data.add("tools", new JsonArray());
        refresh(view(mine, R.id.srl_refresh));
        assertEquals(View.GONE, view(mine, R.id.mine_tool_con).getVisibility());
    }

    @Test
    public void twoAdRowShowsOnlyForExactlyTwoAds() {
        Fragment mine = mine();
        assertEquals(View.VISIBLE, view(mine, R.id.ll_two_ad).getVisibility());
        view(mine, R.id.iv_ad2).performClick();
        assertEquals(server.base + "h5/ad/mine2", browsed());
        // deepCopy keeps the added entry independent of entry 7, so that entry's kind now counts
        // one more.
        JsonObject third = server.data.getAsJsonArray("ads").get(7).deepCopy().getAsJsonObject();
        server.data.getAsJsonArray("ads").add(third);
        // With three ads the two-ad row hides, so it shows only for exactly two.
        refresh(view(mine, R.id.srl_refresh));
        assertEquals(View.GONE, view(mine, R.id.ll_two_ad).getVisibility());
    }

    @Test
    public void entriesOpenTheirScreens() {
        Fragment mine = mine();
        // Each wallet entry must open FeedBackActivity; since started() consumes each start, the
        // loop checks them one at a time.
        for (int id : new int[]{R.id.ll_red_wallet, R.id.ll_back_wallet, R.id.ll_wait_back, R.id.ll_wallet_more}) {
            view(mine, id).performClick();
            assertEquals(FeedBackActivity.class.getName(), started());
        }
        view(mine, R.id.ll_coin).performClick();
        assertEquals(CoinDetailActivity.class.getName(), started());
        view(mine, R.id.mine_open).performClick();
        assertEquals(Constant.BUY_VIP_URL, browsed());
    }

    @Test
    public void refreshReloadsTheUserAndEndsEvenOnFailure() {
        Fragment mine = mine();
        SmartRefreshLayout layout = view(mine, R.id.srl_refresh);
        server.data.getAsJsonObject("user").addProperty("nickname", "刷新后");
        refresh(layout);
        assertEquals("刷新后", text(mine, R.id.mine_mobile));
        assertFalse(layout.isRefreshing());
        // Without a user entry the refresh request fails, but the refresh must still end and toast
        // the failure message.
        server.data.remove("user");
        refresh(layout);
        assertFalse(layout.isRefreshing());
        assertEquals("no user on the server", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPermissionsAreToasted() {
        // No permissions have been granted, so the avatar tap requests them, and the test then
        // answers with both denied.
        view(mine(), R.id.mine_avatar).performClick();
        settle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Calls the activity's result callback directly with the request's own code and
        // permissions, as the system would after a refusal.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        settle();
        assertEquals("请先同意使用拍照和读取设备存储的权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedAvatarIsUploadedAndBecomesTheUsersAvatar() throws Exception {
        // Granting both permissions first lets the avatar tap go straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Fragment mine = mine();
        view(mine, R.id.mine_avatar).performClick();
        settle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ISListActivity.class.getName(), picker.getComponent().getClassName());
        // The picked file is a temporary copy of stubs/server/img/avatar.png, whose path is
        // resolved from the working directory.
        File picture = File.createTempFile("face", ".png");
        Files.copy(Paths.get("stubs/server/img/avatar.png"), picture.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Changing the coin on the server before the result shows that the upload is followed by a
        // reload of the wallet.
        server.data.getAsJsonObject("wallet").addProperty("coin", "870");
        // Returns the result the picker would, with the chosen paths in the result extra.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        settle();
        // The server stores the uploaded address under server.base plus files/, and the app's
        // cached user must hold that same address.
        String avatar = server.data.getAsJsonObject("user").get("avatar").getAsString();
        assertTrue(avatar.startsWith(server.base + "files/"));
        assertEquals(avatar, BaseApplication.getInstance().getUserInfo().getAvatar());
        assertEquals("870", text(mine, R.id.tv_coin));
    }
}
