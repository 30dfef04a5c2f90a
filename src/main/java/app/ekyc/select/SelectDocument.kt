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
import app.domain.AppError
import app.domain.RedirectableError
import app.auth.state.Resource
import app.auth.state.ServiceError
import app.ekyc.activate.ActivateCallback
import app.ekyc.callback.NonRetentionVerifyCallback
import ekycdocument.DocumentSelector
import app.ekyc.select2.EkycEvent
import app.ekyc.select2.LocalSelectViewModelFactoryHolder
import app.ekyc.select2.ScreenEffect
import app.ekyc.select2.SelectionState
import app.model.AnalyticsEvent
import app.model.IdentityDocumentType
import app.navigation.canAuthenticateBiometric
import app.navigation.launchForResult
import app.navigation.startInitialScreen
import app.navigation.transitionBack
import app.navigation.transitionTo
import app.theme2.AppColors
import app.theme2.Insets2 as AppShapes
import app.theme2.IconSize
import app.ui.AnnotationModalText
import app.ui.BorderedButton
import app.ui.CommonAppBar
import app.ui.LifecycleEventEffect
import app.ui.getActivity as currentActivity
import app.ui.extensions.collectInLaunchedEffect
import loadingview.LoadingScreen
import app.ui2.NetworkErrorDialogSettings
import asia.liquidinc.ekyc.applicant.face.FaceVerificationActivity
import com.google.accompanist.insets.navigationBarsPadding
import java.util.UUID
import jp.co.jaldevik.my.R
import app.chip.b9_2
import app.chip.c2_2
import app.chip.e0_2
import app.chip.e6_2
import app.chip.gf_2
import app.chip.h4_2
import app.chip.hd_2
import app.chip.id_2
import app.chip.j3_2
import app.chip.jj_2
import app.chip.jk_2
import app.chip.o6_2
import app.chip.rb_2
import app.chip.s3_2
import app.chip.ua_2
import app.chip.vc_2
import app.chip.x4_2
import app.chip.z9_2
import app.chip.zg_2
import app.flow.task.d2_2

@Composable
fun SelectDocumentScreen(
    state: SelectionState,
    onNavigateBack: () -> Unit,
    onDocumentCellClick: (IdentityDocumentType) -> Unit,
    onAcceptButtonClick: () -> Unit,
) {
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
            backgroundColor = AppColors.royalBlue,
            showBackButton = true,
            onBackClick = {
                onNavigateBack()
            },
        )
        // Only this inner column scrolls and takes the remaining height, so the app bar stays
        // fixed above it.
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

            DocumentSelector(
                selectedDocument = state.selectedDocument,
                onCellClick = { onDocumentCellClick(it) },
            )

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
                shape = AppShapes.button,
                content = NextStepButtonHolder.content,
            )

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

