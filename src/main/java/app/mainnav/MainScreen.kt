package app.mainnav

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import base.DialogSettings
import com.google.accompanist.insets.navigationBarsPadding
import components.DefaultBadgeBox
import app.ui.ErrorScreen
import app.ui.getActivity as currentActivity
import app.credit.home.CreditHomeState
import debit.home.HomeState
import app.payment.callbacks.MidaVoUserHomeScreen
import app.midavo.home.MidaVoUserHomeProvider
import app.auth.state.WebDestination
import app.ui.extensions.CollectEffect
import extensions.dropShadow
import extensions.noRippleClickable
import ui.core.use
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.main.BottomNavigationItem
import jp.co.jaldevik.my.ui.main.NavTab
import jp.co.jaldevik.my.ui.main.logic.TabKind
import loadingview.LoadingScreen
import loanhome.LoanUserHomeScreen
import loanprovider.LoanUserHomeProvider
import app.main.navigation.MainAction
import mainnav.MainEffect
import app.main.navigation.MainState
import mainnav.mainStore
import model.FrameNo
import model.LaunchTarget
import app.model.LoginAuth
import app.model.NoticeTabAction
import model.isCampaignDestination
import notice.NoticeActivity
import app.theme2.AppColors
import app.theme2.IconSize as TextSize
import transition.startActivityWithFade
import transition.startActivityWithSlide
import withdrawalhome.WithdrawalUserHomeScreen
import withdrawalprovider.WithdrawalUserHomeProvider

@Composable
fun BottomNavigationBar(
    navController: NavHostController,
    shouldHideBottomNavi: MutableState<Boolean>,
    creditHomeState: MutableState<CreditHomeState?>,
    debitHomeState: MutableState<HomeState?>,
) {
    // The same store is read here, in MainScaffold and in NavGraph, so tab selection, badges and
    // navigation all reflect one MainState.
    val store = mainStore()
    val (state, _, dispatch) = use(store)
    val viewState = state as MainState
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
    ) {
        val animationDuration = integerResource(R.integer.default_animation_duration_millis)
        AnimatedVisibility(
            visible = !shouldHideBottomNavi.value,
            enter = slideInVertically(
                initialOffsetY = { it },
                animationSpec = tween(durationMillis = animationDuration, easing = LinearEasing),
            ),
            exit = slideOutVertically(
                targetOffsetY = { it },
                animationSpec = tween(durationMillis = animationDuration, easing = LinearEasing),
            ),
        ) {
            // The bar lays out exactly the items from state, in that order. The selected tab is
            // compared by equality, not identity.
            val screenItems = viewState.navigationBarItems
            val currentItem = viewState.selectedItem
            // indexOf returns -1 when the selected item is not among the bar items, for example
            // before the state has a selection. Falling back to 0 keeps TabRow and TabIndicator
            // from indexing out of range, so the indicator rests on the first tab.
            val selectedIndex = screenItems.indexOf(currentItem).let { if (it >= 0) it else 0 }
            TabRow(
                selectedTabIndex = selectedIndex,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .padding(bottom = 8.dp)
                    .testTag("bottom_navigation_bar")
                    .dropShadow()
                    .clip(RoundedCornerShape(12)),
                backgroundColor = AppColors.white.copy(alpha = 0.95f),
                indicator = { tabPositions ->
                    TabIndicator(tabPositions, selectedIndex)
                },
            ) {
                screenItems.forEach { item ->
                    NavigationBarItem(
                        navigationBarItem = item,
                        hasBadge = item.navTab in viewState.badgeTabs,
                        isSelected = item == currentItem,
                        onClick = { dispatch(MainAction.NavigateTo(item.navTab)) },
                    )
                }
            }
        }
    }
}

