/*
 * Composable invoked as LocalAppThemeMissingProvider() that always throws IllegalStateException
 * with a not-provided message.
 */
package app.ui

import androidx.compose.runtime.Composable

class LocalAppThemeMissingProvider {
    companion object {
        @Composable
        operator fun invoke() {
            error("not LocalAppTheme provided")
        }
    }
}
