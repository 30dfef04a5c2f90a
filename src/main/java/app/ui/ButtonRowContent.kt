/*
 * Returns a composable lambda that wraps caller content in a Row, rather than drawing the Row
 * itself. The Row only appears when the returned lambda is invoked inside a composition.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Lays out button content in a centered row with the button's minimum width.
fun ButtonRowContent(
    contentPadding: PaddingValues,
    content: @Composable (RowScope.() -> Unit),
): @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .defaultMinSize(minWidth = ButtonDefaults.MinWidth)
            .padding(contentPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // content runs with this Row's RowScope as its receiver, so it can use row-only modifiers
        // such as weight.
        content()
    }
}
