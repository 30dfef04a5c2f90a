/*
 * Supplies two ready-made spacer lambdas typed as LazyItemScope composables, so they can be passed
 * straight in as lazy list item content; both span the full width and differ only in height, 28dp
 * versus 36dp.
 */
package app.usage.home2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object UsageHomeComposables {
    val spacerSmall: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(28.dp))
    }
    val spacerLarge: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(36.dp))
    }
}
