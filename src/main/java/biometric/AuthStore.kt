/*
 * Store type whose processor works on State, AuthEffect and AuthEvent.
 */
package biometric

import ui.core.EffectProcessor

interface AuthStore : EffectProcessor<State, AuthEffect, AuthEvent>
