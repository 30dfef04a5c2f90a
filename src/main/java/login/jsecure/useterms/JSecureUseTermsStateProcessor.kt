package login.jsecure.useterms

import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import app.auth.state.foldResourceAsyncDefault
import app.model.TermsDocumentType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import repository.ChatClient
import repository.OrderSession
import repository.SessionStore
import androidx.test.espresso.idling.CountingIdlingResource as IdlingResource

/**
 * Each intent yields a flow that first emits an Empty resource, then the fetched result, then
 * sends effects.
 */
internal class JSecureUseTermsStateProcessor(
    private val sessionStore: SessionStore,
    private val chatClient: ChatClient,
    private val orderSession: OrderSession,
    private val jSecureUseTermsScreenIdlingResource: IdlingResource,
) : JSecureUseTermsProcessor {

    override suspend fun process(
        state: UseTermsState,
        actions: Channel<UseTermsEffect>,
        intent: UseTermsIntent
    ): Flow<UseTermsState> = when (intent) {

        is UseTermsIntent.ScreenLoadedIntent -> flowWithCallbacks(
            {
                // Every increment is matched by the decrement in the final callback, so the idling
                // resource returns to idle once the flow completes.
                jSecureUseTermsScreenIdlingResource.increment()
                emit(state.copy(jSecureUseTerms = Resource.Empty))
            },
            {
                val resource =
                    sessionStore.fetchItems(key = TermsDocumentType.J_SECURE_TERMS)

                emit(state.copy(jSecureUseTerms = resource))
            },
            {
                // Only failures produce an effect; other results are already in the state
                it.jSecureUseTerms.foldResourceAsyncDefault(
                    onFailure = { err ->
                        actions.send(
                            UseTermsEffect.ShowErrorDialogEffect(err, intent)
                        )
                    }
                )
            }
        ) {
            jSecureUseTermsScreenIdlingResource.decrement()
        }

        is UseTermsIntent.ConsentButtonTappedIntent -> flowWithCallbacks(
            {
                jSecureUseTermsScreenIdlingResource.increment()
                emit(state.copy(consentResult = Resource.Empty))
            },
            {
                // Only a successful certify hands the user to the chat client; a failure shows a
                // dialog carrying the intent.
                val resource = orderSession.certify()

                emit(state.copy(consentResult = resource))
            },
            {
                it.consentResult.foldResourceAsyncDefault(
                    onSuccess = { user -> chatClient.initAuthUser(user) },
                    onFailure = { err ->
                        actions.send(
                            UseTermsEffect.ShowErrorDialogEffect(err, intent)
                        )
                    }
                )
            }
        ) {
            // Runs after the result is handled, keeping the screen busy while the chat user is
            // initialised.
            jSecureUseTermsScreenIdlingResource.decrement()
        }
    }
}
