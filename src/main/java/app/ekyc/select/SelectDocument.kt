package app.ekyc.select

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.auth.state.Resource
import app.auth.state.ServiceError
import ekycdocument.DocumentSelector
import app.ekyc.select2.EkycEvent
import app.ekyc.select2.factoryLocal
import app.ekyc.select2.ScreenEffect
import app.ekyc.select2.SelectionState
import app.model.AnalyticsEvent
import app.model.IdentityDocumentType
import app.navigation.startInitialScreen
import app.theme2.AppColors
import app.theme2.Insets2
import app.theme2.IconSize
import app.ui.AnnotationModalText
import app.ui.BorderedButton
import app.ui.CommonAppBar
import app.ui.LifecycleEventEffect
import app.ui.getActivity
import app.ui.extensions.collectInLaunchedEffect
import loadingview.LoadingScreen
import app.ui2.NetworkErrorDialogSettings
import asia.liquidinc.ekyc.applicant.face.FaceVerificationActivity
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R

import android.content.pm.PackageManager
import app.chip.DocumentType2
import app.chip.ApiInfoHolder
import app.chip.TextPair
import app.navigation.finishActivityWithResultSlideOutRight
import app.navigation.startActivityWithFlagsSlideOutRight
import asia.liquidinc.ekyc.applicant.face.FaceVerificationScreen

/**
 * SelectDocumentScreen holds no state of its own. It draws everything from state and reports each
 * tap through its three callbacks, so every side effect stays in the route. The next button is
 * enabled only while state.selectedDocument is non-null, which means onAcceptButtonClick cannot
 * fire before a document has been chosen.
 */
