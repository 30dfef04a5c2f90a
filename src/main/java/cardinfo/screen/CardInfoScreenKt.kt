/*
 * Draws the card information screen and runs its flow through a store taken from
 * LocalCardInfoViewModelFactory. CardInfoScreen collects the store's state, sends Refresh once,
 * and watches cardInquiryAuthMethod to start an authentication activity. An OK result from that
 * activity that carries a CardInfo2 is fed back as InitializeWithCardInfo. One-off effects from
 * the store become navigation, error dialogs or opened web pages. CardInfoContent holds no flow
 * logic of its own: it reads CardInfoState and reports every user action through dispatch, and
 * CardInfoScreen stacks it between a tinted backdrop and a LoadingScreen driven by four merged
 * resources.
 */
package cardinfo.screen

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.cardinfo.otpinput.CardInfoOTPInputActivity
import app.cardinfo.state.CardInfoEffect
import app.cardinfo.state.CardInfoEvent
import app.cardinfo.state.CardInfoState
import app.cardinfo.state.LocalCardInfoViewModelFactory
import app.model.AccountType
import app.model.AuthMethod5
import app.model.CardBenefit
import app.model.CardInfo2
import app.model.LoginCardData
import app.model.PinOperation
import app.model.RegistrationType
import app.model.ScreenId
import app.model.ServiceMenuType
import app.marketing.getCategoriesList
import app.marketing.hasAccountType
import app.marketing.hasTag
import app.setting.AuthMethodSetting
import app.ui.AppDivider
import app.ui.StatusIndicator
import app.ui.TopAppBar
import app.ui.getActivity
import app.auth.state.Resource
import app.auth.state.CardInfoInquiryError
import app.auth.state.getData
import app.util.merge
import app.ui.extensions.collectInLaunchedEffect
import app.theme2.AppColors
import app.ui2.NetworkErrorDialogSettings
import app.card.CardBasicInfo
import app.card.renderBenefits
import app.card.renderCardItem
import app.card.CmsArea
import app.card.ShowCardInfoMenu
import loadingview.LoadingScreen
import app.navigation.launchForResultSlideInBottom
import app.navigation.finishActivityWithResultNoAnim
import app.navigation.navigateTo
import app.navigation.startActivityWithFlagsSlideOutRight

/**
 * Always shows the card image, but slides in the detail panel only once state.loginAuth is
 * non-null. For the card image, startCardInfoConfirm takes precedence over the login card data.
 */
