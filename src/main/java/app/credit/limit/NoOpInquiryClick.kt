/*
 * Empty inquiry callback that ignores the product type it receives.
 */
package app.credit.limit

import credit.lines.CreditProductType

internal val NoOpInquiryClick: (CreditProductType) -> Unit = {}
