/*
 * Composition local for the annotation factory; without a provider, reads get a factory that
 * throws.
 */
package accountbalance.service

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

internal val LocalViewModelFactory =
    compositionLocalOf<@Composable () -> AnnotationProcessorBase> {
        MissingViewModelFactory
    }
