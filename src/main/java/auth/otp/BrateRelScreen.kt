/*
 * Half-modal screen that is always visible and shows only a header. Dismissing the modal starts a
 * transition, while the header's action finishes the activity.
 */
package auth.otp

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.navigation.TransitionId
import app.theme2.AppColors
import app.transition.startTransition
import app.ui.HalfModalHeader
import app.ui.HalfModalScreen
import app.ui.getActivity
import app.ui2.NetworkErrorActivity
import jp.co.jaldevik.my.R

@Composable
fun BrateRelScreen() {
    // Nullable; when no activity is found, both the dismiss request and the header action do
    // nothing.
    val activity1: NetworkErrorActivity? = getActivity()
    // Header height is 44 dp plus 46 dp, 90 dp in total.
    val headerHeight = 44.dp + 46.dp
    HalfModalScreen(
        visible = true,
        onDismissRequest = {
            if (activity1 != null) {
                // Dismissing the modal navigates by transition id instead of finishing the
                // activity, unlike the header action.
                startTransition(TransitionId.LOGIN_ADD_AUTH_TO_OTP_FAILURE, activity1)
            }
        },
        content = {
            HalfModalHeader(
                Modifier.height(headerHeight).zIndex(1f),
                AppColors.HeaderBackground,
                stringResource(R.string.brateRelTitle),
                AppColors.HeaderText,
                true,
                OtpErrorDismissAction(activity1)
            )
        }
    )
}
