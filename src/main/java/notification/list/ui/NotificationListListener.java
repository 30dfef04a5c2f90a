/*
 * Passes the context-available callback on to its owning notification list base screen, which
 * injects its dependencies at most once; the context is ignored.
 */
package notification.list.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class NotificationListListener implements OnContextAvailableListener {
    public final NotificationListActivityBase owner;

    public NotificationListListener(NotificationListActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        owner.injectIfNeeded();
    }
}
