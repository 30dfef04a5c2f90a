package repository

import app.model.DisplayPage

interface AuthFlow {
    /**
     * Declares suspending authentication yielding DisplayPage.SessionState, plus a token refresh
     * with a force flag.
     */
    suspend fun authenticate(interactive: Boolean): DisplayPage.SessionState
    suspend fun refreshToken(force: Boolean)
}
