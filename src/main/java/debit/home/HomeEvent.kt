/*
 * Lists the inputs a HomeProcessor handles. As AuthStoreEvent subtypes, they can also pass through
 * code typed by that interface. Most are payload-free singleton objects; the data classes carry a
 * topic id, a tab index, a time span, an analytics event, an error or a reset flag.
 */
package debit.home

import app.auth.state.ServiceError
import app.model.AnalyticsEvent
import app.model.UsageTimeSpan
import ui.core.AuthStoreEvent

sealed class HomeEvent: AuthStoreEvent {

    object Initialize: HomeEvent()

    data class DisplayReload(val timeOutType: UsageTimeSpan): HomeEvent()

    object Retry: HomeEvent()

    object Dismissed: HomeEvent()

    object Tap: HomeEvent()

    object Confirm: HomeEvent()

    object Start: HomeEvent()

    data class OpenTopicItem(val id: String) : HomeEvent()

    data class SwitchTab(val index: Int) : HomeEvent()

    object Refresh: HomeEvent()

    data class ReloadBankAccountData(val timeOutType: UsageTimeSpan): HomeEvent()

    object Resume: HomeEvent()

    object Open: HomeEvent()

    /**
     * trackActionType is nullable, so an action can be reported with no analytics event attached.
     */
    data class AnyEventActioned(val trackActionType: AnalyticsEvent?) : HomeEvent()

    data class SetBankAccountError(val appError: ServiceError): HomeEvent()

    data class ResetTabImmediately(val willReset: Boolean): HomeEvent()

    object ResetTab: HomeEvent()

    object PointClicked: HomeEvent()

    object DisplayBankInquiryRetry: HomeEvent()

    object CheckOverlay: HomeEvent()

    object DebitPaymentInfoClick: HomeEvent()

    object OverdraftPaymentClick: HomeEvent()
}
