/*
 * Composables for an annotation modal: a note line led by a resource prefix, a bulleted body
 * paragraph and a headline. Body and headline emit Spacers next to their content, so these gaps
 * are vertical only when the caller places them in a vertical layout such as a Column.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.IconSize
import jp.co.jaldevik.my.R

/**
 * The prefix and the text share one style, so overriding style restyles both.
 */
@Composable
fun AnnotationModalText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = IconSize.SIZE_12.createWithDensity(color = AppColors.slateGray)
) {
    Row(modifier = modifier) {
        Text(
            text = stringResource(R.string.kome),
            style = style
        )
        Text(
            text = text,
            style = style
        )
    }
}

@Composable
fun AnnotationModalBody(
    body: String,
    style: TextStyle = IconSize.SIZE_14.createWithDensity(color = AppColors.deepBlue),
    spacing: Dp = 8.dp
) {
    // Full width leaves room for the body text to wrap beside the 4 dp bullet.
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Bullet dot in front of the body text
        Box(
            modifier = Modifier
                .padding(top = 8.dp)
                .background(
                    color = AppColors.royalBlue,
                    RoundedCornerShape(10)
                )
                .size(4.dp, 4.dp)
        )
        // A fixed 8 dp gap to the text, independent of the spacing parameter.
        Spacer(Modifier.width(8.dp))
        // Every body shares this test tag, so a modal with several bodies yields several matching
        // nodes.
        Text(
            body,
            modifier = Modifier.testTag("annotation_modal_context_text"),
            style = style
        )
    }
    Spacer(Modifier.height(spacing))
}

/**
 * Caller-chosen spacing goes above the title, and a fixed 16 dp goes below it.
 */
@Composable
fun AnnotationModalHeadline(headLine: String, spacing: Dp) {
    Spacer(Modifier.height(spacing))
    AreaTitle(headLine)
    Spacer(Modifier.height(16.dp))
}
