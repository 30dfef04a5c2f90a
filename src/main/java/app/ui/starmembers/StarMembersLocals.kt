/*
 * Composition local holding the store factory; with no provider, reading it yields the fallback
 * factory, which throws when called.
 */
package app.ui.starmembers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val LocalStarMembersViewModelFactory =
    compositionLocalOf<@Composable () -> StarMembersStore> {
        MissingStarMembersViewModelFactory
    }
