/*
 * Binds the state-store contract to this screen's state, effect and event types.
 */
package accountbalance.service

import ui.core.StateStore

internal interface AccountLinkProcessor
    : StateStore<AccountBalanceServiceState, AccountBalanceServiceEffect, AccountBalanceServiceEvent>
