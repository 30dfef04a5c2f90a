/*
 * Shows the BrateRel notice with an app bar whose back button runs OtpErrorDismissAction, and a
 * redo button that sets a result and closes the activity.
 */
package jp.co.jaldevik.my.ui.login.otp.failure

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.navigation.ScreenTransition
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.ui.BrateRelScreen
import app.ui.CommonAppBar
import auth.otp.LoginBrateRelActivityBase
import auth.otp.OtpErrorDismissAction
import jp.co.jaldevik.my.R

/**
 * "The code did not arrive" notice of the login OTP (what to check for SMS and mail). Redoing the
 * authentication returns LOGIN_ADD_AUTH_TO_OTP_FAILURE, so the input screen closes too and the
 * destination can be chosen again.
 */
class LoginBrateRelActivity : LoginBrateRelActivityBase() {

    override val isBackEnabled: Boolean = true

    @Composable
    override fun Content() {
        // The redo click sets the requestCode of LOGIN_ADD_AUTH_TO_OTP_FAILURE as the result code
        // before the slide-out finish, so the starting activity sees that value as resultCode. The
        // back button takes the OtpErrorDismissAction path, and this class sets no result for it.
        BrateRelScreen(
            topAppBar = {
                CommonAppBar(
                    title = stringResource(R.string.brateRelTitle),
                    showBackButton = true,
                    onBackClick = OtpErrorDismissAction(this),
                )
            },
            onRedoingAuthButtonClick = {
                setResult(ScreenTransition.LOGIN_ADD_AUTH_TO_OTP_FAILURE.requestCode)
                finishActivityWithResultSlideOutRightDefault()
            },
        )
    }
}