@Composable
fun MainScaffold(
    startDestination: NavTab,
    loginAuth: LoginAuth?,
) {
    val navController = rememberNavController()
    // The bar starts hidden and the loading screen starts visible. Individual screens are expected
    // to flip these flags once their content is ready.
    val shouldHideBottomNavi = remember { mutableStateOf(true) }
    val shouldShowLoadingScreen = remember { mutableStateOf(true) }
    val shouldShowTransparentLoafingScreen = remember { mutableStateOf(false) }
    val isHomePointAreaTapped = remember { mutableStateOf(false) }
    val creditHomeState = remember { mutableStateOf<CreditHomeState?>(null) }
    val debitHomeState = remember { mutableStateOf<HomeState?>(null) }
    val activity = currentActivity()
    val store = mainStore()
    val (state, effectFlow, dispatch) = use(store)
    val viewState = state as MainState
    // Keyed on dispatch so the lambda is not recreated each recomposition. Only the campaign tab
    // clears its badge; other tabs are no-ops.
    val handleHideBadge = remember(dispatch) {
        { navTab: NavTab ->
            if (navTab == NavTab.CAMPAIGN) {
                dispatch(MainAction.CampaignTapped)
            }
        }
    }
    // The tap is reported before the activity starts so the action is dispatched even when no
    // activity is available to launch from.
    val navigateToPointScreen = {
        dispatch(MainAction.NavigationBarItemTapped(TabKind.NoticeIcon))
        if (activity != null) {
            activity.startActivityWithFade(NoticeActivity.createIntent(activity.intentFactory))
        }
        Unit
    }
    // The bar is shown before the flag and navigation change, so the point tab appears with the
    // bar already visible. isHomePointAreaTapped tells PointContent the entry came from the home
    // point area rather than the bar.
    val onPointFabClick = remember(shouldHideBottomNavi, isHomePointAreaTapped, dispatch) {
        {
            // NavigationBarを非表示/表示に切り替える
            shouldHideBottomNavi.value = false

            isHomePointAreaTapped.value = true
            dispatch(MainAction.NavigateTo(NavTab.POINT))
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(AppColors.baseBackground),
    ) {
        val frameNo: FrameNo? = loginAuth?.contractInfo?.frameNo
        // Branches follow the declaration order of FrameNo
        when (frameNo?.ordinal) {
            // Only these two frames get the tabbed NavHost and bottom bar. The other frames render
            // a single provider-wrapped home that opens the notice screen directly.
            0, 3 -> {
                NavGraph(
                    frameNo!!,
                    navController,
                    shouldHideBottomNavi,
                    shouldShowLoadingScreen,
                    shouldShowTransparentLoafingScreen,
                    isHomePointAreaTapped,
                    creditHomeState,
                    debitHomeState,
                    handleHideBadge,
                    onPointFabClick,
                    startDestination,
                )
                // The bar is drawn after the NavGraph inside the Box so it layers over the tab
                // content. Its Column uses Arrangement.Bottom so it sits at the bottom edge.
                BottomNavigationBar(navController, shouldHideBottomNavi, creditHomeState, debitHomeState)
            }

            1 -> {
                LoanUserHomeProvider {
                    LoanUserHomeScreen(shouldShowLoadingScreen, navigateToPointScreen)
                }
            }

            2 -> {
                WithdrawalUserHomeProvider {
                    WithdrawalUserHomeScreen(shouldShowLoadingScreen, navigateToPointScreen)
                }
            }

            4 -> {
                MidaVoUserHomeProvider {
                    MidaVoUserHomeScreen(shouldShowLoadingScreen, navigateToPointScreen)
                }
            }

            else -> Unit
        }
    }

    // The loading overlay stays up until both userInfo and cardInfo arrive, whatever the screen
    // flags say. The transparent variant is requested by its own flag.
    LoadingScreen(
        shouldShowLoadingScreen.value ||
            shouldShowTransparentLoafingScreen.value ||
            viewState.userInfo == null ||
            viewState.cardInfo == null,
        shouldShowTransparentLoafingScreen.value,
    )

    ErrorScreen(Modifier, viewState.error != null)

    CollectEffect(effectFlow) { effect ->
        when (effect) {
            is MainEffect.ShowDialog -> {
                // Effects arriving without an attached activity are dropped, so the dialog, web
                // page or intent never opens in that case.
                if (activity != null) {
                    // Only the positive button reports back to the store. Cancel, dismiss and back
                    // just close the dialog.
                    activity.showDialog(
                        effect.title,
                        effect.message,
                        dialogSettings = DialogSettings(
                            onPositiveClick = { dispatch(MainAction.DialogConfirmed(effect)) },
                            onNegativeClick = {},
                            onDismiss = {},
                            isCancelable = true,
                        ),
                    )
                }
            }

            is MainEffect.SelectedNavigationBarItem -> {
                // Tabs are routed by NavTab label, so each label must equal one of the route
                // strings registered in NavGraph, or navigate fails at runtime.
                navController.navigate(effect.navTab.label) {
                    // Popping to the start destination with saveState keeps the back stack at one
                    // tab deep. restoreState brings back each tab's scroll and sub-state on
                    // return, and launchSingleTop avoids stacking a second copy of the tab already
                    // shown.
                    popUpTo(navController.graph.startDestinationId) {
                        saveState = true
                    }
                    launchSingleTop = true
                    restoreState = true
                }
            }

            is MainEffect.OpenWebPage -> {
                if (activity != null) {
                    activity.startActivityWithSlide(activity.intentFactory.createWebViewIntent(effect.webDestination))
                }
            }

            is MainEffect.HandleLaunchTarget -> {
                when (val launchTarget = effect.launchTarget) {
                    is LaunchTarget.DynamicLink -> {
                        if (isCampaignDestination(launchTarget.destination)) {
                            dispatch(MainAction.NavigateTo(NavTab.CAMPAIGN))
                        } else {
                            // Branches follow the declaration order of DynamicLinkDestination
                            when (launchTarget.destination.ordinal) {
                                2, 3, 6, 7 -> if (activity != null) {
                                    activity.startActivityWithSlide(activity.intentFactory.createDynamicLinkIntent())
                                }

                                8 -> if (activity != null) {
                                    activity.startActivityWithSlide(
                                        activity.intentFactory.createWebViewIntent(WebDestination.DynamicLinkPage),
                                    )
                                }
                            }
                        }
                    }

                    is LaunchTarget.Notification -> {
                        // Branches follow the declaration order of NotificationDivision
                        when (launchTarget.division.ordinal) {
                            2 -> if (activity != null) {
                                activity.startActivityWithFade(
                                    activity.intentFactory.createNoticeIntent(NoticeTabAction.OPEN_ABUSE_DETECTION),
                                )
                            }

                            6, 7 -> if (activity != null) {
                                activity.startActivityWithFade(
                                    activity.intentFactory.createNoticeIntent(NoticeTabAction.OPEN_NOTICE_TAB),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun NavGraph(
    frameNo: FrameNo,
    navController: NavHostController,
    shouldHideBottomNavi: MutableState<Boolean>,
    shouldShowLoadingScreen: MutableState<Boolean>,
    shouldShowTransparentLoafingScreen: MutableState<Boolean>,
    isHomePointAreaTapped: MutableState<Boolean>,
    creditHomeState: MutableState<CreditHomeState?>,
    debitHomeState: MutableState<HomeState?>,
    onHideBadge: (NavTab) -> Unit,
    onNavigateToPointScreen: () -> Unit,
    startDestination: NavTab,
) {
    val store = mainStore()
    val (state, _, _) = use(store)
    val viewState = state as MainState
    // The start route comes from startDestination.label, so that label must match one of the
    // routes below.
    NavHost(
        navController = navController,
        startDestination = startDestination.label,
        builder = {
            composable(
                route = "Home",
            ) {
                HomeContent(
                    viewState = viewState,
                    frameNo = frameNo,
                    creditHomeState = creditHomeState,
                    debitHomeState = debitHomeState,
                    shouldHideBottomNavi = shouldHideBottomNavi,
                    shouldShowLoadingScreen = shouldShowLoadingScreen,
                    shouldShowTransparentLoafingScreen = shouldShowTransparentLoafingScreen,
                    onNavigateToPointScreen = onNavigateToPointScreen,
                )
            }
            composable(
                route = "Usage",
            ) {
                UsageContent(
                    viewState = viewState,
                    shouldHideBottomNavi = shouldHideBottomNavi,
                    shouldShowLoadingScreen = shouldShowLoadingScreen,
                )
            }
            composable(
                route = "Point",
            ) {
                PointContent(
                    viewState = viewState,
                    isHomePointAreaTapped = isHomePointAreaTapped,
                    shouldHideBottomNavi = shouldHideBottomNavi,
                    shouldShowLoadingScreen = shouldShowLoadingScreen,
                )
            }
            composable(
                route = "Campaign",
            ) {
                CampaignContent(
                    viewState = viewState,
                    shouldHideBottomNavi = shouldHideBottomNavi,
                    shouldShowLoadingScreen = shouldShowLoadingScreen,
                    onHideBadge = onHideBadge,
                )
            }

            composable(
                route = "MyPage",
            ) {
                MyPageContent(
                    viewState = viewState,
                    shouldHideBottomNavi = shouldHideBottomNavi,
                    shouldShowLoadingScreen = shouldShowLoadingScreen,
                )
            }
        },
    )
}

@Composable
fun NavigationBarItem(
    modifier: Modifier = Modifier,
    navigationBarItem: BottomNavigationItem,
    hasBadge: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .height(60.dp)
            .noRippleClickable(
                onClick = {
                    onClick()
                },
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        DefaultBadgeBox(showBadge = hasBadge) {
            Image(
                painter = painterResource(id = navigationBarItem.iconRes),
                contentDescription = navigationBarItem.navTab.label,
                modifier = Modifier.size(24.dp),
                colorFilter = if (isSelected) null else ColorFilter.tint(AppColors.grey),
            )
        }
        Spacer(modifier = Modifier.height(4.dp)) // アイコンとテキストの間のスペース
        Text(
            text = stringResource(id = navigationBarItem.labelRes),
            color = if (isSelected) MaterialTheme.colors.primary else AppColors.grey,
            style = TextSize.SIZE_9.toTextStyle().copy(fontSize = 8.sp),
        )
    }
}

@Composable
fun TabIndicator(tabPositions: List<TabPosition>, selectedIndex: Int) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .tabIndicatorOffset(tabPositions[selectedIndex]),
            horizontalArrangement = Arrangement.Center,
        ) {
            Box(
                modifier = Modifier
                    .size(24.dp, 3.dp)
                    .background(MaterialTheme.colors.primary, RoundedCornerShape(0.dp, 0.dp, 4.dp, 4.dp)),
            )
        }
    }
}
