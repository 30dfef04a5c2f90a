/*
 * Loads all screen data in order and emits a single state. The issuance status comes first,
 * because its barcode time calibrates the navigator clock and its QR and barcode names decide
 * which dispatcher calls to make. Login auth and the two code images follow.
 */
package app.codedisplay

import app.auth.state.Resource
import app.ui.extensions.DateFormatUtils
import kotlinx.coroutines.flow.FlowCollector

//------------------------------------------------------------------------------
// 2. Handle LoadScreen Fetch Flow
//------------------------------------------------------------------------------
internal suspend fun FlowCollector<CodeDisplayState>.handleLoadScreenFetchFlow(
    processor: CodeDisplayStateProcessor,
    currentState: CodeDisplayState
) {

    //Fetch Issuance Status
    val issuerStatus = processor.paymentRepository.listLocations()
    // A failed status or an absent field falls back to "0". The seconds value is then scaled to
    // milliseconds, so "90" gives 90000.
    val barcodeAvailableTimeInSec = issuerStatus.getOrNull()?.barcodeAvailableTimeInSec ?: "0"
    processor.navigator.calibrate(
        elapsedBase = processor.navigator.now(),
        clockBase = DateFormatUtils.parseLongOrZero(barcodeAvailableTimeInSec) * 1000L
    )
    //Fetch Login Auth
    val loginAuth = processor.codeRepository.getCurrentQuote()

    // When the status has no QR name, the code is fetched by size alone; the barcode below uses
    // the same fallback.
    val qrcodeInfo = (issuerStatus.getOrNull()?.qrCode?.let {
        processor.dispatcher.fetchByNameAndCode(it, codeHeightPx())
    } ?: processor.dispatcher.fetchByCode(codeHeightPx()))

    val barcodeInfo = (issuerStatus.getOrNull()?.barcode?.let {
        processor.dispatcher.fetchByNameAndRange(it, codeDisplaySize())
    } ?: processor.dispatcher.fetchByRange(codeDisplaySize()))

    // Ticking is enabled only for a Success2 status, and any earlier error info is cleared.
    emit(
        currentState.copy(
            loginAuth = loginAuth,
            issuerStatus = issuerStatus,
            qrcodeInfo = qrcodeInfo,
            barcodeInfo = barcodeInfo,
            barcodeRemainingTime = processor.navigator.toCorrectedTime(processor.navigator.now()),
            handlesOnTick = issuerStatus is Resource.Success2,
            errorUiInfo = null
        )
    )
}
