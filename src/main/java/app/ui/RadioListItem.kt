/*
 * Lays out a full-width, tappable row with a radio image chosen by the selected flag, followed by
 * the title.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R

/**
 * One row of a single-choice list: radio mark and [title]; a tap calls [onClick].
 */
@Composable
fun RadioListItem(
    modifier: Modifier = Modifier,
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the 16 dp above and below the text are part of the tap
    // area across the full width.
    Row(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An image, not a RadioButton, shows the state; its description tells accessibility
        // services whether the row is selected.
        Image(
            painter = painterResource(if (selected) R.drawable.ic_radio_button_selected else R.drawable.ic_radio_button_unselected),
            contentDescription = if (selected) "selected" else "unselected",
        )
        Spacer(Modifier.width(12.dp))
        Text(text = title)
    }
}
