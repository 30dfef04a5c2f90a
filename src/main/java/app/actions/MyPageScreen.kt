/*
 * Renders the My Page screen in Compose. MyPageScreen reads state and one-shot effects from a view
 * model taken from LocalMyPageViewModelFactory, sends user actions back through one dispatch
 * lambda, and turns effects into dialogs or browser launches. MyPageContent lays out the settings,
 * user, card, link and withdrawal sections from MyPageItems, drawing dividers only between
 * sections that are present. Cell and carousel taps first dispatch a tap action, then branch on
 * the item's ButtonAction to open activities, web views or the browser. Web views started through
 * the shared launcher trigger a RetryTapped reload when they return RESULT_OK.
 */
package app.actions

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.mypage.aboutapplication.AboutApplicationActivity
import jp.co.jaldevik.my.ui.mypage.mypage.logic.MyPageMenuItem
import jp.co.jaldevik.my.ui.mypage.notificationsetting.NotificationSettingActivity
import jp.co.jaldevik.my.ui.mypage.passcode.PassCodeActivity
import app.auth.state.Resource
import app.auth.state.WebUrl
import app.mypage.showCardWithdrawalItems
import app.mypage.showSettingArea
import app.mypage.showContent
import app.mypage.SettingsList
import app.mypage.showCardSections
import app.ui.VerticalSpacer
import webview.ErrorContent
import app.model.ScreenTracking
import app.mypage2.MyPageHost.LocalMyPageViewModelFactory
import app.mypage2.MyPageAction
import app.mypage2.MyPageEffect
import app.mypage2.MyPageItems
import app.mypage2.MyPageItems.ButtonAction
import app.mypage2.MyPageItems.MyPageCell
import app.navigation.finishWithTransition
import app.navigation.launchForResult
import app.navigation.startActivitySlideInRight
import app.page.AppBar
import app.theme2.AppColors
import app.ui.LoadingIndicator
import app.ui.LocalAppConfig
import app.ui.logoutButton
import app.ui.LifecycleEventEffect
import app.ui.AppDivider
import app.ui.getActivity
import app.ui.extensions.CollectEffect
import app.ui2.AlertDialogFragment
import app.ui2.ErrorDialogs
import kotlin.math.sign

/**
 * Stateless layout of the page body; the scroll states are passed in so MyPageScreen can watch
 * scrollState to drive the top-bar visibility.
 */
@Composable
internal fun MyPageContent(
    items: MyPageItems,
    scrollState: ScrollState = rememberScrollState(),
    listScrollState: ScrollState = rememberScrollState(),
    npsScrollState: ScrollState = rememberScrollState(),
    onCellClick: (MyPageCell) -> Unit,
    onButtonClick: (String, ButtonAction) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.snow)
    ) {
        // The padding comes after verticalScroll, so the 32dp top inset sits inside the scrolling
        // content and scrolls away with it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(top = 32.dp)
                .testTag("my_page_contents")
        ) {
            if (items.hasAppSettingCells()) {
                SettingsList(
                    appSettingCells = items.appSettingCells,
                    surveyAndAboutAppCells = items.surveyAndAboutAppCells,
                    onItemCellClick = onCellClick
                )
            }
            if (items.hasUserItems) {
                // A divider is drawn only when a section already exists above, so the page never
                // starts with a divider.
                if (items.hasAppSettingCells()) {
                    AppDivider(modifier = Modifier.padding(24.dp), color = AppColors.divider)
                }
                showContent(
                    userCells = items.userCells,
                    userShortCuts = items.userShortCuts,
                    scrollState = npsScrollState,
                    onCellItemClick = onCellClick,
                    onItemCarouselClick = onButtonClick
                )
            }
            if (items.hasCardItems) {
                // For example, with only card items present there is no divider above the cards,
                // but the check below still draws one divider after them.
                if (items.hasAppSettingCells() || items.hasUserItems) {
                    AppDivider(modifier = Modifier.padding(24.dp), color = AppColors.divider)
                }
                showCardSections(items.cardCells, items.cardShortCuts, onCellItemClick = onCellClick, onItemCarouselClick = onButtonClick)
            }
            // Separates the sections above from the link section
            if (items.hasAppSettingCells() || items.hasUserItems || items.hasCardItems) {
                AppDivider(modifier = Modifier.padding(24.dp), color = AppColors.divider)
            }
            if (items.hasMyJCBItems) showSettingArea(items.myJCBCells, items.myJCBLink, onCellClick)
            // With withdrawal cells present, the page ends with a footer-colored spacer tagged for
            // tests; otherwise it ends with a fixed 68dp gap.
            if (items.cardWithdrawalCells.isNotEmpty()) {
                showCardWithdrawalItems(items.cardWithdrawalCells, onCellClick)
                Spacer(
                    modifier = Modifier
                        .background(AppColors.footerBackground)
                        .weight(1f)
                        .fillMaxSize()
                        .testTag("my_page_bottom_area")
                )
            } else {
                VerticalSpacer(Modifier, 68.dp)
            }
        }
    }
}

