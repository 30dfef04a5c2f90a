/*
 * Builds the ID/password login screen and connects it to a store obtained from
 * LocalViewModelFactory. LoginScreen keeps the typed ID and password itself and sends each change
 * to the store as an InputValidCheck event. It reads the store's state to choose the login type,
 * the validation result and whether to show the loading screen. It runs the store's effects for
 * navigation, clearing the form, error dialogs and analytics, and opens other activities for
 * reissue, trouble, support and card order. LoginContent is stateless and only lays out the form,
 * the login button, a link and a list of three items.
 */
package app.login.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import app.auth.state.Resource
import app.auth.state.WebDestination
import login.LoginForm
import app.login.state.IdPasswordLoginStore
import app.login.state.InputResult
import app.login.state.LocalViewModelFactory
import app.login.state.LoginEffect
import app.login.state.LoginEvent
import app.model.LoginType
import app.navigation.navigateToScreen
import app.navigation.startActivitySlideInBottom
import app.navigation.startActivitySlideInRight
import app.theme2.AppColors
import app.theme2.IconSize
import app.theme2.Insets2
import app.ui.CommonShapeListItemContent
import app.ui.ItemList
import app.ui.LinkText
import app.ui.LifecycleEventEffect
import app.ui.PrimaryButton
import app.ui.loginBackground
import app.ui.getActivity
import app.ui.extensions.collectInLaunchedEffect
import loadingview.LoadingScreen
import app.ui2.NetworkErrorDialogSettings
import com.google.accompanist.insets.imePadding
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R

/**
 * ログイン画面のComposable。
 *
 * ViewModel（[IdPasswordLoginStore]）から状態を受け取り、
 * ユーザー操作を [IdPasswordLoginStore.sendEvent] でViewModelへ転送する。
 * Effectを購読し、遷移・ダイアログ表示を実行する。
 *
 * 入力中のIDとパスワードはこのComposable内で保持する。
 */
@Composable
fun LoginScreen() {
    // The field text is held here with remember, so it persists across recompositions and the
    // store only ever receives copies of it through events.
    val id = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    val store = LocalViewModelFactory.current()
    // Reading value from collectAsState recomposes this function whenever the store emits a new
    // state.
    val uiState = store.state.collectAsState().value
    val effects = store.effects()
    val activity = getActivity()

    // Sends Cancel every time the screen reaches ON_RESUME, including the first resume and any
    // return from an activity that was opened from the links below; other lifecycle events are
    // ignored.
    LifecycleEventEffect { _, lifecycleEvent ->
        when (lifecycleEvent) {
            Lifecycle.Event.ON_RESUME -> store.sendEvent(LoginEvent.Cancel)
            else -> Unit
        }
    }

    // エフェクトを購読して直接実行
    effects.collectInLaunchedEffect { effect ->
        when (effect) {
            is LoginEffect.StartScreen -> {
                // Each effect handler goes through the nullable activity, so it is skipped when
                // getActivity returns null.
                activity?.navigateToScreen(effect.screenType)
            }
            is LoginEffect.Dismiss -> {
                // The reset happens only in local state; no InputValidCheck is sent here, so the
                // store's inputResult keeps whatever value it last computed.
                id.value = ""
                password.value = ""
                focusManager.clearFocus()
            }
            is LoginEffect.ShowDialog -> {
                activity?.showErrorDialog(
                    effect.appError,
                    effect.sourceEvent,
                    settings = NetworkErrorDialogSettings.defaultSettings,
                )
            }
            is LoginEffect.SendTrackState -> {
                activity?.sendAnalyticsState(effect.screenId)
            }
        }
    }

    // Until the store reports a login type, the form is not composed at all and only the loading
    // screen below can appear.
    val loginType = uiState.loginType

    if (loginType != null) {
        loginBackground()
        // Each change callback writes the local value first and then sends both current fields;
        // for example, typing "c" after "ab" stores "abc" and sends idText "abc" with the
        // unchanged password.
        LoginContent(
            loginType = loginType,
            id = id.value,
            password = password.value,
            inputResult = uiState.inputResult,
            onIdChange = {
                id.value = it
                store.sendEvent(LoginEvent.InputValidCheck(idText = id.value, passwordText = password.value))
            },
            onPasswordChange = {
                password.value = it
                store.sendEvent(LoginEvent.InputValidCheck(idText = id.value, passwordText = password.value))
            },
            onLogin = { id1, id2 ->
                store.sendEvent(LoginEvent.LoginButtonTapped(loginType, id1, id2))
            },
            onForgotPassword = {
                activity?.run {
                    // Each navigation callback is a no-op when there is no activity; navigation is
                    // resolved inside activity.run, so it comes from the activity's receiver
                    // scope.
                    startActivitySlideInBottom(navigation.reissue())
                }
            },
            onLoginTrouble = {
                activity?.run {
                    startActivitySlideInRight(navigation.troubleActivityIntent())
                }
            },
            onSupport = {
                activity?.run {
                    // The support desk intent carries the SUPPORT_SCREEN_TRANSITION_ORIGINAL
                    // extra, which this screen sets when it opens the support desk.
                    val intent = navigation.supportDeskActivityIntent()
                        .putExtra("SUPPORT_SCREEN_TRANSITION_ORIGINAL", "2")
                    startActivitySlideInRight(intent)
                }
            },
            onCreateCard = {
                activity?.run {
                    openWebUrl(WebDestination.NewCardOrder)
                }
            },
            contentPadding = PaddingValues(start = 24.dp, end = 24.dp),
        )
    }

    // The loading flag is true for Resource.Empty and for a Success whose data is non-null; a
    // Success with null data, or any other Resource type, gives false.
    val userState = uiState.userState

    // 読み込み中画面を表示
    LoadingScreen(
        userState is Resource.Empty ||
            (userState is Resource.Success && userState.data != null)
    )
}

