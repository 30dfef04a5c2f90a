/*
 * Shows the outcome of adding a card to the Google Pay wallet and offers the next step for the
 * added token. The composable keeps a TapAndPay client connected while it is composed and sends
 * one login event on entry. It then reacts to the store's effects: it queries the token's status
 * and feeds the result back through the handlers, opens the wallet or its store listing, closes
 * the screen, or shows an error dialog. Everything it draws comes from the store's state, so the
 * status handlers decide which button appears.
 */
package pay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.googlepay.GooglePaySettingsContent
import app.googlepay.result.GooglePayResultAction
import app.googlepay.result.GooglePayResultEvent
import app.googlepay.result.LocalFendeNiaViewModelFactory
import app.model.CardActivationStatus
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.PrimaryButton
import app.ui.closeButton
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import app.ui.pay.LoginAction
import app.ui.pay.MainCardSettingButtonContent
import app.ui.pay.PayCardSelectionHandler
import app.ui.pay.TokenStateHandler
import app.ui.pointuse.TopAppBar
import app.ui2.NetworkErrorDialogSettings
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tapandpay.TapAndPay
import jp.co.jaldevik.my.R

/** The token service provider of the card's brand, as the older Google Pay screen gives it. */
private const val TOKEN_SERVICE_PROVIDER = 13

/** Request code of the main card setting, which the Activity's onActivityResult reads. */
private const val REQUEST_MAIN_CARD_SETTING = 30

/**
 * Package whose launch intent both opens the wallet and tells whether it is installed; a null
 * intent means it is not.
 */
private const val WALLET_PACKAGE = "com.google.android.apps.walletnfcrel"

/**
 * Result of adding the card to Google Pay: whether it was added and, for an added card, its token's
 * state in the wallet (make it the main card, or open the wallet once it is).
 */
@Composable
fun TokenSettingsRoute(isPushProvisioningSuccess: Boolean, tokenId: String) {
    // Null when no Activity hosts the composition; every use below is null-safe and then does
    // nothing.
    val activity = getActivity()
    val store = LocalFendeNiaViewModelFactory.current()
    val state by store.state.collectAsState()
    val dispatch: (GooglePayResultEvent) -> Unit = store::sendEvent
    // Rebuilt only when the activity changes, and null without an activity.
    val client = remember(activity) { activity?.let { GoogleApiClient.Builder(it).addApi(TapAndPay.TAP_AND_PAY_API).build() } }
    // Connects when the client enters composition and disconnects when the screen leaves or a new
    // client replaces it.
    DisposableEffect(client) {
        client?.connect()
        onDispose { client?.disconnect() }
    }

    // Keyed on Unit, so the login step runs once each time the route enters composition; it
    // receives the launch arguments and the dispatch function.
    LaunchedEffect(Unit) { LoginAction(dispatch, isPushProvisioningSuccess, tokenId)() }
    store.effects().collectInLaunchedEffect { action ->
        when (action) {
            is GooglePayResultAction.GetTokenStatusAction -> TapAndPay.TapAndPay.getTokenStatus(client, TOKEN_SERVICE_PROVIDER, action.tokenId).setResultCallback { result ->
                val status = result.tokenStatus
                // Only a successful call with a token status reaches the state handler; any other
                // result becomes an unknown service error carrying the status message.
                if (result.status.isSuccess && status != null) TokenStateHandler(dispatch, action)(status)
                else PayCardSelectionHandler(dispatch)(ServiceError.Unknown(IllegalStateException(result.status.statusMessage)))
            }
            // Without a launch intent, that is with no wallet installed, this does nothing.
            GooglePayResultAction.InitAction -> activity?.packageManager?.getLaunchIntentForPackage(WALLET_PACKAGE)?.let { activity.startActivity(it) }
            // Passes the wallet's store listing URL to openUrlInWebView.
            GooglePayResultAction.ClickAction -> activity?.openUrlInWebView("market://details?id=$WALLET_PACKAGE&hl=ja")
            GooglePayResultAction.BackAction -> activity?.finish()
            is GooglePayResultAction.ShowErrorDialogAction -> activity?.showErrorDialog(
                action.appError,
                action.sourceEvent,
                afterAction = { if (action.isReload) dispatch(action.sourceEvent) },
                settings = NetworkErrorDialogSettings.defaultSettings,
            )
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.screenBackground).testTag("google_pay_result_screen")) {
        TopAppBar(stringResource(R.string.googlePayStartSettingTitle), isNavigable = false) {
            closeButton { activity?.finish() }
        }
        // Chosen from the store's state, not from the isPushProvisioningSuccess argument.
        val message = if (state.isPushProvisioningSuccess) R.string.googlePayResultSuccessMessage else R.string.googlePayResultFailureMessage
        Text(
            text = stringResource(message),
            modifier = Modifier.padding(start = 24.dp, top = 32.dp, end = 24.dp),
            style = IconSize.SIZE_16.textStyle(color = AppColors.textPrimary),
        )
        // Buttons need both a successful provisioning and a loaded token id; any other wallet
        // status shows only the message.
        if (state.isPushProvisioningSuccess && state.tokenId is Resource.Success) {
            when (state.walletStatus) {
                // Added but not the default card: Google Pay is asked to make it the main card.
                CardActivationStatus.ACTIVE -> PrimaryButton(
                    onClick = { activity?.let { TapAndPay.TapAndPay.requestSelectToken(client, it, tokenId, TOKEN_SERVICE_PROVIDER, REQUEST_MAIN_CARD_SETTING) } },
                    modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 32.dp, end = 24.dp),
                    content = MainCardSettingButtonContent,
                )
                // For the main card, the tap reports whether the wallet is installed and leaves
                // the reaction to the store's effects.
                CardActivationStatus.ACTIVE_MAIN -> GooglePaySettingsContent {
                    val installed = activity?.packageManager?.getLaunchIntentForPackage(WALLET_PACKAGE) != null
                    dispatch(GooglePayResultEvent.OpenAppButtonTappedEvent(installed))
                }
                else -> Unit
            }
        }
    }
}
