/*
 * Base for the notification list screen that injects its dependencies once, when a context first
 * becomes available, casting the generated component and itself to the notification list types.
 */
package notification.list.ui;

import jp.co.jaldevik.my.ui.notification.notificationlist.NotificationListActivity;

import app.ui2.NetworkErrorActivity;

public abstract class NotificationListActivityBase extends NetworkErrorActivity {
    public boolean injected = false;

    public NotificationListActivityBase() {
        addOnContextAvailableListener(new NotificationListListener(this));
    }

    @Override
    public void injectIfNeeded() {
        // The flag stops a second callback from injecting again.
        if (!injected) {
            injected = true;
            ((NotificationListInjector) generatedComponent()).inject((NotificationListActivity) this);
        }
    }
}
