package com.ixsalix.huixinxuan.net.api.ad;

import com.hjq.http.config.IRequestApi;

/**
 * The popup ads of one tab (site 1 home, 2 rights, 3 mine).
 */
public class AdDialogApi implements IRequestApi {
    private int site;

    @Override
    public String getApi() {
        return "api/ad/dialog";
    }

    /**
     * Returns this for chaining. Only sites 1 to 3 name a tab.
     */
    public AdDialogApi setSite(int site) {
        this.site = site;
        return this;
    }

    /**
     * Filled from the server's answer; it has getters but no setters.
     */
    public static class AdData {
        private String id;
        private String pic;
        private String link;
        /**
         * Seconds until the popup closes by itself; 0 keeps it open.
         */
        private int time;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getLink() {
            return link;
        }

        public int getTime() {
            return time;
        }
    }
}
