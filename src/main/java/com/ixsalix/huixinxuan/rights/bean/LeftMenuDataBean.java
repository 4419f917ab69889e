package com.ixsalix.huixinxuan.rights.bean;

/**
 * An entry of the rights tab's left menu; one entry at a time is selected.
 */
public class LeftMenuDataBean {
    private final String id;
    private final String title;
    /**
     * The only mutable field. After a tap in LeftMenuAdapter, exactly one entry of its list is
     * true.
     */
    private boolean selected;

    public LeftMenuDataBean(String id, String title, boolean selected) {
        this.id = id;
        this.title = title;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
