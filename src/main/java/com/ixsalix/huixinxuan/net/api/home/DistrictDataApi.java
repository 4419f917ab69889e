/*
 * A request with no parameters, sent to the path getApi returns. Each DistrictData carries an id,
 * title, icon and link, the same four values a home Category holds, so one can be copied into the
 * other field by field.
 */
package com.ixsalix.huixinxuan.net.api.home;

import com.hjq.http.config.IRequestApi;

/**
 * The categories of the home category block, each with its icon and link.
 */
public class DistrictDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/home/district";
    }

    public static class DistrictData {
        private String id;
        private String title;
        private String icon;
        private String link;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getLink() {
            return link;
        }
    }
}
