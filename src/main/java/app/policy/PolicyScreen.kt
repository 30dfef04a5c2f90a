/*
 * Installs a Hilt-backed factory for the policy view model into PolicyLocals.LocalViewModelFactory
 * for wrapped content, replacing the default that throws. The factory resolves the view model
 * against the current ViewModelStoreOwner, so the instance is scoped to that owner's store.
 */
package app.policy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.dorlerix.policy.logic.RealDorleRixPolicyViewModel

object PolicyScreen {
    @Composable
    fun ProvidePolicyViewModelFactory(content: @Composable () -> Unit) {
        CompositionLocalProvider(
            PolicyLocals.LocalViewModelFactory provides PolicyViewModelFactory.instance
        ) {
            content()
        }
    }

    private object PolicyViewModelFactory {
        /**
         * Must be invoked in composition under a ViewModelStoreOwner; otherwise it throws before
         * Hilt is asked.
         */
        val instance: @Composable () -> RealDorleRixPolicyViewModel = {
            val owner: ViewModelStoreOwner =
                LocalViewModelStoreOwner.current
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            hiltViewModel(owner)
        }
    }
}
