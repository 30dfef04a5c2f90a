/*
 * creditLineId lists used by the CHIBA_BANK branches of three filters.
 */
package credit.lines

object ShoppingStatusCodes {

    val codes03To05 = listOf("03", "04", "05")

    val codes07And08 = listOf("08", "07")

    val codes10And14 = listOf("10", "14")

}
