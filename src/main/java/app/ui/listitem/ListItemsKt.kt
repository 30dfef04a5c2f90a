/*
 * Renders a list of ListItemContent entries as one rounded white card of rows with thin gray
 * dividers between them. ListItems walks the entries and hands each to ListItem. ListItem builds a
 * full-width clickable row with the title at the start and an optional icon and/or text at the
 * end.
 */
package app.ui.listitem

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.extensions.clickableOnce
import app.theme2.AppColors
import app.theme2.IconSize

@Composable
fun ListItems(listItems: List<ListItemContent>) {
    // Clipping the column to 8dp corners also clips the rows' backgrounds and ripples, so the card
    // keeps its rounded shape.
    Column(modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(AppColors.white)) {
        listItems.forEachIndexed { index, listItem ->
            if (index != 0) {
                Spacer(
                    modifier = Modifier.height(1.dp).fillMaxWidth().background(AppColors.lightGray)
                )
            }
            ListItem(listItem)
        }
    }
}

@Composable
fun ListItem(item: ListItemContent) {
    // The interaction source is remembered so it survives recomposition, enabled follows
    // item.clickable, and the bounded ripple stays inside the row.
    val itemModifier =
        Modifier.clip(RoundedCornerShape(0.dp)).background(AppColors.clear).testTag(item.testTag).fillMaxWidth()
            .wrapContentHeight().clickableOnce(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                enabled = item.clickable,
                onClick = item.onClick
            )
    
    Box(modifier = itemModifier) {
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
                .padding(PaddingValues(horizontal = 20.dp, vertical = 16.dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f lets the title fill the width left after the spacer and icon; when endText
            // is also present, the two texts share that width equally.
            Text(
                text = item.title,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Start,
                style = IconSize.SIZE_14.style(color = AppColors.textPrimary),
            )

            Spacer(modifier = Modifier.width(12.dp))
            
            // The icon is drawn only when endIcon is a non-null resource id, at the painter's own
            // size.
            item.endIcon?.let { icon ->
                Image(
                    painter = painterResource(icon),
                    contentDescription = "Common Shape List Item  End Icon",
                )
            }
            
            // When both endIcon and endText are set, both render; the text is end-aligned within
            // its share of the row.
            item.endText?.let { text ->
                Text(
                    text = text,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.End,
                    style = IconSize.SIZE_14.style(color = AppColors.textSecondary),
                )
            }
        }
    }
}
