package brirevia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

// The default factory fails only when it is invoked without a provider.
val LocalBrireViaViewModelFactory = compositionLocalOf<@Composable () -> BrireViaProcessor2> { { error("not LocalBrireViaViewModelFactory provided") } }
