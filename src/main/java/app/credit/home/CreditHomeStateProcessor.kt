package app.credit.home

import androidx.test.espresso.idling.CountingIdlingResource as IdlingResource
import app.auth.state.Resource
import app.auth.state.flatten
import app.home.cards.SafeSettingCircleProgressStatus
import app.model.NoticeCategory
import app.model.UsageTimeSpan
import arrow.core.Either as StateUpdate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import repository.ChatClient
import repository.EventSink
import repository.OrderSession
import repository.PageSession
import repository.PreferenceStore
import repository.ReportDownloader
import repository.SearchIndex

/**
 * The credit home's processor: keeps the current state, loads the home's sections one after
 * another on Start ([InitialDisplayLoad2]) and answers the tab (the safety tab loads its data),
 * topic, restriction, tracking and bank account events. [pageSession] gives the topics; without
 * one the home shows none.
 */
class CreditHomeStateProcessor(
    private val searchIndex: SearchIndex,
    private val orderSession: OrderSession,
    private val reportDownloader: ReportDownloader,
    val preferenceStore: PreferenceStore,
    val chatClient: ChatClient,
    private val eventSink: EventSink,
    val pageSession: PageSession?,
    val homeScreenIdlingResource: IdlingResource,
) : CreditHomeStore {

    override var state: CreditHomeState = CreditHomeState()
        private set

    /**
     * Every published state passes here, so the sections loaded next read it as [state].
     */
    override fun transformState(state: CreditHomeState): CreditHomeState {
        this.state = state
        return state
    }

    override suspend fun process(
        state: CreditHomeState,
        actionFlow: Channel<CreditHomeAction>,
        event: CreditHomeEvent,
    ): Flow<CreditHomeState> = when (event) {
        is CreditHomeEvent.Start -> flow {
            homeScreenIdlingResource.increment()
            InitialDisplayLoad2(this@CreditHomeStateProcessor, actionFlow, event)(this)
            homeScreenIdlingResource.decrement()
        }
            // A failed load emits nothing more and releases the idling resource.
            .catch { InitialLoadSuspend(this@CreditHomeStateProcessor)(this, it) }

        is CreditHomeEvent.SwitchTab -> flow {
            emit(state.copy(tabIndex = event.index))
            if (event.index == 1) emit(loadSafetyTab())
        }

        is CreditHomeEvent.ResetTabImmediately -> flowOf(this.state.copy(willResetTab = event.willReset))

        is CreditHomeEvent.OpenTopicItem -> flow { OpenTopicItemSuspend(this@CreditHomeStateProcessor, event)(this) }

        is CreditHomeEvent.SwitchCardRestriction -> flow {
            SwitchCardRestrictionCollector(this@CreditHomeStateProcessor)(this)
            SwitchCardRestrictionEffect(this@CreditHomeStateProcessor, event)(this)
            SwitchCardRestrictionResultEffect(actionFlow, event)(this@CreditHomeStateProcessor.state)
        }

        is CreditHomeEvent.SwitchNetShoppingRestriction -> flow {
            SwitchNetShoppingRestrictionCollector(this@CreditHomeStateProcessor)(this)
            SwitchNetShoppingRestrictionEffect(this@CreditHomeStateProcessor, event)(this)
        }

        is CreditHomeEvent.AnyEventActioned -> flow {
            event.trackActionType?.let { eventSink.acceptStatus(it) }
        }

        is CreditHomeEvent.ReloadBankAccountData -> reloadBankAccountData(event.timeOutType, actionFlow)

        is CreditHomeEvent.DisplayReload -> reloadBankAccountData(event.timeOutType, actionFlow)

        is CreditHomeEvent.SetBankAccountError -> flow {
            actionFlow.send(CreditHomeAction.ShowBankAccountError(event.appError))
        }

        else -> emptyFlow()
    }

    /**
     * The reloading flag is shown while the account data is fetched again.
     */
    private fun reloadBankAccountData(
        timeOutType: UsageTimeSpan,
        actionFlow: Channel<CreditHomeAction>,
    ): Flow<CreditHomeState> = flow {
        emit(state.copy(isAccountDataReLoading = true))
        val accountData = loadAccountData(timeOutType, actionFlow)
        emit(state.copy(isAccountDataReLoading = false, accountData = accountData))
    }

    private suspend fun loadAccountData(
        timeOutType: UsageTimeSpan,
        actionFlow: Channel<CreditHomeAction>,
    ): Resource<app.model.AccountDataInquiry2> {
        val accountData = chatClient.getAccountDataInquiry(timeOutType).flatten()
        // A failed account inquiry gets its own error, apart from the section errors.
        accountData.getError()?.let { actionFlow.send(CreditHomeAction.ShowBankAccountError(it)) }
        return accountData
    }

    /**
     * The safety tab's data: the security level behind its status circle and the card
     * restriction settings behind its switches.
     */
    private suspend fun loadSafetyTab(): CreditHomeState {
        val securityLevel = chatClient.getSecurityLevel()
        val setting = chatClient.getSafetySetting(NoticeCategory.USE_LIMIT)
        return state.copy(
            securityLevelData = securityLevel,
            safetySettingCircleState = securityLevel.getOrNull()?.let { level ->
                state.loginAuthInfo?.let { SafeSettingCircleProgressStatus.fromStatuses(level, it) }
            },
            safetySetting = setting,
            homeBSafeSetCardInfoForLoading = state.homeBSafeSetCardInfoForLoading.copyWith(setting.getOrNull()),
        )
    }

    /**
     * Without a logged-in card nothing else is loaded.
     */
    suspend fun getLoginAuth(): StateUpdate<CreditHomeState, CreditHomeState> {
        val loginAuth = orderSession.getCurrentQuote() ?: return StateUpdate.Left(state)
        return StateUpdate.Right(state.copy(loginAuthInfo = loginAuth))
    }

    suspend fun getPaymentHistory(): StateUpdate<CreditHomeState, CreditHomeState> =
        StateUpdate.Right(state.copy(paymentHistory = searchIndex.getPaymentHistory()))

    suspend fun getTopics(): StateUpdate<CreditHomeState, CreditHomeState> =
        StateUpdate.Right(state.copy(topics = pageSession?.getEntries().orEmpty().sortedWith(DescendingByFieldComparator<Unit>())))

    suspend fun getFinanceMenuSettings(): StateUpdate<CreditHomeState, CreditHomeState> =
        StateUpdate.Right(state.copy(webFinanceMenuSettings = reportDownloader.getWebFinanceMenuSettings().flatten()))

    suspend fun getPointInquiry(): StateUpdate<CreditHomeState, CreditHomeState> =
        StateUpdate.Right(state.copy(pointInquiry = preferenceStore.getPointInquiry()))

    suspend fun getCourtesyStatus(): StateUpdate<CreditHomeState, CreditHomeState> =
        StateUpdate.Right(state.copy(courtesyStatus = searchIndex.getCourtesyStatus()))

    suspend fun getLatestUsage(): StateUpdate<CreditHomeState, CreditHomeState> =
        StateUpdate.Right(state.copy(latestUsage = searchIndex.getLatestUsage().flatten()))

    /**
     * Loads the payment account data the payment tab shows.
     */
    suspend fun handleBankAccountEvent(actionFlow: Channel<CreditHomeAction>): StateUpdate<CreditHomeState, CreditHomeState> =
        StateUpdate.Right(state.copy(accountData = loadAccountData(UsageTimeSpan.GENERALLY, actionFlow)))

    /**
     * Reports the first failed section (and a point inquiry error that counts) as an error dialog
     * that retries [updateSink].
     */
    suspend fun handleCardEvent(
        updateSink: CreditHomeEvent.Start,
        actionFlow: Channel<CreditHomeAction>,
    ): StateUpdate<CreditHomeState, CreditHomeState> {
        PaymentReportStateProcessor(actionFlow, updateSink)(state)
        return StateUpdate.Right(state)
    }
}
