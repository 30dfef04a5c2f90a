/*
 * Stacks a 32 dp icon over a centred title in a fixed-width, tappable column, for menus laid out
 * in rows.
 */
package app.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.IconSize

/**
 * An icon menu item [itemWidth] wide: the icon above its title; a tap runs [onTapped].
 */
@Composable
fun ServiceMenuItem(
    modifier: Modifier = Modifier,
    title: String,
    @DrawableRes imageVector: Int,
    itemWidth: Dp,
    onTapped: () -> Unit,
) {
    // width comes before clickable, so the tap area is exactly itemWidth wide; spacedBy puts 8 dp
    // between the icon and the title.
    Column(
        modifier = modifier.width(itemWidth).clickable(onClick = onTapped),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(imageVector), contentDescription = title, modifier = Modifier.size(32.dp))
        // Centred alignment keeps a title that wraps onto several lines under the icon's centre.
        Text(text = title, style = IconSize.SIZE_12.toTextStyle(), textAlign = TextAlign.Center)
    }
}
