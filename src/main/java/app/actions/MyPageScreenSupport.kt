package app.actions

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.auth.state.WebDestination
import app.intent.IntentFactory
import app.model.AppConfig
import app.model.UserInfo2
import app.model.VariousChangeJudgeData
import app.mypage2.MyPageAction
import app.mypage2.MyPageEffect
import app.mypage2.MyPageItems
import app.mypage2.MyPageItems.ButtonAction
import app.mypage2.MyPageItems.MyPageCell
import app.mypage2.MyPageItems.MyPageShortCut
import app.mypage2.MyPageProcessorContract
import app.mypage2.MyPageState
import app.ui2.ErrorHandlingOptions
import app.ui2.NetworkErrorActivity
import app.ui2.NetworkErrorDialogSettings
import jp.co.jaldevik.my.ui.mypage.mypage.logic.MyPageMenuItem

// The my page screen's names for the store, its state and items, and the activity calls it makes.

internal val MyPageState.userResource: Resource<UserInfo2?> get() = userInfo
internal val MyPageState.cardResource: Resource<VariousChangeJudgeData?> get() = variousChangeJudgeData
internal val MyPageState.items: MyPageItems get() = myPageItems

/** A load of the user or card data failed. */
internal fun MyPageState.isError(): Boolean = isLoaded

/** No load failed and some data is still being fetched. */
internal fun MyPageState.isLoading(): Boolean = isIdle

/** The settings section: the app setting rows and the survey / about-this-app rows. */
internal fun MyPageItems.hasAppSettingCells(): Boolean = appSettingCells.isNotEmpty() || surveyAndAboutAppCells.isNotEmpty()

/** The service section: the customer's rows and shortcuts. */
internal val MyPageItems.serviceCells: List<MyPageCell> get() = userCells
internal val MyPageItems.serviceMenus: List<MyPageShortCut> get() = userShortCuts
internal fun MyPageItems.hasServiceCells(): Boolean = hasUserItems

/** The support section: the card rows and shortcuts. */
internal val MyPageItems.supportCells: List<MyPageCell> get() = cardCells
internal val MyPageItems.supportMenus: List<MyPageShortCut> get() = cardShortCuts
internal fun MyPageItems.hasSupportCells(): Boolean = hasCardItems

/** The link section: the MyJCB rows and the registration link. */
internal val MyPageItems.linkCells: List<MyPageCell> get() = myJCBCells
internal val MyPageItems.linkMenus: MyPageCell? get() = myJCBLink

/** The footer: the card withdrawal rows. */
internal val MyPageItems.footerCells: List<MyPageCell> get() = cardWithdrawalCells

internal val MyPageCell.buttonAction: ButtonAction get() = button2
internal val ButtonAction.ShowWebView.destination: WebDestination get() = webUrl
internal val ButtonAction.OpenBrowserWithOnetimeToken.page: WebDestination get() = webUrl
internal val ButtonAction.OpenBrowser.url: WebDestination get() = webUrl
internal fun WebDestination.toUrl(config: AppConfig): String = resolveUrl(config)

internal val MyPageEffect.ShowErrorDialog.error: ServiceError get() = appError
internal val MyPageEffect.ShowErrorDialog.retryAction: MyPageAction get() = sourceEvent
internal val MyPageEffect.OpenBrowserWithOnetimeToken.target: String get() = webUrl
internal val MyPageEffect.OpenBrowserWithOnetimeToken.parameter: String? get() = onetimeToken

/** The passcode menu is the password shortcut. */
internal val MyPageMenuItem.Companion.PASS_CODE: MyPageMenuItem get() = MyPageMenuItem.PASSWORD

internal fun MyPageProcessorContract.dispatch(event: MyPageAction) = sendEvent(event)
internal val MyPageProcessorContract.effect get() = effects()

internal val NetworkErrorActivity.intentFactory: IntentFactory get() = navigation
internal fun IntentFactory.createIntent(destination: WebDestination): Intent = webIntent(destination)
internal fun IntentFactory.createSystemSettingIntent(): Intent = settingsIntent()

internal fun NetworkErrorActivity.showDialog(dialog: AlertDialog?) = showDialog(null, dialog)

internal fun NetworkErrorActivity.showAlertDialog(message: String, positiveButtonText: String) =
    showAlertDialog(null, message = message, positiveButton = positiveButtonText)

/**
 * Shows [error]; confirming the dialog sends [retryAction] again through [options].
 */
internal fun NetworkErrorActivity.handleError(
    error: ServiceError,
    retryAction: MyPageAction,
    options: ErrorHandlingOptions<MyPageAction>,
) = showErrorDialog(
    error,
    retryAction,
    afterAction = { options.onRetry(retryAction) },
    settings = NetworkErrorDialogSettings.defaultSettings,
)

/** Opens [url] (nothing when it could not be built). */
internal fun NetworkErrorActivity.openWebView(url: String?, external: Boolean) {
    url?.let { openLink(it, external = external) }
}

internal fun NetworkErrorActivity.openExternalBrowser(url: WebDestination) =
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url.resolveUrl(appConfig))))
