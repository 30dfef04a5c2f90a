/*
 * creditLineId lists used by the non-CHIBA_BANK branches of two filters.
 */
package credit.lines

object CashingStatusCodes {

    val codes03And04 = listOf("03", "04")

    val codes04To08 = listOf("04", "05", "06", "08", "07")
}
