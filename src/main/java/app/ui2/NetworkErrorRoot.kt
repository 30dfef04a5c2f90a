/*
 * Sets up the root of the composition: it styles the status bar, then provides window insets
 * around the screen, which supplies the composition locals and the subclass content.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import app.theme.state.AppViewModel
import app.theme.state.ThemeState
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController

class NetworkErrorRoot(private val activity: NetworkErrorActivity, private val viewModel: AppViewModel, private val viewModelState: State<ThemeState>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The controller is remembered, so each recomposition reuses the same one.
        val insets = rememberSystemUiController()
        // SideEffect runs after every successful composition, so the transparent status bar with
        // dark icons is applied again each time.
        SideEffect(ShowNetworkErrorAction(insets, isOnLoadScreen = true))
        ProvideWindowInsets(
            content = { NetworkErrorScreen(activity, viewModel, viewModelState)() },
        )
    }
}
