/*
 * Builds a Compose settings screen where the user picks whether authentication is needed and then
 * confirms the change. VelneMexRoute connects it to a view model: from use(viewModel) it takes
 * state, a flow of one-shot effects and an event sender. It turns each effect into a screen launch
 * or a dialog on the host activity, and turns results from launched screens into finishing, helper
 * calls or a Refresh intent. VelneMexScreen and its children hold no state of their own, so a
 * tapped option shows as selected only once the state passed back in changes.
 */
package app.ixmetec.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.dorlerix.velnemex.logic.AuthNecessity
import jp.co.jaldevik.my.ui.dorlerix.velnemex.DorleRixVelneMexActivity
import app.auth.state.Resource
import app.ui.TitledRadioButton
import androidx.compose.material.TextButton
import app.ui.TopAppBar
import app.ui.getActivity
import ui.core.use
import app.ui.extensions.collectInLaunchedEffect
import app.ui2.NetworkErrorDialogSettings
import app.navigation.ScreenTransition
import app.navigation.SettingScreen
import app.navigation.finishActivityWithResultSlideOutRight
import app.navigation.launchForResultSlideInBottom
import app.navigation.launchForResultWithFade
import app.theme2.AppColors
import app.theme2.Insets2
import app.theme2.IconSize
import app.velnemex.VelneMexEffect
import app.velnemex.VelneMexIntent
import app.velnemex.LocalVelneMexViewModelFactory
import app.googlepay2.GooglePayHelper
import loadingview.LoadingScreen
import app.cardinfo.otp.ResultNavigator.finishWithResult

/**
 *[認証タイプ選択画面 変更]
 */
