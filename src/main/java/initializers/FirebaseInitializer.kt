package initializers

import app.prefs.SettingsRepository
import analytics2.RemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads a string from [tokenRepository] on a coroutine and hands it to [tokenSink]
 * via [RemoteConfig.onLoginResult].
 */
internal class FirebaseInitializer(
    private val tokenSink: RemoteConfig,
    private val tokenRepository: SettingsRepository
) : DownloadDelegate {
    /**
     * Returns at once; the read and update run later on the coroutine, so callers cannot rely on
     * the update having happened.
     */
    override fun initialize() {
        // The scope is created per call and not kept, so nothing here cancels the launched work.
        CoroutineScope(
            Dispatchers.IO
        ).launch {
            val token = tokenRepository.getAgreementType()
            tokenSink.onLoginResult(false, token)
        }
    }
}
