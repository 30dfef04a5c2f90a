/*
 * Gathers the credit.lines filters and checks behind one object, so callers can write
 * CreditLineFilter.x. Every member except the title lookup only forwards its arguments to a
 * top-level function or extension in credit.lines. The object keeps no state, so its members can
 * be called in any order.
 */
package credit.lines

import app.model.CardIssuer
import app.model.CreditLine
import app.model.IndividualCreditLine
import jp.co.jaldevik.my.R

/**
 * The credit line filters under the `CreditLineFilter.` form their callers use.
 */
object CreditLineFilter {

    /**
     * Each forward writes the package out in full. Inside the object, an unqualified call of the
     * same name would resolve to this member itself and recurse without end.
     */
    fun filterByCodeSet(creditLine: CreditLine): List<IndividualCreditLine> = credit.lines.filterByCodeSet(creditLine)

    fun filterByCodeSetB(creditLine: CreditLine): List<IndividualCreditLine> = credit.lines.filterByCodeSetB(creditLine)

    fun filterByCodeSetC(creditLine: CreditLine): List<IndividualCreditLine> = credit.lines.filterByCodeSetC(creditLine)

    fun filterByCodeSetD(creditLine: CreditLine): List<IndividualCreditLine> = credit.lines.filterByCodeSetD(creditLine)

    fun hasCode10Lines(creditLine: CreditLine): Boolean = credit.lines.hasCode10Lines(creditLine)

    fun hasCode14Lines(creditLine: CreditLine): Boolean = credit.lines.hasCode14Lines(creditLine)

    /**
     * The title of a shopping line in the available amount lists: "03" one-time, "08" installments
     * (the skip-payment line), any other shopping line revolving; the issuer changes none of them.
     */
    fun creditLineTitleRes(creditLineId: String, issuer: CardIssuer): Int? = when (creditLineId) {
        "03" -> R.string.shoppingPaymentOneTime
        "08" -> R.string.shoppingPaymentInstallments
        else -> R.string.shoppingPaymentRevolving
    }

    fun isInactiveCode(individualCreditLine: IndividualCreditLine, issuer: CardIssuer): Boolean =
        credit.lines.isInactiveCode(individualCreditLine, issuer)

    /**
     * Goes through the extension, which keeps only the lines of the matching product type and
     * passes matchAny as true, where the plain forward below defaults it to false.
     */
    fun checkCreditCondition(creditLine: CreditLine, productType: CreditProductType): Boolean =
        creditLine.checkCreditCondition(productType)

    fun meetsCreditCondition(
        creditLine: CreditLine,
        individualCreditLinesFiltered: List<IndividualCreditLine>,
        matchAny: Boolean = false
    ): Boolean = credit.lines.meetsCreditCondition(creditLine, individualCreditLinesFiltered, matchAny)
}
