/*
 * Binds login State, LoginEffect and LoginEvent to the StateStore contract.
 */
package app.login.state

import ui.core.StateStore

interface IdPasswordLoginStore : StateStore<State, LoginEffect, LoginEvent>
