/*
 * Lays out an authentication-type settings screen and connects it to a payment-settings view
 * model. VelneMexRoute gets the view model from the factory in PaySettingLocals, reads its state
 * and sends Action.Load on each resume. It turns view model effects into error or completion
 * dialogs and routes the three taps (auth cell, release link, close) to navigation or view model
 * actions. VelneMexScreen, VelneMexContent, VelneMexCell and PayReleaseCell hold no state: they
 * only lay out the top bar and cells and pass the tap callbacks down.
 */
package app.ui.compose2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.ui2.NetworkErrorDialogSettings
import app.ui.LinkText
import app.ui.LifecycleEventEffect
import app.ui.TopAppBar
import app.ui.getActivity
import app.auth.state.Resource
import app.ui.extensions.collectInLaunchedEffect
import app.ui.extensions.throttledClick
import app.googlepay2.GooglePayHelper
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.dorlerix.settings.DorleRixSettingsActivity
import loadingview.LoadingScreen
import app.navigation.ScreenTransition
import app.navigation.finishActivityWithResultNoAnim
import app.navigation.launchForResultSlideInRight
import app.cardinfo.otp.ResultNavigator
import app.payment.settings.Action
import app.model.AuthMethod3
import app.payment.settings.Effect
import app.payment.settings.PaySettingLocals
import app.theme2.AppColors
import app.theme2.IconSize

/**
 * Card-shaped row that shows the current auth type; the tap is passed through throttledClick
 * instead of calling onAuthSettingCellTap directly.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VelneMexCell(
    authTypeText: String,
    onAuthSettingCellTap: () -> Unit
) = Card(
    onClick = { throttledClick(onClick = onAuthSettingCellTap) },
    modifier = Modifier
        .fillMaxWidth()
        .testTag("my_jcb_pay_setting_enter_auth_type_setting"),
    shape = RoundedCornerShape(8.dp),
    elevation = 0.dp
) {
    // A fixed title on the left, the value text filling the middle, and a trailing arrow; the 20dp
    // horizontal padding keeps these off the card edges.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
    ) {
        Text(
            text = stringResource(R.string.dorlerixSettingChangeAuthTypeCellTitle),
            modifier = Modifier
                .padding(vertical = 16.dp)
                .testTag("my_jcb_pay_setting_changing_auth_type_cell_title"),
            style = IconSize.SIZE_14.toTextStyle(color = AppColors.royalBlue)
        )
        Spacer(Modifier.width(24.dp))
        // weight(1f) gives this text all the width the title and arrow leave free, so
        // TextAlign.End puts the value right next to the arrow whatever its length.
        Text(
            text = authTypeText,
            modifier = Modifier
                .padding(vertical = 16.dp)
                .weight(1f)
                .testTag("my_jcb_pay_setting_changing_auth_type_cell_text"),
            style = IconSize.SIZE_14.toTextStyle(color = AppColors.royalBlue, textAlign = TextAlign.End)
        )
        Spacer(Modifier.width(8.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "",
            modifier = Modifier.padding(vertical = 18.dp)
        )
    }
}

/**
 * Stacks the auth cell and the release link with a 32dp gap above and 24dp between them, inside
 * 24dp side margins.
 */
@Composable
fun VelneMexContent(
    authTypeText: String,
    onAuthSettingCellTap: () -> Unit,
    onPayReleaseCellTap: () -> Unit
) = Column(
    Modifier
        .fillMaxWidth()
        .padding(horizontal = 24.dp, vertical = 0.dp)
) {
    Spacer(modifier = Modifier.height(32.dp))

    VelneMexCell(
        authTypeText = authTypeText,
        onAuthSettingCellTap = onAuthSettingCellTap
    )

    Spacer(modifier = Modifier.height(24.dp))

    PayReleaseCell(
        onPayReleaseCellTap = onPayReleaseCellTap
    )
}

@Composable
fun VelneMexScreen(
    authTypeText: String,
    onAuthSettingCellTap: () -> Unit,
    onPayReleaseCellTap: () -> Unit,
    onCloseTap: () -> Unit
) = Column(
    Modifier
        .fillMaxSize()
        .background(AppColors.background)
        .testTag("my_jcb_pay_auth_type_setting_screen_test_tag")
) {
    // Both gradient colours are the screen background, so the bar looks flat against the page; the
    // close icon calls onCloseTap.
    TopAppBar(
        title = stringResource(R.string.dorlerixSettingScreenTitle),
        titleColor = AppColors.royalBlue,
        gradientColors = listOf(AppColors.background, AppColors.background),
        closeIconTint = AppColors.iconColor,
        onCloseClick = onCloseTap
    )
    VelneMexContent(
        authTypeText = authTypeText,
        onAuthSettingCellTap = onAuthSettingCellTap,
        onPayReleaseCellTap = onPayReleaseCellTap
    )
}

/**
 * Stateful entry point: it owns the view model, the activity-result launcher and the effect
 * handling, and passes only plain text and lambdas to VelneMexScreen.
 */
