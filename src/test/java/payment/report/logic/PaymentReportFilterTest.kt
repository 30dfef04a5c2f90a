/*
 * Checks filterPayments and totalAmount on four fixed usage lines that differ by card, place,
 * amount and head sequence. The line helper fills every other field with fixed values. The shops
 * helper turns a filtering result into the shop names it kept, or into null.
 */
package payment.report.logic

import app.model.PaymentReportFiltering
import app.model.PlaceSpecifier
import app.model.RegionScope
import app.model.SequenceId
import app.model.UsageDetailList2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The report's filter rules (card, place) and its filtered total, on which the filtered amount
 * and the listed usage lines rest.
 */
class PaymentReportFilterTest {
    /**
     * headSeq defaults to 1, so only the line given headSeq 6 differs from the others on that
     * field.
     */
    private fun line(shop: String, card: Int, place: RegionScope?, amount: Long?, headSeq: Int = 1) = UsageDetailList2(
        lineCount = 1, holderCardSeq = card, headSeq = headSeq, usageListDate = "20240501", usageDetailDate = "20240501",
        franchiseName = shop, paymentAmount = amount, currentNo = "1", paymentMethodAbbreviation = "1回",
        paymentMethodName = "1回払い", correctionSign = "0", remark = "", domesticForeignDivision = place,
    )

    private val lines = listOf(
        line("a", 1, RegionScope.DOMESTIC, 100),
        line("b", 2, RegionScope.FOREIGN, 200),
        line("c", 1, RegionScope.ALL, null),
        line("revolving", 1, RegionScope.DOMESTIC, 900, headSeq = 6),
    )

    private fun shops(filtering: PaymentReportFiltering) = filterPayments(lines, filtering)?.map { it.franchiseName }

    @Test
    fun theCardAndPlaceRulesPickTheLinesAndTheTotalAddsThem() {
        // No rule keeps every line but the revolving head (headSeq 6).
        assertEquals(listOf("a", "b", "c"), shops(PaymentReportFiltering()))
        // Card 1 keeps a and c; the revolving line is also on card 1 but is still left out.
        assertEquals(listOf("a", "c"), shops(PaymentReportFiltering(cardFilter = SequenceId.Specific(1))))
        // Domestic also keeps lines marked for all places; international only the foreign ones.
        assertEquals(listOf("a", "c"), shops(PaymentReportFiltering(placeFilter = PlaceSpecifier.Specific(PlaceSpecifier.PlaceType.National))))
        assertEquals(listOf("b"), shops(PaymentReportFiltering(placeFilter = PlaceSpecifier.Specific(PlaceSpecifier.PlaceType.InterNational))))
        // A null list in gives null out, not an empty list.
        assertNull(filterPayments(null, PaymentReportFiltering()))

        // A missing amount counts as 0 once another is present; no line gives 0, only missing amounts null.
        assertEquals(300L, totalAmount(filterPayments(lines, PaymentReportFiltering())))
        assertEquals(0L, totalAmount(emptyList()))
        assertNull(totalAmount(listOf(line("c", 1, null, null))))
    }
}
