/*
 * On start the route sends OnStart to the store. The store's actions come back through its
 * effects, and handleAction runs them against a Tap and Pay client bound to the Activity. Wallet
 * and token lookups answer asynchronously through result callbacks that turn Google Pay status
 * codes into events, and those events update the store's state. The state's walletStatus then
 * picks what the screen draws. Results of token selection and push tokenizing return to the
 * Activity under the two request codes, not to this route.
 */
package startsetting

import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import app.googlepay.GooglePaySettingsContent
import app.googlepay.LostTokenScreen
import app.googlepay.lostTokenScreen
import app.auth.state.WebDestination
import app.googlepay.SettingsButton
import app.googlepay.startsetting.Action
import app.googlepay.startsetting.Event
import app.googlepay.startsetting.ViewModelFactoryHolder
import app.googlepay2.ErrorHandler
import app.googlepay2.GooglePayButtons
import app.googlepay2.StringCallbackLambda
import app.googlepay2.TokenStateHandler
import app.model.CardActivationStatus
import app.model.GooglePayRegistrationInfo
import app.theme2.AppColors
import app.ui.PrimaryButton
import app.ui.closeButton
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import app.ui.pointuse.TopAppBar
import app.ui2.NetworkErrorActivity
import app.ui2.NetworkErrorDialogSettings
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayStatusCodes
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.googlepay.gpayresult.GooglePayResultActivity
import loadingview.LoadingScreen

/** The token service provider of the card's brand, as the older Google Pay screen gives it. */
private const val TOKEN_SERVICE_PROVIDER = 13

/** Request codes the Activity's onActivityResult reads: main card setting and push tokenizing. */
private const val REQUEST_MAIN_CARD_SETTING = 30
private const val REQUEST_PUSH_TOKENIZE = 31

/**
 * Package name of the Google Pay wallet app, used to detect it, launch it and build its store
 * link.
 */
private const val WALLET_PACKAGE = "com.google.android.apps.walletnfcrel"

/**
 * Google Pay start setting: on start it reads the active wallet and the card's token, then offers
 * what fits the card's wallet status (add the card, make it the main card, open the wallet, the
 * lost-token notice). The processor's actions go to Google Pay and come back as events.
 */
@Composable
fun GooglePayStartSettingRoute() {
    val activity = getActivity()
    val store = ViewModelFactoryHolder.localViewModelFactory.current()
    val state by store.state.collectAsState()
    val dispatch: (Event) -> Unit = store::sendEvent
    // The client is rebuilt only when the Activity changes; with no Activity it stays null and
    // every action is dropped.
    val client = remember(activity) { activity?.let { GoogleApiClient.Builder(it).addApi(TapAndPay.TAP_AND_PAY_API).build() } }
    // When client changes, onDispose disconnects the old one before the new one connects, so the
    // client is connected only while the route is in composition.
    DisposableEffect(client) {
        client?.connect()
        onDispose { client?.disconnect() }
    }
    // This scans the installed packages on each call rather than once, so a wallet installed while
    // the screen is open is seen on the next tap; with no Activity it yields false.
    val isWalletInstalled = { activity?.packageManager?.getInstalledApplications(PackageManager.GET_META_DATA)?.any { it.packageName == WALLET_PACKAGE } == true }

    // Keyed on Unit, so OnStart goes out once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { dispatch(Event.OnStart) }
    // An action that arrives while the Activity or client is null is dropped, not queued.
    store.effects().collectInLaunchedEffect { action ->
        if (activity != null && client != null) handleAction(activity, client, action, dispatch)
    }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.screenBackground).testTag("google_pay_start_setting_screen")) {
        TopAppBar(stringResource(R.string.googlePayStartSettingTitle), isNavigable = false) {
            closeButton { activity?.finish() }
        }
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            // While loading, or once the token lookup has failed, this column stays empty.
            if (!state.isLoading && state.tokenId !is Resource.Failure) {
                val button = Modifier.fillMaxWidth().padding(start = 24.dp, top = 32.dp, end = 24.dp)
                when (state.walletStatus) {
                    // Not in Google Pay yet: agreeing to hand over the card adds it.
                    CardActivationStatus.NORMAL -> PrimaryButton(onClick = { dispatch(Event.OnRetry) }, modifier = button.testTag("google_pay_add_button"), content = GooglePayButtons.gPayButtonPlain)
                    // Tapping asks Google Pay to select the card's token; it does nothing unless
                    // the token lookup succeeded and an Activity exists.
                    CardActivationStatus.ACTIVE -> PrimaryButton(
                        onClick = {
                            val tokenId = (state.tokenId as? Resource.Success)?.data?.tokenID
                            if (activity != null && tokenId != null) {
                                TapAndPay.TapAndPay.requestSelectToken(client, activity, tokenId, TOKEN_SERVICE_PROVIDER, REQUEST_MAIN_CARD_SETTING)
                            }
                        },
                        modifier = button,
                        content = SettingsButton,
                    )
                    // The tap passes whether the wallet package is installed at that moment, read
                    // through isWalletInstalled.
                    CardActivationStatus.ACTIVE_MAIN -> GooglePaySettingsContent { dispatch(Event.OpenGooglePayAppButtonTapped(isWalletInstalled())) }
                    // Identity verification is done in the wallet.
                    CardActivationStatus.IDENTITY_VERIFICATION_REQUIRED -> lostTokenScreen(
                        onIDVerificationButtonClick = { dispatch(Event.OpenAppButtonTapped(isWalletInstalled())) },
                        onFAQButtonClick = { activity?.openWebUrl(WebDestination.GooglePayFaq) },
                    )
                    // This sends the same retry event as the NORMAL button.
                    CardActivationStatus.INACTIVE -> LostTokenScreen { dispatch(Event.OnRetry) }
                }
            }
        }
    }
    LoadingScreen(isLoading = state.isLoading)
}

