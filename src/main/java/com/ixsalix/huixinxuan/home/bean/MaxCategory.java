package com.ixsalix.huixinxuan.home.bean;

import java.io.Serializable;

/**
 * A home tab: its name and page type (1, 2 or 3). The image is the drawable an unselected tab shows
 * in place of its name; 0 means text only.
 */
public class MaxCategory implements Serializable {
    private final String id;
    private final String name;
    private final int type;
    private int image;

    /**
     * The id stays null.
     */
    public MaxCategory(String name, int type) {
        this(null, name, type);
    }

    /**
     * Serializable so the category can travel in a fragment's argument bundle.
     */
    public MaxCategory(String id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * Nothing in this class assigns image, so this returns 0: text only.
     */
    public int getImage() {
        return image;
    }
}
