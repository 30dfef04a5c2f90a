package credit.lines

import app.model.CreditLine
import app.model.IndividualCreditLine

/** [hasCode10Lines] of this credit line. */
val CreditLine.hasCode10Lines: Boolean
    get() = hasCode10Lines(this)

/** [hasCode14Lines] of this credit line. */
val CreditLine.hasCode14Lines: Boolean
    get() = hasCode14Lines(this)

/** [filterByCodeSetC] of this credit line. */
fun CreditLine.filterByCodeSetC(): List<IndividualCreditLine> = filterByCodeSetC(this)

/** [filterByCodeSetD] of this credit line. */
fun CreditLine.filterByCodeSetD(): List<IndividualCreditLine> = filterByCodeSetD(this)
