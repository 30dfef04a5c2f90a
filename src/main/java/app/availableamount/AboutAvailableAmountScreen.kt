/*
 * A static help page: it reads no state and sends nothing back, and the close button only finishes
 * the hosting activity with the slide-out-bottom result.
 */
package app.availableamount

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation.finishActivityWithResultSlideOutBottomDefault
import app.theme2.AppColors
import app.ui.AnnotationModalBody
import app.ui.TopAppBar
import app.ui.getActivity
import jp.co.jaldevik.my.R

/**
 * The guide to the available amount opened from the usage home's help icon.
 */
object AboutAvailableAmountScreen {

    /**
     * The title bar, whose close button ends the screen, over one card of explanations.
     */
    @Composable
    fun Preview() {
        // Null outside an activity, and then the close button does nothing.
        val activity = getActivity()
        // Tagged so UI tests can find the screen.
        Column(Modifier.background(AppColors.screenBackground).testTag("about_available_amount_screen")) {
            // The bar is 44 dp plus 46 dp, 90 dp tall in all.
            TopAppBar(
                title = stringResource(R.string.aboutAvailableAmount),
                modifier = Modifier.height(44.dp + 46.dp),
                onCloseClick = { activity?.finishActivityWithResultSlideOutBottomDefault() },
            )
            // The first padding, applied before clip and background, is the card's margin on the
            // screen: 24 dp at the sides, 32 above and 40 below. The second padding lies inside
            // the rounded card, around the text.
            Column(
                modifier = Modifier
                    .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppColors.cardBackground)
                    .padding(start = 20.dp, top = 24.dp, end = 20.dp, bottom = 16.dp),
            ) {
                // The two explanations show in order, one below the other.
                AnnotationModalBody(stringResource(R.string.aboutAvailableAmountExplanation1))
                AnnotationModalBody(stringResource(R.string.aboutAvailableAmountExplanation2))
            }
        }
    }
}
