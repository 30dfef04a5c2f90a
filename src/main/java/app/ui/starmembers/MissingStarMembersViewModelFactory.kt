/*
 * Fallback store factory that throws as soon as it is invoked.
 */
package app.ui.starmembers

import androidx.compose.runtime.Composable

val MissingStarMembersViewModelFactory: @Composable () -> StarMembersStore = {
    error("not LocalStarMembersViewModelFactory provided")
}
