/*
 * Builds a fresh notification state from the repository's current cached data, ignoring any
 * earlier state. The cached values are mapped to settings items, grouped into four item kinds, and
 * only groups with at least one enabled flag are emitted, once.
 */
package notificationsetting

import kotlinx.coroutines.flow.FlowCollector
import app.safetysetting.toSafeSettingItems

/**
 * Emits a state holding only the notification items that are enabled in the cached login user data.
 */
internal suspend fun FlowCollector<State>.loadLoginUserDataCacheCoroutine(
    processor: NotificationSettingProcessor,
) {
    // For example, if only normeVel is true, the list holds just one NormeVel item. Kept items
    // also carry their false flags.
    processor.repository.getCurrentQuote().toSafeSettingItems().let { quote ->
        State(
            notificationItems = listOf(
                NotificationItem.Report(
                    quote.billingStatement,
                    quote.cardUsage,
                    quote.lordeLio,
                ),
                NotificationItem.BankAccount(
                    quote.nextPayment,
                    quote.accountBalance,
                ),
                NotificationItem.NormeVel(
                    quote.normeVel,
                ),
                NotificationItem.OverdueAlert(
                    quote.paymentReport,
                )
            ).filter(NotificationItem::hasNotification)
        )
    }.run {
        // Exactly one state is emitted per call.
        emit(this)
    }


}
