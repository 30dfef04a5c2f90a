package braterel

import android.content.Intent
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
import p7.y
import t.i

/**
 * Displays the OTP failure screen; tapping enter opens
 * [CardInfoOtpDestinationActivity].
 */
@Composable
fun BrateRelRoute() {
    // The activity may be null; both navigation callbacks are skipped in that case.
    val activity = getActivity()
    // Combined padding of 90 dp, passed to the app bar modifier.
    val padding = 44.dp + 46.dp

    BrateRelScreen(
        false,
        appBar = {
            CommonAppBar(
                title = stringResource(id = R.string.brateRelTitle),
                modifier = Modifier
                    .i(padding)
                    .y(1f),
                fontColorRegular = AppColors.royalBlue,
                fontColorBold = AppColors.deepBlue,
                onBack = { activity?.finishActivityWithResultSlideOutRightDefault() },
                isBack = true
            )
        },
        onTapEnter = {
            activity?.startActivityWithFlagsSlideOutRight(
                Intent(activity, CardInfoOtpDestinationActivity::class.java)
            )
        }
    )
}
