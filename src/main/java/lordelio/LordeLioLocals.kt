/*
 * Holds the composition local from which screens obtain their LordeLioStore2 factory; reading it
 * without a provider throws.
 */
package lordelio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

object LordeLioLocals {
    val LocalLordeLioViewModelFactory = compositionLocalOf<@Composable () -> LordeLioStore2> {
        { error("not LocalLordeLioViewModelFactory provided") }
    }
}
