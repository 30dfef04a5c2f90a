package debit.home

import android.content.Context
import auth.AuthSessionChecks
import com.pelsaria.mfc.Felica
import app.auth.state.Resource
import app.auth.state.ServiceError
import common.flowWithCallbacks
import app.model.AccountPredicates
import app.model.AnalyticsEvent
import app.model.ApiErrorCode
import app.model.DebitOverdraftHistory
import app.model.ServiceMenuType
import app.model.UsageTimeSpan
import errors.ErrorCodes
import idling.ScreenIdlingResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import processor.ProcessResult
import repository.BillingGateway
import repository.ChatClient
import repository.ContactBook
import repository.EventSink
import repository.InventoryService
import repository.PageSession
import repository.PreferenceStore
import repository.SearchIndex

class DebitUserHomeStateProcessor(
    private val context: Context,
    private val debitRepository: SearchIndex,
    private val userSettingsRepository: PageSession,
    private val bankAccountRepository: PreferenceStore,
    private val cardRepository: InventoryService,
    private val actionRunner: ChatClient,
    private val homeDebitScreenIdlingResource: ScreenIdlingResource,
    private val homeBankAccountViewIdlingResource: ScreenIdlingResource,
    private val homeBSettingStatusCircleIdlingResource: ScreenIdlingResource,
    private val eligibilityChecker: ContactBook,
    private val noticeIconController: EventSink,
    private val debitStatusRepository: BillingGateway,
    private val scope: CoroutineScope
) : DebitUserHomeProcessor {

    private var state = HomeState()

    override fun getState(): HomeState {
        return state
    }

    override fun setState(newState: HomeState) {
        state = newState
    }

    override suspend fun process(
        mviState: HomeState,
        effectChannel: Channel<HomeEffect>,
        event: HomeEvent
    ): Flow<HomeState> {
        return when (event) {
            is HomeEvent.Initialize -> flowWithCallbacks(
                onStart = { emit(loadLoginAuth().state) },
                onProcess = { emit(checkShortTimeAvailability(event, effectChannel).state) },
                onFailure = { error -> effectChannel.send(HomeEffect.ShowErrorDialog(error, event)) },
                onComplete = { emit(loadDebitLimit().state) }
            )

            is HomeEvent.Refresh -> {
                // Tab index 0 records the first-tab notice icon event, and every other index
                // records the second.
                if (this.state.tabIndex == 0) {
                    this.noticeIconController.acceptStatus(AnalyticsEvent.HOME_A_NOTICE_ICON)
                } else {
                    this.noticeIconController.acceptStatus(AnalyticsEvent.HOME_B_NOTICE_ICON)
                }
                // Opening the notice list schedules a tab reset only when the user is on the first
                // tab.
                flowOf(this.state.copy(
                    alreadyOpenedNotificationList = true,
                    willResetTab = this.state.isFirstTab()
                ))
            }

            is HomeEvent.DisplayRetry -> flowWithCallbacks(
                onStart = { emit(loadOverDraftInfo().state) },
                onProcess = { emit(loadDebitLimit().state) },
                onFailure = { error -> effectChannel.send(HomeEffect.ShowErrorDialog(error, event)) }
            )

            is HomeEvent.DisplayBankInquiryRetry -> flowWithCallbacks(
                onStart = { emit(loadCourtesyStatus().state) },
                onProcess = { emit(loadPointStatus().state) },
                onFailure = { error -> effectChannel.send(HomeEffect.ShowErrorDialog(error, event)) }
            )

            is HomeEvent.NoticeSelected -> flow { emit(state) }

            is HomeEvent.CheckOverlay -> flowWithCallbacks(
                onProcess = { emit(checkFelicaAvailability(effectChannel).state) }
            )

            is HomeEvent.PointClicked -> {
                if (AuthSessionChecks.isServiceEnabled(this.state.loginAuth, ServiceMenuType.POINT_NOT_OKI_DOKI)) {
                    flowWithCallbacks(
                        onStart = { emit(loadPointStatus().state) },
                        onProcess = { emit(loadCourtesyStatus().state) },
                        onFailure = { error -> effectChannel.send(HomeEffect.ShowErrorDialog(error, event)) }
                    )
                } else {
                    // This flow emits no state and only sends an idle effect, so the screen is
                    // released without a point fetch.
                    flow<HomeState> { effectChannel.send(HomeEffect.Idle) }
                }
            }

            is HomeEvent.TabChanged -> flowWithCallbacks(
                onProcess = { emit(state.copy(tabIndex = event.tabIndex)) }
            )

            is HomeEvent.ReloadBankAccountData ->
                this.reloadBankAccountData(event, effectChannel)

            is HomeEvent.BankAccountFailed ->
                flowOf(this.state.copy(isAccountDataReLoading = false, accountData = Resource.Failure(event.error)))

            is HomeEvent.LoadCachedAccountData ->
                this.loadCachedAccountData()

            is HomeEvent.DisplayReload ->
                this.displayReload(event, effectChannel)

            is HomeEvent.ActionRequested -> flowWithCallbacks(
                onProcess = { emit(state) }
            )

            // Unlike the other branches, this one copies the state passed in rather than the
            // stored state.
            HomeEvent.Dismissed ->
                flowOf(mviState.copy(isOverlayShown = false))

            is HomeEvent.SendAnalytics -> {
                event.analyticsEvent?.let { this.noticeIconController.acceptStatus(it) }
                // This is an empty flow. Analytics is recorded synchronously above and no state is
                // emitted.
                flow<HomeState> { }
            }

            is HomeEvent.ResetTab -> {
                // One pending reset is consumed by clearing the flag. A reset with no pending flag
                // instead marks the account data as reloading and rechecks Felica.
                if (this.state.willResetTab) {
                    flowOf(this.state.copy(willResetTab = false))
                } else {
                    flowWithCallbacks(
                        onStart = { emit(state.copy(isAccountDataReLoading = true)) },
                        onProcess = { emit(checkFelicaAvailability(effectChannel).state) }
                    )
                }
            }
        }
    }

    private suspend fun displayReload(timeOut: HomeEvent.DisplayReload, effectChannel: Channel<HomeEffect>): Flow<HomeState> {
        var accountLinked = false
        // A reload is started only when the account is actionable, a bank account exists and the
        // state already has content. Otherwise an unchanged copy is emitted.
        if (AccountPredicates.isAccountDataActionable(state.loginAuth)) {
            val hasBankAccount = this.actionRunner.hasBankAccount()
            if (hasBankAccount && this.state.hasContent()) {
                accountLinked = true
            }
        }
        return if (accountLinked) {
            // The original event's timeout type is kept, so the reload fetches over the same time
            // span.
            val reloadAction = HomeEvent.ReloadBankAccountData(timeOut.timeOutType)
            this.reloadBankAccountData(reloadAction, effectChannel)
        } else {
            flowOf(state.copy())
        }
    }

    /**
     * The idling resource is incremented before the launch and decremented on both the success and
     * the failure paths inside it. If the fetch throws, the decrement is skipped and the count
     * stays raised.
     */
    private suspend fun getBankAccountDataAsync(timeOutType: UsageTimeSpan, event: HomeEvent, effectChannel: Channel<HomeEffect>) {
        this.homeBankAccountViewIdlingResource.increment()
        this.actionRunner.getSecurityLevel(false)
        // The bank account is fetched in the background; the idling resource is released when it finishes.
        this.scope.launch {
            val result = this@DebitUserHomeStateProcessor.actionRunner.fetchBankAccount(timeOutType)

            // Any result other than a failure, including an empty one, dismisses the pending view
            // with no further effect.
            if (result !is Resource.Failure) {
                effectChannel.send(HomeEffect.Dismiss)
                this@DebitUserHomeStateProcessor.homeBankAccountViewIdlingResource.decrement()
                return@launch
            }

            val errorType = result.error
            effectChannel.send(HomeEffect.ShowBankAccountError(errorType))

            // The bank account error effect is always sent on failure. The error dialog is added
            // only for displayable errors and carries the originating event so it can be retried.
            if (AccountPredicates.isDisplayableError(errorType)) {
                effectChannel.send(HomeEffect.ShowErrorDialog(errorType, event))
            }
            this@DebitUserHomeStateProcessor.homeBankAccountViewIdlingResource.decrement()
        }
    }

    private fun reloadBankAccountData(event: HomeEvent.ReloadBankAccountData, effectChannel: Channel<HomeEffect>): Flow<HomeState> {
        return flowWithCallbacks(
            onStart = {
                emit(this@DebitUserHomeStateProcessor.state.copy(isAccountDataReLoading = true))
            },
            onProcess = {
                this@DebitUserHomeStateProcessor.getBankAccountDataAsync(event.timeOutType, event, effectChannel)
            }
        )
    }

    private suspend fun loadCachedAccountData(): Flow<HomeState> {
        val cached = this.actionRunner.getCachedBankAccount()
        // If no cached account exists, the existing account data is left as it is and only the
        // reloading flag is cleared.
        val updated = if (cached == null) {
            state.copy(isAccountDataReLoading = false)
        } else {
            state.copy(isAccountDataReLoading = false, accountData = Resource.Success(cached))
        }
        return flowOf(updated)
    }

    private suspend fun checkFelicaAvailability(effectChannel: Channel<HomeEffect>): ProcessResult<HomeState> {
        var showOverlay = false
        // The overlay is considered only when the checker reports no contacts and is not synced.
        // Felica availability is probed by whether the call throws, and any exception counts as
        // unavailable.
        if (!eligibilityChecker.hasContacts() && !eligibilityChecker.isSynced()) {
            val felicaAvailable = try {
                Felica.b(context)
                true
            } catch (e: Exception) {
                false
            }
            if (AuthSessionChecks.shouldShowOverlay(state.loginAuth, felicaAvailable)) {
                showOverlay = true
            }
        }
        if (showOverlay) {
            effectChannel.send(HomeEffect.Idle)
            return ProcessResult.Success(state.copy(isOverlayShown = true))
        }
        // This is reached only when no overlay is shown. Sync runs only when the checker already
        // reports itself as synced.
        if (eligibilityChecker.isSynced()) {
            eligibilityChecker.sync()
        }
        return ProcessResult.Success(state.copy())
    }

    private suspend fun checkShortTimeAvailability(event: HomeEvent.Initialize, effectChannel: Channel<HomeEffect>): ProcessResult<HomeState> {
        val hasBankAccount = this.actionRunner.hasBankAccount()
        // If there is no bank account and the login is not linked, the account data is settled as
        // a success holding null. Otherwise it is set to empty while the short-time fetch runs in
        // the background.
        if (!hasBankAccount && !AccountPredicates.isAccountLinked(state.loginAuth)) {
            return ProcessResult.Success(state.copy(accountData = Resource.Success(null)))
        }

        val shortTime = UsageTimeSpan.SHORT_TIME
        this.getBankAccountDataAsync(shortTime, event, effectChannel)
        return ProcessResult.Success(state.copy(accountData = Resource.Empty))
    }

    private suspend fun loadCourtesyStatus(): ProcessResult<HomeState> {
        val pointOkiDoki = AuthSessionChecks.isAnyServiceEnabled(state.loginAuth,
            ServiceMenuType.POINT_OKI_DOKI, ServiceMenuType.POINT_NOT_OKI_DOKI)

        // Without either point service enabled, no request is made and a success holding null is
        // stored.
        return when (pointOkiDoki) {
            false -> ProcessResult.Success(state.copy(courtesyStatus = Resource.Success(null)))
            true -> {
                val result = this.debitRepository.fetchCourtesyStatus()
                if (result is Resource.Success) {
                    ProcessResult.Success(state.copy(courtesyStatus = result))
                } else {
                    // A non-success result is kept in state so the screen can show the error, and
                    // it is returned as a failure.
                    ProcessResult.Failure(state.copy(courtesyStatus = result))
                }
            }
        }
    }

    private suspend fun loadLoginAuth(): ProcessResult<HomeState> {
        val loginAuth = this.debitRepository.fetchLoginAuth()

        return if (loginAuth != null) {
            ProcessResult.Success(state.copy(loginAuth = loginAuth))
        } else {
            // The login auth is cleared on failure, so later service checks in this run see no
            // enabled services.
            ProcessResult.Failure(state.copy(loginAuth = null))
        }
    }

    private suspend fun loadOverDraftInfo(): ProcessResult<HomeState> {
        val service = ServiceMenuType.DEBIT_OVER_DRAFT

        // When overdraft is not enabled, an empty history stands in as a success and no request is
        // made.
        if (!AuthSessionChecks.isServiceEnabled(state.loginAuth, service)) {
            return ProcessResult.Success(this.state.copy(overdraftHistory = Resource.Success(DebitOverdraftHistory(emptyList()))))
        } else {
            val result = this.debitRepository.fetchOverdraftHistory()

            return if (result is Resource.Success) {
                ProcessResult.Success(state.copy(overdraftHistory = result))
            } else {
                ProcessResult.Failure(state.copy(overdraftHistory = result))
            }
        }
    }

    private suspend fun loadDebitLimit(): ProcessResult<HomeState> {
        val result = this.debitRepository.fetchPaymentHistory()

        return if (result is Resource.Success) {
            ProcessResult.Success(state.copy(paymentHistory = result))
        } else {
            ProcessResult.Failure(state.copy(paymentHistory = result))
        }
    }

    private suspend fun loadPointStatus(): ProcessResult<HomeState> {
        val pointOkiDoki = AuthSessionChecks.isAnyServiceEnabled(state.loginAuth,
            ServiceMenuType.POINT_OKI_DOKI, ServiceMenuType.POINT_NOT_OKI_DOKI)

        // Same gate as the courtesy status: without a point service, no request is made and a
        // success holding null is stored.
        when (pointOkiDoki) {
            false -> return ProcessResult.Success(this.state.copy(pointInquiry = Resource.Success(null)))
            true -> {}
        }

        val result = this.bankAccountRepository.fetchPointInquiry()

        if (result is Resource.Success) {
            return ProcessResult.Success(state.copy(pointInquiry = result))
        }

        // Errors other than the listed service-side ones are reported as failures.
        val appError = result.error
        // A failed result with no error is treated as a failure, and so are errors outside the
        // abnormal service error and the four listed API codes. Those listed errors are still
        // stored in pointInquiry but returned as success.
        val isFailure = if (appError != null) {
            appError !is ServiceError.Abnormal && !ErrorCodes.matches(appError,
                ApiErrorCode.API_CLOSED, ApiErrorCode.INVALID_PARAMETERS,
                ApiErrorCode.SERVICE_UNAVAILABLE, ApiErrorCode.UNEXPECTED)
        } else {
            true
        }

        return if (isFailure) {
            ProcessResult.Failure(state.copy(pointInquiry = result))
        } else {
            ProcessResult.Success(state.copy(pointInquiry = result))
        }
    }
}
