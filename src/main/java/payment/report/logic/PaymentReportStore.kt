/*
 * Binds StateStore to the payment report state, effect and event types.
 */
package payment.report.logic

import ui.core.StateStore

interface PaymentReportStore : StateStore<PaymentReportState, PaymentReportEffect, PaymentReportEvent>
