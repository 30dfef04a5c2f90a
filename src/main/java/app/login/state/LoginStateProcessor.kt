/*
 * Ties the login State, LoginEffect and LoginEvent types together as one effect processor type.
 */
package app.login.state

import ui.core.EffectProcessor

interface LoginStateProcessor : EffectProcessor<State, LoginEffect, LoginEvent>
