package app.mainnav

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.main.navigation.MainAction
import app.main.navigation.MainNavigationViewModelFactoryLocal
import app.main.navigation.MainState
import app.main.navigation.NavigationEffect
import app.model.CardStatusChecks
import app.model.ContractCheckType
import app.model.DisplayPage
import app.model.NavigationTarget2
import app.model.NoticeTabAction
import app.model.isCampaignPage
import app.navigation.startActivitySlideInRight
import app.navigation.startActivityWithFade
import app.theme2.AppColors
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import app.ui2.NetworkErrorActivity
import app.ui2.NetworkErrorDialogSettings
import jp.co.jaldevik.my.ui.main.NavTab
import jp.co.jaldevik.my.ui.main.logic.TabKind
import ui.core.use

/**
 * The main screen: the tabs of the store's screen routes in a NavHost, opened on [selectedTab],
 * with the bottom bar under them. Each tab's content is its slot in MainTabs.
 */
@Composable
fun MainScaffold(selectedTab: TabKind) {
    val store = MainNavigationViewModelFactoryLocal.getMainNavigationViewModelFactory()
    val (state, effects, dispatch) = use(store)
    val navController = rememberNavController()
    val activity = getActivity()
    // Shared with the tab screens: the bottom sheet and dialog flags and the loading overlay.
    val showBottomSheet = remember { mutableStateOf(false) }
    val showDialog = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(true) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(AppColors.white),
    ) {
        Box(modifier = Modifier.weight(1f)) {
            NavHost(navController = navController, startDestination = selectedTab.label) {
                composable(TabKind.HOME.label) { if (state.isValid) HomeTab(state, showBottomSheet, showDialog, isLoading) }
                composable(TabKind.USAGE.label) { if (state.isValid) UsageTab(state, showBottomSheet, showDialog) }
                composable(TabKind.POINT.label) { if (state.isValid) PointTab(state, showDialog, isLoading) }
                composable(TabKind.CAMPAIGN.label) { if (state.isValid) CampaignTab(state, showDialog, isLoading) }
                composable(TabKind.MY_PAGE.label) { if (state.isValid) MyPageTab(state, showDialog, isLoading) }
            }
        }
        BottomBar(navController, state, dispatch)
    }

    effects.collectInLaunchedEffect { effect ->
        when (effect) {
            is NavigationEffect.NavigateToScreen -> navController.navigateToTab(effect.route)
            // Confirming the error dialog sends the event that failed once more.
            is NavigationEffect.ShowDialog -> activity?.showErrorDialog(
                effect.appError,
                effect.sourceEvent,
                afterAction = ItemSelectAction(dispatch, effect),
                settings = NetworkErrorDialogSettings.defaultSettings,
            )
            is NavigationEffect.ShowWebView -> activity?.let {
                it.startActivitySlideInRight(it.navigation.webIntent(effect.url))
            }
            is NavigationEffect.RedirectByAppLaunchType -> activity?.redirect(effect.appLaunchType, dispatch)
        }
    }
}

/**
 * The tabs of [state]'s screen routes, in that order; the campaign tab carries the campaign badge.
 */
@Composable
private fun BottomBar(navController: NavHostController, state: MainState, dispatch: (MainAction) -> Unit) {
    val backStackEntry by navController.currentBackStackEntryAsState()
    val currentDestination = backStackEntry?.destination
    val tabs = state.screenRoutes.mapNotNull { route -> NavTab.values().find { it.logicTab == route } }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.white)
            .padding(horizontal = 8.dp)
            .testTag("bottom_navigation_bar"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        tabs.forEach { tab ->
            BottomBarItem(
                Modifier
                    .weight(1f)
                    .testTag("bottom_bar_item_${tab.logicTab.label}"),
                tab,
                tab.logicTab == TabKind.CAMPAIGN && state.hasCampaignBadge == true,
                currentDestination?.hierarchy?.any { it.route == tab.logicTab.label } ?: false,
            ) {
                // Tapping the campaign tab also clears its badge.
                if (tab.logicTab == TabKind.CAMPAIGN) dispatch(MainAction.NoOp)
                dispatch(MainAction.NavigationBarItemTapped(tab.logicTab))
            }
        }
    }
}

/**
 * One tab deep: the start tab stays under the others, and each tab keeps its own state.
 */
private fun NavHostController.navigateToTab(tab: TabKind) {
    navigate(tab.label) {
        popUpTo(graph.findStartDestination().id) {
            saveState = true
        }
        launchSingleTop = true
        restoreState = true
    }
}

/**
 * Opens what the app was launched for: a campaign link shows the campaign tab, an account-link
 * result its service screen, and a push notification the notice list.
 */
private fun NetworkErrorActivity.redirect(target: NavigationTarget2, dispatch: (MainAction) -> Unit) {
    when (target) {
        is NavigationTarget2.DynamicLinkTarget -> when {
            isCampaignPage(target.dynamicLinkDestination) -> dispatch(MainAction.NavigationBarItemTapped(TabKind.CAMPAIGN))
            CardStatusChecks.isBlocked(target.dynamicLinkDestination) -> Unit
            target.dynamicLinkDestination in ACCOUNT_LINK_PAGES ->
                startActivitySlideInRight(navigation.accountBalanceServiceIntent())
            else -> Unit
        }
        is NavigationTarget2.PushNotificationTarget -> startActivityWithFade(
            navigation.noticeIntent(
                if (target.notificationDivision == ContractCheckType.ABUSE_DETECTION) NoticeTabAction.OPEN_ABUSE_DETECTION
                else NoticeTabAction.OPEN_NOTICE_TAB
            )
        )
        else -> Unit
    }
}

private val ACCOUNT_LINK_PAGES = setOf(
    DisplayPage.ACCOUNT_LINK_SUCCESS,
    DisplayPage.ACCOUNT_LINK_FAILED,
    DisplayPage.ACCOUNT_LINK_SUCCESS_OLD,
    DisplayPage.ACCOUNT_LINK_FAILED_OLD,
)
