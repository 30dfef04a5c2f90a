/*
 * Builds a rank card in Compose. RankSection stacks a caption, a short accent bar, the rank detail
 * from RankDetail, a divider and a collapsible section. RankDetail picks its layout from which of
 * its strings are null. ExpandableSection keeps its own expansion flag and passes it to a content
 * lambda, which decides what to show. StarSwitch is a standalone fade-in/fade-out wrapper around a
 * switch that only displays its state.
 */
package app.rank

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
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
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.AppDivider
import app.ui.extensions.clickableOnce

/**
 * When checked is false, the switch fades out entirely instead of showing an off state. While
 * visible it is always drawn as on, and the null callback means tapping it changes nothing.
 */
@Composable
fun StarSwitch(checked: Boolean=false) {

    AnimatedVisibility(
        visible = checked,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Switch(
            checked = true,
            onCheckedChange = null,
        )
    }
}


/**
 * All three arguments go straight to RankDetail, which chooses which layout appears from whether
 * they are null.
 */
@Composable
fun RankSection(rankName: String?, title: String?, note: String?){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.white, RoundedCornerShape(8.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // current rank
        Text(
            text = stringResource(R.string.currentRank),
            modifier = Modifier.padding(top = 20.dp, bottom = 8.dp),
            style = IconSize.SIZE_14.toTextStyle(color = AppColors.pearl)
        )
        // A 12 by 2 dp rounded bar that sits as a short accent line under the caption.
        Box(
            modifier = Modifier
                .background(AppColors.royalBlue, RoundedCornerShape(2.dp))
                .size(12.dp, 2.dp)
        )

        RankDetail(rank = rankName, label = title, note = note)

        AppDivider(Modifier.padding(start = 20.dp, top = 24.dp, end = 20.dp))

        // The section's expansion flag drives the explanation, so opening the section shows it.
        ExpandableSection(title = stringResource(R.string.aboutStarMembers)) { expanded ->
            AnimatedVisibility(visible = expanded, content = ComposableSingletons.explanationContent)
        }
    }
}

/**
 * The flag is held with remember, so the section starts collapsed each time it enters composition
 * and does not keep its state across configuration changes. The header row and the content are
 * emitted as siblings, so the caller's layout, a Column in RankSection, stacks the content below
 * the header.
 */
@Composable
fun ExpandableSection(
    title: String,
    content: @Composable (Boolean) -> Unit
) {
    var isExpanded by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            // Bottom corners are rounded only while collapsed
            .clip(
                if (isExpanded) RoundedCornerShape(0.dp)
                else RoundedCornerShape(0.dp, 0.dp, 8.dp, 8.dp)
            )
            .clickableOnce { isExpanded = !isExpanded } // Toggle expansion
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the title all the width left after the spacer and the icon, which pushes
        // the icon to the trailing edge.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                style = IconSize.SIZE_14.toTextStyle(color = AppColors.pearl)
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        // The drawable follows the flag: the close icon while expanded and the open icon while
        // collapsed.
        Icon(painter = painterResource(
            if (isExpanded) R.drawable.ic_expandable_close
            else R.drawable.ic_expandable_open
        ), contentDescription = "icon", tint = LocalContentColor.current)
    }
    // This runs on every recomposition with the current flag, even while collapsed. The content
    // must therefore handle false itself, as RankSection does with AnimatedVisibility.
    content(isExpanded)
}


@Composable
fun RankDetail(rank: String?, label: String?, note: String?){
    // The label layout is used only when rank is null and label is set; every other case goes to
    // the rank branch. For example, rank null with label "Gold" shows the label; rank null with
    // label null shows the noRank text; rank "Gold" ignores both label and note.
    if (rank == null && label != null) {
        Text(
            text = label,
            modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp),
            textAlign = TextAlign.Center,
            style = IconSize.SIZE_20.toTextStyle(color = AppColors.mistGray)
        )
        if (note != null) {
            // Padding comes before background, so the tinted pill excludes the outer margins. A 13
            // dp corner radius on a 20 dp height fully rounds the ends.
            Row(
                modifier = Modifier
                    .padding(start = 20.dp, top = 12.dp, end = 20.dp)
                    .background(AppColors.royalBlue.copy(alpha = 0.2f), RoundedCornerShape(13.dp))
                    .height(20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = note,
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = AppColors.mistGray,
                    style = IconSize.SIZE_12.toTextStyle()
                )
            }
        }
    } else {
        Box(
            modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 20.dp),
            contentAlignment = Alignment.Center
        ) {
            // ContentScale.None draws the pattern at its own size from the top-left corner,
            // cropped to the 60 dp height rather than stretched.
            Image(
                painter = painterResource(R.drawable.ic_hatching_background),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp),
                alignment = Alignment.TopStart,
                contentScale = ContentScale.None
            )
            // The fallback text is reached only when both rank and label are null, because a null
            // rank with a label takes the other branch.
            Text(
                text = rank ?: stringResource(R.string.noRank),
                modifier = Modifier.padding(horizontal = 20.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2.copy(color = AppColors.pearl)
            )
        }
    }
}
