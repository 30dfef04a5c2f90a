/*
 * Shows a preference section title by delegating to DebugQaSectionTitle.
 */
package debug.ui

import androidx.compose.runtime.Composable

@Composable
fun PrefHeader(title: String) {
    DebugQaSectionTitle(title)
}
