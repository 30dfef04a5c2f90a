package app.cardinfo.passcodemenu

import ui.core.EffectProcessor

/**
 * Specialises the generic effect processor for the menu's state, action and event types.
 */
interface MenuStore : EffectProcessor<MenuState, MenuAction, MenuEvent>
