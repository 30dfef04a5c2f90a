/*
 * Emits its elements with no container of its own, so the caller's layout arranges them. Inside a
 * Column they stack as the gap, the card type, an 8 dp gap, then the number panel.
 */
package app.appbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize

/**
 * The card the setting applies to: a heading, then the card name in a rounded panel, [padding]
 * below the content above it.
 */
@Composable
fun HoldingCardArea(
    cardType: String,
    cardNo: String,
    padding: Dp,
) {
    Spacer(modifier = Modifier.height(padding))
    Text(
        text = cardType,
        style = IconSize.SIZE_14.textStyle(color = AppColors.textPrimary),
    )
    Spacer(modifier = Modifier.height(8.dp))
    // Padding after the background lies inside the white rounded shape, giving 20 dp at the sides
    // and 16 dp above and below the number.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.white, RoundedCornerShape(8.dp))
            .padding(horizontal = 20.dp, vertical = 16.dp)
            .testTag("holding_card_area")
    ) {
        // Same 14 size as the heading, but emphasized.
        Text(
            text = cardNo,
            style = IconSize.SIZE_14.emphasized(color = AppColors.textPrimary),
        )
    }
}
