/*
 * Default factory for LocalCreditUserHomeViewModelFactory; it returns
 * DefaultProcessorFactoryProvider each time it is called.
 */
package app.credit.home

import androidx.compose.runtime.Composer

internal object DefaultProcessorFactoryLambda : () -> (Composer, Int) -> CreditUserHomeStore {
    override fun invoke(): (Composer, Int) -> CreditUserHomeStore = DefaultProcessorFactoryProvider
}
