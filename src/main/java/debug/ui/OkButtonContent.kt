/*
 * Composable that draws the fixed OK label in the given style inside a button row.
 */
package debug.ui

import androidx.compose.material.Text
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

@Composable
fun OkButtonContent(scope: RowScope, style: TextStyle) {
    Text(text = "OK", style = style)
}
