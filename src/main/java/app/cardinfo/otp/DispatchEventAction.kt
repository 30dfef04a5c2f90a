/*
 * Retry action that sends OtpInitialState.Idle through the given callback when invoked.
 */
package app.cardinfo.otp

import app.cardinfo.otpdestination.OtpInitialState

/**
 * ダイアログから Idle イベントを dispatch する処理
 */
class DispatchEventAction(
    private val callback: ((OtpInitialState) -> Unit)
) : () -> Unit {
    override fun invoke() {
        callback(OtpInitialState.Idle)
    }
}
