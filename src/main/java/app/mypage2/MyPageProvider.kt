/*
 * Wraps composable content so that LocalMyPageViewModelFactory resolves to a creator that fetches
 * RealMyPageViewModel from the current ViewModelStoreOwner. provide follows the Compose
 * restart-group pattern: it skips when content is unchanged, otherwise installs the local around
 * content, and registers itself to run again on recomposition. Because the creator fills a slot
 * typed for MyPageProcessorContract, RealMyPageViewModel must satisfy that contract.
 */
package app.mypage2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import c1.f_2
import e0.Composer
import e0.CompositionLocalKt
import e0.ProvidedValue
import e0.ScopeUpdateScope
import jp.co.jaldevik.my.ui.mypage.mypage.logic.RealMyPageViewModel
import p3.LocalViewModelStoreOwner

internal object MyPageProvider {
    public fun provide(content: Function2<Composer, Int, Unit>, composer: Composer, changed: Int) {
        val restartComposer: Composer = composer.startRestartGroup(-314264731)
        var dirty: Int = changed
        // When the caller has not settled content's change bits, the composer compares content
        // itself: 4 marks it changed and 2 unchanged. For example, changed 0 with the same lambda
        // gives dirty 2.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if ((restartComposer.changed(content))) (4) else (2))
        }

        // Skips only when content is known to be unchanged and the composer allows skipping; with
        // dirty 2, the expression 2 and 0xb is 2.
        if ((dirty and 0xb) == 2 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            // Shifting dirty left by three moves content's change bits into the slot for the
            // provider's second argument.
            CompositionLocalKt.CompositionLocalProvider(arrayOf<ProvidedValue<*>>(MyPageLocals.LocalMyPageViewModelFactory.provides(MyPageViewModelCreator.instance)), content, restartComposer, dirty shl 3 and 0x70 or 8)
        }

        val scope: ScopeUpdateScope? = restartComposer.endRestartGroup()
        if (scope != null) {
            // Lets the runtime re-run this provider on recomposition.
            scope.updateScope { nextComposer: Composer, _: Int -> provide(content, nextComposer, changed or 1) }
        }
    }

    // Obtains RealMyPageViewModel from the current ViewModelStoreOwner.
    internal class MyPageViewModelCreator : Function2<Composer, Int, RealMyPageViewModel> {
        override fun invoke(composer: Composer, changed: Int): RealMyPageViewModel {
            composer.startReplaceableGroup(318203016)
            composer.startReplaceableGroup(267480820)
            val current: ViewModelStoreOwner? = LocalViewModelStoreOwner.a(composer)
            if (current == null) {
                throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString())
            } else {
                val factory: ViewModelProvider.Factory = f_2.j(current, composer)
                composer.startReplaceableGroup(564614654)
                val viewModel: ViewModel = f_2.J(RealMyPageViewModel::class.java, current, null, factory, composer, 0)
                // The three replaceable groups opened in invoke are closed in reverse order before
                // the model is returned.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                val model: RealMyPageViewModel = viewModel as RealMyPageViewModel
                composer.endReplaceableGroup()
                return model
            }
        }

        companion object {
            @JvmField
            internal val instance: Function2<Composer, Int, RealMyPageViewModel> = MyPageViewModelCreator()
        }
    }
}
