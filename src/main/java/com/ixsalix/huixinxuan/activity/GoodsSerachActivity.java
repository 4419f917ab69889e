package com.ixsalix.huixinxuan.activity;

import android.content.Intent;

import com.ixsalix.huixinxuan.base.BaseActivity;

/**
 * The goods search. The app gives it no content yet: a plain page under its title.
 */
public class GoodsSerachActivity extends BaseActivity {

    /**
     * Needs a BaseActivity to start from; the search takes no extras.
     */
    public static void startGoodsSerachActivity(BaseActivity activity) {
        activity.startActivity(new Intent(activity, GoodsSerachActivity.class));
    }
}
