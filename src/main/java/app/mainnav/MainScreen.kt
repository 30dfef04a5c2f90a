/*
 * Builds the main screen: MainScaffold picks a layout from the login's account type, hosting
 * either a tab NavHost with a bottom bar (NORMAL, DEBIT) or a single home screen (LOAN,
 * WITHDRAWAL, DEBIT_WITHDRAWAL). MainScaffold owns plain MutableStates (bar hidden, loading,
 * transparent loading, point area tapped, credit and debit home state) and hands the same holders
 * to NavGraph, the tab contents and BottomNavigationBar, so a screen writing one of them drives
 * the bar and the loading overlay. Tab changes are dispatched to the main navigation store as
 * actions, and the store's effects, collected in MainScaffold, move the NavController or open
 * dialogs and other activities.
 */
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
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
import com.google.accompanist.insets.navigationBarsPadding
import app.ui.BadgeBox
import app.ui.ErrorScreen
import app.ui.getActivity
import app.credit.home.CreditHomeEvent
import app.credit.home.CreditHomeState
import app.credit.home.CreditUserHomeContent
import app.credit.home.CreditUserHomeScreen
import app.credit.home.currentStateProcessor
import app.creditpayment.ui.CreditPaymentScreen
import composables.ComposableSingletons
import debit.home.DebitUserHomeContent
import debit.home.DebitUserHomeFactoryHolder.currentContract
import debit.home.HomeState
import app.debit.home.DebitUserHomeScreen
import app.payment.callbacks.MidaVoUserHomeScreen
import app.midavo.home.ProvideContent
import app.auth.state.WebDestination
import app.ui.extensions.CollectEffect
import app.ui.extensions.clickableWithoutRipple
import app.ui.extensions.customShadow
import app.ui2.NetworkErrorDialogSettings
import ui.core.use
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.main.NavTab
import jp.co.jaldevik.my.ui.main.logic.NoticeIconKind
import jp.co.jaldevik.my.ui.main.logic.TabKind
import loadingview.LoadingScreen
import app.loan.home.LoanUserHomeScreen
import app.pager.LoanUserHomeRoute
import app.main.navigation.MainAction
import app.main.navigation.NavigationEffect
import app.main.navigation.MainState
import app.main.navigation.MainNavigationViewModelFactoryLocal.getMainNavigationViewModelFactory
import app.model.AccountType
import app.model.NavigationTarget2
import app.model.LoginAuth
import app.model.NoticeTabAction
import app.model.isCampaignPage
import app.theme2.AppColors
import app.theme2.IconSize
import app.navigation.startActivityWithFade
import app.navigation.startActivitySlideInRight
import app.payment.flow.WithdrawalUserHomeScreen
import home.withdrawal.WithdrawalUserHomeScreen as WithdrawalUserHomeProvider
import app.actions.MyPageScreen
import app.mypage2.MyPageHost
import app.campaign.top.CampaignTopScreen
import app.campaign.top2.Content
import app.point.PointTopContent
import pointtop.PointTopScreen
import app.usage.home3.UsageHomeScreen
import app.usagestatus.usagehome.UsageHomeScreen as UsageHomeProvider

/**
 * Bottom tab bar that slides in and out with shouldHideBottomNavi; tabs come from the store's
 * screenRoutes, and each tap goes through RouteClickAction with the shared credit and debit home
 * states and the store's dispatch.
 */
