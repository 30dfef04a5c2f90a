/*
 * Builds the consent screen for the J-Secure terms of use and connects it to its view model.
 * SecureUseTermsContent is a stateless layout: it takes the terms text and two click callbacks and
 * holds no state beyond its scroll position. SecureUseTermsRoute gets the processor, collects its
 * state and one-off effects, and turns button taps into UseTermsIntent events sent back to it.
 * Error dialogs and navigation run from effects, while the loading and error overlays follow the
 * current Resource values in state.
 */
package app.ui.compose

import app.auth.state.Resource
import app.auth.state.getData
import app.auth.state.WebDestination
import app.theme2.AppColors
import app.theme2.IconSize
import app.theme2.Insets2
import app.ui.AreaTitle
import app.ui.AutoSizeText
import app.ui.BorderedButton
import app.ui.ErrorScreen
import app.ui.LinkText
import app.ui.getActivity
import app.ui.extensions.collectInLaunchedEffect
import app.ui2.NetworkErrorDialogSettings
import app.navigation.navigateToScreen
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R
import loadingview.LoadingScreen
import login.jsecure.useterms.LocalJSecureUseTermsViewModelFactory
import login.jsecure.useterms.UseTermsEffect
import login.jsecure.useterms.UseTermsIntent

/**
 * Lays out a scrolling body with a fixed bottom bar; clicks are only passed to the callbacks, so
 * the caller decides what a link or consent tap does.
 */
@Composable
fun SecureUseTermsContent(
    modifier: Modifier = Modifier,
    useTermsText: String,
    onTextClick: () -> Unit,
    onConsentButtonClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .background(AppColors.SECURITY_BACKGROUND_GRADATION)
            .fillMaxWidth()
            .fillMaxSize()
            .testTag("j_secure_use_terms_screen")
    ) {
        // weight(1f) gives the scrolling body whatever height the bottom bar leaves, so long terms
        // scroll inside it and the consent button stays on screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp)
                .testTag("j_secure_use_terms_screen_scroll_column"),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(122.dp))
            AutoSizeText(
                text = stringResource(R.string.jSecureUseTermsTitle),
                style = IconSize.SIZE_20.createWithSize(color = AppColors.deepBlue),
                modifier = Modifier.testTag("j_secure_use_terms_screen_title"),
                textAlign = TextAlign.Center,
                maxLines = 3,
                minFontSize = 20.sp,
            )
            // A null contentDescription marks the image as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(R.drawable.img_j_secure),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 40.dp)
                    .testTag("j_secure_use_terms_screen_title_image"),
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp)
                    .testTag("about_j_secure_box")
            ) {
                AreaTitle(areaTitle = stringResource(R.string.aboutJSecure))
            }
            Text(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .testTag("about_j_secure_message"),
                text = stringResource(R.string.aboutJSecureDescription),
                style = IconSize.SIZE_14.createWithDensity(color = AppColors.deepBlue),
            )
            // The "detail" link only calls onTextClick; the route opens the J-Secure web page from
            // there.
            LinkText(
                contentPadding = PaddingValues(top = 20.dp),
                text = stringResource(R.string.detailJSecure),
                iconRes = R.drawable.ic_external_link,
                textStyle = IconSize.SIZE_12.createWithSize(color = AppColors.royalBlue),
                contentAlignment = Alignment.CenterEnd,
                onClick = { onTextClick() },
                testTag = "detail_j_secure_link",
            )
            // Padding comes before background, so the 40dp top and bottom gaps stay outside the
            // white rounded card and the card draws only inside them.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp, bottom = 40.dp)
                    .background(AppColors.white, RoundedCornerShape(8.dp))
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 24.dp, end = 20.dp)
                        .testTag("j_secure_use_terms_title_box")
                ) {
                    AreaTitle(areaTitle = stringResource(R.string.jSecureUseTerms))
                }
                // Shows the terms text as given; an empty string leaves the card with only its
                // title and padding.
                Text(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 24.dp)
                        .testTag("j_secure_use_terms"),
                    text = useTermsText,
                    style = IconSize.SIZE_14.createWithDensity(color = AppColors.deepBlue),
                )
            }
        }
        // The bar sits outside the scrolling column, so it never scrolls away;
        // navigationBarsPadding lifts the button above the system navigation bar.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.white)
                .navigationBarsPadding()
        ) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp),
                color = AppColors.mistGray,
            )
            BorderedButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 64.dp, vertical = 16.dp)
                    .testTag("j_secure_registration_button"),
                shape = Insets2.smallPadding,
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                onClick = { onConsentButtonClick() }
            ) {
                Text(text = stringResource(R.string.jSecureUseTermsConsentButton))
            }
        }
    }
}

@Composable
fun SecureUseTermsRoute() {
    val activity = getActivity()
    // The composition local holds a factory that is called here to get the processor, so tests and
    // previews can supply a different one.
    val processor = LocalJSecureUseTermsViewModelFactory.current()
    val state by processor.state.collectAsState()
    // Every user action goes through this single lambda, so the error dialog's retry and the
    // consent button send their events the same way.
    val onEvent: (UseTermsIntent) -> Unit = { event -> processor.sendEvent(event) }

    // Effects are one-off events, collected in a launched effect so each is handled once rather
    // than on every recomposition.
    processor.effects().collectInLaunchedEffect { effect ->
        when (effect) {
            is UseTermsEffect.ShowErrorDialog -> {
                activity?.showErrorDialog(
                    appError = effect.appError,
                    event = effect.sourceEvent,
                    settings = NetworkErrorDialogSettings(
                        isOnLoadScreen = effect.sourceEvent is UseTermsIntent.ScreenLoadedIntent,
                        actionOnLoadScreen = { onEvent(UseTermsIntent.ScreenLoadedIntent) },
                        actionOnTapEvent = {},
                        actionCancel = {},
                    ),
                )
            }
            is UseTermsEffect.TransitionNextScreen -> {
                // The effect carries the screen type to open; with no activity, nothing happens.
                activity?.navigateToScreen(effect.loginScreenType)
            }
        }
    }
    // Until the terms load, or if loading fails, getData gives null, so the text falls back to ""
    // and the card shows no terms.
    val useTermsText = state.jSecureUseTerms.getData()?.textContents ?: ""
    SecureUseTermsContent(
        useTermsText = useTermsText,
        onTextClick = {
            activity?.openWebUrl(WebDestination.JsecureIndex)
        },
        onConsentButtonClick = { onEvent(UseTermsIntent.ConsentButtonTappedIntent) },
    )
    // The loading view shows while either resource is still Empty. For example, if the terms have
    // loaded but the registration settings have not, it stays visible.
    LoadingScreen(
        isLoading = state.jSecureUseTerms is Resource.Empty
                || state.jSecureRegisterSettingData is Resource.Empty,
    )
    // The error screen depends only on the terms resource; a failure of the registration settings
    // does not show it here.
    ErrorScreen(visible = state.jSecureUseTerms is Resource.Failure)
}

/**
 * The terms content with an empty text, as the preview shows it.
 */
@Composable
internal fun PreviewContent() {
    // Uses empty text and no-op callbacks, so the preview needs no view model or activity.
    SecureUseTermsContent(useTermsText = "", onTextClick = {}, onConsentButtonClick = {})
}
