/*
 * Screen state: the card-info resource, null by default, and the fallback flag.
 */
package biometric

import app.auth.state.Resource
import app.model.CardInfo2
import ui.core.MviState

data class State(
    val cardInfo: Resource<CardInfo2>? = null,
    val shouldFallbackAuth: Boolean = false
) : MviState
