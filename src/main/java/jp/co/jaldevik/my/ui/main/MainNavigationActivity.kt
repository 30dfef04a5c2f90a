/*
 * Hosts the main tab screen on top of MainNavigationActivityBase. Content reads the launch target,
 * picks the start tab from it, sends one LoadScreen action to viewModel3 and draws MainScaffold
 * with the login collected from that view model's state. Error dialogs are shown one at a time and
 * kept in the dialog field. Dynamic links that arrive through new intents are sent to the same
 * view model as actions, and the back key closes the activity with a slide-out.
 */
package jp.co.jaldevik.my.ui.main

import android.content.Intent
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import app.auth.state.ServiceError
import app.auth.state.ServiceStatusFailure
import jp.co.jaldevik.my.ui.main.logic.RealMainNavigationViewModel
import jp.co.jaldevik.my.ui.main.logic.TabKind
import kotlinx.coroutines.flow.map
import logging.AppLog
import app.main.navigation.MainAction
import app.main.navigation.MainNavigationHost.MainNavigationContent
import app.model.DeviceInfoSource
import app.model.DisplayPage
import app.model.NavigationTarget2
import app.model.isCampaignPage
import ui.core.AuthStoreEvent
import app.navigation.finishActivityWithResultSlideOutRight
import app.mainnav.MainNavigationActivityBase
import app.mainnav.MainScaffold

class MainNavigationActivity : MainNavigationActivityBase() {
    /**
     * Scoped to this activity by viewModels(), so Content and onNewIntent send actions to the same
     * instance.
     */
    private val viewModel3: RealMainNavigationViewModel by viewModels()

    /**
     * If a dialog is already showing, this only logs and keeps that dialog. Otherwise a
     * RequestLimited error gets its own dialog, which receives only afterAction. Any other error
     * gets the general dialog with the dismiss flag, both callbacks and the network settings. The
     * new dialog is stored in dialog, so a later call can detect it.
     */
    override fun showErrorDialog(
        appError: ServiceError,
        authStoreEvent: AuthStoreEvent?,
        dismissible: Boolean,
        beforeAction: () -> Unit,
        afterAction: () -> Unit,
        networkErrorDialogSettings: NetworkErrorDialogSettings
    ) {
        val isShownDialog = isDialogShowing(dialog)
        if (isShownDialog) {
            AppLog.tag("showErrorDialog")
            AppLog.d("dialog already shown.")
        } else {
            if (!isShownDialog) {
                dialog = when (appError) {
                    is ServiceStatusFailure.RequestLimited -> {
                        ErrorDialogs.showBankAccountLimitedDialog(
                            this,
                            afterAction
                        )
                    }
                    else -> {
                        ErrorDialogs.showAppErrorDialog(
                            this,
                            appError,
                            dismiss = dismissible,
                            beforeAction = beforeAction,
                            afterAction = afterAction,
                            networkErrorDialogSettings = networkErrorDialogSettings
                        )
                    }
                }
                dialog?.show()
            }
        }
    }

    /**
     * Screen tracking is off for this activity, and getAnalyticsState below also returns null.
     */
    override val shouldTrackScreen: Boolean
        get() = false

    @Composable
    override fun Content() {
        // A null profile becomes NoNavigationTarget, which leads to the HOME tab.
        val action = viewModel.appLaunchRepository.getProfile() ?: NavigationTarget2.NoNavigationTarget
        // For example, a DynamicLinkTarget whose destination is a campaign page gives CAMPAIGN.
        // Any other dynamic link, or any other target, gives HOME.
        val tab = when (action) {
            is NavigationTarget2.DynamicLinkTarget ->
                if (isCampaignPage(action.dynamicLinkDestination)) TabKind.CAMPAIGN else TabKind.HOME
            else -> TabKind.HOME
        }
        MainNavigationContent {
            // A LoadScreen event with the current tab and target is sent once when this content
            // first enters the composition.
            LaunchedEffect(Unit) {
                viewModel3.sendEvent(MainAction.LoadScreen(startDestination = tab, appLaunchType = action))
            }
            // The login of the loaded state picks the frame's home.
            val loginAuth by remember { viewModel3.state.map { it.loginAuth } }.collectAsState(null)
            // Gets the same start tab as the LoadScreen action, so the frame and the loaded state
            // agree. loginAuth stays null until the state emits.
            MainScaffold(
                startDestination = tab,
                loginAuth = loginAuth,
            )
        }
    }

    override fun getAnalyticsState(): DeviceInfoSource? {
        return null
    }

    /**
     * Back finishes the activity with a result and a slide-out-right animation instead of the
     * default back handling. Returning true consumes the key, and other keys go to super.
     */
    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                this.finishActivityWithResultSlideOutRight()
                true
            }
            else -> super.onKeyDown(keyCode, keyEvent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // ダイナミックリンクの内容を取得
        val dynamicLinkString = intent?.getStringExtra("dynamicLinkDestination") ?: ""
        // The extra is compared with each DisplayPage pageId, and the first match wins.
        val dynamicLinkTarget =
            DisplayPage.values().find { item -> item.pageId == dynamicLinkString }
        // If the extra is absent or matches no page, no action is sent.
        if (dynamicLinkTarget != null) {
            viewModel3.sendEvent(
                MainAction.OnReceiveDynamicLink(
                    NavigationTarget2.DynamicLinkTarget(dynamicLinkDestination = dynamicLinkTarget)
                )
            )
        }
    }
}