@Composable
fun VelneMexRoute() {
    // Every activity action below runs inside activity?.let or a safe cast, so with no activity
    // each tap, result and effect does nothing.
    val activity = getActivity()
    // The view model comes from the factory in the composition local, so a test or preview can
    // swap it by providing a different factory.
    val viewModel = LocalVelneMexViewModelFactory.current()
    // state feeds the stateless screen below, effectFlow drives the one-shot navigation and
    // dialogs, and event is the only path by which taps reach the view model.
    val (state, effectFlow, event) = use(viewModel)

    // Every screen launched from the effect handler reports back through this single launcher, so
    // its result code alone decides what happens next. A code matching none of the branches is
    // ignored.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            when (result.resultCode) {
                // This result and the pay-setting push-back result both forward a transition
                // through finishWithResult, each passing its own transition.
                ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_PUSH_BACK.requestCode -> {
                    activity?.let { finishWithResult(ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_PUSH_BACK, it) }
                }
                ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL.requestCode -> {
                    // This is the same helper call that onCloseTap makes, so closing from a child
                    // screen and tapping close here end the same way.
                    activity?.let { GooglePayHelper.apply(ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL, it) }
                }
                // Both result codes take this branch, and both pass the close-modal transition,
                // not the to-pay one, to the helper.
                ScreenTransition.MY_JCB_PAY_CLOSE_MODAL.requestCode, ScreenTransition.MY_JCB_PAY_TO_PAY_WITH_CLOSE_MODAL.requestCode -> {
                    activity?.let { GooglePayHelper.apply(ScreenTransition.MY_JCB_PAY_CLOSE_MODAL, it) }
                }
                ScreenTransition.MY_JCB_PAY_TO_PAY_SETTING_WITH_PUSH_BACK.requestCode -> {
                    activity?.let { finishWithResult(ScreenTransition.MY_JCB_PAY_TO_PAY_SETTING_WITH_PUSH_BACK, it) }
                }
                ScreenTransition.MY_JCB_PAY_TO_USAGE_AUTH_FOR_SETTING_NO_AUTH_TYPE.requestCode -> {
                    // Unlike the other branches, this result neither finishes nor closes; it keeps
                    // the screen open and asks the view model to reload.
                    event(VelneMexIntent.Refresh)
                }
            }
        }
    //エフェクトを取得・動作
    effectFlow.collectInLaunchedEffect { effect ->
        val screen = SettingScreen.PAY_SETTING_SCREEN_AUTH_SETTING
        // Every launch and dialog below passes the same screen constant into the navigation
        // intents.
        when (effect) {
            is VelneMexEffect.StartScreen -> {
                // targetScreen の種類ごとに遷移先を切り替える
                when (effect.targetScreen.ordinal) {
                    // Routing follows the enum's declaration order, not its names: ordinal 0 fades
                    // in the auth intent, 1 slides in the auth-setting intent, and 2 slides in the
                    // registration intent. Any other ordinal launches nothing, and reordering the
                    // enum changes where each value goes.
                    0 -> activity?.let {
                        it.launchForResultWithFade(it.navigation.authIntent(screen), launcher)
                    }
                    1 -> activity?.let {
                        it.launchForResultSlideInBottom(it.navigation.authSettingIntent(screen), launcher)
                    }
                    2 -> activity?.let {
                        it.launchForResultSlideInBottom(it.navigation.authRegistrationIntent(screen), launcher)
                    }
                }
            }
            is VelneMexEffect.ShowNoAuthTypeConfirmDialog -> {
                (activity as? DorleRixVelneMexActivity)?.apply {
                    // The confirm dialog is shown only when the host is
                    // DorleRixVelneMexActivity; under any other host this effect is dropped
                    // without a dialog.
                    this@apply.showNormalDialog(
                        title = this@apply.getString(R.string.dorlerixIxmeTecAlertAuthNoNeedTitle),
                        message = this@apply.getString(R.string.dorlerixIxmeTecAlertAuthNoNeedMessage),
                        positiveButtonString = this@apply.getString(R.string.yes),
                        negativeButtonString = this@apply.getString(R.string.no),
                        positiveCallback = {
                            this@apply.launchForResultSlideInBottom(
                                this@apply.navigation.authIntent(screen),
                                launcher
                            )
                        })
                }
            }
            is VelneMexEffect.DismissEffect -> {
                (activity as? DorleRixVelneMexActivity)?.apply {
                    // Closing this done dialog with OK finishes the activity sliding out right,
                    // and only the positive button is set. The cast means that under any other
                    // host, no dialog appears and the activity stays open.
                    this@apply.showNormalDialog(
                        title = this@apply.getString(R.string.dorlerixIxmeTecDoneAuthNoNeedDialogTitle),
                        positiveButtonString = this@apply.getString(R.string.ok),
                        positiveCallback = {
                            this@apply.finishActivityWithResultSlideOutRight()
                        })
                }
            }
            //エラーの表示
            is VelneMexEffect.ShowErrorDialog -> {
                // The error dialog cannot be dismissed, so the user must take its action, and
                // afterAction then finishes the activity. Every network-setting callback is an
                // empty lambda with isOnLoadScreen false, so the dialog offers no retry.
                activity?.let {
                    it.showErrorDialog(
                        appError = effect.appError,
                        event = effect.sourceEvent,
                        dismissable = false,
                        afterAction = { it.finishActivityWithResultSlideOutRight() },
                        settings = NetworkErrorDialogSettings(
                            actionOnLoadScreen = {},
                            actionCancel = {},
                            actionOnTapEvent = {},
                            isOnLoadScreen = false
                        )
                    )
                }
            }
        }
    }
    // These two lambdas are rebuilt on each recomposition, unlike the remembered ones below. That
    // only costs recomposition of their consumers.
    val onCloseTap: () -> Unit = {
        activity?.let { GooglePayHelper.apply(ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL, it) }
    }
    val onBackTap: () -> Unit = {
        activity?.finishActivityWithResultSlideOutRight()
    }
    //宣言： 認証タイプ更新
    val onAuthTypeUiStateChange = remember(event) {
        {
                requiredAuthType: AuthNecessity -> event(VelneMexIntent.OnAuthTypeUiStateChange(requiredAuthType))
        }
    }
    //宣言： 認証タイプ送信
    val onChangedAuthTypePost = remember(event) {
        { event(VelneMexIntent.ShowLoading) }
    }
    VelneMexScreen(
        authTypeUiState = state.authTypeUiState,
        isChangeableAuthType = state.isChangeableAuthType,
        onCloseTap = onCloseTap,
        onBackTap = onBackTap,
        onAuthTypeUiStateChange = onAuthTypeUiStateChange,
        onChangedAuthTypePost = onChangedAuthTypePost
    )
    // The argument is true only while apiState equals Resource.Loading. It is emitted after the
    // screen, so it comes later in the tree.
    LoadingScreen(state.apiState == Resource.Loading)
}

