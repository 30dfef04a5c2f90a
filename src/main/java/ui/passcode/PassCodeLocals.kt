/*
 * Composition local that supplies a PassCodeStore factory; reading it without a provider raises an
 * error.
 */
package ui.passcode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

object PassCodeLocals {
    val localPassCodeModelFactory = compositionLocalOf<@Composable (() -> PassCodeStore)> {
        { error("not LocalPassCodeModelFactory provided") }
    }
}
