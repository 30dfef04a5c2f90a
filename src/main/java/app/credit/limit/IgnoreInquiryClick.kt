/*
 * Inquiry click handler that ignores the product type and does nothing.
 */
package app.credit.limit

import credit.lines.CreditProductType

internal object IgnoreInquiryClick : (CreditProductType) -> Unit {
    override fun invoke(productType: CreditProductType) {
    }

}
