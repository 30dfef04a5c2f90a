/*
 * Checks that a push message delivered while the app's process counts as background is posted by
 * the notification service as a system notification. The test marks its own process as cached in
 * the shadow ActivityManager and builds a message with notification title and body data. It hands
 * the message's intent to the service as the messaging library's receiver would, then reads the
 * one posted notification from the shadow NotificationManager.
 */
package jp.co.jaldevik.my.services

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.os.Process
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {

    /** A push message that the host hands to the service while the app is in the background is shown as a notification. */
    @Test
    fun aMessageReceivedInTheBackgroundIsPostedAsANotification() {
        val app = RuntimeEnvironment.getApplication()
        val background = ActivityManager.RunningAppProcessInfo().apply {
            pid = Process.myPid()
            // Cached importance for this process's own pid makes the app look backgrounded, so the
            // message is posted as a notification rather than handed to a foreground handler.
            importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(background))
        // The gcm.n keys are where the messaging library reads a notification's title and body,
        // and they are the values asserted below.
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setMessageId("m1")
            .addData("gcm.n.e", "1").addData("gcm.n.title", "Card used").addData("gcm.n.body", "1,200 yen").build()

        Robolectric.buildService(NotificationService::class.java).create().get()
            .handleIntent(message.toIntent().setAction("com.google.android.c2dm.intent.RECEIVE"))

        // single() also asserts that exactly one notification was posted.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Card used", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("1,200 yen", posted.extras.getString(Notification.EXTRA_TEXT))
    }
}