@Composable
fun VelneMexRoute() {
    val context = getActivity()
    // The factory comes from the enclosing composition through PaySettingLocals and is invoked
    // here to get the view model.
    val viewModelFactory = PaySettingLocals.viewModelFactory.current
    val viewModel = viewModelFactory()
    // Reading .value during composition makes this route recompose on each new state, which
    // refreshes authTypeText and the loading overlay.
    val state = viewModel.state.collectAsState().value

    val appResultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result: ActivityResult ->
            when (result.resultCode) {
                // The launched screen reports what should happen next as its result code, which is
                // matched against ScreenTransition request codes; any code not listed here is
                // ignored and this screen stays open.
                ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_PUSH_BACK.requestCode -> {
                    context?.let { ResultNavigator.finishWithResult(ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_PUSH_BACK, it) }
                }

                ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL.requestCode -> {
                    context?.let { GooglePayHelper.apply(ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL, it) }
                }

                ScreenTransition.MY_JCB_PAY_CLOSE_MODAL.requestCode -> {
                    context?.finishActivityWithResultNoAnim(ScreenTransition.MY_JCB_PAY_CLOSE_MODAL.requestCode)
                }

                // Releasing from the launched screen sends the same Action.Release as confirming
                // the release dialog below.
                ScreenTransition.MY_JCB_PAY_TO_PAY_SETTING_WITH_RELEASE_USAGE.requestCode -> {
                    viewModel.sendEvent(Action.Release)
                }
            }
        }
    )

    // Reload the settings every time the screen resumes
    LifecycleEventEffect { _, lifecycleEvent ->
        when (lifecycleEvent) {
            Lifecycle.Event.ON_RESUME -> viewModel.sendEvent(Action.Load)
            else -> Unit
        }
    }

    // Effects are collected inside a launched effect, so each one is handled once as a side effect
    // and not on every recomposition.
    viewModel.effects()
        .collectInLaunchedEffect { effect ->
            when (effect) {
                is Effect.ShowDialog -> {
                    // The error dialog gets empty callbacks, so dismissing it triggers nothing
                    // further on this screen.
                    context?.showErrorDialog(
                        effect.appError,
                        null,
                        settings = NetworkErrorDialogSettings({}, {}, actionOnTapEvent = {}, isOnLoadScreen = false)
                    )
                }

                is Effect.Idle -> {
                    // The completion dialog appears only when the host activity is a
                    // DorleRixSettingsActivity; with any other host the effect is dropped. Its OK
                    // button closes the modal the same way the close icon does.
                    val activity = context as? DorleRixSettingsActivity
                    activity?.showNormalDialog(
                        title = activity.getString(R.string.dorlerixReleaseCompletedDialogTitle),
                        message = activity.getString(R.string.dorlerixReleaseCompletedDialogMessage),
                        positive = activity.getString(R.string.ok),
                        onPositiveListener = { _, _ -> GooglePayHelper.apply(ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL, activity) }
                    )
                }
            }
        }

    // This when is an expression over AuthMethod3, so a new enum value will not compile until it
    // gets a branch. BIOMETRICS and PASSCODE both map to the same text, and only NO_ADD_AUTH gets
    // the "none" text.
    val authTypeText = when (state.authType) {
        AuthMethod3.BIOMETRICS, AuthMethod3.PASSCODE -> stringResource(R.string.dorlerixSettingChangeAuthTypeCellCanText)
        AuthMethod3.NO_ADD_AUTH -> stringResource(R.string.dorlerixSettingChangeAuthTypeCellNoneText)
    }

    // The result goes to appResultLauncher, so the result-code handling above decides what happens
    // when that screen returns.
    val onAuthSettingCellTap: () -> Unit = {
        context?.let { it.launchForResultSlideInRight(it.navigation.velneMexIntent(), appResultLauncher) }
    }

    // Asks for confirmation first: only the positive button sends Action.Release, and cancel just
    // closes the dialog. As with the completion dialog, nothing happens unless the host is a
    // DorleRixSettingsActivity.
    val onPayReleaseCellTap: () -> Unit = {
        val activity = context as? DorleRixSettingsActivity
        activity?.showNormalDialog(
            title = activity.getString(R.string.dorlerixSettingReleaseDialogTitle),
            message = activity.getString(R.string.dorlerixSettingReleaseDialogMessage),
            positive = activity.getString(R.string.dorlerixSettingReleaseDialogPositive),
            onPositiveListener = { _, _ -> viewModel.sendEvent(Action.Release) },
            negative = activity.getString(R.string.cancel)
        )
    }

    // Uses the same close-modal transition as the MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL result code.
    val onCloseTap: () -> Unit = {
        context?.let { GooglePayHelper.apply(ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL, it) }
    }

    VelneMexScreen(
        authTypeText = authTypeText,
        onAuthSettingCellTap = onAuthSettingCellTap,
        onPayReleaseCellTap = onPayReleaseCellTap,
        onCloseTap = onCloseTap
    )

    // The loading overlay is shown only while apiState is Resource.Loading, and it is emitted
    // after the screen content.
    LoadingScreen(state.apiState == Resource.Loading)
}

/**
 * Release entry drawn as a link-style text with a right arrow; the tap is forwarded unchanged to
 * the route's confirmation dialog.
 */
@Composable
fun PayReleaseCell(
    onPayReleaseCellTap: () -> Unit
) = LinkText(
    text = stringResource(R.string.dorlerixSettingReleaseText),
    iconRes = R.drawable.ic_arrow_right,
    onClick = onPayReleaseCellTap,
    testTag = "my_jcb_pay_setting_clickable_text_area"
)
