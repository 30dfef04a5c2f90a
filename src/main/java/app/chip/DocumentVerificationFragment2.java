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

import apdu.ApduResult;
import asia.liquidinc.ekyc.applicant.common.ui.FullWidthTextureView;
import asia.liquidinc.ekyc.applicant.common.ui.RoundRectCroppedOverlayView;
import asia.liquidinc.ekyc.applicant.common.ui.VectorDrawableCroppedOverlayView;
import asia.liquidinc.ekyc.applicant.document.common.ui.DocumentFrameView;
import asia.liquidinc.ekyc.applicant.document.common.ui.DocumentHandToastView;
import asia.liquidinc.ekyc.applicant.document.common.ui.DocumentHeaderView;
import biometrics.BiometricManager;
import config.Action;
import face.FaceVerifier;
import kpi.KpiConfig;
import layout.AuthResultKt;
import logging.LoggerFactory;
import permission.PermissionPromptAction;
import report.ErrorFormatter;
import report.LogDispatcher;
import state.StateBundle;
import store.DataStore;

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
                ConfirmationDialog.Listener,
                AutoVerificationRestartDialogFragment.RestartListener {
    public static final int DEFAULT_FLAGS = 0;
    public DocumentHeaderView headerView;
    public DocumentFrameView frameView;
    public TextView toastTextView;
    public TextView noticeTextView;
    public RoundRectCroppedOverlayView overlayView;
    public VectorDrawableCroppedOverlayView diagonalOverlayView;
    public ProgressDialogFragment progressDialog;
    public ConfirmationDialog confirmDialog;
    public DocumentHandToastView handToastView;
    public CameraController cameraController;
    public CardCapturePresenter presenter;
    public OnBackPressedCallback backPressCallback;
    public FullWidthTextureView previewView = null;
    public BiometricManager biometricManager = LoggerFactory.biometrics();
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
    public final void onCancelFromRestart() {
        presenter.cancelCapture();
    }

    @Override
    public final void onAbandonConfirmed() {
        // Report the cancel, then reset the shared stage context, verification state and frame
        // layout before the CANCEL result goes out. The next capture then starts with no markers,
        // zero progress and no frame rects.
        CardCapturePresenter presenter = this.presenter;
        ((SessionErrorReporter) presenter.components.cancelReporter).finish();
        StateBundle detectionReset = (StateBundle) presenter.components.detectionReset;
        StageContext stageContext = (StageContext) detectionReset.first;
        Objects.requireNonNull(stageContext);
        stageContext.markers = new MarkerHelper();
        stageContext.progress = 0.0;
        ActionTask task = (ActionTask) detectionReset.second;
        Objects.requireNonNull(task);
        task.first = new VerificationState();
        FrameLayoutInfo layoutInfo = (FrameLayoutInfo) detectionReset.third;
        layoutInfo.previewWidth = 0;
        layoutInfo.trimFrameRect = null;
        layoutInfo.licenseFrameRect = null;
        presenter.session.onResult(ResultCode2.CANCEL);
    }

    @Override
    public final void onRetryFromRestart() {
        CardCapturePresenter presenter = this.presenter;
        DocumentVerificationFragment2 screen =
                (DocumentVerificationFragment2) presenter.view;
        Objects.requireNonNull(screen);
        // Close the progress dialog on the main side first, then post the flow reset to the
        // presenter's scheduler thread, so the reset runs off the UI thread.
        FragmentUtils.runWithFragmentManager(
                screen,
                new ProgressDialogDismisser(screen, 0));

        ResultCallback2 restartThread = presenter.state;
        FlowResetAction resetTask = new FlowResetAction(presenter, 1);
        ((ThreadScheduler) restartThread).post(resetTask);
    }

    @Override
    public final void onSurfaceTextureReady() throws CameraOpenException {
        cameraController.setSurfaceTexture(previewView.getSurfaceTexture());
    }

    @Override
    public final void onBlockedDialogCancel() {
        CardCapturePresenter presenter = this.presenter;
        ((ConfigHolder2) presenter.components.errorHolder)
                .task
                .setState(ErrorCode3.CAMERA_PERMISSION_ALREADY_REFUSED);
        ((SessionErrorReporter) presenter.components.cancelReporter).finish();
        presenter.session.onResult(ResultCode2.CANCEL);
    }

    @Override
    public final void onConfirmFromAutoRestart() {
        CardCapturePresenter presenter = this.presenter;
        DocumentVerificationFragment2 screen =
                (DocumentVerificationFragment2) presenter.view;
        Objects.requireNonNull(screen);
        FragmentUtils.runWithFragmentManager(
                screen,
                new ProgressDialogDismisser(screen, 0));

        ResultCallback2 restartThread = presenter.state;
        FlowResetAction resetTask = new FlowResetAction(presenter, 1);
        ((ThreadScheduler) restartThread).post(resetTask);
    }

    @Override
    public final void onRequestDialogCancel() {
        CardCapturePresenter presenter = this.presenter;
        ((ConfigHolder2) presenter.components.errorHolder)
                .task
                .setState(ErrorCode3.CAMERA_PERMISSION_REFUSED_NOW);
        ((SessionErrorReporter) presenter.components.cancelReporter).finish();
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
    public final void onCancelFromAutoRestart() {
        presenter.cancelCapture();
    }

    @Override
    public final void onRequestPermission() {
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
            Context systemContext = context.getApplicationContext();
            FrameLayoutInfo layoutInfo = CaptureProviders.frameLayoutInfo();
            // Shared objects are created lazily on first use and kept in static fields. Later null
            // checks for the same field, as at the data store and scheduler checks further down,
            // find it set and return the same instance. For example, the data store, upload store,
            // timing store and handler store are all one object.
            if (LoggerFactory.captureSettings == null) {
                LoggerFactory.captureSettings = new CaptureSettings();
            }
            CaptureSettings captureSettings = LoggerFactory.captureSettings;
            if (LoggerFactory.dataStore == null) {
                ClockSource clock = new ClockSource();
                LoggerFactory.dataStore = new DataStore(clock);
            }
            DataStore dataStore = LoggerFactory.dataStore;
            if (AppFactory.scheduler == null) {
                BiometricManager schedulerManager = new BiometricManager(1);
                AppFactory.scheduler = new CaptureScheduler(schedulerManager);
            }
            CaptureScheduler scheduler = AppFactory.scheduler;
            RequestTask requestTask = AppFactory.createRequestTask(context);
            CaptureLimits captureLimits = new CaptureLimits(6);
            Context appContext = systemContext.getApplicationContext();
            RequestTask appRequestTask = AppFactory.createRequestTask(appContext);
            if (CardDependencies.actionTask == null) {
                ChipLogMarker marker = AuthResultKt.eventSink(systemContext);
                CardDependencies.actionTask = new ActionTask(marker);
            }
            ActionTask actionTask = CardDependencies.actionTask;
            if (LoggerFactory.stageTracker == null) {
                LoggerFactory.stageTracker = new StageTracker();
            }
            StageTracker stageTracker = LoggerFactory.stageTracker;
            StageContext stageContext = LoggerFactory.stageContext();
            FrameLayoutInfo captureLayoutInfo = CaptureProviders.frameLayoutInfo();
            ApiInfoHolder apiInfoHolder = CardDependencies.apiInfoHolder();
            ResultCallback2 worker = ProcessorRegistry.worker(1);
            ImageLoader imageLoader = CardDependencies.imageLoader(appContext);
            DataStore stageStore = LoggerFactory.newStore();
            if (AuthResultKt.requestLog == null) {
                AuthResultKt.requestLog = new RequestLog();
            }
            RequestLog requestLog = AuthResultKt.requestLog;
            BiometricManager modeManager = new BiometricManager(3);
            if (CaptureProviders.startRecorder == null) {
                BiometricManager recorderManager = new BiometricManager(1);
                ClockSource clock = new ClockSource();
                CaptureProviders.startRecorder = new ElapsedStartRecorder(clock, recorderManager);
            }
            ElapsedStartRecorder startRecorder = CaptureProviders.startRecorder;
            if (LoggerFactory.stateBundle == null) {
                ClockSource clock = new ClockSource();
                BiometricManager bundleManager = new BiometricManager(1);
                LoggerFactory.stateBundle = new StateBundle(clock, bundleManager, 1);
            }
            StateBundle stateBundle = LoggerFactory.stateBundle;
            if (LoggerFactory.dataStore == null) {
                ClockSource clock = new ClockSource();
                LoggerFactory.dataStore = new DataStore(clock);
            }
            DataStore uploadStore = LoggerFactory.dataStore;
            if (AppFactory.scheduler == null) {
                BiometricManager schedulerManager = new BiometricManager(1);
                AppFactory.scheduler = new CaptureScheduler(schedulerManager);
            }
            CaptureScheduler uploadScheduler = AppFactory.scheduler;
            ChipLogMarker appMarker = AuthResultKt.eventSink(appContext);
            FlowDependencies2 flowDependencies =
                    new FlowDependencies2(
                            actionTask, appRequestTask, requestLog, startRecorder, appMarker);
            ConfigHolder2 stateHolder = new ConfigHolder2(actionTask, 1);
            FrameUseCase frameUseCase = new FrameUseCase(actionTask);
            ActionTask frameTask = new ActionTask(actionTask);
            UploadUseCase uploadUseCase =
                    new UploadUseCase(actionTask, uploadStore, uploadScheduler, appMarker);
            StateBundle stageBundle = new StateBundle(stageTracker, stageContext, stageStore);
            if (AppFactory.modeAction == null) {
                AppFactory.modeAction = new Action(7);
            }
            Action modeAction = AppFactory.modeAction;
            if (LoggerFactory.captureSettings == null) {
                LoggerFactory.captureSettings = new CaptureSettings();
            }
            CaptureSettings modeSettings = LoggerFactory.captureSettings;
            ModeUseCase modeUseCase =
                    new ModeUseCase(modeAction, modeSettings, actionTask, modeManager);
            StateBundle detectionReset =
                    new StateBundle(stageContext, actionTask, captureLayoutInfo);
            ConfigHolder2 readyHolder = new ConfigHolder2(actionTask, 0);
            SessionErrorReporter cancelReporter =
                    new SessionErrorReporter(stageTracker, actionTask, appMarker);
            SessionCompleteReporter completeReporter =
                    new SessionCompleteReporter(stageTracker, actionTask, appMarker);
            ImageUseCase imageUseCase =
                    new ImageUseCase(
                            actionTask,
                            imageLoader,
                            apiInfoHolder,
                            worker,
                            stageContext,
                            stateBundle,
                            appMarker);
            ConfigHolder2 errorHolder = new ConfigHolder2(actionTask, 2);
            ResultCallback2 startWorker = ProcessorRegistry.worker(1);
            ResultEffect captureStarter =
                    new ResultEffect(actionTask, apiInfoHolder, imageLoader, startWorker, appMarker);
            if (LoggerFactory.dataStore == null) {
                ClockSource clock = new ClockSource();
                LoggerFactory.dataStore = new DataStore(clock);
            }
            DataStore timingStore = LoggerFactory.dataStore;
            ChipLogMarker timingMarker = AuthResultKt.eventSink(appContext);
            TimingUseCase timingUseCase =
                    new TimingUseCase(
                            startRecorder, actionTask, uploadScheduler, timingStore, timingMarker);
            CaptureComponents components =
                    new CaptureComponents(
                            flowDependencies,
                            stateHolder,
                            frameUseCase,
                            frameTask,
                            uploadUseCase,
                            stageBundle,
                            modeUseCase,
                            detectionReset,
                            readyHolder,
                            cancelReporter,
                            completeReporter,
                            imageUseCase,
                            errorHolder,
                            captureStarter,
                            timingUseCase);
            RequestTask handlerRequestTask = AppFactory.createRequestTask(systemContext);
            if (CardDependencies.actionTask == null) {
                ChipLogMarker marker = AuthResultKt.eventSink(systemContext);
                CardDependencies.actionTask = new ActionTask(marker);
            }
            ActionTask handlerTask = CardDependencies.actionTask;
            FaceVerifier baseVerifier = AppFactory.createFaceVerifier(systemContext);
            StageContext handlerContext = LoggerFactory.stageContext();
            FrameLayoutInfo handlerLayoutInfo = CaptureProviders.frameLayoutInfo();
            if (LoggerFactory.dataStore == null) {
                ClockSource clock = new ClockSource();
                LoggerFactory.dataStore = new DataStore(clock);
            }
            DataStore handlerStore = LoggerFactory.dataStore;
            ResultCallback2 handlerWorker = ProcessorRegistry.worker(1);
            ResultCallback2[] firstWorkers = ProcessorRegistry.firstWorkers;
            ResultCallback2 networkWorker1 = firstWorkers[0];
            // Each network worker slot is filled once with a named scheduler thread, and that
            // thread is reused on later attaches.
            if (networkWorker1 == null) {
                String threadName = ProcessorRegistry.threadName(1, "network_sub_1");
                networkWorker1 = firstWorkers[0] = new ThreadScheduler(threadName);
            }
            ResultCallback2[] secondWorkers = ProcessorRegistry.secondWorkers;
            ResultCallback2 networkWorker2 = secondWorkers[0];
            if (networkWorker2 == null) {
                String threadName = ProcessorRegistry.threadName(1, "network_sub_2");
                networkWorker2 = secondWorkers[0] = new ThreadScheduler(threadName);
            }
            ResultCallback2 networkWorker = ProcessorRegistry.networkWorker(1);
            ImageLoader handlerLoader = CardDependencies.imageLoader(systemContext);
            DataStore handlerUploadStore = LoggerFactory.newStore();
            StageContext requestContext = LoggerFactory.stageContext();
            if (AuthResultKt.requestLog == null) {
                AuthResultKt.requestLog = new RequestLog();
            }
            RequestLog handlerLog = AuthResultKt.requestLog;
            if (LoggerFactory.flagStore == null) {
                LoggerFactory.flagStore = new DataStore(23, null);
            }
            DataStore flagStore = LoggerFactory.flagStore;
            NoOpHandler noOpHandler = new NoOpHandler();
            VibratorHelper vibratorHelper = new VibratorHelper(systemContext, noOpHandler);
            if (LoggerFactory.stateBundle == null) {
                ClockSource clock = new ClockSource();
                BiometricManager bundleManager = new BiometricManager(1);
                LoggerFactory.stateBundle = new StateBundle(clock, bundleManager, 1);
            }
            StateBundle handlerBundle = LoggerFactory.stateBundle;
            if (AppFactory.scheduler == null) {
                BiometricManager schedulerManager = new BiometricManager(1);
                AppFactory.scheduler = new CaptureScheduler(schedulerManager);
            }
            CaptureScheduler handlerScheduler = AppFactory.scheduler;
            ChipLogMarker handlerMarker = AuthResultKt.eventSink(systemContext);
            DetectionHandler detectionHandler =
                    new DetectionHandler(
                            handlerTask,
                            handlerStore,
                            vibratorHelper,
                            handlerBundle,
                            requestContext,
                            handlerScheduler,
                            handlerMarker);
            NoticeHandler noticeHandler =
                    new NoticeHandler(
                            handlerTask, handlerStore, vibratorHelper, handlerBundle, handlerMarker);
            GuideHandler guideHandler =
                    new GuideHandler(
                            handlerTask, handlerStore, vibratorHelper, handlerBundle, handlerMarker);
            FaceVerifier faceVerifier =
                    new FaceVerifier(
                            baseVerifier,
                            handlerLayoutInfo,
                            handlerContext,
                            handlerStore,
                            handlerTask,
                            flagStore);
            ActionTask contextTask = new ActionTask(handlerTask, handlerContext);
            NetworkHandler networkHandler =
                    new NetworkHandler(
                            handlerTask,
                            handlerContext,
                            handlerWorker,
                            networkWorker1,
                            networkWorker2,
                            networkWorker,
                            handlerLoader,
                            handlerLog);
            UploadHandler uploadHandler =
                    new UploadHandler(
                            handlerWorker,
                            networkWorker1,
                            networkWorker2,
                            networkWorker,
                            handlerLoader,
                            handlerUploadStore,
                            handlerTask,
                            handlerLog,
                            handlerContext,
                            handlerMarker);
            RequestHandler requestHandler =
                    new RequestHandler(
                            handlerStore,
                            handlerRequestTask,
                            handlerTask,
                            flagStore,
                            requestContext,
                            handlerScheduler,
                            handlerMarker);
            HandlerSet handlerSet =
                    new HandlerSet(
                            detectionHandler,
                            noticeHandler,
                            guideHandler,
                            faceVerifier,
                            contextTask,
                            networkHandler,
                            uploadHandler,
                            requestHandler);
            BiometricManager presenterManager = new BiometricManager(3);
            ChipLogMarker presenterMarker = AuthResultKt.eventSink(systemContext);
            CardCapturePresenter newPresenter =
                    new CardCapturePresenter(
                            layoutInfo,
                            captureSettings,
                            dataStore,
                            scheduler,
                            requestTask,
                            captureLimits,
                            components,
                            handlerSet,
                            presenterManager,
                            presenterMarker);
            presenter = newPresenter;
            cameraController =
                    CardDependencies.createCameraController(this, newPresenter, newPresenter, 1);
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
                CardCapturePresenter presenter = this.presenter;
                Objects.requireNonNull(presenter.logger);
                ((EventLogger) presenter.eventSink).log("OnAttachError", "");
                presenter.finishWithStatus(FlowStatus.ERROR);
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
        cameraController.pause();

        CardCapturePresenter presenter = this.presenter;
        VerificationState paneController =
                (VerificationState)
                        ((ConfigHolder2) presenter.components.stateHolder).task.first;
        // Capture status is logged on pause only while the front side is being captured.
        if (paneController.flowStep == FlowStep.CARD_CAPTURE_FRONT) {
            presenter.logCaptureStatus(paneController);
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
                        (VerificationState)
                                ((ConfigHolder2) presenter.components.stateHolder)
                                        .task.first;
                DocumentType2 assetType = state.documentType;
                int verificationMethod = state.verificationMethod;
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
                        ErrorResult errorResult = event.toErrorResult(null);
                        String eventId = event.buildKey();
                        ArrayList list = CardDependencies.paramList(errorResult);
                        EventLogger logger = (EventLogger) sink;
                        KpiConfig kpiConfig = logger.kpiConfig;
                        Objects.requireNonNull(kpiConfig);
                        String message;
                        try {
                            HashMap map = new HashMap<>();
                            for (ErrorResult param : (ArrayList<ErrorResult>) list) {
                                map.put(param.key, param.value);
                            }
                            message = ((JsonEncoder) kpiConfig.encoder).encode("eventId", eventId, map);
                        } catch (EncodeException e) {
                            message = ErrorFormatter.withError(e, LoggerFactory.concat("eventId:", eventId, ", error: "));
                        }
                        LogRecord.Builder builder =
                                new LogRecord.Builder("", 2, EventLogger.timestamp(), logger.sessionId());
                        builder.message = message;
                        builder.category = "kpi";
                        LogDispatcher.dispatch(logger, new LogRecord(builder), logger.channel);
                    }
                }

                // Resume APDU flow after camera permission is granted.
                ResultEffect captureFlow =
                        (ResultEffect) presenter.components.captureStarter;
                ActionTask captureState = captureFlow.task;
                VerificationState verificationState =
                        (VerificationState) captureState.first;
                DocumentType2 documentType = verificationState.documentType;
                int verificationMethod0 = verificationState.verificationMethod;
                TextPair networkResult = captureFlow.apiInfoHolder.apiInfo;
                // Without API info the APDU work is not posted. The flow is put into NO_API_INFO
                // instead. The same rule applies on every start path: after a grant, on return
                // from settings, and on a fresh view.
                if (networkResult == null) {
                    captureState.setState(ErrorCode3.NO_API_INFO);
                } else {
                    captureFlow.worker.post(
                            new ApduResult(
                                    captureFlow,
                                    networkResult,
                                    documentType,
                                    verificationMethod0));
                }
            } else if (noRationale) {
                ((VerificationState)
                                ((ConfigHolder2) presenter.components.stateHolder)
                                        .task.first)
                        .waitingForSettings = true;
                DocumentVerificationFragment2 view =
                        (DocumentVerificationFragment2) presenter.view;
                Objects.requireNonNull(view);
                FragmentUtils.runWithFragmentManager(
                        view,
                        new KpiConfig(view));
            } else {
                ((ConfigHolder2) presenter.components.errorHolder)
                        .task
                        .setState(ErrorCode3.CAMERA_PERMISSION_REFUSED_NOW);
                ((SessionErrorReporter) presenter.components.cancelReporter).finish();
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
                (VerificationState)
                        ((ConfigHolder2) presenter.components.stateHolder).task.first;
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
                ResultEffect captureFlow =
                        (ResultEffect) presenter.components.captureStarter;
                ActionTask captureState = captureFlow.task;
                VerificationState verificationState =
                        (VerificationState) captureState.first;
                DocumentType2 documentType = verificationState.documentType;
                int verificationMethod = verificationState.verificationMethod;
                TextPair networkResult = captureFlow.apiInfoHolder.apiInfo;
                if (networkResult == null) {
                    captureState.setState(ErrorCode3.NO_API_INFO);
                } else {
                    captureFlow.worker.post(
                            new ApduResult(
                                    captureFlow,
                                    networkResult,
                                    documentType,
                                    verificationMethod));
                }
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
                                biometrics.cameraController.openCamera(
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
        FlowDependencies2 deps = (FlowDependencies2) presenter.components.flowDependencies;
        VerificationState state = (VerificationState) deps.task.first;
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

        state.pendingResult = null;
        state.captureDone = false;
        state.waitingForSettings = false;

        DocumentType2 assetType = DocumentType2.fromValue(assetTypeArg);
        ((VerificationState) deps.task.first).documentType = assetType;
        int verificationMethod = LoggerFactory.toVerificationMethod(verificationMethodArg);
        VerificationState methodState = (VerificationState) deps.task.first;
        methodState.verificationMethod = verificationMethod;
        methodState.isViewReady = true;

        // Initialize captured data storage for this session.
        RequestLog sessionStorage = deps.requestLog;
        Objects.requireNonNull(sessionStorage);
        // Captured entries start empty for each view creation.
        sessionStorage.entries = new ArrayList<>();

        int requestStatus = ResultLevels.levelOf(verificationMethod);
        // Only these levels for the verification method proceed with detector preparation. Any
        // other level marks the state as an invalid verification method and logs a KPI event.
        if (requestStatus == 2
                || requestStatus == 3
                || requestStatus == 5
                || requestStatus == 6
                || requestStatus == 7) {
            try {
                // Prepare the detector; I/O failures are reported as unexpected errors.
                RequestTask detector = deps.requestTask;
                Objects.requireNonNull(detector);
                try {
                    ((CardDetector) detector.detector).prepare();
                } catch (IOException e) {
                    throw new ChipIoException(e);
                }
            } catch (ChipIoException e) {
                // A detector I/O failure does not stop the view setup. It only records UNEXPECTED
                // with its cause.
                deps.task.setStateWithCause(ErrorCode3.UNEXPECTED, e);
            }

            // Record when document capture started.
            ElapsedStartRecorder timer = deps.startRecorder;
            CaptureTarget phaseCode = CaptureTarget.DOCUMENT;
            Objects.requireNonNull(timer.clock);
            // Elapsed realtime is monotonic and includes sleep, so the start time is not affected
            // by wall-clock changes.
            long startTime = SystemClock.elapsedRealtime();
            timer.startTimes.put(phaseCode, startTime);
        } else {
            deps.task.setState(ErrorCode3.INVALID_ARGUMENT_VERIFICATION_METHOD);
            ErrorCodeBuilder errorEvent = new ErrorCodeBuilder(3, assetType, verificationMethod);
            ChipLogMarker sink = deps.eventSink;
            ErrorResult errorResult = errorEvent.toErrorResult(null);
            String eventId = errorEvent.buildKey();
            ArrayList list = CardDependencies.paramList(errorResult);
            EventLogger logger = (EventLogger) sink;
            KpiConfig kpiConfig = logger.kpiConfig;
            Objects.requireNonNull(kpiConfig);
            String message;
            try {
                HashMap map = new HashMap<>();
                for (ErrorResult param : (ArrayList<ErrorResult>) list) {
                    map.put(param.key, param.value);
                }
                message = ((JsonEncoder) kpiConfig.encoder).encode("eventId", eventId, map);
            } catch (EncodeException e) {
                message = ErrorFormatter.withError(e, LoggerFactory.concat("eventId:", eventId, ", error: "));
            }
            LogRecord.Builder builder =
                    new LogRecord.Builder("", 2, EventLogger.timestamp(), logger.sessionId());
            builder.message = message;
            builder.category = "kpi";
            LogDispatcher.dispatch(logger, new LogRecord(builder), logger.channel);
        }

        // Resume a pending result or start a fresh capture.
        VerificationState currentState =
                (VerificationState)
                        ((ConfigHolder2) presenter.components.stateHolder).task.first;
        ResultKey pendingKey = currentState.pendingResult;
        // A stored pending result is restored instead of starting a new capture, and the KPI timer
        // is left untouched.
        if (pendingKey != null) {
            presenter.restoreResult(pendingKey);
        } else {
            ViewContract timer = presenter.frameTimer;
            DocumentType2 desiredType = currentState.documentType;
            int state2 = currentState.verificationMethod;

            KpiReporter kpiReporter = (KpiReporter) timer;
            kpiReporter.documentType = desiredType;
            kpiReporter.verificationMethod = state2;
            // Re-arm the KPI timer for this type and method so it can report once for the new
            // capture.
            kpiReporter.reported = false;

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
                ResultEffect captureFlow =
                        (ResultEffect) presenter.components.captureStarter;
                ActionTask captureState = captureFlow.task;
                VerificationState verificationState =
                        (VerificationState) captureState.first;
                DocumentType2 documentType = verificationState.documentType;
                int method = verificationState.verificationMethod;
                TextPair networkResult = captureFlow.apiInfoHolder.apiInfo;
                if (networkResult == null) {
                    captureState.setState(ErrorCode3.NO_API_INFO);
                } else {
                    captureFlow.worker.post(
                            new ApduResult(
                                    captureFlow,
                                    networkResult,
                                    documentType,
                                    method));
                }
            }
        }
    }

    @Override
    public final void onPreviewSizeSelected(int width, int height) {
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
                CameraController cameraController = this.cameraController;
                // Clear the stopped flag before the threads start so they do not exit immediately.
                cameraController.stopped = false;
                ((ThreadScheduler) cameraController.workerThread).start();
                cameraController.captureThread.start();
                cameraController.startCamera(context, 2);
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
                Objects.requireNonNull(presenter.logger);
                ((EventLogger) presenter.eventSink).logError("ConfigurePreviewSizeError", e);
                presenter.finishWithStatus(FlowStatus.ERROR);
            }
        }
    }
}
