/*
 * Events the billing statement screen sends: reload the toggle, or change the push setting.
 */
package app.billing

import ui.core.AuthStoreEvent

sealed class BillingStatementEvent : AuthStoreEvent {

    object Refresh : BillingStatementEvent()

    data class UpdatePushNotification(val isEnablePushNotification: Boolean) : BillingStatementEvent()
}
