// Stand-in for the ad SDK's banner load callback (com.bytedance.msdk.api, not served by any registry): a plain stand-in, no ads.
package com.bytedance.msdk.api.v2.ad.banner;

import com.bytedance.msdk.api.AdError;

public interface GMBannerAdLoadCallback {
    void onAdLoaded();

    void onAdFailedToLoad(AdError adError);
}
