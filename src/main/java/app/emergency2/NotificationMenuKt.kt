/*
 * Renders a notification menu as a column of two tappable rounded rows, each showing a localized
 * title with a trailing external-link icon. NotificationMenuList builds both rows from
 * NotificationMenuItem and passes each row's tap through to the matching caller callback; both
 * callbacks default to doing nothing. Test tags on each row and on the row text let UI tests find
 * the entries.
 */
package app.emergency2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.extensions.clickableOnce
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.IconSize

@Composable
public fun NotificationMenuItem(
    modifier: Modifier = Modifier,
    title: String,
    onItemCLick: () -> Unit,
) {
    // Clip comes before background so the fill takes the rounded 8dp shape. The tap handler comes
    // before padding so the padded area is also tappable. The caller's modifier is applied first
    // in the chain.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(8.dp))
            .background(color = AppColors.listItemBackground)
            .clickableOnce(true, onClick = { onItemCLick() })
            .padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f lets the title take all width the icon leaves, pushing the icon to the row's
        // end. Because of this, the SpaceAround arrangement has little or no spare space to
        // spread.
        Text(
            text = title,
            modifier = Modifier.weight(1f).testTag("notification_menu_list_item_text"),
            style = IconSize.SIZE_14.toTextStyle(color = AppColors.deepBlue),
        )
        // The content description is a fixed literal rather than a string resource, so it is not
        // localized.
        Image(
            painter = painterResource(R.drawable.ic_external_link),
            contentDescription = "Common Shape List Item  End Icon",
            modifier = Modifier.padding(vertical = 2.dp),
        )
    }
}

@Composable
public fun NotificationMenuList(
    modifier: Modifier = Modifier,
    onInformationClick: () -> Unit = {},
    onStopScheduleClick: () -> Unit = {},
) {
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
        // Adds 32dp above the first row, and the line further down puts 4dp between the two rows.
        Spacer(Modifier.height(32.dp))
        // The test tag passed here becomes the start of the item's modifier chain, so it lands on
        // the whole Row.
        NotificationMenuItem(
            modifier = Modifier.testTag("notification_list_information_menu"),
            title = stringResource(R.string.notificationListInformationMenu),
            onItemCLick = onInformationClick
        )
        Spacer(Modifier.height(4.dp))
        NotificationMenuItem(
            modifier = Modifier.testTag("notification_list_service_stop_schedule_menu"),
            title = stringResource(R.string.notificationListServiceStopScheduleMenu),
            onItemCLick = onStopScheduleClick
        )
    }
}
