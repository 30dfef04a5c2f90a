/*
 * Shows a header: an image, a description line under it and, optionally, a tappable link in a
 * horizontally centered column. The caller's modifier goes to the inner Column, not the outer Box,
 * and full width, 20dp side padding and the "head_area" test tag are always added after it. The
 * link section is driven only by linkContent, and tapping it calls onLinkClick.
 */
package app.appbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.LinkText
import jp.co.jaldevik.my.R

/**
 * 头部区域
 * @param desContent 说明部分
 * @param linkContent 链接部分
 */
@Composable
fun HeadArea(
    modifier: Modifier = Modifier,
    headIcon: Painter,
    desContent: String,
    linkContent: String? = null,
    onLinkClick: () -> Unit = {}
) {
    Box {
        // Because the caller's modifier comes first in the chain, anything the caller sets is
        // applied before the fixed width, padding and tag.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp)
                .testTag("head_area"),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With a null contentDescription, accessibility services treat the header image as
            // decorative and announce nothing for it.
            Image(
                painter = headIcon,
                contentDescription = null,
            )
            // A 24dp gap always separates the image from the description, even when the
            // description is empty.
            Spacer(Modifier.height(24.dp))
            Text(
                modifier = Modifier.testTag("headArea_description"),
                text = desContent,
                style = IconSize.SIZE_14.textStyle(color = AppColors.textPrimary),
            )

            // A null linkContent drops both the 16dp spacer and the link. An empty string still
            // renders them, with an empty label.
            if (linkContent != null) {
                Spacer(Modifier.height(16.dp))
                // The link is aligned to the end of the column, with a right-arrow icon, and uses
                // the smaller 12 text size in the link colour.
                LinkText(
                    text = linkContent,
                    iconRes = R.drawable.ic_arrow_right,
                    onClick = { onLinkClick() },
                    textStyle = IconSize.SIZE_12.textStyle(color = AppColors.link),
                    contentAlignment = Alignment.CenterEnd,
                    //指定tag为headArea_link
                    testTag = "headArea_link"
                )
            }
        }
    }
}
