/*
 * Draws a two-line list row: a title, a detail line below it and an optional right arrow, on the
 * list background colour. The row reacts to clicks only when a destination is given, and a click
 * passes that destination to onClick, which does nothing by default. ConstraintLayout places the
 * text column with TopStartConstraints and the arrow with ArrowConstraints, so both rules are
 * shared with other rows.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.auth.state.WebDestination
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.extensions.clickableOnce
import jp.co.jaldevik.my.R

@Composable
fun renderTwoLineListItem(
    textStyle: TextStyle = IconSize.SIZE_14.createWithSize(color = AppColors.forest),
    title: String,
    subtitle: String? = null,
    showArrow: Boolean = true,
    destination: WebDestination?,
    onClick: (WebDestination) -> Unit = DefaultListItemCallback
) {
    // isClickable is false for a null destination and is passed to clickableOnce; the let in the
    // click lambda also ensures onClick is never called with null.
    val isClickable = destination != null

    ConstraintLayout(
        modifier = Modifier.background(color = AppColors.listBackground)
            .clickableOnce(isClickable, onClick = {
                destination?.let { onClick(it) }
            })
            .padding(horizontal = 20.dp, vertical = 16.dp)
    ) {
        val (content, arrow) = createRefs()
        // The column fills the full width, with 16dp of end padding so its text stops short of the
        // end edge where the arrow sits. The column is not constrained against the arrow ref
        // itself.
        val boxModifier = Modifier.constrainAs(content, TopStartConstraints)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(end = 16.dp)
        Column(boxModifier) {

            Text(
                text = title, style = IconSize.SIZE_14.createTitleWithSize(color = AppColors.textPrimary),
                modifier = Modifier.padding(end = 12.dp).testTag("shape_list_item_two_line_content_title")
            )
            Spacer(Modifier.height(4.dp))
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(end = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shown when no subtitle is given
                val noSubtitleText = stringResource(R.string.cardUsageNotificationsMailNoLogin)
                // An empty subtitle also uses the fallback text, not only a null one.
                Text(
                    text = if (subtitle.isNullOrEmpty()) noSubtitleText else subtitle,
                    style = textStyle,
                    modifier = Modifier.testTag("shape_list_item_two_line_content_content")
                )
                // The weighted spacer takes the remaining row width, which keeps the subtitle
                // packed to the start.
                Spacer(Modifier.weight(1f))
            }
        }
        // When showArrow is false, the arrow ref is still created but is never constrained or
        // drawn.
        if (showArrow) {
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = "arrow right",
                modifier = Modifier.constrainAs(arrow, ArrowConstraints)
            )
        }
    }
}
