/*
 * A request with no parameters, sent to the path getApi returns; UserInfo describes the answer. A
 * freshly built UserInfo, as BaseApplication starts with, has null strings and vip false.
 */
package com.ixsalix.huixinxuan.net.api.mine;

import com.hjq.http.config.IRequestApi;

/**
 * The signed-in user.
 */
public class UserInfoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/mine/user";
    }

    public static class UserInfo {
        private String avatar;
        private String nickname;
        private boolean vip;
        private String channelCode;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public boolean isVip() {
            return vip;
        }

        public String getChannelCode() {
            return channelCode;
        }
    }
}
