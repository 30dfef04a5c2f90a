package repository

import app.auth.state.Resource
import app.model.AppLaunch
import app.model.AppText2
import app.model.NavigationTarget2
import app.model.StartupProcessInfo
import app.model.TermsDocumentType

interface SessionStore {
    suspend fun saveToken(token: String)
    suspend fun loadSession(): Resource<StartupProcessInfo>
    fun getSettings(): AppLaunch?
    suspend fun clearSession()
    fun setOnline(online: Boolean)
    fun isOnline(): Boolean
    suspend fun uploadProfile(profile: NavigationTarget2)
    fun isConnected(): Boolean
    /** The app-running flag that [isConnected] reads; BaseActivity sets it on a local timeout. */
    val isLocked: Boolean get() = isConnected()
    /**
     * The default isLocked getter returns isConnected(), so this value reaches isLocked only if an
     * implementation links them.
     */
    fun setLocked(locked: Boolean)
    suspend fun getAppLaunch(): Resource<AppLaunch>
    fun getProfile(): NavigationTarget2?
    suspend fun fetchItems(type: TermsDocumentType): Resource<AppText2?>
    suspend fun logout()
}