/**
 *[認証タイプ選択画面]
 * @param authTypeUiState 選択中の認証タイプ
 * @param isChangeableAuthType 認証タイプ変更可能の可否
 * @param onCloseTap 閉じるボタン押下時
 * @param onBackTap 戻るボタン押下時
 * @param onAuthTypeUiStateChange 認証タイプ変更
 * @param onChangedAuthTypePost 認証タイプ変更時
 */
@Composable
fun VelneMexScreen(
    authTypeUiState: AuthNecessity,
    isChangeableAuthType: Boolean,
    onCloseTap: () -> Unit,
    onBackTap: () -> Unit,
    onAuthTypeUiStateChange: (AuthNecessity) -> Unit,
    onChangedAuthTypePost: () -> Unit,
    scrollState: ScrollState = rememberScrollState(),
) {
    // navigationBarsPadding comes before verticalScroll, so the inset pads outside the scrolling
    // area. The top bar sits inside the scrolled column and scrolls away with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background)
            .navigationBarsPadding()
            .verticalScroll(scrollState)
    ) {
        // Giving both gradient stops the same background color yields a flat bar that matches the
        // screen.
        TopAppBar(
            title = stringResource(R.string.dorlerixChangeAuthTypeScreenTitle),
            titleColor = AppColors.textPrimary,
            gradientColors = listOf(AppColors.background, AppColors.background),
            showBackButton = true,
            backIconTint = AppColors.appBarIcon,
            onBackClick = onBackTap,
            closeIconTint = AppColors.appBarIcon,
            onCloseClick = onCloseTap
        )
        VelneMexContent(
            authTypeUiState = authTypeUiState,
            isChangeableAuthType = isChangeableAuthType,
            onAuthTypeUiStateChange = onAuthTypeUiStateChange,
            onChangedAuthTypePost = onChangedAuthTypePost
        )
    }
}

/**
 *[認証タイプ選択画面 変更]
 * @param authTypeUiState 選択中の認証タイプ
 * @param isChangeableAuthType 認証タイプ変更可能の可否
 * @param onAuthTypeUiStateChange 認証タイプ変更
 * @param onChangedAuthTypePost 認証タイプ変更時
 */
