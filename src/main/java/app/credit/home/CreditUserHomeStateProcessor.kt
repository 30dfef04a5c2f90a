/*
 * Turns home screen events for a credit card member into a stream of CreditHomeState values and
 * one-off CreditHomeAction messages on a channel. process maps each event to a flow: simple events
 * copy the current state, and the others run loader steps through effect. Each loader step returns
 * an Either that holds a copy of the state carrying a repository result. The state property holds
 * the latest state and is replaced only through transformState, and the loaders copy from it
 * rather than from prevState. Bank account data is fetched in a coroutine on the injected scope
 * and reported only through the channel. Two CountingIdlingResources stay raised while the home
 * load and that fetch run.
 */
package app.credit.home

import android.content.Context
import app.home.shouldShowOverlay
import app.marketing.hasAnyTag
import app.marketing.hasTag
import com.pelsaria.mfc.Felica
import arrow.core.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import app.util.CommonUtils
import app.model.AccountType
import app.model.AnalyticsEvent
import app.model.ApiErrorCode
import app.model.NoticeCategory
import app.model.ServiceMenuType
import app.model.UsageInquiryType
import app.model.UsageTimeSpan
import app.model.isAccountDataActionable
import app.model.isAccountLinked
import app.model.isDisplayableError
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
import app.auth.state.data
import app.auth.state.effect
import app.auth.state.error
import app.auth.state.flatten
import androidx.test.espresso.idling.CountingIdlingResource
import app.home.cards.HomeCardInfoMapper
import app.home.cards.SafeSettingCircleProgressStatus

/**
 * Holds the home screen state and turns each CreditHomeEvent into state updates built from the
 * injected repositories. Events that need data copy the stored state rather than build a fresh
 * one. Navigation, dialogs and errors go out as CreditHomeAction messages on the channel passed to
 * process.
 */
