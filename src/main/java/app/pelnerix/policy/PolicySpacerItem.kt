/*
 * Draws a full-width spacer whose height is forced to 0dp, so it adds a test-tagged node without
 * taking visible space. The passed modifier is applied before these settings.
 */
package app.pelnerix.policy

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
fun PolicySpacerItem(modifier: Modifier) {
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .height(0.dp)
            .testTag("my_jcb_pay_policy_terms_invisible_item")
    )
}
