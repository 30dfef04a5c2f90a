/*
 * Holds the composition local for the policy view-model factory; its default lambda throws through
 * MissingViewModelFactory.
 */
package app.policy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

object PolicyLocals {
    val LocalViewModelFactory =
        compositionLocalOf<@Composable () -> PolicyEffectStore> { { MissingViewModelFactory() } }
}
