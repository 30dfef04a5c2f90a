/*
 * Composes BrateRelScreen with an app bar that has a back button and with a redo-authentication
 * callback. Both navigation callbacks go through the hosting activity, which may be null.
 */
package braterel

import android.content.Intent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.finishActivityWithResultSlideOutRightDefault
import app.navigation.startActivityWithFlagsSlideOutRight
import app.ui.CommonAppBar
import app.ui.BrateRelScreen
import app.ui.getActivity
import app.theme2.AppColors
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.cardinfo.otpdestination.CardInfoOtpDestinationActivity

/**
 * Displays the OTP failure screen; tapping enter opens
 * [CardInfoOtpDestinationActivity].
 */
@Composable
fun BrateRelRoute() {
    // Nullable: the ?. calls below turn both taps into no-ops when no activity is found.
    val activity = getActivity()
    // The app bar height is the sum of the two values, 90.dp, and the bar also fills the full
    // width.
    val padding = 44.dp + 46.dp

    // The first positional argument is passed as false, and BrateRelScreen decides what it means.
    BrateRelScreen(
        false,
        topAppBar = {
            CommonAppBar(
                title = stringResource(id = R.string.brateRelTitle),
                modifier = Modifier
                    .height(padding)
                    .fillMaxWidth(1f),
                contentColor = AppColors.royalBlue,
                titleColor = AppColors.deepBlue,
                onBackClick = { activity?.finishActivityWithResultSlideOutRightDefault() },
                showBackButton = true
            )
        },
        onRedoingAuthButtonClick = {
            activity?.startActivityWithFlagsSlideOutRight(
                Intent(activity, CardInfoOtpDestinationActivity::class.java)
            )
        }
    )
}
