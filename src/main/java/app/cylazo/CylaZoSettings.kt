/*
 * Builds the easy-login settings screen, which lets the user set up easy login, choose another
 * login method, or skip. CylaZoSettingsScreen gets a store from currentLoginSettingsFactory and
 * splits it into state, an effect flow and a dispatch function. The state decides the passcode
 * launch mode and whether the loading view shows. Effects drive navigation to the next login
 * screen, and skipping is sent to the store as an event. SettingsContent only lays out the page
 * and reports clicks through the three callbacks it is given.
 */
package app.cylazo

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.model.AnalyticsScreen
import app.auth.state.Resource
import app.login.menu.LoginSettingsEffect
import app.login.menu.LoginSettingsEvent
import app.login.menu.currentLoginSettingsFactory
import app.navigation.navigateToScreen
import app.navigation.startActivitySlideInRight
import login2.BiometricSetupScreen
import app.theme2.AppColors
import app.theme2.Insets2
import app.theme2.IconSize
import app.ui.LifecycleEventEffect
import app.ui.LinkText
import app.ui.PrimaryButton
import ui.core.use
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import loadingview.LoadingScreen
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.settings.login.menu.easy.SelectOtherLoginMethodActivity
import jp.co.jaldevik.my.ui.settings.login.passcode.CydeNixActivity

@Composable
fun CylaZoSettingsScreen() {
    // The activity may be null, so every action below runs inside let and does nothing when there
    // is no activity.
    val activity = getActivity()

    val store = currentLoginSettingsFactory()

    val (state, effectFlow, dispatch) = use(store)

    // Only ProcessNextScreenStep effects are handled, and the target comes from the effect's
    // loginScreenType. Any other effect type is ignored.
    effectFlow.collectInLaunchedEffect { effect ->
        if (effect is LoginSettingsEffect.ProcessNextScreenStep) {
            activity?.let { act ->
                act.navigateToScreen(effect.loginScreenType)
            }
        }
    }

    // Analytics are sent on every ON_RESUME, not just once. Returning from either launched
    // activity therefore tracks the screen again.
    LifecycleEventEffect { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                activity?.let { act ->
                    act.trackAnalyticsState(AnalyticsScreen.Settings.EASY_LOGIN)
                }
            }
            else -> Unit
        }
    }

    val navigateToEasyModeSettings: () -> Unit = {
        activity?.let { act ->
            val intent = Intent(act, CydeNixActivity::class.java)
            // The extra keys are plain strings, so they must match exactly the keys
            // CydeNixActivity reads back.
            intent.putExtra("USE_BIOMETRIC_LOGIN", true)
            // The lambda reads the state captured at the latest composition. If isEasyMode is
            // true, CydeNixActivity gets MODE_EASY; otherwise it gets MODE_NORMAL.
            val launchMode = if (state.isEasyMode) {
                CydeNixActivity.LaunchMode.MODE_EASY
            } else {
                CydeNixActivity.LaunchMode.MODE_NORMAL
            }
            intent.putExtra("LAUNCH_MODE", launchMode)
            act.startActivitySlideInRight(intent)
        }
    }

    // Unlike the easy-mode path, this intent carries no extras.
    val navigateToOtherLoginMethods: () -> Unit = {
        activity?.let { act ->
            val intent = Intent(act, SelectOtherLoginMethodActivity::class.java)
            act.startActivitySlideInRight(intent)
        }
    }

    // Skip does not navigate by itself. It only dispatches to the store, so any follow-up screen
    // has to come back through the effect collector above.
    val skipClick: () -> Unit = {
        dispatch(LoginSettingsEvent.Skip)
    }

    SettingsContent(
        onEasyModeClick = navigateToEasyModeSettings,
        onOtherLoginClick = navigateToOtherLoginMethods,
        onSkipClick = skipClick
    )

    // The loading view shows only while loginMethod is Resource.Empty. Any other Resource case
    // hides it.
    val shouldShowLoading = state.loginMethod is Resource.Empty
    LoadingScreen(shouldShowLoading)
}

/**
 * The callbacks default to no-ops, so the layout can be composed without any handlers wired in.
 */
@Composable
fun SettingsContent(
    onEasyModeClick: () -> Unit = {},
    onOtherLoginClick: () -> Unit = {},
    onSkipClick: () -> Unit = {}
) {
    // Tests find the whole screen by this tag, so renaming it breaks any lookup that uses it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .testTag("easy_login_settings_screen"),
    ) {
        // weight(1f) gives the scrollable area all the height left over after the bottom section.
        // This keeps BiometricSetupScreen.Content pinned below it instead of letting it scroll.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(AppColors.contentBackground)
                .verticalScroll(rememberScrollState())
        ) {
            // The top gap is 46 + 44 + 32 = 122 dp.
            Spacer(Modifier.height(46.dp + 44.dp+32.dp))

            Text(
                text = stringResource(R.string.cylaZoSettingsTitle),
                modifier = Modifier.fillMaxWidth().padding(start = 66.dp, end = 66.dp),
                textAlign = TextAlign.Center,
                style = IconSize.SIZE_20.boldStyle()
            )

            Spacer(Modifier.height(20.dp))

            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                horizontalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_easy_login),
                    contentDescription = "easy login icon"
                )
            }


            Spacer(Modifier.height(20.dp))
            Text(
                text = stringResource(R.string.cylaZoSettingsExplanationText),
                modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                textAlign = TextAlign.Center,
                style = IconSize.SIZE_16.normalStyle()
            )

            Spacer(Modifier.height(40.dp))

            // The side padding is 44 dp on each side, wider than the 24 dp around the explanation
            // text, so the button sits narrower than that text.
            PrimaryButton(
                onClick = { onEasyModeClick() },
                modifier = Modifier.fillMaxWidth().padding(start = 44.dp, end = 44.dp),
                shape = Insets2.button
            ) {
                Text(text = stringResource(R.string.cylaZoSettingsButtonText))
            }

            Spacer(Modifier.height(24.dp))

            // This link is the only entry point to the other-login-method screen.
            LinkText(
                text = stringResource(R.string.cylaZoSettingsSetOtherLoginText),
                iconRes = R.drawable.ic_arrow_right,
                onClick = { onOtherLoginClick() },
                textStyle = IconSize.SIZE_14.boldStyle()
            )


            Spacer(Modifier.height(40.dp))
        }


        // This sits outside the scrolling column, so it stays visible. Its "select later" action
        // is mapped to the skip callback.
        BiometricSetupScreen.Content(
            onSelectLaterClick = { onSkipClick() },
        )



    }
}
