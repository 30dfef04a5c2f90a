package dynamiclink.receive

import androidx.compose.runtime.Composable

// Default of the factory local; fails when no factory has been provided.
val MissingViewModelFactory: @Composable () -> ReceiveDynamicLinkFeature = {
    error("not LocalReceiveDynamicLinkViewModelViewModelFactory provided")
}
