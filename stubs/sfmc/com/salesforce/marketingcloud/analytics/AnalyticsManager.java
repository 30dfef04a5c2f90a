// Stand-in for the Salesforce Marketing Cloud SDK's analytics (analytics/AnalyticsManager):
// counts the inbox open events it is given.
package com.salesforce.marketingcloud.analytics;

import com.salesforce.marketingcloud.messages.inbox.InboxMessage;

/** Inbox analytics. */
public class AnalyticsManager {
    private int inboxOpenEvents;

    public synchronized void trackInboxOpenEvent(InboxMessage message) {
        // This stub only counts in memory, while the real SDK records an analytics event.
        inboxOpenEvents++;
    }
}
