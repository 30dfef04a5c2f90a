// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served):
// the SDK instance with its inbox, which holds the messages delivered to this device.
package com.salesforce.marketingcloud;

import com.salesforce.marketingcloud.analytics.AnalyticsManager;
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;
import com.salesforce.marketingcloud.registration.RegistrationManager;

import org.json.JSONException;
import org.json.JSONObject;

/** The SDK; ready once it has been configured. */
public class MarketingCloudSdk {
    private static final MarketingCloudSdk INSTANCE = new MarketingCloudSdk();
    private static boolean ready;

    private final InboxMessageManager inboxMessageManager = new InboxMessageManager();
    private final RegistrationManager registrationManager = new RegistrationManager();
    private final AnalyticsManager analyticsManager = new AnalyticsManager();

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

    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    public AnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    /** The SDK's state: this device's registration. */
    public JSONObject getSdkState() {
        // Holds only the registration, while the real SDK's state also reports its configuration
        // and its modules.
        try {
            return new JSONObject().put("registration", new JSONObject()
                    .put("contactKey", registrationManager.getContactKey())
                    .put("attributes", new JSONObject(registrationManager.getAttributes())));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
