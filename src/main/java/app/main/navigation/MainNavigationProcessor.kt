package app.main.navigation

import ui.core.EffectProcessor

/**
 * Binds the shared effect processor to this screen's State, NavigationEffect and MainAction types.
 */
interface MainNavigationProcessor : EffectProcessor<State, NavigationEffect, MainAction>
