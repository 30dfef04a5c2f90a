/*
 * Holds two reusable lazy-list item lambdas that only insert vertical blank space.
 */
package app.calrara.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object DealRowLambdas {
    /**
     * The larger gap, 32dp tall.
     */
    val itemSpacerLarge: (@Composable LazyItemScope.() -> Unit) = {
        Spacer(modifier = Modifier.height(32.dp))
    }

    /**
     * The smaller gap, 24dp tall.
     */
    val itemSpacerSmall: (@Composable LazyItemScope.() -> Unit) = {
        Spacer(modifier = Modifier.height(24.dp))
    }
}
