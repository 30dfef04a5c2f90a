/*
 * Draws a one-line label, then a gap, then a BackButton showing the ic_help drawable that calls
 * onHelpClick, all in a row centered vertically and sized to its content. Callers can change the
 * label text, the gap, the click handler and whether the larger text size is used. No state is
 * kept between recompositions.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.IconSize
import jp.co.jaldevik.my.R

object AvailableAmountView {
    @Composable
    fun render(
        modifier: Modifier = Modifier,
        text: String = stringResource(R.string.usageAvailableAmount),
        spacerHeight: Float = 12f,
        onHelpClick: () -> Unit = {},
        isLarge: Boolean = false
    ) {

        Row(
            modifier = modifier.wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                modifier = Modifier.wrapContentSize(),
                maxLines = 1,
                style = (if (isLarge) IconSize.SIZE_16 else IconSize.SIZE_14).textStyle()
            )
            // Despite its name, spacerHeight sets this spacer's width in dp. The default 12f
            // leaves a 12.dp horizontal gap between the label and the icon.
            Spacer(modifier = Modifier.width(spacerHeight.dp))
            BackButton(
                Modifier.wrapContentSize(),
                onHelpClick,
                true,
                R.drawable.ic_help,
                null,
                "Help About Available Amount",
                "Help About Available Amount"
            )
        }

    }
}
