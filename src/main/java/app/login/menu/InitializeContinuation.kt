/*
 * Builds the first settings state from the screen flags and emits it once into the collector. Easy
 * mode asks the auth store whether uploads are pending. The other path passes the stored login
 * method to the reducer, which derives the state.
 */
package app.login.menu

import app.auth.state.Resource
import app.model.LoginType
import app.util.CommonUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Initialize LoginSettingsState
 */
internal suspend fun FlowCollector<LoginSettingsState>.initialize(
    isEasyMode: Boolean,
    processor: LoginSettingsStateProcessor,
    state: LoginSettingsState,
    canBiometricAuth: Boolean
) {
    if (isEasyMode) {
        // Easy mode: shouldSkipFirstSetting comes from the auth store, loginType is reset
        val shouldSkipFirstSetting: Resource<Boolean> = try {
            Resource.Success(processor.authStore.hasPendingUploads())
        } catch (e: Exception) {
            // Any exception from the store becomes a Failure in the state instead of escaping the
            // flow.
            Resource.Failure(CommonUtils.asErrorResult(e))
        }
        val loginType = Resource.Success<LoginType?>(null)

        val newState =
            state.copy(
                isEasyMode = true,
                shouldSkipFirstSetting = shouldSkipFirstSetting,
                loginType = loginType,
                canBiometricAuth = canBiometricAuth
            )

        emit(newState)
    } else {
        // Otherwise the login type is taken from the stored app launch data
        val newState = state.copy(
            isEasyMode = false,
            canBiometricAuth = canBiometricAuth,
        )
        // A missing settings record or missing auth data yields null, which setLoginType receives
        // as is.
        val loginType = processor.sessionStore.getSettings()?.authData?.loginMethodClass
        emit(
            processor.reducer.setLoginType(newState, loginType)
        )
    }
}
