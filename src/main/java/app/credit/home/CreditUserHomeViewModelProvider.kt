/*
 * Composable factory that resolves RealCreditUserHomeViewModel from the current
 * LocalViewModelStoreOwner inside three nested replaceable groups, then casts the result.
 */
package app.credit.home

import androidx.compose.runtime.Composer
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.home.credit.logic.RealCreditUserHomeViewModel

internal object CreditUserHomeViewModelProvider : (Composer, Int) -> RealCreditUserHomeViewModel {
    override fun invoke(composer: Composer, value: Int): RealCreditUserHomeViewModel {
        composer.startReplaceableGroup(-346503944)
        composer.startReplaceableGroup(267480820)
        // Fails with an error when no ViewModelStoreOwner is in scope, before any view model
        // lookup is attempted.
        val current = LocalViewModelStoreOwner.current ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val application = c1.f_2.j(current, composer)
        composer.startReplaceableGroup(564614654)
        val element = c1.f_2.J(
            RealCreditUserHomeViewModel::class.java, current, null, application,
            composer, 0
        )
        // The three groups close in reverse order of opening, because Compose needs each start
        // matched by an end.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        return element as RealCreditUserHomeViewModel
    }
}
