/*
 * Builds new login settings states by copying the given state, mapping a login type to its
 * position in the selection list.
 */
package app.login.menu

import app.auth.state.Resource
import app.model.LoginType
import app.util.asErrorResult

class StateReducerImpl: LoginSettingsReducer {
    override fun setLoginType(
        state: LoginSettingsState,
        loginType: LoginType?
    ): LoginSettingsState {
        val loginMethod = try {
            Resource.Success(loginType)
        } catch (e: Exception) {
            Resource.Failure(e.asErrorResult())
        }

        // CLIENT_APP maps to 0, PASSWORD_ONLY to 1, ID_PASSWORD to 2 and AUTO_LOGIN to 3. Null or
        // any other type gives -1.
        val selItem = when (loginType) {
            LoginType.CLIENT_APP -> 0
            LoginType.PASSWORD_ONLY -> 1
            LoginType.ID_PASSWORD -> 2
            LoginType.AUTO_LOGIN -> 3
            else -> -1
        }
        return state.copy(loginType = loginMethod, selectItem = selItem)
    }

    override fun setSelectItem(
        state: LoginSettingsState,
        index: Int
    ): LoginSettingsState {
        // The index is stored as given, without a range check.
        return state.copy(selectItem = index)
    }
}
