/*
 * Two singleton actions for the payment report: load the login auth, and record a button tap.
 */
package app.usagestatus.caltevia

import ui.core.AuthStoreEvent

sealed class CalteViaPaymentReportAction : AuthStoreEvent {
    object GetLoginAuthAction : CalteViaPaymentReportAction()
    object BonusPaymentChangeButtonTapAction : CalteViaPaymentReportAction()
}