@Composable
fun SelectDocumentScreen(
    state: SelectionState,
    onNavigateBack: () -> Unit,
    onDocumentCellClick: (IdentityDocumentType) -> Unit,
    onAcceptButtonClick: () -> Unit,
) {
    // The outer column fills the screen and pads for the navigation bar. The 90 dp app bar stacks
    // above the scrolling body, and zIndex(1f) draws the bar over its sibling wherever the two
    // overlap.
    Column(
        modifier = Modifier
            .background(AppColors.screenBackground)
            .fillMaxSize()
            .navigationBarsPadding(),
    ) {
        // -- Header --
        CommonAppBar(
            modifier = Modifier
                .height(90.dp)
                .zIndex(1f),
            contentColor = AppColors.royalBlue,
            showBackButton = true,
            onBackClick = {
                onNavigateBack()
            },
        )
        // weight(1f) gives this column all the height left under the app bar. Because padding
        // comes after verticalScroll, the 24/32/24 dp padding belongs to the scrolled content and
        // moves with it, rather than framing a fixed viewport.
        Column(
            modifier = Modifier
                .testTag("ekyc_select_screen")
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(start = 24.dp, top = 32.dp, end = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // -- Step label --
            Box(
                modifier = Modifier
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .size(73.dp, 20.dp)
                    .background(AppColors.royalBlue, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center,
            ) {
                // The surrounding Box has a fixed 73 by 20 dp size, so this label is centred
                // inside that pill and the pill does not grow with the text.
                Text(
                    text = stringResource(R.string.myjcbUsageS1),
                    modifier = Modifier.testTag("step_1_label"),
                    style = IconSize.SIZE_12.style(color = AppColors.white),
                )
            }

            // -- Main contents --
            Text(
                text = stringResource(R.string.eKYCSelectStep1ContentsTitle),
                modifier = Modifier
                    .testTag("ekyc_select_title")
                    .padding(top = 12.dp, bottom = 20.dp),
                style = IconSize.SIZE_20.style(color = AppColors.azure),
            )
            // Padding is applied before size, so the 16 dp sits outside the 272 by 100 dp image.
            // The image therefore takes 100 + 16 + 16 = 132 dp of height in the column.
            Image(
                painter = painterResource(R.drawable.img_ekyc_select_document),
                contentDescription = "img_eKYC_select_document",
                modifier = Modifier
                    .testTag("ekyc_select_document_img")
                    .padding(vertical = 16.dp)
                    .size(272.dp, 100.dp),
            )
            Text(
                text = stringResource(R.string.eKYCSelectStep1ExplanationText),
                modifier = Modifier
                    .testTag("ekyc_select_document_explanation")
                    .padding(top = 20.dp, bottom = 24.dp),
                textAlign = TextAlign.Center,
                style = IconSize.SIZE_16.textStyle(color = AppColors.azure),
            )

            // The current selection is passed down so the selector can mark it. Each tapped type
            // goes up through onDocumentCellClick, the route turns it into a SelectDocument event,
            // and the store's new state comes back here through state.selectedDocument.
            DocumentSelector(
                selectedDocument = state.selectedDocument,
                onCellClick = { onDocumentCellClick(it) },
            )

            // align(Alignment.Start) overrides the column's centre alignment for this annotation
            // only, so it starts at the left padding edge while the other children stay centred.
            AnnotationModalText(
                modifier = Modifier
                    .testTag("ekyc_select_document_annotation")
                    .padding(top = 24.dp, bottom = 32.dp)
                    .fillMaxWidth()
                    .align(Alignment.Start),
                text = stringResource(R.string.eKYCSelectUnableAuthAnnotationText),
                style = IconSize.SIZE_10.textStyle(color = AppColors.slateGray),
            )

            // 次へボタン
            BorderedButton(
                onClick = onAcceptButtonClick,
                modifier = Modifier
                    .testTag("ekyc_next_button")
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                enabled = state.selectedDocument != null,
                shape = Insets2.button,
                content = NextStepButtonHolder.nextStepButtonContent,
            )

            // This annotation has no align modifier, so the column centres it under the button,
            // unlike the left-aligned annotation above.
            AnnotationModalText(
                modifier = Modifier
                    .testTag("ekyc_external_service_annotation")
                    .padding(top = 12.dp),
                text = stringResource(R.string.eKYCSelectExternalServiceAnnotationText),
                style = IconSize.SIZE_12.textStyle(color = AppColors.slateGray),
            )
        }
    }
}

/**
 * SelectDocumentRoute connects the store to the stateless screen. It collects state for drawing,
 * turns UI callbacks into EkycEvents, and answers each one-shot ScreenEffect by starting
 * activities, SDK steps or dialogs on the hosting activity.
 */
@Composable
fun SelectDocumentRoute() {
    val activity = getActivity()
    // State is collected as Compose state, so each new emission from the store recomposes
    // SelectDocumentScreen with fresh values.
    val store = factoryLocal.current()
    val state by store.state.collectAsState()
    // dispatch is the only path by which both the UI callbacks and the effect handlers below feed
    // events into the store.
    val dispatch: (EkycEvent) -> Unit = { event -> store.sendEvent(event) }
    val effects = store.effects()

    // Last two process-wide lifecycle states, used to tell a return from background
    val processStates = remember { ArrayDeque<Lifecycle.State?>(listOf(null, null)) }

    // ライフサイクルイベント処理
    LifecycleEventEffect { _, lifecycleEvent ->
        processStates.addLast(ProcessLifecycleOwner.get().lifecycle.currentState)
        // The code adds one entry and then removes the oldest, so the deque always holds exactly
        // two samples: the process state at the previous lifecycle event and at this one.
        processStates.removeFirst()
        // The condition holds when the activity starts and neither sample is exactly STARTED. A
        // sample of RESUMED does not count as STARTED, so a pair of (RESUMED, RESUMED) also
        // passes.
        if (lifecycleEvent == Lifecycle.Event.ON_START && !processStates.contains(Lifecycle.State.STARTED)) {
            val dialog = activity?.dialog
            if (dialog?.isShowing == true) {
            }
        }
    }

    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        dispatch(EkycEvent.ResetDocument(true))
    }

    // Effect 処理
    effects.collectInLaunchedEffect { effect ->
        when (effect) {
            is ScreenEffect.StartScreen -> {
                activity?.startInitialScreen(null)
            }
            is ScreenEffect.EkycEffect.StartEkyc -> {
                // If the composable has no activity, the effect is dropped without any action;
                // every SDK branch below is guarded the same way.
                if (activity != null) {
                    val retentionToken = effect.authToken
                    val documentType = effect.document
                    val config = activity.appConfig
                    val sdkDocumentType = when (documentType.ordinal) {
                        0 -> DocumentType2.DRIVER_LICENSE
                        1 -> DocumentType2.MY_NUMBER_CARD
                        2 -> DocumentType2.RESIDENCE_CARD
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The SDK's screens call the eKYC server with this token at this address.
                    ApiInfoHolder.shared().result = TextPair(retentionToken, config.ekycSdkApiEndpointUrl)
                    // The SDK first shows its terms of use; once they are agreed, the store sends
                    // StartVerifyOnEvaluationVersion, which starts this document's capture.
                    showTermsOfUse(activity)
                }
            }
            is ScreenEffect.EkycEffect.StartVerifyOnEvaluationVersion -> {
                if (activity != null) {
                    val documentType = effect.documentType
                    // The mapping goes by enum position. The first three IdentityDocumentType
                    // constants map, in order, to driver licence, My Number card and residence
                    // card, and any further constant throws NoWhenBranchMatchedException.
                    // Reordering the enum would silently change which SDK document is captured.
                    val sdkDocumentType = when (documentType.ordinal) {
                        0 -> DocumentType2.DRIVER_LICENSE
                        1 -> DocumentType2.MY_NUMBER_CARD
                        2 -> DocumentType2.RESIDENCE_CARD
                        else -> throw NoWhenBranchMatchedException()
                    }
                    startDocumentVerification(activity, sdkDocumentType)
                }
            }
            is ScreenEffect.EkycEffect.GetFaceVerify -> {
                if (activity != null) {
                    val result = effect.liquidDocumentVerificationResult
                    // The face step starts only when the document result's ordinal is 7. Every
                    // other result value leaves the screen as it is.
                    if (result.ordinal == 7) {
                        // The face result of an earlier attempt is cleared before the activity
                        // launches.
                        FaceVerificationScreen.result().clear()
                        // The activity is launched with the platform startActivityForResult and
                        // request code 400. Its result therefore reaches the activity's own
                        // onActivityResult, not any launcher registered in this composable.
                        activity.startActivityForResult(Intent(activity, FaceVerificationActivity::class.java), 400)
                    }
                }
            }
            is ScreenEffect.EkycEffect.GetEkycActivate -> {
                if (activity != null) {
                    val result = effect.liquidFaceVerificationResult
                    // This uses the same ordinal check as the face step. Any face result other
                    // than ordinal 7 sends no event, so the store never hears of it from this
                    // branch.
                    if (result.ordinal == 7) {
                        // The SDK's activation has ended: the processor asks the server for the result.
                        dispatch(EkycEvent.CloseTapped)
                    }
                }
            }
            is ScreenEffect.EkycEffect.EkycEffectCompleted -> {
                // Completion is turned straight back into an event so the store, not this screen,
                // decides the following step.
                dispatch(EkycEvent.RetryTapped)
            }
            is ScreenEffect.ShowOneDayErrorDialog -> {
                val error = effect.appError
                // A NoNetwork error keeps the user on this screen with a dialog whose three
                // actions do nothing. Any other error leaves for the screen returned by
                // navigation.errorIntent().
                if (error is ServiceError.NoNetwork) {
                    activity?.showErrorDialog(
                        error,
                        dismissable = false,
                        settings = NetworkErrorDialogSettings(
                            actionOnLoadScreen = {},
                            actionCancel = {},
                            actionOnTapEvent = {},
                            isOnLoadScreen = false,
                        ),
                    )
                } else {
                    // Both the activity and the intent come from the same non-null activity, so a
                    // missing activity skips the navigation entirely.
                    activity?.let { it.startActivityWithFlagsSlideOutRight(it.navigation.errorIntent()) }
                }
            }
            is ScreenEffect.ShowSuccessScreen -> {
                (effect.screenType as? Resource.Success)?.let { screen -> activity?.let { it.startActivity(it.navigation.loginIntent(screen.data, null)) } }
            }
            is ScreenEffect.DismissPopup -> {
                // The safe-call chain makes this a no-op when either the activity or its current
                // dialog is null.
                activity?.dialog?.dismiss()
            }
            is ScreenEffect.ShowErrorDialog -> {
                // Any appError is shown with dismissable = false and the same no-op
                // NetworkErrorDialogSettings as the NoNetwork branch above. The two dialog paths
                // look alike, but they are reached from different effects.
                activity?.showErrorDialog(
                    effect.appError,
                    dismissable = false,
                    settings = NetworkErrorDialogSettings(
                        actionOnLoadScreen = {},
                        actionCancel = {},
                        actionOnTapEvent = {},
                        isOnLoadScreen = false,
                    ),
                )
            }
            else -> {}
        }
    }

    // Back finishes the hosting activity directly instead of sending an event, so the store gets
    // no notice that the user left.
    SelectDocumentScreen(
        state = state,
        onNavigateBack = {
            activity?.finishActivityWithResultSlideOutRight()
        },
        onDocumentCellClick = { dispatch(EkycEvent.SelectDocument(it)) },
        onAcceptButtonClick = {
            activity?.sendAction(AnalyticsEvent.LOGIN_E_KYC_AUTH_STEP2_START)
            activity?.let {
                // Camera availability is read from PackageManager at tap time, where
                // FEATURE_CAMERA_ANY counts front, back or external cameras. The value travels in
                // the event so the store can decide whether to proceed. The analytics event is
                // sent just before the dispatch, and both calls need a non-null activity.
                dispatch(
                    EkycEvent.AcceptButtonClicked(
                        isCameraAvailable = it.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY),
                    ),
                )
            }
        },
    )
    // The overlay shows only while authProcessingStatus is Loading and neither tokenId nor
    // authResult has failed. For example, Loading together with a failed tokenId hides it, so a
    // failure ends the spinner even if the processing status has not changed.
    LoadingScreen(
        isLoading = state.authProcessingStatus is Resource.Loading &&
            !(state.tokenId is Resource.Failure<*> || state.authResult is Resource.Failure<*>),
    )
}
