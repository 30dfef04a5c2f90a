/*
 * Turns a service error into a screen event. Code "15002" opens the wallet page in a web view and
 * reports a normal card status for the token held in the config. Every other code cancels.
 */
package app.googlepay2

import app.auth.state.ServiceError
import app.model.ServiceCode
import app.model.CardActivationStatus
import app.ui2.NetworkErrorActivity
import app.ui2.openUrlInWebView
import app.util.CommonUtils
import app.googlepay.startsetting.Action
import app.googlepay.startsetting.Event

internal class AppErrorHandler(private val dialogState: NetworkErrorActivity, private val onEvent: (Event) -> Unit, private val config: Action) :
    (ServiceError) -> Unit {
    override fun invoke(it: ServiceError) {
        val error = CommonUtils.getErrorType(it)
        // The error code is the message with colons and spaces removed
        val appCode = ((error as? ServiceError.Unknown)?.error?.message
            ?.replace(":", "")?.replace(" ", ""))
        // An error that is not Unknown, or a null message, gives a null code, so it falls to the
        // else branch. For example, a message "15002: " becomes "15002".
        when (appCode) {
            "15002" -> {
                dialogState.openUrlInWebView(ServiceCode.Wallet.identifier)
                onEvent(Event.OnReceiveWalletStatus(CardActivationStatus.NORMAL,
                    (config as Action.Token).tokenId))
            }

            else -> {
                onEvent(Event.OnCancel)
            }
        }
    }
}
