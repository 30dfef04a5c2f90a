package credit.lines

import app.mapping.toCreditProductType
import app.model.CreditLine
import app.model.IndividualCreditLine

/** [filterShoppingLines] of this credit line. */
fun CreditLine.filterShoppingLines(): List<IndividualCreditLine> = filterShoppingLines(this)

/** [filterCashingLines] of this credit line. */
fun CreditLine.filterCashingLines(): List<IndividualCreditLine> = filterCashingLines(this)

/** [meetsCreditCondition] of this credit line for [individualCreditLinesFiltered]. */
fun CreditLine.meetsCreditCondition(
    individualCreditLinesFiltered: List<IndividualCreditLine>,
    matchAny: Boolean = false
): Boolean = meetsCreditCondition(this, individualCreditLinesFiltered, matchAny)

/**
 * Whether the lines of [productType] on this credit line meet the credit condition (one line is
 * enough); a product the credit line has no line of does not.
 */
fun CreditLine.checkCreditCondition(productType: CreditProductType): Boolean =
    meetsCreditCondition(this, individualCreditLines.filter { it.toCreditProductType() == productType }, true)
