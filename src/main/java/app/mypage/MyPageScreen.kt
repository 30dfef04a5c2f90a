package app.mypage

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth.state.NavigationType
import app.mypage2.MyPageAction
import app.mypage2.MyPageEffect
import app.mypage2.MyPageHost
import app.mypage2.MyPageItems.ButtonAction
import app.mypage2.MyPageItems.MyPageCell
import app.navigation.finishWithTransition
import app.navigation.startActivitySlideInRight
import app.theme2.AppColors
import app.ui.LoadingIndicator
import app.ui.closeButton
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import app.ui.logoutButton
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorActivity
import app.ui2.NetworkErrorDialogSettings
import jp.co.jaldevik.my.R
import ui.core.use
import webview.state.buildRelayUrl

/**
 * The my page: the customer, card, member-ID, app-setting and withdrawal sections of the store's
 * items under a bar with the logout button (and a close button when [onClose] is given). The
 * page loads when it is first shown.
 */
@Composable
fun MyPageScreen(onClose: (() -> Unit)? = null) {
    val activity = getActivity()
    val store = MyPageHost.LocalMyPageViewModelFactory.current()
    val (state, effects, dispatch) = use(store)
    LaunchedEffect(Unit) { dispatch(MyPageAction.RetryTapped) }

    val onCellClick: (MyPageCell) -> Unit = { cell ->
        dispatch(MyPageAction.ListCellTap(cell))
        activity?.openCell(cell, dispatch)
    }
    val onCarouselClick: (String, ButtonAction) -> Unit = { menuId, button ->
        dispatch(MyPageAction.CarouselItemClick(menuId))
        activity?.openAction(button, dispatch)
    }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.snow).testTag("my_page_screen")) {
        TopAppBar(
            title = { Text(stringResource(R.string.myPageTitle)) },
            navigationIcon = onClose?.let { { closeButton(it) } },
            actions = {
                logoutButton {
                    activity?.let {
                        it.showDialog(
                            null,
                            ErrorDialogs.showYesNoDialog(
                                it,
                                it.getString(R.string.myPageLogoutDialogTitle),
                                it.getString(R.string.myPageLogoutDialogMessage),
                                action = { dispatch(MyPageAction.ScreenAction.RefreshAction) },
                            ),
                        )
                    }
                }
            },
            backgroundColor = AppColors.brandBlue,
            contentColor = AppColors.white,
        )
        Box(modifier = Modifier.fillMaxSize()) {
            val items = state.myPageItems
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .testTag("my_page_contents"),
            ) {
                Spacer(modifier = Modifier.height(32.dp))
                if (items.hasUserItems) {
                    showContent(items.userCells, items.userShortCuts, onCellItemClick = onCellClick, onItemCarouselClick = onCarouselClick)
                    Spacer(modifier = Modifier.height(32.dp))
                }
                if (items.hasCardItems) {
                    showCardSections(items.cardCells, items.cardShortCuts, onCellItemClick = onCellClick, onItemCarouselClick = onCarouselClick)
                    Spacer(modifier = Modifier.height(32.dp))
                }
                if (items.hasMyJCBItems) {
                    showSettingArea(items.myJCBCells, items.myJCBLink, onCellClick)
                    Spacer(modifier = Modifier.height(32.dp))
                }
                SettingsList(items.appSettingCells, items.surveyAndAboutAppCells, onCellClick)
                if (items.cardWithdrawalCells.isNotEmpty()) {
                    showCardWithdrawalItems(items.cardWithdrawalCells, onCellClick)
                }
            }
            LoadingIndicator(Modifier, state.isIdle)
        }
    }

    effects.collectInLaunchedEffect { effect ->
        when (effect) {
            is MyPageEffect.OpenBrowserWithOnetimeToken -> activity?.let {
                NavigationType.EXTERNAL_LINK_WITH_BRACKET.buildRelayUrl(it.appConfig, effect.webUrl, effect.onetimeToken.orEmpty())
                    ?.let { url -> it.openLink(url, external = true) }
            }
            // Confirming the error dialog sends the event that failed once more.
            is MyPageEffect.ShowErrorDialog -> activity?.showErrorDialog(
                effect.appError,
                effect.sourceEvent,
                afterAction = { dispatch(effect.sourceEvent) },
                settings = NetworkErrorDialogSettings.defaultSettings,
            )
            MyPageEffect.NavigateToLogin -> activity?.let { it.showDialog(null, ErrorDialogs.showLogoutCompletionDialog(it)) }
            MyPageEffect.NavigateBack -> activity?.finishWithTransition()
        }
    }
}

/**
 * The rows without a button open the app's own settings screens; the others run their action.
 */
private fun NetworkErrorActivity.openCell(cell: MyPageCell, dispatch: (MyPageAction) -> Unit) {
    when (cell) {
        MyPageCell.UserCell -> startActivitySlideInRight(navigation.notificationSettingIntent())
        MyPageCell.SpacerCell -> startActivitySlideInRight(navigation.settingsIntent())
        MyPageCell.NoticeCell -> startActivitySlideInRight(navigation.licenseIntent())
        else -> openAction(cell.button2, dispatch)
    }
}

private fun NetworkErrorActivity.openAction(button: ButtonAction, dispatch: (MyPageAction) -> Unit) {
    when (button) {
        is ButtonAction.ShowWebView -> startActivitySlideInRight(navigation.webIntent(button.webUrl))
        is ButtonAction.OpenBrowser -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(button.webUrl.resolveUrl(appConfig))))
        is ButtonAction.OpenBrowserWithOnetimeToken ->
            dispatch(MyPageAction.OpenBrowserWithOnetimeTokenButtonTapped(button.webUrl.resolveUrl(appConfig)))
        else -> Unit
    }
}
