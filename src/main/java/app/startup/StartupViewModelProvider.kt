package app.startup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

typealias Factory = @Composable () -> StartupViewModel

/**
 * Screens read the factory here; without a provided value the default throws.
 */
val LocalFactory: ProvidableCompositionLocal<Factory> = compositionLocalOf { MissingStartupFactory }

/**
 * Invokes the provided factory inside composition each time it is called.
 */
@Composable
fun getStartupViewModel(): StartupViewModel =
  LocalFactory.current()
