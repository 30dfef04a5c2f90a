package credit.lines

import app.model.CardIssuer
import app.model.CreditLine
import app.model.IndividualCreditLine

/**
 * The credit line filters under the `CreditLineFilter.` form their callers use.
 */
object CreditLineFilter {

    fun filterByCodeSetB(creditLine: CreditLine): List<IndividualCreditLine> = credit.lines.filterByCodeSetB(creditLine)

    fun filterByCodeSetC(creditLine: CreditLine): List<IndividualCreditLine> = credit.lines.filterByCodeSetC(creditLine)

    fun filterByCodeSetD(creditLine: CreditLine): List<IndividualCreditLine> = credit.lines.filterByCodeSetD(creditLine)

    fun hasCode10Lines(creditLine: CreditLine): Boolean = credit.lines.hasCode10Lines(creditLine)

    fun hasCode14Lines(creditLine: CreditLine): Boolean = credit.lines.hasCode14Lines(creditLine)

    fun isInactiveCode(individualCreditLine: IndividualCreditLine, issuer: CardIssuer): Boolean =
        credit.lines.isInactiveCode(individualCreditLine, issuer)

    fun meetsCreditCondition(
        creditLine: CreditLine,
        individualCreditLinesFiltered: List<IndividualCreditLine>,
        matchAny: Boolean = false
    ): Boolean = credit.lines.meetsCreditCondition(creditLine, individualCreditLinesFiltered, matchAny)
}
