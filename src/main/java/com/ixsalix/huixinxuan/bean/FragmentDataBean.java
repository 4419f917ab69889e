package com.ixsalix.huixinxuan.bean;

/**
 * A tab's entry in the host: its place in the bottom bar, the fragment's tag, the title and the
 * icon selector.
 */
public class FragmentDataBean {
    /**
     * The sort key for the bottom bar: a lower index sits further left.
     */
    private final int index;
    /**
     * Used as the fragment's tag when the host adds it.
     */
    private final String tag;
    private final String title;
    private final int icon;

    public FragmentDataBean(int index, String tag, String title, int icon) {
        this.index = index;
        this.tag = tag;
        this.title = title;
        this.icon = icon;
    }

    public int getIndex() {
        return index;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
