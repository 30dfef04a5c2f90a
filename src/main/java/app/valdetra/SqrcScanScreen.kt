/*
 * Builds the SQRC scan screen in Compose: a top bar over a full-size FrameLayout that hosts
 * scanner fragments, driven by a store from localFactory. User actions, activity callbacks,
 * permission results and scanner results become ScanEvents sent to the store. The store answers
 * with ScanEffects, which this screen carries out with the activity, the fragment manager and
 * result launchers. Callbacks on the activity are wired once, before Initialize is sent. The
 * FrameLayout is saved as the activity's rootLayout so later layout and license steps can reach
 * it.
 */
package app.valdetra

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.auth.state.EmptyServiceState
import app.auth.state.Resource
import app.cardinfo.passcode3.CallbackClickListener
import app.cardinfo.passcode3.DispatchClickListener
import app.setting.AuthMethodSetting
import app.model.RegistrationType
import app.model.ScreenId
import app.navigation.ScreenTransition
import app.navigation.finishActivitySlideOutBottom
import app.navigation.finishActivityWithResultSlideOutBottom
import app.navigation.finishActivityWithResultSlideOutRight
import app.navigation.hasCamera
import app.navigation.navigateToScreen
import app.navigation.startActivitySlideInRight
import sqrc.scan.logic.SqrcViewModelLocals.localFactory
import sqrc.scan.logic.ScanEffect
import sqrc.scan.logic.ScanEvent
import app.veldatra.scan.logic.ScanResultListener
import app.ui.TopAppBar
import app.ui.extensions.collectInLaunchedEffect
import loadingview.LoadingScreen
import app.ui2.NetworkErrorDialogSettings
import com.google.accompanist.insets.navigationBarsPadding
import jp.co.jaldevik.my.R
import jp.co.jaldevik.my.ui.sqrc.scan.SqrcScanActivity

/**
 * Stateless layout; the top bar's close button calls onRetry, its back button calls onCancel, and
 * the back button appears only when isFromLoginTop is true.
 */
