package biometric

import app.auth.state.Resource
import app.model.CardInfo2

/**
 * Describes how the [BiometricAuthStateProcessor] reduces its state
 */
interface StateReducer {
    /**
     * This is the basic state-reduction behavior of the [BiometricAuthStateProcessor].
     * Based on the response of [result], this returns the new state.
     */
    fun reduce(state: State, result: Resource<CardInfo2>): State
}
