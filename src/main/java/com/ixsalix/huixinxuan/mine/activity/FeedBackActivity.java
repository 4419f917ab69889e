package com.ixsalix.huixinxuan.mine.activity;

import android.content.Intent;

import com.ixsalix.huixinxuan.base.BaseActivity;

/**
 * Feedback. The app gives it no content yet: a plain page under its title.
 */
public class FeedBackActivity extends BaseActivity {

    /**
     * Needs a BaseActivity to start from; no extras are passed.
     */
    public static void startFeedBackActivity(BaseActivity activity) {
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }
}