@Composable
fun BottomNavigationBar(
    navController: NavHostController,
    shouldHideBottomNavi: MutableState<Boolean>,
    creditHomeState: MutableState<CreditHomeState?>,
    debitHomeState: MutableState<HomeState?>,
) {
    val store = getMainNavigationViewModelFactory()
    // Only the view state and dispatch are used here; the effect flow is collected once, in
    // MainScaffold.
    val (viewState, _, dispatch) = use(store)
    // Fills the parent and arranges to the bottom, so the bar sits at the bottom edge over the
    // NavHost drawn before it in the same Box.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
    ) {
        val animationDuration = integerResource(R.integer.default_animation_duration_millis)
        // Both directions offset by the full height ({ it }), so the bar slides fully below the
        // screen edge, using a linear tween of the duration resource.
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
            // Keeps the store's route order and drops any route with no matching NavTab, so the
            // bar shows only tabs it has an icon and label for.
            val screenItems = viewState.screenRoutes.mapNotNull { route -> NavTab.values().find { it.logicTab == route } }
            val currentItem = NavTab.values().find { it.logicTab == viewState.currentRoute }
            // indexOf gives -1 when the current route has no tab in the list; it becomes 0, so the
            // indicator sits under the first tab while isSelected below still marks no item.
            val selectedIndex = screenItems.indexOf(currentItem).let { if (it >= 0) it else 0 }
            TabRow(
                selectedTabIndex = selectedIndex,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .padding(bottom = 8.dp)
                    .testTag("bottom_navigation_bar")
                    .customShadow()
                    .clip(RoundedCornerShape(12)),
                backgroundColor = AppColors.white.copy(alpha = 0.95f),
                indicator = { tabPositions ->
                    TabIndicator(tabPositions, selectedIndex)
                },
            ) {
                // A campaign badge shows only when the item is the CAMPAIGN tab and
                // hasCampaignBadge is exactly true, so a null badge flag counts as no badge.
                screenItems.forEach { item ->
                    NavigationBarItem(
                        modifier = Modifier.testTag("bottom_bar_item_${item.logicTab.label}"),
                        navigationBarItem = item,
                        hasBadge = item.logicTab == TabKind.CAMPAIGN && viewState.hasCampaignBadge == true,
                        isSelected = item == currentItem,
                        onClick = RouteClickAction(item, creditHomeState, debitHomeState, dispatch),
                    )
                }
            }
        }
    }
}

/**
 * Root composable of the main screen: chooses the layout by account type, overlays the loading and
 * error screens, and carries out each navigation effect the store emits.
 */
