/*
 * State store for billing statement state, effects and events, built by the composition local
 * factory.
 */
package app.billing

import ui.core.StateStore

interface BillingStatementViewModel :
        StateStore<BillingStatementState, BillingStatementEffect, BillingStatementEvent>
