/*
 * Immutable usage home state: seven separately loaded Resource parts plus the login auth. The
 * derived flags are recomputed on each read: isAnyLoading, and isError with it, turns true once
 * any part is a Resource.Failure. isLoading holds when none failed but some part is still Empty.
 * isAllLoaded also requires that Resource.Empty.containsAny over the seven parts is false.
 */
package app.usagestatus.usagehome

import app.auth.state.Resource
import app.auth.state.containsAny
import app.model.BonusDetails
import app.model.ContractInquiryMenu
import app.model.CourtesyStatus
import app.model.CreditLine
import app.model.LoginAuth
import app.model.PaymentHistory
import app.model.SkipDetails
import app.model.WebFinanceMenuSettings
import ui.core.MviState

data class UsageHomeState(
    val paymentHistory: Resource<PaymentHistory> = Resource.Empty,
    val bonusDetails: Resource<BonusDetails?> = Resource.Empty,
    val skipDetails: Resource<SkipDetails?> = Resource.Empty,
    val courtesyStatus: Resource<CourtesyStatus> = Resource.Empty,
    val creditLine: Resource<CreditLine?> = Resource.Empty,
    val webFinanceMenuSettings: Resource<WebFinanceMenuSettings?> = Resource.Empty,
    val contractInquiryMenu: Resource<ContractInquiryMenu?> = Resource.Empty,
    val loginAuth: LoginAuth? = null
) : MviState {
    /**
     * Checks failure first, so any failed part makes this false whatever the others hold;
     * loginAuth does not take part.
     */
    val isAllLoaded: Boolean
        get() = !isAnyLoading && !Resource.Empty.containsAny(
            paymentHistory,
            bonusDetails,
            skipDetails,
            courtesyStatus,
            creditLine,
            webFinanceMenuSettings,
            contractInquiryMenu
        )

    /**
     * True when at least one of the seven parts is a Resource.Failure; loginAuth is not checked.
     * Example: paymentHistory failed and the rest Empty gives true, so isLoading and isAllLoaded
     * are both false.
     */
    val isAnyLoading: Boolean
        get() = paymentHistory is Resource.Failure || bonusDetails is Resource.Failure || skipDetails is Resource.Failure || courtesyStatus is Resource.Failure || creditLine is Resource.Failure || webFinanceMenuSettings is Resource.Failure || contractInquiryMenu is Resource.Failure

    /** The screen's name for [isAnyLoading]: some part failed to load. */
    val isError: Boolean
        get() = isAnyLoading

    /** No part has failed and some part is not loaded yet. */
    val isLoading: Boolean
        get() = !isAnyLoading && listOf(
            paymentHistory, bonusDetails, skipDetails, courtesyStatus, creditLine, webFinanceMenuSettings, contractInquiryMenu
        ).any { it is Resource.Empty }

    /** The contract inquiry menu, under the name the screen reads. */
    val memberInfo: Resource<ContractInquiryMenu?>
        get() = contractInquiryMenu

}
