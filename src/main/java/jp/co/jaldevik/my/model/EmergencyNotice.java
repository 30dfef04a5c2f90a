/*
 * Mutable, serializable bean for one row of the emergency notice list. Its plain getters and
 * setters do no checks. Besides the notice's own fields it holds a view type and a section text.
 * Its links are EmergencyNoticeLinkInfo objects, which are serializable as well.
 */
package jp.co.jaldevik.my.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.common.CategoryTypes.ListItemViewType;

/**
 * One emergency notice of the notice list: date, title, text, its links and whether it is unread.
 */
public class EmergencyNotice implements Serializable {
    private ListItemViewType itemViewType;
    private String sectionText;
    private String notificationDate;
    private String title;
    private String contents;
    /**
     * Starts as an empty ArrayList, so a notice built without links returns an empty list rather
     * than null. setLinkInfoList replaces the list, null included.
     */
    private List<EmergencyNoticeLinkInfo> linkInfoList = new ArrayList<>();
    /**
     * Defaults to false, so a new notice counts as read until set.
     */
    private boolean notReadFlg;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public List<EmergencyNoticeLinkInfo> getLinkInfoList() {
        // Returns the held list itself, so changes made by the caller change the notice.
        return linkInfoList;
    }

    public void setLinkInfoList(List<EmergencyNoticeLinkInfo> linkInfoList) {
        this.linkInfoList = linkInfoList;
    }

    public boolean getNotReadFlg() {
        return notReadFlg;
    }

    public void setNotReadFlg(boolean notReadFlg) {
        this.notReadFlg = notReadFlg;
    }
}
