/*
 * Shows the no-information message as a full-width light gray card with 8 dp rounded bottom
 * corners. EmergencyInfoList displays it in place of rows when its list is empty.
 */
package app.emergency2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.IconSize

@Composable
fun EmptyNotice() {
    // Clips before filling the background, with the same bottom corners as the last row of a
    // multi-row list, so the gray stays inside the rounded shape.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomStart = 8.dp, bottomEnd = 8.dp))
            .background(AppColors.lightGray),
        horizontalAlignment = Alignment.Start
    ) {
        // fillMaxWidth followed by wrapContentWidth centers the text within the full width. The 32
        // dp top padding is applied inside that, and the test tag lets UI tests find the message.
        Text(
            text = stringResource(id = R.string.notificationListNoInformation),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .padding(start = 0.dp, top = 32.dp, end = 0.dp, bottom = 0.dp)
                .testTag("empty_notice_list_content"),
            style = IconSize.SIZE_14.createWithDensity(color = AppColors.white),
        )
    }
}
