/*
 * Draws a vertical list of tappable cells from CommonShapeListItemContent entries. ItemList clips
 * and fills the outer column, optionally borders it, and puts a divider strip between consecutive
 * cells. ItemCell wraps each entry in a full-width box that forwards taps through clickableOnce
 * with a bounded ripple. ItemSection calls ItemList with clear colors, no border and rounded,
 * surface-filled cells, so the dividers become transparent 4dp gaps.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.ui.extensions.clickableOnce

@Composable
fun ItemList(
    modifier: Modifier = Modifier,
    shadowColor: Color = AppColors.lightGray,
    dividerColor: Color = AppColors.lightGray,
    shadowElevation: Float = 1f,
    backgroundColor: Color = AppColors.ivory,
    cornerRadius: Float = 8f,
    withShadow: Boolean = true,
    items: List<CommonShapeListItemContent>,
    itemCornerRadius: Float = 0f,
    itemBackground: Color = AppColors.clear
) {
    // Clip comes before border and background so both follow the rounded outline; the border width
    // reuses shadowElevation.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius.dp))
            .then(
                if (withShadow) {
                    Modifier.border(
                        shadowElevation.dp,
                        shadowColor,
                        RoundedCornerShape(cornerRadius.dp)
                    )
                } else {
                    // Plain Modifier adds nothing to the chain when no border is wanted.
                    Modifier
                }
            )
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Dividers go before every item except the first, so n items get n-1 strips; an empty list
        // draws only the empty column.
        items.forEachIndexed { index, item ->
            if (index != 0) {
                // Spacer height is shadowElevation in dp, so one value sets both border width and
                // divider thickness.
                Spacer(
                    modifier = Modifier
                        .height(shadowElevation.dp)
                        .fillMaxWidth()
                        .background(dividerColor),
                )
            }
            // The testTag from each entry lets UI tests find that cell.
            ItemCell(
                modifier = Modifier
                    .clip(RoundedCornerShape(itemCornerRadius.dp))
                    .background(itemBackground)
                    .testTag(item.testTag),
                itemContent = item
            )
        }
    }
}

@Composable
fun ItemCell(
    modifier: Modifier = Modifier,
    itemContent: CommonShapeListItemContent,
) {
    // Remembered so the same interaction source survives recomposition of this cell.
    val clickListener = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickableOnce(
                interactionSource = clickListener,
                indication = ripple(bounded = true),
                onClick = itemContent.onClick
            ),
        contentAlignment = Alignment.Center

    ) {
        // Padding comes from the entry itself and is passed alongside the entry to
        // CommonShapeListItem.
        CommonShapeListItem(
            contentPadding = itemContent.contentPadding,
            commonShapeListItemContent = itemContent,
        )
    }
}

@Composable
fun ItemSection(
    modifier: Modifier = Modifier,
    items: List<CommonShapeListItemContent>
) {
    val color = MaterialTheme.colors.surface
    ItemList(
        modifier = modifier,
        shadowColor = AppColors.clear,
        dividerColor = AppColors.clear,
        shadowElevation = 4f,
        backgroundColor = AppColors.clear,
        withShadow = false,
        items = items,
        itemCornerRadius = 8f,
        itemBackground = color
    )
}
