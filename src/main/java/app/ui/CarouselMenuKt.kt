/*
 * Draws a fixed, non-scrolling row of tappable menu tiles, each a rounded icon box above a
 * centered title, then a spacer below the row. CarouselMenuList works out a single tile width from
 * the screen width and item count, then emits CarouselMenuItem for every entry with 8 dp gaps
 * between neighbours. A tap sends the item's menuId back through onItemClick. Test tags built from
 * menuId and index let UI tests find each tile and label.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.HorizontalSpacer
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.extensions.clickableOnce

@Composable
fun CarouselMenuList(
    itemHeight: Float = 56f,
    horizontalPadding: Int = 24,
    bottomSpacing: Float = 24f,
    backgroundColor: Color = AppColors.white,
    contentColor: Color = AppColors.deepBlue,
    compact: Boolean = false,
    onItemClick: (String) -> Unit = {},
    items: List<CarouselMenuItem>,
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp

    // With many items (or in compact mode) each item is sized so that about 4.5 fit across the screen
    val itemWidth = when {
        compact || items.size >= 5 -> {
            // The padding is counted once, plus an extra 32 dp. For example, a 360 dp screen with
            // padding 24 gives 360 - 56 = 304, and 304 / 4.5 ≈ 67.6 dp per tile.
            val totalHorizontalMargins = (horizontalPadding + 32).toFloat()
            val availableWidthForItems = screenWidth - totalHorizontalMargins
            availableWidthForItems / 4.5
        }
        else -> 68.0
    }.toFloat()

    val itemSpacing = 8f

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding.dp)
            .testTag("carousel_menu_list"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        items.forEachIndexed { index, item ->
            CarouselMenuItem(
                item = item,
                itemWidth = itemWidth,
                itemHeight = itemHeight,
                backgroundColor = backgroundColor,
                contentColor = contentColor,
                index = index,
                onItemClick = onItemClick
            )

            // Gaps go only between tiles, so n items get n - 1 spacers. With an empty list the Row
            // stays empty and only the bottom spacer remains.
            if (index != items.size - 1) {
                HorizontalSpacer(Modifier, itemSpacing.dp)
            }
        }
    }

    // This spacer is emitted after the Row as a sibling, so its vertical effect depends on the
    // caller placing this composable in a vertical layout.
    Spacer(Modifier.height(bottomSpacing.dp))
}

@Composable
fun CarouselMenuItem(
    item: CarouselMenuItem,
    itemWidth: Float,
    itemHeight: Float,
    backgroundColor: Color,
    contentColor: Color,
    index: Int,
    onItemClick: (String) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .wrapContentSize()
            .testTag(item.menuId + ":index-" + index),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .testTag("carousel_menu_${item.menuId}")
                .size(itemWidth.dp, itemHeight.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(backgroundColor)
                .clickableOnce { onItemClick(item.menuId) }
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The title string doubles as the content description, so screen readers announce
                // the same text as the visible label.
                Image(painter = painterResource(item.iconResId), contentDescription = stringResource(item.titleResId))
            }
        }
        Spacer(Modifier.height(4.dp))
        // Giving the label box the tile's width centers the title under the icon and makes longer
        // titles wrap within that width.
        Box(
            modifier = Modifier.width(itemWidth.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(item.titleResId),
                style = IconSize.SIZE_10.createWithSize(color = contentColor),
                textAlign = TextAlign.Center,
                modifier = Modifier.testTag("carousel_menu_text_${item.menuId}")
            )
        }
    }
}
