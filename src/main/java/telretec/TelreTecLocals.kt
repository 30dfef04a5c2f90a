/*
 * Composition local carrying the reducer factory; its default yields a factory that throws
 * IllegalStateException, so a real one must be provided, as render does.
 */
package telretec

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalTelreTecViewModelFactory: ProvidableCompositionLocal<@Composable () -> TelreTecReducer> =
    compositionLocalOf(defaultFactory = DefaultViewModelFactoryLambda)
