/*
 * Provides the activity, config, view model and theme values to all content below it as
 * composition locals, then draws the subclass content inside them.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.CompositionLocalProvider
import app.theme.state.AppViewModel
import app.theme.state.ThemeState
import app.theme.state.AppViewModelProvider.LocalAppViewModel
import app.ui.LocalActivity
import app.ui.LocalAppConfig
import app.ui.LocalAppTheme
import app.ui.LocalDimensions
import app.ui.LocalStatusBarHeight
import app.ui.LocalTypography

class NetworkErrorScreen(private val activity: NetworkErrorActivity, private val viewModel: AppViewModel, private val viewModelState: State<ThemeState>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Several locals are given as composable lambdas rather than values, so a reader invokes
        // the lambda and gets the value that is current at the time it is read.
        CompositionLocalProvider(
            LocalActivity provides activity,
            LocalStatusBarHeight provides { StatusBarHeightContent(activity)() },
            LocalDimensions provides { ImageLoaderContent(activity)() },
            LocalAppViewModel provides { ViewModelContent(viewModel)() },
            LocalAppTheme provides { ViewStateContent(viewModelState)() },
            LocalTypography provides { NetworkErrorStateContent(viewModelState)() },
            LocalAppConfig provides activity.appConfig,
            content = { NetworkErrorContent(activity)() },
        )
    }
}
