/*
 * A request with no parameters, sent to the path getApi returns. CategoryItem describes one entry
 * of the answer, an id with its title, and offers getters only.
 */
package com.ixsalix.huixinxuan.net.api.home;

import com.hjq.http.config.IRequestApi;

/**
 * The categories of the home tabs.
 */
public class CategoryDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/home/category";
    }

    public static class CategoryItem {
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
