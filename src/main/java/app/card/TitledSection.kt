/*
 * Stacks a title above its content text, aligned to the start, with a 4 dp gap between them. Both
 * strings default to empty and both styles can be replaced. The test tags are built from
 * testTagPrefix, so the default "card_data" gives "card_data_title" and "card_data_content".
 * Sections on the same screen therefore need different prefixes to be told apart in tests.
 */
package app.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme2.IconSize

@Composable
fun renderTitledSection(
    modifier: Modifier = Modifier,
    title: String = "",
    titleStyle: TextStyle = IconSize.createWithDensity(IconSize.SIZE_12),
    content: String = "",
    contentStyle: TextStyle = IconSize.createWithSize(IconSize.SIZE_14),
    testTagPrefix: String = "card_data"
) {
    // Only the outer column gets the caller's modifier, and each text starts from a fresh
    // Modifier.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = Modifier.testTag("${testTagPrefix}_title"),
            style = titleStyle
        )
        Spacer(
            modifier = Modifier
                .height(4.dp)
        )
        Text(
            text = content,
            modifier = Modifier.testTag("${testTagPrefix}_content"),
            style = contentStyle
        )
    }
}
