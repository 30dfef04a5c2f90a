/*
 * Handles the usage home screen's actions and supplies the load steps that fill its state. process
 * turns a reload action into a callback flow built from initial-display load, load-step,
 * error-check and completion-error actions, and turns an open action into a screen-resumed handler
 * fed the effect channel. Each load method takes a state, makes at most one data call, and returns
 * a copy of that state holding the result, as Success or Failure of the same state type, so a
 * failure still carries the partial state. Order matters: loadUsage feeds loadSettings and
 * loadOverview, and loadHistory feeds loadUsageDetails, through fields read from the passed state.
 */
package app.usagestatus.usagehome

import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import app.model.RestrictionCheck
import ui.core.ActionFlow
import ui.core.ProcessResult
import app.auth.state.data
import repository.ReportDownloader
import repository.SearchIndex
import ui.core.AuthStoreEvent
import ui.core.MviState
import androidx.test.espresso.idling.CountingIdlingResource
import app.usagestatus.usagehome.UsageHomeProcessor

class UsageHomeActor(
    val repository: SearchIndex,
    val settings: ReportDownloader,
    val usageHomeScreenIdlingResource: CountingIdlingResource,
) : UsageHomeProcessor {

    override suspend fun process(
        state: UsageHomeState,
        effectChannel: ActionFlow<UsageHomeEvent>,
        event: UsageHomeAction,
    ): ProcessResult<out UsageHomeState> =
        state.run {
            // state.run makes the current state the receiver, so a bare this in the branches is
            // the state while this@UsageHomeActor reaches the actor; the reload branch passes
            // both.
            when (event) {
                is UsageHomeAction.ReloadUsageHomeAction -> {
                    flowWithCallbacks(
                        InitialDisplayLoadAction(this@UsageHomeActor),
                        InitialDisplayLoadStepsAction(this, this@UsageHomeActor),
                        ErrorCheckAction(effectChannel, event),
                        onCompletion = InitialDisplayLoadErrorAction(this@UsageHomeActor),
                    )
                }

                is UsageHomeAction.UsageHomeOpenAction -> flowWithCallbacks(
                    uploadData = HandleScreenResumedAction(effectChannel),
                )
            }
        }

    suspend fun loadPlan(state: UsageHomeState): Outcome<UsageHomeState, UsageHomeState> {
        // This lookup returns a nullable value rather than a Resource, so null is its only failure
        // signal.
        val loginCheckResult = repository.getSuggestionsList()
        // A null result clears loginAuth and reports Failure; any non-null value is stored as it
        // is.
        return loginCheckResult?.let {
            Outcome.Success(state.copy(loginAuth = it))
        } ?: Outcome.Failure(state.copy(loginAuth = null))
    }

    suspend fun loadUsage(state: UsageHomeState): Outcome<UsageHomeState, UsageHomeState> {
        val paymentHistoryResult = repository.getPaymentHistory()
        // Only Resource.Success counts as success, but any other result is still stored in the
        // copy so later steps and the screen can see it.
        return if (paymentHistoryResult is Resource.Success) {
            Outcome.Success(state.copy(paymentHistory = paymentHistoryResult))
        } else {
            Outcome.Failure(state.copy(paymentHistory = paymentHistoryResult))
        }
    }

    suspend fun loadSettings(state: UsageHomeState): Outcome<UsageHomeState, UsageHomeState> {
        val paymentHistoryData = state.paymentHistory.data
        // Skips the call only when payment history data exists and its flag is explicitly false,
        // storing Resource.Success(null); when data is null the safe call yields null, the
        // comparison fails, and the details are fetched.
        if (paymentHistoryData?.skipUsageEnableFlag == false) {
            return Outcome.Success(state.copy(skipDetails = Resource.Success(null)))
        }
        val result = repository.getSkipPaymentDetails()
        return if (result is Resource.Success) {
            Outcome.Success(state.copy(skipDetails = result))
        } else {
            Outcome.Failure(state.copy(skipDetails = result))
        }
    }

    suspend fun loadAlerts(state: UsageHomeState): Outcome<UsageHomeState, UsageHomeState> {
        // Reads through settings rather than repository; the result is stored whether or not it
        // succeeded.
        val webFinanceMenuSettingsResult = settings.getWebFinanceMenuSettings()
        return if (webFinanceMenuSettingsResult is Resource.Success) {
            Outcome.Success(state.copy(webFinanceMenuSettings = webFinanceMenuSettingsResult))
        } else {
            Outcome.Failure(state.copy(webFinanceMenuSettings = webFinanceMenuSettingsResult))
        }
    }

    suspend fun loadHistory(state: UsageHomeState): Outcome<UsageHomeState, UsageHomeState> {
        // The credit line stored here is what loadUsageDetails checks, so this step must come
        // first for that gate to see it.
        val creditLineResult = repository.getCreditLine()
        return if (creditLineResult is Resource.Success) {
            Outcome.Success(state.copy(creditLine = creditLineResult))
        } else {
            Outcome.Failure(state.copy(creditLine = creditLineResult))
        }
    }

    suspend fun loadStatus(state: UsageHomeState): Outcome<UsageHomeState, UsageHomeState> {
        val courtesyStatusResult = repository.getCourtesyStatus()
        return if (courtesyStatusResult is Resource.Success) {
            Outcome.Success(state.copy(courtesyStatus = courtesyStatusResult))
        } else {
            Outcome.Failure(state.copy(courtesyStatus = courtesyStatusResult))
        }
    }

    suspend fun loadUsageDetails(state: UsageHomeState): Outcome<UsageHomeState, UsageHomeState> {
        val creditLineData = state.creditLine.data
        // Null credit line data or a restricted line sets the menu to an empty success without
        // calling settings, so this path cannot fail.
        if (creditLineData == null || RestrictionCheck.isRestricted(creditLineData)) {
            return Outcome.Success(state.copy(contractInquiryMenu = Resource.Success(null)))
        }
        val contractInquiryResult = settings.getContractInquiryJudge()
        return if (contractInquiryResult is Resource.Success) {
            Outcome.Success(state.copy(contractInquiryMenu = contractInquiryResult))
        } else {
            Outcome.Failure(state.copy(contractInquiryMenu = contractInquiryResult))
        }
    }

    suspend fun loadOverview(state: UsageHomeState): Outcome<UsageHomeState, UsageHomeState> {
        val paymentHistoryData = state.paymentHistory.data
        // Same gate as loadSettings but on bonusUsageEnableFlag: only an explicit false skips the
        // fetch.
        if (paymentHistoryData?.bonusUsageEnableFlag == false) {
            return Outcome.Success(state.copy(bonusDetails = Resource.Success(null)))
        }
        val bonusDetailsResult = repository.getBonusPaymentDetails()
        return if (bonusDetailsResult is Resource.Success) {
            Outcome.Success(state.copy(bonusDetails = bonusDetailsResult))
        } else {
            Outcome.Failure(state.copy(bonusDetails = bonusDetailsResult))
        }
    }

}
