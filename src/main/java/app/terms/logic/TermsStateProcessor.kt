package app.terms.logic

import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import repository.BillingGateway
import repository.SessionStore
import repository.Task
import app.model.TermsDocumentType
import app.navigation.EmitState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import ui.core.AuthStoreEvent
import ui.core.MviState

/**
 * Processes terms events into a flow of TermsState, sending one-off effects through the actions
 * channel.
 */
internal class TermsStateProcessor(
    private val termsRepository: SessionStore,
    private val policyRepository: BillingGateway,
    private val analytics: Task,
) : TermsStore {

    /**
     * AgreeTapped clears both documents, marks the state refreshing, then fetches the terms and,
     * only if that succeeds, the privacy policy. After each emitted state, the first Failure among
     * the two documents is sent as an error dialog, so a failed terms fetch reports once and the
     * policy fetch never runs.
     */
    override suspend fun process(
        state: MviState,
        actions: Channel<TermsEffect>,
        event: AuthStoreEvent,
    ): Flow<MviState> {

        val terms: TermsState = state as TermsState

        // Both casts throw ClassCastException if this store is handed another feature's state or
        // event.
        return when (val currentEvent: TermsEvent = event as TermsEvent) {
            is TermsEvent.AgreeTapped -> flowWithCallbacks(
                stateProcessor = {
                    EmitState.emitState(
                        this,
                        terms.copy(
                            myJcbTerms = Resource.Empty,
                            privacyPolicy = Resource.Empty,
                        ),
                        isRefreshing = true,
                    )
                        .then(::getMyJCBTerms)
                        .then(::getPrivacyPolicy)

                },
                onStateChanged = { changedState ->
                    val hasError = listOf(
                        changedState.myJcbTerms,
                        changedState.privacyPolicy,
                    ).firstOrNull { it is Resource.Failure }

                    if (hasError is Resource.Failure) {
                        // The error dialog carries the event that triggered the load, so the same
                        // event can be dispatched again.
                        actions.send(
                            TermsEffect.ShowErrorDialog(
                                throwable = hasError.error,
                                event = currentEvent,
                            )
                        )
                    }
                },
            )
            is TermsEvent.BackTapped -> flowWithCallbacks(
                onEachAction = terms.observeReadTermsAndPrivacyPolicy(),
                stateProcessor = terms.agreeTappedSetLoading(),
                onStateChanged = agreeTappedSaveAgreement(actions, currentEvent),
            )
        }
    }

    // Success continues the chain, anything else stops it with the updated state
    suspend fun getMyJCBTerms(state: TermsState) =
        termsRepository.fetchItems(documentType = TermsDocumentType.MY_JCB_TERMS)
            .let { resource ->
                when (resource) {
                    is Resource.Success2 -> f4.a_2.b_2(state.copy(myJcbTerms = resource))
                    else -> f4.a_2.a_3(state.copy(myJcbTerms = resource))
                }
            }

    /**
     * Mirrors getMyJCBTerms, writing the result into privacyPolicy instead of myJcbTerms.
     */
    suspend fun getPrivacyPolicy(state: TermsState) =
        termsRepository.fetchItems(documentType = TermsDocumentType.PRIVACY_POLICY)
            .let { resource ->
                when (resource) {
                    is Resource.Success2 -> f4.a_2.b_2(state.copy(privacyPolicy = resource))
                    else -> f4.a_2.a_3(state.copy(privacyPolicy = resource))
                }
            }
}
