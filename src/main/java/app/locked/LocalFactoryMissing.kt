package app.locked

import androidx.compose.runtime.Composable

// Default factory used when no view model factory has been provided
internal val LocalFactoryMissing: @Composable () -> LockedStoreProcessor = {
    throw IllegalStateException("not LocalDorleRix24LockedViewModelFactory provided")
}