/** Carries out one action of the processor. */
private fun handleAction(activity: NetworkErrorActivity, client: GoogleApiClient, action: Action, dispatch: (Event) -> Unit) {
    when (action) {
        is Action.GetActiveWalletId -> TapAndPay.TapAndPay.getActiveWalletId(client).setResultCallback { result ->
            when {
                // On success the wallet id goes to a StringCallbackLambda built on dispatch; any
                // failure other than "no active wallet" dispatches OnCancel.
                result.status.isSuccess -> StringCallbackLambda(dispatch)(result.activeWalletId)
                // No wallet yet: the card can still be added, which creates the wallet.
                result.status.statusCode == TapAndPayStatusCodes.TAP_AND_PAY_NO_ACTIVE_WALLET ->
                    dispatch(Event.OnReceiveWalletStatus(CardActivationStatus.NORMAL, action.tokenID))
                else -> dispatch(Event.OnCancel)
            }
        }
        is Action.GetTokenStatus -> TapAndPay.TapAndPay.getTokenStatus(client, TOKEN_SERVICE_PROVIDER, action.tokenId).setResultCallback { result ->
            val status = result.tokenStatus
            // A success result that carries no token status is not treated as success. It falls to
            // the later cases and, unless its code is TOKEN_NOT_FOUND, ends in the error path.
            when {
                result.status.isSuccess && status != null -> TokenStateHandler(activity, dispatch, action)(status)
                // The wallet does not hold the token (any more): the card is added again.
                result.status.statusCode == TapAndPayStatusCodes.TAP_AND_PAY_TOKEN_NOT_FOUND ->
                    dispatch(Event.OnReceiveWalletStatus(CardActivationStatus.NORMAL, Resource.Empty))
                else -> ErrorHandler(activity, dispatch)(app.auth.state.ServiceError.Unknown(IllegalStateException(result.status.statusMessage)))
            }
        }
        is Action.PushTokenize -> TapAndPay.TapAndPay.pushTokenize(client, activity, pushTokenizeRequest(action.gPayRegistrationInfo), REQUEST_PUSH_TOKENIZE)
        // With no wallet installed the launch intent is null and the action does nothing.
        Action.Initialize -> activity.packageManager.getLaunchIntentForPackage(WALLET_PACKAGE)?.let { activity.startActivity(it) }
        // Builds the store-listing URI of the wallet package, with the hl=ja language parameter,
        // and hands it to openUrlInWebView.
        Action.Retry -> activity.openUrlInWebView("market://details?id=$WALLET_PACKAGE&hl=ja")
        Action.Cancel -> activity.finish()
        is Action.OpenGPayResultScreen -> {
            activity.startActivity(
                Intent(activity, GooglePayResultActivity::class.java)
                    .putExtra("PushProvisioningSuccess", action.isProvisionSuccess)
                    .putExtra("TokenID", action.tokenID)
            )
            // Finishing after the start removes this screen from the back stack, so going back
            // from the result screen does not return here.
            activity.finish()
        }
        is Action.ShowErrorDialog -> activity.showErrorDialog(
            action.appError,
            action.sourceEvent,
            afterAction = { if (action.isReload) dispatch(action.sourceEvent) else activity.finish() },
            settings = NetworkErrorDialogSettings.defaultSettings,
        )
    }
}

/** The card Google Pay adds: the issuer's opaque payment card, with the card's last digits. */
private fun pushTokenizeRequest(info: GooglePayRegistrationInfo): PushTokenizeRequest =
    PushTokenizeRequest.Builder()
        .setOpaquePaymentCard(
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(app.model.OpaquePaymentCard::class.java).toJson(info.opaquePaymentCard).toByteArray()
        )
        .setTokenServiceProvider(TOKEN_SERVICE_PROVIDER)
        .setLastDigits(info.cardNoLast4digits)
        .build()
