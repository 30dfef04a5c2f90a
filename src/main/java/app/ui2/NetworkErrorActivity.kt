package app.ui2

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme2.ThemedSurface
import coil.ImageLoader
import jp.co.jaldevik.my.ui.core.app.RealAppViewModel

/**
 * Base activity that sets up the edge-to-edge window and the Compose content of its subclasses.
 */
abstract class NetworkErrorActivity : BaseActivity() {

    /**
     * Defined in the subclass, which is the content within the screen
     */
    @Composable
    abstract fun Content()

    /**
     * Must be assigned before setContent composes, otherwise ImageLoaderContent throws on first
     * read.
     */
    lateinit var imageLoader: ImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run first so the base activity is set up before the window is
        // changed.
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.Transparent.toArgb()
        // Disables fitting system windows so content draws behind the status bar; insets are
        // handled in composition.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            // hiltViewModel scopes the view model to this activity, so the same instance survives
            // recomposition.
            val viewModel = hiltViewModel<RealAppViewModel>()
            // Collected as State so theme changes recompose ThemedSurface and the locals that read
            // it.
            val viewModelState = viewModel.state.collectAsState()
            ThemedSurface.Surface(viewModelState.value.appTheme, content = { NetworkErrorRoot(this, viewModel, viewModelState)() })
        }
    }
}
