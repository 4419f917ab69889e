package com.ixsalix.huixinxuan.net.api.mine;

import com.hjq.http.config.IRequestApi;

/**
 * The tools of the mine tab; a link starting with "/" is an in-app route.
 */
public class ToolsDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/mine/tools";
    }

    /**
     * One tool cell of the mine tab.
     */
    public static class ToolsData {
        private String title;
        private String icon;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * Starts with "/" for an in-app route; any other value is not a route.
         */
        public String getLink() {
            return link;
        }
    }
}
