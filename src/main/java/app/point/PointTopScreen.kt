/*
 * Wraps content so that LocalPointViewModelFactory yields a Hilt-provided RealPointViewModel,
 * scoped to the current ViewModelStoreOwner.
 */
package app.point

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.point.top.logic.RealPointViewModel

@Composable
fun PointTopContent(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalPointViewModelFactory provides {
        // This body runs only when a child calls the factory, so a missing owner fails inside that
        // composition, not when the value is provided.
        val localOwner = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        hiltViewModel<RealPointViewModel>(viewModelStoreOwner = localOwner)
    }, content = content)
}
