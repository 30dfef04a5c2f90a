package repository

import app.auth.state.Resource
import app.auth.state.ServiceError
import app.model.AppName

/**
 * Transfer contract; progress and errors are delivered through callbacks rather than a return
 * value.
 */
interface TransferManager {
    fun describeTransfer(appName: AppName): String
    fun cancelAll()
    /**
     * Callbacks receive pairs of strings for progress and ServiceError for failures for the given
     * id.
     */
    fun observeProgress(
        id: String?,
        onProgress: (String, String) -> Unit,
        onError: (ServiceError) -> Unit
    )
    suspend fun resume()
    suspend fun startTransfer(source: String, target: String): Resource<Unit>
}
