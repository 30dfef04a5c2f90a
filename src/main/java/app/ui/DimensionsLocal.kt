/*
 * Provides Coil's ImageLoader through a composition local, defaulting to the loader of the current
 * context.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.imageLoader

/**
 * Invokes the provided factory during composition.
 */
@Composable
fun getDimensions() = LocalDimensions.current()

val LocalDimensions = compositionLocalOf<@Composable () -> ImageLoader> {
    { LocalContext.current.imageLoader }
}
