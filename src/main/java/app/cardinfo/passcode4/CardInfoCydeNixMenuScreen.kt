/*
 * Draws a passcode settings menu with change and reset items and turns a selection into
 * navigation. A tap sends MenuEvent.Select to the menu view model. When its state holds a selected
 * menu and authMethod is Resource.Success2, CardInfoCydeNixMenu reports that menu, plus whether
 * the login's offered service IDs include API_SPAP_SECURITY_QRCODE. CardInfoCydeNixMenuScreen then
 * starts the next activity through one shared throttle and sends MenuEvent.Refresh. Error effects
 * open a dialog whose callbacks are DispatchPasscodeAction and ForwardMenuEvent, and a launched
 * activity that returns RESULT_OK finishes this one.
 */
package app.cardinfo.passcode4

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import api.hasApi
import app.auth.state.Resource
import app.cardinfo.passcodemenu.MenuAction
import app.cardinfo.passcodemenu.MenuEvent
import app.cardinfo.passcodemenu.getMenuViewModel
import app.model.ServiceMenuType
import app.navigation.TimeClickThrottle
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.ui.CommonAppBar
import app.ui.CommonShapeListItemContent
import app.ui.ItemSection
import app.ui.SecondaryAppBar
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import app.ui2.NetworkErrorDialogSettings
import app.theme2.AppColors
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.menu.logic.CydeNixMenuAction
import loadingview.LoadingScreen

/**
 * Passcode setting menu UI layer
 */
@Composable
fun CardInfoCydeNixMenu(
    topPadding: Float = 90f,
    onMenuSelected: (CydeNixMenuAction, Boolean) -> Unit
) {
    val store = getMenuViewModel()
    val state by store.state.collectAsState()
    val onEvent: (MenuEvent) -> Unit = { intent -> store.sendEvent(intent) }
    // Copied to a local so the effect key and the authMethod check below read the same snapshot.
    val menuState = state

    val effects = store.effects()

    // Handle menu result
    LaunchedEffect(menuState.menu) {
        menuState.menu?.let { selectedMenu ->
            if (menuState.authMethod is Resource.Success2) {
                // A null loginAuth, appServiceData or offerServiceIdList is replaced by an empty
                // list before hasApi checks it.
                val hasSqrcServiceId = hasApi(
                    menuState.loginAuth?.appServiceData?.offerServiceIdList.orEmpty(),
                    ServiceMenuType.API_SPAP_SECURITY_QRCODE
                )
                onMenuSelected(selectedMenu, hasSqrcServiceId)
            }
        }
    }

    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        // App bar offset
        Spacer(modifier = Modifier.height(topPadding.dp))
        // The total space above the items is topPadding plus 32dp; with the default 90 that gives
        // 122dp.
        Spacer(modifier = Modifier.height(32.dp))
        // Menu items
        val changePasscodeLabel = stringResource(R.string.changePasscodeLabel)
        val resetPasscodeLabel = stringResource(R.string.resetPasscodeLabel)
        // These only send Select to the view model; navigation waits until the selected menu shows
        // up in state and the effect above fires.
        val onChangeClick = { onEvent(MenuEvent.Select(CydeNixMenuAction.CHANGE)) }
        val onResetClick = { onEvent(MenuEvent.Select(CydeNixMenuAction.RESET)) }

        val menuItems = listOf(
            CommonShapeListItemContent(
                title = changePasscodeLabel,
                endIcon = R.drawable.ic_arrow_right,
                onClick = onChangeClick,
                testTag = "menu_item_change_passcode"
            ),
            CommonShapeListItemContent(
                title = resetPasscodeLabel,
                endIcon = R.drawable.ic_arrow_right,
                onClick = onResetClick,
                testTag = "menu_item_reset_passcode"
            )
        )
        // The section tag and the per-item test tags are the handles UI tests use to find the
        // menu.
        ItemSection(
            Modifier
                .testTag("card_info_passcode_setting_menu")
                .padding(horizontal = 24.dp),
            menuItems
        )
    }
}

/**
 * Hosts the menu under the app bars and owns everything that needs the activity: the result
 * launcher, the throttle, error dialogs and finishing.
 */
@Composable
fun CardInfoCydeNixMenuScreen() {
    val activity = getActivity()
    // 44 + 46 = 90, which equals CardInfoCydeNixMenu's default topPadding, so the items start just
    // below this app bar.
    val topPadding = 44f + 46f
    val store = getMenuViewModel()
    val state by store.state.collectAsState()
    val onEvent: (MenuEvent) -> Unit = { intent -> store.sendEvent(intent) }
    val menuState = state
    val effects = store.effects()

    // Remembered so every recomposition and every dialog callback throttles through the same
    // instance.
    val handler = remember { TimeClickThrottle() }

    // Only RESULT_OK with a non-null activity closes this screen; any other result leaves the menu
    // open.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && activity != null) {
            activity.finishActivityWithResultSlideOutRightDefault()
        }
    }

    // A Unit key runs this once, when the screen first enters composition, to request the initial
    // refresh.
    LaunchedEffect(Unit) {
        MenuEventEffect(onEvent)
    }

    // Only ShowErrorDialog effects are handled; any other effect type is dropped here.
    effects.collectInLaunchedEffect { effect ->
        if (effect is MenuAction.ShowErrorDialog) {
            val act = activity ?: return@collectInLaunchedEffect
            // After the dialog, DispatchPasscodeAction picks the next screen from the error type,
            // while the load-screen action re-sends the event that failed; cancel and tap do
            // nothing.
            act.showErrorDialog(
                appError = effect.appError,
                event = effect.sourceEvent,
                afterAction = DispatchPasscodeAction(effect, handler, onEvent, act, launcher),
                settings = NetworkErrorDialogSettings(
                    actionOnLoadScreen = ForwardMenuEvent(onEvent, effect),
                    actionCancel = {},
                    actionOnTapEvent = {},
                    isOnLoadScreen = false
                )
            )
        }
    }

    // Both branches use the same throttle and the same 1500 argument, and Refresh is sent after
    // either branch whether or not the throttle ran the launch.
    val onMenuSelected: (CydeNixMenuAction, Boolean) -> Unit = { menu, hasSqrcServiceId ->
        when (menu) {
            CydeNixMenuAction.CHANGE -> {
                handler.throttle(1500, CydeNixLauncher(activity, launcher))
            }
            CydeNixMenuAction.RESET -> {
                handler.throttle(1500, PasscodeForgotLauncher(activity, hasSqrcServiceId, launcher))
            }
        }
        onEvent(MenuEvent.Refresh)
    }

    // Box children stack in order, so the menu drawn last sits over the background and the app
    // bars.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(AppColors.azure)
    ) {
        SecondaryAppBar()
        // Back finishes the activity the same way a RESULT_OK from a launched screen does.
        CommonAppBar(
            modifier = Modifier.height(topPadding.dp),
            title = stringResource(R.string.cardInfoPasscodeChangingTitle),
            showBackButton = true,
            onBackClick = { activity?.finishActivityWithResultSlideOutRightDefault() }
        )

        // topPadding is not passed, so the default 90 applies and lines up with the 90dp app bar
        // above.
        CardInfoCydeNixMenu(
            onMenuSelected = onMenuSelected
        )
    }

    // Placed after the Box so the loading overlay draws over the whole screen while authMethod is
    // Resource.Empty.
    LoadingScreen(isLoading = menuState.authMethod is Resource.Empty)
}
