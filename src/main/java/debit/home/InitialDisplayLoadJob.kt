/*
 * After the initial home load, turns failed results in the given state into error dialog effects
 * on the channel. For payment history, overdraft history and courtesy status, at most one dialog
 * is sent, for the first failure in that order. A point inquiry failure is handled separately and
 * can add a second dialog, unless its error is abnormal or one of four listed API error codes.
 */
package debit.home

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.model.ApiErrorCode
import app.util.CommonUtils
import kotlinx.coroutines.channels.Channel

internal class InitialDisplayLoadJob(
    private val effects: Channel<HomeEffect>,
    private val event: HomeEvent.Initialize,
) {
    /**
     * Example: if payment history succeeded but overdraft history and courtesy status both failed,
     * only the overdraft error is sent, followed by the point inquiry error if it qualifies.
     */
    suspend fun run(state: HomeState) {
        // 最初に失敗したデータのエラーだけを通知する
        val initialLoadFailure = listOf(state.paymentHistory, state.overdraftHistory, state.courtesyStatus)
            .firstOrNull { it is Resource.Failure<*> }
        // firstOrNull returns null when nothing failed; this check also smart-casts the result so
        // its error can be read.
        if (initialLoadFailure is Resource.Failure<*>) {
            InitialAccountCollector(effects, event).emit(initialLoadFailure.error)
        }
        val pointInquiry = state.pointInquiry
        // Copying the property into a local val lets the type check smart-cast it.
        if (pointInquiry is Resource.Failure<*>) {
            InitialLoadErrorCollector(effects, event).emit(pointInquiry.error)
        }
    }

    private class InitialAccountCollector(
        private val effects: Channel<HomeEffect>,
        private val event: HomeEvent.Initialize,
    ) {
        suspend fun emit(appError: ServiceError) {
            effects.send(
                HomeEffect.ShowErrorDialog(
                    appError = appError,
                    sourceEvent = event,
                )
            )
        }
    }

    private class InitialLoadErrorCollector(
        private val effects: Channel<HomeEffect>,
        private val event: HomeEvent.Initialize,
    ) {
        suspend fun emit(appError: ServiceError) {
            when {
                // Abnormal errors from the point inquiry produce no dialog.
                appError is ServiceError.Abnormal -> Unit
                // Errors matching any of these codes are also dropped silently; only the remaining
                // point inquiry errors reach the dialog.
                CommonUtils.isErrorOfType(
                    appError,
                    ApiErrorCode.API_CLOSED,
                    ApiErrorCode.INVALID_PARAMETERS,
                    ApiErrorCode.SERVICE_UNAVAILABLE,
                    ApiErrorCode.UNEXPECTED,
                ) -> Unit
                else -> effects.send(
                    HomeEffect.ShowErrorDialog(
                        appError = appError,
                        sourceEvent = event,
                    )
                )
            }
        }
    }
}
