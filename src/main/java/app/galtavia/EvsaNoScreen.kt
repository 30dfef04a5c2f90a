/*
 * Hosts a zero-sized WebView that loads the device-auth-create page and turns its callbacks into
 * view model events. Page, error, request-intercept and JavaScript-bridge callbacks each become an
 * Event. An HTTP auth challenge becomes BasicAuthNeeded, carrying callables that either proceed
 * with entered credentials or cancel. View model effects then drive the WebView and activity:
 * leave for another screen, reload, or show an error dialog that reports closure to the
 * introduction store. A 70-second timeout in navExec sends Event.Back unless a dismiss or error
 * effect cancels that scope first.
 */
package app.galtavia

import android.annotation.SuppressLint
import android.webkit.HttpAuthHandler
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.auth.state.WebDestination
import evsano.Action
import evsano.Event
import evsano.GaltaViaViewModelLocals.localViewModelFactory
import app.navigation.ScreenTransition
import app.navigation.launchForResultNoAnim
import app.ui.HttpAuthDialog
import app.ui.LocalAppConfig
import app.ui.getActivity
import app.ui.extensions.collectInLaunchedEffect
import app.cardinfo.otp.ResultNavigator
import galtavia.webview.GaltaViaWebViewClient
import app.zensavan.EvsaNoBridge
import app.googlepay2.GooglePayHelper
import app.ui2.NetworkErrorDialogSettings
import introduction.getIntroductionStore
import logging.AppLog
import loadingview.LoadingScreen

@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
@Composable
fun EvsaNoScreen() {
    val viewModel = localViewModelFactory.current()

    val state by viewModel.state.collectAsState()
    val onAction = viewModel::sendEvent

    val effects = viewModel.effects()

    // The introduction store is only used to report that the error dialog was closed or cancelled.
    val introStore = getIntroductionStore()
    val introductionState = introStore.state.collectAsState()
    val introAction = introStore::sendEvent
    val activity = getActivity()
    val appConfig = LocalAppConfig.current

    // Scope tied to this composable's lifetime; it holds the timeout so the DismissDialog and
    // ShowDialog effects can cancel it.
    val navExec = rememberCoroutineScope()

    // Handles the result of the activity started on DismissDialog. Only result codes equal to one
    // of the two transitions' requestCode act, and any other code is ignored.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_PUSH_BACK.requestCode) {
            activity?.let {
                ResultNavigator.finishWithResult(
                    ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_PUSH_BACK,
                    it
                )
            }
        } else if (activityResult.resultCode == ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL.requestCode) {
            activity?.let {
                GooglePayHelper.apply(
                    ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL,
                    it
                )
            }
        }
    }

    // Each auth challenge gets fresh callables bound to its own handler and WebView, so the
    // dialog's sign-in or cancel answers exactly that request.
    val authActionCallback = remember(onAction) {
        { handler: HttpAuthHandler, host: String, realm: String, webView: WebView ->
            onAction.invoke(
                Event.BasicAuth.BasicAuthNeeded(
                    host,
                    realm,
                    CredentialsCallback(onAction, webView, handler),
                    AuthRequestAction(
                        onAction,
                        handler
                    )
                )
            )
        }
    }
    // Without an application context, no WebView is built, so no effects, timeout or page load
    // run.
    if (activity?.applicationContext == null) {
        AppLog.logger.tag("com.example.app.galtaVia.WebView")
        AppLog.logger.log("UnExpected Error : activity is null")
    } else {
        val context = activity.applicationContext
        // Remembered across recompositions and handed to AndroidView below, so the same instance
        // receives every effect.
        remember(context) { WebView(context).apply {
            settings.apply {
                javaScriptEnabled = true
                userAgentString = "$userAgentString/WebView"
                domStorageEnabled = true
                databaseEnabled = true
                // Every load bypasses the cache, and HTTP content is never loaded into an HTTPS
                // page.
                cacheMode = WebSettings.LOAD_NO_CACHE
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }

            this.webViewClient = GaltaViaWebViewClient(
                onPageStartedCallback = {
                    onAction.invoke(Event.PageStarted(it))
                },
                onPageFinishedCallback = {
                    onAction.invoke(Event.PageFinished(it))
                },
                onHttpAuthRequestCallback = { handler, hostNames, realm ->
                    authActionCallback(handler, hostNames, realm, this)
                },
                onHttpAuthProceededCallback = {
                    onAction.invoke(Event.BasicAuth.BasicAuthDismissed)
                },
                onReceivedErrorCallback = {
                    onAction.invoke(Event.ReceivedError(it))
                },
                onInterceptRequestCallback = {
                    onAction.invoke(Event.Start)
                }
            )
            // Page JavaScript reaches the bridge as galtaViaCheckInterface; whatever it reports is
            // forwarded as Event.AuthenticationResult.
            this.addJavascriptInterface(
                EvsaNoBridge {
                    onAction(Event.AuthenticationResult(it))
                },
                "galtaViaCheckInterface"
            )
        } }.apply {
            // Effects outside these three cases do nothing here.
            effects.collectInLaunchedEffect { effect ->
                when (effect) {
                    Action.DismissDialog -> {
                        // Cancelling navExec first keeps the pending timeout from sending
                        // Event.Back after the next screen has started.
                        navExec.cancel()
                        activity.launchForResultNoAnim(
                            activity.navigation.createIntent(),
                            launcher
                        )
                    }

                    Action.ShowLoading -> {
                        // The page HTML is read only as a trigger: the result is discarded, and
                        // Reload is sent once the script has run.
                        evaluateJavascript("document.documentElement.innerHTML") { _ ->
                            onAction.invoke(Event.Reload)
                        }
                    }

                    is Action.ShowDialog -> {
                        // Both closing and cancelling the dialog send DialogClosed to the
                        // introduction store, while the load-screen and tap actions do nothing.
                        stopLoading()
                        navExec.cancel()
                        onAction.invoke(Event.Reload)
                        activity.showErrorDialog(
                            effect.appError,
                            afterAction = OnCloseAction(
                                introAction
                            ),
                            settings = NetworkErrorDialogSettings(
                                actionOnLoadScreen = NoOpAction,
                                actionOnTapEvent = EmptyAction,
                                actionCancel = OnDismissAction(
                                    introAction
                                ),
                                isOnLoadScreen = false
                            )
                        )
                    }
                }
            }
            // The timeout runs in navExec, so cancelling that scope also stops it.
            LaunchedEffect(Unit) {
                // Launched into navExec rather than the LaunchedEffect's own scope, so the dismiss
                // and error effects can cancel it.
                navExec.launch {
                    AuthTimeoutEffect {
                        onAction.invoke(Event.Back)
                    }
                }
            }
            // The factory runs when the view is first created. It sends Start and loads the URL
            // resolved from app config, then returns the remembered WebView.
            AndroidView(
                factory = { _ ->
                    onAction.invoke(Event.Start)
                    loadUrl(WebDestination.DeviceAuthCreate.resolveUrl(appConfig))
                    this@apply
                },
                modifier = Modifier.size(0.dp)
            )
        }
    }
    // Both are drawn even when no WebView exists, reading the latest view model state.
    LoadingScreen(state.showLoading)

    HttpAuthDialog(state = state.basicAuthDialogState)
}
