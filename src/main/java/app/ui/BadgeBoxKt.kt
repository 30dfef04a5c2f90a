/*
 * Lays an optional badge over arbitrary content. BadgeRow stacks the content and then an offset
 * badge slot inside one Box. BadgeBox fills that slot with a shadowed badge image that shows only
 * when its flag is set. BadgeBoxVisible calls BadgeBox with a smaller offset.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import jp.co.jaldevik.my.R
import app.ui.extensions.drawColoredShadow

/**
 * Box draws children in call order, so the badge slot paints above content; by default the slot
 * sits at the Box's top-start, moved 11dp right and 11dp up.
 */
@Composable
fun BadgeRow(
    modifier: Modifier = Modifier,
    badgeModifier: Modifier = Modifier.offset(x = 11.dp, y = -(11.dp)),
    iconContent: (@Composable BoxScope.() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier = modifier) {
        content()
        // When iconContent is null, no inner Box is composed at all.
        if (iconContent != null) {
            Box(modifier = badgeModifier) {
                iconContent()
            }
        }
    }
}

@Composable
fun BadgeBox(
    modifier: Modifier = Modifier,
    badgeModifier: Modifier = Modifier.offset(x = 11.dp, y = -(11.dp)),
    visible: Boolean = false,
    content: @Composable BoxScope.() -> Unit,
) {
    BadgeRow(
        modifier = modifier,
        badgeModifier = badgeModifier,
        // The badge slot is always present; the icon is drawn only when visible.
        iconContent = {
            if (visible) {
                Image(
                    painter = painterResource(id = R.drawable.ic_badge),
                    contentDescription = "Badge",
                    modifier = Modifier
                        .drawColoredShadow(
                            borderRadius = 0.16f,
                            cornerRadius = 2.dp,
                            blur = 4.dp,
                        )
                        .testTag("ic_badge"),
                )
            }
        },
        content = content,
    )
}

/**
 * Same as BadgeBox, but the badge is moved by 7dp instead of 11dp; the other parameters pass
 * through unchanged.
 */
@Composable
fun BadgeBoxVisible(
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    content: @Composable BoxScope.() -> Unit,
) {
    BadgeBox(modifier = modifier,
        badgeModifier = Modifier.offset(x = 7.dp, y = -(7.dp)),
        visible = visible,
        content = content)
}
