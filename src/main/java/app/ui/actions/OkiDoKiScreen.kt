/*
 * Builds a scrollable modal that explains a feature and lists three usage steps. DescriptionModal
 * gets a store from a composition local, reads its state, sends it actions and handles its
 * effects. When the first step is tapped, a relay link is sent to the store. A loading overlay
 * shows while the one-time token is loading. Of the store's effects, an error event opens a dialog
 * that cannot be dismissed, and a token event opens a relay URL built from the app config.
 * ExplanationContent and StepsSection only draw the two cards and take no state.
 */
package app.ui.actions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.appbar2.showStep1
import app.appbar2.showStep2
import app.appbar2.showStep3
import app.auth.state.Resource
import app.auth.state.WebUrl
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.closeButton
import app.ui.pointuse.TopAppBar
import app.ui2.NetworkErrorDialogSettings
import app.ui.LocalAppConfig
import app.ui.VerticalSpacer
import app.ui.extensions.collectInLaunchedEffect
import loadingview.LoadingScreen
import app.ui.rememberNavigator
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R
import kotlinx.coroutines.flow.FlowCollector
import brirevia.LocalBrireViaViewModelFactory
import brirevia.BrireViaAction
import brirevia.BrireViaEvent

@Composable
fun DescriptionModal() {
    // The store is the single source here: state is read from it, actions go to sendEvent, and
    // one-off effects come from effects().
    val store = LocalBrireViaViewModelFactory.current()
    val state by store.state.collectAsState()
    // Wrapping sendEvent lets child lambdas dispatch an action without holding the store.
    val dispatch: (BrireViaAction) -> Unit = { event ->
        store.sendEvent(event)
    }
    val effectFlow = store.effects()
    val navigator = rememberNavigator()
    val scrollState = rememberScrollState()
    val appConfig = LocalAppConfig.current

    // Each emitted effect reaches emit, and the when handles the two event types listed.
    effectFlow.collectInLaunchedEffect(object : FlowCollector<BrireViaEvent> {
        override suspend fun emit(value: BrireViaEvent) {
            when (value) {
                is BrireViaEvent.ShowErrorDialog -> {
                    // navigator is nullable, and when it is null no dialog appears; dismissable =
                    // false plus two do-nothing callbacks means the dialog's own buttons drive
                    // what follows.
                    navigator?.showErrorDialog(
                        value.appError,
                        value.sourceEvent,
                        dismissable = false,
                        beforeAction = IgnoreAction,
                        afterAction = EmptyAction,
                        settings = NetworkErrorDialogSettings.defaultSettings,
                    )
                }
                is BrireViaEvent.OpenBrowserWithOnetimeToken -> {
                    // The relay URL is built from the app config plus the effect's token and
                    // target.
                    val url = WebUrl.RELAY_PAGE.createUrl(appConfig, value.webUrl, value.onetimeToken)
                    // createUrl can return null, in which case nothing opens.
                    url?.let { navigator?.openLink(it, true) }
                }
            }
        }
    })

    // isNavigable is false, so the close button, which finishes through the navigator, is the exit
    // shown in the bar.
    TopAppBar(stringResource(R.string.descriptionModalOkiDoKiTitle), isNavigable = false) {
        closeButton { navigator?.finish() }
    }

    // Padding comes before background, so the 90.dp band kept clear for the app bar and the
    // navigation-bar inset are not painted; the test tag lets UI tests find the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 90.dp)
            .navigationBarsPadding()
            .background(AppColors.background)
            .verticalScroll(scrollState)
            .testTag("okiDoKi_land_screen"),
    ) {
        ExplanationContent()

        val onListerTapped: () -> Unit = {
            // The relay page is served from the host configured for this build.
            val link = "https://portal.example/iss-pc/member/mypage/mypageRelay.html?transition=https://shop.example/index.html?"
                .replace("portal.example", appConfig.resolveMyjDomain())
            dispatch(BrireViaAction.BrireViaLinkTapped(link))
        }
        StepsSection(onOpenLink = onListerTapped)
        VerticalSpacer(Modifier, 40.dp)

        // The token is a Resource; only its Loading case turns the overlay on, and any other case
        // hides it.
        val result = state.externalSiteOnetimeToken
        // The overlay shows while the one-time token is being fetched.
        LoadingScreen(result is Resource.Loading)
    }
}

/**
 * Padding is applied before clip and background, so the 24.dp margin stays outside the rounded
 * card.
 */
@Composable
fun ExplanationContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 32.dp, end = 24.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.cardBackground),
    ) {
        // The image is decorative, so it has no content description; FillWidth scales it to the
        // card width and wrapContentHeight lets its height follow.
        Image(
            painter = painterResource(R.drawable.img_okidoki_land),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 20.dp, top = 24.dp, end = 20.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            contentScale = ContentScale.FillWidth,
        )
        Text(
            text = stringResource(R.string.descriptionModalOkiDoKiExplanation),
            modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 24.dp),
            style = IconSize.SIZE_14.bodyStyle(color = AppColors.textPrimary),
        )
    }
}


/**
 * onOpenLink defaults to a do-nothing action and is wired only to the first step.
 */
@Composable
fun StepsSection(
    onOpenLink: () -> Unit = NoOpAction,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 24.dp, end = 24.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.cardBackground),
    ) {
        Text(
            text = stringResource(R.string.usageProcedure),
            modifier = Modifier.padding(start = 20.dp, top = 24.dp, end = 20.dp),
            style = IconSize.SIZE_16.headingStyle(color = AppColors.textPrimary),
        )
        // Steps
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 24.dp),
        ) {
            // step1 gets no links from ConstrainToParent, while step2 and step3 each hang below
            // the step before them with a -18.dp top margin.
            val (step1, step2, step3) = createRefs()
            showStep1(
                modifier = Modifier.constrainAs(step1, ConstrainToParent()),
                usageProcedureStep1Title = stringResource(R.string.descriptionModalOkiDoKiStep1Title),
                usageProcedureStep1Link = stringResource(R.string.descriptionModalOkiDoKiTitle),
                iconRes = R.drawable.img_fllow_bg_top_light,
                onClick = onOpenLink,
            )
            // remember keyed on step1 keeps the same constraint instance across recompositions
            // while the reference is unchanged; a change of reference makes a new one.
            showStep2(
                modifier = Modifier.constrainAs(step2, remember(step1) { StepOneConstraint(step1) }),
                usageProcedureStep2Title = stringResource(R.string.descriptionModalOkiDoKiStep2Title),
                iconRes = R.drawable.img_fllow_bg_mid_light,
            )
            // Keyed on step2 for the same reason, so the third step follows the second.
            showStep3(
                modifier = Modifier.constrainAs(step3, remember(step2) { StepThreeConstraint(step2) }),
                usageProcedureStep3Title = stringResource(R.string.descriptionModalOkiDoKiStep3Title),
                usageProcedureStep3Explanation = stringResource(R.string.descriptionModalOkiDoKiStep3Explanation),
                iconRes = R.drawable.img_fllow_bg_bottom_light,
            )
        }
    }
}
