/*
 * Turns use-terms screen intents into a flow of new states plus one-off effects. Each intent gets
 * a flowWithCallbacks call with three blocks. The first resets one Resource field to Empty. The
 * second fills that field from SessionStore or ChatClient. The third reads the stored result and
 * sends effects on the actions channel. The counting idling resource is incremented in the first
 * block and decremented in the trailing block, so Espresso tests treat the screen as busy in
 * between.
 */
package login.jsecure.useterms

import app.auth.state.Resource
import app.auth.state.flowWithCallbacks
import app.auth.state.LoginScreen
import app.auth.state.foldResourceAsyncDefault
import app.auth.state.mapNotNull
import app.model.CertificationMethod
import app.model.TermsDocumentType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import repository.ChatClient
import repository.OrderSession
import repository.SessionStore
import androidx.test.espresso.idling.CountingIdlingResource

class JSecureUseTermsStateProcessor(
    private val sessionStore: SessionStore,
    internal val chatClient: ChatClient,
    internal val orderSession: OrderSession,
    internal val jSecureUseTermsScreenIdlingResource: CountingIdlingResource,
) : UseTermsProcessor {

    /**
     * The when has no else branch, so it must cover every UseTermsIntent subtype, and a new intent
     * type needs its own branch here. Every emitted state is a copy of the state passed in, with
     * only one field changed.
     */
    override suspend fun process(
        state: UseTermsState,
        actions: Channel<UseTermsEffect>,
        intent: UseTermsIntent
    ): Flow<UseTermsState> = when (intent) {

        is UseTermsIntent.ScreenLoadedIntent -> flowWithCallbacks(
            {
                // This increment must be matched by the decrement in the trailing block. Otherwise
                // the idling resource never returns to idle and Espresso tests keep waiting on it.
                jSecureUseTermsScreenIdlingResource.increment()
                emit(state.copy(jSecureUseTerms = Resource.Empty))
            },
            {
                // The terms are fetched by TermsDocumentType.J_SECURE_TERMS, and the result
                // replaces the Empty value emitted just before.
                val resource =
                    sessionStore.fetchItems(TermsDocumentType.J_SECURE_TERMS).mapNotNull()

                emit(state.copy(jSecureUseTerms = resource))
            },
            {
                // Only failures produce an effect; other results are already in the state
                it.jSecureUseTerms.foldResourceAsyncDefault(
                    onFailure = { err ->
                        actions.send(
                            UseTermsEffect.ShowErrorDialog(err, intent)
                        )
                    }
                )
            }
        ) {
            jSecureUseTermsScreenIdlingResource.decrement()
        }

        is UseTermsIntent.ConsentButtonTappedIntent -> flowWithCallbacks(
            {
                // Same pairing as the load branch: this increment is balanced only by the
                // decrement in the trailing block below.
                jSecureUseTermsScreenIdlingResource.increment()
                emit(state.copy(jSecureRegisterSettingData = Resource.Empty))
            },
            {
                // The registration is switched to OTP certification; success moves on to the next
                // login step, a failure shows a dialog carrying the intent.
                val resource = chatClient.updateJSecureRegisterSetting(CertificationMethod.OTP_CERTIFICATION).mapNotNull()

                emit(state.copy(jSecureRegisterSettingData = resource))
            },
            {
                // The next screen is chosen from LoginScreen.J_SECURE and the cart that
                // orderSession loads at this point, not at the time the intent arrived.
                it.jSecureRegisterSettingData.foldResourceAsyncDefault(
                    onSuccess = { actions.send(UseTermsEffect.TransitionNextScreen(LoginScreen.resolveLoginScreen(LoginScreen.J_SECURE, orderSession.loadCart()))) },
                    onFailure = { err ->
                        actions.send(
                            UseTermsEffect.ShowErrorDialog(err, intent)
                        )
                    }
                )
            }
        ) {
            // Runs after the result is handled, keeping the screen busy until the next step is
            // sent.
            jSecureUseTermsScreenIdlingResource.decrement()
        }
    }
}
