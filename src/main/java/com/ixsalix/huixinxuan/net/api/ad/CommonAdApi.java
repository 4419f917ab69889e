package com.ixsalix.huixinxuan.net.api.ad;

import com.hjq.http.config.IRequestApi;

/**
 * The picture ads of one place (type 1 home slots, 2 mine row, 4 home head, 5 rights head).
 */
public class CommonAdApi implements IRequestApi {
    private int type;

    @Override
    public String getApi() {
        return "api/ad/common";
    }

    /**
     * Returns this for chaining; the type picks one of the places listed above.
     */
    public CommonAdApi setType(int type) {
        this.type = type;
        return this;
    }

    public static class CommonAdDataBean {
        private String pic;
        private String link;

        public String getPic() {
            return pic;
        }

        public String getLink() {
            return link;
        }
    }
}
