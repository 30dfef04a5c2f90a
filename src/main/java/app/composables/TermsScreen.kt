/*
 * Shows the terms and privacy policy screen for a view model obtained from a composition-local
 * factory. TermsRoute reads the view model's state and passes the two texts and a click handler to
 * the stateless TermsContent, with loading and error overlays drawn above it. One-shot effects
 * from the view model drive side effects on the hosting activity. StartScreen navigates to another
 * screen, and ShowErrorDialog opens a network error dialog whose on-load action sends the failed
 * event back to the view model. All user input goes back through the view model's sendEvent.
 */
package app.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R
import app.navigation.navigateToScreenWithDefault
import app.ui.AreaTitle
import app.ui.BorderedButton
import app.ui.ErrorScreen
import app.ui.getActivity
import app.ui2.NetworkErrorActivity
import app.ui2.NetworkErrorDialogSettings
import app.terms.logic.TermsEffect
import app.terms.logic.TermsEvent
import app.terms.logic.TermsViewModel
import app.terms.logic.LocalTermsViewModelFactory
import app.auth.state.Resource
import app.auth.state.containsAny
import app.theme2.AppColors
import app.theme2.Insets2
import app.theme2.IconSize
import app.ui.extensions.collectInLaunchedEffect
import loadingview.LoadingScreen

/**
 * Creates a composable that handles the terms screen state. The [TermsViewModel] is taken from
 * [LocalTermsViewModelFactory], so it should be used in conjunction with [CompositionLocalProvider].
 */
@Composable
fun TermsRoute() {

    // When this is null, the safe calls below skip both navigation and the error dialog.
    val baseActivity: NetworkErrorActivity? = getActivity()
    // The composition local holds a factory, and calling it here produces the view model.
    val viewModel = LocalTermsViewModelFactory.current()
    // collectAsState recomposes this function on each new state emission.
    val uiState by viewModel.state.collectAsState()
    // Copying the delegated value into a plain local gives every field read below the same state
    // snapshot.
    val state = uiState
    // Every TermsEvent goes through this lambda to the view model, from both the dialog's on-load
    // action and the bottom button.
    val handleEvent =  { event: TermsEvent -> viewModel.sendEvent(event) }
    viewModel.effects().collectInLaunchedEffect { effect ->
        when( effect ) {
            is TermsEffect.StartScreen -> {
                // The target screen comes from the effect itself, so the view model decides where
                // to go.
                baseActivity?.navigateToScreenWithDefault(effect.screenType)
            }
            is TermsEffect.ShowErrorDialog -> {
                // The on-load action sends effect.sourceEvent again through handleEvent, and
                // cancel and tap do nothing. For example, a failed AgreeTapped is sent again, and
                // only in that case is isOnLoadScreen true.
                baseActivity?.showErrorDialog(
                    effect.appError,
                    settings = NetworkErrorDialogSettings(
                        actionOnLoadScreen = DispatchEventAction(handleEvent, effect),
                        actionCancel = NoOpAction,
                        actionOnTapEvent = NoOpCallback,
                        isOnLoadScreen = effect.sourceEvent is TermsEvent.AgreeTapped
                    )
                )
            }
        }
    }
    // A tap on the bottom button sends TermsEvent.BackTapped to the view model.
    val agreeButtonClickHandler = remember( handleEvent ) {
        { handleEvent.invoke( TermsEvent.BackTapped) }
    }
    // Only the two text fields of the state reach the layout, and the handler is its only path
    // back to the view model.
    TermsContent(
        myJcbTerms = state.myJcbTermsText,
        privacyPolicy = state.privacyPolicyText,
        onAgreeButtonClick = agreeButtonClickHandler
    )

    // region NON UI - common loading and errors
    ErrorScreen(visible = state.isLoading)
    // Any of the three resources still loading shows the spinner, but only while isLoading is
    // false, so it never appears together with the ErrorScreen overlay above.
    LoadingScreen(
        Resource.Empty.containsAny(state.myJcbTerms, state.privacyPolicy, state.readInfoSendingStatus) &&
            !state.isLoading
    )
    // endregion
}

/**
 * Stateless screen component.
 */
@Composable
fun TermsContent(
    modifier: Modifier = Modifier,
    myJcbTerms: String,
    privacyPolicy: String,
    onAgreeButtonClick: () -> Unit,
) {
    // The outer column fills the screen with an azure background and stacks the scrolling content
    // above the fixed bottom button.
    Column(
        modifier = modifier
            .background(AppColors.azure)
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the scrolling area all height the bottom button does not use, so the
        // button stays pinned while long texts scroll.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title starts 122 dp (90 + 32) below the top of the scroll area.
            Spacer(modifier = Modifier.height(90.dp + 32.dp))
            // The test tag lets UI tests find the title.
            Text(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 8.dp)
                    .testTag("terms_title"),
                text = stringResource(id = R.string.termsTitle),
                style = IconSize.SIZE_20.textStyle(),
                color = AppColors.deepBlue,
                textAlign = TextAlign.Center,
            )
            // Terms block
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
                    .padding(horizontal = 24.dp)
                    .background(color = AppColors.white, shape = RoundedCornerShape(8.dp))
            ) {
                // The card's padding comes before its background, so the white card is inset 24 dp
                // from the azure edges, and this Box insets the heading 20 dp inside the card.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp)
                        .padding(horizontal = 20.dp)
                ) {
                    // The section heading text comes from string resources, while the body text
                    // comes from state.
                    AreaTitle(
                        areaTitle = stringResource(R.string.termsContentTermsTitle)
                    )
                }

                // The same 20 dp horizontal inset as the heading keeps the terms text aligned
                // under it inside the card.
                Text(
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 24.dp)
                        .padding(horizontal = 20.dp),
                    text = myJcbTerms,
                    style = IconSize.SIZE_14.textStyle(),
                )
            }

            // Privacy policy block
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp, bottom = 40.dp)
                    .padding(horizontal = 24.dp)
                    .background(color = AppColors.white, shape = RoundedCornerShape(8.dp))
            ) {
                // This mirrors the terms card, and the card's extra 40 dp bottom padding leaves a
                // gap before the bottom button.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp)
                        .padding(horizontal = 20.dp)
                ) {
                    // The privacy heading uses the same AreaTitle component as the terms heading.
                    AreaTitle(
                        areaTitle = stringResource(R.string.termsContentPrivacyTitle)
                    )
                }

                // The privacy policy text is laid out like the terms text so both cards match.
                Text(
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 24.dp)
                        .padding(horizontal = 20.dp),
                    text = privacyPolicy,
                    style = IconSize.SIZE_14.textStyle()

                )
            }
        }
        // Bottom button
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.white)
                .navigationBarsPadding()
                .testTag("terms_button")
        ) {
            // The enclosing Box applies navigationBarsPadding, so the button sits above the system
            // navigation bar, and tests find it through the Box's terms_button tag.
            BorderedButton(
                onClick = onAgreeButtonClick, modifier = Modifier.fillMaxWidth().padding(horizontal = 64.dp, vertical = 16.dp),
                contentPadding = PaddingValues(horizontal = 32.dp, vertical = 8.dp),
                shape = Insets2.smallPadding,
            ) {
                // The button label comes from string resources.
                Text(text = stringResource(id = R.string.termsAgreeButton))
            }
        }
    }
}
