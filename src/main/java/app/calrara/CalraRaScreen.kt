/*
 * Supplies a view-model factory to its content, so composables inside get a CalraRaComponent from
 * the composition local instead of the throwing default.
 */
package app.calrara

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.jaldevik.my.ui.dorlerix.calrara.logic.RealCalraRaViewModel

@Composable
fun CalraRaScreen(content: @Composable () -> Unit) {

    val viewModelFactory: @Composable () -> CalraRaComponent = { viewModel<RealCalraRaViewModel>() }
    CompositionLocalProvider(CalraRaLocals.localViewModelFactory provides viewModelFactory) {
        content()
    }
}
