/*
 * Single injection entry point called by the notification list base screen.
 */
package notification.list.ui;

import jp.co.jaldevik.my.ui.notification.notificationlist.NotificationListActivity;

public interface NotificationListInjector {
    void inject(NotificationListActivity activity);
}
