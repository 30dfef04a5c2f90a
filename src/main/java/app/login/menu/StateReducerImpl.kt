package app.login.menu

import app.auth.state.Resource
import app.model.LoginType
import app.util.asErrorResult

class StateReducerImpl: LoginSettingsReducer {
    override fun setLoginType(
        state: LoginSettingsState,
        loginType: LoginType?
    ): LoginSettingsState {
        // Both the login type and the selected index are set in one copy, so they never disagree.
        val loginMethod = try {
            Resource.Success2(loginType)
        } catch (e: Exception) {
            Resource.Failure(e.asErrorResult())
        }

        // The index follows the order of the login type options. A null or unlisted type gives -1,
        // meaning nothing is selected.
        val selItem = when (loginType) {
            LoginType.BY_USERNAME -> 0
            LoginType.BY_MOBILE -> 1
            LoginType.BY_MOBILE_OR_EMAIL -> 2
            LoginType.BY_ACCOUNT_CODE -> 3
            else -> -1
        }
        return state.copy(loginType = loginMethod, selectItem = selItem)
    }

    override fun setSelectItem(
        state: LoginSettingsState,
        index: Int
    ): LoginSettingsState {
        return state.copy(selectItem = index)
    }
}
