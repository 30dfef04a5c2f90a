/*
 * Shows a pill-shaped label with white text whose wording and fill colour depend on whether the
 * payment amount is fixed.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.jaldevik.my.R

/**
 * The small chip beside a payment month: "fixed" on blue when the amount is settled, "provisional"
 * on grey otherwise.
 */
@Composable
fun PaymentTypeChip(
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 10.sp,
    shape: Shape = RoundedCornerShape(20.dp),
    contentPadding: PaddingValues = PaddingValues(8.dp, 2.dp),
    isFixed: Boolean,
) {
    // The background is drawn with the shape before padding is applied, so the 8 dp and 2 dp of
    // padding sit inside the coloured pill. The wording uses the same confirmed and unconfirmed
    // strings as PaymentStatusLabel.
    Text(
        text = stringResource(if (isFixed) R.string.confirmed else R.string.unconfirmed),
        modifier = modifier
            .background(if (isFixed) Color(0xFF0B5CAD) else Color(0xFF8A8A8A), shape)
            .padding(contentPadding),
        color = Color.White,
        fontSize = fontSize,
    )
}
