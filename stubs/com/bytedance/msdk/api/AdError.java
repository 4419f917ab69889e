// Stand-in for the ad SDK's AdError (com.bytedance.msdk.api, not served by any registry): a plain stand-in, no ads.
package com.bytedance.msdk.api;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
