/*
 * Binds the effect processor contract to billing statement state, effects and events.
 */
package app.billing

import ui.core.EffectProcessor

interface BillingStatementStore : EffectProcessor<BillingStatementState, BillingStatementEffect, BillingStatementEvent>
