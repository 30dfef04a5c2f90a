/*
 * Holds main-screen state; isValid is true only when login auth and the badge flag are both
 * non-null and no error is set.
 */
package app.main.navigation

import app.auth.state.ServiceError
import app.model.LoginAuth
import jp.co.jaldevik.my.ui.main.logic.TabKind
import ui.core.MviState

data class MainState(
    val screenRoutes: List<TabKind> = emptyList(),
    val currentRoute: TabKind = TabKind.HOME,
    val loginAuth: LoginAuth? = null,
    val hasCampaignBadge: Boolean? = null,
    val error: ServiceError? = null,
) : MviState {
    val isValid: Boolean
        get() = loginAuth != null && hasCampaignBadge != null && error == null
}
