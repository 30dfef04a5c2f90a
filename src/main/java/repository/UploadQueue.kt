package repository

import app.auth.state.Resource
import app.model.LoginCredential

/**
 * Upload contract; failures come back as a Resource of Unit rather than as exceptions.
 */
interface UploadQueue {
    suspend fun setLoginMethod(
        credential: LoginCredential,
        path: String,
        overwrite: Boolean,
        silent: Boolean
    ): Resource<Unit>
    /**
     * Retry and the pending check are separate calls, so pending state can change between them.
     */
    suspend fun retryPending()
    suspend fun hasPendingUploads(): Boolean
}
