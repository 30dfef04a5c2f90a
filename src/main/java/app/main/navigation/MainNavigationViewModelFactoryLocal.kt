/*
 * Holds the composition local for the navigation store factory. Outside MainNavigationContent its
 * default factory throws, and getMainNavigationViewModelFactory invokes whichever factory is
 * current to return the store.
 */
package app.main.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

object MainNavigationViewModelFactoryLocal {
    val LocalMainNavigationViewModelFactory = compositionLocalOf(
        defaultFactory = MainNavigationFactoryProvider
    )

    @Composable
    fun getMainNavigationViewModelFactory() = LocalMainNavigationViewModelFactory.current()

    private object MainNavigationFactoryProvider : () -> @Composable () -> MainNavigationProcessor2 {
        override fun invoke() = NoMainNavigationViewModelFactory
    }
}
