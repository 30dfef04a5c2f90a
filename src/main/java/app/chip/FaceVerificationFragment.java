package app.chip;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import asia.liquidinc.ekyc.applicant.common.ui.FullWidthTextureView;
import asia.liquidinc.ekyc.applicant.common.ui.OvalCroppedOverlayView;
import asia.liquidinc.ekyc.applicant.face.ui.FaceFrameView;
import asia.liquidinc.ekyc.applicant.face.ui.FaceHeaderView;
import asia.liquidinc.ekyc.applicant.face.ui.FlashView;

import actions.Action;
import apdu.ApduResult;
import app.analytics2.RequestTask;
import app.dispatch.TaskDispatcher;
import app.flow.task.MultiTask;
import biometrics.BiometricManager;
import command.ChipCommandProcessor;
import jp.co.jaldevik.my.R;
import keys.KeyGroup;
import kpi.KpiConfig;
import layout.AuthResultKt;
import logging.LoggerFactory;
import priority.PriorityResolver;
import reporting.ErrorFormatter;
import reporting.LogPublisher;
import strings.PaddedStringBuilders;
import timing.TimeHolder;
import face.FaceVerifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Screen for face capture. It wires the presenter from shared lazily created singletons and routes
 * lifecycle, permission, dialog and preview size callbacks to it.
 */
