package app.login.menu

import app.auth.state.Resource
import app.model.LoginType
import ui.core.MviState

/**
 * State class for Login/Settings screen
 */
data class LoginSettingsState(
    val isEasyMode: Boolean = true,
    val shouldSkipFirstSetting: Resource<Boolean> = Resource.Empty,
    val loginType: Resource<LoginType?> = Resource.Empty,
    val canBiometricAuth: Boolean = false,
    val selectItem: Int = -1,
    val loginMethod: Resource<Unit> = Resource.Success(Unit)
) : MviState {
    /**
     * The settings screen reads the selection and the save result under these names.
     */
    val selectedIndex: Int get() = selectItem
    val resource: Resource<Unit> get() = loginMethod
}
