// Stand-in for the Salesforce Marketing Cloud SDK's inbox message (messages/inbox/InboxMessage).
package com.salesforce.marketingcloud.messages.inbox;

import java.util.Date;
import java.util.Map;

/** One inbox message. */
public class InboxMessage {
    private final String id;
    private final String subject;
    private final String url;
    private final Date startDateUtc;
    private final Map<String, String> customKeys;
    private boolean read;
    private boolean deleted;

    public InboxMessage(String id, String subject, String url, Date startDateUtc, Map<String, String> customKeys) {
        this.id = id;
        this.subject = subject;
        this.url = url;
        this.startDateUtc = startDateUtc;
        this.customKeys = customKeys;
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getUrl() {
        return url;
    }

    public Date getStartDateUtc() {
        return startDateUtc;
    }

    public Map<String, String> getCustomKeys() {
        return customKeys;
    }

    public boolean getRead() {
        return read;
    }

    void setRead(boolean read) {
        this.read = read;
    }

    public boolean getDeleted() {
        return deleted;
    }

    void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
