/*
 * Builds the login-method settings screen. cylaZoSettingsScreen gets a presenter from
 * currentLoginSettingsFactory, collects its state and passes that state to cylaZoSettingsContent.
 * It also passes callbacks that send the user's choices back to the presenter. The content draws
 * the explanation, the radio group, the Next button and bottom content whose later action sends
 * Skip. Pressing Next maps the selected index to a CylaZoSettingMode and either opens the passcode
 * activity or sends a SettingLoginMethod event. The presenter's effects come back through a
 * collected flow, which navigates onward or shows an error dialog.
 */
package app.cylazo

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.theme2.AppColors
import app.model.AppServiceId
import app.theme2.Insets2
import app.theme2.IconSize
import app.auth.state.Resource
import app.model.LoginCredential
import app.login.menu.LoginSettingsEffect
import app.login.menu.LoginSettingsEvent
import app.login.menu.LoginSettingsState
import app.login.menu.currentLoginSettingsFactory
import app.login.settings.CylaZoSettingMode
import app.login.settings.cylaZoRadioGroup
import loadingview.LoadingScreen
import app.navigation.navigateToScreen
import app.navigation.startActivitySlideInRight
import login2.BiometricSetupScreen
import app.ui.BorderedButton
import app.ui.CommonAppBarPadded
import app.ui.LifecycleEventEffect
import app.ui2.NetworkErrorDialogSettings
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.settings.login.passcode.CydeNixActivity

/**
 * CylaZoSettingsScreenの画面遷移を管理するContainer
 */
@Composable
fun cylaZoSettingsScreen() {
    // The activity may be null; every use below goes through activity?.run, so navigation,
    // tracking and dialogs are skipped when there is none.
    val activity = getActivity()
    val presenter = currentLoginSettingsFactory()
    val state by presenter.state.collectAsState()

    // Analytics is recorded with a fixed service id on every ON_RESUME, so returning from the
    // passcode activity records it again; other lifecycle events are ignored.
    LifecycleEventEffect { _, lifecycleEvent ->
        when (lifecycleEvent) {
            Lifecycle.Event.ON_RESUME -> {
                activity?.run { this.trackAnalyticsState(AppServiceId.ServiceId115227211) }
            }
            else -> {}
        }
    }

    cylaZoSettingsContent(
        state = state,
        onEvent = { event -> presenter.sendEvent(event) },
        onNext = {
            when(CylaZoSettingMode.entries.getOrNull(state.selectItem)) {
                // state.selectItem indexes CylaZoSettingMode.entries in declaration order;
                // getOrNull returns null for -1 or any out-of-range index, so Next does nothing
                // then.
                CylaZoSettingMode.PASSCODE -> {
                    activity?.run {
                        val i = Intent(this, CydeNixActivity::class.java)
                        // 生体認証ログインは使用しない
                        i.putExtra("USE_BIOMETRIC_LOGIN", false)
                        // true isEasyMode gives MODE_EASY, false gives MODE_NORMAL; the activity
                        // reads it from the LAUNCH_MODE extra.
                        val launchMode = if (state.isEasyMode) CydeNixActivity.LaunchMode.MODE_EASY
                         else CydeNixActivity.LaunchMode.MODE_NORMAL
                        i.putExtra("LAUNCH_MODE", launchMode)
                        // This branch leaves the presenter untouched; the next step depends on the
                        // started activity, not on an effect.
                        this.startActivitySlideInRight(i)
                    }
                }
                CylaZoSettingMode.ONLY_PASSWORD -> {
                    // This mode and the one below are only handed to the presenter; their outcome
                    // returns as an effect handled further down.
                    presenter.sendEvent(LoginSettingsEvent.SettingLoginMethod(LoginCredential.PasswordOnly("")))
                }
                CylaZoSettingMode.AUTOLOGIN -> {
                    presenter.sendEvent(LoginSettingsEvent.SettingLoginMethod(LoginCredential.Back))
                }
                null -> {}
            }
        },
        onBack = {
            presenter.sendEvent(LoginSettingsEvent.Skip)
        },
    )

    // ProcessNextScreenStep navigates to the screen type carried in the effect, ShowErrorDialog
    // shows a dialog, and any other effect is ignored.
    presenter.effects().collectInLaunchedEffect { effect ->
        when (effect) {
            is LoginSettingsEffect.ProcessNextScreenStep -> {
                activity?.run {
                    navigateToScreen(effect.loginScreenType)
                }
            }
            is LoginSettingsEffect.ShowErrorDialog -> {
                activity?.run {
                    // The event that failed is passed along, and all three dialog actions are
                    // empty lambdas, so no button triggers further work from this screen.
                    showErrorDialog(
                        appError = effect.appError,
                        event = effect.sourceEvent,
                        settings = NetworkErrorDialogSettings(
                            isOnLoadScreen = false,
                            actionOnLoadScreen = {},
                            actionCancel = {},
                            actionOnTapEvent = {},
                        )
                    )
                }
            }
            else -> Unit
        }
    }
    // The loading view is shown whenever the presenter's loginMethod is Resource.Empty.
    LoadingScreen(state.loginMethod is Resource.Empty)
}
/**
 * CylaZoSettingsScreenのViewデータを表す
 * @param state Viewの表示ロジックを決定づけるState
 */
@Composable
fun cylaZoSettingsContent(
    state: LoginSettingsState,
    onEvent: (LoginSettingsEvent) -> Unit = {},
    onNext: () -> Unit = {},
    onBack: () -> Unit = {},
) {
    // Starts at -1, meaning nothing chosen, and is held by the radio group; Next reads the
    // presenter's state.selectItem instead, which changes only through onEvent.
    val selectItem = remember { mutableStateOf(-1) }
    // The Box lets the app bar sit over the scrolling column instead of pushing it down.
    Box(
        Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(AppColors.azure)
            .testTag("easy_login_settings_screen"),
    ) {
        // アプリバーはスクロール領域の上に重ねて表示する
        CommonAppBarPadded(
            modifier = Modifier.height(90.dp),
            title = stringResource(id = R.string.cylaZoSettingsNotSupportsBiometricTitle),
            barBackground = AppColors.deepBlue,
            showBackButton = false,
        )
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // weight(1f) gives the scroll area all the height left after the bottom content, so
            // that content stays pinned below.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // Matches the app bar's 90.dp height so the first text starts below the overlaid
                // bar; change both together.
                Spacer(modifier = Modifier.height(90.dp))
                Spacer(modifier = Modifier.height(32.dp))
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp)
                        .testTag("easy_login_settings_choices_text"),
                    text = stringResource(id = R.string.cylaZoSettingsChoicesText),
                    textAlign = TextAlign.Left,
                    style = IconSize.SIZE_14.createWithDensity()
                )
                Spacer(modifier = Modifier.height(32.dp))
                cylaZoRadioGroup(
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                    selectItem,
                    onEvent,
                )
                Spacer(modifier = Modifier.height(40.dp))
                // Enabled only when state.selectItem >= 0, so the initial -1 keeps Next disabled
                // until a choice reaches the presenter.
                BorderedButton(
                    onClick = onNext,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 44.dp, end = 44.dp)
                        .testTag("easy_login_setting_next_button"),
                    enabled = state.selectItem >= 0,
                    shape = Insets2.smallPadding,
                ) {
                    Text(text = stringResource(id = R.string.next))
                }
                Spacer(modifier = Modifier.height(40.dp))
            }
            // Its later action calls onBack, which the container turns into a Skip event.
            BiometricSetupScreen.Content(onSelectLaterClick = { onBack() })
        }
    }
}