@Composable
fun SelectDocumentRoute() {
    val activity = currentActivity()
    // All screen state and effects come from this store; the composable keeps no state of its own
    // besides the lifecycle deque.
    val store = LocalSelectViewModelFactoryHolder.current()
    val state by store.state.collectAsState()
    val dispatch: (EkycEvent) -> Unit = { event -> store.sendEvent(event) }
    val effects = store.effects

    // Last two process-wide lifecycle states, used to tell a return from background
    val processStates = remember { ArrayDeque<Lifecycle.State?>(listOf(null, null)) }

    // ライフサイクルイベント処理
    LifecycleEventEffect { _, lifecycleEvent ->
        processStates.addLast(ProcessLifecycleOwner.get().lifecycle.currentState)
        processStates.removeFirst()
        // The branch is entered on ON_START only when neither recorded process state is exactly
        // STARTED, which is how a return from background is told apart from an in-app start.
        if (lifecycleEvent == Lifecycle.Event.ON_START && !processStates.contains(Lifecycle.State.STARTED)) {
            val dialog = activity?.dialog
            if (dialog?.isShowing == true) {
            }
        }
    }

    // The activity result itself is ignored; every return from the redirect dispatches
    // ActivityResultReturned(true).
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        dispatch(EkycEvent.ActivityResultReturned(true))
    }

    // Effect 処理
    effects.collectInLaunchedEffect { effect ->
        when (effect) {
            is ScreenEffect.StartScreen -> {
                // A null message starts the initial screen without text, unlike
                // StartScreenWithMessage below.
                activity?.startInitialScreen(null)
            }
            is ScreenEffect.Liquid.StartVerify -> {
                if (activity != null) {
                    val retentionId = effect.retentionId
                    val retentionToken = effect.retentionToken
                    val documentType = effect.documentType
                    val config = activity.ekycConfig
                    // Maps by the ordinal of IdentityDocumentType, so reordering or inserting
                    // constants in that enum silently changes which SDK document type is
                    // requested. Any ordinal beyond 2 throws instead of falling back.
                    val sdkDocumentType = when (documentType.ordinal) {
                        0 -> j4.a_2.DRIVER_LICENSE
                        1 -> j4.a_2.MY_NUMBER_CARD
                        2 -> j4.a_2.RESIDENCE_CARD
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // In non-retention mode the retention id and token from the effect are never
                    // read.
                    if (config.nonRetention) {
                        val liquid = d2_2.k(activity)
                        val serviceId = config.ekycServiceId
                        val userId = config.ekycUserId
                        val callback = NonRetentionVerifyCallback(activity)
                        (liquid.f as e0_2).c("startVerify-NonRetention")
                        val verifier = liquid.e as e6_2
                        // A random UUID with hyphens removed gives a 32-character hex session id,
                        // such as "3f2a...9c" with no separators.
                        val sessionId = UUID.randomUUID().toString().replace("-", "")
                        val requestFactory = verifier.i as o6_2
                        val client = requestFactory.a
                        // The same serviceId, userId and sessionId go to both the request and the
                        // mapper, so the response is paired with the request that produced it.
                        val request = hd_2(client, serviceId, userId, sessionId, 0)
                        val source = rb_2(request)
                        val mapper = v.m_2(requestFactory, serviceId, userId, sessionId)
                        id_2(source, mapper)
                            .c(verifier.l as jk_2)
                            .b(p4.m_2())
                            .d(zg_2(verifier, callback, 0))
                    } else {
                        val liquid = d2_2.k(activity)
                        // Retention credentials are written into the verifier only when both id
                        // and token are present. Otherwise the scan below still starts, using
                        // whatever the holders already contain.
                        if (retentionId != null && retentionToken != null) {
                            val serviceId = config.ekycServiceId
                            val userId = config.ekycUserId
                            (liquid.f as e0_2).c("startVerify-Retention")
                            val verifier = liquid.e as e6_2
                            val serviceHolder = verifier.f as j3_2
                            serviceHolder.a = p4.o2_2(serviceId, retentionToken)
                            val userHolder = verifier.g as v5.d_2
                            userHolder.e = z9_2(userId, retentionId)
                        }
                        // Both branches end with the scan start here only in the retention path;
                        // the non-retention path starts through the verify chain above instead.
                        liquid.o(sdkDocumentType, 6, activity)
                    }
                }
            }
            is ScreenEffect.Liquid.StartDocumentScan -> {
                if (activity != null) {
                    val documentType = effect.documentType
                    // Same ordinal mapping as the verify branch; keep both in step whenever
                    // IdentityDocumentType changes.
                    val sdkDocumentType = when (documentType.ordinal) {
                        0 -> j4.a_2.DRIVER_LICENSE
                        1 -> j4.a_2.MY_NUMBER_CARD
                        2 -> j4.a_2.RESIDENCE_CARD
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val liquid = d2_2.k(activity)
                    liquid.o(sdkDocumentType, 6, activity)
                }
            }
            is ScreenEffect.Liquid.FaceVerify -> {
                if (activity != null) {
                    val result = effect.result
                    // Face verification proceeds only when the result's ordinal is exactly 7. Any
                    // other value does nothing, and reordering that enum changes the outcome.
                    if (result.ordinal == 7) {
                        val liquid = d2_2.k(activity)
                        (liquid.f as e0_2).c("verifyFace")
                        val logger = liquid.f as e0_2
                        val kpiPair = h4_2.c(1, null)
                        val eventId = h4_2.m(1)
                        val pairs = c2_2.f(kpiPair)
                        val serializer = logger.g
                        // When serialization throws, the catch expression's value becomes the KPI
                        // message, so the log entry below is still built and sent.
                        val kpiMessage: String = try {
                            val map = HashMap<Any?, Any?>()
                            for (pair in pairs as ArrayList<s3_2>) {
                                map[pair.a] = pair.b
                            }
                            (serializer.e as ua_2).a("eventId", eventId, map)
                        } catch (e: b9_2) {
                            h4.g_2.a(e, w3.a_2.e("eventId:", eventId, ", error: "))
                        }
                        val entryBuilder = x4_2.a_2("", 2, e0_2.h(), logger.a())
                        entryBuilder.d = kpiMessage
                        entryBuilder.g = "kpi"
                        h4.h_2.a(logger, x4_2(entryBuilder), logger.a)
                        // Every field of this state object is overwritten before the activity
                        // launches, so no values from an earlier attempt remain.
                        val faceState = (liquid.e as e6_2).b as jj_2
                        faceState.c = n4.a_2.ERROR
                        faceState.d = ""
                        faceState.e = null
                        faceState.a = null
                        faceState.b = null
                        faceState.f = null
                        faceState.g = null
                        // Uses request code 400 through startActivityForResult, so the result
                        // arrives in the activity's own result handling, not in the Compose
                        // launcher above.
                        activity.startActivityForResult(Intent(activity, FaceVerificationActivity::class.java), 400)
                    }
                }
            }
            is ScreenEffect.Liquid.Activate -> {
                if (activity != null) {
                    val result = effect.result
                    val handler = LiquidProcessingResultHandler(dispatch)
                    // Activation runs only for ordinal 7, the same ordinal check as the face
                    // branch. Otherwise the effect is ignored.
                    if (result.ordinal == 7) {
                        val liquid = d2_2.k(activity)
                        // The handler is built before the ordinal check and is used only when
                        // activation actually starts.
                        val callback = ActivateCallback(handler, 2)
                        (liquid.f as e0_2).c("activate")
                        val verifier = liquid.e as e6_2
                        val activator = verifier.h as gf_2
                        val source = rb_2(vc_2(activator))
                        val mapper = v5.d_2(activator)
                        id_2(source, mapper)
                            .c(verifier.m as jk_2)
                            .b(p4.m_2())
                            .d(zg_2(verifier, callback, 1))
                    }
                }
            }
            is ScreenEffect.Liquid.NextStep -> {
                // NextStep is turned straight back into an event so the store, not this screen,
                // decides the following step.
                dispatch(EkycEvent.NextStep)
            }
            is ScreenEffect.HandleError -> {
                val error = effect.error
                // Redirectable errors take priority over network errors. Their result comes back
                // through the launcher above.
                if (error is RedirectableError) {
                    activity?.let {
                        it.launchForResult(
                            it.intentProvider.redirectIntent((effect.error as RedirectableError).redirectTarget()),
                            launcher,
                        )
                    }
                } else if (error is AppError.Network) {
                    // The dialog cannot be cancelled and all its callbacks are empty, so dismissal
                    // is handled entirely by the dialog.
                    activity?.showErrorDialog(
                        error,
                        dialogSettings = NetworkErrorDialogSettings(
                            onPositiveClick = {},
                            onNegativeClick = {},
                            onDismiss = {},
                            isCancelable = false,
                        ),
                    )
                } else {
                    // Any error that is neither redirectable nor a network error goes to the
                    // generic error screen.
                    activity?.let { it.transitionTo(it.intentProvider.errorIntent()) }
                }
            }
            is ScreenEffect.StartScreenWithMessage -> {
                activity?.startInitialScreen(effect.message)
            }
            is ScreenEffect.ShowServiceUnavailableDialog -> {
                activity?.showErrorDialog(
                    ServiceError.Unavailable,
                    dialogSettings = NetworkErrorDialogSettings(
                        onPositiveClick = {},
                        onNegativeClick = {},
                        onDismiss = {},
                        isCancelable = false,
                    ),
                )
            }
            is ScreenEffect.ShowErrorDialog -> {
                activity?.showErrorDialog(
                    effect.appError,
                    dialogSettings = NetworkErrorDialogSettings(
                        onPositiveClick = {},
                        onNegativeClick = {},
                        onDismiss = {},
                        isCancelable = false,
                    ),
                )
            }
            else -> {}
        }
    }

    SelectDocumentScreen(
        state = state,
        onNavigateBack = {
            activity?.let { it.transitionBack(it.intentProvider.backIntent()) }
        },
        onDocumentCellClick = { dispatch(EkycEvent.SelectDocument(it)) },
        onAcceptButtonClick = {
            activity?.sendAnalyticsEvent(AnalyticsEvent.LOGIN_E_KYC_AUTH_STEP2_START)
            activity?.let {
                // Biometric capability is read at click time, so a change in device settings is
                // taken into account on each press.
                dispatch(
                    EkycEvent.AcceptButtonClicked(
                        canAuthenticateBiometric = it.canAuthenticateBiometric(),
                    ),
                )
            }
        },
    )
    // The overlay is shown while auth processing is loading, but is hidden as soon as either
    // verify or activate has failed, so their error handling stays visible.
    LoadingScreen(
        visible = state.authProcessingStatus is Resource.Loading &&
            !(state.startVerifyStatus is Resource.Failure || state.activateStatus is Resource.Failure),
    )
}
