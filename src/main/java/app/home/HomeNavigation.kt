package app.home

import android.content.Context
import android.content.Intent
import app.auth.state.ServiceError
import app.auth.state.WebDestination
import app.intent.IntentFactory
import app.model.AnalyticsEvent
import app.model.AppServiceData
import app.model.DebitDetailMenu
import app.model.DebitOverdraftDetail
import app.model.DeviceInfoSource
import app.navigation.startActivitySlideInBottom
import app.ui2.BaseActivity
import app.ui2.NetworkErrorDialogSettings
import ui.core.AuthStoreEvent

/**
 * Sends a tap on a home screen to analytics.
 */
fun BaseActivity.trackEvent(event: AnalyticsEvent?) = sendAction(event)

/**
 * Reports the page a home screen shows.
 */
fun BaseActivity.trackAnalyticsState(screenId: DeviceInfoSource?) = trackAnalyticsState(screenId, null)

/**
 * The web page of [destination] in the in-app web view.
 */
fun IntentFactory.resolveUrl(destination: WebDestination): Intent = webIntent(destination)

/**
 * The safety settings ("マイ安心設定") menu.
 */
fun IntentFactory.garleRoIntent(): Intent = securityIntent()

/**
 * The my page menu.
 */
fun IntentFactory.myPageIntent(): Intent = menuIntent()

/**
 * Opens the lost-or-stolen card guide (where to report a lost or stolen card).
 */
fun showFendeNiaGuide(context: Context, activity: BaseActivity) =
    activity.startActivitySlideInBottom(activity.navigation.troubleActivityIntent())

/**
 * Whether the notice list has a notice the user has not read yet.
 */
val AppServiceData.showNewNotification: Boolean
    get() = hasNewNotification

/**
 * Reports the page a home screen shows.
 */
fun BaseActivity.trackScreen(screen: DeviceInfoSource?) = trackAnalyticsState(screen, null)

/**
 * Shows the error dialog for [appError], raised while handling [event].
 */
fun BaseActivity.showError(appError: ServiceError, event: AuthStoreEvent?, dialogOptions: NetworkErrorDialogSettings) =
    showErrorDialog(appError, event, settings = dialogOptions)

/**
 * The card switch screen.
 */
fun IntentFactory.cardSwitch(): Intent = cardSwitchIntent()

/**
 * The monthly payment report.
 */
fun IntentFactory.paymentReport(): Intent = paymentIntent()

/**
 * [paymentReport] as a property.
 */
val IntentFactory.paymentReport: Intent
    get() = paymentIntent()

/**
 * The web page of [destination].
 */
fun IntentFactory.webBrowser(destination: WebDestination): Intent = webIntent(destination)

/**
 * The safety settings menu.
 */
fun IntentFactory.garleRo(): Intent = securityIntent()

/**
 * The code payment's transaction history.
 */
fun IntentFactory.payCalraRa(): Intent = payCalraRaIntent()

/**
 * The my page menu.
 */
fun IntentFactory.myPage(): Intent = menuIntent()

/**
 * The screen intents, as the MidaVo home reads them.
 */
val BaseActivity.intentFactory: IntentFactory
    get() = navigation

/**
 * Shows the error dialog for [appError] with [dialogSettings].
 */
fun BaseActivity.showErrorDialog(appError: ServiceError, event: AuthStoreEvent?, dialogSettings: NetworkErrorDialogSettings) =
    showErrorDialog(appError, event, settings = dialogSettings)

/**
 * The lost-or-stolen card guide.
 */
fun IntentFactory.lostAndStolenIntent(): Intent = troubleActivityIntent()

/**
 * The past debit payments ([isPayment]) or overdraft payments, with both lists.
 */
fun IntentFactory.paymentPastIntent(
    isPayment: Boolean,
    paymentList: ArrayList<DebitDetailMenu>,
    overdraftList: ArrayList<DebitOverdraftDetail>,
): Intent = debitDetailIntent(!isPayment, paymentList, overdraftList)

/**
 * The home screens' way into the lost-or-stolen card guide.
 */
object ScreenActions {
    fun open(context: Context, activity: BaseActivity) = showFendeNiaGuide(context, activity)
}
