/*
 * Shows the start screen for QR-code identification and connects its buttons to navigation.
 * SqrcStartRoute gets the hosting activity, registers a result launcher, and builds callbacks and
 * visibility flags from fromScreen. It passes them to SqrcStartContent, which only lays out the
 * app bar, texts, image, button and optional link. The primary button checks OS level and camera
 * first and shows a blocking error dialog on failure. Otherwise it launches the identification
 * request, and the launcher's result callback may close this screen.
 */
package app.qrcamera.ui

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.error.IdentificationError
import app.model.RegistrationType
import app.model.ScreenId
import app.navigation.ScreenTransition
import app.navigation.closeScreen
import app.navigation.hasCamera
import app.navigation.launchForResult
import app.navigation.startActivitySlideInRight
import app.theme2.AppColors
import app.theme2.Insets2
import app.theme2.IconSize
import androidx.compose.material.Button
import app.ui.CommonAppBar
import app.ui.LinkText
import app.ui.getActivity
import app.ui2.NetworkErrorDialogSettings
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R

@Composable
fun SqrcStartRoute(
    fromScreen: ScreenId,
    registrationType: RegistrationType?
) {
    // May be null; every use below is null-guarded, so without an activity all taps do nothing.
    val activity = getActivity()
    // Held by remember so the same launcher survives recomposition; the callback acts only when
    // the returned result code equals CLOSE_MODAL_ALL's requestCode.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == ScreenTransition.CLOSE_MODAL_ALL.requestCode) {
            // ScreenId constants are matched by their position in the enum
            when (fromScreen.ordinal) {
                // Only origin ordinal 5 closes this screen on that result; any other origin leaves
                // it open.
                5 -> activity?.closeScreen()
                else -> {}
            }
        }
    }
    // The back button shows only for fromScreen ordinals 1 to 5, and the link shows for every
    // origin except EKYC. For example, ordinal 0 gets no back button and a link to
    // defaultLinkIntent(true).
    SqrcStartContent(
        onBack = { activity?.closeScreen() },
        onPrimaryAction = {
            if (activity != null) {
                // The OS level is checked before the camera, so a device failing both checks
                // reports UnsupportedOsVersion.
                val error = when {
                    Build.VERSION.SDK_INT < 29 -> IdentificationError.UnsupportedOsVersion
                    !hasCamera(activity) -> IdentificationError.RequirementNotSatisfied
                    else -> null
                }
                // The dialog cannot be dismissed, and every action in its settings is a no-op
                // object.
                if (error != null) {
                    activity.showErrorDialog(
                        appError = error,
                        dismissable = false,
                        settings = NetworkErrorDialogSettings(
                            actionOnLoadScreen = NoOpDismissAction,
                            actionCancel = NoOpRetryAction,
                            actionOnTapEvent = NoOpBackAction,
                            isOnLoadScreen = false
                        )
                    )
                } else {
                    // Starts the identification flow; its result returns to the launcher callback
                    // registered above.
                    activity.launchForResult(
                        activity.navigation.identificationRequest(fromScreen, registrationType, true),
                        launcher
                    )
                }
            }
        },
        onLinkAction = {
            val ordinal = fromScreen.ordinal
            if (ordinal != 3 && ordinal != 4 && ordinal != 5) {
                // Ordinals other than 3, 4 and 5 get the generic link intent. Those three get an
                // intent built from fromScreen and registrationType; for example, ordinal 4 takes
                // the next branch.
                activity?.let { it.startActivitySlideInRight(it.navigation.defaultLinkIntent(true)) }
            } else {
                activity?.let { it.startActivitySlideInRight(it.navigation.linkIntent(fromScreen, registrationType)) }
            }
        },
        showBack = fromScreen.ordinal in 1..5,
        showLink = fromScreen != ScreenId.EKYC
    )
}

/**
 * Stateless layout: called with no arguments, every callback is a no-op object and both the back
 * button and the link are hidden.
 */
@Composable
fun SqrcStartContent(
    onBack: () -> Unit = NoOpPrimaryAction,
    onPrimaryAction: () -> Unit = NoOpSecondaryAction,
    onLinkAction: () -> Unit = NoOpLinkAction,
    showBack: Boolean = false,
    showLink: Boolean = false
) {
    val title = ""
    // The background comes before navigationBarsPadding, so the colour fills the area behind the
    // navigation bar while the content sits above it.
    Column(
        modifier = Modifier
            .background(AppColors.screenBackground)
            .fillMaxSize()
            .navigationBarsPadding()
            .testTag("sqrc_start_identification_screen")
    ) {
        CommonAppBar(
            contentColor = AppColors.appBarBackground,
            title = title,
            showBackButton = showBack,
            onBackClick = onBack
        )
        // Only this inner column scrolls, so the app bar stays fixed. Padding comes before
        // verticalScroll, so the 24dp side margins stay outside the scrolling area.
        Column(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                text = stringResource(R.string.sqrcStartIdentificationTitle),
                modifier = Modifier.testTag("sqrc_start_identification_title"),
                textAlign = TextAlign.Center,
                style = IconSize.SIZE_20.emphasized(color = AppColors.text)
            )
            Image(
                painter = painterResource(id = R.drawable.img_scan_qr),
                contentDescription = "img_scan_qr",
                modifier = Modifier.padding(top = 20.dp).size(width = 272.dp, height = 100.dp)
            )
            Text(
                text = stringResource(R.string.sqrcStartIdentificationText),
                modifier = Modifier.testTag("sqrc_start_identification_text").padding(top = 20.dp),
                textAlign = TextAlign.Center,
                style = IconSize.SIZE_16.textStyle(color = AppColors.text)
            )
            Button(
                onClick = onPrimaryAction,
                modifier = Modifier
                    .testTag("sqrc_start_identification_button")
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 40.dp, end = 20.dp),
                shape = Insets2.button
            ) {
                Text(text = stringResource(R.string.sqrcStartIdentificationButton))
            }
            // When showLink is false the link is left out of the layout, so its 20dp top padding
            // takes no space.
            if (showLink) {
                LinkText(
                    modifier = Modifier.testTag("sqrc_start_identification_link").padding(top = 20.dp),
                    text = stringResource(R.string.sqrcStartIdentificationLink),
                    iconRes = R.drawable.ic_arrow_right,
                    onClick = onLinkAction
                )
            }
            // Keeps a 40dp gap below the last item at the end of the scroll.
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}
