/*
 * Resolves the startup view model by invoking the composable factory that the composition
 * provides.
 */
package app.startup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

internal typealias Factory = @Composable () -> StartupViewModel

/**
 * Without a provider, this defaults to the throwing fallback factory.
 */
internal val LocalFactory: ProvidableCompositionLocal<Factory> = compositionLocalOf { MissingStartupFactory }

@Composable
internal fun getStartupViewModel(): StartupViewModel =
  LocalFactory.current()
