package com.ixsalix.huixinxuan.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.http.EasyConfig;
import com.ixsalix.huixinxuan.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixsalix.huixinxuan.net.api.mine.UserInfoApi;

import okhttp3.OkHttpClient;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    /**
     * The signed-in user. It is an empty user until UserInfoApi answers, so callers never meet null.
     */
    private UserInfoApi.UserInfo userInfo = new UserInfoApi.UserInfo();

    /**
     * Null until the application's onCreate has run.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the libraries start, so anything they call back into can already reach
        // getInstance().
        instance = this;
        // Every request goes to the server that the server_url setting names.
        EasyConfig.init(new OkHttpClient(), getString(R.string.server_url));
        ARouter.init(this);
        // The tabs that set no refresh header of their own take this one.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
    }

    public UserInfoApi.UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * A null answer is ignored, which keeps the current user and the never-null rule.
     */
    public void setUserInfo(UserInfoApi.UserInfo userInfo) {
        if (userInfo != null) {
            this.userInfo = userInfo;
        }
    }
}
