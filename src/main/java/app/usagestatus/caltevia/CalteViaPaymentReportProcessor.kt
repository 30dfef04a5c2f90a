/*
 * Fixes the effect processor's types to payment report state, untyped events and these actions.
 */
package app.usagestatus.caltevia

import ui.core.EffectProcessor

interface CalteViaPaymentReportProcessor :
    EffectProcessor<CalteViaPaymentReportState, Any, CalteViaPaymentReportAction>
