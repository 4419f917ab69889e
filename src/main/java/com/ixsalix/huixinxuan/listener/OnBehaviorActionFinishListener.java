package com.ixsalix.huixinxuan.listener;

/**
 * Called once an ad behaviour report has ended, whether it reached the server or not.
 */
public interface OnBehaviorActionFinishListener {
    /**
     * Runs after success and after failure alike.
     */
    void onBehaviorFinish();
}
