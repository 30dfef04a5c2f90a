/*
 * Binds the effect processor to this screen's state, effect and event types.
 */
package accountbalance.service

import ui.core.EffectProcessor

internal interface AccountBalanceServiceStore : EffectProcessor<AccountBalanceServiceState, AccountBalanceServiceEffect, AccountBalanceServiceEvent>
