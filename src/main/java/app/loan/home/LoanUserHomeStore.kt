package app.loan.home

import ui.core.StateStore

/**
 * Binds the shared store contract to this screen's state, effect and event types.
 */
interface LoanUserHomeStore :
    StateStore<LoanHomeState, LoanHomeEffect, LoanHomeEvent>
