package home.withdrawal

import ui.core.StateStore

/**
 * State-store contract specialised to withdrawal state, effects and events.
 */
interface WithdrawalProcessor :
    StateStore<WithdrawalState, WithdrawalEffect, WithdrawalEvent>
