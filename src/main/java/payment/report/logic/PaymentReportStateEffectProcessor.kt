package payment.report.logic

import ui.core.EffectProcessor as StateEffectProcessor

/**
 * Processor that turns one payment report event into effects and a stream of states.
 */
interface PaymentReportStateEffectProcessor : StateEffectProcessor<PaymentReportState, PaymentReportEffect, PaymentReportEvent>
