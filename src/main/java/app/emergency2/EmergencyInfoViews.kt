/*
 * Draws emergency notices as a column of light gray tappable rows. EmergencyInfoList builds one
 * EmergencyInfoContent for each item. After each row it adds a 1 dp gray divider unless
 * matchesAndNotFlagged returns true. For an empty list it shows EmptyNotice instead. Each row
 * shows a bordered icon, the title, the formatted notification date and a right arrow, and passes
 * its own item to the click handler when tapped.
 */
package app.emergency2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.model.EmergencyData
import app.notificationlist.matchesAndNotFlagged
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.extensions.clickableOnce
import app.auth.state.DateSeparator
import app.auth.state.formatDateForSeparator

// 緊急情報コンテンツアイテム（個別Composable）
@Composable
fun EmergencyInfoContent(
    modifier: Modifier = Modifier,
    emergencyData: EmergencyData,
    onItemClick: (EmergencyData) -> Unit = EmptyItemClickLambda,
    isLast: Boolean,
    isOnly: Boolean
) {
    // 角丸をつけるかどうかを決定
    val backgroundShape = if (isLast && !isOnly) {
        // The last row of a list not flagged as only gets a square top and 8 dp rounded bottom
        // corners. For example, isLast true with isOnly false picks this shape, while isLast true
        // with isOnly true falls to the square shape.
        RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 0.dp,
            bottomStart = 8.dp,
            bottomEnd = 8.dp
        )
    } else {
        // RoundedCornerShape(0) means zero-percent corners, so every other row stays square, and
        // so does a last row when isOnly is true.
        RoundedCornerShape(0)
    }

    // Clip comes before background, so the gray fill follows the chosen shape. clickableOnce comes
    // before padding, so the whole row, including its 20 dp side padding, takes taps and hands
    // this row's item to onItemClick.
    Row(
        modifier = modifier
            .clip(backgroundShape)
            .background(AppColors.lightGray)
            .clickableOnce(onClick = { onItemClick(emergencyData) })
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 左側のアイコン部分
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(8.dp))
                .border(1.dp, AppColors.gray, RoundedCornerShape(8.dp))
        ) {
            // The icon is decorative, so it has no content description. The 8 dp padding inside
            // the 40 dp box leaves at most 24 dp for the image.
            Image(
                painter = painterResource(id = R.drawable.ic_emergency_info),
                contentDescription = null,
                modifier = Modifier.padding(8.dp),
                alignment = Alignment.Center
            )
        }

        // タイトル・日時などの詳細情報を表示
        Column(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp)
                .weight(1f)
        ) {
            // The title sits 16 dp below the row's top, balancing the 16 dp left under the date
            // line.
            Text(
                text = emergencyData.title ,
                modifier = Modifier.padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp),
                style = IconSize.SIZE_14.createWithSize(color = AppColors.white),
            )

            Spacer(modifier = Modifier.height(12.dp))
            // formatDateForSeparator can return null here; the elvis operator turns that into an
            // empty text rather than a null.
            Text(
                text = formatDateForSeparator(emergencyData.notificationYmd, DateSeparator.PERIOD, true) ?: "",
                modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 16.dp),
                style = IconSize.SIZE_10.createWithDensity(color = AppColors.shadow),
            )
        }

        // 右矢印アイコン
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = null
        )
    }
}

/**
 * Renders the given list, or EmptyNotice when it is empty. onItemCLick receives the tapped item,
 * and isOnly is passed to every row and to the divider check.
 */
@Composable
fun EmergencyInfoList(
    emergencyDataList: List<EmergencyData>,
    onItemCLick: (EmergencyData) -> Unit,
    isOnly: Boolean
) {
    if (emergencyDataList.isNotEmpty()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Each index is compared with lastIndex, so with three items only index 2 gets isLast
            // true. The divider check receives the same lastIndex, index and isOnly.
            emergencyDataList.forEachIndexed { index, item ->
                // コンテンツ
                EmergencyInfoContent(
                    modifier = Modifier.testTag("emergency_info_list_item"),
                    emergencyData = item,
                    onItemClick = { onItemCLick(it) },
                    isLast = index == emergencyDataList.lastIndex,
                    isOnly = isOnly
                )

                // 区切り線は条件に応じて省略する
                if (!matchesAndNotFlagged(emergencyDataList.lastIndex, index, isOnly)) {
                    // Gray 1dp line between rows; matchesAndNotFlagged decides which rows skip it.
                    Divider(
                        modifier = Modifier
                            .fillMaxSize()
                            .height(1.dp)
                            .background(AppColors.gray)
                    )
                }
            }
        }
    } else {
        // An empty list draws no rows or dividers, only the no-information card.
        EmptyNotice()
    }
}
