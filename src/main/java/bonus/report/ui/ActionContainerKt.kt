/*
 * Draws a full-width block that holds one change-payment button, centred horizontally between two
 * blank bands in the container background colour. The caller's action becomes the button's click
 * handler.
 */
package bonus.report.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.payment2.ChangePaymentButton
import app.theme2.AppColors

@Composable
fun ActionContainer(action: Function0<Unit> = EmptyActionLambda) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize()
    ) {
        Column(
            modifier = Modifier
                .background(AppColors.containerBackground)
                .wrapContentSize()
        ) {
            // Top band is 34dp and bottom band is 24dp, so the button sits slightly above centre
            // in the block.
            Spacer(
                modifier = Modifier
                    .background(AppColors.containerBackground)
                    .fillMaxWidth()
                    .height(34.dp)
            )
            // The button has a fixed 200dp width, and the column aligns it to the centre.
            ChangePaymentButton(
                onClick = action,
                modifier = Modifier
                    .width(200.dp)
                    .align(alignment = Alignment.CenterHorizontally)
            )
            Spacer(
                modifier = Modifier
                    .background(AppColors.containerBackground)
                    .fillMaxWidth()
                    .height(24.dp)
            )
        }
    }
}
