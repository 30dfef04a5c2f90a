/*
 * Draws one rounded, bordered, clickable card row: a 32dp start icon, a column with a subtitle
 * above a title, and a 16dp end icon on the right. A click anywhere on the card runs onClick and
 * shows a ripple. When multiLine is set, the title's layout callback stores each laid-out line's
 * size in dp in a remembered state list. One translucent highlight box is then drawn per stored
 * line, and it is redrawn whenever a new layout refills the list. Test tags and icon descriptions
 * are built from testTag plus fixed suffixes.
 */
package evsano.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEachIndexed

import app.theme2.IconSize
import app.theme2.AppColors.clear
import app.theme2.AppColors.lightGray
import app.theme2.AppColors.royalBlue

/**
 * Generic Composable for a single list item
 */
@Composable
fun ListItem(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    @DrawableRes startIcon: Int,
    @DrawableRes endIcon: Int,
    textColor: Color,
    backgroundColor: Color = clear,
    testTag: String = "",
    multiLine: Boolean = false,
    onClick: () -> Unit = {},
) {
    // The clip comes first, so the background and the ripple are both cut to the same 8dp corners
    // that the border draws.
    Box(
        modifier =
        modifier
            .clip(RoundedCornerShape(8.dp))
            .border(1.dp, lightGray, RoundedCornerShape(8.dp))
            .background(backgroundColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                enabled = true,
                onClick = onClick
            )
            .testTag(testTag)
    ) {
        // The row fills the card's width with 20dp horizontal and 16dp vertical padding, and
        // centres the icons against the text column.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(20.dp, 16.dp)
        ) {
            // The description joins the tag and the resource id, e.g. tag "item" with id 42 gives
            // "item_startIcon_42".
            Image(
                painter = painterResource(startIcon),
                contentDescription = "${testTag}_startIcon_$startIcon",
                modifier = Modifier.size(32.dp, 32.dp)
            )
            // The column after this spacer is weighted, so it takes all leftover width and keeps
            // the end icon at the right edge.
            Spacer(modifier = Modifier.width(8.dp))

            // Title with multiple line support
            Column (
                modifier = Modifier
                .weight(1f)
            ){
                // The subtitle uses the same 4dp start padding as the title, so the two lines
                // start at the same x.
                Text(
                    subTitle,
                    style = IconSize.SIZE_11.regular(
                        color = textColor
                    ),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .testTag("${testTag}_subTitle"),
                    textAlign = TextAlign.Left
                )

                // In multi-line mode every laid-out title line gets a translucent highlight
                if (multiLine) {
                    // Children of this Box share its top-left origin, and later children draw on
                    // top, so the 20%-alpha highlights paint over the title text.
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // The density is read here because onTextLayout is not composable; it
                        // converts layout pixels to dp.
                        val density = LocalDensity.current
                        // Remembered across recompositions; onTextLayout clears and refills it
                        // on each new layout.
                        val offsets = remember { mutableStateListOf<DpSize>() }
                        // onTextLayout runs after every layout, and clearing first leaves exactly
                        // one entry per current line.
                        Text(
                            title,
                            style = IconSize.SIZE_14.regular(
                                color = textColor
                            ),
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .testTag("${testTag}_title"),
                            textAlign = TextAlign.Left,
                            onTextLayout = { result ->
                                offsets.clear()
                                for (index in 0 until result.lineCount) {
                                    // Width is the line's right edge minus its left edge, e.g.
                                    // 10px to 310px at density 2 gives 150dp.
                                    offsets.add(
                                        with(density) {
                                            DpSize(
                                                width = (result.getLineRight(index) - result.getLineLeft(index)).toDp(),
                                                height = (result.getLineBottom(index) - result.getLineTop(index)).toDp()
                                            )
                                        }
                                    )
                                }
                            }
                        )
                        // Each highlight is the line width plus 8dp wide and 60% of the line
                        // height tall, shifted down by half a line height plus index times that
                        // height; e.g. a 20dp line at index 1 gives a 12dp-tall box starting at y
                        // = 30dp.
                        offsets.fastForEachIndexed { index, offset ->
                            Box(
                                modifier = Modifier
                                    .size(offset.width + 8.dp, offset.height * 12 / 20)
                                    .offset(y = offset.height / 2 + offset.height * index)
                                    .background(royalBlue.copy(alpha = 0.2f), RoundedCornerShape(4.dp))
                            )
                        }
                    }
                } else {
                    // This branch draws the same title style and tag, but without layout tracking
                    // or highlights.
                    Text(
                        title,
                        style = IconSize.SIZE_14.regular(
                            color = textColor
                        ),
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .testTag("${testTag}_title"),
                        textAlign = TextAlign.Left
                    )
                }
            }

            Spacer(modifier = Modifier.width(12.dp))
            // The end icon is smaller (16dp) and uses the same description pattern with
            // "_endIcon_".
            Image(
                painter = painterResource(endIcon),
                contentDescription = "${testTag}_endIcon_$endIcon",
                modifier = Modifier.size(16.dp, 16.dp)
            )
        }
    }
}
