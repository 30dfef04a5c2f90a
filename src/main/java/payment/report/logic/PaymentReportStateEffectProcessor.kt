/*
 * Binds the generic EffectProcessor to the payment report state, effect and event types.
 */
package payment.report.logic

import ui.core.EffectProcessor

interface PaymentReportStateEffectProcessor : EffectProcessor<PaymentReportState, PaymentReportEffect, PaymentReportEvent>
