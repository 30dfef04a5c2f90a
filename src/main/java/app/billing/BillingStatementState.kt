/*
 * Screen state: the push toggle, on by default, and the transparent loading flag.
 */
package app.billing

import ui.core.MviState

data class BillingStatementState(
    val isEnablePushNotification: Boolean = true,
    val isTransparentLoading: Boolean = false,
) : MviState
