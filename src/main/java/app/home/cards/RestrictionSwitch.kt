/*
 * Builds two restriction cards for the home screen, one for card use and one for net shopping, as
 * Compose UI. Both public composables pass their own string and icon resources to
 * RestrictionSwitchRow, which draws the shared layout: a header, a message, and a bordered row
 * with a toggle. RestrictionSwitchRow keeps a local copy of the checked flag and syncs it from the
 * caller whenever the parameter changes. The icon resource also picks which set of test tags the
 * row uses. Only the card variant passes extra content, and that content appears only when
 * showDivider is true.
 */
package app.home.cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.extensions.clickableOnce
import app.ui.extensions.drawColoredShadow
import app.ui.CustomToggleButton

/*
 * 카드 이용 제한 컴포넌트
 */
@Composable
fun RestrictionSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit = {},
    showDivider: Boolean,
    onClick: () -> Unit = {}
) {
    // The card variant forwards checked, onCheckedChange and showDivider unchanged. The option
    // text and the tappable settings row in the content lambda are drawn only if showDivider is
    // true, so with showDivider false the caller's onClick is never reachable.
    RestrictionSwitchRow(
        titleRes = R.string.homeGarleRoCardRestrictionTitle,
        messageRes = R.string.homeGarleRoCardRestrictionMessage,
        iconRes = R.drawable.ic_card_restriction,
        labelRes = R.string.homeGarleRoCardRestrictionLabel,
        checked = checked,
        onCheckedChange = onCheckedChange,
        showDivider = showDivider,
        content = {
            val message =
                stringResource(R.string.homeGarleRoCardRestrictionOptionMessage)
            // 이용 제한 옵션
            Text(
                text = message,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = AppColors.mistGray,
                textAlign = TextAlign.Start,
                style = IconSize.SIZE_12.bodyStyle()
            )
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier
                    .testTag("card_restriction_setting")
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 20.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .border(1.dp, AppColors.outline, RoundedCornerShape(8.dp))
                    .background(AppColors.white)
                    .clickableOnce(onClick = onClick),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // clickableOnce sits on the outer row, so a tap anywhere in the bordered area,
                // including this row's padding, goes to onClick. The inner row only adds spacing
                // and its own test tag.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 20.dp, vertical = 16.dp)
                        .testTag("card_restriction_setting_cell"),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the label all the width left over, which keeps the arrow at
                    // the end of the row whatever the text length.
                    Text(
                        text = stringResource(R.string.homeGarleRoCardRestrictionOptionLabel),
                        modifier = Modifier.weight(1f),
                        color = AppColors.mistGray,
                        textAlign = TextAlign.Start,
                        style = IconSize.SIZE_14.bodyStyle()
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        contentDescription = "Goto details page",
                        modifier = Modifier.align(Alignment.CenterVertically)
                    )
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    )
}

/**
 * 넷쇼핑 이용 제한 컴포넌트
 */
@Composable
fun NetShoppingRestrictionSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    // showDivider and content are left at their defaults, false and empty. This card therefore
    // always ends with the 20dp spacer and never shows a divider or an options row.
    RestrictionSwitchRow(
        titleRes = R.string.homeGarleRoNetShoppingRestrictionTitle,
        messageRes = R.string.homeGarleRoNetShoppingRestrictionMessage,
        iconRes = R.drawable.ic_shopping_restriction,
        labelRes = R.string.homeGarleRoNetShoppingRestrictionLabel,
        checked = checked,
        onCheckedChange = onCheckedChange,
    )
}

/**
 * Holds the shared layout. The checked parameter seeds a remembered MutableState, and iconRes
 * picks both the icon and the test-tag family used for the container, toggle row, icon and toggle.
 */
