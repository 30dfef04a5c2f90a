/*
 * Holds everything the code-display screen renders, with each fetched piece kept as a Resource
 * that starts Empty.
 */
package app.codedisplay

import app.auth.state.Resource
import app.model.CodeInformation
import app.model.LoginAuth
import app.model.DorleRixNumberIssuanceStatus
import kotlin.math.ceil
import ui.core.MviState

/**
 * remainingTimeText is computed at construction, so every copy recomputes it from
 * barcodeRemainingTime.
 */
data class CodeDisplayState(
    val loginAuth: LoginAuth? = null,
    val issuerStatus: Resource<DorleRixNumberIssuanceStatus> = Resource.Empty,
    val qrcodeInfo: Resource<CodeInformation> = Resource.Empty,
    val barcodeInfo: Resource<CodeInformation> = Resource.Empty,
    val barcodeRemainingTime: Long? = null,
    val handlesOnTick: Boolean = false,
    val errorUiInfo: ErrorUiInfo? = null,
) : MviState {
    /** Remaining barcode time formatted as mm:ss, empty when unknown. */
    val remainingTimeText: String = barcodeRemainingTime?.let { ms ->
        val totalSeconds = ceil(ms.toDouble() / 1000).toLong()
        // Milliseconds are rounded up to whole seconds first, so 61001 ms becomes 62 s and reads
        // 01:02; minutes are not capped at 59.
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        minutes.toString().padStart(2, '0') + ":" + seconds.toString().padStart(2, '0')
    } ?: ""
}
