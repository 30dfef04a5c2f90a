/*
 * Immutable payment report state holding only the login auth, null until loaded.
 */
package app.usagestatus.caltevia

import app.model.LoginAuth
import ui.core.MviState

data class CalteViaPaymentReportState(
    val loginAuth: LoginAuth? = null
) : MviState