@Composable
fun RestrictionSwitchRow(
    titleRes: Int,
    messageRes: Int,
    iconRes: Int,
    labelRes: Int,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit = {},
    showDivider: Boolean = false,
    content: @Composable () -> Unit = {}
) {
    // 상태 관리
    val switchChecked = remember { mutableStateOf(checked) }

    // 외부 checked 값이 변경될 때 업데이트
    LaunchedEffect(checked) {
        // remember has no key, so it would keep the first checked value forever. This effect
        // reruns each time checked changes and copies the new value in. For example, if the parent
        // changes true to false, the effect restarts and sets switchChecked to false.
        switchChecked.value = checked
    }

    // Only the card-restriction icon gets the card tags. Any other iconRes, not just the shopping
    // icon, falls through to the net-shopping tags.
    val testTag = when (iconRes) {
        R.drawable.ic_card_restriction -> "card_restriction_switch_area"
        else -> "net_shopping_restriction_switch_area"
    }

    // Padding comes before the shadow and background in the chain, so both sit inside the 16dp
    // side inset rather than reaching the screen edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
            .drawColoredShadow()
            .background(AppColors.white, RoundedCornerShape(8.dp))
            .testTag(testTag)
    ) {
        // 헤더 섹션
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    AppColors.headerBackground,
                    RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                )
        ) {
            // The header box rounds only its top corners, matching the 8dp top corners of the
            // white card background behind it.
            Text(
                text = stringResource(titleRes),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 28.dp),
                color = AppColors.azure,
                textAlign = TextAlign.Center,
                style = IconSize.SIZE_14.headerStyle()
            )
        }

        // The message uses the caller's messageRes with the same header style as the title, but it
        // is start-aligned and drawn in grey.
        Text(
            text = stringResource(messageRes),
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            color = AppColors.mistGray,
            textAlign = TextAlign.Start,
            style = IconSize.SIZE_14.headerStyle()
        )

        // 이용 제한 메인 토글
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 20.dp)
                .border(1.dp, AppColors.outline, RoundedCornerShape(8.dp))
                .background(AppColors.white),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tag includes the current local value, for example
            // "card_restriction_toggle_true". This lets UI tests read the toggle state from the
            // tag, and the tag changes on recomposition as switchChecked changes.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .testTag(
                        if (iconRes == R.drawable.ic_card_restriction) {
                            "card_restriction_toggle_${switchChecked.value}"
                        } else {
                            "net_shopping_restriction_toggle_${switchChecked.value}"
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon's test tag uses the same iconRes comparison as the other tags, so the
                // tags on one card always belong to the same family.
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = "Card restriction",
                    modifier = Modifier.testTag(
                        if (iconRes == R.drawable.ic_card_restriction) "card_restriction_icon"
                        else "net_shopping_restriction_icon"
                    )
                )
                Spacer(modifier = Modifier.width(8.dp))
                // weight(1f) lets the label fill the space between the icon and the toggle.
                Text(
                    text = stringResource(labelRes),
                    modifier = Modifier.weight(1f),
                    color = AppColors.mistGray,
                    textAlign = TextAlign.Start,
                    style = IconSize.SIZE_14.bodyStyle()
                )
                Spacer(modifier = Modifier.width(16.dp))

                // 커스텀 토글 버튼 (토글이 바뀌면 false로 되돌리는 상태를 함께 전달)
                val toggleState = remember { mutableStateOf(false) }
                // The toggle gets the modifier, the shared switchChecked state, the per-row
                // toggleState and the change callback as positional arguments. toggleState starts
                // false and is remembered for the life of this row.
                CustomToggleButton(
                    Modifier.testTag(
                        if (iconRes == R.drawable.ic_card_restriction) "card_restriction_toggle"
                        else "net_shopping_restriction_toggle"
                    ),
                    switchChecked,
                    toggleState,
                    { newChecked ->
                        toggleState.value = false
                        // The callback does not write switchChecked itself. The row's displayed
                        // value changes here only when the parent passes a new checked value back
                        // in.
                        onCheckedChange(newChecked)
                    }
                )
            }
        }

        // 구분선
        if (showDivider) {
            // In the divider branch, 16dp gaps on each side set the divider apart before the
            // caller's content is drawn.
            Spacer(modifier = Modifier.height(16.dp))
            Divider(
                modifier = Modifier.padding(horizontal = 20.dp),
                color = AppColors.outline
            )
            Spacer(modifier = Modifier.height(16.dp))
            content()
        } else {
            // Without a divider, the caller's content is skipped entirely and the card closes with
            // a fixed 20dp bottom gap.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
