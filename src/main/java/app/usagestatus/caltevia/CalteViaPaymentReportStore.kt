/*
 * Fixes the state store's types to payment report state, untyped events and these actions.
 */
package app.usagestatus.caltevia

import ui.core.StateStore

interface CalteViaPaymentReportStore :
    StateStore<CalteViaPaymentReportState, Any, CalteViaPaymentReportAction>
