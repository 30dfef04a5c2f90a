/*
 * Scans a credit home state for failed sections and sends error-dialog actions that carry the
 * Start event on the action channel. Four sections share one check and point inquiry has its own,
 * so one call can send up to two dialogs.
 */
package app.credit.home

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.model.ApiErrorCode
import app.util.CommonUtils
import kotlinx.coroutines.channels.Channel

class PaymentReportStateProcessor(private val stateFlow: Channel<CreditHomeAction>, private val updateSink: CreditHomeEvent.Start) {
    suspend operator fun invoke(state: CreditHomeState) {
        // find keeps list order, so only the first failure is reported: if paymentHistory and
        // latestUsage both failed, only the paymentHistory error is sent.
        arrayOf(state.paymentHistory, state.webFinanceMenuSettings, state.courtesyStatus, state.latestUsage).asList().find {
            it is Resource.Failure
        }?.run {
            stateFlow.send(CreditHomeAction.ShowErrorDialog((this as Resource.Failure).error, updateSink))
        }
        // Point inquiry failures from abnormal errors or these API codes get no dialog
        (state.pointInquiry as? Resource.Failure)?.error?.takeUnless { error ->
            error is ServiceError.Abnormal || CommonUtils.isErrorOfType(
                error,
                ApiErrorCode.API_CLOSED,
                ApiErrorCode.INVALID_PARAMETERS,
                ApiErrorCode.SERVICE_UNAVAILABLE,
                ApiErrorCode.UNEXPECTED
            )
        }?.also { error ->
            stateFlow.send(CreditHomeAction.ShowErrorDialog(error, updateSink))
        }
    }
}
