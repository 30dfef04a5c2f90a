/*
 * Mutable bean for one row of the point use list, filled and read only through its getters and
 * setters, which do no checks. A row holds a view type, a section text and a PointType, plus the
 * title, description, images and link of a way to use points. Which of these a row fills is not
 * enforced here. Unlike the notice beans, it is not Serializable.
 */
package jp.co.jaldevik.my.model;

import jp.co.jaldevik.my.common.CategoryTypes.ListItemViewType;

/**
 * One row of the point use list: a section title, or a way to use points (recommendation, line-up
 * or mile exchange) with its link.
 */
public class UsePoint {

    /** Kind of a point use row. */
    public enum PointType {
        RECOMMENDED,
        LINEUP,
        MILE
    }

    private ListItemViewType itemViewType;
    private String sectionText;
    /**
     * Null until set. The PointType constants carry no other value, only their names.
     */
    private PointType pointType;
    private String title;
    private String description;
    private String thumbnailUrl;
    /**
     * A row can hold both a remote thumbnail URL and a local image resource id. The id defaults to
     * 0, which Android never assigns to a resource.
     */
    private int imageResourceId;
    private String linkUrl;
    private String linkTitle;
    /**
     * linkType is a free string, unlike pointType, so its values are not limited here.
     */
    private String linkType;

    public ListItemViewType getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(ListItemViewType itemViewType) {
        this.itemViewType = itemViewType;
    }

    public String getSectionText() {
        return sectionText;
    }

    public void setSectionText(String sectionText) {
        this.sectionText = sectionText;
    }

    public PointType getPointType() {
        return pointType;
    }

    public void setPointType(PointType pointType) {
        this.pointType = pointType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }
}
