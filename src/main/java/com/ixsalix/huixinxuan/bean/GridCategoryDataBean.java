package com.ixsalix.huixinxuan.bean;

/**
 * One cell of a picture grid: goods of the rights tab, the mine centre grid or a home category.
 */
public class GridCategoryDataBean {
    private final String id;
    private final String icon;
    private final String topic;
    private final String title;
    private final String subhead;
    private final String link;

    public GridCategoryDataBean(String id, String icon, String topic, String title, String subhead) {
        // Builds a cell with a null link.
        this(id, icon, topic, title, subhead, null);
    }

    /**
     * The home category grid is the one caller that passes a link, which a tap then opens.
     */
    public GridCategoryDataBean(String id, String icon, String topic, String title, String subhead, String link) {
        this.id = id;
        this.icon = icon;
        this.topic = topic;
        this.title = title;
        this.subhead = subhead;
        this.link = link;
    }

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
