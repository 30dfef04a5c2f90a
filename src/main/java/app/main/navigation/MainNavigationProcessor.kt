package app.main.navigation

import ui.core.EffectProcessor

/**
 * Binds the shared effect processor to this screen's MainState, NavigationEffect and MainAction types.
 */
interface MainNavigationProcessor : EffectProcessor<MainState, NavigationEffect, MainAction>
