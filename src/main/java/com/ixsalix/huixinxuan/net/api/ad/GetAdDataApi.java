package com.ixsalix.huixinxuan.net.api.ad;

import com.hjq.http.config.IRequestApi;

/**
 * The ad SDK's unit code for one kind of ad (code type 3: the home banner).
 */
public class GetAdDataApi implements IRequestApi {
    private String codeType;

    @Override
    public String getApi() {
        return "api/ad/code";
    }

    /**
     * Sent as text, so the home banner asks for "3" and not the number 3.
     */
    public GetAdDataApi setCodeType(String codeType) {
        this.codeType = codeType;
        return this;
    }

    /**
     * code is the ad unit id a banner is loaded with.
     */
    public static class AdData {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
