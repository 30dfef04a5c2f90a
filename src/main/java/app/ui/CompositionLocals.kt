/*
 * Declares composition locals for status bar height, surface variant and a ThemeHolder, each
 * defaulting to a fixed lambda (0, Neutral) when no provider is set, plus composable helpers that
 * read the ambient context and density.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import app.theme2.SurfaceVariant
import app.theme2.ThemeHolder

// Each local holds a composable provider, so the value is resolved inside composition.
val LocalStatusBarHeight = compositionLocalOf<@Composable () -> Int> { { 0 } }
val LocalAppTheme = compositionLocalOf<@Composable () -> SurfaceVariant> { { SurfaceVariant.Neutral } }
val LocalTypography = compositionLocalOf<@Composable () -> ThemeHolder> { { ThemeHolder(SurfaceVariant.Neutral, false) } }

/**
 * Callable only inside composition.
 */
@Composable
fun getContext(): Context = LocalContext.current

@Composable
fun getDensity(): Density = LocalDensity.current
