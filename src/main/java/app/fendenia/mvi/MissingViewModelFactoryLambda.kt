/*
 * Default factory that throws IllegalStateException whenever a composable asks for the view model
 * without a provider.
 */
package app.fendenia.mvi

import androidx.compose.runtime.Composable

public object MissingViewModelFactoryLambda : @Composable () -> FendeNiaViewModelApi {
    @Composable
    override fun invoke(): FendeNiaViewModelApi {
        error("not LocalFendeNiaViewModelFactory provided")
    }
}
