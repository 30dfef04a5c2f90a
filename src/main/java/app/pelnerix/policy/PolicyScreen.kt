/*
 * Builds the policy screen: a fixed-height app bar, a scrolling list with the title and terms, and
 * a bottom accept button. Tapping accept starts the destination activity through a result
 * launcher, and the code that activity returns decides how this screen ends. The policy text comes
 * from the state read out of the store that LocalViewModelFactory supplies. Every action that
 * needs the host activity is skipped when getActivity yields null.
 */
package app.pelnerix.policy

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.googlepay2.GooglePayHelper
import app.navigation.ScreenTransition
import app.navigation.finishWithTransition
import app.navigation.launchForResultNoAnim
import app.policy.PolicyLocals.LocalViewModelFactory
import app.policy.PolicyState
import app.theme2.AppColors
import app.theme2.Insets2
import app.cardinfo.otp.ResultNavigator.finishWithResult
import app.ui.CommonAppBar
import app.ui.PrimaryButton
import app.ui.getActivity
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.ui.dorlerix.otpdest.DorleRixOTPDestinationActivity
import ui.core.use

@Composable
fun PolicyScreen() {
    val activity = getActivity()
    // Two heights are summed to a fixed 90dp, which is applied to the app bar below.
    val appBarHeight = 44.dp + 46.dp
    // The callback matches the returned resultCode against each transition's requestCode. A code
    // matching none of the five cases leaves this screen open and does nothing.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_PUSH_BACK.requestCode -> {
                activity?.let { finishWithResult(ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_PUSH_BACK, it) }
            }
            ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL.requestCode -> {
                // Unlike the other branches, this case calls neither finishWithResult nor
                // finishWithTransition here. Instead it passes the transition and the activity to
                // GooglePayHelper.apply.
                activity?.let { GooglePayHelper.apply(ScreenTransition.MY_JCB_PAY_TO_HOME_WITH_CLOSE_MODAL, it) }
            }
            ScreenTransition.MY_JCB_PAY_TO_INTRO_WITH_PUSH_BACK.requestCode -> {
                activity?.let { finishWithResult(ScreenTransition.MY_JCB_PAY_TO_INTRO_WITH_PUSH_BACK, it) }
            }
            ScreenTransition.MY_JCB_PAY_TO_INTRO_WITH_CLOSE_MODAL.requestCode -> {
                // This code and the OTP web view code share the same handling:
                // finishWithTransition, called with no transition argument.
                activity?.finishWithTransition()
            }
            ScreenTransition.MY_JCB_PAY_TO_INTRO_FROM_OTP_WEB_VIEW.requestCode -> {
                activity?.finishWithTransition()
            }
        }
    }

    val store = LocalViewModelFactory.current()
    val (state, _, _) = use(store)

    // Starts the destination activity through the launcher above, so its result code reaches the
    // when block. With no activity, the click does nothing.
    val acceptClick = {
        if (activity != null) {
            activity.launchForResultNoAnim(Intent(activity, DorleRixOTPDestinationActivity::class.java), launcher)
        }
    }

    // The order matters: the app bar comes first, then the content with weight(1f) so it takes the
    // remaining height, then the button, which stays at the bottom above the navigation bar
    // padding.
    Column(
        modifier = Modifier
            .testTag("my_jcb_pay_policy_screen")
            .background(AppColors.background)
            .fillMaxSize()
            .navigationBarsPadding()
    ) {
        // zIndex(1f) on the app bar and the button draws them above the list where they overlap.
        // The back action finishes with the same transition as the intro push-back result code.
        CommonAppBar(
            modifier = Modifier
                .height(appBarHeight)
                .zIndex(1f)
                .background(AppColors.appBar),
            showBackButton = true,
            onBackClick = { activity?.let { finishWithResult(ScreenTransition.MY_JCB_PAY_TO_INTRO_WITH_PUSH_BACK, it) } }
        )
        PolicyContent(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            state = state
        )
        PolicyAcceptButton(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(AppColors.surface)
                .zIndex(1f),
            onAcceptButtonClick = acceptClick,
        )
    }
}

@Composable
fun PolicyAcceptButton(
    modifier: Modifier,
    onAcceptButtonClick: () -> Unit
) {
    Column {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = AppColors.divider
        )
        // The caller's modifier, including its surface background, goes on the Box. The divider
        // above therefore sits outside that background.
        Box(modifier = modifier) {
            PrimaryButton(
                onClick = { onAcceptButtonClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 64.dp, vertical = 16.dp)
                    .testTag("my_jcb_pay_policy_accept_button_tag"),
                shape = Insets2.button,
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                content = PolicyItemComposables.acceptButtonLambda,
            )
        }
    }
}

/**
 * The optional listState lets a caller hold and drive the scroll position; by default a state
 * remembered here is used. Items render in order: title, terms card, then the zero-height spacer.
 */
@Composable
fun PolicyContent(
    modifier: Modifier,
    listState: LazyListState = rememberLazyListState(),
    state: PolicyState
) {
    LazyColumn(
        modifier = modifier.testTag("my_jcb_pay_policy_content"),
        state = listState,
        contentPadding = PaddingValues(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 40.dp)
    ) {
        item(content = PolicyItemComposables.policyTitleItemLambda)
        item { PolicyTermsItem(state) }
        // The spacer item receives the same modifier as the list itself
        item { PolicySpacerItem(modifier = modifier) }
    }
}
