/*
 * Returns the given view model unchanged, as a composable function for a composition local.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.theme.state.AppViewModel

class ViewModelContent(private val viewModel: AppViewModel) : @Composable () -> AppViewModel {
    @Composable
    override fun invoke(): AppViewModel {
        return viewModel
    }
}
