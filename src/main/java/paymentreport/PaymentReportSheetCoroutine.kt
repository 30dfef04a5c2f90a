package paymentreport

/**
 * Suspends until the sheet state's j call returns; it must be called from a coroutine.
 */
suspend fun PaymentReportSheetCoroutine(sheetState: c0.k_2) {
    sheetState.j()
}
