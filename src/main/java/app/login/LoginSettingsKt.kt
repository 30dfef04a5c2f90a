/*
 * Builds the login method settings screen and connects it to its view model. LoginSettingsRoute
 * reads state, turns the view model's effects into dialogs, and passes dispatch and a Next handler
 * into LoginSettingsScreen, which draws the radio group and button. Events go up through dispatch
 * to sendEvent, while each composable calls currentLoginSettingsFactory and collects state itself.
 * Next either launches CydeNixActivity for a result or dispatches SettingLoginMethod, and a
 * cancelled result or an error dialog's after action sends Reset. While resource is Resource.Empty
 * a loading overlay covers the screen and system back is ignored.
 */
package app.login

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.settings.login.menu.LoginSettingsMenuActivity
import jp.co.jaldevik.my.ui.settings.login.passcode.CydeNixActivity
import app.navigation.finishActivityWithResultNoAnim
import app.navigation.launchForResultWithFade
import androidx.compose.material.Button
import app.ui.CommonAppBar
import app.ui.LifecycleEventEffect
import app.ui.SecondaryAppBar
import app.ui.getActivity
import app.login.settings.LoginSettingMode
import app.login.settings.loginSettingsRadioGroup
import app.ui.extensions.collectInLaunchedEffect
import app.model.AnalyticsScreen
import app.model.LoginCredential
import timber.log.Timber
import app.login.menu.LoginSettingsEffect
import app.login.menu.LoginSettingsEvent
import app.login.menu.LoginSettingsState
import app.login.menu.currentLoginSettingsFactory
import app.theme2.AppColors
import app.theme2.Insets2
import app.theme2.IconSize
import app.auth.state.Resource
import app.ui2.ErrorDialogs
import app.ui2.NetworkErrorDialogSettings
import loadingview.LoadingScreen

/**
 * Draws only; selection and Next are handed to the callbacks, whose defaults do nothing, so the
 * screen renders even with no handlers passed.
 */
@Composable
fun LoginSettingsScreen(
    onEvent: (LoginSettingsEvent) -> Unit = IgnoreEventAction,
    onNext: () -> Unit = NoOpAction,
    onBack: () -> Unit = EmptyAction,
) {
    // State is read here from the factory, not passed in, so selectedIndex and canBiometricAuth
    // come from whatever view model currentLoginSettingsFactory returns.
    val viewModel = currentLoginSettingsFactory()
    val state by viewModel.state.collectAsState()
    // アプリバーの高さ
    val topBarHeight = 46.dp + 44.dp
    // Box stacks its children, so both app bars are drawn over the Column; CommonAppBar at zIndex
    // 2 sits above SecondaryAppBar at 1 and the content at the default 0.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(AppColors.background)
            .testTag("login_settings_screen")
    ) {
        SecondaryAppBar(modifier = Modifier.zIndex(1f))
        // AppBar
        CommonAppBar(
            modifier = Modifier.height(topBarHeight).zIndex(2f),
            title = stringResource(R.string.loginSettingsTitle),
            titleColor = AppColors.appBarTitle,
            showBackButton = true,
            onBackClick = onBack
        )

        // The inner column takes all remaining height through weight(1f) and scrolls, so long
        // content moves under the overlaid app bar; the first spacer of topBarHeight keeps the top
        // visible.
        Column(modifier = Modifier.fillMaxSize()) {
            // Next is enabled only when selectedIndex is 0 or more; a negative index disables it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // アプリバーの下に隠れないための余白
                Spacer(modifier = Modifier.height(topBarHeight))
                // Spacer Area 32dp
                Spacer(modifier = Modifier.height(32.dp))
                // Descriptions text Area
                Text(
                    text = stringResource(R.string.loginSettingsChoicesText),
                    modifier = Modifier
                        .testTag("login_settings_choices_text")
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp),
                    textAlign = TextAlign.Left,
                    style = IconSize.SIZE_14.toTextStyle()
                )
                // Spacer Area 24dp
                Spacer(modifier = Modifier.height(24.dp))
                // Radio Button Area
                loginSettingsRadioGroup(
                    selectedType = state.selectedIndex,
                    isBioAvailable = state.canBiometricAuth,
                    onSelect = onEvent,
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp)
                )
                // Spacer Area 40dp
                Spacer(modifier = Modifier.height(40.dp))
                // Button
                Button(
                    onClick = { onNext() },
                    enabled = state.selectedIndex >= 0,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 44.dp, end = 44.dp)
                        .testTag("login_settings_next_button"),
                    shape = Insets2.button
                ) {
                    Text(text = stringResource(R.string.next))
                }
                // Spacer Area 40dp
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
    }
}

/**
 * Holds the side effects for the screen: analytics on resume, effect handling, the activity result
 * launcher and back handling.
 */
