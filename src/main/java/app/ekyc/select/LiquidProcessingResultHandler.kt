package app.ekyc.select

import app.ekyc.select2.EkycEvent
import app.chip.EnumOrdinalMapper as p0_2
import face.StatusCode as b_2

/**
 * Maps a processing result to one screen event: first status closes, anything else is an error.
 */
internal class LiquidProcessingResultHandler(
    private val onResult: (EkycEvent) -> Unit
) : (b_2) -> Unit {
    override fun invoke(liquidProcessingResult: b_2) {

        val code = liquidProcessingResult.code
        // 0 means no status; otherwise the status position, starting at 1
        val lou = if(code == 0) -1 else p0_2.ordinalOf(code) + 1
        // Only status position 1 closes; code 0 gives -1 and reports an error.
        if (lou == 1) {
            onResult(EkycEvent.CloseTapped)
        } else {
            onResult(EkycEvent.OnReceiveEkycError(true))
        }
    }
}
