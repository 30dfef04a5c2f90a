/*
 * Builds a ThemeHolder from the app theme held in the view model state together with the system
 * dark mode setting.
 */
package app.ui2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.theme.state.ThemeState
import app.theme2.ThemeHolder

class NetworkErrorStateContent(private val viewModelState: State<ThemeState>) : @Composable () -> ThemeHolder {
    @Composable
    override fun invoke(): ThemeHolder {
        // Reading the state value during composition makes callers recompose whenever the theme
        // changes.
        return ThemeHolder(
            viewModelState.value.appTheme,
            isSystemInDarkTheme(),
        )
    }
}
