/*
 * Shows the screen for choosing another login method and connects it to a login-settings view
 * model. LoginRoute keeps the selected login type as remembered state and gets state, an effect
 * flow and a dispatch function through use. It passes callbacks down to the stateless
 * LoginTypeContent. The option list, the bonus section and the route's callbacks all share one
 * MutableState, so the button reads whatever selection is current when it is tapped. Events go out
 * through dispatch, and effects come back through the flow, where they become an error dialog or
 * navigation on the hosting activity.
 */
package app.cylazo

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.settings.login.passcode.CydeNixActivity
import app.navigation.finishActivityWithResultNoAnim
import app.navigation.navigateToScreen
import app.navigation.startActivitySlideInRight
import app.ui.HalfModalHeader
import app.ui.getActivity
import app.ui.extensions.collectInLaunchedEffect
import app.auth.state.Resource
import app.login.menu.LoginSettingsEffect
import app.login.menu.LoginSettingsEvent
import app.login.menu.currentLoginSettingsFactory
import app.model.LoginCredential
import app.model.LoginType
import app.ui2.NetworkErrorDialogSettings
import ui.core.use
import login2.BiometricSetupScreen
import login2.showLoginBonus
import login2.showLoginTypeOptions
import loadingview.LoadingScreen
import app.theme2.AppColors

/**
 * Login Type Content.
 *
 * @param loginType Current login type state
 * @param onBackClick Header close callback
 * @param onBiometricSettingsClick Callback applying the selected login type
 * @param onPasscodeSettingsClick Passcode settings callback
 * @param onCancelClick Skip callback
 */
@Composable
fun LoginTypeContent(
    loginType: MutableState<LoginType>,
    onBackClick: () -> Unit = NoOpActionOne,
    onBiometricSettingsClick: () -> Unit = NoOpActionTwo,
    onPasscodeSettingsClick: () -> Unit = NoOpActionThree,
    onCancelClick: () -> Unit = NoOpActionFour
) {
    // The scrolling column takes all remaining height through weight, so
    // BiometricSetupScreen.Content stays fixed at the bottom, above the navigation bar padding.
    Column(modifier = Modifier.fillMaxSize().navigationBarsPadding()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(AppColors.contentBackground)
                .verticalScroll(rememberScrollState())
        ) {
            // zIndex 1 draws the header above any sibling in this column that overlaps it while
            // scrolling.
            HalfModalHeader(
                Modifier.height(44.dp + 46.dp).zIndex(1f),
                title = stringResource(R.string.selectOtherLoginMethodScreenTitle),
                onClose = onBackClick,
            )
            Spacer(modifier = Modifier.height(32.dp))
            // This receives the MutableState object rather than its value, so it shares the
            // selection with showLoginBonus and with the route's callbacks.
            showLoginTypeOptions(
                loginType = loginType
            )
            Spacer(modifier = Modifier.height(40.dp))
            showLoginBonus(
                loginType = loginType,
                onPrimaryClick = onBiometricSettingsClick,
                onBonusClick = onPasscodeSettingsClick
            )
            Spacer(modifier = Modifier.height(40.dp))
        }
        BiometricSetupScreen.Content(
            onSelectLaterClick = onCancelClick
        )
    }
}

/**
 * Login Route wrapper.
 */
@Composable
fun LoginRoute() {
    // The activity can be null, so each action below that needs it uses a safe call and does
    // nothing without one.
    val activity = getActivity()
    val viewModel = currentLoginSettingsFactory()

    // Collect state from StateFlow
    val (state, effectFlow, dispatch) = use(viewModel)

    // The selection starts at ID_PASSWORD and survives recomposition. It is held with remember
    // rather than rememberSaveable, so it is not kept across activity recreation.
    val selectedLoginType = remember { mutableStateOf(LoginType.ID_PASSWORD) }

    val onBackClick: () -> Unit = {
        activity?.finishActivityWithResultNoAnim()
    }
    // The lambda is rebuilt only when the state object or dispatch changes. It reads
    // selectedLoginType.value at click time, so the latest choice is used. Any other ordinal falls
    // through the when and dispatches nothing.
    val onBiometricSettingsClick: () -> Unit = remember(selectedLoginType, dispatch) {
        {
            // Only the login types at ordinal 1 and 3 carry a credential to apply
            when (selectedLoginType.value.ordinal) {
                1 -> dispatch(
                    LoginSettingsEvent.SettingLoginMethod(
                        loginMethod = LoginCredential.PasswordOnly("")
                    )
                )
                3 -> dispatch(
                    LoginSettingsEvent.SettingLoginMethod(
                        loginMethod = LoginCredential.Back
                    )
                )
            }
        }
    }
    // This opens CydeNixActivity with a slide-in-from-right transition, passing the biometric flag
    // and the easy launch mode. Nothing is dispatched to the view model on this path.
    val onPasscodeSettingsClick: () -> Unit = {
        activity?.let { context ->
            val intent = Intent(context, CydeNixActivity::class.java).apply {
                putExtra("USE_BIOMETRIC_LOGIN", true)
                putExtra(
                    "LAUNCH_MODE",
                    CydeNixActivity.LaunchMode.MODE_EASY
                )
            }
            context.startActivitySlideInRight(intent = intent)
        }
    }
    // Skipping is sent to the view model as an event instead of being handled locally, and the
    // lambda is remembered against dispatch alone.
    val onCancelClick: () -> Unit = remember(dispatch) {
        {
            dispatch(LoginSettingsEvent.Skip)
        }
    }

    // Effects are collected inside a launched effect tied to this composition. Effect types not
    // matched below fall to the else branch and are ignored.
    effectFlow.collectInLaunchedEffect {
        when(it) {
            is LoginSettingsEffect.ShowErrorDialog -> {
                // Every dialog action is a no-op and isOnLoadScreen is false, so none of the
                // dialog's buttons trigger further work from this screen.
                activity?.showErrorDialog(
                    it.appError,
                    it.sourceEvent,
                    settings = NetworkErrorDialogSettings(
                        actionOnLoadScreen = NoOpActionFive,
                        actionCancel = NoOpActionSix,
                        actionOnTapEvent = NoOpActionSeven,
                        isOnLoadScreen = false,
                    ),
                )
            }
            is LoginSettingsEffect.ProcessNextScreenStep -> {
                // The target screen comes from the effect, so the view model decides which screen
                // follows.
                activity?.navigateToScreen(it.loginScreenType)
            }
            else -> Unit
        }
    }

    LoginTypeContent(
        loginType = selectedLoginType,
        onBackClick = onBackClick,
        onBiometricSettingsClick = onBiometricSettingsClick,
        onPasscodeSettingsClick = onPasscodeSettingsClick,
        onCancelClick = onCancelClick,
    )

    // Loading Overlay
    LoadingScreen(
        state.loginMethod is Resource.Empty
    )
}
