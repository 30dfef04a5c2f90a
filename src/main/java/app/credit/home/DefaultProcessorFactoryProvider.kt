/*
 * Fallback store factory that always throws IllegalStateException, so reading the local with no
 * factory provided fails on use.
 */
package app.credit.home

import androidx.compose.runtime.Composer

internal object DefaultProcessorFactoryProvider : (Composer, Int) -> CreditUserHomeStore {
    override fun invoke(composer: Composer, value: Int): CreditUserHomeStore {
        composer.startReplaceableGroup(-164170027)
        throw IllegalStateException("not LocalCreditUserHomeViewModelFactory provided")
    }
}
