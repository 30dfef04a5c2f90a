/*
 * Draws one row: an icon, a participating-count label that fills the free width and, when the
 * count is nonzero, a trailing arrow. Before drawing, it records the item state's count and then
 * calls refresh on it. After the row is built, it compares the count again and calls
 * onStateChanged only if refresh changed it. So the snapshot must come before refresh.
 */
package app.campaign.top

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.FontSize
import jp.co.jaldevik.my.R

@Composable
fun PickUpItemContent(
    parameters: ItemState,
    onStateChanged: () -> Unit,
    participatingCount: Int,
) {
    val originalParcelable = parameters.count

    parameters.refresh()

    Row(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_good_deal),
            contentDescription = "",
        )
        Spacer(Modifier.width(12.dp))
        // Because of weight(1f), the label takes all the width left after the icon and both
        // spacers, which pushes the arrow to the far end.
        Text(
            text = stringResource(id = R.string.campaignTopParticipatingItem, participatingCount),
            modifier = Modifier.weight(1f),
            style = FontSize.SIZE_14.toTextStyle(color = AppColors.deepBlue),
        )
        Spacer(modifier = Modifier.width(36.dp))

        // When the count is 0 the arrow is left out, but the 36 dp spacer before it stays.
        if (participatingCount != 0) {
            Image(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "arrow right",
            )
        }
    }

    if (parameters.count != originalParcelable) {
        onStateChanged()
    }
}
