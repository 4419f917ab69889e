package com.ixsalix.huixinxuan.mine.activity;

import android.content.Intent;

import com.ixsalix.huixinxuan.base.BaseActivity;

/**
 * The coin details. The app gives it no content yet: a plain page under its title.
 */
public class CoinDetailActivity extends BaseActivity {

    /**
     * Needs a BaseActivity to start from; no extras are passed.
     */
    public static void startCoinDetailActivity(BaseActivity activity) {
        activity.startActivity(new Intent(activity, CoinDetailActivity.class));
    }
}
