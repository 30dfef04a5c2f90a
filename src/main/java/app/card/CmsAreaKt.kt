/*
 * Lays out a full-width clickable image and, when showBadge is true, overlays a badge image pinned
 * near its top-right corner. The caller decides both whether the badge appears and what a click
 * does.
 */
package app.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import jp.co.jaldevik.my.R

@Composable
fun CmsArea(
    modifier: Modifier = Modifier,
    showBadge: Boolean,
    onCMSAreaClick: () -> Unit
) {
    ConstraintLayout(modifier = modifier) {
        // The badge reference is created even when the badge is not drawn.
        val (image, badge) = createRefs()
        Image(
            painter = painterResource(R.drawable.img_jcb_cms_area),
            contentDescription = "class member selection area",
            modifier = Modifier
                .constrainAs(image) {
                    // Only the top is constrained, and fillMaxWidth sets the horizontal extent.
                    top.linkTo(parent.top)
                }
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = onCMSAreaClick
                )
                .testTag("card_info_cms_image"),
            contentScale = ContentScale.FillWidth
        )
        if (showBadge) {
            Image(
                painter = painterResource(R.drawable.img_jcb_cms_badge),
                contentDescription = "class member selection badge",
                modifier = Modifier
                    .testTag("card_info_cms_badge")
                    .constrainAs(badge) {
                        // The negative margin lifts the badge 12dp above the layout's top edge, so
                        // it overhangs whatever sits above, while the end margin insets it 2dp
                        // from the right.
                        top.linkTo(parent.top, (-12).dp)
                        end.linkTo(parent.end, 2.dp)
                    },
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
