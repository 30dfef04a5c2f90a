package app.login.menu

import app.model.LoginType

/**
 * Change [LoginSettingsState] to new state
 */
interface LoginSettingsReducer {
    /**
     * Set login type
     */
    fun setLoginType(
        prevState: LoginSettingsState,
        loginType: LoginType?
    ): LoginSettingsState

    /**
     * Select auth type index
     */
    fun setSelectItem(
        prevState: LoginSettingsState,
        selectItem: Int
    ): LoginSettingsState
}
