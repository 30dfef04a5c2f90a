/*
 * Compose pieces for a level header. LevelTitleSection stacks a level badge, a centred title, an
 * optional image row and a list of descriptions. Each description is drawn either as a bulleted
 * DescriptionBlock or as a plain text line, depending on descriptionsInline. ImageIcon draws one
 * image without scaling. Test tags are built from the caller's testTag plus fixed suffixes.
 */
package app.ui.status

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize

/**
 * Draws one bullet item: an 8dp gap, then a 4dp dot, an 8dp spacer and the description. A non-null
 * subDescription gets its own row that starts after only an 8dp spacer, so it sits 4dp left of the
 * description text (4 + 8 = 12dp versus 8dp). Only the column carries the caller's testTag; the
 * inner texts always use "description" and "sub_description".
 */
@Composable
fun DescriptionBlock(description: String,subDescription: String? = null,style: TextStyle = IconSize.SIZE_12.createWithDensity(color = AppColors.deepBlue), testTag: String = "") {
    Column(modifier = Modifier.fillMaxWidth().testTag(testTag)) {
        Spacer(modifier = Modifier.height(8.dp))
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Bullet dot in front of the description
            Box(modifier = Modifier.background(color = AppColors.badgeBackground, shape = RoundedCornerShape(10)).size(4.dp, 4.dp))
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = description, modifier = Modifier.testTag("description"), style = style)
        }
        subDescription?.let {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = it, modifier = Modifier.testTag("sub_description"), style = style)
            }
        }
    }
}

/**
 * ContentScale.None draws the painter at its intrinsic size instead of scaling it to the bounds
 * given by the modifier.
 */
@Composable
fun ImageIcon(
    iconRes: Int,
    contentDescription: String,
    modifier: Modifier,
) {
    Image(painter = painterResource(iconRes), contentDescription = contentDescription, modifier = modifier, contentScale = ContentScale.None)
}

@Composable
fun LevelTitleSection(paddingValue: Float, levelStr: String, titleStrPre: String, titleImageRes: Int? = null, titleImageDescription: String? = null, lastTitle: String? = null,
                      descriptionsInline: Boolean = false, descriptions: List<DescriptionContent>? = null,testTag: String = ""
) {
    // The height is fixed at paddingValue dp, so the column does not grow with its content. For
    // example, 200f gives 200dp no matter how many descriptions follow. The 20dp horizontal
    // padding applies on both sides.
    Column(modifier = Modifier.fillMaxWidth().height(paddingValue.dp).padding(horizontal = 20.dp).testTag(testTag), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(20.dp))
        // The badge has a fixed size of 73 by 20dp, so the level text is laid out inside that box.
        Box(modifier = Modifier.size(73.dp, 20.dp).background(color = AppColors.badgeBackground, shape = RoundedCornerShape(12)), contentAlignment = Alignment.Center) {
            Text(text = levelStr,modifier = Modifier.testTag("${testTag}_level"), style = IconSize.SIZE_12.createWithSize(color = AppColors.white))
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = titleStrPre ,modifier = Modifier.testTag("${testTag}_title"), textAlign = TextAlign.Center, style = IconSize.SIZE_14.createWithSize(color = AppColors.deepBlue))
        Spacer(modifier = Modifier.height(4.dp))
        // The image row appears only when titleImageRes is non-null. Because lastTitle is nested
        // inside it, a lastTitle without an image is never drawn.
        titleImageRes?.let {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically){
                Image(painter = painterResource(it), contentDescription = titleImageDescription, modifier = Modifier.testTag("${testTag}_title_image"))
                lastTitle?.let {
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(text = it, modifier = Modifier.testTag("${testTag}_title_last"), style = IconSize.SIZE_14.createWithSize(color = AppColors.deepBlue))
                }
            }
        }
        // A null or empty list draws nothing. In inline mode each entry becomes a DescriptionBlock
        // with its default style and its subDescription. Otherwise only the description text is
        // shown, and subDescription is dropped. Every entry carries the same "_description" tag.
        descriptions?.forEach { desc ->
            if (descriptionsInline) {
                DescriptionBlock(description = desc.description, subDescription = desc.subDescription, testTag = "${testTag}_description")
            } else {
                Spacer(modifier = Modifier.height(8.dp))
                Box(modifier = Modifier.fillMaxWidth()) {
                    Text(text = desc.description, modifier = Modifier.testTag("${testTag}_description"),style = IconSize.SIZE_12.createWithDensity(color = AppColors.deepBlue))
                }
            }
        }
    }
}
