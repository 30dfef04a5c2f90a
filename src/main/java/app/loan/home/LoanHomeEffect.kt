/*
 * One-off effects: an error dialog that keeps its source event, or navigation to a month's
 * statement.
 */
package app.loan.home

import app.auth.state.ServiceError

sealed class LoanHomeEffect {
    data class ShowErrorDialog(val appError: ServiceError, val sourceEvent: LoanHomeEvent) : LoanHomeEffect()
    data class NavigateToUsageStatementDetails(val monthIndex: String) : LoanHomeEffect()
}
