/*
 * Function object that takes a DebitPaymentHistory and returns Unit; its body is empty.
 */
package app.garnerex

import app.model.DebitPaymentHistory

object PaymentFeeMessageLambda : (DebitPaymentHistory) -> Unit {

    override fun invoke(paymentHistory: DebitPaymentHistory) {}
}
