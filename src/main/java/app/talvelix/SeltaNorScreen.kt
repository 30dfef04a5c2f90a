/*
 * Renders a scrollable screen with a top app bar, an explanation card and a three-step usage card,
 * all driven by a view model from SeltaNorLocals. ShowScreen reads the view model's state only to
 * toggle a loading overlay. It also handles one-shot effects by showing an error dialog or opening
 * a web URL. Tapping step 1 dispatches SeltaNorAction.Load, and the error dialog's afterAction
 * sends the failed source event back to the view model.
 */
package app.talvelix

import app.ui2.NetworkErrorDialogSettings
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
import com.google.accompanist.insets.navigationBarsPadding
import app.ui.extensions.collectInLaunchedEffect
import jp.co.jaldevik.my.R
import app.seltanor.SeltaNorAction
import app.seltanor.SeltaNorEvent
import app.seltanor.SeltaNorLocals
import loadingview.LoadingScreen
import app.auth.state.Resource
import app.theme2.AppColors
import app.theme2.IconSize
import app.ui.VerticalSpacer
import app.ui.closeButton
import app.ui.pointuse.TopAppBar
import app.ui.getActivity

/**
 * Builds the limited original screen from the view model's state and effects. Must be called under
 * a provider of LocalSeltaNorLocals.
 */
@Composable
fun ShowScreen() {
    // The composition local holds a factory, and invoking it here yields the view model.
    val viewModel = SeltaNorLocals.LocalViewModelFactory.current()
    // collectAsState recomposes this function whenever the state flow emits; .value is the current
    // snapshot.
    val state = viewModel.state.collectAsState().value
    // Routes both UI clicks and dialog callbacks through the single sendEvent entry point.
    val dispatch: (SeltaNorAction) -> Unit = { event -> viewModel.sendEvent(event) }
    val effectFlow = viewModel.effects()
    val stateObj = state
    // May be null, in which case both effects are dropped and the close button does nothing.
    val activity = getActivity()
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    // With no activity, a ShowErrorDialog or OpenBrowser effect is consumed without any visible
    // result.
    effectFlow.collectInLaunchedEffect { effect ->
        when (effect) {
            is SeltaNorEvent.ShowErrorDialog -> activity?.showErrorDialog(
                effect.appError,
                effect.sourceEvent,
                afterAction = { dispatch(effect.sourceEvent) },
                settings = NetworkErrorDialogSettings(
                    VoidAction,
                    DismissAction,
                    actionOnTapEvent = EmptyAction,
                    isOnLoadScreen = false
                )
            )
            is SeltaNorEvent.OpenBrowser -> activity?.openWebUrl(effect.webUrl)
        }
    }
    // The close button's DismissSnackbarAction finishes the activity without animation, and only
    // if the activity is non-null.
    TopAppBar(
        appBarTitle = stringResource(id = R.string.seltaNorTitle),
        isNavigable = false,
        actions = { closeButton(onClick = DismissSnackbarAction(activity)) }
    )
    // Padding comes before background, so the 90 dp top band is not painted with the screen
    // colour. Background comes before verticalScroll, so it fills the viewport rather than moving
    // with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 90.dp)
            .navigationBarsPadding()
            .background(AppColors.screenBackground)
            .verticalScroll(scrollState)
            .testTag("limited_original_screen")
    ) {
        ShowSeltaNor()
        // This is the only place Load is dispatched, and it is wired to step 1's click.
        ShowUsageProcedure(onDone = {
            dispatch(SeltaNorAction.Load)
        })
        // Adds 40 dp of empty space at the end of the scrollable content.
        VerticalSpacer(Modifier, 40.dp)
        // The overlay shows while the one-time token is being fetched.
        LoadingScreen(stateObj.externalSiteOnetimeToken is Resource.Loading)
    }
}

@Composable
fun ShowSeltaNor() {
    // Padding precedes clip and background, so the 24 dp margins stay unpainted and the 8 dp
    // rounded corners apply to the card itself.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 32.dp, end = 24.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.cardBackground)
    ) {
        // FillWidth with wrapContentHeight scales the image to the card width, and its height
        // follows the aspect ratio. A null contentDescription leaves it unlabelled for
        // accessibility.
        Image(
            painter = painterResource(id = R.drawable.img_limited_original),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 20.dp, top = 24.dp, end = 20.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            contentScale = ContentScale.FillWidth
        )
        val explanation = stringResource(id = R.string.seltaNorExplanationText)
        Text(
            text = explanation,
            modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 24.dp),
            style = IconSize.SIZE_14.regular(color = AppColors.textPrimary)
        )
    }
}

@Composable
fun ShowUsageProcedure(onDone: () -> Unit = EmptyCallback) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 24.dp, end = 24.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(AppColors.cardBackground)
    ) {
        val usageProcedureStep1Title = stringResource(id = R.string.usageProcedure)
        Text(
            text = usageProcedureStep1Title,
            modifier = Modifier.padding(start = 20.dp, top = 24.dp, end = 20.dp),
            style = IconSize.SIZE_16.bold(color = AppColors.textPrimary)
        )
        // A ConstraintLayout lets each step be anchored to the previous step's bottom with a
        // negative margin.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 24.dp)
        ) {
            // step1 gets no constraints, so it sits at the layout's top-start corner.
            val (step1, step2, step3) = createRefs()
            showStep1(
                modifier = Modifier.constrainAs(step1) {},
                usageProcedureStep1Title = stringResource(id = R.string.usageProcedureStep1Title),
                usageProcedureStep1Link = stringResource(id = R.string.usageProcedureStep1Link),
                iconRes = R.drawable.img_fllow_bg_top_light,
                onClick = onDone
            )
            // Each step overlaps the bottom of the previous one by 18 dp.
            showStep2(
                modifier = Modifier.constrainAs(step2) { top.linkTo(step1.bottom, (-18).dp) },
                usageProcedureStep2Title = stringResource(id = R.string.usageProcedureStep2Title),
                iconRes = R.drawable.img_fllow_bg_mid_light
            )
            // Step 3 is linked the same way. For example, if step 2 ends 200 dp down, step 3
            // starts at 182 dp. Only step 1 receives onClick.
            showStep3(
                modifier = Modifier.constrainAs(step3) { top.linkTo(step2.bottom, (-18).dp) },
                usageProcedureStep3Title = stringResource(id = R.string.usageProcedureStep3Title),
                usageProcedureStep3Explanation = stringResource(id = R.string.usageProcedureStep3Explanation),
                iconRes = R.drawable.img_fllow_bg_bottom_light
            )
        }
    }
}
