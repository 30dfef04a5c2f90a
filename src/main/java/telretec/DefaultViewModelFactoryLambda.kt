/*
 * Default value for the factory composition local: it returns MissingViewModelFactoryLambda, which
 * throws when called.
 */
package telretec

import androidx.compose.runtime.Composable

internal object DefaultViewModelFactoryLambda : () -> @Composable () -> TelreTecReducer {
    override fun invoke(): @Composable () -> TelreTecReducer = MissingViewModelFactoryLambda
}
