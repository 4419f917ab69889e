package com.ixsalix.huixinxuan.utils;

import com.ixsalix.huixinxuan.R;
import com.ixsalix.huixinxuan.base.BaseApplication;

/**
 * The web pages that the app opens, all on the server that the server_url setting names.
 */
public class Constant {
    /**
     * Read once when the class loads, so BaseApplication must already exist. server_url must end
     * in a slash for "h5/" to join it.
     */
    private static final String H5 = BaseApplication.getInstance().getString(R.string.server_url) + "h5/";
    public static final String SIGN_GET_COIN = H5 + "sign";
    public static final String RIGHTS_DETAIL_URL = H5 + "rights/detail";
    public static final String BUY_VIP_URL = H5 + "vip";
}
