/*
 * Ties the State, EmergencyEffect and EmergencyEvent types into one EffectProcessor contract.
 */
package app.emergency

import ui.core.EffectProcessor

interface EmergencyInfoContract : EffectProcessor<State, EmergencyEffect, EmergencyEvent>
