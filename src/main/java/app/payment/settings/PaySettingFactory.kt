/*
 * The state store contract for payment settings, typed over State, Effect and Action.
 */
package app.payment.settings

import ui.core.StateStore

interface PaySettingFactory : StateStore<State, Effect, Action>
