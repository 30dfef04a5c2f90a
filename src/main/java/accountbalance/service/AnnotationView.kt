package accountbalance.service

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Provides the annotation view model factory to [content].
 */
@Composable
internal fun AnnotationContent(
    content: @Composable () -> Unit,
) {
    // Overrides the default factory, so reading LocalViewModelFactory inside content no longer
    // fails.
    CompositionLocalProvider(
        LocalViewModelFactory provides { AnnotationViewModelFactory() },
        content = content,
    )
}
