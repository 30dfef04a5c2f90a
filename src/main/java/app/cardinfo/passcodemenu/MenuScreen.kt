/*
 * Wraps screen content so that descendants get the menu view model through localMenuViewModel,
 * which is backed by a factory tied to the view-model store.
 */
package app.cardinfo.passcodemenu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import jp.co.jaldevik.my.ui.cardinfo.auth.settings.menu.logic.RealCardInfoCydeNixMenuViewModel

@Composable
fun MenuScreen(content: @Composable () -> Unit) {
  CompositionLocalProvider(
    localMenuViewModel provides ViewModelFactory,
    content = content
  )
}

/**
 * Fails with an error if no ViewModelStoreOwner is in composition; otherwise callers under the
 * same owner share one view model instance.
 */
val ViewModelFactory: @Composable () -> MenuContract = {
  viewModel<RealCardInfoCydeNixMenuViewModel>(
    viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
      "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
  )
}
