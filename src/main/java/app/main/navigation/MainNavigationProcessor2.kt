/*
 * Binds the store contract to MainState, NavigationEffect and MainAction.
 */
package app.main.navigation

import ui.core.StateStore

interface MainNavigationProcessor2 : StateStore<MainState, NavigationEffect, MainAction>
