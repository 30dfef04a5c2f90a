/*
 * Draws a lazy-list section header. The given tag text is shown in the deep-blue text style across
 * the full width on an ivory background, with 12dp below it and a fixed test tag.
 */
package app.calrara.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.extensions.nonScrollableModifier
import app.theme2.AppColors
import app.theme2.IconSize

/**
 * The header text is fixed at construction, and each invocation draws that same text.
 */
private class StickyHeaderItem(private val headerTag: String) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val headerStyle = IconSize.SIZE_14.createWithSize(
            textColor = AppColors.deepBlue,
        )
        // The background comes before the padding in the modifier chain, so the ivory fill also
        // covers the 12dp gap below the text.
        Text(
            text = headerTag,
            style = headerStyle,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(color = AppColors.ivory)
                    .nonScrollableModifier()
                    .padding(bottom = 12.dp)
                    .testTag("my_jcb_pay_deal_list_content_header"),
        )
    }
}
