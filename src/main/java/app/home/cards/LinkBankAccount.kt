/*
 * Shows a full-width banner in LinkBankAccountBackground with a 20 dp rounded bottom-end corner,
 * and centres a PrimaryButton in it that calls onClick. enabled only picks the vertical padding,
 * 16 dp when true and 12 dp when false. It is not passed on to the button.
 */
package app.home.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.PrimaryButton
import app.ui.theme.LinkBankAccountBackground

@Composable
fun LinkBankAccount(
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The background is applied before the padding, so the coloured area includes the padding.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(LinkBankAccountBackground, RoundedCornerShape(bottomEnd = 20.dp))
            .padding(
                top = if (enabled) 16.dp else 12.dp,
                bottom = if (enabled) 16.dp else 12.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        // The test tag lets UI tests find the button. The shape rounds the top-start and
        // bottom-end corners by 6 dp and leaves top-end and bottom-start square.
        PrimaryButton(
            onClick = onClick,
            modifier = Modifier.testTag("link_bank_account_button"),
            shape = RoundedCornerShape(6.dp, 0.dp, 6.dp, 0.dp),
            contentPadding = PaddingValues(horizontal = 32.dp, vertical = 4.dp),
        ) {
        }
    }
}
