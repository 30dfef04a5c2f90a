// Stand-in for the Salesforce Marketing Cloud SDK's push module settings (MarketingCloudConfig):
// the builder keeps the values it is given.
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

/** Push module settings. */
public class MarketingCloudConfig {
    private final Builder builder;

    private MarketingCloudConfig(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String applicationId() {
        return builder.applicationId;
    }

    /** Builder of the settings. */
    public static class Builder {
        private String applicationId;
        private String accessToken;
        private String senderId;
        private String serverUrl;
        private String mid;
        private NotificationCustomizationOptions options;
        private boolean delayRegistration;
        private boolean inboxEnabled;
        private boolean analyticsEnabled;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setSenderId(String senderId) {
            this.senderId = senderId;
            return this;
        }

        public Builder setMarketingCloudServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions options) {
            this.options = options;
            return this;
        }

        public Builder setDelayRegistrationUntilContactKeyIsSet(boolean delay) {
            this.delayRegistration = delay;
            return this;
        }

        public Builder setInboxEnabled(boolean enabled) {
            this.inboxEnabled = enabled;
            return this;
        }

        public Builder setAnalyticsEnabled(boolean enabled) {
            this.analyticsEnabled = enabled;
            return this;
        }

        public Builder setMid(String mid) {
            this.mid = mid;
            return this;
        }

        /**
         * This stub ignores the context and checks none of the values, so null or empty settings
         * are accepted. The SDK's build instead throws when required settings such as the
         * application id or access token are missing.
         */
        public MarketingCloudConfig build(Context context) {
            return new MarketingCloudConfig(this);
        }
    }
}