@Composable
fun SqrcScanContent(
    modifier: Modifier = Modifier,
    onCancel: () -> Unit = {},
    onRetry: () -> Unit = {},
    onLicenseViewAttached: (FrameLayout) -> Unit = {},
    isFromLoginTop: Boolean = true,
) {
    Column(modifier = modifier.fillMaxSize().navigationBarsPadding()) {
        TopAppBar(
            title = stringResource(R.string.sqrcScanTitle),
            showBackButton = isFromLoginTop,
            onCloseClick = onRetry,
            onBackClick = onCancel,
        )
        Column(modifier = Modifier.fillMaxSize()) {
            // update runs after the view is created and passes the FrameLayout up, which is how
            // the activity learns the scanner container.
            AndroidView(
                factory = { ctx ->
                    FrameLayout(ctx).apply {
                        // Fragment transactions that replace R.id.container land in this view.
                        id = R.id.container
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = { frameLayout -> onLicenseViewAttached(frameLayout) }
            )
        }
    }
}

/**
 * activity may be null; then navigation, dialogs, the permission check and callback wiring are
 * skipped and canUseBiometrics is false.
 */
@Composable
fun SqrcScanScreen(
    activity: SqrcScanActivity?,
    fragmentManager: FragmentManager,
    fromScreen: ScreenId,
    registrationType: RegistrationType?,
    isSecureScreen: Boolean,
) {
    val store = localFactory.current()
    val state = store.state.collectAsState().value
    val dispatch: (ScanEvent) -> Unit = { event -> store.sendEvent(event) }
    val effectFlow = store.effects()

    // Only a non-secure screen opened from LOGIN_TOP counts; this sets the back button and whether
    // closing slides right or down.
    val isFromLoginTop = !isSecureScreen && fromScreen == ScreenId.LOGIN_TOP

    // A launched activity that returns CLOSE_MODAL_ALL or RESULT_OK makes this screen finish with
    // CLOSE_MODAL_ALL as well, so stacked modals close together; any other result leaves it open.
    val activityLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == ScreenTransition.CLOSE_MODAL_ALL.requestCode ||
            result.resultCode == Activity.RESULT_OK
        ) {
            if (isFromLoginTop) {
                activity?.finishActivityWithResultSlideOutRight(
                    resultCode = ScreenTransition.CLOSE_MODAL_ALL.requestCode
                )
            } else {
                activity?.finishActivityWithResultSlideOutBottom(
                    resultCode = ScreenTransition.CLOSE_MODAL_ALL.requestCode
                )
            }
        }
    }

    // Remembered, so every LayoutReady event carries the same listener across recompositions; a
    // read payload becomes QrCodeRead and a failure becomes ScanFailed.
    val scanResultListener = remember {
        ScanResultListener(
            { qrPrivateData -> dispatch(ScanEvent.QrCodeRead(qrPrivateData)) },
            { error -> dispatch(ScanEvent.ScanFailed(error)) },
        )
    }

    // Camera permission launcher
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // A denial sends DenyButtonTapped with NoCard, the same event licenseExpiredCallback
            // sends with NoAccount.
            dispatch(ScanEvent.ScanStarted)
        } else {
            // Permission denied
            dispatch(ScanEvent.DenyButtonTapped(EmptyServiceState.NoCard))
        }
    }

    // Always finishes with CLOSE_MODAL_ALL sliding down, whatever isFromLoginTop is.
    val closeScreen: () -> Unit = {
        activity?.finishActivityWithResultSlideOutBottom(
            resultCode = ScreenTransition.CLOSE_MODAL_ALL.requestCode
        )
    }

    // Yes sends an event through dispatch and No closes the screen; without an activity nothing is
    // shown.
    val showCancelConfirmDialog: () -> Unit = {
        if (activity != null) {
            activity.showConfirmDialog(
                title = activity.getString(R.string.otpAuthSuccessDialogTitle),
                message = activity.getString(R.string.changeCardInfoPasscodeConfirmText),
                positiveButtonText = activity.getString(R.string.yes),
                negativeButtonText = activity.getString(R.string.no),
                onPositiveClick = DispatchClickListener(dispatch, 19),
                onNegativeClick = CallbackClickListener(closeScreen, 11),
            )
        }
    }

    // Collect effects that need runtime resources (permissions, activities, fragments).
    effectFlow.collectInLaunchedEffect { effect ->
        when (effect) {
            is ScanEffect.RequestCamera -> {
                // With permission already granted, scanning starts at once; otherwise ScanStarted
                // waits for the launcher's callback.
                activity?.let { act ->
                    if (ContextCompat.checkSelfPermission(
                            act.applicationContext,
                            Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                    } else {
                        dispatch(ScanEvent.ScanStarted)
                    }
                }
            }
            is ScanEffect.ShowLicense -> {
                // Register the activity for global layout callbacks of the scanner container and trigger one at once
                activity?.let { act ->
                    act.rootLayout?.let { frameLayout ->
                        frameLayout.viewTreeObserver.addOnGlobalLayoutListener(act)
                        // Triggers a layout pass right away, so the new listener fires even if the
                        // container is already laid out.
                        frameLayout.viewTreeObserver.dispatchOnGlobalLayout()
                    }
                }
            }
            is ScanEffect.NavigateFragment -> {
                // Replaces whatever fragment is in the container with the one the store chose.
                fragmentManager.beginTransaction()
                    .replace(R.id.container, effect.fragment)
                    .commit()
            }
            is ScanEffect.NavigateScreen -> {
                activity?.navigateToScreen(effect.screen)
            }
            is ScanEffect.ShowError -> {
                // A null displayError falls back to NoAccount; SqrcScanHandler gets the close,
                // confirm and dispatch hooks to act after the dialog.
                activity?.let { act ->
                    act.showErrorDialog(
                        effect.displayError ?: EmptyServiceState.NoAccount,
                        effect.sourceEvent,
                        false,
                        afterAction = SqrcScanHandler(
                            effect,
                            isFromLoginTop,
                            act,
                            activityLauncher,
                            closeScreen,
                            showCancelConfirmDialog,
                            dispatch,
                        ),
                        networkErrorDialogSettings = NetworkErrorDialogSettings.defaultSettings,
                    )
                }
            }
            is ScanEffect.NavigateLink -> {
                activity?.openLink(
                    effect.url,
                    true,
                )
            }
            is ScanEffect.NavigateWithIntent -> {
                // fromScreenType comes from the store state, not from the fromScreen parameter.
                activity?.let { act ->
                    val intent = AuthMethodSetting.createIntent(
                        act.navigation,
                        effect.operation,
                        state.fromScreenType,
                    )
                    act.startActivitySlideInRight(intent = intent)
                }
            }
            is ScanEffect.Cancel -> {
                closeScreen()
            }
            is ScanEffect.Retry -> {
                // Retry asks for confirmation instead of acting directly.
                showCancelConfirmDialog()
            }
            // The biometrics choice needs nothing on this screen.
            else -> Unit
        }
    }

    // Activity callback setup – runs once on first composition
    LaunchedEffect(key1 = Unit) {
        // The callbacks are in place before Initialize is dispatched below.
        activity?.let { act ->
            act.setupLicenseCallback = { dispatch(ScanEvent.SetupLicense(act)) }
            act.licenseExpiredCallback = { dispatch(ScanEvent.DenyButtonTapped(EmptyServiceState.NoAccount)) }
            // Nothing is sent while rootLayout is null, that is before the AndroidView update has
            // stored the FrameLayout.
            act.globalLayoutCallback = {
                if (act.rootLayout != null) {
                    dispatch(ScanEvent.LayoutReady(act, scanResultListener))
                }
            }
            act.resumeCallback = { dispatch(ScanEvent.Resumed) }
        }
        // canUseBiometrics is taken from hasCamera and is false without an activity.
        dispatch(
            ScanEvent.Initialize(
                fromScreenType = fromScreen,
                sqrcIssueType = registrationType,
                canUseBiometrics = activity?.let { hasCamera(it) } ?: false,
            )
        )
    }

    // Back from login top finishes with CLOSE_MODAL_ALL sliding right; otherwise the screen slides
    // down without that result code.
    SqrcScanContent(
        onCancel = {
            if (isFromLoginTop) {
                activity?.finishActivityWithResultSlideOutRight(
                    resultCode = ScreenTransition.CLOSE_MODAL_ALL.requestCode
                )
            } else {
                activity?.finishActivitySlideOutBottom()
            }
        },
        onRetry = {
            activity?.finishActivityWithResultSlideOutRight()
        },
        onLicenseViewAttached = { frameLayout ->
            activity?.rootLayout = frameLayout
        },
        isFromLoginTop = isFromLoginTop,
    )

    // Waiting overlay while either request is loading
    LoadingScreen(listOf(state.sqrcAuthResult, state.updateAuthMethodResult))
}
