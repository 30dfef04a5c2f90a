package app.credit.home

import android.content.Context
import bd.AuthSessionChecks
import com.pelsaria.mfc.Felica
import f4.ProcessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import app.util.AppErrors
import app.model.AnalyticsEvent
import app.model.ApiErrorCode
import app.model.BankAccountChecks
import app.model.ServiceMenuType
import app.model.UsageInquiryType
import app.model.UsageTimeSpan
import app.model.UseLimitInfo
import repository.BillingGateway
import repository.ChatClient
import repository.ContactBook
import repository.EventSink
import repository.InventoryService
import repository.PageSession
import repository.PreferenceStore
import repository.ReportDownloader
import repository.SearchIndex
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.auth.state.effect
import androidx.test.espresso.idling.CountingIdlingResource as IdlingResource
import app.home.cards.HomeCardInfoMapper

class CreditUserHomeStateProcessor(
    private val context: Context?,
    private val searchIndex: SearchIndex,
    private val pageSession: PageSession,
    private val reportDownloader: ReportDownloader,
    private val preferenceStore: PreferenceStore,
    private val homeScreenIdlingResource: IdlingResource,
    private val homeBankAccountViewIdlingResource: IdlingResource,
    private val noticeRepository: InventoryService,
    private val apiClient: ChatClient,
    private val eligibilityChecker: ContactBook,
    private val noticeIconHandler: EventSink,
    private val balanceRefresher: BillingGateway,
    private val scope: CoroutineScope,
) : StatefulEffectProcessor {

    /**
     * Only this processor replaces state, either through updateState or internally.
     */
    override var state: CreditHomeState = CreditHomeState()
        private set

    override fun updateState(state: CreditHomeState) {
        this.state = state
    }

    override suspend fun process(
        prevState: CreditHomeState,
        effectChannel: Channel<CreditHomeAction>,
        event: CreditHomeEvent,
    ): Flow<CreditHomeState> = when (event) {
        is CreditHomeEvent.Initialize ->
            effect(
                {
                    // Incremented before the first step and decremented in onComplete, so the
                    // idling resource stays busy for the whole sequence.
                    homeScreenIdlingResource.increment()
                    loadLoginAuth()
                },
                { updateBankAccount(event, effectChannel) },
                { effectChannel.send(CreditHomeAction.EventCompleted(event)) },
                onComplete = { homeScreenIdlingResource.decrement() },
            )
        is CreditHomeEvent.ReloadBankAccountData ->
            reloadBankAccountData(event, effectChannel)
        is CreditHomeEvent.ReflectSettingBankAccount ->
            flowOf(
                state.copy(
                    isBankAccountReloading = false,
                    bankAccount = Resource.Failure(event.data),
                )
            )
        is CreditHomeEvent.RefreshBankAccount ->
            refreshBankAccount()
        is CreditHomeEvent.DisplayReload ->
            displayReload(event, effectChannel)
        is CreditHomeEvent.NoticeIconClicked -> {
            // Home layout 0 is pattern A; every other layout is pattern B
            if (state.homeLayoutIndex == 0) {
                noticeIconHandler.logEvent(AnalyticsEvent.HOME_A_NOTICE_ICON)
            } else {
                noticeIconHandler.logEvent(AnalyticsEvent.HOME_B_NOTICE_ICON)
            }
            // State is read once so both copied fields come from the same snapshot.
            val current = state
            flowOf(
                current.copy(
                    isNoticeIconTapped = true,
                    isNoticeDialogShown = current.hasUnreadNotice(),
                )
            )
        }
        is CreditHomeEvent.UpdateTabIndex ->
            effect(task = { effectChannel.send(CreditHomeAction.TabSelected(event.tabIndex)) })
        is CreditHomeEvent.LinkClicked ->
            flow { emit(state) }
        is CreditHomeEvent.CheckMobilePaymentGuide ->
            effect(task = { checkMobilePaymentGuide(effectChannel) })
        is CreditHomeEvent.NoticeDialogToggled -> {
            val current = state
            // When the dialog is shown, the toggle only closes it; otherwise notices are loaded
            // and completion is sent after success.
            if (current.isNoticeDialogShown) {
                flowOf(current.copy(isNoticeDialogShown = false))
            } else {
                effect(
                    task = { loadNotices() },
                    onSuccess = { effectChannel.send(CreditHomeAction.EventCompleted(event)) },
                )
            }
        }
        is CreditHomeEvent.PointCardClicked ->
            if (AuthSessionChecks.hasService(state.loginAuthInfo, ServiceMenuType.POINT_NOT_OKI_DOKI)) {
                // Status loads before balance; completion is sent after both.
                effect(
                    { loadPointStatus() },
                    { loadPointBalance() },
                    { effectChannel.send(CreditHomeAction.EventCompleted(event)) },
                )
            } else {
                // This flow sends an action and emits no state.
                flow<CreditHomeState> { effectChannel.send(CreditHomeAction.ShowPointGuide) }
            }
        is CreditHomeEvent.SettingMenuClicked ->
            flow {
                // The action is sent before the unchanged state is emitted.
                effectChannel.send(CreditHomeAction.OpenSettings)
                emit(state)
            }
        is CreditHomeEvent.PaymentMenuClicked ->
            effect(
                { loadUseLimit() },
                { loadUsageSummary() },
                { effectChannel.send(CreditHomeAction.EventCompleted(event)) },
            )
        is CreditHomeEvent.BillingMenuClicked ->
            effect(
                { loadReports() },
                { loadCardSummary() },
                { effectChannel.send(CreditHomeAction.EventCompleted(event)) },
            )
        is CreditHomeEvent.UsageRefreshRequested ->
            effect(task = { loadUsageCardInfo() })
        is CreditHomeEvent.MobilePaymentGuideDismissed ->
            flowOf(prevState.copy(isMobilePaymentGuideShown = false))
        is CreditHomeEvent.ScreenResumed ->
            flow { emit(state) }
    }

    /**
     * Shows the mobile payment guide once when FeliCa is usable for the logged-in member.
     */
    private suspend fun checkMobilePaymentGuide(
        effectChannel: Channel<CreditHomeAction>,
    ): ProcessResult<CreditHomeState> {
        val checker = eligibilityChecker
        var shouldShowGuide = false
        // The eligibility check runs only when the guide is neither completed nor pending.
        if (!checker.isGuideCompleted() && !checker.isGuidePending()) {
            val loginAuthInfo = state.loginAuthInfo
            // With no context, or if Felica.b throws, FeliCa is treated as unavailable.
            val isFelicaAvailable = context?.let {
                try {
                    Felica.b(it)
                    true
                } catch (e: Exception) {
                    false
                }
            } ?: false
            shouldShowGuide = AuthSessionChecks.shouldShowMobilePaymentGuide(loginAuthInfo, isFelicaAvailable)
        }
        if (shouldShowGuide) {
            effectChannel.send(CreditHomeAction.ShowMobilePaymentGuide)
            return ProcessResult.Success(state.copy(isMobilePaymentGuideShown = true))
        }
        // Reached only when the guide is not shown now; a pending guide is then marked completed.
        if (checker.isGuidePending()) {
            checker.completeGuide()
        }
        // A copy is returned so the result carries a fresh state object even when nothing changed.
        return ProcessResult.Success(state.copy())
    }

    private suspend fun loadUsageCardInfo(): ProcessResult<CreditHomeState> {
        // Card info is built only from a loaded summary; any other summary state returns Failure
        // with the state unchanged.
        if (state.usageSummary !is Resource.Success) {
            return ProcessResult.Failure(state)
        }
        // Waits 100 ms, then reads state again, so the copy below sees any update made during the
        // wait.
        delay(100L)
        val current = state
        val summary = current.usageSummary.data
        return ProcessResult.Success(
            current.copy(usageCardInfo = summary?.let { HomeCardInfoMapper.map(it, current.loginAuthInfo) })
        )
    }

    private suspend fun updateBankAccount(
        event: CreditHomeEvent.Initialize,
        effectChannel: Channel<CreditHomeAction>,
    ): ProcessResult<CreditHomeState> {
        // With no registered account and no required setting, the account resolves to an empty
        // success and no fetch starts.
        if (!apiClient.isBankAccountRegistered() &&
            !BankAccountChecks.requiresBankAccountSetting(state.loginAuthInfo)
        ) {
            return ProcessResult.Success(state.copy(bankAccount = Resource.Success(null)))
        }
        // Starts the background fetch; the state returned here only marks the account as loading.
        getBankAccountDataAsync(UsageTimeSpan.SHORT_TIME, event, effectChannel)
        return ProcessResult.Success(state.copy(bankAccount = Resource.Loading))
    }

    private suspend fun loadPointBalance(): ProcessResult<CreditHomeState> {
        // Members with neither point service get an empty success without a request.
        if (!AuthSessionChecks.hasAnyService(
                state.loginAuthInfo,
                ServiceMenuType.POINT_OKI_DOKI,
                ServiceMenuType.POINT_NOT_OKI_DOKI,
            )
        ) {
            return ProcessResult.Success(state.copy(pointBalance = Resource.Success(null)))
        }
        val result = searchIndex.fetchPointBalance()
        return if (result is Resource.Success) {
            ProcessResult.Success(state.copy(pointBalance = result))
        } else {
            ProcessResult.Failure(state.copy(pointBalance = result))
        }
    }

    private suspend fun loadReports(): ProcessResult<CreditHomeState> {
        val result = reportDownloader.fetchReports()
        return if (result is Resource.Success) {
            ProcessResult.Success(state.copy(reports = result))
        } else {
            ProcessResult.Failure(state.copy(reports = result))
        }
    }

    private suspend fun loadCardSummary(): ProcessResult<CreditHomeState> {
        val result = searchIndex.fetchCardSummary()
        return if (result is Resource.Success) {
            ProcessResult.Success(state.copy(cardSummary = result))
        } else {
            ProcessResult.Failure(state.copy(cardSummary = result))
        }
    }

    private suspend fun loadLoginAuth(): ProcessResult<CreditHomeState> {
        val loginAuthInfo = searchIndex.fetchLoginAuth()
        return if (loginAuthInfo != null) {
            // Card types 1, 2, 4 and 6 have no fixed home layout
            val ordinal = loginAuthInfo.cardInfo.cardType.ordinal
            // Any other ordinal gets layout 0; these four get null, which the notice icon logging
            // treats as layout B.
            val homeLayoutIndex = if (ordinal != 1 && ordinal != 2 && ordinal != 4 && ordinal != 6) 0 else null
            ProcessResult.Success(state.copy(loginAuthInfo = loginAuthInfo, homeLayoutIndex = homeLayoutIndex))
        } else {
            ProcessResult.Failure(state.copy(loginAuthInfo = null))
        }
    }

    private suspend fun loadNotices(): ProcessResult<CreditHomeState> {
        // Requests notices with an argument of 2.
        val result = searchIndex.fetchNotices(2)
        return if (result is Resource.Success) {
            ProcessResult.Success(state.copy(notices = result))
        } else {
            ProcessResult.Failure(state.copy(notices = result))
        }
    }

    private suspend fun loadPointStatus(): ProcessResult<CreditHomeState> {
        if (!AuthSessionChecks.hasAnyService(
                state.loginAuthInfo,
                ServiceMenuType.POINT_OKI_DOKI,
                ServiceMenuType.POINT_NOT_OKI_DOKI,
            )
        ) {
            // Same gate as loadPointBalance: no point service means an empty success and no
            // request.
            return ProcessResult.Success(state.copy(pointStatus = Resource.Success(null)))
        }
        val result = preferenceStore.fetchPointStatus()
        if (result is Resource.Success) {
            return ProcessResult.Success(state.copy(pointStatus = result))
        }
        // Network errors and the listed API errors do not fail the screen
        val appError = result.error
        // A missing error counts as fatal; only network errors and the four listed API codes let
        // the point status load still succeed while it holds the failed result.
        val isFatal = appError == null || (
            appError !is ServiceError.Network &&
                !AppErrors.matches(
                    appError,
                    ApiErrorCode.API_CLOSED,
                    ApiErrorCode.INVALID_PARAMETERS,
                    ApiErrorCode.SERVICE_UNAVAILABLE,
                    ApiErrorCode.UNEXPECTED,
                )
            )
        // Both branches store the failed result in pointStatus; only the Success or Failure
        // wrapper differs.
        return if (isFatal) {
            ProcessResult.Failure(state.copy(pointStatus = result))
        } else {
            ProcessResult.Success(state.copy(pointStatus = result))
        }
    }

    private suspend fun loadUseLimit(): ProcessResult<CreditHomeState> {
        // Non-target members still trigger a balance refresh and get an empty use limit.
        if (!state.isUseLimitTarget()) {
            balanceRefresher.refresh()
            return ProcessResult.Success(state.copy(useLimit = Resource.Success(null)))
        }
        val result = apiClient.fetchUsage(UsageInquiryType.USE_LIMIT)
        // On failure the progress circle is updated from whatever data the failed result carries,
        // and no balance refresh happens.
        if (result !is Resource.Success) {
            val current = state
            return ProcessResult.Failure(
                current.copy(
                    useLimit = result,
                    circleProgressStatus = current.circleProgressStatus.update(result.data as UseLimitInfo?),
                )
            )
        }
        // The balance refresh follows only a successful use-limit fetch.
        balanceRefresher.refresh()
        val current = state
        return ProcessResult.Success(
            current.copy(
                useLimit = result,
                circleProgressStatus = current.circleProgressStatus.update(result.data as UseLimitInfo?),
            )
        )
    }

    private suspend fun loadUsageSummary(): ProcessResult<CreditHomeState> {
        val result = apiClient.fetchUsageSummary()
        return if (result is Resource.Success) {
            // A new summary clears the card info, which loadUsageCardInfo rebuilds from it later.
            ProcessResult.Success(state.copy(usageSummary = result, usageCardInfo = null))
        } else {
            // A failed summary still returns Success, so the menu's later steps still run; the use
            // limit is reset to an empty success at the same time.
            ProcessResult.Success(state.copy(usageSummary = result, useLimit = Resource.Success(null)))
        }
    }

    suspend fun displayReload(
        event: CreditHomeEvent.DisplayReload,
        effectChannel: Channel<CreditHomeAction>,
    ): Flow<CreditHomeState> {
        // All three conditions must hold; otherwise an empty flow is returned and no state is
        // emitted.
        val shouldReload = BankAccountChecks.isBankAccountUser(state.loginAuthInfo) &&
            apiClient.isBankAccountRegistered() &&
            state.isBankAccountReloadable()
        return if (shouldReload) {
            // The display event is turned into a reload event carrying the same account type.
            reloadBankAccountData(CreditHomeEvent.ReloadBankAccountData(event.accountType), effectChannel)
        } else {
            flow { }
        }
    }

    /**
     * Fetches the bank account in the background and reports the outcome through [effectChannel].
     */
    suspend fun getBankAccountDataAsync(
        accountType: UsageTimeSpan,
        event: CreditHomeEvent,
        effectChannel: Channel<CreditHomeAction>,
    ) {
        homeBankAccountViewIdlingResource.increment()
        // The updated flag is cleared before the request starts, so it is already false while the
        // fetch is in flight.
        apiClient.setBankAccountUpdated(false)
        // The fetch runs in the processor's scope, so this method returns before the request
        // finishes; the outcome arrives only as a CreditHomeAction on the channel.
        scope.launch {
            when (val result = apiClient.fetchBankAccount(accountType)) {
                is Resource.Failure -> {
                    effectChannel.send(CreditHomeAction.ShowBankAccountError(result.error))
                    if (BankAccountChecks.isBankAccountRetryable(result.error)) {
                        effectChannel.send(CreditHomeAction.ShowBankAccountRetry(result.error, event))
                    }
                }
                else -> effectChannel.send(CreditHomeAction.BankAccountLoaded)
            }
            // Decrement runs after both failure and success are sent, pairing the increment above;
            // an exception thrown by the fetch or send would skip it.
            homeBankAccountViewIdlingResource.decrement()
        }
    }

    fun reloadBankAccountData(
        event: CreditHomeEvent.ReloadBankAccountData,
        effectChannel: Channel<CreditHomeAction>,
    ): Flow<CreditHomeState> =
        effect(
            { emit(state.copy(isBankAccountReloading = true)) },
            { getBankAccountDataAsync(event.accountType, event, effectChannel) },
        )

    suspend fun refreshBankAccount(): Flow<CreditHomeState> {
        val bankAccount = apiClient.getCachedBankAccount()
        // With nothing cached, only the reloading flag is cleared and the current account value is
        // kept.
        val newState = if (bankAccount == null) {
            state.copy(isBankAccountReloading = false)
        } else {
            state.copy(isBankAccountReloading = false, bankAccount = Resource.Success(bankAccount))
        }
        return flowOf(newState)
    }
}
