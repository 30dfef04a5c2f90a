/*
 * Builds the click handler that hands the current card and notification data to the content change
 * activity and starts it for a result. The list from resolveNotifyChannels is both saved through
 * SaveCurrentNotificationSettingList and sent as an extra, so the store holds the same list the
 * other screen starts from.
 */
package app.talretro

import android.app.PendingIntent
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.ui2.NetworkErrorActivity
import app.card.selfuser.resolveNotifyChannels
import app.cardusage.notification.State
import app.cardusage.notification.Event
import app.navigation.launchForResultSlideInBottom
import java.util.ArrayList
import jp.co.jaldevik.my.ui.safetysetting.cardusagenotificationcontentchange.CardUsageNotificationContentChangeActivity

/**
 * All work runs on each click, not when built; with a null activity the event is still dispatched
 * but nothing launches. The launch uses FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT.
 */
fun OpenContentChangeAction(
    activity: NetworkErrorActivity?,
    state: State,
    launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    dispatch: (Event) -> Unit
): () -> Unit = {
    val intentContentChange = Intent(activity, CardUsageNotificationContentChangeActivity::class.java)
    state.cardSelfUserList?.let {
        // Copied into an ArrayList because putParcelableArrayListExtra accepts only that type; a
        // null card list leaves this extra absent.
        intentContentChange.putParcelableArrayListExtra("notificationContentChangeCardSelfList", ArrayList(it))
    }

    val notificationSettingList = resolveNotifyChannels(
        state.notificationSettingsList,
        state.cardSelfUserList,
        state.mailAddress
    )

    dispatch(Event.SaveCurrentNotificationSettingList(notificationSettingList))

    intentContentChange.putParcelableArrayListExtra(
        "notificationContentChangeNotificationList",
        ArrayList(notificationSettingList)
    )

    activity?.launchForResultSlideInBottom(
        intentContentChange,
        launcher,
        flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
}
