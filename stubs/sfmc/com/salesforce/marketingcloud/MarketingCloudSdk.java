// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served):
// the SDK instance with its inbox, which holds the messages delivered to this device.
package com.salesforce.marketingcloud;

import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;

/** The SDK; ready once it has been configured. */
public class MarketingCloudSdk {
    private static final MarketingCloudSdk INSTANCE = new MarketingCloudSdk();
    private static boolean ready;

    private final InboxMessageManager inboxMessageManager = new InboxMessageManager();

    public static boolean isReady() {
        return ready;
    }

    public static MarketingCloudSdk getInstance() {
        return INSTANCE;
    }

    /** Marks the SDK configured (what the SDK's own init does when it finishes). */
    public static void setReady(boolean isReady) {
        ready = isReady;
    }

    public InboxMessageManager getInboxMessageManager() {
        return inboxMessageManager;
    }
}
