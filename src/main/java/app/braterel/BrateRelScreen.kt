/*
 * Builds the BrateRel screen with an app bar whose back button finishes the current activity, and
 * a redo-authentication button that finishes it with MY_JCB_PAY_TO_OTP_FAILURE through
 * ResultNavigator.
 */
package app.braterel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.ScreenTransition
import app.cardinfo.otp.ResultNavigator
import app.theme2.AppColors
import app.ui.CommonAppBar
import app.ui.BrateRelScreen
import app.ui.getActivity
import jp.co.jaldevik.my.R

@Composable
fun BrateRelContent() {
    // Nullable; both the back action and the redo button check it before acting.
    val activity = getActivity()
    // The bar height is the sum of two fixed parts, 44dp plus 46dp, giving 90dp.
    val appBarHeight = 44.dp + 46.dp
    val handleBackNavigation = BrateRelDismissAction(activity)
    BrateRelScreen(
        false,
        topAppBar = {
            CommonAppBar(
                title = stringResource(R.string.brateRelTitle),
                contentColor = AppColors.royalBlue,
                titleColor = AppColors.deepBlue,
                showBackButton = true,
                modifier = Modifier.height(appBarHeight).fillMaxWidth(),
                onBackClick = handleBackNavigation,
            )
        },
        onRedoingAuthButtonClick = {
            activity?.let {
                // Skipped when no activity was found, so the button then has no effect.
                ResultNavigator.finishWithResult(ScreenTransition.MY_JCB_PAY_TO_OTP_FAILURE, it)
            }
        },
    )
}
