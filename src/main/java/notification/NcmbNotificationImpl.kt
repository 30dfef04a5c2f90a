/*
 * Turns a push notification intent into app navigation and transfer work. The pushTuchKbn extra
 * selects a ContractCheckType, which goes to SessionStore as a navigation target, and the raw
 * value goes to TransferManager. Async calls run in a new CoroutineScope on the injected
 * dispatcher, so handleIntent returns without waiting for them.
 */
package notification

import android.content.Intent
import repository.SessionStore
import repository.TransferManager
import app.model.ContractCheckType
import app.model.NavigationTarget2
import com.solrelor.mbaas.core.NCMBAnalytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NcmbNotificationImpl(
    private val pushService: TransferManager,
    private val notifier: SessionStore,
    private val scope: CoroutineDispatcher,
) : NotificationHandler {
    override fun handleIntent(intent: Intent) {
        val tuchKbn = intent.getStringExtra("pushTuchKbn")
        // A missing extra skips the navigation upload, but observeProgress below still receives
        // the null. Any value other than "03", "07" or "08" maps to DETAILS_CONFIRMATION.
        tuchKbn?.let { tuch ->
            val result = when (tuch) {
                "03" -> ContractCheckType.ABUSE_DETECTION
                "07" -> ContractCheckType.CARD_SELF
                "08" -> ContractCheckType.OVERDUE_CONFIRMATION
                else -> ContractCheckType.DETAILS_CONFIRMATION
            }
            CoroutineScope(scope).launch {
                notifier.uploadProfile(NavigationTarget2.PushNotificationTarget(result))
            }
        }
        pushService.observeProgress(
            tuchKbn,
            onProgress = { pushId, cardSelfPushId ->
                CoroutineScope(scope).launch { pushService.startTransfer(pushId, cardSelfPushId) }
            },
            onError = {}
        )
        // A missing "is restarting" extra reads as false, so the intent counts as a tap.
        val isTap = intent.getBooleanExtra("is restarting", false).not()
        if (isTap) pushService.cancelAll()

        // 開封数をNCMBへ送信する
        NCMBAnalytics.trackAppOpened(intent)
    }

}
