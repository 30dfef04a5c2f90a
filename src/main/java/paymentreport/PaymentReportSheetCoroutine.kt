/*
 * Suspending helper that closes the given bottom drawer; it must be called from a coroutine.
 */
package paymentreport

import androidx.compose.material.BottomDrawerState
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
suspend fun PaymentReportSheetCoroutine(sheetState: BottomDrawerState) {
    sheetState.close()
}
