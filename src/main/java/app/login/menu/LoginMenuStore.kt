/*
 * Fixes StateStore's three type parameters to the login settings state, effect and event types.
 */
package app.login.menu

import ui.core.StateStore

interface LoginMenuStore: StateStore<LoginSettingsState, LoginSettingsEffect, LoginSettingsEvent>
