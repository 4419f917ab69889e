package com.ixsalix.huixinxuan.net.api.mine;

import com.hjq.http.config.IRequestApi;

/**
 * The daily sign-in, which adds coins to the wallet.
 */
public class SignGetCoinApi implements IRequestApi {

    /**
     * Has no fields, so the request carries no parameters.
     */
    @Override
    public String getApi() {
        return "api/mine/sign";
    }
}
