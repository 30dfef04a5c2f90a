/*
 * Builds a card-switching screen: a dimmed backdrop, a top bar with a close action, a horizontal
 * pager of card images, the name of the centred card, and a button that requests a switch to that
 * card. SwitchLoginScreen reads the view model state and passes the card list to
 * SwitchLoginContents. It then draws SwitchLoginRoute, which adds error and loading overlays based
 * on the state's resources. SwitchLoginContents dispatches a Switch event with the current page
 * index. It reacts to the view model's effects by finishing the activity, navigating to a login
 * screen, or showing an error dialog.
 */
package app.ui.switchlogin

import android.app.Activity
import android.view.KeyEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.jaldevik.my.R
import app.auth.state.Resource
import app.auth.state.LoginScreen
import app.model.PluralCardData
import app.navigation.finishActivityWithResultNoAnim
import app.navigation.navigateToScreen
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.CardNameText
import androidx.compose.material.Button
import app.ui.ErrorScreen
import app.ui.StatusBarScrim
import app.ui.TopAppBar
import app.ui.extensions.clickableOnce
import app.ui.extensions.drawColoredShadow
import app.ui.extensions.collectInLaunchedEffect
import app.ui.getActivity
import loadingview.LoadingScreen
import app.ui.LocalDimensions
import app.ui2.NetworkErrorDialogSettings
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import switchlogin.SwitchLoginAction
import switchlogin.SwitchLoginEvent
import switchlogin.currentSwitchLoginViewModel
import ui.core.use

/**
 * Overlays for the whole screen. The error screen shows only when the card list is a Failure.
 * Loading shows while the card list or the login result is still Empty, and also after a Success
 * that holds a value.
 */
@Composable
fun SwitchLoginRoute() {
    val viewModel = currentSwitchLoginViewModel()
    val (currentState) = use(viewModel)

    ErrorScreen(
        visible = currentState.pluralCardList is Resource.Failure
    )

    // The state property is copied into a local so the Success check and the getOrNull call that
    // follows both read the same value.
    val loginAuth = currentState.loginAuth
    // Keeps the loading overlay up while a successful login result is being handled.
    LoadingScreen(
        currentState.pluralCardList is Resource.Empty
                || loginAuth is Resource.Empty
                || (loginAuth is Resource.Success && loginAuth.getOrNull() != null)
    )
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun SwitchLoginContents(
    pagerState: PagerState = rememberPagerState(initialPage = 0),
    onBack: () -> Unit,
    onCardChanged: (Resource<LoginScreen>) -> Unit,
    selectedCard: List<PluralCardData>?
) {
    // The activity may be null, and then no error dialog is shown.
    val activity = getActivity()
    val viewModel = currentSwitchLoginViewModel()
    val (_, effects, dispatch) = use(viewModel)

    // Keyed on the page count, so this runs again when the list size changes. indexOfFirst returns
    // -1 when no card has loginCardSign, and the Elvis gives -1 when the list is null. Page 0 is
    // already the initial page, so only a positive index scrolls. For cards with flags [false,
    // true, false], foundIndex is 1 and the pager jumps to page 1.
    LaunchedEffect(pagerState.pageCount) {
        val foundIndex = selectedCard?.indexOfFirst { it.loginCardSign } ?: -1
        if (foundIndex > 0) {
            pagerState.scrollToPage(foundIndex)
        }
    }

    // Idle closes the screen through onBack. ShouldReLogin hands the target screen to
    // onCardChanged. ShowErrorDialog builds dialog settings whose load-screen action wraps the
    // effect and dispatch. isOnLoadScreen is true only when the failing event was Start.
    effects.collectInLaunchedEffect { effect ->
        when (effect) {
            is SwitchLoginAction.Idle -> onBack()
            is SwitchLoginAction.ShouldReLogin -> onCardChanged(effect.screenType)
            is SwitchLoginAction.ShowErrorDialog -> activity?.showErrorDialog(
                effect.appError,
                effect.sourceEvent,
                settings = NetworkErrorDialogSettings(
                    actionOnLoadScreen = SwitchLoginSelectAction(effect, dispatch),
                    actionCancel = SwitchLoginNoOpAction,
                    actionOnTapEvent = SwitchLoginNoOpHandler,
                    isOnLoadScreen = effect.sourceEvent is SwitchLoginEvent.Start
                )
            )
        }
    }

    val itemSpacing = 16.dp
    Spacer(modifier = Modifier.height(itemSpacing))

    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val cardWidth = 142.dp
    val cardHeight = 92.dp
    // A null list gives 0 pages. An empty list is raised to 1 page, which shows the default card
    // image because getOrNull(0) is null.
    val pageCount = selectedCard?.size?.coerceAtLeast(1) ?: 0

    // Centers the current card and lets the neighbouring cards peek in.
    val horizontalPadding = (screenWidth - cardWidth) / 2

    // The side padding is half of the free width. On a 360dp-wide screen, (360 - 142) / 2 = 109dp
    // on each side centres the 142dp card.
    HorizontalPager(
        count = pageCount,
        modifier = Modifier
            .height(cardHeight)
            .fillMaxWidth()
            .testTag("card_pager"),
        state = pagerState,
        itemSpacing = itemSpacing,
        contentPadding = PaddingValues(horizontal = horizontalPadding)
    ) { page ->
        val card = selectedCard?.getOrNull(page)
        val context = LocalContext.current
        // The default card drawable is used as the data when the card or its URL is null, and also
        // as the placeholder and the error image.
        val request = ImageRequest.Builder(context)
            .data(card?.cardImageUrl ?: R.drawable.img_default_card)
            .placeholder(R.drawable.img_default_card)
            .error(R.drawable.img_default_card)
            .build()
        val painter = rememberAsyncImagePainter(request, LocalDimensions.current())
        val coroutineScope = rememberCoroutineScope()
        Image(
            painter = painter,
            contentDescription = "card",
            modifier = Modifier
                .size(cardWidth, cardHeight)
                .background(AppColors.background)
                .drawColoredShadow()
                .clickableOnce {
                    // Tapping a card animates the pager to that page. The scope is remembered
                    // inside each page's composition.
                    coroutineScope.launch { pagerState.animateScrollToPage(page) }
                }
                .testTag("card_pager_$page")
        )
    }

    Spacer(modifier = Modifier.height(24.dp))

    Box(contentAlignment = Alignment.CenterEnd) {
        // Invisible placeholder that keeps the height of the card name area while the name is hidden.
        Text(
            text = "a",
            modifier = Modifier.alpha(0f),
            style = IconSize.SIZE_12.toTextStyle()
        )
        // The name is hidden while the pager is scrolling and fades back in afterwards, using the
        // shared duration resource. The invisible text beside it keeps the Box's height constant.
        AnimatedVisibility(
            visible = !pagerState.isScrollInProgress,
            enter = fadeIn(tween(durationMillis = integerResource(R.integer.default_animation_duration_millis))),
            exit = fadeOut(tween(durationMillis = integerResource(R.integer.default_animation_duration_millis)))
        ) {
            val cardNameModifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 44.dp)
                .testTag("card_name")
            // The name follows currentPage. It falls back to the no-linked-card string when the
            // list is null, the page has no card, or cardName is null.
            val cardName = selectedCard?.getOrNull(pagerState.currentPage)?.cardName
                ?: stringResource(R.string.switchLoginCardNoLinkedCard)
            CardNameText(
                cardName = cardName,
                modifier = cardNameModifier,
                textAlign = TextAlign.Center,
                maxLine = 1,
                style = IconSize.SIZE_12.toTextStyle(color = AppColors.text),
                minFontSize = 12.sp,
                fontScaleStep = 0.95f
            )
        }
    }

    Spacer(modifier = Modifier.height(48.dp))

    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
        Button(
            modifier = Modifier.testTag("Change"),
            contentPadding = PaddingValues(horizontal = 32.dp, vertical = 8.dp),
            shape = RoundedCornerShape(18.dp),
            elevation = ButtonDefaults.elevation(defaultElevation = 4.dp),
            onClick = remember(dispatch, pagerState) {
                { dispatch(SwitchLoginEvent.Switch(pagerState.currentPage)) }
            }
        ) {
            Text(text = stringResource(R.string.switchLoginChangeCard))
        }
    }
}

