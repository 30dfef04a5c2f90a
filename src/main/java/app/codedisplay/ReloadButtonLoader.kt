/*
 * Fetches the location data, calibrates the navigator's timer from its barcode lifetime, then
 * fetches QR and barcode info and emits them in one state copy. Calibration must come before the
 * remaining-time read, which is measured against it.
 */
package app.codedisplay

import app.auth.state.Resource
import app.ui.extensions.DateFormatUtils

/**
 * Handles the ReloadButtonTapped event by loading the issuance status,
 * calibrating the barcode timer and emitting the new code images.
 * Corresponds to: handleReloadButtonTapped in CodeDisplayStateProcessor.kt
 */
internal suspend fun reloadButtonLoader(
    processor: CodeDisplayStateProcessor,
    state: CodeDisplayState,
    collector: kotlinx.coroutines.flow.FlowCollector<CodeDisplayState>
) {
    val result = processor.paymentRepository.listLocations()
    val data = result.getOrNull()
    // Missing data falls back to "0", so calibration gets 0 ms.
    val timeInSec = data?.barcodeAvailableTimeInSec ?: "0"
    // Seconds become milliseconds, e.g. "90" gives 90000.
    val timeInMsec = DateFormatUtils.parseLongOrZero(timeInSec) * 1000
    val navigator = processor.navigator
    navigator.calibrate(
        navigator.now(),
        timeInMsec
    )
    // Uses the named fetch when the data carries a code, otherwise the code-only fetch.
    val qrInfo = data?.qrCode?.let { processor.dispatcher.fetchByNameAndCode(it, codeHeightPx()) }
        ?: processor.dispatcher.fetchByCode(codeHeightPx())
    val barInfo = data?.barcode?.let { processor.dispatcher.fetchByNameAndRange(it, codeDisplaySize()) }
        ?: processor.dispatcher.fetchByRange(codeDisplaySize())
    val remaining = navigator.now().let { processor.navigator.toCorrectedTime(it) }
    // Ticks resume only when the load returned Success2.
    collector.emit(
        state.copy(
            issuerStatus = result,
            qrcodeInfo = qrInfo,
            barcodeInfo = barInfo,
            barcodeRemainingTime = remaining,
            handlesOnTick = result is Resource.Success2
        )
    )
}
