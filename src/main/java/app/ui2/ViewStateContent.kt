/*
 * Returns the current app theme from the view model state; because the state is read during
 * composition, callers recompose when the theme changes.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.theme.state.ThemeState
import app.theme2.SurfaceVariant

class ViewStateContent(private val viewModelState: State<ThemeState>) : @Composable () -> SurfaceVariant {
    @Composable
    override fun invoke(): SurfaceVariant {
        return viewModelState.value.appTheme
    }
}