/**
 * showTopBar and showContent belong to the caller; this composable only writes them, from the
 * scroll handler and from the load-state effect at the end.
 */
@Composable
internal fun MyPageScreen(
    isLoading: Boolean = true,
    showTopBar: MutableState<Boolean> = remember { mutableStateOf(false) },
    showContent: MutableState<Boolean> = remember { mutableStateOf(false) }
) {
    val activity = getActivity()
    val config = LocalAppConfig.current
    val viewModel = LocalMyPageViewModelFactory.current()
    val state = viewModel.state.collectAsState().value
    // Every tap and dialog callback below goes through this one lambda, so all user actions reach
    // the view model through sendEvent.
    val dispatch: (MyPageAction) -> Unit = { event -> viewModel.sendEvent(event) }
    val effectFlow = viewModel.effects()

    val scrollState = rememberScrollState()
    val listScrollState = rememberScrollState()
    val npsScrollState = rememberScrollState()
    // -1 marks that no scroll position has been recorded yet, so the first run of the scroll
    // effect only stores the value and does not toggle the bar.
    val previousScrollValue = remember { mutableStateOf(-1) }

    // Shows the top bar when scrolling down and hides it when scrolling up
    LaunchedEffect(scrollState.value) {
        if (previousScrollValue.value >= 0) {
            // The sign is previous minus current. Going from 100 to 140 gives -40, so -1 and the
            // bar is shown; going from 140 to 100 gives 1, so the bar is hidden; an unchanged
            // value gives 0 and does nothing.
            when (sign((previousScrollValue.value - scrollState.value).toDouble()).toInt()) {
                -1 -> if (!showTopBar.value) showTopBar.value = true
                1 -> if (showTopBar.value) showTopBar.value = false
            }
        }
        // The position is stored after the comparison, so the next change is measured against this
        // one.
        previousScrollValue.value = scrollState.value
    }

    // One launcher serves both the cell and carousel web-view launches; only RESULT_OK triggers a
    // reload, and other results are ignored.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            dispatch(MyPageAction.RetryTapped)
        }
    }

    LifecycleEventEffect { _, event ->
        when (event) {
            // Reloads on ON_START only when state.isLoaded is true, so returning to a screen that
            // was already loaded refreshes it. ON_RESUME reports the screen view on every resume.
            Lifecycle.Event.ON_START -> if (state.isLoaded) dispatch(MyPageAction.RetryTapped)
            Lifecycle.Event.ON_RESUME -> activity?.trackAnalyticsState(ScreenTracking.Page.MY_PAGE)
            else -> Unit
        }
    }

    // Each effect needs a live activity; when getActivity() returns null, the effect is dropped
    // without any UI.
    CollectEffect(effectFlow) { effect ->
        when (effect) {
            is MyPageEffect.ShowLogoutConfirmation -> activity?.let {
                // Confirming the logout dialog dispatches RefreshAction.
                AlertDialogFragment.showLogoutConfirmationDialog(
                    it,
                    positiveAction = { dispatch(MyPageAction.ScreenAction.RefreshAction) }
                )
            }
            is MyPageEffect.ShowErrorDialog -> activity?.let {
                it.showDialog(alertDialog = AlertDialogFragment.createErrorDialog(it))
            }
            is MyPageEffect.OpenBrowserWithOnetimeToken -> {
                // createUrl can return null; in that case no browser is opened.
                val url = WebUrl.RELAY_PAGE.createUrl(config, effect.webUrl, effect.onetimeToken)
                url?.let { activity?.openLink(it, external = true) }
            }
            // NavigateToLogin only shows the logout completion dialog here.
            MyPageEffect.NavigateToLogin -> activity?.let { it.showDialog(null, ErrorDialogs.showLogoutCompletionDialog(it)) }
            else -> Unit
        }
    }

    // The app bar and page body appear only when both userInfo and variousChangeJudgeData are
    // Success; otherwise only the error content and loading indicator below can show.
    if (state.userInfo is Resource.Success && state.variousChangeJudgeData is Resource.Success) {
        AppBar(
            stringResource(R.string.myPageTitle),
            { activity?.finishWithTransition() },
            !isLoading,
            { logoutButton(onClick = { dispatch(MyPageAction.LogoutClick) }) },
            {}
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .testTag("my_page_screen")
        ) {
            // A fixed 90dp is reserved at the top of the column before the scrolling content
            // starts.
            Spacer(modifier = Modifier.height(90.dp))
            MyPageContent(
                items = state.myPageItems,
                scrollState = scrollState,
                listScrollState = listScrollState,
                npsScrollState = npsScrollState,
                onCellClick = { cell ->
                    dispatch(MyPageAction.ListCellTap(cell))
                    when (val buttonAction = cell.button2) {
                        // DefaultAction opens no page; it shows the maintenance message with an OK
                        // button.
                        ButtonAction.DefaultAction -> activity?.let {
                            it.showAlertDialog(
                                null,
                                message = it.getString(R.string.myPageDialogMaintenance),
                                positiveButton = it.getString(R.string.ok)
                            )
                        }
                        is ButtonAction.ShowWebView -> activity?.let {
                            val intent = it.navigation.webIntent(buttonAction.webUrl)
                            // EmptyCell web views get IS_SEND_AA set to false; carousel web views
                            // and other cells do not set this extra.
                            if (cell is MyPageCell.EmptyCell) {
                                intent.putExtra("IS_SEND_AA", false)
                            }
                            // The page is launched through the shared launcher, so a RESULT_OK
                            // return reloads the page.
                            it.launchForResult(intent, launcher)
                        }
                        is ButtonAction.OpenBrowserWithOnetimeToken -> dispatch(MyPageAction.OpenBrowserWithOnetimeTokenButtonTapped(buttonAction.webUrl.resolveUrl(config)))
                        is ButtonAction.OpenBrowser -> activity?.openLink(buttonAction.webUrl.resolveUrl(config), external = true)
                        is ButtonAction.NoButtonAction -> when (cell) {
                            is MyPageCell.UserCell -> activity?.let {
                                // When a cell has no button action, its target depends on the cell
                                // type: UserCell opens notification settings, SpacerCell the
                                // settings intent, NoticeCell the about screen, and any other cell
                                // does nothing.
                                it.startActivitySlideInRight(Intent(it, NotificationSettingActivity::class.java))
                            }
                            is MyPageCell.SpacerCell -> activity?.let {
                                it.startActivitySlideInRight(it.navigation.settingsIntent())
                            }
                            is MyPageCell.NoticeCell -> activity?.let {
                                it.startActivitySlideInRight(Intent(it, AboutApplicationActivity::class.java))
                            }
                            else -> Unit
                        }
                        else -> Unit
                    }
                },
                onButtonClick = { menuId, buttonAction ->
                    dispatch(MyPageAction.CarouselItemClick(menuId))
                    if (buttonAction == ButtonAction.NoButtonAction) {
                        // valueOf throws IllegalArgumentException when menuId matches no
                        // MyPageMenuItem constant, so menu ids must use the enum names exactly.
                        when (MyPageMenuItem.valueOf(menuId)) {
                            // Among the menu items, only PASSWORD opens an activity when the
                            // carousel item has no button action.
                            MyPageMenuItem.PASSWORD -> activity?.let {
                                it.startActivitySlideInRight(Intent(it, PassCodeActivity::class.java))
                            }
                            else -> Unit
                        }
                    } else if (buttonAction == ButtonAction.DefaultAction) {
                        // Same maintenance dialog as the cell path.
                        activity?.let {
                            it.showAlertDialog(
                                null,
                                message = it.getString(R.string.myPageDialogMaintenance),
                                positiveButton = it.getString(R.string.ok)
                            )
                        }
                    } else if (buttonAction is ButtonAction.ShowWebView) {
                        activity?.let {
                            it.launchForResult(it.navigation.webIntent(buttonAction.webUrl), launcher)
                        }
                    } else if (buttonAction is ButtonAction.OpenBrowserWithOnetimeToken) {
                        // For token links, only the resolved URL is dispatched to the view model;
                        // the browser is not opened here.
                        dispatch(MyPageAction.OpenBrowserWithOnetimeTokenButtonTapped(buttonAction.webUrl.resolveUrl(config)))
                    } else if (buttonAction is ButtonAction.OpenBrowser) {
                        // Plain browser links open at once in an external app after their URL is
                        // resolved against the config.
                        activity?.openLink(buttonAction.webUrl.resolveUrl(config), external = true)
                    }
                }
            )
        }
    }
    if (!isLoading) {
        // The error content is composed only after the caller clears isLoading, and state.isLoaded
        // is passed to it as showContent.
        ErrorContent(showContent = state.isLoaded)
    }
    // The loading indicator is driven by state.isIdle, independent of isLoading.
    LoadingIndicator(Modifier, state.isIdle)
    // Keyed on isLoaded, so this runs on first composition and each time isLoaded flips, but it
    // writes the flags only while isLoading is true. For example, isLoaded false with isIdle true
    // gives a shown top bar and hidden content.
    LaunchedEffect(state.isLoaded) {
        if (isLoading) {
            showTopBar.value = state.isLoaded || state.isIdle
            showContent.value = state.isLoaded
        }
    }
}
