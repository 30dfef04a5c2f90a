/*
 * Binds the home state, effect and event types into one EffectProcessor contract.
 */
package app.loan.home

import ui.core.EffectProcessor

interface LoanHomeStore : EffectProcessor<LoanHomeState, LoanHomeEffect, LoanHomeEvent>
