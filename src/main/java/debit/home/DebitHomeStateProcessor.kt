package debit.home

import androidx.test.espresso.idling.CountingIdlingResource as IdlingResource
import app.auth.state.Resource
import app.auth.state.flatten
import app.home.cards.SafeSettingCircleProgressStatus
import app.model.UsageTimeSpan
import app.model.isAccountLinked
import arrow.core.Either as StateUpdate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import repository.ChatClient
import repository.EventSink
import repository.OrderSession
import repository.PageSession
import repository.PreferenceStore
import repository.SearchIndex

/**
 * The debit home's processor: keeps the current state, loads the home's sections one after
 * another on Initialize ([initialDisplayLoadSteps]) and answers the tab, topic, tracking and bank
 * account events. [pageSession] gives the topics; without one the home shows none.
 */
class DebitHomeStateProcessor(
    private val searchIndex: SearchIndex,
    private val orderSession: OrderSession,
    private val preferenceStore: PreferenceStore,
    private val chatClient: ChatClient,
    private val eventSink: EventSink,
    private val pageSession: PageSession?,
    val debitScreenIdlingResource: IdlingResource,
) : HomeProcessor {

    override var state: HomeState = HomeState()
        private set

    /**
     * Every published state passes here, so the sections loaded next read it as [state].
     */
    override fun transformState(state: HomeState): HomeState {
        this.state = state
        return state
    }

    override suspend fun process(
        state: HomeState,
        actionFlow: Channel<HomeEffect>,
        event: HomeEvent,
    ): Flow<HomeState> = when (event) {
        is HomeEvent.Initialize -> flow {
            debitScreenIdlingResource.increment()
            initialDisplayLoadSteps(this@DebitHomeStateProcessor, actionFlow, event, this)
        }
            // A failed load emits nothing more; the idling resource is released either way.
            .catch { }
            .onCompletion { initialDisplayLoadContinuation(this@DebitHomeStateProcessor) }

        is HomeEvent.SwitchTab -> flowOf(this.state.copy(tabIndex = event.index))

        is HomeEvent.ResetTabImmediately -> flowOf(this.state.copy(willResetTab = event.willReset))

        is HomeEvent.OpenTopicItem -> flow {
            pageSession?.removeItem(event.id)
            pageSession?.removeAttribute(event.id)
            val current = this@DebitHomeStateProcessor.state
            emit(current.copy(topics = current.topics.map { if (it.id == event.id) it.copy(isDeleted = true) else it }))
        }

        is HomeEvent.AnyEventActioned -> flow {
            event.trackActionType?.let { eventSink.acceptStatus(it) }
        }

        is HomeEvent.ReloadBankAccountData -> reloadBankAccountData(event.timeOutType, actionFlow)

        is HomeEvent.DisplayReload -> reloadBankAccountData(event.timeOutType, actionFlow)

        is HomeEvent.SetBankAccountError -> flow {
            actionFlow.send(HomeEffect.ShowBankAccountError(event.appError))
        }

        // The safety tab's start: the security level is cleared, fetched again and turned into the
        // safety-setting circle; a failure shows the error dialog of the start event.
        is HomeEvent.Start -> flow {
            emit(this@DebitHomeStateProcessor.state.copy(securityLevelData = Resource.Empty))
            val securityLevel = chatClient.getSecurityLevel()
            val current = this@DebitHomeStateProcessor.state
            emit(current.copy(
                securityLevelData = securityLevel,
                safetySettingCircleState = securityLevel.getData()?.let { info ->
                    current.loginAuth?.let { SafeSettingCircleProgressStatus.fromStatuses(info, it) }
                },
            ))
            securityLevel.getError()?.let { actionFlow.send(HomeEffect.ShowErrorDialog(it, event)) }
        }

        else -> emptyFlow()
    }

    /**
     * The reloading flag is shown while the account data is fetched again.
     */
    private fun reloadBankAccountData(
        timeOutType: UsageTimeSpan,
        actionFlow: Channel<HomeEffect>,
    ): Flow<HomeState> = flow {
        emit(state.copy(isAccountDataReLoading = true))
        val accountData = loadAccountData(timeOutType, actionFlow)
        emit(state.copy(isAccountDataReLoading = false, accountData = accountData))
    }

    private suspend fun loadAccountData(
        timeOutType: UsageTimeSpan,
        actionFlow: Channel<HomeEffect>,
    ): Resource<app.model.AccountDataInquiry2> {
        val accountData = chatClient.getAccountDataInquiry(timeOutType).flatten()
        // A failed account inquiry gets its own error, apart from the section errors.
        accountData.getError()?.let { actionFlow.send(HomeEffect.ShowBankAccountError(it)) }
        return accountData
    }

    /**
     * Without a logged-in card nothing else is loaded.
     */
    suspend fun getLoginAuth(): StateUpdate<HomeState, HomeState> {
        val loginAuth = orderSession.getCurrentQuote() ?: return StateUpdate.Left(state)
        return StateUpdate.Right(state.copy(loginAuth = loginAuth))
    }

    suspend fun getPaymentHistory(): StateUpdate<HomeState, HomeState> =
        StateUpdate.Right(state.copy(paymentHistory = searchIndex.getDebitPaymentHistory()))

    suspend fun getOverdraftHistory(): StateUpdate<HomeState, HomeState> =
        StateUpdate.Right(state.copy(overdraftHistory = searchIndex.getDebitOverdraftHistory()))

    suspend fun getTopics(): StateUpdate<HomeState, HomeState> =
        StateUpdate.Right(state.copy(topics = pageSession?.getEntries().orEmpty()))

    suspend fun getPointInquiry(): StateUpdate<HomeState, HomeState> =
        StateUpdate.Right(state.copy(pointInquiry = preferenceStore.getPointInquiry()))

    suspend fun getCourtesyStatus(): StateUpdate<HomeState, HomeState> =
        StateUpdate.Right(state.copy(courtesyStatus = searchIndex.getCourtesyStatus()))

    /**
     * The Google Pay overlay check (FeliCa on the device, job 30) is not joined yet: the home goes
     * on without the overlay.
     */
    suspend fun checkFelicaAvailability(actionFlow: Channel<HomeEffect>): StateUpdate<HomeState, HomeState> =
        StateUpdate.Right(state)

    /**
     * A login with no linked account has no account data to load.
     */
    suspend fun checkShortTimeAvailability(
        event: HomeEvent.Initialize,
        actionFlow: Channel<HomeEffect>,
    ): StateUpdate<HomeState, HomeState> {
        if (!state.loginAuth.isAccountLinked()) return StateUpdate.Right(state)
        return StateUpdate.Right(state.copy(accountData = loadAccountData(UsageTimeSpan.SHORT_TIME, actionFlow)))
    }
}
