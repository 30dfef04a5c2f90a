/*
 * Turns terms-screen events into flows of updated state and sends one-off effects through a
 * channel. On AgreeTapped it clears both documents and emits that state, then fetches the terms
 * and then the privacy policy. Each fetch returns Right to go on or Left to stop with the result
 * stored. Every emitted state is checked, and the first Failure found is sent as an error-dialog
 * effect carrying the event that caused it. BackTapped hands loading, saving and follow-up to
 * helper functions.
 */
package app.terms.logic

import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import repository.BillingGateway
import repository.SessionStore
import repository.Task
import app.model.TermsDocumentType
import app.navigation.EmitState
import arrow.core.Either
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/**
 * termsRepository serves both document fetches below, and the whole instance is passed to the
 * BackTapped helpers.
 */
internal class TermsStateProcessor(
    internal val termsRepository: SessionStore,
    internal val policyRepository: BillingGateway,
    internal val analytics: Task,
) : TermsStore {

    /**
     * For each event, uploadData produces the states and onEachEmit inspects each one as it is
     * emitted, sending effects on actions when needed.
     */
    override suspend fun process(
        state: TermsState,
        actions: Channel<TermsEffect>,
        event: TermsEvent,
    ): Flow<TermsState> {

        // Captured once, so every lambda works from the state as it was when the event arrived.
        val terms: TermsState = state

        // Because the when is an expression, it must cover every TermsEvent, and currentEvent is
        // kept so effects can name their source.
        return when (val currentEvent: TermsEvent = event) {
            is TermsEvent.AgreeTapped -> flowWithCallbacks(
                uploadData = {
                    EmitState.of(
                        this,
                        terms.copy(
                            myJcbTerms = Resource.Empty,
                            privacyPolicy = Resource.Empty,
                        ),
                        true,
                    )
                        .then(::getMyJCBTerms)
                        .then(::getPrivacyPolicy)

                },
                onEachEmit = { changedState ->
                    val hasError = listOf(
                        changedState.myJcbTerms,
                        changedState.privacyPolicy,
                    ).firstOrNull { it is Resource.Failure }

                    if (hasError is Resource.Failure) {
                        // For example, if the terms fetch fails, the state holds myJcbTerms as
                        // Failure and privacyPolicy still Empty, so the dialog shows the terms
                        // error.
                        actions.send(
                            TermsEffect.ShowErrorDialog(
                                appError = hasError.error,
                                sourceEvent = currentEvent,
                            )
                        )
                    }
                },
            )
            // The agreement is saved after a loading state; its result decides the next screen.
            is TermsEvent.BackTapped -> flowWithCallbacks(
                uploadData = {
                    agreeTappedSetLoading(terms)
                    agreeTappedSaveAgreement(terms, this@TermsStateProcessor)
                },
                onEachEmit = { changedState ->
                    agreeTappedCollectReadInfo(this@TermsStateProcessor, changedState, actions, currentEvent)
                },
            )
        }
    }

    // Success continues the chain, anything else stops it with the updated state
    suspend fun getMyJCBTerms(state: TermsState) =
        termsRepository.fetchItems(TermsDocumentType.MY_JCB_TERMS)
            .let { resource ->
                when (resource) {
                    is Resource.Success -> Either.Right(state.copy(myJcbTerms = resource))
                    else -> Either.Left(state.copy(myJcbTerms = resource))
                }
            }

    /**
     * This runs only after the terms fetch succeeded, so a Right here means both documents are
     * loaded.
     */
    suspend fun getPrivacyPolicy(state: TermsState) =
        termsRepository.fetchItems(TermsDocumentType.PRIVACY_POLICY)
            .let { resource ->
                when (resource) {
                    is Resource.Success -> Either.Right(state.copy(privacyPolicy = resource))
                    else -> Either.Left(state.copy(privacyPolicy = resource))
                }
            }
}
