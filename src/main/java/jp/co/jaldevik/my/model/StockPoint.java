/*
 * Mutable holder for one list row, shaped by its ListItemViewType as a section row with section
 * text or an item row with text and an optional link. The link carries a title, a URL string and
 * an external-link flag that defaults to false; every string field starts null.
 */
package jp.co.jaldevik.my.model;

import jp.co.jaldevik.my.common.CategoryTypes.ListItemViewType;

public class StockPoint {

    private ListItemViewType itemViewType = null;
    private String sectionText = null;
    private String itemText = null;
    private String linkTitle = null;
    private String linkUrl = null;
    private boolean isExternalLink = false;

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

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isExternalLink() {
        return isExternalLink;
    }

    /**
     * The setter is named setIsExternalLink while the getter is isExternalLink, so callers must
     * use these exact names.
     */
    public void setIsExternalLink(boolean externalLink) { isExternalLink = externalLink; }
}
