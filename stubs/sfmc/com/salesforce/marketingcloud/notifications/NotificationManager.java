// Stand-in for the Salesforce Marketing Cloud SDK's notification callbacks
// (notifications/NotificationManager): only the provider types the options take.
package com.salesforce.marketingcloud.notifications;

import android.app.PendingIntent;
import android.content.Context;

/** Holder of the notification provider types. */
public final class NotificationManager {
    private NotificationManager() {
    }

    /** Gives the intent a tapped notification opens. */
    public interface NotificationLaunchIntentProvider {
        /**
         * The real SDK passes a NotificationMessage, which is typed Object here.
         */
        PendingIntent getNotificationPendingIntent(Context context, Object notificationMessage);
    }

    /** Gives the channel a notification goes to. */
    public interface NotificationChannelIdProvider {
        String getNotificationChannelId(Context context, Object notificationMessage);
    }
}
