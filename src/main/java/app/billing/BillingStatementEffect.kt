/*
 * One-off effects for the billing statement screen: an error dialog carrying its cause, or
 * dismissal.
 */
package app.billing

import app.auth.state.ServiceError

sealed class BillingStatementEffect {

    data class ShowErrorDialog(
        val appError: ServiceError,
        val sourceEvent: BillingStatementEvent,
        val toggleStatus: Boolean,
    ) : BillingStatementEffect()

    object Dismiss : BillingStatementEffect()
}
