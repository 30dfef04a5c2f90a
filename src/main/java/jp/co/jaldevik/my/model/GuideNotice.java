/*
 * Mutable holder for one row of a guide-notice list, shaped by its ListItemViewType as either a
 * section row that uses only the section text, or a list row with a date, contents, link data and
 * a read flag. Every field starts as null or false and changes only through the setters, so
 * readers must allow for values that were never set.
 */
package jp.co.jaldevik.my.model;

import jp.co.jaldevik.my.common.CategoryTypes.ListItemViewType;

public class GuideNotice {
    //general section unit data
    private ListItemViewType itemViewType = null;
    private String sectionText = null;
    //general list item data
    private String notificationDate = null;
    private String notificationContents = null;
    /**
     * The two link fields are plain strings; nothing here checks their format or whether they
     * belong together.
     */
    private String linkSegment = null;
    private String linkInfo = null;
    /**
     * Defaults to false until setReadFlg is called; its getter uses the get prefix rather than is.
     */
    private boolean readFlg = false;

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

    public String getLinkInfo() {
        return linkInfo;
    }

    public void setLinkInfo(String linkInfo) {
        this.linkInfo = linkInfo;
    }

    public boolean getReadFlg() {
        return readFlg;
    }

    public void setReadFlg(boolean readFlg) {
        this.readFlg = readFlg;
    }
}
