/*
 * Names the StateStore over CreditHomeState, CreditHomeAction and CreditHomeEvent used across this
 * package.
 */
package app.credit.home

import ui.core.StateStore

interface CreditUserHomeStore : StateStore<CreditHomeState, CreditHomeAction, CreditHomeEvent>
