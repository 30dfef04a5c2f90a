/*
 * Supplies the screen's store to composed content. Content installs a factory in the
 * ViewModelFactoryLocal composition local, so content that reads it gets the Hilt-provided
 * RealMainCardSetCompleteViewModel instead of the default factory that throws.
 */
package googlepay.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.googlepay.maincardcomplete.logic.RealMainCardSetCompleteViewModel

object MainCardSetCompleteScreen {
    @Composable
    fun Content(content: @Composable () -> Unit) {
        CompositionLocalProvider(
            ViewModelFactoryLocal.defaultFactory provides ScreenViewModelFactory,
            content = content
        )
    }

    /**
     * hiltViewModel resolves the view model from the nearest ViewModelStoreOwner, so repeated
     * calls there share one instance.
     */
    private val ScreenViewModelFactory: @Composable () -> SettingCompleteStore = {
        hiltViewModel<RealMainCardSetCompleteViewModel>()
    }
}
