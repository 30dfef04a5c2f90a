// Stand-in for the Salesforce Marketing Cloud SDK's notification options
// (notifications/NotificationCustomizationOptions).
package com.salesforce.marketingcloud.notifications;

/** The small icon and the channel of the push notifications. */
public class NotificationCustomizationOptions {
    public final int smallIconResId;
    public final NotificationManager.NotificationChannelIdProvider channelIdProvider;

    private NotificationCustomizationOptions(int smallIconResId, NotificationManager.NotificationChannelIdProvider channelIdProvider) {
        this.smallIconResId = smallIconResId;
        this.channelIdProvider = channelIdProvider;
    }

    public static NotificationCustomizationOptions create(int smallIconResId,
            NotificationManager.NotificationLaunchIntentProvider launchIntentProvider,
            NotificationManager.NotificationChannelIdProvider channelIdProvider) {
        // Drops the launch intent provider, which the real options keep for tapped notifications.
        return new NotificationCustomizationOptions(smallIconResId, channelIdProvider);
    }
}
