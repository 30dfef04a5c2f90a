/*
 * Adapts the SQRC reader's callbacks to the scan screen's two lambdas, passing the read text
 * through unchanged.
 */
package app.veldatra.scan.logic

import app.auth.state.EmptyServiceState
import app.auth.state.ServiceError
import sqrc.scan.logic.CodeNoticeListener

/**
 * The scan screen's listener of the SQRC reader: a read code goes to [onRead]; a reader notice
 * (no camera, camera checks failed) goes to [onError] as the camera error.
 */
class ScanResultListener(
    private val onRead: (String) -> Unit,
    private val onError: (ServiceError) -> Unit,
) : CodeNoticeListener {
    override fun onCodeRead(data: String) = onRead(data)

    /**
     * The notice code is ignored: every notice reports the same error, EmptyServiceState.NoCard.
     */
    override fun onCodeNotice(code: Int) = onError(EmptyServiceState.NoCard)
}
