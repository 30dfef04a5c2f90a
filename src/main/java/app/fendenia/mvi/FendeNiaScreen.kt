/*
 * Wraps content so that LocalFendeNiaViewModelFactory returns the Hilt-backed factory instead of
 * the default that fails.
 */
package app.fendenia.mvi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
public fun FendeNiaScreen(
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        FendeNiaLocals.LocalFendeNiaViewModelFactory provides { RealViewModelFactoryLambda() },
        content = content
    )
}
