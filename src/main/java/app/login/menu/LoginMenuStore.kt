package app.login.menu

import ui.core.StateStore

/**
 * Binds the generic store to this screen's state, effect and event types.
 */
interface LoginSettingsStore: StateStore<LoginSettingsState, LoginSettingsEffect, LoginSettingsEvent>
