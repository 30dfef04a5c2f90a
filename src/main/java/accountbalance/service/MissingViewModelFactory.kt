package accountbalance.service

import androidx.compose.runtime.Composable

/**
 * Default value of [LocalViewModelFactory]; fails when no factory was provided.
 */
internal object MissingViewModelFactory : @Composable () -> AnnotationProcessorBase {
    /**
     * Reached only when no provider bound LocalViewModelFactory above the caller.
     */
    @Composable
    override fun invoke(): AnnotationProcessorBase {
        error("not LocalAccountBalanceServiceAnnotationViewModelFactory provided")
    }
}
