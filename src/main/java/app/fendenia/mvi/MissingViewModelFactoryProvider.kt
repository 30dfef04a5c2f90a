/*
 * Default-value supplier for LocalFendeNiaViewModelFactory, which returns the factory that fails
 * on use.
 */
package app.fendenia.mvi

import androidx.compose.runtime.Composable

public object MissingViewModelFactoryProvider : () -> (@Composable () -> FendeNiaViewModelApi) {
    override fun invoke(): @Composable () -> FendeNiaViewModelApi = MissingViewModelFactoryLambda
}
