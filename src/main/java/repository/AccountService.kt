/*
 * Declares a suspending account API whose reads arrive as Flows: four emit string maps with
 * nullable values, three emit QaEnvironmentConfig, and setTracking and signOut return nothing.
 */
package repository

import kotlinx.coroutines.flow.Flow
import app.model.QaEnvironmentConfig

interface AccountService {
    /**
     * The out projection lets an implementation emit any Map subtype while callers can only read
     * it.
     */
    suspend fun fetchSettings(): Flow<out Map<String, String?>>
    suspend fun updateAccount(config: QaEnvironmentConfig): Flow<QaEnvironmentConfig>
    suspend fun setTracking(enabled: Boolean)
    suspend fun loadHeaders(): Flow<out Map<String, String?>>
    suspend fun loadPreferences(): Flow<out Map<String, String?>>
    suspend fun fetchUser(): Flow<QaEnvironmentConfig>
    suspend fun fetchProfile(): Flow<QaEnvironmentConfig>
    suspend fun loadLabels(): Flow<out Map<String, String?>>
    suspend fun signOut()
}
