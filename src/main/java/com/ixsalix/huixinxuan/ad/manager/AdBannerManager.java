/*
 * Wraps one GMBannerAd. loadAdWithCallback builds a new ad for the given unit and loads it with
 * the callbacks given to the constructor, getBannerAd hands it to the screen, and destroy releases
 * it. The print methods read bannerAd, so they need an earlier loadAdWithCallback.
 */
package com.ixsalix.huixinxuan.ad.manager;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;

/**
 * Loads one banner of an ad unit through the ad SDK and keeps it for the screen to show.
 */
public class AdBannerManager {
    private static final String TAG = "AdBannerManager";
    private final Activity activity;
    private final GMBannerAdLoadCallback loadCallback;
    private final GMBannerAdListener adListener;
    private GMBannerAd bannerAd;

    public AdBannerManager(Activity activity, GMBannerAdLoadCallback loadCallback, GMBannerAdListener adListener) {
        this.activity = activity;
        this.loadCallback = loadCallback;
        this.adListener = adListener;
    }

    public void loadAdWithCallback(String adUnitId) {
        bannerAd = new GMBannerAd(activity, adUnitId);
        // The listener is set before loadAd so that events from this load reach adListener.
        bannerAd.setAdBannerListener(adListener);
        bannerAd.loadAd(loadCallback);
    }

    public GMBannerAd getBannerAd() {
        return bannerAd;
    }

    public void printLoadAdInfo() {
        Log.d(TAG, "banner loaded, ad unit " + bannerAd.getAdUnitId());
    }

    public void printLoadFailAdnInfo() {
        Log.d(TAG, "banner failed to load, ad unit " + bannerAd.getAdUnitId());
    }

    public void printShowAdInfo() {
        Log.d(TAG, "banner shown, ad unit " + bannerAd.getAdUnitId());
    }

    public void destroy() {
        // The null check lets destroy run even when no load was ever started.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }
}
