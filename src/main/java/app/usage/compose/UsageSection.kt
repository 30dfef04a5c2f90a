/*
 * Lays out a full-width column with a top gap and a centered 200dp change-payment button whose
 * click goes straight to the caller's handler.
 */
package app.usage.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.payment2.ChangePaymentButton

@Composable
fun showSection(
    topInset: Dp = 0.dp,
    onClick: () -> Unit = UsageSectionDefault,
) = Column(
    modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(),
    horizontalAlignment = Alignment.Start
) {

    // The gap is 24dp less topInset, so topInset 8dp gives 16dp; keep topInset at or below 24dp.
    Spacer(modifier = Modifier.height(24.dp - topInset))

    // Centered on its own, overriding the column's start alignment.
    ChangePaymentButton(
        modifier = Modifier
            .width(200.dp)
            .align(Alignment.CenterHorizontally),
        onClick = onClick
    )
}
