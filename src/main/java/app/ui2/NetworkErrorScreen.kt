package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.CompositionLocalProvider
import app.theme.state.AppViewModel
import app.theme.state.ThemeState
import app.locals.LocalAppConfig
import app.locals.LocalActivity
import app.locals.LocalDimensions
import app.locals.intLocal
import app.locals.colorsLocal
import app.locals.typographyLocal
import app.theme.state.LocalAppViewModel

class NetworkErrorScreen(private val activity: NetworkErrorActivity, private val viewModel: AppViewModel, private val viewModelState: State<ThemeState>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // All locals must be provided here because Content reads them; anything left out falls
        // back to the local's own default.
        CompositionLocalProvider(
            LocalActivity provides activity,
            intLocal provides StatusBarHeightContent(activity),
            LocalDimensions provides ImageLoaderContent(activity),
            LocalAppViewModel provides ViewModelContent(viewModel),
            colorsLocal provides ViewStateContent(viewModelState),
            typographyLocal provides NetworkErrorStateContent(viewModelState),
            LocalAppConfig provides activity.appConfig,
            content = NetworkErrorContent(activity),
        )
    }
}
