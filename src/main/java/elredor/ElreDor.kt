/*
 * Publishes a composable factory through a composition local, so descendants can obtain a
 * RealElreDorViewModel from the current ViewModelStoreOwner.
 */
package elredor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import elredor.ElreDorLocals.LocalElreDorViewModelFactory
import jp.co.jaldevik.my.ui.mypage.elredor.logic.RealElreDorViewModel

@Composable
fun ElreDor(
    content: @Composable () -> Unit
) {
    // The owner is read each time the factory is invoked, so the view model is scoped to the owner
    // at the call site; the call fails fast when no owner is present.
    val factory: @Composable () -> RealElreDorViewModel = {
        val owner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        viewModel(
            viewModelStoreOwner = owner
        )
    }
    CompositionLocalProvider(
        LocalElreDorViewModelFactory provides factory,
        content = content
    )
}
