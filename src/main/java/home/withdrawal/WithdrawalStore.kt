/*
 * Binds the generic EffectProcessor to withdrawal state, effect and event types.
 */
package home.withdrawal

import ui.core.EffectProcessor

interface WithdrawalStore :
    EffectProcessor<WithdrawalState, WithdrawalEffect, WithdrawalEvent>
