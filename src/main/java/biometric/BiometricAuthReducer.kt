/*
 * Reducer that replaces only the card info, leaving every other state field unchanged.
 */
package biometric

import biometric.State
import app.model.CardInfo2
import app.auth.state.Resource

class BiometricAuthReducer : StateReducer {
    override fun reduce(state: State, cardInfo: Resource<CardInfo2>): State {
        return state.copy(cardInfo = cardInfo)
    }
}