class CreditUserHomeStateProcessor(
    private val context: Context?,
    private val searchIndex: SearchIndex,
    val pageSession: PageSession,
    private val reportDownloader: ReportDownloader,
    val preferenceStore: PreferenceStore,
    val homeScreenIdlingResource: CountingIdlingResource,
    private val homeBankAccountViewIdlingResource: CountingIdlingResource,
    private val noticeRepository: InventoryService,
    val apiClient: ChatClient,
    private val eligibilityChecker: ContactBook,
    private val noticeIconHandler: EventSink,
    private val balanceRefresher: BillingGateway,
    private val scope: CoroutineScope,
) : CreditHomeStore {

    /**
     * Only this processor replaces state, either through transformState or internally.
     */
    override var state: CreditHomeState = CreditHomeState()
        private set

    /**
     * Stores the given state and returns it unchanged. The loaders below copy from the stored
     * state, so a value reaches later steps only once it has been stored here.
     */
    override fun transformState(state: CreditHomeState): CreditHomeState {
        this.state = state
        return state
    }

    /**
     * Most branches read the stored state, but MobilePaymentGuideDismissed and SwitchTab copy
     * prevState. Events not listed produce an empty flow, so they leave the state unchanged and
     * send no action.
     */
    override suspend fun process(
        prevState: CreditHomeState,
        effectChannel: Channel<CreditHomeAction>,
        event: CreditHomeEvent,
    ): Flow<CreditHomeState> = when (event) {
        is CreditHomeEvent.Initialize ->
            effect(
                {
                    // The counter is raised before the first step and lowered in onComplete, so
                    // the home screen counts as busy until the whole Initialize chain has ended.
                    homeScreenIdlingResource.increment()
                    // The login must be loaded first, because updateBankAccount decides from
                    // state.loginAuthInfo whether to fetch at all.
                    loadLoginAuth()
                },
                { updateBankAccount(event, effectChannel) },
                { effectChannel.send(CreditHomeAction.EventCompleted(event)) },
                onComplete = { homeScreenIdlingResource.decrement() },
            )
        is CreditHomeEvent.ReloadBankAccountData ->
            reloadBankAccountData(event, effectChannel)
        is CreditHomeEvent.SetBankAccountError ->
            flowOf(
                state.copy(
                    isAccountDataReLoading = false,
                    accountData = Resource.Failure(event.appError),
                )
            )
        is CreditHomeEvent.RefreshBankAccount ->
            refreshBankAccount()
        is CreditHomeEvent.DisplayReload ->
            displayReload(event, effectChannel)
        is CreditHomeEvent.NoticeIconClicked -> {
            // Home layout 0 is pattern A; every other layout is pattern B
            if (state.tabIndex == 0) {
                // tabIndex is 0 or null after loadLoginAuth, and null fails this test. A loan
                // login therefore logs HOME_B_NOTICE_ICON.
                noticeIconHandler.acceptStatus(AnalyticsEvent.HOME_A_NOTICE_ICON)
            } else {
                noticeIconHandler.acceptStatus(AnalyticsEvent.HOME_B_NOTICE_ICON)
            }
            // Taking the state once means the copy and hasUnreadNotice work on the same snapshot.
            val current = state
            flowOf(
                current.copy(
                    alreadyOpenedNotificationList = true,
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
            // Works as a toggle: an open dialog is closed at once without a network call, while a
            // closed one first needs the notices loaded.
            val current = state
            if (current.isNoticeDialogShown) {
                flowOf(current.copy(isNoticeDialogShown = false))
            } else {
                // EventCompleted is sent only in onSuccess, so a failed notice load completes the
                // event without that action. loadNotices itself does not set isNoticeDialogShown.
                effect(
                    task = { loadNotices() },
                    onSuccess = { effectChannel.send(CreditHomeAction.EventCompleted(event)) },
                )
            }
        }
        is CreditHomeEvent.PointCardClicked ->
            if (hasTag(state.loginAuthInfo, ServiceMenuType.POINT_NOT_OKI_DOKI)) {
                // Only logins tagged POINT_NOT_OKI_DOKI load the point data here. Inside those
                // loaders either point tag lets the repository call go ahead.
                effect(
                    { loadPointStatus() },
                    { loadPointBalance() },
                    { effectChannel.send(CreditHomeAction.EventCompleted(event)) },
                )
            } else {
                // This flow emits no state. It only sends ShowPointGuide, so the screen state
                // stays as it is.
                flow<CreditHomeState> { effectChannel.send(CreditHomeAction.ShowPointGuide) }
            }
        is CreditHomeEvent.SettingMenuClicked ->
            flow {
                // The action goes out before the current state is emitted, and the state itself is
                // not changed.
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
            flowOf(prevState.copy(isOverlayDisplayed = false))
        is CreditHomeEvent.Resume ->
            flow { emit(state) }
        is CreditHomeEvent.Start ->
            flow {
                homeScreenIdlingResource.increment()
                // InitialDisplayLoad2 is built with this processor and invoked with the flow
                // collector, so it can emit states from within this flow.
                InitialDisplayLoad2(this@CreditUserHomeStateProcessor, effectChannel, event)(this)
                homeScreenIdlingResource.decrement()
            }
                // A failed load emits nothing more and releases the idling resource.
                .catch { InitialLoadSuspend(this@CreditUserHomeStateProcessor)(this, it) }
        is CreditHomeEvent.SwitchTab ->
            flow {
                // The new tab index is emitted first, so the tab switches before the safety data
                // arrives in a second emission.
                emit(prevState.copy(tabIndex = event.index))
                // The safety tab (index 1) loads its data when it opens.
                if (event.index == 1) emit(loadSafetyTab())
            }
        is CreditHomeEvent.ResetTabImmediately ->
            flowOf(state.copy(willResetTab = event.willReset))
        is CreditHomeEvent.OpenTopicItem ->
            flow { OpenTopicItemSuspend(this@CreditUserHomeStateProcessor, event)(this) }
        is CreditHomeEvent.SwitchCardRestriction ->
            flow {
                // Both restriction helpers get this flow's collector, and they run in this order,
                // one after the other.
                SwitchCardRestrictionCollector(this@CreditUserHomeStateProcessor)(this)
                SwitchCardRestrictionEffect(this@CreditUserHomeStateProcessor, event)(this)
                // Unlike the two helpers above, this one is invoked with the stored state read
                // after they have run, not with the collector.
                SwitchCardRestrictionResultEffect(effectChannel, event)(state)
            }
        is CreditHomeEvent.SwitchNetShoppingRestriction ->
            flow {
                // Same collector-then-effect order as SwitchCardRestriction, but with no result
                // step afterwards.
                SwitchNetShoppingRestrictionCollector(this@CreditUserHomeStateProcessor)(this)
                SwitchNetShoppingRestrictionEffect(this@CreditUserHomeStateProcessor, event)(this)
            }
        is CreditHomeEvent.AnyEventActioned ->
            flow { event.trackActionType?.let { noticeIconHandler.acceptStatus(it) } }
        else ->
            emptyFlow()
    }

    /**
     * Shows the mobile payment guide once when FeliCa is usable for the logged-in member.
     */
    private suspend fun checkMobilePaymentGuide(
        effectChannel: Channel<CreditHomeAction>,
    ): Either<CreditHomeState, CreditHomeState> {
        // The guide is considered only when both hasContacts and isSynced return false. For
        // example, with both false and a null context, FeliCa counts as unavailable and
        // shouldShowOverlay gets false.
        val checker = eligibilityChecker
        var shouldShowGuide = false
        if (!checker.hasContacts() && !checker.isSynced()) {
            val loginAuthInfo = state.loginAuthInfo
            // Any exception from Felica.b makes FeliCa count as unavailable, and so does a null
            // context.
            val isFelicaAvailable = context?.let {
                try {
                    Felica.b(it)
                    true
                } catch (e: Exception) {
                    false
                }
            } ?: false
            shouldShowGuide = shouldShowOverlay(loginAuthInfo, isFelicaAvailable)
        }
        if (shouldShowGuide) {
            // The action is sent before the overlay flag is set in the returned state.
            effectChannel.send(CreditHomeAction.ShowMobilePaymentGuide)
            return Either.Right(state.copy(isOverlayDisplayed = true))
        }
        // Reached only when the guide was not shown; when isSynced is true, syncContacts runs
        // instead.
        if (checker.isSynced()) {
            checker.syncContacts()
        }
        // Even when nothing changes, a copy is returned in a Right.
        return Either.Right(state.copy())
    }

    private suspend fun loadUsageCardInfo(): Either<CreditHomeState, CreditHomeState> {
        // No usage card can be built without a successful latest usage, so the state is returned
        // unchanged in a Left.
        if (state.latestUsage !is Resource.Success) {
            return Either.Left(state)
        }
        delay(100L)
        // The state is read again after the delay, so the mapping sees any state stored while this
        // step waited.
        val current = state
        val summary = current.latestUsage.data
        return Either.Right(
            current.copy(usageCardInfo = summary?.let { HomeCardInfoMapper.map(it, current.loginAuthInfo) })
        )
    }

    private suspend fun updateBankAccount(
        event: CreditHomeEvent.Initialize,
        effectChannel: Channel<CreditHomeAction>,
    ): Either<CreditHomeState, CreditHomeState> {
        // With no registered account and no required setting, the account data stays empty (the
        // payment tab then shows the login's link status) and no fetch starts.
        if (!apiClient.isTyping() &&
            !state.loginAuthInfo.isAccountLinked()
        ) {
            return Either.Right(state.copy(accountData = Resource.Empty))
        }
        // getBankAccountDataAsync only launches the fetch and returns, so this step reports
        // Loading at once. The outcome arrives later as actions.
        getBankAccountDataAsync(UsageTimeSpan.SHORT_TIME, event, effectChannel)
        return Either.Right(state.copy(accountData = Resource.Loading))
    }

    private suspend fun loadPointBalance(): Either<CreditHomeState, CreditHomeState> {
        if (!hasAnyTag(
                state.loginAuthInfo,
                ServiceMenuType.POINT_OKI_DOKI,
                ServiceMenuType.POINT_NOT_OKI_DOKI,
            )
        ) {
            // Logins without either point tag store Success(null) and skip the repository call.
            return Either.Right(state.copy(courtesyStatus = Resource.Success(null)))
        }
        val result = searchIndex.getCourtesyStatus()
        return if (result is Resource.Success) {
            Either.Right(state.copy(courtesyStatus = result))
        } else {
            Either.Left(state.copy(courtesyStatus = result))
        }
    }

    private suspend fun loadReports(): Either<CreditHomeState, CreditHomeState> {
        // flatten turns the repository's nested result into a single Resource before it is stored.
        val result = reportDownloader.getWebFinanceMenuSettings().flatten()
        return if (result is Resource.Success) {
            Either.Right(state.copy(webFinanceMenuSettings = result))
        } else {
            Either.Left(state.copy(webFinanceMenuSettings = result))
        }
    }

    private suspend fun loadCardSummary(): Either<CreditHomeState, CreditHomeState> {
        // A failed result is stored too; only the Left or Right wrapper marks the failure.
        val result = searchIndex.getPaymentHistory()
        return if (result is Resource.Success) {
            Either.Right(state.copy(paymentHistory = result))
        } else {
            Either.Left(state.copy(paymentHistory = result))
        }
    }

    private suspend fun loadLoginAuth(): Either<CreditHomeState, CreditHomeState> {
        val loginAuthInfo = searchIndex.getSuggestionsList()
        return if (loginAuthInfo != null) {
            // Loan and the withdrawal card types have no fixed home layout
            val frameNo = loginAuthInfo.appServiceData.frameNo
            // Any other type gets layout 0; these four get null, which the notice icon logging
            // treats as layout B.
            val homeLayoutIndex = if (frameNo != AccountType.LOAN && frameNo != AccountType.WITHDRAWAL && frameNo != AccountType.DEBIT_WITHDRAWAL && frameNo != AccountType.CORPORATE_WITHDRAWAL) 0 else null
            Either.Right(state.copy(loginAuthInfo = loginAuthInfo, tabIndex = homeLayoutIndex))
        } else {
            // On a missing login the stored loginAuthInfo is cleared and tabIndex is kept, unlike
            // getLoginAuth, which keeps the state as it is.
            Either.Left(state.copy(loginAuthInfo = null))
        }
    }

    private suspend fun loadNotices(): Either<CreditHomeState, CreditHomeState> {
        val result = balanceRefresher.getNotificationInfo()
        return if (result is Resource.Success) {
            Either.Right(state.copy(notices = result))
        } else {
            Either.Left(state.copy(notices = result))
        }
    }

    private suspend fun loadPointStatus(): Either<CreditHomeState, CreditHomeState> {
        if (!hasAnyTag(
                state.loginAuthInfo,
                ServiceMenuType.POINT_OKI_DOKI,
                ServiceMenuType.POINT_NOT_OKI_DOKI,
            )
        ) {
            return Either.Right(state.copy(pointInquiry = Resource.Success(null)))
        }
        val result = preferenceStore.getPointInquiry()
        if (result is Resource.Success) {
            return Either.Right(state.copy(pointInquiry = result))
        }
        // Network errors and the listed API errors do not fail the screen
        val appError = result.error
        // For example, a Failure with no error, or one whose error is none of the four listed
        // codes and not ServiceError.Abnormal, counts as fatal. API_CLOSED does not count as
        // fatal.
        val isFatal = appError == null || (
            appError !is ServiceError.Abnormal &&
                !CommonUtils.isErrorOfType(
                    appError,
                    ApiErrorCode.API_CLOSED,
                    ApiErrorCode.INVALID_PARAMETERS,
                    ApiErrorCode.SERVICE_UNAVAILABLE,
                    ApiErrorCode.UNEXPECTED,
                )
            )
        // Both branches store the failed result in pointInquiry; only the Success or Failure
        // wrapper differs.
        return if (isFatal) {
            Either.Left(state.copy(pointInquiry = result))
        } else {
            Either.Right(state.copy(pointInquiry = result))
        }
    }

    private suspend fun loadUseLimit(): Either<CreditHomeState, CreditHomeState> {
        if (!state.isUseLimitTarget()) {
            // renewPlan still runs for members outside the use limit check, and their useLimit
            // becomes Success(null) with no inquiry.
            balanceRefresher.renewPlan()
            return Either.Right(state.copy(useLimit = Resource.Success(null)))
        }
        val result = apiClient.fetchUsage(UsageInquiryType.USE_LIMIT)
        // A failed inquiry skips renewPlan. The circle progress is still updated from result.data,
        // which may be null.
        if (result !is Resource.Success) {
            val current = state
            return Either.Left(
                current.copy(
                    useLimit = result,
                    circleProgressStatus = current.circleProgressStatus.update(result.data),
                )
            )
        }
        balanceRefresher.renewPlan()
        val current = state
        return Either.Right(
            current.copy(
                useLimit = result,
                circleProgressStatus = current.circleProgressStatus.update(result.data),
            )
        )
    }

    private suspend fun loadUsageSummary(): Either<CreditHomeState, CreditHomeState> {
        val result = searchIndex.getLatestUsage().flatten()
        return if (result is Resource.Success) {
            // Clearing usageCardInfo drops the card built from the old usage until
            // UsageRefreshRequested maps it again.
            Either.Right(state.copy(latestUsage = result, usageCardInfo = null))
        } else {
            // A failed usage summary still returns Right. It stores the failure and resets
            // useLimit to Success(null).
            Either.Right(state.copy(latestUsage = result, useLimit = Resource.Success(null)))
        }
    }

    suspend fun displayReload(
        event: CreditHomeEvent.DisplayReload,
        effectChannel: Channel<CreditHomeAction>,
    ): Flow<CreditHomeState> {
        // All three conditions must hold; otherwise the returned flow emits nothing and the state
        // stays as it is.
        val shouldReload = isAccountDataActionable(state.accountData) &&
            apiClient.isTyping() &&
            state.isBankAccountReloadable()
        return if (shouldReload) {
            // The DisplayReload timeout type is passed on unchanged to a new ReloadBankAccountData
            // event.
            reloadBankAccountData(CreditHomeEvent.ReloadBankAccountData(event.timeOutType), effectChannel)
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
        // Raised here and lowered inside the coroutine after the outcome is sent, so the view
        // counts as busy until the result has been reported.
        homeBankAccountViewIdlingResource.increment()
        apiClient.setPresence(false)
        scope.launch {
            // The result is not stored in state here; a Failure sends the bank account error, and
            // any other result sends Dismiss.
            when (val result = apiClient.getAccountDataInquiry(accountType)) {
                is Resource.Failure -> {
                    effectChannel.send(CreditHomeAction.ShowBankAccountError(result.error))
                    // ShowErrorDialog carries the triggering event along with the error, and it is
                    // sent only for errors that isDisplayableError accepts.
                    if (isDisplayableError(result.error)) {
                        effectChannel.send(CreditHomeAction.ShowErrorDialog(result.error, event))
                    }
                }
                else -> effectChannel.send(CreditHomeAction.Dismiss)
            }
            homeBankAccountViewIdlingResource.decrement()
        }
    }

    fun reloadBankAccountData(
        event: CreditHomeEvent.ReloadBankAccountData,
        effectChannel: Channel<CreditHomeAction>,
    ): Flow<CreditHomeState> =
        effect(
            { emit(state.copy(isAccountDataReLoading = true)) },
            { getBankAccountDataAsync(event.timeOutType, event, effectChannel) },
        )

    suspend fun refreshBankAccount(): Flow<CreditHomeState> {
        val bankAccount = apiClient.getPresence()
        // When getPresence returns null, only the reloading flag is cleared and the earlier
        // accountData stays in place.
        val newState = if (bankAccount == null) {
            state.copy(isAccountDataReLoading = false)
        } else {
            state.copy(isAccountDataReLoading = false, accountData = Resource.Success(bankAccount))
        }
        return flowOf(newState)
    }

    /**
     * The safety tab's data: the security level behind its status circle and the card
     * restriction settings behind its switches.
     */
    private suspend fun loadSafetyTab(): CreditHomeState {
        val securityLevel = apiClient.getSecurityLevel()
        val setting = apiClient.getSafetySetting(NoticeCategory.USE_LIMIT)
        return state.copy(
            securityLevelData = securityLevel,
            safetySettingCircleState = securityLevel.data?.let { level ->
                state.loginAuthInfo?.let { SafeSettingCircleProgressStatus.fromStatuses(level, it) }
            },
            safetySetting = setting,
            homeBSafeSetCardInfoForLoading = state.homeBSafeSetCardInfoForLoading.copyWith(setting.data),
        )
    }

    /*
     * The home's sections, loaded one after another on Start by InitialDisplayLoad2; each stores its
     * result, a failure included, and the chain goes on.
     */

    /**
     * Without a logged-in card nothing else is loaded; the tab stays as it is.
     */
    suspend fun getLoginAuth(): Either<CreditHomeState, CreditHomeState> {
        // Unlike loadLoginAuth, this neither clears the login nor changes tabIndex.
        val loginAuthInfo = searchIndex.getSuggestionsList() ?: return Either.Left(state)
        return Either.Right(state.copy(loginAuthInfo = loginAuthInfo))
    }

    /**
     * Like the getters that follow, this returns Right even on failure, and the stored Resource
     * carries the error.
     */
    suspend fun getPaymentHistory(): Either<CreditHomeState, CreditHomeState> =
        Either.Right(state.copy(paymentHistory = searchIndex.getPaymentHistory()))

    suspend fun getTopics(): Either<CreditHomeState, CreditHomeState> =
        Either.Right(state.copy(topics = pageSession.getEntries().sortedWith(DescendingByFieldComparator<Unit>())))

    suspend fun getFinanceMenuSettings(): Either<CreditHomeState, CreditHomeState> =
        Either.Right(state.copy(webFinanceMenuSettings = reportDownloader.getWebFinanceMenuSettings().flatten()))

    suspend fun getPointInquiry(): Either<CreditHomeState, CreditHomeState> =
        Either.Right(state.copy(pointInquiry = preferenceStore.getPointInquiry()))

    suspend fun getCourtesyStatus(): Either<CreditHomeState, CreditHomeState> =
        Either.Right(state.copy(courtesyStatus = searchIndex.getCourtesyStatus()))

    suspend fun getLatestUsage(): Either<CreditHomeState, CreditHomeState> =
        Either.Right(state.copy(latestUsage = searchIndex.getLatestUsage().flatten()))

    /**
     * Loads the payment account data the payment tab shows; a failed inquiry gets its own error,
     * apart from the section errors.
     */
    suspend fun handleBankAccountEvent(effectChannel: Channel<CreditHomeAction>): Either<CreditHomeState, CreditHomeState> {
        // Uses the GENERALLY time span, while the Initialize path fetches with SHORT_TIME.
        val accountData = apiClient.getAccountDataInquiry(UsageTimeSpan.GENERALLY).flatten()
        // The error is sent as an action, and the state still takes the failed data in a Right.
        accountData.error?.let { effectChannel.send(CreditHomeAction.ShowBankAccountError(it)) }
        return Either.Right(state.copy(accountData = accountData))
    }

    /**
     * Reports the first failed section (and a point inquiry error that counts) as an error dialog
     * that retries [event].
     */
    suspend fun handleCardEvent(
        event: CreditHomeEvent.Start,
        effectChannel: Channel<CreditHomeAction>,
    ): Either<CreditHomeState, CreditHomeState> {
        // PaymentReportStateProcessor is invoked on the stored state, and the Right that follows
        // carries the state read after it has run.
        PaymentReportStateProcessor(effectChannel, event)(state)
        return Either.Right(state)
    }
}
