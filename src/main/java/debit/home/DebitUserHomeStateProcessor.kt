/*
 * Turns home-screen events into flows of HomeState for the debit user's home screen, and sends
 * one-off UI actions such as dialogs and overlays through a shared effect channel. process picks a
 * branch per event; most branches build the next state by copying the processor's own `state`
 * field, which only transformState updates. The load helpers return Either, with Right for usable
 * results and Left for failures, and callers flatten it with merge() so both sides still emit a
 * state. Bank account data is fetched in a coroutine on the injected scope, so its result reaches
 * the UI as effects, not as emitted states.
 */
package debit.home

import android.content.Context
import app.marketing.hasAnyTag
import app.marketing.hasTag
import app.home.shouldShowOverlay
import com.pelsaria.mfc.Felica
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.auth.state.flowWithCallbacks
import app.model.AnalyticsEvent
import app.model.ApiErrorCode
import app.model.DebitOverdraftHistory
import app.model.ServiceMenuType
import app.model.UsageTimeSpan
import app.model.isAccountDataActionable
import app.model.isAccountLinked
import app.model.isDisplayableError
import app.util.CommonUtils
import androidx.test.espresso.idling.CountingIdlingResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import arrow.core.Either
import arrow.core.merge
import repository.BillingGateway
import repository.ChatClient
import repository.ContactBook
import repository.EventSink
import repository.InventoryService
import repository.PageSession
import repository.PreferenceStore
import repository.SearchIndex

/**
 * Several CountingIdlingResource instances are injected so that instrumented tests can wait while
 * screen loads and background bank-account fetches are in progress.
 */
