package app.mapping

import app.model.IndividualCreditLine
import credit.lines.CreditProductType

/**
 * The product of an individual credit line, by its id: the cashing lines are the ids the cashing
 * screen titles as one-time ("10", "11", "15") or revolving ("12", "13", "16"), "08" is the
 * shopping installment line and every other id a shopping revolving line.
 */
fun IndividualCreditLine.toCreditProductType(): CreditProductType = when (creditLineId) {
    "10", "11", "15" -> CreditProductType.CASHING_ONE_TIME
    "12", "13", "16" -> CreditProductType.CASHING_REVOLVING
    "08" -> CreditProductType.SHOPPING_INSTALLMENT
    else -> CreditProductType.SHOPPING_REVOLVING
}