@Composable
fun LoginSettingsRoute() {
    // 各種変数定義
    val activity = getActivity()
    val viewModel = currentLoginSettingsFactory()
    val stateV: LoginSettingsState by viewModel.state.collectAsState()
    // Copies the delegated value into a plain val, so lambdas created in this composition, such as
    // onSettingSelected, use the state read here.
    val state: LoginSettingsState = stateV
    // Used for every event sent upward: from the radio group, the Next handler, the launcher
    // result and the error dialog's after action.
    val dispatch: (LoginSettingsEvent) -> Unit = { viewModel.sendEvent(it) }

    // 画面再表示時に画面トラッキングを送信
    LifecycleEventEffect { _, lifecycleEvent ->
        when (lifecycleEvent) {
            // Runs on every ON_RESUME, so returning from CydeNixActivity or another screen tracks
            // LOGIN again; a null activity skips it.
            Lifecycle.Event.ON_RESUME -> activity?.trackAnalyticsState(AnalyticsScreen.Settings.LOGIN)
            else -> {}
        }
    }

    // Only Empty and ShowErrorDialog are handled. ShowErrorDialog passes the error and its source
    // event to the activity with DispatchEventAction(dispatch) as afterAction, which sends Reset
    // when invoked.
    viewModel.effects().collectInLaunchedEffect { effect ->
        when (effect) {
            // 完了ダイアログ表示
            is LoginSettingsEffect.Empty -> { (activity as? LoginSettingsMenuActivity)?.run {
                // The completion dialog appears only when the host is a LoginSettingsMenuActivity;
                // with any other host this effect does nothing.
                val title = getString(R.string.loginSettingsCompletedDialogTitle)
                val okString = getString(R.string.ok)
                when{
                    // If the activity's dialog is still showing, this only logs, so repeated Empty
                    // effects do not stack dialogs.
                    isDialogShowing(dialog) -> {
                        Timber.tag("showInformationDialog").d("dialog already shown.")
                    }
                    else ->{
                        // Builds a dialog with a title and an OK button only; the OK listener does
                        // nothing.
                        val alertDialog = ErrorDialogs
                            .createAlertDialog(
                                activity = this,
                                title = title,
                                message = null,
                                positiveMessage = okString,
                                negativeMessage = null,
                                positiveOnClickListener = { _, _ -> },
                                negativeOnClickListener = null
                            )
                        // Stored on the activity so the isDialogShowing check above sees it next
                        // time; if createAlertDialog returns null, show is skipped by the safe
                        // call.
                        this.dialog = alertDialog
                        alertDialog?.show()
                    }
                }
            } }
            // エラーダイアログ
            is LoginSettingsEffect.ShowErrorDialog ->
                if(activity != null) { activity.showErrorDialog(
                effect.appError, effect.sourceEvent,
                afterAction = DispatchEventAction(dispatch),
                settings = NetworkErrorDialogSettings(NoOpCallback, {}, actionOnTapEvent = {}, isOnLoadScreen = false)
            )}
            else -> {}
        }
    }

    // 暗証番号登録画面からの結果を受け取るためのランチャー
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            if (result.resultCode == Activity.RESULT_CANCELED) {
                // 暗証番号登録画面がキャンセルされた場合はリセット
                dispatch(LoginSettingsEvent.Reset)
            }
        }
    )

    // 「次へ」ボタン押下時
    val onSettingSelected: () -> Unit = {
        val selectedMode = state.selectedIndex
        when (LoginSettingMode.values().firstOrNull { it.ordinal == selectedMode }) {
            // selectedIndex is matched to the mode with the same ordinal, so index 0 picks the
            // first declared mode, while -1 or an index past the last mode matches nothing and
            // falls into the empty else. PASSCODE opens CydeNixActivity; the other three modes
            // stay on this screen.
            LoginSettingMode.PASSCODE -> {
                // With no activity the launch is skipped without any event.
                if(activity != null) {
                    val intent = Intent(activity, CydeNixActivity::class.java).apply {
                        // Passes canBiometricAuth on to CydeNixActivity.
                        putExtra("USE_BIOMETRIC_LOGIN", state.canBiometricAuth)
                        // MODE_EASY when isEasyMode is set, otherwise MODE_NORMAL.
                        putExtra("LAUNCH_MODE", if(state.isEasyMode)
                            CydeNixActivity.LaunchMode.MODE_EASY else CydeNixActivity.LaunchMode.MODE_NORMAL)
                    }
                    // Launching through launcher routes the result back to its onResult, where
                    // only RESULT_CANCELED acts, by dispatching Reset; other results are ignored
                    // here.
                    activity.launchForResultWithFade(intent, launcher)
                }
            }
            // Sends SettingLoginMethod to the view model with a PasswordOnly credential built from
            // an empty string.
            LoginSettingMode.ONLY_PASSWORD ->
                dispatch(
                    LoginSettingsEvent.SettingLoginMethod(LoginCredential.PasswordOnly(
                        ""))
                )
            // Sends SettingLoginMethod with an IdPassword credential built from two empty strings.
            LoginSettingMode.ID_PASSWORD ->
                dispatch(
                    LoginSettingsEvent.SettingLoginMethod(LoginCredential.IdPassword(
                        "","")
                    )
                )
            // Sends SettingLoginMethod with LoginCredential.Back.
            LoginSettingMode.AUTOLOGIN ->
                dispatch(
                    LoginSettingsEvent.SettingLoginMethod(LoginCredential.Back)
                )
            else -> { }
        }
    }

    // 画面生成
    LoginSettingsScreen(
        onEvent  = dispatch,
        onNext = onSettingSelected,
        onBack = {
            activity?.finishActivityWithResultNoAnim()
        },
    )

    // ローディング画面
    LoadingScreen(state.resource is Resource.Empty)

    // 戻る操作（ローディング中は何もしない）
    BackHandler {
        // Resource.Empty is the same condition that shows LoadingScreen, so system back is ignored
        // while the overlay is up.
        if (state.resource !is Resource.Empty) {
            // Finishes without animation, the same as the app bar back button.
            activity?.finishActivityWithResultNoAnim()
        }
    }
}
