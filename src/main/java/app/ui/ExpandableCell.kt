/*
 * Shows a card with rounded corners and a gray border, and a header row that flips a local
 * expanded flag when clicked. The header shows the title and an arrow icon that depends on the
 * flag. The flag is then passed to content, which is always composed under the header and decides
 * by itself what to show when the cell is open or closed. Test tags include the title, and the
 * icon's tag also includes the state, so tests can find each cell's header and icon in either
 * state.
 */
package app.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.extensions.clickableOnce

@Composable
fun ExpandableCell(
    title: String,
    content: @Composable (Boolean) -> Unit // content 늘 받음
) {
    // The cell starts collapsed and owns this flag, so callers cannot set it; they only receive it
    // as content's argument.
    var isExpanded by remember { mutableStateOf(false) }
    // The clip comes before the border, so the header's click feedback and the content are cut to
    // the same 8 dp corners that the border draws.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .border(
                1.dp,
                AppColors.lightGray,
                RoundedCornerShape(8.dp)
            )
    ) {
        // Title
        Row(
            modifier = Modifier
                .fillMaxWidth()
// 너무 빠른 연속 클릭 방지 적용
                .clickableOnce(true) { isExpanded = !isExpanded }
                .padding(horizontal = 20.dp, vertical = 16.dp)
                .testTag("common_expandable_cell_$title")
        ) {
            // Title
            Row(
                modifier = Modifier.weight(1f)
            ) {
                // This text sits in a weight(1f) row, so it takes the width left over after the
                // spacer and icon, and the icon stays at the right end of the header.
                Text(
                    text = title,
                    modifier = Modifier.testTag("common_expandable_cell_title"),
                    style = IconSize.SIZE_14.textStyle(color = AppColors.deepBlue)
                )
            }
            // A 12 dp gap keeps a long title from running into the arrow icon.
            Spacer(modifier = Modifier.width(12.dp))
            // 드롭다운 아이콘
            Icon(
                painter = painterResource(
                    // 드롭다운 버튼이 접혀있는 상태일 때 : 아래를 향한 화살표
                    if (!isExpanded) R.drawable.ic_expandable_open
                    // 드롭다운 버튼이 열려있는 상태일 때 : 위쪽을 향한 화살표
                    else R.drawable.ic_expandable_close
                ), contentDescription = "icon",
                modifier = Modifier.testTag("common_expandable_cell_${title}_$isExpanded"), tint = LocalContentColor.current
            )
        }
        // Cell 하단에 노출 되는 부분 - 펼침 상태를 전달
        content(isExpanded)
    }
}
