package app.appbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.HorizontalSpacer
import app.theme2.AppColors
import app.theme2.IconSize

/**
 * Specifies a row showing a text content
 *
 * @param [content] - Represents the message [String] to be displayed as the content of the row
 * @param [spacing] - Represents the spacing [Float] size in dps to be used as a spacer below the [Row]
 * @param [showProgressBadge] - Represents the [Boolean] flag; true to show a small badge dot before the text and false otherwise
 */
@Composable
fun ContentRow(
    content: String,
    spacing: Float,
    showProgressBadge: Boolean,
) {
    val textStyle = IconSize.SIZE_14.createWithDensity(
        color = AppColors.deepBlue,
    )
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The badge and its 8 dp gap appear only when the flag is set, so text without a badge
        // starts at the row's left edge.
        if (showProgressBadge) {
            // The padding is applied before size, so the 4 dp dot sits 8 dp below the top, roughly
            // level with the first text line.
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .background(
                        color = AppColors.royalBlue,
                        shape = RoundedCornerShape(size = 10.dp),
                    )
                    .size(width = 4.dp, height = 4.dp),
            )
            Spacer(modifier = Modifier.width(width = 8.dp))
        }
        Text(
            text = content,
            style = textStyle,
        )
    }
    // The spacer sits outside the Row, so the gap is added below the whole row rather than beside
    // the text.
    Spacer(modifier = Modifier.height(height = spacing.dp)) // spacing below the row
}

@Composable
fun ContentRowWithNumber(
    parentContent: String,
    parentContentRowNumber: String,
    spacing: Float,
    contentOffset: Float,
    showProgressBadge: Boolean,
) {
    val textStyle = IconSize.SIZE_14.createWithDensity(
        color = AppColors.deepBlue,
    )
    val rowNumberTextStyle = IconSize.SIZE_16.createWithSize(
        color = AppColors.royalBlue,
    )
    // The whole numbered row is shifted right by contentOffset dp, for example 16 for an indented
    // item.
    Box(
        modifier = Modifier
            .padding(start = contentOffset.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = parentContentRowNumber,
                style = rowNumberTextStyle,
            )
            // When the flag is set, a 4dp spacer is inserted between the number and the text; the
            // number itself always shows.
            if (showProgressBadge) {
                HorizontalSpacer(Modifier, 4.dp)
            }
            // This text is centered vertically while the row aligns to the top, so it lines up
            // with the larger size 16 number.
            Text(
                text = parentContent,
                style = textStyle,
                modifier = Modifier
                    .align(Alignment.CenterVertically),
            )
        }
    }
    Spacer(modifier = Modifier.height(height = spacing.dp)) // spacing below the row
}
