/*
 * Mutable holder for one entry of a notification list, which is a section row or a list row
 * depending on its ListItemViewType. It has the guide-notice holder's shape without link info or a
 * read state; every field starts null and is set only through setters.
 */
package jp.co.jaldevik.my.model;

import jp.co.jaldevik.my.common.CategoryTypes.ListItemViewType;

public class Notification {
    //section unit data
    private ListItemViewType itemViewType = null;
    //section title data
    private String sectionText = null;
    //list item data
    private String notificationDate = null;
    private String notificationContents = null;
    /**
     * Kept as a raw string; nothing here checks or interprets its value.
     */
    private String linkSegment = null;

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

    public String getNotificationDate() {
        return notificationDate;
    }

    public void setNotificationDate(String notificationDate) {
        this.notificationDate = notificationDate;
    }

    public String getNotificationContents() {
        return notificationContents;
    }

    public void setNotificationContents(String notificationContents) {
        this.notificationContents = notificationContents;
    }

    public String getLinkSegment() {
        return linkSegment;
    }

    public void setLinkSegment(String linkSegment) {
        this.linkSegment = linkSegment;
    }
}
