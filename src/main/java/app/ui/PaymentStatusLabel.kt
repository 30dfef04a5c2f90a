/*
 * Shows a small outlined text label whose wording and colour depend on whether a payment amount is
 * fixed.
 */
package app.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme2.AppColors
import jp.co.jaldevik.my.R

/** The "fixed" / "unfixed" label of a payment amount. */
@Composable
fun PaymentStatusLabel(modifier: Modifier = Modifier, isFixed: Boolean) {
    // One colour drives both the border and the text, so the outline always matches the wording.
    val color = if (isFixed) AppColors.textPrimary else AppColors.TextCaption
    // The border comes before the padding, so the 6 dp and 2 dp of padding sit inside the outline;
    // the test tag lets UI tests find the label.
    Text(
        text = stringResource(if (isFixed) R.string.confirmed else R.string.unconfirmed),
        modifier = modifier
            .border(1.dp, color, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp)
            .testTag("payment_status_label"),
        color = color,
        fontSize = 12.sp,
    )
}
