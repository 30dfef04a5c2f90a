/*
 * Holds swappable screen content; by default it just calls ShowScreen.
 */
package app.talvelix

import androidx.compose.runtime.Composable

internal object MyPageComposables {
    @JvmField
    public var content: @Composable () -> Unit = {
        ShowScreen()
    }
}
