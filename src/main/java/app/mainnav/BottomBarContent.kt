/*
 * Draws one bottom bar item per tab listed in the main state, marking the item whose route lies in
 * the current destination hierarchy and showing a badge on the campaign tab when enabled. It
 * collects the back stack flow to follow navigation, and each item's click action is a remembered
 * RouteClickAction that reads the home and banner states when tapped.
 */
package app.mainnav

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import app.credit.home.CreditHomeState
import debit.home.HomeState
import app.main.navigation.MainAction
import app.main.navigation.MainState
import jp.co.jaldevik.my.ui.main.NavTab
import jp.co.jaldevik.my.ui.main.logic.TabKind

class BottomBarContent(
    private val navHostState: NavHostController,
    private val routeSource: MainState,
    private val homeState: MutableState<CreditHomeState?>,
    private val bannerState: MutableState<HomeState?>,
    private val onAction: (MainAction) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        if (((flags and 11) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val navHost = navHostState
            composer.startReplaceableGroup(-120375203)
            val state = navHost.currentBackStackEntryFlow.collectAsState(null, null, composer, 56, 2)
            composer.endReplaceableGroup()
            val currentRoute = state.value?.destination
            // Routes with no NavTab whose logicTab matches are dropped; order and duplicates
            // follow screenRoutes, and find takes the first matching NavTab.
            val tabs = routeSource.screenRoutes.mapNotNull { route -> NavTab.values().find { it.logicTab == route } }
            val isCampaignEnabled = routeSource.hasCampaignBadge
            val bannerStateValue = bannerState
            for (tab in tabs) {
                val modifier = Modifier.testTag("bottom_bar_item_${tab.logicTab.label}")
                // Keeps the click action until one of its inputs changes.
                composer.startReplaceableGroup(-3685570)
                var invalid = false
                for (key in arrayOf(tab, homeState, bannerStateValue, onAction)) {
                    // Plain or does not short-circuit, so changed is called for every key on each
                    // pass, keeping each stored comparison value current.
                    invalid = invalid or composer.changed(key)
                }
                var onClick = composer.rememberedValue()
                // Composer.Empty means nothing was remembered yet, as on first composition.
                if (invalid || onClick === Composer.Empty) {
                    onClick = RouteClickAction(tab, homeState, bannerStateValue, onAction)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceableGroup()
                // Selection is false until the first back stack entry arrives; the badge needs the
                // CAMPAIGN tab and a hasCampaignBadge of exactly true.
                BottomBarItem(
                    modifier,
                    tab,
                    tab.logicTab == TabKind.CAMPAIGN && isCampaignEnabled == true,
                    currentRoute?.hierarchy?.any { it.route == tab.logicTab.label } ?: false,
                    onClick as () -> Unit,
                    composer,
                    0,
                    0,
                )
            }
        }
    }
}
