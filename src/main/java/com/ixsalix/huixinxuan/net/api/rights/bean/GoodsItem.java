/*
 * One goods entry of a RightMenuData records list. It holds the six values that
 * GridCategoryDataBean's long constructor takes (id, icon, topic, title, subhead and link) and
 * exposes them through getters only.
 */
package com.ixsalix.huixinxuan.net.api.rights.bean;

public class GoodsItem {
    private String id;
    private String icon;
    private String topic;
    private String title;
    private String subhead;
    private String link;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getTopic() {
        return topic;
    }

    public String getTitle() {
        return title;
    }

    public String getSubhead() {
        return subhead;
    }

    public String getLink() {
        return link;
    }
}
