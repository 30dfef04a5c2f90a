/*
 * Ties the menu's state, action and event types into one store interface for the screen.
 */
package app.cardinfo.passcodemenu

import ui.core.StateStore

interface MenuContract : StateStore<MenuState, MenuAction, MenuEvent>
