package biometric

import biometric.State as AuthState
import app.model.CardInfo2
import app.auth.state.Resource

class BiometricAuthReducer : StateReducer {
    /**
     * Only cardInfo is replaced; every other field of the state is kept as is.
     */
    override fun reduce(state: AuthState, cardInfo: Resource<CardInfo2>): AuthState {
        return state.copy(cardInfo = cardInfo)
    }
}
