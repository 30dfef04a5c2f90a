package app.terms.logic

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel

// Resolves the terms view model through Hilt for the current ViewModelStoreOwner.
val NoOpUpdate: @Composable () -> RealTermsViewModel = {
    hiltViewModel<RealTermsViewModel>()
}
