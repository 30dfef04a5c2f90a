/*
 * Events the main screen receives, each usable as an AuthStoreEvent; LoadScreen carries the start
 * tab and launch target, while NoOp carries no data.
 */
package app.main.navigation

import app.auth.state.ServiceError
import app.model.NavigationTarget2
import jp.co.jaldevik.my.ui.main.logic.NoticeIconKind
import jp.co.jaldevik.my.ui.main.logic.TabKind
import ui.core.AuthStoreEvent

sealed class MainAction : AuthStoreEvent {
    data class LoadScreen(
        val startDestination: TabKind,
        val appLaunchType: NavigationTarget2,
    ) : MainAction()

    /**
     * maintenanceError defaults to null when a tab tap has no maintenance error attached.
     */
    data class NavigationBarItemTapped(
        val targetRoute: TabKind,
        val maintenanceError: ServiceError? = null
    ) : MainAction()

    // Handle an external deep link
    data class OnReceiveDynamicLink(
        val dynamicLink: NavigationTarget2.DynamicLinkTarget,
    ) : MainAction()

    data class SendTrackAction(val type: NoticeIconKind) : MainAction()

    object NoOp : MainAction()
}
