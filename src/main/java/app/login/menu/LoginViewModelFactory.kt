package app.login.menu

import androidx.compose.runtime.Composer
import c1.f_2
import jp.co.jaldevik.my.ui.settings.login.menu.logic.RealLoginSettingsViewModel
import p3.a_2

object LoginViewModelFactory : Function2<Composer, Int, RealLoginSettingsViewModel> {
    override fun invoke(
        composer: Composer,
        unused: Int
    ): RealLoginSettingsViewModel {
        // Fails fast when no ViewModelStoreOwner is in composition, since the view model cannot be
        // scoped without one.
        val owner = a_2.a(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString())
        val factory = f_2.j(owner, composer)

        // Scoped to owner, so recompositions with the same owner get the same view model instance.
        return f_2.J(
            RealLoginSettingsViewModel::class.java, owner, null, factory, composer, 0
        ) as RealLoginSettingsViewModel
    }
}
