/*
 * Maps a StatusCode to one EkycEvent and passes it to onResult, either CloseTapped or
 * OnReceiveEkycError(true).
 */
package app.ekyc.select

import app.ekyc.select2.EkycEvent
import app.chip.EnumOrdinalMapper
import face.StatusCode

internal class LiquidProcessingResultHandler(
    private val onResult: (EkycEvent) -> Unit
) : (StatusCode) -> Unit {
    override fun invoke(liquidProcessingResult: StatusCode) {

        val code = liquidProcessingResult.code
        // 0 means no status; otherwise the status position, starting at 1
        val lou = if(code == 0) -1 else EnumOrdinalMapper.ordinalOf(code) + 1
        // Only a nonzero code whose mapped ordinal is 0 gives 1 and closes; code 0 gives -1 and
        // reports an error.
        if (lou == 1) {
            onResult(EkycEvent.CloseTapped)
        } else {
            onResult(EkycEvent.OnReceiveEkycError(true))
        }
    }
}
