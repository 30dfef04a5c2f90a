/*
 * Wraps content so that composables beneath it obtain the store from a Hilt-provided
 * RealSydeNixContentChangeViewModel through ViewModelFactoryHolder, rather than reaching the
 * missing-factory error.
 */
package app.cardusage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.safetysetting.cardusagerestrictioncontentchange.logic.RealSydeNixContentChangeViewModel

@Composable
internal fun Screen(
    content: @Composable () -> Unit
) {
    // The view model is resolved where a composable invokes this lambda, not here.
    val viewModelFactory: @Composable () -> SydeNixContentChangeStore = {
        hiltViewModel<RealSydeNixContentChangeViewModel>()
    }

    CompositionLocalProvider(ViewModelFactoryHolder.viewModelFactory provides viewModelFactory, content = content)
}
