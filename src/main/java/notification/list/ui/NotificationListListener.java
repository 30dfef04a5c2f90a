package notification.list.ui;

import android.content.Context;

import contextaware.ContextAvailableListener;

/**
 * Runs the owner's injection as soon as the activity has a context.
 */
public class NotificationListListener implements ContextAvailableListener {
    public final NotificationListActivityBase owner;

    public NotificationListListener(NotificationListActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        owner.injectIfNeeded();
    }
}
