package app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import app.theme2.AppColors
import app.theme2.Typography

// Each local holds a composable provider, so the value is resolved inside composition.
val LocalStatusBarHeight = compositionLocalOf<@Composable () -> Int> { { 0 } }
/**
 * Defaults apply only when no provider is present above; callers invoke the lambda to get the
 * value, so a missing provider yields default colors rather than an error.
 */
val LocalAppTheme = compositionLocalOf<@Composable () -> AppColors> { { AppColors() } }
val LocalTypography = compositionLocalOf<@Composable () -> Typography> { { Typography() } }

/**
 * Must be called from composition, since it reads a composition local.
 */
@Composable
fun getContext(): Context = LocalContext.current

@Composable
fun getDensity(): Density = LocalDensity.current
