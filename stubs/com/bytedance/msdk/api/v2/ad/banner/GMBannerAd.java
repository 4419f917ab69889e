// Stand-in for the ad SDK's banner (com.bytedance.msdk.api, not served by any registry): a plain stand-in that fetches
// no ads. Loading makes a placeholder banner view naming the ad unit and reports it loaded; a tap on it reports a click.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;

public class GMBannerAd {
    private final Activity activity;
    private final String adUnitId;
    private GMBannerAdListener listener;
    private TextView bannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void loadAd(GMBannerAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty() || activity.isDestroyed()) {
                callback.onAdFailedToLoad(new AdError(-1, "no ad unit to load"));
                return;
            }
            bannerView = new TextView(activity);
            bannerView.setText("AD · " + adUnitId);
            bannerView.setTextColor(Color.WHITE);
            bannerView.setBackgroundColor(Color.parseColor("#5E35B1"));
            bannerView.setGravity(Gravity.CENTER);
            bannerView.setHeight((int) (80 * activity.getResources().getDisplayMetrics().density));
            bannerView.setOnClickListener(v -> listener.onAdClicked());
            callback.onAdLoaded();
        });
    }

    public View getBannerView() {
        return bannerView;
    }

    public void destroy() {
        bannerView = null;
    }
}