@Composable
fun VelneMexContent(
    authTypeUiState: AuthNecessity,
    isChangeableAuthType: Boolean,
    onAuthTypeUiStateChange: (AuthNecessity) -> Unit,
    onChangedAuthTypePost: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp)
            .testTag("my_jcb_pay_able_to_auth_setting_content"),
    ) {
        // Vertical rhythm is 32dp above the options, then 40dp between each block and after the
        // last one.
        Spacer(modifier = Modifier.height(32.dp))
        AuthTypeSelectionCells(authTypeUiState = authTypeUiState, onAuthTypeUiStateChange = onAuthTypeUiStateChange)
        Spacer(modifier = Modifier.height(40.dp))
        ChangeAuthTypeCell(isEnabled = isChangeableAuthType, onStateChangeDetermine = onChangedAuthTypePost)
        Spacer(modifier = Modifier.height(40.dp))
        ChangeAuthTypeTopAlert()
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 *[認証タイプ選択画面 変更セル]
 */
@Composable
fun AuthTypeSelectionCells(
    authTypeUiState: AuthNecessity,
    onAuthTypeUiStateChange: (AuthNecessity) -> Unit,
) {
    // Each option's selected flag is an equality test against the passed state, so at most one
    // shows as selected. If the state equals neither value, neither is selected.
    Column(modifier = Modifier
        .fillMaxWidth()) {
        // clip keeps the radio button's own drawing inside the 8dp corners, while background
        // paints the cell color in the same shape.
        TitledRadioButton(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.cellBackground, RoundedCornerShape(8.dp))
                .testTag("my_jcb_pay_able_to_auth_setting_cell"),
            title = stringResource(R.string.dorlerixSettingChangeAuthTypeCellCanText),
            selected = authTypeUiState == AuthNecessity.NEEDED_AUTH,
            onClick = remember(onAuthTypeUiStateChange){{onAuthTypeUiStateChange(AuthNecessity.NEEDED_AUTH)}}
        )
        Spacer(modifier = Modifier.height(4.dp))
        TitledRadioButton(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.cellBackground, RoundedCornerShape(8.dp))
                .testTag("my_jcb_pay_no_needed_auth_setting_cell"),
            title = stringResource(R.string.dorlerixSettingChangeAuthTypeCellNoneText),
            selected = authTypeUiState == AuthNecessity.NO_NEEDED_AUTH,
            onClick = remember(onAuthTypeUiStateChange){{onAuthTypeUiStateChange(AuthNecessity.NO_NEEDED_AUTH)}}
        )
    }
}

/**
 *[認証タイプ選択画面 変更ボタン]
 * @param isEnabled 認証タイプ変更可能の可否
 * @param onStateChangeDetermine 認証タイプ変更時
 */
@Composable
fun ChangeAuthTypeCell(
    isEnabled: Boolean,
    onStateChangeDetermine: () -> Unit,
) {
    // Modifier order matters here: fillMaxWidth comes before padding, so the button spans the
    // width less 20dp on each side. It stays at least 44dp tall.
    TextButton(
        modifier = Modifier
            .defaultMinSize(minHeight = 44.dp)
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .testTag("my_jcb_pay_start_changing_auth_type_cell"),
        shape = Insets2.button,
        contentPadding = PaddingValues(horizontal = 32.dp, vertical = 12.dp),
        onClick = remember(onStateChangeDetermine){{onStateChangeDetermine()}},
        enabled = isEnabled
    ) {
        Text(text = stringResource(R.string.dorlerixChangeAuthTypeButtonText))
    }
}

/**
 *[認証タイプ選択画面 Alert]
 */
@Composable
fun ChangeAuthTypeTopAlert() {
    // The two notes share one layout: each row puts the R.string.kome text before its message in
    // the same 12-size secondary style, with 8dp between rows. Only the test tags tell them apart.
    Column {
        Row {
            Text(
                text = stringResource(R.string.kome),
                style = IconSize.SIZE_12.textStyle(color = AppColors.textSecondary)
            )
            Text(
                modifier = Modifier.testTag("my_jcb_pay_change_auth_type_top_alert"),
                text = stringResource(R.string.dorlerixChangeAuthTypeScreenTopAlert),
                style = IconSize.SIZE_12.textStyle(color = AppColors.textSecondary)
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row {
            Text(
                text = stringResource(R.string.kome),
                style = IconSize.SIZE_12.textStyle(color = AppColors.textSecondary)
            )
            Text(
                modifier = Modifier.testTag("my_jcb_pay_change_auth_type_bottom_alert"),
                text = stringResource(R.string.dorlerixChangeAuthTypeScreenBottomAlert),
                style = IconSize.SIZE_12.textStyle(color = AppColors.textSecondary)
            )
        }
    }
}