@Composable
fun CardInfoContent(
    state: CardInfoState,
    dispatch: (CardInfoEvent) -> Unit,
    startCardInfoConfirm: LoginCardData?
) {
    val activity = getActivity()
    // Both conditions must hold: the mobile credit tag alone with a non-NORMAL account gives
    // false. The result is passed on to CardBasicInfo.
    val menuVisible = hasTag(state.loginAuth, ServiceMenuType.MENU_MOBILE_CREDIT) &&
        hasAccountType(state.loginAuth, AccountType.NORMAL)
    // Starts at 0, so if the panel becomes visible before the measuring box below has been laid
    // out, the slide starts from offset 0 and travels no distance.
    val screenHeight = remember { mutableStateOf(0) }
    // Only an explicit true counts, so a null loginAuth, appServiceData or sign all give false.
    val showCms = state.loginAuth?.appServiceData?.cmsBadgeDisplaySign == true
    // Invisible box that measures the available height used as the slide-in offset.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .onGloballyPositioned { screenHeight.value = it.size.height }
            .alpha(0f)
    )
    Column {
        // Back finishes the activity with a null result and no exit animation.
        TopAppBar(
            title = "",
            gradientColors = listOf(AppColors.appBarBackground, AppColors.appBarBackground),
            showBackButton = true,
            onBackClick = { activity?.finishActivityWithResultNoAnim(null) }
        )
        Column {
            Spacer(modifier = Modifier.height(16.dp))
            // Uses the card passed in through the intent when present, otherwise the login card,
            // which may itself be null.
            renderCardItem(startCardInfoConfirm ?: state.loginAuth?.cardData)
            // The enter duration and delay come from integer resources. The initial Y offset is
            // the measured full height, so the panel rises from below the visible area, for
            // example from 1800 px up to 0.
            AnimatedVisibility(
                visible = state.loginAuth != null,
                enter = slideInVertically(
                    animationSpec = tween(
                        integerResource(R.integer.default_medium_animation_duration_millis),
                        integerResource(R.integer.default_long_animation_delay_millis),
                        LinearEasing
                    ),
                    initialOffsetY = { screenHeight.value }
                )
            ) {
                // Padding comes before verticalScroll, so the outer margins stay fixed while the
                // content scrolls. The rounded background is applied after the scroll and
                // navigation-bar padding in the chain.
                Column(
                    modifier = Modifier
                        .testTag("card_info_screen")
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 40.dp)
                        .verticalScroll(rememberScrollState())
                        .navigationBarsPadding()
                        .background(AppColors.cardInfoBackground, RoundedCornerShape(20.dp))
                ) {
                    // A show request dispatches ShowCardInfo, and passcode changes go through
                    // PasscodeChangeAction, which receives both dispatch and the current activity.
                    CardBasicInfo(
                        Modifier.testTag("card_basic_info_area"),
                        menuVisible,
                        state.cardInfo.getData(),
                        state.isCardBasicInfoVisible,
                        { dispatch(CardInfoEvent.ShowCardInfo) },
                        PasscodeChangeAction(dispatch, activity)
                    )
                    // The CMS area and its divider appear only when the login data carries the CMS
                    // tag.
                    if (hasTag(state.loginAuth, ServiceMenuType.MENU_CMS)) {
                        CmsArea(
                            Modifier
                                .testTag("card_info_cms_area")
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp, vertical = 24.dp)
                                .align(Alignment.CenterHorizontally),
                            showCms,
                            { dispatch(CardInfoEvent.ChangeCmsSetting(!showCms)) }
                        )
                        AppDivider(color = AppColors.divider)
                    }
                    // Menu categories with no CardBenefit mapping are dropped by mapNotNull. An
                    // empty result also hides the divider after the benefits.
                    val benefits = getCategoriesList(state.loginAuth)
                        .mapNotNull { menu -> CardBenefit.fromMenuType(menu) }
                    // The benefits callback and the service menu callback both ask for a full
                    // Refresh.
                    renderBenefits(Modifier.testTag("card_benefits_area"), benefits) {
                        dispatch(CardInfoEvent.Refresh)
                    }
                    AppDivider(color = AppColors.divider, visible = benefits.isNotEmpty())
                    ShowCardInfoMenu(
                        Modifier
                            .testTag("jcb_service_area")
                            .padding(horizontal = 20.dp, vertical = 24.dp),
                        state.loginAuth
                    ) { dispatch(CardInfoEvent.Refresh) }
                }
            }
        }
    }
}

/**
 * Entry composable that wires the store, activity results, effects and loading overlays around
 * CardInfoContent.
 */
