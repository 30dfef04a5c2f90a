/*
 * On screen load, closes any open order, refreshes the token and asks the processor to redirect by
 * launch type, one after another, before touching state.
 */
package app.main.navigation

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

class LoadScreenHandler(
    private val action: MainAction.LoadScreen,
    private val state: MainState,
    private val effects: Channel<NavigationEffect>,
    private val processor: MainNavigationStateProcessor
) {
    suspend operator fun invoke(collector: FlowCollector<MainState>) {
        processor.orderSession.closeOrder()
        processor.screenNavigator.refreshToken(true)
        processor.redirectByAppLaunchTypeIfNeeded(action.appLaunchType, effects)
        // Clearing the error also resets the badge to null, so isValid stays false until the badge
        // is set again.
        if (state.error != null) {
            val updated = state.copy(
                hasCampaignBadge = null,
                error = null
            )
            collector.emit(updated)
        }
    }
}
