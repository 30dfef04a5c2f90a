package app.chip;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import asia.liquidinc.ekyc.applicant.common.ui.FullWidthTextureView;
import asia.liquidinc.ekyc.applicant.common.ui.RoundRectCroppedOverlayView;
import asia.liquidinc.ekyc.applicant.common.ui.VectorDrawableCroppedOverlayView;
import asia.liquidinc.ekyc.applicant.document.common.ui.DocumentFrameView;
import asia.liquidinc.ekyc.applicant.document.common.ui.DocumentHandToastView;
import asia.liquidinc.ekyc.applicant.document.common.ui.DocumentHeaderView;
import face.FaceVerifier;
import v5.KpiConfig;
import app.chip2.LoggerFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import jp.co.jaldevik.my.R;


public class DocumentVerificationFragment2
        extends Fragment
        implements Marker5,
                FatalErrorDialogFragment.FatalDialogListener,
                DocumentRestartDialogFragment.Listener,
                AsyncResultListener,
                CameraPermissionDialogFragment.Listener,
                ConfirmDialog.Listener,
                AutoVerificationRestartDialogFragment.RestartListener {
    public static final int DEFAULT_FLAGS = 0;
    public DocumentHeaderView headerView;
    public DocumentFrameView frameView;
    public TextView toastTextView;
    public TextView noticeTextView;
    public RoundRectCroppedOverlayView overlayView;
    public VectorDrawableCroppedOverlayView diagonalOverlayView;
    public ProgressDialogFragment progressDialog;
    public ConfirmDialog confirmDialog;
    public DocumentHandToastView handToastView;
    public CameraPreviewController captureSession;
    public CardCapturePresenter presenter;
    public OnBackPressedCallback backPressCallback;
    public FullWidthTextureView previewView = null;
    public BiometricManager biometricManager = LoggerFactory.newThreadPool();
    public float cornerRadius = 0.0F;

    /**
     * Holds the default handler seen when the fragment was built. onResume replaces it with the
     * one current at that moment, and onPause puts it back, so the reader handler is only
     * installed while the screen is resumed.
     */
    public Thread.UncaughtExceptionHandler previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

    public DispatchRunnable dispatchRunnable = new DispatchRunnable(8);
    public ResultTracker resultTracker =
            new ResultTracker();

    @Override
    public final void onClose() {
        presenter.cancelCapture();
    }

    @Override
    public final void onDismiss() {
        // Report the cancel, then reset the shared stage context, verification state and frame
        // layout before the CANCEL result goes out. The next capture then starts with no markers,
        // zero progress and no frame rects.
        CardCapturePresenter presenter = this.presenter;
        presenter.components.cancelReporter.report();
        StateBundle detectionReset = (StateBundle) presenter.components.detectionReset;
        DetectionState stageContext = (DetectionState) detectionReset.first;
        Objects.requireNonNull(stageContext);
        stageContext.images = new Coordinates();
        stageContext.bestScore = 0.0;
        CaptureStore task = (CaptureStore) detectionReset.second;
        Objects.requireNonNull(task);
        task.model = new VerificationState();
        ViewLocationInfo layoutInfo = (ViewLocationInfo) detectionReset.third;
        layoutInfo.previewWidth = 0;
        layoutInfo.cropRect = null;
        layoutInfo.cardRect = null;
        presenter.session.onResult(ResultCode2.CANCEL);
    }

    @Override
    public final void onRetry() {
        CardCapturePresenter presenter = this.presenter;
        DocumentVerificationFragment2 screen =
                (DocumentVerificationFragment2) presenter.view;
        Objects.requireNonNull(screen);
        // Close the progress dialog on the main side first, then post the flow reset to the
        // presenter's scheduler thread, so the reset runs off the UI thread.
        FragmentUtils.runWithFragmentManager(
                screen,
                new ProgressDialogDismisser(screen, 0));

        presenter.state.post(new FlowResetAction(presenter, 1));
    }

    @Override
    public final void waitForResult() throws ChipException {
        captureSession.startPreview(previewView.getSurfaceTexture());
    }

    @Override
    public final void onAlreadyRefused() {
        CardCapturePresenter presenter = this.presenter;
        presenter.components.store.reportCode(ErrorCode3.CAMERA_PERMISSION_ALREADY_REFUSED);
        presenter.components.cancelReporter.report();
        presenter.session.onResult(ResultCode2.CANCEL);
    }

    @Override
    public final void onConfirm() {
        CardCapturePresenter presenter = this.presenter;
        DocumentVerificationFragment2 screen =
                (DocumentVerificationFragment2) presenter.view;
        Objects.requireNonNull(screen);
        FragmentUtils.runWithFragmentManager(
                screen,
                new ProgressDialogDismisser(screen, 0));

        presenter.state.post(new FlowResetAction(presenter, 1));
    }

    @Override
    public final void onAccept() {
        CardCapturePresenter presenter = this.presenter;
        presenter.components.store.reportCode(ErrorCode3.CAMERA_PERMISSION_REFUSED_NOW);
        presenter.components.cancelReporter.report();
        presenter.session.onResult(ResultCode2.CANCEL);
    }

    @Override
    public final void onOpenSettings() {
        DocumentVerificationFragment2 view =
                (DocumentVerificationFragment2) this.presenter.view;
        Objects.requireNonNull(view);
        PermissionUtils.openAppSettings(view);
    }

    @Override
    public final void onCancel() {
        presenter.cancelCapture();
    }

    @Override
    public final void onDecline() {
        Fragment fragment = (DocumentVerificationFragment2) this.presenter.view;
        Objects.requireNonNull(fragment);
        fragment.requestPermissions(new String[] {Manifest.permission.CAMERA}, 200);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Enabled from the start, so back always cancels capture instead of popping the screen
        // while this fragment is active.
        backPressCallback =
                new OnBackPressedCallback(true) {
                    @Override
                    public final void handleOnBackPressed() {
                        DocumentVerificationFragment2.this.presenter.cancelCapture();
                    }
                };
        requireActivity().getOnBackPressedDispatcher().addCallback(backPressCallback);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // The presenter and its dependency graph are built once per fragment instance. A re-attach
        // keeps the existing presenter and only rebinds the view and session below.
        if (presenter == null) {
            presenter = DocumentCaptureScreen.createPresenter(context);
            captureSession = CardDependencies.createCaptureSession(this, presenter, presenter, 1);
        }

        FragmentActivity activity = getActivity();
        // The host activity must implement ResultCallback5 to receive results. Any other host logs
        // OnAttachError and ends the flow with ERROR. A null activity leaves the session unbound.
        if (activity != null) {
            if (activity instanceof ResultCallback5) {
                CardCapturePresenter presenter = this.presenter;
                ResultCallback5 session = (ResultCallback5) activity;
                // The view is bound to this fragment here, so later casts of presenter.view back
                // to this class refer to this instance.
                presenter.view = this;
                presenter.session = session;
            } else {
                presenter.eventSink.logError("OnAttachError", "");
                presenter.showError(FatalErrorType.ERROR);
            }
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document_verification, parent, false);
        // Read here, before the layout listeners registered in onViewCreated can fire.
        this.cornerRadius = getResources().getDimension(R.dimen.card_frame_radius);
        return view;
    }

    @Override
    public final void onDestroy() {
        // Unregister the back callback so it does not outlive the fragment and cancel a presenter
        // that is gone.
        backPressCallback.remove();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pause the camera before the crash handler is restored, so camera work stops while the
        // reader handler still applies.
        captureSession.close();

        CardCapturePresenter presenter = this.presenter;
        VerificationState paneController =
                presenter.components.store.model;
        // Capture status is logged on pause only while the front side is being captured.
        if (paneController.flowStep == FlowStep.CARD_CAPTURE_FRONT) {
            presenter.logCaptureKpi(paneController);
        }

        DocumentVerificationFragment2 biometrics = (DocumentVerificationFragment2) presenter.view;
        Objects.requireNonNull(biometrics.biometricManager);
        Thread.UncaughtExceptionHandler previousHandler = biometrics.previousExceptionHandler;
        // Restore only when a previous handler was recorded. A null here leaves the reader handler
        // as the default, but the registry slot is still cleared below.
        if (previousHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        ProcessorRegistry.clearCrashHandler(1);
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Read before branching on the result. After a denial, Android reports no rationale when
        // the user chose not to be asked again, and that case is routed to the settings dialog
        // rather than cancelling.
        boolean noRationale =
                !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
        CardCapturePresenter presenter = this.presenter;
        // 200 is the request code used by onRequestPermission. Results for any other code change
        // no state.
        if (requestCode == 200) {
            Objects.requireNonNull(presenter.permissionLogger);
            // An empty result array, as happens when the request is interrupted, counts as not
            // granted.
            boolean isGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (isGranted) {
                DocumentVerificationFragment2 view =
                        (DocumentVerificationFragment2) presenter.view;
                Objects.requireNonNull(view);
                FragmentUtils.runWithFragmentManager(
                        view,
                        new ProgressDialogDismisser(view, 0));
                VerificationState state =
                        presenter.components.store.model;
                DocumentType2 assetType = state.session;
                int verificationMethod = state.retryCount;
                if (assetType != null) {
                    int ordinal = assetType.ordinal();
                    ErrorCodeBuilder event;
                    // Only document types with ordinal 0 to 3 produce a KPI event. Other types
                    // skip logging but still resume capture below.
                    if (ordinal != 0 && ordinal != 1 && ordinal != 2 && ordinal != 3) {
                        event = null;
                    } else {
                        event = new ErrorCodeBuilder(7, assetType, verificationMethod);
                    }
                    if (event != null) {
                        // Send a KPI event for the granted camera permission.
                        ChipLogMarker sink = presenter.eventSink;
                        KeyValuePair errorResult = event.toErrorResult(null);
                        String eventId = event.buildKey();
                        ArrayList list = CardDependencies.paramList(errorResult);
                        EventLogger logger = (EventLogger) sink;
                        SessionMarker2 kpiConfig = logger.kpiService;
                        Objects.requireNonNull(kpiConfig);
                        String message;
                        try {
                            HashMap map = new HashMap<>();
                            for (KeyValuePair param : (ArrayList<KeyValuePair>) list) {
                                map.put(param.key, param.value);
                            }
                            message = kpiConfig.buildEventJson("eventId", eventId, map);
                        } catch (FlowException e) {
                            message = ErrorFormatter.format(e, new StringBuilder("eventId:").append(eventId).append(", error: "));
                        }
                        KpiEvent.Builder builder =
                                new KpiEvent.Builder("", 2, EventLogger.timestamp(), logger.sessionId());
                        builder.payload = message;
                        builder.category = "kpi";
                        EventSender.send(logger, new KpiEvent(builder), logger.scheduler);
                    }
                }

                // Resume APDU flow after camera permission is granted.
                presenter.components.captureStarter.start();
            } else if (noRationale) {
                presenter.components.store.model.waitingForSettings = true;
                DocumentVerificationFragment2 view =
                        (DocumentVerificationFragment2) presenter.view;
                Objects.requireNonNull(view);
                FragmentUtils.runWithFragmentManager(
                        view,
                        new KpiConfig(view));
            } else {
                presenter.components.store.reportCode(ErrorCode3.CAMERA_PERMISSION_REFUSED_NOW);
                presenter.components.cancelReporter.report();
                presenter.session.onResult(ResultCode2.CANCEL);
            }
        } else {
            Objects.requireNonNull(presenter);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        boolean isCameraDenied = PermissionUtils.isCameraDenied(requireContext());
        CardCapturePresenter presenter = this.presenter;
        VerificationState state =
                presenter.components.store.model;
        // Set when the user was sent toward app settings after a permanent denial. On return, a
        // still-denied camera shows the settings dialog again. A granted one clears the flag,
        // closes both dialogs and starts capture the same way a fresh grant does.
        if (state.waitingForSettings) {
            if (isCameraDenied) {
                DocumentVerificationFragment2 view =
                        (DocumentVerificationFragment2) presenter.view;
                Objects.requireNonNull(view);
                FragmentUtils.runWithFragmentManager(
                        view,
                        new KpiConfig(view));
            } else {
                // Clear the flag first so a later resume does not repeat this start path.
                state.waitingForSettings = false;
                DocumentVerificationFragment2 view =
                        (DocumentVerificationFragment2) presenter.view;
                Objects.requireNonNull(view);
                FragmentUtils.runWithFragmentManager(
                        view,
                        new ProgressDialogDismisser(view, 1));
                DocumentVerificationFragment2 progressView =
                        (DocumentVerificationFragment2) presenter.view;
                Objects.requireNonNull(progressView);
                FragmentUtils.runWithFragmentManager(
                        progressView,
                        new ProgressDialogDismisser(progressView, 0));
                presenter.components.captureStarter.start();
            }
        }

        DocumentVerificationFragment2 biometrics = (DocumentVerificationFragment2) presenter.view;
        Objects.requireNonNull(biometrics.biometricManager);
        // Save the current default before replacing it so onPause can restore exactly this one.
        // Saving it on each resume keeps a handler installed by another screen in between from
        // being lost.
        biometrics.previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        ReaderCrashHandler exceptionHandler =
                new ReaderCrashHandler(biometrics);
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
        ProcessorRegistry.setCrashHandler(1, exceptionHandler);

        // While the camera is denied, no surface listener is attached and no camera is opened. The
        // permission dialogs drive the flow instead.
        if (isCameraDenied) {
            return;
        }
        previewView.setSurfaceTextureListener(
                new PreviewSurfaceListener2(this));

        // A TextureView that is already available does not report availability again to a newly
        // set listener. In that case the camera is opened here, after a 500 ms delay, rather than
        // from the listener.
        if (previewView.isAvailable()) {
            Runnable onResumeCallback =
                    new Runnable() {
                        @Override
                        public final void run() {
                            DocumentVerificationFragment2 biometrics = DocumentVerificationFragment2.this;

                            Context context = biometrics.getContext();
                            // The fragment can be detached during the 500 ms delay. A null context
                            // then skips the camera open instead of using a dead fragment.
                            if (context != null)
                                biometrics.captureSession.openCamera(
                                        context, 2);
                        }
                    };
            FragmentUtils.postDelayed2(
                    this, onResumeCallback, 500);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument reads as 0, which is then mapped like any other value.
        Bundle args = requireArguments();
        int assetTypeArg = args.getInt("liquid_document_type");
        int verificationMethodArg = args.getInt("liquid_verification_method");

        boolean isCameraDenied = PermissionUtils.isCameraDenied(requireContext());
        CardCapturePresenter presenter = this.presenter;
        // Bind the widgets of the layout and watch their sizes.
        DocumentVerificationFragment2 screen = (DocumentVerificationFragment2) presenter.view;
        View rootView = screen.getView();
        // The widgets are bound only when the root view exists. Each size-dependent view gets a
        // global layout listener because its size is not known until layout.
        if (rootView != null) {
            rootView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new LayoutWatcher2(screen, rootView));
            screen.previewView =
                    (FullWidthTextureView) rootView.findViewById(R.id.liquid_preview_view);

            screen.previewView
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new LayoutSizeListener2(screen));

            screen.overlayView =
                    (RoundRectCroppedOverlayView) rootView.findViewById(R.id.liquid_overlay_view);
            screen.diagonalOverlayView =
                    (VectorDrawableCroppedOverlayView)
                            rootView.findViewById(R.id.liquid_diagonal_overlay_view);
            screen.headerView = (DocumentHeaderView) rootView.findViewById(R.id.liquid_header_view);
            screen.headerView.setBackButtonListener(
                    new ConfirmClickListener(screen));

            screen.headerView
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new OffsetLayoutListener(screen));

            screen.frameView =
                    (DocumentFrameView)
                            rootView.findViewById(R.id.liquid_driver_license_frame_view);

            screen.frameView
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new LayoutListener(screen));

            ImageView cardFrameImageView =
                    (ImageView) rootView.findViewById(R.id.liquid_card_frame_image_view);
            cardFrameImageView
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new OvalOverlayLayoutListener(
                                    screen,
                                    cardFrameImageView));

            RelativeLayout trimLayout =
                    (RelativeLayout) rootView.findViewById(R.id.liquid_trim_layout);
            trimLayout
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new LayoutChangeListener2(
                                    screen,
                                    trimLayout));

            screen.toastTextView =
                    (TextView) rootView.findViewById(R.id.liquid_toast_text_view);
            screen.noticeTextView =
                    (TextView) rootView.findViewById(R.id.liquid_document_notice_text_view);
            // A new progress dialog is created per view, so a recreated view does not reuse a
            // dialog tied to the old one.
            screen.progressDialog = new ProgressDialogFragment();
            screen.handToastView =
                    (DocumentHandToastView) rootView.findViewById(R.id.liquid_document_hand_toast_view);
        }

        // Reset the capture flow before the camera starts.
        VerificationPresenter deps = presenter.components;
        VerificationState state = deps.store.model;
        state.flowStep = FlowStep.INIT_START;
        state.captureStarted = false;

        CardDetector2 front = state.frontProgress;
        VerificationState3 initialStep = VerificationState3.START;
        front.cardCaptureFlow = initialStep;
        front.cardDetectionStatus = 0;
        front.stableCounter = 0;
        front.enabled = true;

        CardDetector2 back = state.backProgress;
        back.cardCaptureFlow = initialStep;
        back.cardDetectionStatus = 0;
        back.stableCounter = 0;
        back.enabled = true;

        CardDetector2 diagonal = state.diagonalProgress;
        diagonal.cardCaptureFlow = initialStep;
        diagonal.cardDetectionStatus = 0;
        diagonal.stableCounter = 0;
        diagonal.enabled = true;

        state.captureDone = false;
        state.waitingForSettings = false;

        DocumentType2 assetType = DocumentType2.fromValue(assetTypeArg);
        state.session = assetType;
        int verificationMethod = LoggerFactory.toNextCode(verificationMethodArg);
        VerificationState methodState = state;
        methodState.retryCount = verificationMethod;
        methodState.isViewReady = true;

        // Initialize captured data storage for this session.
        // Captured entries start empty for each view creation.
        deps.requestLog.clear();

        int requestStatus = ResultLevels.ordinal(verificationMethod);
        // Only these levels for the verification method proceed with detector preparation. Any
        // other level marks the state as an invalid verification method and logs a KPI event.
        if (requestStatus == 2
                || requestStatus == 3
                || requestStatus == 5
                || requestStatus == 6
                || requestStatus == 7) {
            try {
                // Prepare the detector; I/O failures are reported as unexpected errors.
                CardDetector detector = DocumentCaptureScreen.detector(requireContext());
                try {
                    detector.loadModel();
                } catch (IOException e) {
                    throw new ChipIoException(e);
                }
            } catch (ChipIoException e) {
                // A detector I/O failure does not stop the view setup. It only records UNEXPECTED
                // with its cause.
                deps.store.reportError(ErrorCode3.UNEXPECTED, e);
            }

            // Record when document capture started.
            deps.screenTimeout.start(CaptureTarget.DOCUMENT);
        } else {
            deps.store.reportCode(ErrorCode3.INVALID_ARGUMENT_VERIFICATION_METHOD);
            ErrorCodeBuilder errorEvent = new ErrorCodeBuilder(3, assetType, verificationMethod);
            ChipLogMarker sink = presenter.eventSink;
            KeyValuePair errorResult = errorEvent.toErrorResult(null);
            String eventId = errorEvent.buildKey();
            ArrayList list = CardDependencies.paramList(errorResult);
            EventLogger logger = (EventLogger) sink;
            SessionMarker2 kpiConfig = logger.kpiService;
            Objects.requireNonNull(kpiConfig);
            String message;
            try {
                HashMap map = new HashMap<>();
                for (KeyValuePair param : (ArrayList<KeyValuePair>) list) {
                    map.put(param.key, param.value);
                }
                message = kpiConfig.buildEventJson("eventId", eventId, map);
            } catch (FlowException e) {
                message = ErrorFormatter.format(e, new StringBuilder("eventId:").append(eventId).append(", error: "));
            }
            KpiEvent.Builder builder =
                    new KpiEvent.Builder("", 2, EventLogger.timestamp(), logger.sessionId());
            builder.payload = message;
            builder.category = "kpi";
            EventSender.send(logger, new KpiEvent(builder), logger.scheduler);
        }

        // Start a fresh capture.
        VerificationState currentState = presenter.components.store.model;
        {
            KpiReporter kpiReporter = presenter.frameTimer;
            kpiReporter.session = currentState.session;
            kpiReporter.retryCount = currentState.retryCount;
            // Re-arm the KPI timer for this type and method so it can report once for the new
            // capture.
            kpiReporter.sending = false;

            // Without camera permission the prompt is shown first. Capture starts later from the
            // permission result or from resume.
            if (isCameraDenied) {
                DocumentVerificationFragment2 promptScreen =
                        (DocumentVerificationFragment2) presenter.view;
                Objects.requireNonNull(promptScreen);
                FragmentUtils.runWithFragmentManager(
                        promptScreen,
                        new PermissionPromptAction(1));
            } else {
                DocumentVerificationFragment2 progressScreen =
                        (DocumentVerificationFragment2) presenter.view;
                Objects.requireNonNull(progressScreen);
                FragmentUtils.runWithFragmentManager(
                        progressScreen,
                        new ProgressDialogDismisser(progressScreen, 0));
                presenter.components.captureStarter.start();
            }
        }
    }

    @Override
    public final void onProgress(int width, int height) {
        BiometricManager biometricManager = this.biometricManager;
        previewView.getPreviewWidth();
        previewView.getPreviewHeight();
        Objects.requireNonNull(biometricManager);
        // Start the camera when the preview already has the selected size in either orientation.
        if ((previewView.getPreviewWidth() == width
                        || previewView.getPreviewWidth() == height)
                && (previewView.getPreviewHeight() == height
                        || previewView.getPreviewHeight() == width)) {
            Context context = getContext();
            if (context != null) {
                CameraPreviewController cameraController = this.captureSession;
                // Clear the closed flag before the threads start so frames are taken again.
                cameraController.closed = false;
                ((ThreadScheduler) cameraController.host).start();
                cameraController.releaseCallback.start();
                cameraController.openCamera(context, 2);
            }
        } else {
            configurePreviewSize(width, height);
        }
    }

    public final void configurePreviewSize(int previewWidth, int previewHeight) {
        FragmentActivity activity = getActivity();
        // A detached fragment or an unbound preview skips reconfiguration silently.
        if (previewView != null && activity != null) {
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            int orientation = getResources().getConfiguration().orientation;

            // The transform is applied before the size. If setting the size fails, the transform
            // is already changed, and the flow ends with ERROR.
            previewView.applyPreviewTransform(previewWidth, previewHeight, rotation);
            try {
                previewView.setPreviewSize(previewWidth, previewHeight, orientation);
            } catch (NegativeSizeException e) {
                CardCapturePresenter presenter = this.presenter;
                presenter.eventSink.logException("ConfigurePreviewSizeError", e);
                presenter.showError(FatalErrorType.ERROR);
            }
        }
    }

    // ================================================================================
    // Screen updates asked for by the presenter; each runs on the UI thread.
    // ================================================================================

    private void onUi(Runnable task) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(task);
        }
    }

    /** The frame's card image for a capture state and whether its check mark shows. */
    public final void showFrameImage(final int imageResId, final int checkVisibility) {
        onUi(new Runnable() {
            @Override
            public void run() {
                frameView.frameImageView.setImageResource(imageResId);
                frameView.checkMarkImageView.setVisibility(checkVisibility);
            }
        });
    }

    /** The header's title and subtitles for the card side. */
    public final void showGuide(final CardGuideType guideType) {
        onUi(new Runnable() {
            @Override
            public void run() {
                headerView.bind(guideType);
            }
        });
    }

    /** A quality notice under the frame, or none for GONE. */
    public final void showNotice(final DocumentNotice notice) {
        onUi(new Runnable() {
            @Override
            public void run() {
                noticeTextView.setText(notice.messageResId);
                noticeTextView.setVisibility(notice.visibility);
            }
        });
    }

    /**
     * Shows how to hold the card for the diagonal shot for {@link #HAND_TOAST_MILLIS}; when it
     * disappears the capture is told so it can go on.
     */
    public final void showHandToast(final DocumentType3 type) {
        onUi(new Runnable() {
            @Override
            public void run() {
                handToastView.handImageView.setImageResource(type.iconRes);
                handToastView.toastTextView.setText(type.textRes);
                handToastView.setVisibility(View.VISIBLE);
                handToastView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handToastView.setVisibility(View.GONE);
                        presenter.state.post(new FlowResetAction(presenter, 0));
                    }
                }, HAND_TOAST_MILLIS);
            }
        });
    }

    public static final long HAND_TOAST_MILLIS = 3000L;

    public final void showProgress() {
        FragmentUtils.runWithFragmentManager(this, new FragmentLauncher() {
            @Override
            public void launch(Activity activity, FragmentManager fragmentManager) {
                progressDialog.showIfAbsent(fragmentManager);
            }
        });
    }

    public final void hideProgress() {
        onUi(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismissIfAttached();
                }
            }
        });
    }
}
