package app.terms.logic

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import jp.co.jaldevik.my.ui.startup.terms.logic.RealTermsViewModel

// Resolves the terms view model through Hilt for the current ViewModelStoreOwner.
internal val NoOpUpdate: @Composable () -> RealTermsViewModel = {
    hiltViewModel<RealTermsViewModel>()
}