@Composable
fun SwitchLoginScreen() {
    val activity = getActivity()
    // The close icon replays a back key press with a null KeyEvent, while onBack finishes the
    // activity with RESULT_OK.
    val onClickNavIcon: () -> Unit = { activity?.onKeyDown(KeyEvent.KEYCODE_BACK, null) }
    val onBack: () -> Unit = { activity?.finishActivityWithResultNoAnim(Activity.RESULT_OK) }
    val onCardChanged: (Resource<LoginScreen>) -> Unit = { loginScreenType ->
        activity?.navigateToScreen(loginScreenType)
    }
    val viewModel = currentSwitchLoginViewModel()
    val (currentState) = use(viewModel)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .testTag("switch_login_screen"),
        contentAlignment = Alignment.TopEnd
    ) {
        // Drawn first inside the TopEnd Box, so the scrim and the dimming layer sit behind the
        // column.
        SwitchLoginDivider()

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            TopAppBar(
                title = "",
                gradientColors = listOf(AppColors.background, AppColors.background),
                onCloseClick = onClickNavIcon
            )
            // selectedCard stays null until pluralCardList holds a value, which gives the pager 0
            // pages.
            SwitchLoginContents(
                onBack = onBack,
                onCardChanged = onCardChanged,
                selectedCard = currentState.pluralCardList.getOrNull()?.cardList
            )
        }
    }

    // Emitted after the Box, so the error and loading overlays are composed after the screen
    // content.
    SwitchLoginRoute()
}

@Composable
fun SwitchLoginDivider() {
    // The status-bar scrim comes first, then a full-size layer of black at 40% alpha that dims
    // everything behind it.
    StatusBarScrim()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF000000).copy(alpha = 0.4f))
    )
}
