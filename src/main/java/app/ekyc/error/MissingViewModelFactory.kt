package app.ekyc.error

import androidx.compose.runtime.Composable

// Default factory used when no view model factory was provided to the composition.
internal val MissingViewModelFactory: @Composable () -> EkycErrorStore = {
    error("not LocalEkycErrorViewModelFactory provided")
}
