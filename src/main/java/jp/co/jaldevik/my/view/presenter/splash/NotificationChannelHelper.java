/*
 * Builds a default-importance notification channel from an id and a name, and hands it to the
 * notification manager given at construction. A null manager is only detected when a channel is
 * requested, and then surfaces as an IllegalStateException.
 */
package jp.co.jaldevik.my.view.presenter.splash;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Creates notification channels through the system's notification manager.
 */
public class NotificationChannelHelper {
    private final NotificationManager notificationManager;

    public NotificationChannelHelper(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    /** Creates (or updates) the channel with default importance. */
    public void createChannel(String channelId, String channelName) {
        if (notificationManager == null) {
            throw new IllegalStateException("no notification manager");
        }
        NotificationChannel channel = new NotificationChannel(channelId, channelName,
                NotificationManager.IMPORTANCE_DEFAULT);
        // A second call with the same id reaches the manager as another create for that id, which
        // the platform treats as an update of the existing channel rather than a duplicate.
        notificationManager.createNotificationChannel(channel);
    }
}