class DebitUserHomeStateProcessor(
    private val context: Context,
    val debitRepository: SearchIndex,
    val userSettingsRepository: PageSession,
    private val bankAccountRepository: PreferenceStore,
    val cardRepository: InventoryService,
    val actionRunner: ChatClient,
    val debitScreenIdlingResource: CountingIdlingResource,
    private val homeBankAccountViewIdlingResource: CountingIdlingResource,
    val bSettingStatusCircleIdlingResource: CountingIdlingResource,
    private val eligibilityChecker: ContactBook,
    private val noticeIconController: EventSink,
    val debitStatusRepository: BillingGateway,
    private val scope: CoroutineScope
) : HomeProcessor {

    /**
     * Only transformState writes this field. Every branch of process except Dismissed copies this
     * value, not the mviState argument, so transformState must run with the latest state before
     * the next event is processed.
     */
    override var state = HomeState()
        private set

    override fun transformState(state: HomeState): HomeState {
        this.state = state
        return state
    }

    override suspend fun process(
        mviState: HomeState,
        effectChannel: Channel<HomeEffect>,
        event: HomeEvent
    ): Flow<HomeState> {
        return when (event) {
            is HomeEvent.Initialize -> flow {
                // The counter goes up before any loading starts. The `catch { }` below discards
                // any exception from the load steps, and onCompletion still runs the continuation
                // whether loading finished or failed.
                debitScreenIdlingResource.increment()
                initialDisplayLoadSteps(this@DebitUserHomeStateProcessor, effectChannel, event, this)
                InitialDisplayLoadJob(effectChannel, event).run(state)
            }
                .catch { }
                .onCompletion { initialDisplayLoadContinuation(this@DebitUserHomeStateProcessor) }

            is HomeEvent.Refresh -> {
                // Tab index 0 reports the A notice icon event, and every other index reports the B
                // one.
                if (this.state.tabIndex == 0) {
                    this.noticeIconController.acceptStatus(AnalyticsEvent.HOME_A_NOTICE_ICON)
                } else {
                    this.noticeIconController.acceptStatus(AnalyticsEvent.HOME_B_NOTICE_ICON)
                }
                // Setting willResetTab when the first tab is showing makes the next ResetTab only
                // clear the flag and skip its reload.
                flowOf(this.state.copy(
                    alreadyOpenedNotificationList = true,
                    willResetTab = this.state.isFirstTab
                ))
            }

            is HomeEvent.Retry -> flowWithCallbacks(
                onStart = { emit(loadOverDraftInfo().merge()) },
                uploadData = { emit(loadDebitLimit().merge()) },
                onCompletion = { error -> error?.let { effectChannel.send(HomeEffect.ShowErrorDialog(CommonUtils.toServiceError(it), event)) } }
            )

            is HomeEvent.DisplayBankInquiryRetry -> flowWithCallbacks(
                onStart = { emit(loadCourtesyStatus().merge()) },
                uploadData = { emit(loadPointStatus().merge()) },
                onCompletion = { error -> error?.let { effectChannel.send(HomeEffect.ShowErrorDialog(CommonUtils.toServiceError(it), event)) } }
            )

            is HomeEvent.Open -> flow { emit(state) }

            is HomeEvent.CheckOverlay -> flowWithCallbacks(
                uploadData = { emit(checkFelicaAvailability(effectChannel).merge()) }
            )

            is HomeEvent.PointClicked -> {
                // Point and courtesy loads run only for users with the POINT_NOT_OKI_DOKI tag. Any
                // other user gets an Idle effect and no new state.
                if (hasTag(this.state.loginAuth, ServiceMenuType.POINT_NOT_OKI_DOKI)) {
                    flowWithCallbacks(
                        onStart = { emit(loadPointStatus().merge()) },
                        uploadData = { emit(loadCourtesyStatus().merge()) },
                        onCompletion = { error -> error?.let { effectChannel.send(HomeEffect.ShowErrorDialog(CommonUtils.toServiceError(it), event)) } }
                    )
                } else {
                    flow<HomeState> { effectChannel.send(HomeEffect.Idle) }
                }
            }

            is HomeEvent.SwitchTab -> flow { switchTab(this@DebitUserHomeStateProcessor, event.index, effectChannel) }

            is HomeEvent.ReloadBankAccountData ->
                this.reloadBankAccountData(event, effectChannel)

            is HomeEvent.SetBankAccountError ->
                flowOf(this.state.copy(isAccountDataReLoading = false, accountData = Resource.Failure(event.appError)))

            is HomeEvent.Resume ->
                this.loadCachedAccountData()

            is HomeEvent.DisplayReload ->
                this.displayReload(event, effectChannel)

            // This is the only branch that builds its result from the mviState argument rather
            // than the stored state.
            HomeEvent.Dismissed ->
                flowOf(mviState.copy(isOverlayDisplayed = false))

            is HomeEvent.AnyEventActioned -> {
                // A null trackActionType reports nothing. In every case the returned flow emits no
                // state.
                event.trackActionType?.let { this.noticeIconController.acceptStatus(it) }
                flow<HomeState> { }
            }

            is HomeEvent.Confirm -> flowWithCallbacks(
                uploadData = { emit(state) }
            )

            is HomeEvent.ResetTab -> {
                // This consumes the one-shot flag set by Refresh. Example: a Refresh on the first
                // tab sets the flag, so the next ResetTab only clears it, and the ResetTab after
                // that shows the reloading flag and runs the overlay check.
                if (this.state.willResetTab) {
                    flowOf(this.state.copy(willResetTab = false))
                } else {
                    flowWithCallbacks(
                        onStart = { emit(state.copy(isAccountDataReLoading = true)) },
                        uploadData = { emit(checkFelicaAvailability(effectChannel).merge()) }
                    )
                }
            }

            is HomeEvent.ResetTabImmediately -> flow { resetTabImmediately(this@DebitUserHomeStateProcessor, event, this) }

            is HomeEvent.Start -> flow {
                handleHomeBSupportTabStart(this@DebitUserHomeStateProcessor)
                handleHomeBSupportTabStartFlow(this@DebitUserHomeStateProcessor, effectChannel, event)
            }

            is HomeEvent.OpenTopicItem -> flow { openTopicItemContinuation(this@DebitUserHomeStateProcessor, event) }

            // The continuation object is built with the processor and the effect channel, and then
            // invoked inside the flow.
            HomeEvent.Tap -> flow { with(DorleRixTappedContinuation(this@DebitUserHomeStateProcessor, effectChannel)) { invoke() } }

            // The state step runs first, then the update step, then the collecting step with the
            // current state, in that order.
            HomeEvent.DebitPaymentInfoClick -> flow {
                with(PaymentItemClickedState(this@DebitUserHomeStateProcessor)) { invoke() }
                with(PaymentItemClickedUpdate(this@DebitUserHomeStateProcessor)) { invoke() }
                paymentItemClickFlow(this@DebitUserHomeStateProcessor, effectChannel, event, state)
            }

            HomeEvent.OverdraftPaymentClick -> flow {
                with(OverdraftItemClickedState(this@DebitUserHomeStateProcessor)) { invoke() }
                with(OverdraftItemClickedUpdate(this@DebitUserHomeStateProcessor)) { invoke() }
                OverdraftItemClickedCollect(this@DebitUserHomeStateProcessor, effectChannel, event)(state)
            }
        }
    }

    /**
     * A reload starts only when all three checks pass: the account data is actionable, isTyping()
     * returns true, and the state has content. Otherwise the flow emits an unchanged copy of the
     * state. The event's timeOutType is passed on to the reload.
     */
    private suspend fun displayReload(timeOut: HomeEvent.DisplayReload, effectChannel: Channel<HomeEffect>): Flow<HomeState> {
        var accountLinked = false
        if (isAccountDataActionable(state.accountData)) {
            val hasBankAccount = this.actionRunner.isTyping()
            if (hasBankAccount && this.state.hasContent()) {
                accountLinked = true
            }
        }
        return if (accountLinked) {
            val reloadAction = HomeEvent.ReloadBankAccountData(timeOut.timeOutType)
            this.reloadBankAccountData(reloadAction, effectChannel)
        } else {
            flowOf(state.copy())
        }
    }

    /**
     * This returns as soon as the coroutine is launched, so callers cannot wait for the fetch. Its
     * outcome shows up only as effects.
     */
    private suspend fun getBankAccountDataAsync(timeOutType: UsageTimeSpan, event: HomeEvent, effectChannel: Channel<HomeEffect>) {
        this.homeBankAccountViewIdlingResource.increment()
        this.actionRunner.setPresence(false)
        // The bank account is fetched in the background; the idling resource is released when it finishes.
        this.scope.launch {
            val result = this@DebitUserHomeStateProcessor.actionRunner.getAccountDataInquiry(timeOutType)

            // Any result that is not a Failure only sends Dismiss. No account data is written into
            // state here.
            if (result !is Resource.Failure) {
                effectChannel.send(HomeEffect.Dismiss)
                this@DebitUserHomeStateProcessor.homeBankAccountViewIdlingResource.decrement()
                return@launch
            }

            val errorType = result.error
            // Every failure sends a bank account error effect. A dialog is added only when
            // isDisplayableError accepts the error.
            effectChannel.send(HomeEffect.ShowBankAccountError(errorType))

            if (isDisplayableError(errorType)) {
                effectChannel.send(HomeEffect.ShowErrorDialog(errorType, event))
            }
            this@DebitUserHomeStateProcessor.homeBankAccountViewIdlingResource.decrement()
        }
    }

    /**
     * onStart emits the reloading flag. uploadData emits nothing itself, so the flag stays set
     * until a later event clears it, such as Resume or SetBankAccountError.
     */
    private fun reloadBankAccountData(event: HomeEvent.ReloadBankAccountData, effectChannel: Channel<HomeEffect>): Flow<HomeState> {
        return flowWithCallbacks(
            onStart = {
                emit(this@DebitUserHomeStateProcessor.state.copy(isAccountDataReLoading = true))
            },
            uploadData = {
                this@DebitUserHomeStateProcessor.getBankAccountDataAsync(event.timeOutType, event, effectChannel)
            }
        )
    }

    /**
     * Both branches clear the reloading flag. A null cache keeps the existing accountData, while a
     * non-null cache replaces it with a Success.
     */
    private suspend fun loadCachedAccountData(): Flow<HomeState> {
        val cached = this.actionRunner.getPresence()
        val updated = if (cached == null) {
            state.copy(isAccountDataReLoading = false)
        } else {
            state.copy(isAccountDataReLoading = false, accountData = Resource.Success(cached))
        }
        return flowOf(updated)
    }

    /**
     * The overlay is considered only when hasContacts() and isSynced() both return false. A throw
     * from Felica.b makes felicaAvailable false, which shouldShowOverlay then weighs. Both paths
     * return Right.
     */
    suspend fun checkFelicaAvailability(effectChannel: Channel<HomeEffect>): Either<HomeState, HomeState> {
        var showOverlay = false
        if (!eligibilityChecker.hasContacts() && !eligibilityChecker.isSynced()) {
            val felicaAvailable = try {
                Felica.b(context)
                true
            } catch (e: Exception) {
                false
            }
            if (shouldShowOverlay(state.loginAuth, felicaAvailable)) {
                showOverlay = true
            }
        }
        if (showOverlay) {
            effectChannel.send(HomeEffect.ShowGooglePayOverlay)
            return Either.Right(state.copy(isOverlayDisplayed = true))
        }
        // This call is reached only when no overlay was shown.
        if (eligibilityChecker.isSynced()) {
            eligibilityChecker.syncContacts()
        }
        return Either.Right(state.copy())
    }

    /**
     * When isTyping() is false and the login is not account-linked, accountData becomes
     * Success(null) and nothing is fetched. Otherwise a SHORT_TIME fetch starts in the background
     * and accountData is set to Empty while it runs.
     */
    suspend fun checkShortTimeAvailability(event: HomeEvent.Initialize, effectChannel: Channel<HomeEffect>): Either<HomeState, HomeState> {
        val hasBankAccount = this.actionRunner.isTyping()
        if (!hasBankAccount && !state.loginAuth.isAccountLinked()) {
            return Either.Right(state.copy(accountData = Resource.Success(null)))
        }

        val shortTime = UsageTimeSpan.SHORT_TIME
        this.getBankAccountDataAsync(shortTime, event, effectChannel)
        return Either.Right(state.copy(accountData = Resource.Empty))
    }

    suspend fun loadCourtesyStatus(): Either<HomeState, HomeState> {
        // Users without either point tag get Success(null) without a repository call. Users with a
        // tag get Right only for a Success result, and any other result is stored and returned as
        // Left.
        val pointOkiDoki = hasAnyTag(state.loginAuth,
            ServiceMenuType.POINT_OKI_DOKI, ServiceMenuType.POINT_NOT_OKI_DOKI)

        return when (pointOkiDoki) {
            false -> Either.Right(state.copy(courtesyStatus = Resource.Success(null)))
            true -> {
                val result = this.debitRepository.getCourtesyStatus()
                if (result is Resource.Success) {
                    Either.Right(state.copy(courtesyStatus = result))
                } else {
                    Either.Left(state.copy(courtesyStatus = result))
                }
            }
        }
    }

    suspend fun loadLoginAuth(): Either<HomeState, HomeState> {
        val loginAuth = this.debitRepository.getSuggestionsList()

        // A null result clears loginAuth and returns Left. Tag checks elsewhere then run against a
        // null loginAuth.
        return if (loginAuth != null) {
            Either.Right(state.copy(loginAuth = loginAuth))
        } else {
            Either.Left(state.copy(loginAuth = null))
        }
    }

    suspend fun loadOverDraftInfo(): Either<HomeState, HomeState> {
        val service = ServiceMenuType.DEBIT_OVER_DRAFT

        // Without the overdraft tag, the history becomes a Success with an empty list, so nothing
        // is fetched and the result is Right.
        if (!hasTag(state.loginAuth, service)) {
            return Either.Right(this.state.copy(overdraftHistory = Resource.Success(DebitOverdraftHistory(emptyList()))))
        } else {
            val result = this.debitRepository.getDebitOverdraftHistory()

            return if (result is Resource.Success) {
                Either.Right(state.copy(overdraftHistory = result))
            } else {
                Either.Left(state.copy(overdraftHistory = result))
            }
        }
    }

    suspend fun loadDebitLimit(): Either<HomeState, HomeState> {
        val result = this.debitRepository.getDebitPaymentHistory()

        // No tag check is made here, so the payment history is always requested.
        return if (result is Resource.Success) {
            Either.Right(state.copy(paymentHistory = result))
        } else {
            Either.Left(state.copy(paymentHistory = result))
        }
    }

    /**
     * This always returns Right. It has no failure branch.
     */
    suspend fun getTopics(): Either<HomeState, HomeState> =
        Either.Right(state.copy(topics = userSettingsRepository.getEntries()))

    suspend fun loadPointStatus(): Either<HomeState, HomeState> {
        val pointOkiDoki = hasAnyTag(state.loginAuth,
            ServiceMenuType.POINT_OKI_DOKI, ServiceMenuType.POINT_NOT_OKI_DOKI)

        when (pointOkiDoki) {
            false -> return Either.Right(this.state.copy(pointInquiry = Resource.Success(null)))
            true -> {}
        }

        val result = this.bankAccountRepository.getPointInquiry()

        if (result is Resource.Success) {
            return Either.Right(state.copy(pointInquiry = result))
        }

        // Errors other than the listed service-side ones are reported as failures.
        val appError = result.getError()
        // When the result carries no error, it counts as a failure. Example: an error with code
        // SERVICE_UNAVAILABLE, or a ServiceError.Abnormal, returns Right while still storing the
        // non-success result. Any other error returns Left.
        val isFailure = if (appError != null) {
            appError !is ServiceError.Abnormal && !CommonUtils.isErrorOfType(appError,
                ApiErrorCode.API_CLOSED, ApiErrorCode.INVALID_PARAMETERS,
                ApiErrorCode.SERVICE_UNAVAILABLE, ApiErrorCode.UNEXPECTED)
        } else {
            true
        }

        return if (isFailure) {
            Either.Left(state.copy(pointInquiry = result))
        } else {
            Either.Right(state.copy(pointInquiry = result))
        }
    }
}
