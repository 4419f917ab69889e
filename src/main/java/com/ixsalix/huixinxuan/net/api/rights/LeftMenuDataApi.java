/*
 * A request with no parameters, sent to the path getApi returns. LeftMenuData describes one answer
 * entry, an id with its title, through getters only.
 */
package com.ixsalix.huixinxuan.net.api.rights;

import com.hjq.http.config.IRequestApi;

/**
 * The goods types of the rights tab's left menu.
 */
public class LeftMenuDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/rights/left";
    }

    public static class LeftMenuData {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
