/*
 * Builds the body of a popup ad report. Each setter stores one field and returns this, so a call
 * site can chain all four before sending to the path that getApi returns.
 */
package com.ixsalix.huixinxuan.net.api.ad;

import com.hjq.http.config.IRequestApi;

/**
 * Reports what the user did with a popup ad ("show" or "click").
 */
public class SaveBehaviorApi implements IRequestApi {
    private String behavior;
    private String appPopId;
    private String link;
    private String channelCode;

    @Override
    public String getApi() {
        return "api/ad/behavior";
    }

    /**
     * Any string is stored as given; this class does not check it against "show" or "click".
     */
    public SaveBehaviorApi setBehavior(String behavior) {
        this.behavior = behavior;
        return this;
    }

    public SaveBehaviorApi setAppPopId(String appPopId) {
        this.appPopId = appPopId;
        return this;
    }

    public SaveBehaviorApi setLink(String link) {
        this.link = link;
        return this;
    }

    public SaveBehaviorApi setChannelCode(String channelCode) {
        this.channelCode = channelCode;
        return this;
    }
}
