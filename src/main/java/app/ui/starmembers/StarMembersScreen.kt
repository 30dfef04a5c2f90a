/*
 * Installs the real store factory for a subtree, so descendants reading the local get a Hilt-built
 * view model instead of the throwing fallback.
 */
package app.ui.starmembers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import jp.co.jaldevik.my.ui.usagestatus.starmembers.logic.RealStarMembersViewModel

/** Provides a [LocalStarMembersViewModelFactory] resolving [RealStarMembersViewModel] to [content]. */
@Composable
fun StarMembersContent(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalStarMembersViewModelFactory provides {
            // The owner is read where the factory is invoked, not where it is provided, so the
            // instance is scoped to the caller's owner; with no owner present it throws.
            hiltViewModel<RealStarMembersViewModel>(
                viewModelStoreOwner = LocalViewModelStoreOwner.current
                    ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            )
        },
        content = content,
    )
}