@Composable
fun CardInfoScreen() {
    val store = LocalCardInfoViewModelFactory.current()
    val state by store.state.collectAsState()
    val uiState = state
    val activity = getActivity()
    // Is null when the activity or the extra is missing. CardInfoContent then falls back to the
    // login card.
    val receivedData = activity
        ?.intent
        ?.getParcelableExtra<LoginCardData?>("START_CARD_INFO_CONFIRM")
    // Both authentication activities report here. Only RESULT_OK with a CardInfo2 under the
    // expected key updates the store; a cancel or a missing extra is ignored.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val card = result.data?.getParcelableExtra<CardInfo2>("CARD_INFO_CONFIRM_AUTHENTICATED")
            card?.let {
                store.sendEvent(CardInfoEvent.InitializeWithCardInfo(card))
            }
        }
    }
    // The Unit key makes this run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { store.sendEvent(CardInfoEvent.Refresh) }
    // Keyed on the resource, so it re-runs whenever that value changes. PASSCODE and BIOMETRICS
    // each start an activity by class name through the shared launcher, and every other value,
    // null included, does nothing.
    LaunchedEffect(uiState.cardInquiryAuthMethod) {
        when (uiState.cardInquiryAuthMethod.getData()) {
            AuthMethod5.PASSCODE -> activity?.let { slideInFromBottom ->
                slideInFromBottom.launchForResultSlideInBottom(
                    Intent().setClassName(activity, "jp.co.jaldevik.my.ui.cardinfo.auth.passcode.InputCardInfoPasscodeActivity"),
                    launcher
                )
            }

            AuthMethod5.BIOMETRICS -> activity?.let { slideInFromBottom ->
                slideInFromBottom.launchForResultSlideInBottom(
                    Intent().setClassName(activity, "jp.co.jaldevik.my.ui.cardinfo.auth.biometric.BiometricAuthActivity"),
                    launcher
                )
            }

            else -> Unit
        }
    }
    // Effects are one-off events collected separately from state, so they are handled once rather
    // than replayed on recomposition.
    store.effects().collectInLaunchedEffect { effect ->
        when (effect) {
            is CardInfoEffect.Dismiss -> {
                // Dismiss leaves this screen for the home screen.
                activity?.navigateTo(activity.navigation.homeIntent())
            }

            is CardInfoEffect.Navigation -> {
                // A missing auth method setting opens the setup screen in SET mode, tagged with
                // this screen's id.
                if (effect.appError is CardInfoInquiryError.AuthMethodSettingRequired) {
                    activity?.startActivityWithFlagsSlideOutRight(
                        AuthMethodSetting.createIntent(
                            activity.navigation,
                            PinOperation.SET,
                            screenId = ScreenId.CARD_INFO_INQUIRY
                        )
                    )
                } else if (effect.appError is CardInfoInquiryError.AdditionalAuthRequired) {
                    activity?.let { activity ->
                        if (effect.hasServiceId) {
                            val intent = activity.navigation.registrationIntent(
                                ScreenId.CARD_INFO_INQUIRY,
                                RegistrationType.INITIAL_REGISTRATION
                            )
                            activity.startActivityWithFlagsSlideOutRight(intent)
                        } else {
                            Intent().setClassName(activity, "jp.co.jaldevik.my.ui.cardinfo.otpdestination.CardInfoOtpDestinationActivity")
                                .putExtra(
                                    "LAUNCH_MODE",
                                    CardInfoOTPInputActivity.LaunchMode.MODE_INIT_OTP_FOR_SHOW_INFO
                                )
                                .also { intent ->
                                    activity.startActivityWithFlagsSlideOutRight(intent)
                                }
                        }
                    }
                }
            }

            is CardInfoEffect.ShowErrorDialog -> {
                // In the error dialog only the load-screen action does anything, by sending
                // Refresh; cancel and tap are no-ops, and isOnLoadScreen is false.
                activity?.showErrorDialog(
                    appError = effect.appError,
                    event = effect.sourceEvent,
                    settings = NetworkErrorDialogSettings(
                        actionOnLoadScreen = { store.sendEvent(CardInfoEvent.Refresh) },
                        actionCancel = {},
                        actionOnTapEvent = {},
                        isOnLoadScreen = false
                    )
                )
            }

            is CardInfoEffect.OpenCardBenefitUrl -> activity?.openWebUrl(webUrl = effect.webUrl)
        }
    }
    // Children are drawn in order, so the translucent loading layer sits under the content.
    Box(modifier = Modifier.fillMaxSize()) {
        CardInfoLoading()
        CardInfoContent(
            uiState,
            { store.sendEvent(it) },
            receivedData
        )
    }
    // Placed after the Box, it draws over both layers, with one indicator state merged from the
    // card info, auth method, read info and external site token resources.
    LoadingScreen(
        Resource.merge(
            uiState.cardInfo,
            uiState.cardInquiryAuthMethod,
            uiState.readInfo,
            uiState.externalSiteOnetimeToken
        )
    )
}

/**
 * Emits a status indicator and then a full-size background tinted at half alpha, both directly
 * into the caller's layout.
 */
@Composable
fun CardInfoLoading() {
    StatusIndicator()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.translucentRed.copy(alpha = 0.5f))
    )
}
