/*
 * Renders the support desk footer: a 16dp gap, one reception-hours text line chosen by variation,
 * any extra content from the caller, then a 24dp gap. The pieces are emitted straight into the
 * caller's layout, so the spacers only add vertical space inside a vertical parent.
 */
package app.support.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

@Composable
fun SupportDeskFooter(
    variation: Int = 0,
    content: @Composable () -> Unit = {}
) {
    Spacer(Modifier.height(16.dp))
    val style = IconSize.SIZE_12.textStyle(color = AppColors.deepBlue)
    // Variations 0 to 4 pick the car reception time strings and 5 picks the loan time; any other
    // value, such as -1 or 6, falls back to the same text as 0.
    val textRes = when (variation) {
        0 -> R.string.supportDeskCarReceptionTimeOne
        1 -> R.string.supportDeskCarReceptionTimeTwo
        2 -> R.string.supportDeskCarReceptionTimeThree
        3 -> R.string.supportDeskCarReceptionTimeFour
        4 -> R.string.supportDeskCarReceptionTimeFive
        5 -> R.string.supportDeskLoanTime
        else -> R.string.supportDeskCarReceptionTimeOne
    }
    // The test tag lets UI tests find this line whichever variation is shown.
    Text(
        text = stringResource(textRes),
        modifier = Modifier.testTag("variation_footer_content"),
        style = style
    )
    content()
    Spacer(Modifier.height(24.dp))
}
