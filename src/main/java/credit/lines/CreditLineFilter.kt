/*
 * Picks a credit line's individual lines by creditLineId and then tests whether the picked lines
 * carry the amounts that the issuer and member type require. Each filter keeps ids from a
 * CHIBA_BANK set or from a set for all other issuers, and some of those sets come from
 * ShoppingStatusCodes and CashingStatusCodes. Filters keep input order and return a new list.
 * hasCode10Lines and hasCode14Lines chain filterByCodeSetC into meetsCreditCondition, which
 * returns false for an empty list.
 */
package credit.lines

import app.model.CreditLine
import app.model.CardIssuer
import app.model.IndividualCreditLine
import app.model.RestrictionCheck
import app.model.MemberType

/**
 * Keeps "11" and "12" for CHIBA_BANK and "10" and "12" for other issuers; e.g. CHIBA_BANK ids 10,
 * 11, 12 give 11, 12.
 */
fun filterShoppingLines(creditLine: CreditLine): List<IndividualCreditLine> {
    val result = mutableListOf<IndividualCreditLine>()
    for (individual in creditLine.individualCreditLines) {
        val id = individual.creditLineId
        val keep = when (creditLine.creditLinePatternCode) {
            CardIssuer.CHIBA_BANK -> id == "11" || id == "12"
            else -> id == "10" || id == "12"
        }
        if (keep) {
            result.add(individual)
        }
    }
    return result
}

/**
 * Same scan with "15" and "16" for CHIBA_BANK and "11" and "13" otherwise; with no match the
 * result is an empty list.
 */
fun filterCashingLines(creditLine: CreditLine): List<IndividualCreditLine> {
    val result = mutableListOf<IndividualCreditLine>()
    for (individual in creditLine.individualCreditLines) {
        val id = individual.creditLineId
        val keep = when (creditLine.creditLinePatternCode) {
            CardIssuer.CHIBA_BANK -> id == "15" || id == "16"
            else -> id == "11" || id == "13"
        }
        if (keep) {
            result.add(individual)
        }
    }
    return result
}

fun filterByCodeSet(creditLine: CreditLine): List<IndividualCreditLine> {
    // The set is chosen once, before the loop; only membership is tested, so the order inside the
    // lists has no effect.
    val codeSet = when (creditLine.creditLinePatternCode) {
        CardIssuer.CHIBA_BANK -> ShoppingStatusCodes.codes07And08
        else -> CashingStatusCodes.codes04To08
    }
    val result = mutableListOf<IndividualCreditLine>()
    for (individual in creditLine.individualCreditLines) {
        if (individual.creditLineId in codeSet) {
            result.add(individual)
        }
    }
    return result
}

/**
 * CHIBA_BANK keeps ids "03" to "05", and other issuers keep only "03".
 */
fun filterByCodeSetB(creditLine: CreditLine): List<IndividualCreditLine> {
    val result = mutableListOf<IndividualCreditLine>()
    for (individual in creditLine.individualCreditLines) {
        val keep = when (creditLine.creditLinePatternCode) {
            CardIssuer.CHIBA_BANK -> individual.creditLineId in ShoppingStatusCodes.codes03To05
            else -> individual.creditLineId == "03"
        }
        if (keep) {
            result.add(individual)
        }
    }
    return result
}

/**
 * CHIBA_BANK keeps "10" and "14", and other issuers keep only "09"; hasCode10Lines and
 * hasCode14Lines build on this.
 */
fun filterByCodeSetC(creditLine: CreditLine): List<IndividualCreditLine> {
    val result = mutableListOf<IndividualCreditLine>()
    for (individual in creditLine.individualCreditLines) {
        val keep = when (creditLine.creditLinePatternCode) {
            CardIssuer.CHIBA_BANK -> individual.creditLineId in ShoppingStatusCodes.codes10And14
            else -> individual.creditLineId == "09"
        }
        if (keep) {
            result.add(individual)
        }
    }
    return result
}

/**
 * CHIBA_BANK keeps only "01", and other issuers keep "03" and "04".
 */
