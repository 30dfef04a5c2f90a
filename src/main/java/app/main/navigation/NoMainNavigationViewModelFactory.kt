/*
 * Default factory that throws IllegalStateException whenever it is invoked.
 */
package app.main.navigation

import androidx.compose.runtime.Composable

val NoMainNavigationViewModelFactory: @Composable () -> MainNavigationProcessor2
    get() = { error("not LocalMainNavigationViewModelFactory provided") }
