// Stand-in for the ad SDK's banner listener (com.bytedance.msdk.api, not served by any registry): a plain stand-in, no ads.
package com.bytedance.msdk.api.v2.ad.banner;

import com.bytedance.msdk.api.AdError;

public interface GMBannerAdListener {
    void onAdClicked();

    void onAdShow();

    void onAdShowFail(AdError adError);

    void onAdClosed();

    void onAdOpened();

    void onAdLeftApplication();
}
