/*
 * Supplies a composable factory that resolves the code-display view model through Hilt and
 * provides it to wrapped content through a composition local. The factory resolves against the
 * current ViewModelStoreOwner, so the instance is scoped to that owner's store.
 */
package app.codedisplay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.dorlerix.codedisplay.logic.RealCodeDisplayViewModel

object CodeDisplayScreen {
    /**
     * The default value is a lambda that throws, so calling it outside a provider fails at the
     * call site.
     */
    private val LocalCodeDisplayViewModel =
        compositionLocalOf<@Composable () -> RealCodeDisplayViewModel> {
            { throw IllegalStateException("not LocalDorleRixViewModel provided") }
        }

    @Composable
    fun ProvideCodeDisplayViewModelFactory(content: @Composable () -> Unit) {
        CompositionLocalProvider(
            app.codedisplay.LocalCodeDisplayViewModel provides CodeDisplayViewModelFactory.instance
        ) {
            content()
        }
    }

    private object CodeDisplayViewModelFactory {
        /**
         * Must be invoked in composition under a ViewModelStoreOwner; otherwise it throws before
         * Hilt is asked.
         */
        val instance: @Composable () -> RealCodeDisplayViewModel = {
            val owner: ViewModelStoreOwner =
                LocalViewModelStoreOwner.current
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            hiltViewModel(owner)
        }
    }
}
