/*
 * Serializable title-and-URL pair for one link of an emergency notice, with no checks on either
 * value.
 */
package jp.co.jaldevik.my.model;

import java.io.Serializable;

/**
 * A link of an emergency notice: its title and URL.
 */
public class EmergencyNoticeLinkInfo implements Serializable {
    /**
     * Both fields stay null until set.
     */
    private String linkTitle;
    private String linkUrl;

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
}
