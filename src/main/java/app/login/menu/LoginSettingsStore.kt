/*
 * Binds the login settings state, effect and event types into one processor.
 */
package app.login.menu

import ui.core.EffectProcessor

interface LoginSettingsStore :
    EffectProcessor<LoginSettingsState, LoginSettingsEffect, LoginSettingsEvent>