/**
 * Lays out the login form without holding any state of its own: text, validation and every action
 * come from the caller, and each tappable element clears focus before it calls its callback.
 */
@Composable
fun LoginContent(
    loginType: LoginType,
    id: String,
    password: String,
    inputResult: InputResult,
    onIdChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onLogin: (id: String, password: String) -> Unit = { _, _ -> },
    onForgotPassword: () -> Unit = {},
    onLoginTrouble: () -> Unit = {},
    onSupport: () -> Unit = {},
    onCreateCard: () -> Unit = {},
    contentPadding: PaddingValues,
) {
    val focusManager = LocalFocusManager.current
    // The outer Box applies imePadding before verticalScroll, so the padding for the keyboard is
    // outside the scroll area. The clickable has no indication, so a tap anywhere that no child
    // consumes clears focus without showing a ripple.
    Box(
        modifier = Modifier
            .background(AppColors.background)
            .fillMaxWidth()
            .wrapContentHeight()
            .imePadding()
            .verticalScroll(rememberScrollState())
            // 画面外タップでフォーカスを外す
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = true,
            ) {
                focusManager.clearFocus()
            }
            .testTag("login_screen")
    ){
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .navigationBarsPadding()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(contentPadding)
            ) {
                Spacer(modifier = Modifier.height(182.dp))
                // LoginForm receives the same onIdChange and onPasswordChange that LoginScreen
                // builds, so edits flow straight back to the local state there and on to the
                // store.
                LoginForm(
                    inputId = id,
                    inputPassword = password,
                    loginType = loginType,
                    inputResult = inputResult,
                    onIdChange = onIdChange,
                    onPasswordChange = onPasswordChange,
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(start = 20.dp, end = 20.dp)
                ) {
                    // The button is enabled only when the store's inputResult is valid for the
                    // current loginType. On a tap it clears focus and then passes the id and
                    // password values that this composition received.
                    PrimaryButton(
                        onClick = {
                            focusManager.clearFocus()
                            onLogin(id, password)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("login_button"),
                        enabled = inputResult.isValidFor(loginType),
                        shape = Insets2.smallPadding,
                    ) {
                        Text(text = stringResource(id = R.string.loginLabel))
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
                LinkText(
                    text = stringResource(id = R.string.loginIdPassReissueText),
                    iconRes = R.drawable.ic_arrow_right,
                    onClick = {
                        focusManager.clearFocus()
                        onForgotPassword()
                    },
                    textStyle = IconSize.SIZE_12.copy(),
                    testTag = "create_user",
                )

                Spacer(modifier = Modifier.height(60.dp))
                // One padding value is shared by all three list items so they line up with each
                // other.
                val itemPadding = PaddingValues(horizontal = 20.dp, vertical = 12.dp)
                // The list is rebuilt on every recomposition, and its stringResource lookups run
                // again each time.
                val items = listOf(
                    CommonShapeListItemContent(
                        title = stringResource(id = R.string.loginTroubleText),
                        endIcon = R.drawable.ic_arrow_right,
                        onClick = {
                            focusManager.clearFocus()
                            onLoginTrouble()
                        },
                        fontSize = IconSize.SIZE_12,
                        contentPadding = itemPadding,
                        testTag = "emergency_support_screen",
                    ),
                    CommonShapeListItemContent(
                        title = stringResource(id = R.string.loginSupportText),
                        endIcon = R.drawable.ic_arrow_right,
                        onClick = {
                            focusManager.clearFocus()
                            onSupport()
                        },
                        fontSize = IconSize.SIZE_12,
                        contentPadding = itemPadding,
                        testTag = "support",
                    ),
                    CommonShapeListItemContent(
                        title = stringResource(id = R.string.loginCardApplication),
                        endIcon = R.drawable.ic_external_link,
                        onClick = {
                            focusManager.clearFocus()
                            onCreateCard()
                        },
                        fontSize = IconSize.SIZE_12,
                        contentPadding = itemPadding,
                        testTag = "create_new_card",
                    ),
                )
                // The list gets another 24dp of horizontal padding on top of contentPadding, so it
                // sits narrower than the form above it.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 24.dp)
                ) {
                    ItemList(items = items)
                }
                Spacer(modifier = Modifier.height(60.dp))
            }
        }
    }

}
