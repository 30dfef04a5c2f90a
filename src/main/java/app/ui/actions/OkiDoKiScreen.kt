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
import app.appbar2.DescriptionModalAppBar
import app.appbar2.UsageStep1Section
import app.appbar2.UsageStep2Section
import app.appbar2.UsageStep3Section
import app.auth.state.Resource
import app.auth.state.WebPage
import app.navigation.DialogOptions
import app.navigation.openUrl
import app.navigation.showMessageDialog
import app.theme2.AppColors
import app.theme2.IconSize as FontSize
import app.ui.DefaultCloseAction
import app.ui.LocalAppConfig
import app.ui.VerticalSpacer
import app.ui.extensions.collectInLaunchedEffect
import loadingview.LoadingScreen as LoadingOverlay
import app.ui.rememberNavigator
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R
import kotlinx.coroutines.flow.FlowCollector
import brirevia.LocalBrireViaViewModelFactory
import brirevia.BrireViaAction
import brirevia.BrireViaEvent

/**
 * Screen for the OkiDoKi description modal; the store's effects open dialogs or the relay page,
 * and taps are dispatched as events.
 */
@Composable
fun DescriptionModal() {
    val store = LocalBrireViaViewModelFactory.current()
    val state by store.state.collectAsState()
    val dispatch: (BrireViaEvent) -> Unit = { event ->
        store.dispatch(event)
    }
    val effectFlow = store.effectFlow
    val navigator = rememberNavigator()
    val scrollState = rememberScrollState()
    val appConfig = LocalAppConfig.current

    // Effects are collected once per composition; a null navigator silently drops both dialogs and
    // page opens.
    effectFlow.collectInLaunchedEffect(object : FlowCollector<BrireViaAction> {
        override suspend fun emit(value: BrireViaAction) {
            when (value) {
                is BrireViaAction.ShowDialog -> {
                    // The dialog cannot be dismissed by back or outside tap, so the user must pick
                    // a button; both buttons do nothing beyond closing.
                    navigator?.showMessageDialog(
                        value.title,
                        value.message,
                        options = DialogOptions(
                            onPositive = EmptyAction,
                            onNegative = IgnoreAction,
                            onDismiss = {},
                            cancelable = false,
                        ),
                    )
                }
                is BrireViaAction.OpenRelayPage -> {
                    // The relay URL is built from the app config plus the effect's parameter and
                    // target.
                    val url = WebPage.RELAY_PAGE.buildUrl(appConfig, value.parameter, value.target)
                    navigator?.openUrl(url, true)
                }
            }
        }
    })

    DescriptionModalAppBar(stringResource(R.string.descriptionModalOkiDoKiTitle), Modifier, false) {
        DefaultCloseAction { navigator?.close() }
    }

    // The top padding of 90dp leaves room for the app bar drawn above this column.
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

        // Only the host part is swapped; the path and the transition query stay fixed, so a host
        // containing "portal.example" elsewhere would also be replaced.
        val onListerTapped: () -> Unit = {
            // The relay page is served from the host configured for this build.
            val link = "https://portal.example/iss-pc/member/mypage/mypageRelay.html?transition=https://shop.example/index.html?"
                .replace("portal.example", appConfig.host)
            dispatch(BrireViaEvent.LinkTapped(link))
        }
        StepsSection(onOpenLink = onListerTapped)
        VerticalSpacer(Modifier, 40.dp)

        // Read once into a local so the smart-cast checks below apply to one value.
        val result = state.result
        // The overlay shows for a first load but not for a refresh, so refreshed content stays
        // visible.
        LoadingOverlay(result is Resource.Loading && result !is Resource.Refreshing)
    }
}

@Composable
fun ExplanationContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 32.dp, end = 24.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.cardBackground),
    ) {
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
            style = FontSize.SIZE_14.bodyStyle(color = AppColors.textPrimary),
        )
    }
}


/**
 * Card with the three usage steps; only step 1 is tappable.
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
            style = FontSize.SIZE_16.headingStyle(color = AppColors.textPrimary),
        )
        // Steps
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 24.dp),
        ) {
            // Steps are stacked by linking each top to the previous bottom, so they must be laid
            // out in this order.
            val (step1, step2, step3) = createRefs()
            UsageStep1Section(
                modifier = Modifier.constrainAs(step1, ConstrainToParent()),
                title = stringResource(R.string.descriptionModalOkiDoKiStep1Title),
                subtitle = stringResource(R.string.descriptionModalOkiDoKiTitle),
                imageRes = R.drawable.img_fllow_bg_top_light,
                onClick = onOpenLink,
            )
            // Remembered per reference so the constraint lambda is not rebuilt on every
            // recomposition.
            UsageStep2Section(
                modifier = Modifier.constrainAs(step2, remember(step1) { StepOneConstraint(step1) }),
                title = stringResource(R.string.descriptionModalOkiDoKiStep2Title),
                imageRes = R.drawable.img_fllow_bg_mid_light,
            )
            UsageStep3Section(
                modifier = Modifier.constrainAs(step3, remember(step2) { StepThreeConstraint(step2) }),
                title = stringResource(R.string.descriptionModalOkiDoKiStep3Title),
                explanation = stringResource(R.string.descriptionModalOkiDoKiStep3Explanation),
                imageRes = R.drawable.img_fllow_bg_bottom_light,
            )
        }
    }
}
