/*
 * Prepares and launches ZenroVanChangeActivity for a result. The card self-user list and the
 * resolved notify channels go into the Intent as parcelable array extras. The same resolved
 * channels are first saved into state through onSelected, so state matches what the screen
 * receives. With a null activity, an empty Intent is filled and the event is still sent, but
 * nothing is launched.
 */
package overuse.alert

import android.app.PendingIntent
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.card.selfuser.resolveNotifyChannels
import app.navigation.launchForResultSlideInBottom
import app.ui2.NetworkErrorActivity
import jp.co.jaldevik.my.ui.safetysetting.overusealertcontentchange.ZenroVanChangeActivity
import lordelio.LordeLioEvent
import lordelio.LordeLioState

/**
 * 過度利用アラートの内容変更画面を開く．
 */
class ZenroVanChangeLauncher(
    private val activity: NetworkErrorActivity?,
    private val settings: LordeLioState,
    private val resultLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val onSelected: (LordeLioEvent) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val intent = activity?.let { Intent(it, ZenroVanChangeActivity::class.java) } ?: Intent()
        // If cardSelfUserList is null, this extra is left out. The list is copied into an
        // ArrayList because putParcelableArrayListExtra accepts only that type.
        settings.cardSelfUserList?.let { intent.putParcelableArrayListExtra("alertContentChangeCardSelfList", ArrayList(it)) }
        val currentNotifyChannels = resolveNotifyChannels(
            currentChannels = settings.notificationSettingList,
            cardSelfUserList = settings.cardSelfUserList,
            notifyEmail = settings.mailAddress
        )
        // The save event fires before the launch, so the stored list is already set when the
        // result comes back.
        onSelected(LordeLioEvent.SaveCurrentNotificationSettingList(currentNotifyChannels))
        intent.putParcelableArrayListExtra("alertContentChangeNotificationList", ArrayList(currentNotifyChannels))
        activity?.launchForResultSlideInBottom(
            intent = intent,
            launcher = resultLauncher,
            flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }
}