fun filterByCodeSetD(creditLine: CreditLine): List<IndividualCreditLine> {
    val result = mutableListOf<IndividualCreditLine>()
    for (individual in creditLine.individualCreditLines) {
        val keep = when (creditLine.creditLinePatternCode) {
            CardIssuer.CHIBA_BANK -> individual.creditLineId == "01"
            else -> individual.creditLineId in CashingStatusCodes.codes03And04
        }
        if (keep) {
            result.add(individual)
        }
    }
    return result
}

/**
 * For issuers other than CHIBA_BANK, the first pass keeps only "09", so this list is empty and the
 * result is false; because matchAny stays false, every kept line must pass.
 */
fun hasCode10Lines(creditLine: CreditLine): Boolean {
    val filtered = filterByCodeSetC(creditLine)
    val matching = mutableListOf<IndividualCreditLine>()
    for (individual in filtered) {
        if (individual.creditLineId == "10") {
            matching.add(individual)
        }
    }
    return meetsCreditCondition(creditLine, matching)
}

/**
 * Same as hasCode10Lines, but it narrows to "14".
 */
fun hasCode14Lines(creditLine: CreditLine): Boolean {
    val filtered = filterByCodeSetC(creditLine)
    val matching = mutableListOf<IndividualCreditLine>()
    for (individual in filtered) {
        if (individual.creditLineId == "14") {
            matching.add(individual)
        }
    }
    return meetsCreditCondition(creditLine, matching)
}

/**
 * Tests the issuer passed in, not the line's pattern code: "07", "12" and "16" for CHIBA_BANK, and
 * "07", "12" and "13" otherwise.
 */
fun isInactiveCode(individualCreditLine: IndividualCreditLine, issuer: CardIssuer): Boolean {
    val id = individualCreditLine.creditLineId
    return when (issuer) {
        CardIssuer.CHIBA_BANK -> when (id) {
            "07", "12", "16" -> true
            else -> false
        }
        else -> when (id) {
            "07", "12", "13" -> true
            else -> false
        }
    }
}

/**
 * matchAny matters only for an unrestricted MAIN_MEMBER of CHIBA_BANK or JCB.
 */
fun meetsCreditCondition(
    creditLine: CreditLine,
    individualCreditLinesFiltered: List<IndividualCreditLine>,
    matchAny: Boolean = false
): Boolean {
    if (individualCreditLinesFiltered.isEmpty()) {
        return false
    }
    return when (creditLine.creditLinePatternCode) {
        // Only the last line is read, and only for a non-null creditLimit.
        CardIssuer.SUNTORY -> {
            individualCreditLinesFiltered.lastOrNull()?.creditLimit != null
        }

        CardIssuer.CHIBA_BANK, CardIssuer.JCB -> {
            when (creditLine.userCategory) {
                MemberType.FAMILY_MEMBER -> {
                    individualCreditLinesFiltered.all { it.availableAmount != null }
                }

                MemberType.MAIN_MEMBER -> {
                    // A restricted main member is held to the family-member rule: every line needs
                    // a non-null availableAmount.
                    if (RestrictionCheck.isRestricted(creditLine)) {
                        individualCreditLinesFiltered.all { it.availableAmount != null }
                    } else {
                        // Each line becomes the triple availableAmount, unpaidBalance,
                        // creditLimit; e.g. (0, 0, 500) passes, (0, 0, 0) fails and (null, 0, 500)
                        // fails.
                        val list = individualCreditLinesFiltered.map { individual ->
                            listOf(individual.availableAmount, individual.unpaidBalance, individual.creditLimit)
                        }
                        // A line counts when all amounts are present and at least one is non-zero
                        val g = list.map { innerList ->
                            innerList.all { it != null } && innerList.any { it == null || it != 0L }
                        }
                        // With matchAny, one passing line is enough; otherwise every line must
                        // pass.
                        when (matchAny) {
                            true -> g.any { it }
                            false -> g.all { it }
                        }
                    }
                }

                else -> false
            }
        }
    }
}
