/*
 * Drives the code display view model from the lifecycle, a one-second ticker and an effect flow,
 * and draws its state. Resume sends Initialized, and while state.handlesOnTick is true, each
 * second sends OnTick with the elapsed realtime clock. Error dialogs, dismissals and analytics
 * arrive as effects and are passed to the activity. The layout shows either the error text or the
 * two code images with the barcode number and remaining time. Reload and history buttons sit below
 * either one.
 */
package app.pelnerix.usage

import android.os.SystemClock
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.auth.state.Resource
import app.codedisplay.CodeDisplayEffect
import app.codedisplay.CodeDisplayEvent
import app.codedisplay.createBitmapResult
import app.codedisplay.currentCodeDisplayViewModel
import app.googlepay2.GooglePayHelper
import app.model.CodeInformation
import app.navigation.ScreenTransition
import app.navigation.startActivitySlideInRight
import app.theme2.AppColors
import app.ui.LifecycleEventEffect
import app.ui.PrimaryButton
import app.ui.TopAppBar
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import app.ui2.NetworkErrorDialogSettings
import jp.co.jaldevik.my.R
import kotlinx.coroutines.delay
import ui.core.use

/**
 * The payment code screen: the barcode with its number, the time it stays valid and the QR code,
 * with reload and usage history buttons; an issuance error shows its title and message instead.
 * The codes are issued on each resume and again when their time runs out.
 */
@Composable
fun PayCodeDisplayRoute() {
    val activity = getActivity()
    // use splits the view model into its current state, its one-off effect flow and the event sink
    // that every callback here feeds.
    val (state, effectFlow, onEvent) = use(currentCodeDisplayViewModel())

    LifecycleEventEffect { _, lifecycleEvent ->
        when (lifecycleEvent) {
            Lifecycle.Event.ON_RESUME -> onEvent(CodeDisplayEvent.Initialized)
            Lifecycle.Event.ON_PAUSE -> onEvent(CodeDisplayEvent.Resumed)
            else -> {}
        }
    }

    // Counts the barcode's time down once a second while it runs.
    LaunchedEffect(state.handlesOnTick) {
        // handlesOnTick is the key, so when it changes this coroutine is cancelled and a new one
        // started. A new one launched while the value is false exits at once.
        while (state.handlesOnTick) {
            delay(1000L)
            // elapsedRealtime counts from boot and does not jump when the wall clock is changed.
            onEvent(CodeDisplayEvent.OnTick(SystemClock.elapsedRealtime()))
        }
    }

    // Effects are collected in a launched effect tied to this composition. Dialogs and analytics
    // need an activity, and when there is none they are dropped.
    effectFlow.collectInLaunchedEffect { effect ->
        when (effect) {
            // A network error offers a reload; closing it, or any other error, shows the error screen.
            is CodeDisplayEffect.ShowErrorDialog -> activity?.showErrorDialog(
                effect.appError,
                effect.sourceEvent,
                dismissable = false,
                afterAction = CardActionHandler(true, effect, onEvent),
                settings = NetworkErrorDialogSettings(
                    actionOnLoadScreen = DismissHandler(onEvent),
                    actionCancel = ActionClickHandler(onEvent, effect),
                    actionOnTapEvent = NoOpAction,
                    isOnLoadScreen = true,
                ),
            )
            is CodeDisplayEffect.Dismissed -> onEvent(CodeDisplayEvent.Dismissed)
            is CodeDisplayEffect.SendTrackStateAndOperationInfo -> activity?.trackAnalyticsState(effect.analyticsState)
        }
    }

    Column(
        Modifier.fillMaxSize().background(AppColors.white).verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Both gradient colours are the same, which gives a flat cream bar. Closing hands the
        // activity and a close transition to a helper, and only when an activity is present.
        TopAppBar(
            title = stringResource(R.string.dorlerixCodeDisplayTitle),
            titleColor = AppColors.textMain,
            gradientColors = listOf(AppColors.cream, AppColors.cream),
            closeIconTint = AppColors.iconMain,
            onCloseClick = { activity?.let { GooglePayHelper.apply(ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL, it) } },
        )
        // Keeping the value in a local lets the smart cast to non-null hold inside the branch.
        val error = state.errorUiInfo
        if (error != null) {
            Text(error.title, Modifier.padding(16.dp).testTag("my_jcb_pay_code_error_title"), color = AppColors.textMain)
            Text(error.message, Modifier.padding(horizontal = 16.dp), color = AppColors.textMain)
        } else {
            CodeImage(state.barcodeInfo, "my_jcb_pay_barcode_image")
            // Shows empty text while the issuer status holds no barcode.
            Text(
                state.issuerStatus.getOrNull()?.barcode.orEmpty(),
                Modifier.padding(8.dp).testTag("my_jcb_pay_barcode_number"),
                color = AppColors.textMain,
            )
            Text(state.remainingTimeText, Modifier.testTag("my_jcb_pay_code_remaining_time"), color = AppColors.textMain)
            CodeImage(state.qrcodeInfo, "my_jcb_pay_qrcode_image")
        }
        // Reload sends Dismissed, the same event that a Dismissed effect sends.
        PrimaryButton(
            onClick = { onEvent(CodeDisplayEvent.Dismissed) },
            modifier = Modifier.padding(16.dp).testTag("my_jcb_pay_code_reload_button"),
            content = UsageButtonComposables.reloadButtonLambda,
        )
        // Opens the usage history screen with a slide-in from the right, when there is an
        // activity.
        PrimaryButton(
            onClick = { activity?.let { it.startActivitySlideInRight(it.navigation.payCalraRaIntent()) } },
            modifier = Modifier.padding(horizontal = 16.dp).testTag("my_jcb_pay_code_usage_history_button"),
            content = UsageButtonComposables.usageHistoryButtonLambda,
        )
    }
}

@Composable
private fun CodeImage(info: Resource<CodeInformation>, tag: String) {
    // The bitmap is rebuilt only when info changes. A resource with no value, or a bitmap that
    // fails to build, draws nothing and takes no space.
    val bitmap = remember(info) { info.getOrNull()?.let { createBitmapResult(it).getOrNull() } } ?: return
    Image(bitmap.asImageBitmap(), contentDescription = null, modifier = Modifier.padding(16.dp).testTag(tag))
}
