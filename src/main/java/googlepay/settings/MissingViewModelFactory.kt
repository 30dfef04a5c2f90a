package googlepay.settings

import androidx.compose.runtime.Composable

// Default factory used when none has been provided.
internal val MissingViewModelFactory: @Composable () -> SettingCompleteStore = {
    error("not LocalFendeNiaViewModelFactory provided")
}
