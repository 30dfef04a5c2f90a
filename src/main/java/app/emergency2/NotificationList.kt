package app.emergency2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.auth.state.DateSeparator
import app.model.RecommendationInfo
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.BadgeBox
import app.ui.extensions.clickableOnce
import app.notificationlist.matchesAndNotFlagged
import app.auth.state.formatDateForSeparator
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun NotificationListContent(
    notificationDataList: List<RecommendationInfo>,
    onItemCLick: (String, RecommendationInfo.LinkType) -> Unit,
    isCompact: Boolean
) {


    if (notificationDataList.isEmpty()) {
        EmptyNotice()
    } else {
        Column(modifier = Modifier.fillMaxSize()) {
            notificationDataList.forEachIndexed { index, notificationData ->
                NotificationItem(
                    notificationData = notificationData,
                    onItemCLick,
                    isLast = index == notificationDataList.lastIndex,
                    isCompact
                )
                if (!matchesAndNotFlagged(notificationDataList.lastIndex, index, isCompact)) {
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(AppColors.lightGray)
                    )
                }
            }
        }
    }



}
private val NoOpItemClick = { _: String, _: RecommendationInfo.LinkType -> }
@Composable
fun NotificationItem(
    notificationData: RecommendationInfo,
    onItemClick: (String, RecommendationInfo.LinkType) -> Unit = NoOpItemClick,
    isLast: Boolean, isCompact: Boolean
) {
    val linkType = notificationData.linkType
    val shape = if (isLast && !isCompact) {
        RoundedCornerShape(
            bottomStart = 8.dp,
            bottomEnd = 8.dp
        )
    } else {
        RoundedCornerShape(0) // All other items get zero rounding
    }

    Row(
        Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(shape)
            .background(AppColors.itemBackground)
            .clickableOnce { onItemClick(notificationData.id, linkType) }
            .padding(start = 10.dp, top = 16.dp, end = 20.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .padding(top = 4.dp, end = 4.dp)
        ) {
            BadgeBox(
                modifier = Modifier,
                visible = !notificationData.hasRead
            ) {}
        }
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .weight(1f)
            ) {
                Text(
                    text = notificationData.message,
                    style = IconSize.SIZE_14.toTextStyle(color = AppColors.deepBlue)
                )
                androidx.compose.foundation.layout.Spacer(
                    modifier = Modifier
                        .height(12.dp))
                val deliveryDate: String? = notificationData.deliveryDate?.let {
                    SimpleDateFormat("yyyyMMdd", Locale.JAPAN).format(it)
                }
                val formattedDate =
                    formatDateForSeparator(deliveryDate, DateSeparator.PERIOD, true) ?: ""
                Text(
                    text = formattedDate,
                    style = IconSize.SIZE_10.toSecondaryTextStyle(color = AppColors.slateGray),
                )
            }
            androidx.compose.foundation.layout.Spacer(
                modifier = Modifier
                    .width(12.dp))
            val resource =
                if (linkType is RecommendationInfo.LinkType.WebView) R.drawable.ic_arrow_right else R.drawable.ic_external_link
            // The external-link icon is hidden when there is no link to open
            Image(
                painter = painterResource(resource),
                contentDescription = null,
                modifier = Modifier.alpha(
                    when (linkType) {
                        is RecommendationInfo.LinkType.WebView -> 1f
                        is RecommendationInfo.LinkType.Browser -> if (linkType.url.isEmpty()) 0f else 1f
                        else -> 1f
                    }
                )
            )
        }

    }

}
