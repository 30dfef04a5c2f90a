/*
 * Draws the guide screen for starting a short-lived QR code login and wires its buttons to the
 * host activity. sqrcStartContent only lays out the screen and calls the lambdas it is given, so
 * it can be previewed or tested without an activity. sqrcStartRoute looks up the current activity
 * and supplies those lambdas. It also registers the result launcher that the start button uses, so
 * a close-all result from the next screen is passed back up the modal chain.
 */
package app.veldatra

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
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
import app.cardinfo.otp.ResultNavigator
import app.model.ScreenId
import app.navigation.ScreenTransition
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.navigation.hasCamera
import app.navigation.launchForResultSlideInRight
import app.theme2.AppColors
import app.theme2.Insets2
import app.theme2.IconSize
import androidx.compose.material.Button
import app.ui.LinkText
import app.ui.TopAppBar
import app.ui.getActivity
import app.ui2.BaseActivity
import app.ui2.NetworkErrorDialogSettings
import app.auth.state.ResultState
import app.auth.state.WebDestination
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R

/**
 * 短期 QR コードログイン開始案内画面。
 * 開始ボタンをタップしたときの動作（sqrcStartRoute）:
 *  - API 29 未満: エラーダイアログ（ResultState.Unknown）を表示して遮断。
 *  - API 29 以上でカメラ不在: エラーダイアログ（ResultState.Empty）を表示して遮断。
 *  - それ以外: ログイン開始画面（LOGIN_TOP）へ遷移する。
 */
@Composable
fun sqrcStartContent(
    onCloseClick: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onStartClick: () -> Unit = {},
    onPolicyClick: () -> Unit = {},
) {
    // Each node carries a test tag so UI tests can find the screen, its description, link and
    // button.
    Column(
        modifier =
            Modifier
                .background(color = AppColors.azure)
                .fillMaxSize()
                .navigationBarsPadding()
                .testTag("sqrc_start_screen"),
    ) {
        TopAppBar(
            title = stringResource(R.string.idPasswordReissueTitle),
            showCloseButton = true,
            onCloseClick = onCloseClick,
            onBackClick = onBackClick,
        )
        // weight(1f) gives the scrolling middle section all height left after the app bar, button
        // and bottom spacer, so the start button stays fixed at the bottom while long text
        // scrolls.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .padding(horizontal = 24.dp)
                    .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Fixed top gap before the illustration; the image has a fixed 272x100 dp size inside
            // 20 dp of extra side padding.
            Spacer(modifier = Modifier.size(32.dp))
            Image(
                painter = painterResource(id = R.drawable.img_scan_qr),
                contentDescription = "img_scan_qr",
                modifier =
                    Modifier
                        .padding(horizontal = 20.dp)
                        .size(width = 272.dp, height = 100.dp),
            )
            // Text starts at the leading edge even though the column centers its children
            // horizontally, because fillMaxWidth makes the text span the full column width.
            Text(
                text = stringResource(R.string.sqrcStartDescription),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp)
                        .testTag("sqrc_start_description"),
                textAlign = TextAlign.Start,
                style = IconSize.SIZE_14.toTextStyle(color = AppColors.text),
            )
            // The link is pushed to the end of its row by contentAlignment and only forwards taps
            // to onPolicyClick.
            LinkText(
                text = stringResource(R.string.sqrcUserPolicyLink),
                iconRes = R.drawable.ic_external_link,
                onClick = onPolicyClick,
                modifier = Modifier.padding(top = 16.dp),
                textStyle = IconSize.SIZE_14.toLinkTextStyle(color = AppColors.link),
                contentAlignment = Alignment.CenterEnd,
                testTag = "sqrc_user_policy_link",
            )
        }
        Button(
            onClick = onStartClick,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 24.dp, end = 20.dp)
                    .testTag("sqrc_start_button"),
            shape = Insets2.button,
            content = {
                Text(text = stringResource(R.string.sqrcStartButton))
            },
        )
        // Bottom gap of 40 dp sits below the button and inside the navigation bar padding.
        Spacer(modifier = Modifier.height(40.dp))
    }
}

@Composable
fun sqrcStartRoute() {
    // activity can be null, so every callback below does nothing when it is missing instead of
    // failing.
    val activity = getActivity()
    // ログイン画面から CLOSE_MODAL_ALL の結果が返ったらモーダルをすべて閉じる。
    // それ以外の結果ではこの画面に留まる。
    val launcher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            if (result.resultCode == ScreenTransition.CLOSE_MODAL_ALL.requestCode) {
                // Passing CLOSE_MODAL_ALL on lets each screen in the modal stack close in turn.
                activity?.let { ResultNavigator.finishWithResult(ScreenTransition.CLOSE_MODAL_ALL, it) }
            }
        }

    // The back action closes only this screen with the default slide-out, while the close action
    // asks the whole modal stack to close.
    sqrcStartContent(
        onBackClick = {
            activity?.let { act ->
                act.finishActivityWithResultSlideOutRightDefault()
            }
        },
        onCloseClick = {
            activity?.let { act ->
                ResultNavigator.finishWithResult(ScreenTransition.CLOSE_MODAL_ALL, act)
            }
        },
        onStartClick = {
            val baseActivity = activity as? BaseActivity ?: return@sqrcStartContent
            val event =
                when {
                    // The branch order matters: the version check comes first, so a device below
                    // API 29 gets Unknown even without a camera and hasCamera is never called
                    // there. Example: API 28 without a camera gives Unknown; API 30 without a
                    // camera gives Empty.
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> ResultState.Unknown
                    // The start tap does nothing unless the activity is a BaseActivity, because
                    // the dialog and navigation both need it.
                    !hasCamera(baseActivity) -> ResultState.Empty
                    else -> null
                }
            if (event != null) {
                // All dialog callbacks are no-ops and isOnLoadScreen is false, so the dialog only
                // informs the user, who stays on this screen.
                baseActivity.showErrorDialog(
                    appError = event,
                    settings =
                        NetworkErrorDialogSettings(
                            actionOnLoadScreen = {},
                            actionCancel = {},
                            actionOnTapEvent = {},
                            isOnLoadScreen = false,
                        ),
                )
            } else {
                // The intent is built by the activity's navigation for LOGIN_TOP, with null as the
                // second argument.
                val dest = baseActivity.navigation.registrationIntent(ScreenId.LOGIN_TOP, null)
                // Starting through launcher is what routes the login screen's result back to the
                // callback registered above.
                baseActivity.launchForResultSlideInRight(dest, launcher)
            }
        },
        onPolicyClick = {
            activity?.let { act -> act.openWebUrl(WebDestination.KiteiPageAlt) }
        },
    )
}