public class FaceVerificationFragment extends Fragment implements KycListener, FaceFatalDialogFragment.Listener,
        RestartDialogFragment.RestartListener, AsyncResultListener, CameraPermissionDialogFragment.Listener, ConfirmDialog.Listener {

    public FaceVerifyPresenter presenter;
    public TextView faceFrameToastView;
    public FullWidthTextureView previewView = null;
    public ProgressDialogFragment progressDialog = new ProgressDialogFragment();
    public BiometricManager biometricManager = LoggerFactory.defaultBiometricManager();
    public Thread.UncaughtExceptionHandler defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * These counters start at 7, 5 and 4 and the tracker at 0. Nothing in this class reads them.
     */
    public StepCounter firstCounter = new StepCounter(7);
    public StepCounter secondCounter = new StepCounter(5);
    public StepCounter thirdCounter = new StepCounter(4);
    public StateTracker stateTracker = new StateTracker(0);

    public OnBackPressedCallback backPressedCallback;
    public View containerView;
    public TextView faceFrameNoticeView;
    public TextView annotateTextView;
    public FaceFrameView faceFrameView;
    public OvalCroppedOverlayView ovalOverlayView;
    public FaceHeaderView faceHeaderView;
    public FlashView flashView;
    public CameraPreviewController controller;
    public ConfirmDialog confirmDialog;

    public static final int INITIAL_VALUE = 0;

    /**
     * A capture failure reports step 1 and then cancels the flow. onAccept runs the same cancel
     * path with step 5.
     */
    @Override
    public final void onCaptureFailed() {
        FaceVerifyPresenter presenter = this.presenter;
        presenter.session.stepReporter.report(1);
        presenter.session.cameraSession.reportFailure();
        presenter.frameProcessor.onResult(ResultCode.CANCEL);
    }

    @Override
    public final void onAccept() {
        FaceVerifyPresenter presenter = this.presenter;
        presenter.session.stepReporter.report(5);
        presenter.session.cameraSession.reportFailure();
        presenter.frameProcessor.onResult(ResultCode.CANCEL);
    }

    @Override
    public final void onDecline() {
        // The cast means presenter.view must be this fragment. The request code 200 has to match
        // the check in onRequestPermissionsResult, or the result is ignored.
        Fragment view = (FaceVerificationFragment) this.presenter.view;
        Objects.requireNonNull(view);
        view.requestPermissions(new String[]{"android.permission.CAMERA"}, 200);
    }

    @Override
    public final void onHelpRequested() {
        FaceVerificationFragment view = (FaceVerificationFragment) this.presenter.view;
        Objects.requireNonNull(view);
        PermissionUtils.openAppSettings(view);
    }

    /**
     * The preview is reconfigured only when neither dimension matches either incoming value, so a
     * rotated pair such as 1080x1920 against 1920x1080 counts as a match. On a match the
     * controller is reopened instead.
     */
    @Override
    public final void onProgress(int page, int total) {
        BiometricManager biometricManager = this.biometricManager;
        previewView.getPreviewWidth();
        previewView.getPreviewHeight();
        Objects.requireNonNull(biometricManager);
        if (previewView.getPreviewWidth() != page && previewView.getPreviewWidth() != total ||
                previewView.getPreviewHeight() != total && previewView.getPreviewHeight() != page) {
            configurePreviewSize(page, total);
        } else {
            Context context = this.getContext();
            // A detached fragment has no context, and then the camera is not restarted.
            if (context != null) {
                CameraPreviewController controller = this.controller;
                // The controller is marked open before its threads start and before configure
                // runs, so they see it as open.
                controller.closed = false;
                ((ThreadScheduler) controller.host).start();
                controller.releaseCallback.start();
                controller.configure(context, 1);
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is built only once, so a second attach to the same instance keeps the
        // existing presenter and controller.
        if (this.presenter == null) {
            // Builds the presenter and its collaborators from the shared singletons.
            Context applicationContext = context.getApplicationContext();
            HttpClient httpClient = new HttpClient(6);
            Context appContext = applicationContext.getApplicationContext();
            // Every shared field below is created on first use and then reused by later screens.
            // Clearing one forces a new instance that other holders will not see.
            if (LoggerFactory.requestTask == null) {
                BiometricManager requestManager = new BiometricManager(3);
                ChipLogMarker requestLogMarker = AuthResultKt.createLogMarker(appContext);
                LoggerFactory.requestTask = new RequestTask(requestManager, requestLogMarker);
            }
            RequestTask requestTask = LoggerFactory.requestTask;
            if (ChipUtils2.nfcSession == null) {
                FaceVerifier sessionVerifier = AppFactory.createFaceVerifier(appContext);
                ActionTask newSession = new ActionTask(sessionVerifier);
                ChipUtils2.nfcSession = newSession;
            }
            ActionTask actionTask = ChipUtils2.nfcSession;
            FaceTracker faceTracker = AppFactory.createFaceTracker(appContext);
            // This is the same lazy check as above. The field is already set at this point, so
            // sharedActionTask is the same object as actionTask.
            if (ChipUtils2.nfcSession == null) {
                FaceVerifier sessionVerifier = AppFactory.createFaceVerifier(appContext);
                ChipUtils2.nfcSession = new ActionTask(sessionVerifier);
            }
            ActionTask sharedActionTask = ChipUtils2.nfcSession;
            NoOpHandler noOpHandler = new NoOpHandler();
            VibratorHelper vibratorHelper = new VibratorHelper(appContext, noOpHandler);
            if (ChipUtils.sharedInstance == null) {
                ChipUtils.sharedInstance = new ScanResult();
            }
            ScanResult scanResult = ChipUtils.sharedInstance;
            FaceVerifier faceVerifier = AppFactory.createFaceVerifier(applicationContext);
            if (ChipUtils2.chipLogger == null) {
                BiometricManager builderManager = new BiometricManager(3);
                RequestBuilder adapterHolder = CardDependencies.getAdapterHolder();
                if (PaddedStringBuilders.instance == null) {
                    PaddedStringBuilders.instance = new Action(3);
                }

                Action paddingAction = PaddedStringBuilders.instance;
                if (CardDependencies.requestBuilder == null) {
                    CardDependencies.requestBuilder = new FaceVerifier(builderManager, adapterHolder, paddingAction);
                }

                FaceVerifier requestVerifier = CardDependencies.requestBuilder;
                VerifyContext verifyContext = new VerifyContext(appContext);
                if (ChipUtils2.pinHandler == null) {
                    ChipUtils2.pinHandler = new CryptoHelper();
                }

                CryptoHelper cryptoHelper = ChipUtils2.pinHandler;
                if (CardDependencies.httpClient == null) {
                    CardDependencies.httpClient = new Action(6);
                }

                Action httpAction = CardDependencies.httpClient;
                DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider();
                Action action = new Action(4);
                Context maintenanceContext = appContext.getApplicationContext();
                MaintenanceMessageBuilder maintenanceMessageBuilder = new MaintenanceMessageBuilder(maintenanceContext);
                Context localeContext = appContext.getApplicationContext();
                LocaleProvider localeProvider = new LocaleProvider(localeContext);
                ChipUtils2.chipLogger = new PhotoResultProcessor(requestVerifier, verifyContext, cryptoHelper, httpAction,
                        deviceInfoProvider, action, maintenanceMessageBuilder, localeProvider);
            }

            PhotoResultProcessor verificationRequestBuilder = ChipUtils2.chipLogger;
            ResultHolder2 dispatcher = CardDependencies.getHttpClient();
            ResultCallback2 networkExecutor = ProcessorRegistry.getNetworkMainProcessor(2);
            ResultCallback2[] firstSubProcessors = ProcessorRegistry.firstSubProcessors;
            ResultCallback2 networkExecutorSub1 = firstSubProcessors[1];
            // Slot 1 of each sub-processor array is filled lazily with a named scheduler thread.
            // Both network sub-executors are handed to CheckFlow.
            if (networkExecutorSub1 == null) {
                String threadName = ProcessorRegistry.threadName(2, "network_sub_1");
                networkExecutorSub1 = firstSubProcessors[1] = new ThreadScheduler(threadName);
            }
            ResultCallback2[] secondSubProcessors = ProcessorRegistry.secondSubProcessors;
            ResultCallback2 networkExecutorSub2 = secondSubProcessors[1];
            if (networkExecutorSub2 == null) {
                String threadName = ProcessorRegistry.threadName(2, "network_sub_2");
                networkExecutorSub2 = secondSubProcessors[1] = new ThreadScheduler(threadName);
            }
            ResultCallback2 uiExecutor = ProcessorRegistry.getImageProcessor(2);
            if (LoggerFactory.kpiConfig == null) {
                LoggerFactory.kpiConfig = new KpiConfig(22);
            }

            KpiConfig api = LoggerFactory.kpiConfig;
            // This check repeats the one above, so api and sharedApi refer to the same KpiConfig.
            if (LoggerFactory.kpiConfig == null) {
                LoggerFactory.kpiConfig = new KpiConfig(22);
            }

            KpiConfig sharedApi = LoggerFactory.kpiConfig;
            if (AppFactory.logger == null) {
                AppFactory.logger = new StackTraceTrimmer(1);
            }

            StackTraceTrimmer resultMapper = AppFactory.logger;
            Resources resources = applicationContext.getResources();
            if (AppFactory.getPriorityName == null) {
                if (CardDependencies.updateChecker == null) {
                    CardDependencies.updateChecker = new EventBus(resources);
                }

                EventBus updateChecker = CardDependencies.updateChecker;
                AppFactory.getPriorityName = new PriorityResolver(updateChecker);
            }

            PriorityResolver evidenceProvider = AppFactory.getPriorityName;
            if (CardDependencies.resultHandler == null) {
                CardDependencies.resultHandler = new ResultHandler();
            }

            ResultHandler eitherStore = CardDependencies.resultHandler;
            if (ChipUtils2.sessionStore == null) {
                BiometricManager timerManager = new BiometricManager(1);
                Clock progressTracker = new Clock();
                ChipUtils2.sessionStore = new SessionTimer(progressTracker, timerManager);
            }

            SessionTimer contextProvider = ChipUtils2.sessionStore;
            if (AppFactory.clientCache == null) {
                Clock cacheClock = new Clock();
                BiometricManager cacheManager = new BiometricManager(1);
                AppFactory.clientCache = new RequestTask(cacheClock, cacheManager, 8);
            }
            RequestTask outcomeRecorder = AppFactory.clientCache;

            if (CardDependencies.cardService == null) {
                BiometricManager serviceManager = new BiometricManager(1);
                Clock serviceClock = new Clock();
                CardDependencies.cardService = new TimeHolder(serviceClock, serviceManager);
            }

            TimeHolder sessionStore = CardDependencies.cardService;
            ChipLogMarker chipLogMarker = AuthResultKt.createLogMarker(appContext);
            CardRequestHolder previewController = new CardRequestHolder(faceTracker, requestTask, actionTask, vibratorHelper);
            MultiTask captureController = new MultiTask(requestTask, outcomeRecorder);
            KpiReporter3 errorPresenter = new KpiReporter3(requestTask, chipLogMarker);
            SessionStarter permissionChecker = new SessionStarter(requestTask, faceTracker, verificationRequestBuilder, dispatcher,
                    networkExecutor, uiExecutor, chipLogMarker);
            ScanComponents2 sessionReporter = new ScanComponents2(faceTracker, sharedActionTask, requestTask, vibratorHelper);
            ServiceBundle2 instructionPresenter = new ServiceBundle2(faceTracker, requestTask, sharedActionTask, resultMapper,
                    evidenceProvider, vibratorHelper);
            RequestTask frameProcessor = new RequestTask(faceVerifier, actionTask, requestTask);
            ChipCommandProcessor pageStitcher = new ChipCommandProcessor(requestTask, actionTask, scanResult, api);
            CheckFlow sessionFlow = new CheckFlow(requestTask, verificationRequestBuilder, actionTask, networkExecutor,
                    networkExecutorSub1, networkExecutorSub2, uiExecutor, api, eitherStore, chipLogMarker);
            EventDispatcher contextResolver = new EventDispatcher(requestTask, chipLogMarker);
            SessionConfig2 authErrorHandler = new SessionConfig2(requestTask, resultMapper, evidenceProvider, chipLogMarker);
            ActivityHolder verificationErrorReporter = new ActivityHolder(requestTask, 1);
            VerificationErrorReporter timingReporter = new VerificationErrorReporter(scanResult, requestTask, chipLogMarker);
            EventBus papLoopRunner = new EventBus(scanResult);
            KeyGroup mrtdDataActions = new KeyGroup(requestTask, sharedActionTask, sharedApi, faceTracker, sessionStore);
            PermissionErrorHandler papSession = new PermissionErrorHandler(requestTask, 0);
            PermissionErrorHandler sessionLifecycleListener = new PermissionErrorHandler(requestTask, 1);
            MultiTask faceVerifyListener = new MultiTask(requestTask, contextProvider);
            ActivityHolder logMarker = new ActivityHolder(requestTask, 0);
            ApduResult terminalSessionManager = new ApduResult(faceTracker, sharedActionTask, requestTask);
            ResultBundle authRequest = new ResultBundle(faceTracker, sharedActionTask, requestTask);
            Capture verifyTaskSource = new Capture(requestTask, sessionStore, 0);
            Capture eventDispatcherBridge = new Capture(requestTask, sessionStore, 1);

            // The arguments are positional, so their order must match the SessionComponents3
            // constructor exactly.
            SessionComponents3 sessionComponents = new SessionComponents3(previewController, captureController, errorPresenter,
                    permissionChecker, sessionReporter, instructionPresenter, frameProcessor, pageStitcher, sessionFlow,
                    contextResolver, authErrorHandler, verificationErrorReporter, timingReporter, papLoopRunner,
                    mrtdDataActions, papSession, sessionLifecycleListener, faceVerifyListener, logMarker,
                    terminalSessionManager, authRequest, verifyTaskSource, eventDispatcherBridge);
            BiometricManager presenterManager = new BiometricManager(3);
            ChipLogMarker presenterLogMarker = AuthResultKt.createLogMarker(applicationContext);
            FaceTracker presenterTracker = AppFactory.createFaceTracker(applicationContext);
            ResultCallback2 imageProcessor = ProcessorRegistry.getImageProcessor(2);
            Resources contextResources = context.getResources();
            // This repeats the lazy checks done above. The resolver and timer here are the same
            // shared instances already fetched.
            if (AppFactory.getPriorityName == null) {
                if (CardDependencies.updateChecker == null) {
                    CardDependencies.updateChecker = new EventBus(contextResources);
                }

                EventBus updateChecker = CardDependencies.updateChecker;
                AppFactory.getPriorityName = new PriorityResolver(updateChecker);
            }

            PriorityResolver priorityResolver = AppFactory.getPriorityName;
            if (ChipUtils2.sessionStore == null) {
                BiometricManager timerManager = new BiometricManager(1);
                Clock timerClock = new Clock();
                ChipUtils2.sessionStore = new SessionTimer(timerClock, timerManager);
            }

            SessionTimer sessionTimer = ChipUtils2.sessionStore;
            if (CardDependencies.cardService == null) {
                BiometricManager serviceManager = new BiometricManager(1);
                Clock serviceClock = new Clock();
                CardDependencies.cardService = new TimeHolder(serviceClock, serviceManager);
            }

            FaceVerifyPresenter faceVerifyPresenter = new FaceVerifyPresenter(httpClient, sessionComponents, presenterManager,
                    presenterLogMarker, presenterTracker, imageProcessor, priorityResolver, sessionTimer);
            this.presenter = faceVerifyPresenter;
            this.controller = CardDependencies.createCaptureSession(this, faceVerifyPresenter, faceVerifyPresenter, 2);
        }

        // The host activity has to implement FlowCallback2 and also be castable to
        // FlashController. Otherwise the presenter finishes with an error and logs OnAttachError.
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // Only FlowCallback2 is checked, so a host that lacks FlashController throws
            // ClassCastException here.
            if (activity instanceof FlowCallback2) {
                FaceVerifyPresenter presenter = this.presenter;
                FlowCallback2 screenTracker = (FlowCallback2) activity;
                FlashController verificationFlowUi = (FlashController) activity;
                presenter.view = this;
                presenter.frameProcessor = screenTracker;
                presenter.flashController = verificationFlowUi;
            } else {
                FaceVerifyPresenter presenter = this.presenter;
                presenter.finishWithError(FatalErrorType2.ERROR);
                EventLogger flowEnforcer = (EventLogger) presenter.kpiReporter;
                flowEnforcer.logError("OnAttachError", "");
            }

        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Back presses are treated as a cancel through the presenter while this fragment is
        // attached. The callback is removed in onDestroy.
        this.backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                presenter.reportCancel();
            }
        };
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this.backPressedCallback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_face_verification, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Permission is read before the views are bound. It decides below whether a dialog is
        // shown or the session starts.
        boolean permissionDenied = PermissionUtils.isCameraDenied(this.requireContext());
        FaceVerifyPresenter presenter = this.presenter;
        FaceVerificationFragment view1 = (FaceVerificationFragment) presenter.view;
        View fragmentView = view1.getView();
        if (fragmentView != null) {
            FullWidthTextureView previewView = fragmentView.findViewById(R.id.liquid_preview_view);
            view1.previewView = previewView;
            // Layout listeners finish sizing the preview, header, face frame and container after
            // the first layout pass.
            previewView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(view1));
            FaceHeaderView faceHeaderView = fragmentView.findViewById(R.id.liquid_header_view);
            view1.faceHeaderView = faceHeaderView;
            faceHeaderView.setBackButtonListener(new ButtonClickListener(view1));
            view1.faceHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(view1));
            FaceFrameView faceFrameView = fragmentView.findViewById(R.id.liquid_face_frame_view);
            view1.faceFrameView = faceFrameView;
            faceFrameView.getViewTreeObserver().addOnGlobalLayoutListener(new OvalCropLayoutListener(view1));
            OvalCroppedOverlayView ovalOverlayView = fragmentView.findViewById(R.id.liquid_overlay_view);
            view1.ovalOverlayView = ovalOverlayView;
            TextView faceFrameToastView = fragmentView.findViewById(R.id.face_frame_toast_text_view);
            view1.faceFrameToastView = faceFrameToastView;
            FlashView flashView = fragmentView.findViewById(R.id.liquid_flash_view);
            view1.flashView = flashView;
            View containerView = fragmentView.findViewById(R.id.liquid_container);
            view1.containerView = containerView;
            containerView.getViewTreeObserver().addOnGlobalLayoutListener(new BoundsLayoutListener(view1));
            TextView faceFrameNoticeView = fragmentView.findViewById(R.id.liquid_face_frame_notice_text_view);
            view1.faceFrameNoticeView = faceFrameNoticeView;
            TextView annotateTextView = fragmentView.findViewById(R.id.liquid_annotate_text_view);
            view1.annotateTextView = annotateTextView;
        }
        SessionTimer sessionTimer = presenter.timer;
        CaptureTarget captureTarget = CaptureTarget.FACE;
        Clock timeSource = sessionTimer.clock;
        Objects.requireNonNull(timeSource);
        // The capture start time for FACE is the elapsed realtime, which does not jump when the
        // wall clock changes.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        sessionTimer.startTimes.put(captureTarget, elapsedRealtime);
        if (permissionDenied) {
            FaceVerificationFragment view2 = (FaceVerificationFragment) presenter.view;
            Objects.requireNonNull(view2);
            FragmentUtils.runOnUi(view2, new HttpClient(1));
        } else {
            FaceVerificationFragment view2 = (FaceVerificationFragment) presenter.view;
            Objects.requireNonNull(view2);
            FragmentUtils.runOnUi(view2, new DialogDismisser(view2, 1));
            ((SessionStarter) presenter.session.previewHolder).start();
        }
    }

    @Override
    public final void onDestroy() {
        this.backPressedCallback.remove();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        FaceVerifyPresenter presenter = this.presenter;
        Float pendingBrightness = presenter.pendingBrightness;
        if (pendingBrightness != null) {
            FlashController flashController = presenter.flashController;
            flashController.setOpacity(pendingBrightness);
            presenter.pendingBrightness = null;
        }

        FaceVerificationFragment view = (FaceVerificationFragment) presenter.view;
        BiometricManager biometricManager = view.biometricManager;
        Objects.requireNonNull(biometricManager);
        Thread.UncaughtExceptionHandler handler = view.defaultExceptionHandler;
        if (handler != null) {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }

        ProcessorRegistry.clearUncaughtExceptionHandler(2);
        this.controller.close();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The rationale flag is read before the result is checked. A denial together with no
        // rationale is taken as "never ask again".
        boolean deniedWithNeverAskAgain = !this.shouldShowRequestPermissionRationale("android.permission.CAMERA");
        FaceVerifyPresenter presenter = this.presenter;
        if (requestCode == 200) {
            Objects.requireNonNull(presenter.faceDetector);
            // An empty grantResults, as when the request is cancelled, counts as not granted. The
            // value 0 is PERMISSION_GRANTED.
            boolean grantedResult = grantResults.length > 0 && grantResults[0] == 0;
            if (grantedResult) {
                FaceVerificationFragment view = (FaceVerificationFragment) presenter.view;
                Objects.requireNonNull(view);
                FragmentUtils.runOnUi(view, new DialogDismisser(view, 1));
                ChipLogMarker logMarker = presenter.kpiReporter;
                KeyValuePair errorPayload = ChipUtils2.createErrorPayload(6, null);
                String errorCode = ChipUtils2.getYoCode(6);
                ArrayList<KeyValuePair> errorPayloads = CardDependencies.singletonList(errorPayload);
                EventLogger errorLogger = (EventLogger) logMarker;
                KpiConfig errorLoggerResultCallback = errorLogger.kpiService;
                Objects.requireNonNull(errorLoggerResultCallback);
                // If building the JSON fails, a formatted error string is sent as the payload, so
                // the KPI event is still published.
                String eventJson;
                try {
                    String eventId = "eventId";
                    HashMap payload = new HashMap<>();
                    for (KeyValuePair pair : errorPayloads) {
                        payload.put(pair.key, pair.value);
                    }
                    eventJson = ((JsonEventSender) errorLoggerResultCallback.sender).buildEventJson(eventId, errorCode, payload);
                } catch (FlowException exp) {
                    String errException = LoggerFactory.buildMessage("eventId:", errorCode, ", error: ");
                    eventJson = ErrorFormatter.format(exp, errException);
                }
                String deviceId = "";
                KpiEvent.Builder event = new KpiEvent.Builder(deviceId, 2, EventLogger.nowUtcIso(), errorLogger.currentUserId());
                event.payload = eventJson;
                event.category = "kpi";
                LogPublisher.publish(errorLogger, new KpiEvent(event), errorLogger.scheduler);
                ((SessionStarter) presenter.session.previewHolder).start();
            } else if (deniedWithNeverAskAgain) {
                ((VerifyState) presenter.session.taskHolder.task.owner).verifiedOnce = true;
                FaceVerificationFragment view = (FaceVerificationFragment) presenter.view;
                Objects.requireNonNull(view);
                FragmentUtils.runOnUi(view, new KpiConfig(view));
            } else {
                presenter.session.stepReporter.report(5);
                presenter.session.cameraSession.reportFailure();
                presenter.frameProcessor.onResult(ResultCode.CANCEL);
            }
        } else {
            Objects.requireNonNull(presenter);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        boolean permissionDenied = PermissionUtils.isCameraDenied(this.requireContext());
        FaceVerifyPresenter presenter = this.presenter;
        VerifyState verifyState = (VerifyState) presenter.session.taskHolder.task.owner;
        // A session is started again here only after an earlier "never ask again" denial, and only
        // once the permission is now granted. The flag is then cleared so this happens only once.
        if (verifyState.verifiedOnce) {
            if (permissionDenied) {
                FaceVerificationFragment view = (FaceVerificationFragment) presenter.view;
                Objects.requireNonNull(view);
                FragmentUtils.runOnUi(view, new KpiConfig(view));
            } else {
                verifyState.verifiedOnce = false;
                FaceVerificationFragment view = (FaceVerificationFragment) presenter.view;
                Objects.requireNonNull(view);
                FragmentUtils.runOnUi(view, new DialogDismisser(view, 0));
                FaceVerificationFragment view1 = (FaceVerificationFragment) presenter.view;
                Objects.requireNonNull(view1);
                FragmentUtils.runOnUi(view1, new DialogDismisser(view1, 1));
                ((SessionStarter) presenter.session.previewHolder).start();
            }
        }

        FaceVerificationFragment view = (FaceVerificationFragment) presenter.view;
        BiometricManager biometricManager = view.biometricManager;
        Objects.requireNonNull(biometricManager);
        // The current default handler is saved so onPause can restore it. The crash handler is
        // installed both globally and on processor 2.
        view.defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        CrashHandler2 crashHandler = new CrashHandler2(view);
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        ProcessorRegistry.setUncaughtExceptionHandler(2, crashHandler);
        if (!permissionDenied) {
            // Brightness is saved and then forced to full opacity, but only when the camera can
            // run. onPause and resetSession restore the saved value.
            presenter.pendingBrightness = presenter.flashController.getOpacity();
            presenter.flashController.setOpacity(1.0f);
        }

        if (permissionDenied) {
            return;
        }
        previewView.setSurfaceTextureListener(new SurfaceListener(this));
        if (previewView.isAvailable()) {
            Runnable openCameraTask = new Runnable() {
                @Override
                public final void run() {
                    FaceVerificationFragment fragment = FaceVerificationFragment.this;
                    int initialValue = FaceVerificationFragment.INITIAL_VALUE;
                    Context context = fragment.getContext();
                    if (context != null) {
                        fragment.controller.openCamera(context, 1);
                    }
                }
            };
            int previewFlag = FullWidthTextureView.f;
            // The camera opens 500 ms later when the surface already exists. Otherwise the
            // SurfaceListener handles it once the surface becomes available.
            FragmentUtils.postDelayed2(this, openCameraTask, 500);
        }
    }

    /**
     * Sizes the preview for the current display rotation and orientation. A NegativeSizeException
     * ends the flow with an error.
     */
    public final void configurePreviewSize(int previewWidth, int previewHeight) {
        FragmentActivity activity = this.getActivity();
        if (previewView != null && activity != null) {
            // The activity fetched above is non-null, so calling getActivity() again relies on the
            // fragment still being attached.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            int rotation = display.getRotation();

            int deviceOrientation = this.getResources().getConfiguration().orientation;
            previewView.a(previewWidth, previewHeight, rotation);
            try {
                previewView.b(previewWidth, previewHeight, deviceOrientation);
            } catch (NegativeSizeException e) {
                FaceVerifyPresenter presenter = this.presenter;
                presenter.finishWithError(FatalErrorType2.ERROR);
                EventLogger logger = (EventLogger) presenter.kpiReporter;
                logger.logException("ConfigurePreviewSizeError", e);
            }
        }

    }

    @Override
    public final void waitForResult() throws ChipException {
        this.controller.startPreview(this.previewView.getSurfaceTexture());
    }

    @Override
    public final void resetSession() {
        FaceVerifyPresenter presenter = this.presenter;
        presenter.session.cameraSession.reportFailure();
        Float pendingBrightness = presenter.pendingBrightness;
        if (pendingBrightness != null) {
            presenter.flashController.setOpacity(pendingBrightness);
            presenter.pendingBrightness = null;
        }

        KeyGroup keyGroup = presenter.session.keyGroup;
        RequestTask requestTask = (RequestTask) keyGroup.requestTask;
        Objects.requireNonNull(requestTask);
        requestTask.owner = new VerifyState();
        ((ActionTask) keyGroup.actionTask).second = new SecondaryState();
        ((KpiConfig) keyGroup.kpiConfig).sender = new TaskDispatcher(16, null);
        TfFaceDetector detector = (TfFaceDetector) ((FaceTracker) keyGroup.faceTracker).detector;
        detector.width = 0;
        detector.ready = false;
        detector.height = 0;
        detector.closed = false;
        ((TimeHolder) keyGroup.timeHolder).startTime = -1L;
        presenter.frameProcessor.onResult(ResultCode.CANCEL);
    }

    @Override
    public final void onRetry() {
        FaceVerifyPresenter presenter = this.presenter;
        presenter.reportCancel();
    }

    @Override
    public final void onClose() {
        FaceVerifyPresenter verifyController = this.presenter;
        FaceVerificationFragment view = (FaceVerificationFragment) verifyController.view;
        Objects.requireNonNull(view);
        FragmentUtils.runOnUi(view, new DialogDismisser(view, 1));
        // The close dialog is dismissed before the event is posted, so the event never runs with
        // the dialog still showing.
        verifyController.eventBus.post(new TaskDispatcher(verifyController));
    }
}
