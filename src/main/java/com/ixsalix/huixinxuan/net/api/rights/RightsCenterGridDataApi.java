package com.ixsalix.huixinxuan.net.api.rights;

import com.hjq.http.config.IRequestApi;

/**
 * The entries of the mine tab's centre grid; a link starting with "http" is a web page.
 */
public class RightsCenterGridDataApi implements IRequestApi {

    /**
     * Carries no parameters; every entry comes back at once.
     */
    @Override
    public String getApi() {
        return "api/rights/grid";
    }
}
