package com.ixsalix.huixinxuan.net.api.mine;

import com.hjq.http.config.IRequestApi;

/**
 * Makes an uploaded picture the user's avatar; the answer is the changed user.
 */
public class ChangeAvatorApi implements IRequestApi {
    private String avatar;

    @Override
    public String getApi() {
        return "api/mine/avatar";
    }

    /**
     * Takes the address that UploadImageApi answered with.
     */
    public ChangeAvatorApi setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }
}
