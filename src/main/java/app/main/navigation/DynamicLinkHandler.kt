package app.main.navigation

import app.model.CardStatusChecks
import kotlinx.coroutines.channels.Channel
import jp.co.jaldevik.my.ui.main.logic.TabKind
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles a dynamic link received by the main screen.
 *
 * Navigation behavior:
 * - If the link destination is blocked:
 *   - Switches the current route to the home tab and navigates to the home screen.
 * - In every case, the link is then passed to the processor for redirection by its launch type.
 *
 * @property action The [MainAction.OnReceiveDynamicLink] containing the dynamic link target.
 * @property state The current [MainState], which includes the current route.
 * @property effects The channel used to emit navigation effects (e.g., navigation).
 * @property processor The [MainNavigationStateProcessor] for redirection logic.
 */
class DynamicLinkHandler(
    private val action: MainAction.OnReceiveDynamicLink,
    private val state: MainState,
    private val effects: Channel<NavigationEffect>,
    private val processor: MainNavigationStateProcessor,
) {
    /**
     * Emits state before the effect, so the route already reads HOME when the navigation effect is
     * sent.
     */
    suspend operator fun invoke(collector: FlowCollector<MainState>) {
        val targetTab = TabKind.HOME
        val deepLinkDestination = action.dynamicLink

        // A blocked destination falls back to the home screen
        if (CardStatusChecks.isBlocked(deepLinkDestination.dynamicLinkDestination)) {
            // Only currentRoute changes; the other state fields carry over unchanged.
            val updated = state.copy(currentRoute = targetTab)
            collector.emit(updated)

            effects.send(NavigationEffect.NavigateToScreen(targetTab))
        }

        // Runs even after the home fallback, so a blocked link still reaches launch-type
        // redirection.
        processor.redirectByAppLaunchTypeIfNeeded(deepLinkDestination, effects)
    }
}
