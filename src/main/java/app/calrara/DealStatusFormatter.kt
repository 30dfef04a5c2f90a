/*
 * Appends the deal status label to a formatted date, separated by a full-width space.
 */
package app.calrara

import app.model.PaymentKind

internal class DealStatusFormatter(
    private val dealStatus: PaymentKind
) : (String) -> String {

    override fun invoke(formattedDate: String): String {
        return formattedDate + "　" + dealStatusText(dealStatus)
    }
}
