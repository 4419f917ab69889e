/*
 * Holds one entry of the home category block. It is Serializable because HomeRecCategoryFragment
 * keeps a list of them in its arguments, where the four values become one grid cell.
 */
package com.ixsalix.huixinxuan.home.bean;

import java.io.Serializable;

/**
 * A home category: its title, icon and the link that a tap opens.
 */
public class Category implements Serializable {
    private final String title;
    private final String icon;
    private final String id;
    private final String link;

    public Category(String title, String icon, String id, String link) {
        this.title = title;
        this.icon = icon;
        this.id = id;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }
}