@Composable
fun MainScaffold(
    startDestination: TabKind,
    loginAuth: LoginAuth?,
) {
    val navController = rememberNavController()
    // Both start true: the bar stays hidden and the loading overlay stays up until a home screen
    // reports it has loaded (see HomeContent).
    val shouldHideBottomNavi = remember { mutableStateOf(true) }
    val shouldShowLoadingScreen = remember { mutableStateOf(true) }
    val shouldShowTransparentLoadingScreen = remember { mutableStateOf(false) }
    val isHomePointAreaTapped = remember { mutableStateOf(false) }
    val creditHomeState = remember { mutableStateOf<CreditHomeState?>(null) }
    val debitHomeState = remember { mutableStateOf<HomeState?>(null) }
    // May be null; every branch that starts an activity or shows a dialog checks it first and
    // otherwise does nothing.
    val activity = getActivity()
    val store = getMainNavigationViewModelFactory()
    val (viewState, effectFlow, dispatch) = use(store)
    // Remembered with dispatch as key so NavGraph and CampaignContent receive the same lambda
    // across recompositions; it dispatches only for CAMPAIGN and ignores every other tab.
    val handleHideBadge = remember(dispatch) {
        { navTab: TabKind ->
            if (navTab == TabKind.CAMPAIGN) {
                dispatch(MainAction.NoOp)
            }
        }
    }
    // Records the notice icon tracking action and then opens the notice list with a fade; with no
    // activity only the tracking action is sent.
    val navigateToPointScreen = {
        dispatch(MainAction.SendTrackAction(NoticeIconKind.NoticeIcon))
        if (activity != null) {
            activity.startActivityWithFade(activity.navigation.noticeListIntent())
        }
        Unit
    }
    // Shows the bar, flags that the point tab was reached from the home's point area (read by
    // PointContent), and then asks the store to switch to the POINT tab.
    val onPointFabClick = remember(shouldHideBottomNavi, isHomePointAreaTapped, dispatch) {
        {
            // NavigationBarを非表示/表示に切り替える
            shouldHideBottomNavi.value = false

            isHomePointAreaTapped.value = true
            dispatch(MainAction.NavigationBarItemTapped(TabKind.POINT))
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(AppColors.baseBackground),
    ) {
        // A missing login, service data or frame number gives null and falls to the else branch,
        // which draws nothing here; the loading overlay below covers the screen while the store's
        // loginAuth is null.
        val frameNo: AccountType? = loginAuth?.appServiceData?.frameNo
        when (frameNo) {
            // Only these two account types get tabs: the NavHost and the bottom bar share this
            // Box, the bar drawn last so it lies on top.
            AccountType.NORMAL, AccountType.DEBIT -> {
                NavGraph(
                    frameNo,
                    navController,
                    shouldHideBottomNavi,
                    shouldShowLoadingScreen,
                    shouldShowTransparentLoadingScreen,
                    isHomePointAreaTapped,
                    creditHomeState,
                    debitHomeState,
                    handleHideBadge,
                    onPointFabClick,
                    startDestination,
                )
                BottomNavigationBar(navController, shouldHideBottomNavi, creditHomeState, debitHomeState)
            }

            // The other account types show one home screen without tabs or bottom bar; each gets
            // the loading flag and the notice list opener.
            AccountType.LOAN -> {
                LoanUserHomeScreen.Content {
                    LoanUserHomeRoute(shouldShowLoadingScreen, navigateToPointScreen)
                }
            }

            AccountType.WITHDRAWAL -> {
                WithdrawalUserHomeProvider {
                    WithdrawalUserHomeScreen(shouldShowLoadingScreen, navigateToPointScreen)
                }
            }

            AccountType.DEBIT_WITHDRAWAL -> {
                ProvideContent {
                    MidaVoUserHomeScreen(shouldShowLoadingScreen, navigateToPointScreen)
                }
            }

            else -> Unit
        }
    }

    // Drawn after the Box so it overlays everything; it shows while either loading flag is set or
    // the store has no login yet, and the second argument picks the transparent style.
    LoadingScreen(
        shouldShowLoadingScreen.value ||
            shouldShowTransparentLoadingScreen.value ||
            viewState.loginAuth == null,
        shouldShowTransparentLoadingScreen.value,
    )

    // Covers the screen whenever the store holds an error, independent of the loading overlay.
    ErrorScreen(Modifier, viewState.error != null)

    // Handles one-shot effects from the store; effects that need an activity are dropped when
    // getActivity returned null.
    CollectEffect(effectFlow) { effect ->
        when (effect) {
            is NavigationEffect.ShowDialog -> {
                if (activity != null) {
                    // Only the positive button reports back to the store (the failed event is sent
                    // again). Cancel, dismiss and back just close the dialog.
                    activity.showErrorDialog(
                        effect.appError,
                        effect.sourceEvent,
                        afterAction = ItemSelectAction(dispatch, effect),
                        settings = NetworkErrorDialogSettings.defaultSettings,
                    )
                }
            }

            is NavigationEffect.NavigateToScreen -> {
                // Tabs are routed by TabKind label, so each label must equal one of the route
                // strings registered in NavGraph, or navigate fails at runtime.
                navController.navigate(effect.route.label) {
                    // Clears the back stack down to the start destination while saving the popped
                    // tabs' state, so the stack holds at most the start tab plus the chosen one
                    // and Back from any tab returns to the start tab.
                    popUpTo(navController.graph.startDestinationId) {
                        saveState = true
                    }
                    // Re-selecting the current tab reuses its entry instead of pushing a copy, and
                    // restoreState brings back the state saved when the tab was left.
                    launchSingleTop = true
                    restoreState = true
                }
            }

            is NavigationEffect.ShowWebView -> {
                if (activity != null) {
                    activity.startActivitySlideInRight(activity.navigation.webIntent(effect.url))
                }
            }

            is NavigationEffect.RedirectByAppLaunchType -> {
                // Routes the screen the app was launched for; launch targets other than dynamic
                // links and push notifications are ignored.
                when (val launchTarget = effect.appLaunchType) {
                    is NavigationTarget2.DynamicLinkTarget -> {
                        // A campaign page goes through the store as a CAMPAIGN tab tap, like a tap
                        // on the bar, rather than navigating directly.
                        if (isCampaignPage(launchTarget.dynamicLinkDestination)) {
                            dispatch(MainAction.NavigationBarItemTapped(TabKind.CAMPAIGN))
                        } else {
                            // Branches follow the declaration order of DisplayPage
                            when (launchTarget.dynamicLinkDestination.ordinal) {
                                // Ordinals 2, 3, 6 and 7 all open the account balance service
                                // screen; ordinal 8 opens the dynamic link web page, and any other
                                // ordinal does nothing since this when has no else.
                                2, 3, 6, 7 -> if (activity != null) {
                                    activity.startActivitySlideInRight(activity.navigation.accountBalanceServiceIntent())
                                }

                                8 -> if (activity != null) {
                                    activity.startActivitySlideInRight(
                                        activity.navigation.webIntent(WebDestination.DynamicLinkPage),
                                    )
                                }
                            }
                        }
                    }

                    is NavigationTarget2.PushNotificationTarget -> {
                        // Branches follow the declaration order of ContractCheckType
                        when (launchTarget.notificationDivision.ordinal) {
                            // Ordinal 2 opens the notice screen with OPEN_ABUSE_DETECTION and 6 or
                            // 7 with OPEN_NOTICE_TAB, both with a fade; other ordinals do nothing.
                            2 -> if (activity != null) {
                                activity.startActivityWithFade(
                                    activity.navigation.noticeIntent(NoticeTabAction.OPEN_ABUSE_DETECTION),
                                )
                            }

                            6, 7 -> if (activity != null) {
                                activity.startActivityWithFade(
                                    activity.navigation.noticeIntent(NoticeTabAction.OPEN_NOTICE_TAB),
                                )
                            }
                        }
                    }

                    else -> Unit
                }
            }
        }
    }
}

/**
 * Declares the five tab destinations under literal route strings and passes each tab content the
 * shared state holders, so all tabs write the same bar and loading flags.
 */
@Composable
fun NavGraph(
    frameNo: AccountType,
    navController: NavHostController,
    shouldHideBottomNavi: MutableState<Boolean>,
    shouldShowLoadingScreen: MutableState<Boolean>,
    shouldShowTransparentLoadingScreen: MutableState<Boolean>,
    isHomePointAreaTapped: MutableState<Boolean>,
    creditHomeState: MutableState<CreditHomeState?>,
    debitHomeState: MutableState<HomeState?>,
    onHideBadge: (TabKind) -> Unit,
    onNavigateToPointScreen: () -> Unit,
    startDestination: TabKind,
) {
    val store = getMainNavigationViewModelFactory()
    val (viewState, _, dispatch) = use(store)
    // startDestination.label must be one of the routes declared below for the NavHost to build.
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
                    shouldShowTransparentLoadingScreen = shouldShowTransparentLoadingScreen,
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
                    onBack = { dispatch(MainAction.NavigationBarItemTapped(TabKind.HOME)) },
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

/**
 * One tab cell of the bottom bar: a 60 dp column with a 10 dp top gap, a 24 dp icon wrapped in a
 * badge and an 8 sp label; selection leaves the icon untinted and colors the label primary,
 * otherwise both are grey.
 */
@Composable
fun NavigationBarItem(
    modifier: Modifier = Modifier,
    navigationBarItem: NavTab,
    hasBadge: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .height(60.dp)
            .clickableWithoutRipple(
                onClick = {
                    onClick()
                },
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        BadgeBox(visible = hasBadge) {
            Image(
                painter = painterResource(id = navigationBarItem.iconRes),
                contentDescription = navigationBarItem.logicTab.label,
                modifier = Modifier.size(24.dp),
                colorFilter = if (isSelected) null else ColorFilter.tint(AppColors.grey),
            )
        }
        Spacer(modifier = Modifier.height(4.dp)) // アイコンとテキストの間のスペース
        Text(
            text = stringResource(id = navigationBarItem.labelRes),
            color = if (isSelected) MaterialTheme.colors.primary else AppColors.grey,
            style = IconSize.SIZE_9.toTextStyle().copy(fontSize = 8.sp),
        )
    }
}

/**
 * Indicator drawn by TabRow: a 24 by 3 dp bar in the primary color, moved to the selected tab's
 * position and width by tabIndicatorOffset and centered there; the Row's default top alignment
 * puts it at the tab's top edge, which is why only its bottom corners are rounded.
 */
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

/**
 * The home tab: the home screen of the login's payment frame once the main state is valid. The home
 * publishes its state for the bottom bar's point tab (RouteClickAction); the loading screen stays
 * until the home's content is ready and the bottom bar shows with it.
 */
@Composable
fun HomeContent(
    viewState: MainState,
    frameNo: AccountType,
    creditHomeState: MutableState<CreditHomeState?>,
    debitHomeState: MutableState<HomeState?>,
    shouldHideBottomNavi: MutableState<Boolean>,
    shouldShowLoadingScreen: MutableState<Boolean>,
    shouldShowTransparentLoadingScreen: MutableState<Boolean>,
    onNavigateToPointScreen: () -> Unit,
) {
    if (viewState.isValid) {
        when (frameNo) {
            AccountType.NORMAL -> CreditUserHomeContent {
                val store = currentStateProcessor()
                // Publishes the credit home state on each recomposition into MainScaffold's
                // holder, where the bottom bar's click action reads it.
                creditHomeState.value = store.state.collectAsState().value
                val activity = getActivity()
                CreditUserHomeScreen(
                    shouldShowLoadingScreen,
                    paymentContent = { CreditPaymentScreen(onNavigateToPointScreen) },
                    garleRoContent = ComposableSingletons.content,
                ) {
                    // Notice icon click: the credit home store is told first, then the notice list
                    // opens with a fade if there is an activity.
                    store.sendEvent(CreditHomeEvent.NoticeIconClicked)
                    activity?.run { startActivityWithFade(navigation.noticeListIntent()) }
                }
                // Keyed on the loading flag, so the bar follows it: loading true hides the bar,
                // and when the credit home sets loading false the bar slides in.
                LaunchedEffect(shouldShowLoadingScreen.value) {
                    shouldHideBottomNavi.value = shouldShowLoadingScreen.value
                }
            }

            AccountType.DEBIT -> DebitUserHomeContent {
                val state = currentContract().state.collectAsState().value
                debitHomeState.value = state
                // The debit home hides the bar while it loads (and while scrolling down).
                DebitUserHomeScreen(shouldHideBottomNavi, onNavigateToPointScreen = onNavigateToPointScreen)
                // Settled once everything is loaded or an error occurred, e.g. a failed load still
                // clears the overlay; the effect reruns only when isSettled flips.
                val isSettled = state.isAllLoaded() || state.hasError()
                LaunchedEffect(isSettled) {
                    shouldShowLoadingScreen.value = !isSettled
                }
            }

            else -> Unit
        }
    }
}

/**
 * The usage tab: the usage home screen once the main state is valid; it hides the bottom bar while
 * it loads and while scrolling down.
 */
@Composable
fun UsageContent(
    viewState: MainState,
    shouldHideBottomNavi: MutableState<Boolean>,
    shouldShowLoadingScreen: MutableState<Boolean>,
) {
    if (viewState.isValid) {
        // The usage screen gets the shared bar and loading flags directly and controls them
        // itself.
        UsageHomeProvider { UsageHomeScreen(shouldHideBottomNavi, shouldShowLoadingScreen) }
    }
}

/**
 * The point tab: the point top screen once the main state is valid; [isHomePointAreaTapped] tells
 * it the tab was opened from the home's point area.
 */
@Composable
fun PointContent(
    viewState: MainState,
    isHomePointAreaTapped: MutableState<Boolean>,
    shouldHideBottomNavi: MutableState<Boolean>,
    shouldShowLoadingScreen: MutableState<Boolean>,
) {
    if (viewState.isValid) {
        // Passes a fresh state that starts false and lives only while this destination is
        // composed, plus the shared point area flag set by onPointFabClick.
        PointTopContent { PointTopScreen(remember { mutableStateOf(false) }, isHomePointAreaTapped, show = false) }
    }
}

/**
 * The campaign tab: the campaign top screen once the main state is valid; opening it clears the
 * campaign badge. The screen hides the bottom bar until its campaigns are loaded and while
 * scrolling down, and its app bar's back returns to the home tab.
 */
@Composable
fun CampaignContent(
    viewState: MainState,
    shouldHideBottomNavi: MutableState<Boolean>,
    shouldShowLoadingScreen: MutableState<Boolean>,
    onHideBadge: (TabKind) -> Unit,
    onBack: () -> Unit,
) {
    if (viewState.isValid) {
        // Keyed on Unit, so it runs once each time the campaign destination enters composition,
        // not on recompositions.
        LaunchedEffect(Unit) { onHideBadge(TabKind.CAMPAIGN) }
        Content { CampaignTopScreen(shouldHideBottomNavi, goBack = onBack) }
    }
}

/**
 * The my page tab once the main state is valid; scrolling down hides the bottom bar.
 */
@Composable
fun MyPageContent(
    viewState: MainState,
    shouldHideBottomNavi: MutableState<Boolean>,
    shouldShowLoadingScreen: MutableState<Boolean>,
) {
    if (viewState.isValid) {
        // The bottom bar's hidden flag is passed as showTopBar, so the screen's top bar and the
        // bottom bar follow one state.
        MyPageHost.provide { MyPageScreen(showTopBar = shouldHideBottomNavi) }
    }
}
