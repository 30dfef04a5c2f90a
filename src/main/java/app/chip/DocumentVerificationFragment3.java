package app.chip;

import android.content.Context;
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

import action.Action;
import apdu.ApduResult;
import app.analytics2.RequestTask;
import app.auth.AuthTask;
import app.dispatch.TaskDispatcher;
import app.flow.task.MultiTask;
import asia.liquidinc.ekyc.applicant.common.ui.CapturedImageView;
import asia.liquidinc.ekyc.applicant.common.ui.FullWidthTextureView;
import asia.liquidinc.ekyc.applicant.common.ui.RoundRectCroppedOverlayView;
import asia.liquidinc.ekyc.applicant.common.ui.TakePictureButtonView;
import asia.liquidinc.ekyc.applicant.document.common.ui.DocumentFrameView;
import asia.liquidinc.ekyc.applicant.document.common.ui.DocumentHeaderView;

import biometric.BiometricManager;
import command.ChipCommandProcessor;
import face.FaceVerifier;
import kpi.KpiFormatter;
import layout.AuthResultKt;
import logging.LoggerFactory;
import reporting.ErrorFormatter;
import reporting.LogWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import jp.co.jaldevik.my.R;

/**
 * Camera screen for capturing a document card. It forwards lifecycle, dialog and permission
 * callbacks to a CardCaptureController, which is built once in onAttach and kept across
 * re-attachment.
 */
public class DocumentVerificationFragment3
extends Fragment
implements DocumentVerificationView,
FatalErrorDialogFragment.FatalDialogListener,
DocumentRestartDialogFragment.Listener,
AsyncResultListener,
CameraPermissionDialogFragment.Listener,
ConfirmDialog.Listener,
AutoVerificationRestartDialogFragment.RestartListener {
    public static final int DEFAULT_VALUE = 0;
    public CameraPreviewController cameraPreviewController;
    public BiometricManager biometricManager = LoggerFactory.createBiometricManager();
    public CapturedImageView capturedImageView;
    public ConfirmDialog confirmDialog;
    public float cornerRadius = 0.0f;
    public DocumentFrameView frameView;
    public DocumentHeaderView headerView;
    public ProgressDialogFragment progressDialog;
    public FullWidthTextureView previewView = null;
    public CardCaptureController presenter;
    /**
     * Replaced on each onResume with the default handler current at that moment, and put back as
     * the default in onPause.
     */
    public Thread.UncaughtExceptionHandler previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    public RoundRectCroppedOverlayView overlayView;
    public TakePictureButtonView takePictureButton;
    public TextView toastTextView;
    public SendClass2 sendHelper = new SendClass2();
    public ViewVisibilityRunnable visibilityRunnable = new ViewVisibilityRunnable(1);
    public DispatchRunnable dispatchRunnable = new DispatchRunnable(2);
    public OnBackPressedCallback backPressCallback;

    @Override
    public final void onRetry() {
        this.presenter.restartCapture();
    }

    @Override
    public final void onDismiss() {
        // Clears the request state before reporting CANCEL, so a later flow does not start from
        // this session's origin, scale, state object, preview width or frame rects.
        CardCaptureController cardCaptureController = this.presenter;
        ((ErrorReporter) ((FlowContext) cardCaptureController.flowContext).errorReporter).reportError();
        RequestTask requestTask = (RequestTask) ((FlowContext) cardCaptureController.flowContext).requestTask;
        ViewState viewState = (ViewState) requestTask.input;
        Objects.requireNonNull(viewState);
        viewState.origin = new CardReaderPresenter();
        viewState.scale = 0.0;
        MultiTask multiTask = (MultiTask) requestTask.extra;
        Objects.requireNonNull(multiTask);
        multiTask.primary = new VerificationState2();
        ViewLocationInfo viewLocationInfo = (ViewLocationInfo) requestTask.owner;
        viewLocationInfo.previewWidth = 0;
        viewLocationInfo.trimFrameRect = null;
        viewLocationInfo.licenseFrameRect = null;
        ((ResultCallback5) cardCaptureController.resultCallback).onResult(ResultCode2.CANCEL);
    }

    /**
     * onClose and onCancel are identical. Both run dialog action 1 on the fragment manager, then
     * post step task 2 to the controller's scheduler thread rather than running it on the calling
     * thread.
     */
    @Override
    public final void onClose() {
        CardCaptureController cardCaptureController = this.presenter;
        DocumentVerificationFragment3 fragment = (DocumentVerificationFragment3) cardCaptureController.view;
        Objects.requireNonNull(fragment);
        FragmentUtils.runWithFragmentManager(fragment, new DialogAction(fragment, 1));
        ResultCallback2 scheduler = (ResultCallback2) cardCaptureController.scheduler;
        VerificationStepTask verificationStepTask = new VerificationStepTask(cardCaptureController, 2);
        ((ThreadScheduler) scheduler).post(verificationStepTask);
    }

    /**
     * The preview needs the TextureView's surface, so this must only run after previewView has
     * been bound in onViewCreated.
     */
    @Override
    public final void waitForResult() throws ChipException {
        this.cameraPreviewController.startPreview(this.previewView.getSurfaceTexture());
    }

    /**
     * onAlreadyRefused and onAccept differ only in the error code recorded. Both end the flow with
     * CANCEL.
     */
    @Override
    public final void onAlreadyRefused() {
        CardCaptureController cardCaptureController = this.presenter;
        ((ReaderHolder) ((FlowContext) cardCaptureController.flowContext).readerHolder2).reader.reportError(ErrorCode3.CAMERA_PERMISSION_ALREADY_REFUSED);
        ((ErrorReporter) ((FlowContext) cardCaptureController.flowContext).errorReporter).reportError();
        ((ResultCallback5) cardCaptureController.resultCallback).onResult(ResultCode2.CANCEL);
    }

    @Override
    public final void onCancel() {
        CardCaptureController cardCaptureController = this.presenter;
        DocumentVerificationFragment3 fragment = (DocumentVerificationFragment3) cardCaptureController.view;
        Objects.requireNonNull(fragment);
        FragmentUtils.runWithFragmentManager(fragment, new DialogAction(fragment, 1));
        ResultCallback2 scheduler = (ResultCallback2) cardCaptureController.scheduler;
        VerificationStepTask verificationStepTask = new VerificationStepTask(cardCaptureController, 2);
        ((ThreadScheduler) scheduler).post(verificationStepTask);
    }

    @Override
    public final void onAccept() {
        CardCaptureController cardCaptureController = this.presenter;
        ((ReaderHolder) ((FlowContext) cardCaptureController.flowContext).readerHolder2).reader.reportError(ErrorCode3.CAMERA_PERMISSION_REFUSED_NOW);
        ((ErrorReporter) ((FlowContext) cardCaptureController.flowContext).errorReporter).reportError();
        ((ResultCallback5) cardCaptureController.resultCallback).onResult(ResultCode2.CANCEL);
    }

    @Override
    public final void onOpenSettings() {
        DocumentVerificationFragment3 documentVerificationFragment3 = (DocumentVerificationFragment3) ((DocumentVerificationView) this.presenter.view);
        Objects.requireNonNull(documentVerificationFragment3);
        PermissionUtils.openAppSettings(documentVerificationFragment3);
    }

    @Override
    public final void onConfirm() {
        this.presenter.restartCapture();
    }

    /**
     * Request code 200 must match the check in onRequestPermissionsResult. Any other code is
     * ignored there.
     */
    @Override
    public final void onDecline() {
        DocumentVerificationFragment3 documentVerificationFragment3 = (DocumentVerificationFragment3) ((DocumentVerificationView) this.presenter.view);
        Objects.requireNonNull(documentVerificationFragment3);
        documentVerificationFragment3.requestPermissions(new String[]{"android.permission.CAMERA"}, 200);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The callback is enabled from creation, so every back press while this fragment is alive
        // restarts capture instead of leaving the screen. It is removed in onDestroy.
        this.backPressCallback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                DocumentVerificationFragment3.this.presenter.restartCapture();
            }
        };
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this.backPressCallback);
    }

    /**
     * The controller graph is built only when presenter is null, so re-attachment reuses the same
     * controller and its state. The view and result callback are re-bound on every attach.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (this.presenter == null) {
            Context applicationContext = context.getApplicationContext();
            ViewLocationInfo locationInfo = ChipUtils2.getKpiTracker();
            // Several collaborators are lazily created process-wide singletons stored in static
            // fields. Every fragment instance shares them once they exist.
            if (LoggerFactory.timeSource == null) {
                LoggerFactory.timeSource = new TimeSource();
            }
            TimeSource timeSource = LoggerFactory.timeSource;
            HttpClient httpClient = new HttpClient(6);
            Context appContext = applicationContext.getApplicationContext();
            ResultHolder2 resultHolder = CardDependencies.getHttpClient();
            CardService cardService = CardDependencies.getCardService(appContext);
            TaskDispatcher taskDispatcher = LoggerFactory.getTaskDispatcher();
            if (AuthResultKt.requestLog == null) {
                AuthResultKt.requestLog = new RequestLog();
            }
            RequestLog requestLog = AuthResultKt.requestLog;
            BiometricManager componentBiometricManager = new BiometricManager(3);
            if (ChipUtils2.sessionStore == null) {
                BiometricManager storeBiometricManager = new BiometricManager(1);
                SessionBackend storeBackend = new SessionBackend();
                ChipUtils2.sessionStore = new SessionStore(storeBackend, storeBiometricManager);
            }
            SessionStore sessionStore = ChipUtils2.sessionStore;
            if (LoggerFactory.requestTask == null) {
                SessionBackend taskBackend = new SessionBackend();
                BiometricManager taskBiometricManager = new BiometricManager(1);
                LoggerFactory.requestTask = new RequestTask(taskBackend, taskBiometricManager, 1);
            }
            RequestTask sharedRequestTask = LoggerFactory.requestTask;
            if (LoggerFactory.multiTask == null) {
                ChipLogMarker taskLogMarker = AuthResultKt.getLogMarker(appContext);
                LoggerFactory.multiTask = new MultiTask(taskLogMarker, 13);
            }
            MultiTask multiTask = LoggerFactory.multiTask;
            if (LoggerFactory.membershipType == null) {
                LoggerFactory.membershipType = new MembershipType();
            }
            MembershipType membershipType = LoggerFactory.membershipType;
            ViewState viewState = LoggerFactory.getViewState();
            ViewLocationInfo viewLocationInfo = ChipUtils2.getKpiTracker();
            NoOpHandler noOpHandler = new NoOpHandler();
            VibratorHelper vibratorHelper = new VibratorHelper(appContext, noOpHandler);
            FaceVerifier faceVerifier = AppFactory.createFaceVerifier(appContext);
            TaskDispatcher verifyDispatcher = LoggerFactory.getTaskDispatcher();
            ChipLogMarker logMarker = AuthResultKt.getLogMarker(appContext);
            ScreenComponents screenComponents = new ScreenComponents(multiTask, requestLog, sessionStore, logMarker);
            ResultCallback2 kpiProcessor = ProcessorRegistry.getNetworkMainProcessor(1);
            KpiEventReporter kpiEventReporter = new KpiEventReporter(multiTask, resultHolder, cardService, kpiProcessor, logMarker);
            ReaderHolder readerHolder = new ReaderHolder(multiTask, 2);
            ScreenState screenState = new ScreenState(membershipType, multiTask, logMarker);
            RequestTask requestTask = new RequestTask(viewState, multiTask, viewLocationInfo);
            ErrorReporter errorReporter = new ErrorReporter(membershipType, multiTask, logMarker);
            if (AppFactory.eventSink == null) {
                AppFactory.eventSink = new Action(7);
            }
            Action eventSink = AppFactory.eventSink;
            if (LoggerFactory.timeSource == null) {
                LoggerFactory.timeSource = new TimeSource();
            }
            TimeSource componentTimeSource = LoggerFactory.timeSource;
            ChipComponents chipComponents = new ChipComponents(eventSink, componentTimeSource, multiTask, componentBiometricManager);
            ReaderHolder secondaryReaderHolder = new ReaderHolder(multiTask, 1);
            ResultCallback2 eventProcessor = ProcessorRegistry.getNetworkMainProcessor(1);
            EventReporter eventReporter = new EventReporter(multiTask, cardService, resultHolder, eventProcessor, viewState, sharedRequestTask, logMarker);
            ReaderHolder fallbackReaderHolder = new ReaderHolder(multiTask, 0);
            RequestTask dispatchTask = new RequestTask(membershipType, viewState, taskDispatcher);
            EventBus eventBus = new EventBus(multiTask, null);
            MultiTask sessionTask = new MultiTask(sessionStore, multiTask);
            CardSessionHolder cardSessionHolder = new CardSessionHolder(multiTask, vibratorHelper, sharedRequestTask, logMarker);
            FlowHolder flowHolder = new FlowHolder(multiTask);
            ResultPair resultPair = new ResultPair(multiTask, logMarker);
            SessionHolder sessionHolder = new SessionHolder(multiTask);
            ChipCommandProcessor chipCommandProcessor = new ChipCommandProcessor(faceVerifier, viewLocationInfo, viewState, multiTask);
            RequestWrapper requestWrapper = new RequestWrapper(multiTask);
            ActionTask actionTask = new ActionTask(multiTask, viewState);
            ResultCallback2 submitMainProcessor = ProcessorRegistry.getNetworkMainProcessor(1);
            // Slot 0 of each sub-processor array holds one shared thread scheduler. Whichever of
            // the two submitters is built first creates it, and the other reuses the same
            // instance.
            ResultCallback2[] sub1Processors = ProcessorRegistry.networkSub1Processors;
            ResultCallback2 submitSub1Processor = sub1Processors[0];
            if (submitSub1Processor == null) {
                String threadName = ProcessorRegistry.buildThreadName(1, "network_sub_1");
                submitSub1Processor = sub1Processors[0] = new ThreadScheduler(threadName);
            }
            ResultCallback2[] sub2Processors = ProcessorRegistry.networkSub2Processors;
            ResultCallback2 submitSub2Processor = sub2Processors[0];
            if (submitSub2Processor == null) {
                String threadName = ProcessorRegistry.buildThreadName(1, "network_sub_2");
                submitSub2Processor = sub2Processors[0] = new ThreadScheduler(threadName);
            }
            ResultCallback2 submitImageProcessor = ProcessorRegistry.getImageProcessor(1);
            RequestSubmitter requestSubmitter = new RequestSubmitter(multiTask, viewState, submitMainProcessor, submitSub1Processor, submitSub2Processor, submitImageProcessor, cardService, requestLog);
            ResultCallback2 chipMainProcessor = ProcessorRegistry.getNetworkMainProcessor(1);
            ResultCallback2 chipSub1Processor = sub1Processors[0];
            if (chipSub1Processor == null) {
                String threadName = ProcessorRegistry.buildThreadName(1, "network_sub_1");
                chipSub1Processor = new ThreadScheduler(threadName);
                sub1Processors[0] = chipSub1Processor;
            }
            ResultCallback2 chipSub2Processor = sub2Processors[0];
            if (chipSub2Processor == null) {
                String threadName = ProcessorRegistry.buildThreadName(1, "network_sub_2");
                chipSub2Processor = sub2Processors[0] = new ThreadScheduler(threadName);
            }
            ResultCallback2 chipImageProcessor = ProcessorRegistry.getImageProcessor(1);
            ChipSubmitter chipSubmitter = new ChipSubmitter(chipMainProcessor, chipSub1Processor, chipSub2Processor, chipImageProcessor, cardService, multiTask, requestLog, viewState, logMarker);
            ResultCallback2 verifyMainProcessor = ProcessorRegistry.getNetworkMainProcessor(1);
            ResultCallback2 verifyImageProcessor = ProcessorRegistry.getImageProcessor(1);
            VerifyController verifyController = new VerifyController(verifyMainProcessor, verifyImageProcessor, cardService, verifyDispatcher, multiTask, logMarker);
            TaskDispatcher viewDispatcher = new TaskDispatcher(viewState);
            // The order of these arguments is positional. The controller and callbacks reach the
            // parts through named fields such as readerHolder, kpiEventReporter and errorReporter.
            FlowContext flowContext = new FlowContext(screenComponents, kpiEventReporter, readerHolder, screenState, requestTask, errorReporter, chipComponents, secondaryReaderHolder, eventReporter, fallbackReaderHolder, dispatchTask, eventBus,
                    sessionTask, cardSessionHolder, flowHolder, resultPair, sessionHolder, chipCommandProcessor, requestWrapper, actionTask, requestSubmitter, chipSubmitter, verifyController, viewDispatcher);
            BiometricManager presenterBiometricManager = new BiometricManager(3);
            ChipLogMarker presenterLogMarker = AuthResultKt.getLogMarker(applicationContext);
            CardCaptureController cardCaptureController = new CardCaptureController(locationInfo, timeSource, httpClient, flowContext, presenterBiometricManager, presenterLogMarker);
            this.presenter = cardCaptureController;
            this.cameraPreviewController = CardDependencies.createCaptureSession(this, cardCaptureController, cardCaptureController, 1);
        }
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // The host activity must implement ResultCallback5 to receive results. Any other host
            // is reported as a fatal error instead of failing later on a cast.
            if (activity instanceof ResultCallback5) {
                CardCaptureController cardCaptureController = this.presenter;
                ResultCallback5 resultCallback = (ResultCallback5) activity;
                cardCaptureController.view = this;
                cardCaptureController.resultCallback = resultCallback;
            } else {
                CardCaptureController cardCaptureController = this.presenter;
                Objects.requireNonNull((BiometricManager) cardCaptureController.biometricManager);
                ((EventLogger) ((ChipLogMarker) cardCaptureController.logMarker)).logError("OnAttachError", "");
                cardCaptureController.showFatalError(FatalError.ERROR);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_document_manual_verification, viewGroup, false);
        // Read here because the view is inflated at this point. Until then cornerRadius stays at
        // 0.
        this.cornerRadius = this.getResources().getDimension(R.dimen.card_frame_radius);
        return view;
    }

    @Override
    public final void onDestroy() {
        // Detaches the back-press override so it cannot outlive this fragment on the activity's
        // dispatcher.
        this.backPressCallback.remove();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        DocumentVerificationFragment3 documentVerificationFragment3 = (DocumentVerificationFragment3) ((DocumentVerificationView) this.presenter.view);
        Objects.requireNonNull(documentVerificationFragment3.biometricManager);
        // Restore the handler that was saved in onResume.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = documentVerificationFragment3.previousExceptionHandler;
        if (uncaughtExceptionHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler((Thread.UncaughtExceptionHandler)uncaughtExceptionHandler);
        }
        // Undoes the registration made in onResume for processor 1, then releases the camera while
        // the fragment is not visible.
        ProcessorRegistry.clearUncaughtExceptionHandler(1);
        this.cameraPreviewController.close();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Computed before the result is inspected. After a denial, a false rationale flag is taken
        // to mean the user chose not to be asked again.
        boolean doNotAskAgain = !this.shouldShowRequestPermissionRationale("android.permission.CAMERA");
        CardCaptureController cardCaptureController = this.presenter;
        if (requestCode == 200) {
            Objects.requireNonNull((HttpClient) cardCaptureController.httpClient);
            // An empty result array, as when the request is interrupted, counts as not granted. 0
            // is PackageManager.PERMISSION_GRANTED.
            boolean granted = grantResults.length > 0 && grantResults[0] == 0;
            if (granted) {
                DocumentVerificationFragment3 fragment = (DocumentVerificationFragment3) cardCaptureController.view;
                Objects.requireNonNull(fragment);
                FragmentUtils.runWithFragmentManager(fragment, new DialogAction(fragment, 1));
                VerificationState2 verificationState = (VerificationState2) ((ReaderHolder) ((FlowContext) cardCaptureController.flowContext).readerHolder).reader.primary;
                DocumentType2 documentType = verificationState.session;
                int retryAttempts = verificationState.retryAttempts;
                if (documentType != null) {
                    ErrorCodeBuilder errorCodeBuilder;
                    // A KPI event with builder code 7 is logged only for the document type at
                    // ordinal 4. Other types skip straight to the KPI request.
                    if (documentType.ordinal() != 4) {
                        errorCodeBuilder = null;
                    } else {
                        errorCodeBuilder = new ErrorCodeBuilder(7, documentType, retryAttempts);
                    }
                    if (errorCodeBuilder != null) {
                        ChipLogMarker logMarker = (ChipLogMarker) cardCaptureController.logMarker;
                        ErrorResult errorResult = errorCodeBuilder.toErrorResult(null);
                        String key = errorCodeBuilder.buildKey();
                        ArrayList list = CardDependencies.singletonList(errorResult);
                        EventLogger eventLogger = (EventLogger) logMarker;
                        KpiFormatter kpiFormatter = eventLogger.kpiFormatter;
                        Objects.requireNonNull(kpiFormatter);
                        String message;
                        try {
                            if (false) {
                                throw (EncodingException) null;
                            }
                            HashMap map = new HashMap<>();
                            for (ErrorResult result : (ArrayList<ErrorResult>) list) {
                                map.put(result.key, result.value);
                            }
                            message = ((StringEventFormat) (EventFormat) kpiFormatter.format).encode("eventId", key, map);
                        } catch (EncodingException encodingException) {
                            message = ErrorFormatter.format(encodingException, LoggerFactory.concat("eventId:", key, ", error: "));
                        }
                        LogEntry.Builder builder = new LogEntry.Builder("", 2, EventLogger.timestamp(), eventLogger.source());
                        builder.message = message;
                        builder.category = "kpi";
                        LogWriter.write(eventLogger, new LogEntry(builder), eventLogger.scope);
                    }
                }
                KpiEventReporter kpiEventReporter = (KpiEventReporter) ((FlowContext) cardCaptureController.flowContext).kpiEventReporter;
                MultiTask kpiSession = kpiEventReporter.session;
                VerificationState2 kpiState = (VerificationState2) kpiSession.primary;
                DocumentType2 kpiDocumentType = kpiState.session;
                int kpiRetryAttempts = kpiState.retryAttempts;
                KpiConfig kpiConfig = kpiEventReporter.config.code;
                // Without API info nothing is posted; the session records NO_API_INFO instead. The
                // same check guards each of the three places that start the KPI request.
                if (kpiConfig == null) {
                    kpiSession.reportError(ErrorCode3.NO_API_INFO);
                } else {
                    kpiEventReporter.callback.post(new ApduResult(kpiEventReporter, kpiConfig, kpiDocumentType, kpiRetryAttempts));
                }
            } else if (doNotAskAgain) {
                ((VerificationState2) ((ReaderHolder) ((FlowContext) cardCaptureController.flowContext).readerHolder).reader.primary).isFinished = true;
                DocumentVerificationFragment3 fragment = (DocumentVerificationFragment3) cardCaptureController.view;
                Objects.requireNonNull(fragment);
                FragmentUtils.runWithFragmentManager(fragment, new DialogAction(fragment, 2));
            } else {
                ((ReaderHolder) ((FlowContext) cardCaptureController.flowContext).readerHolder2).reader.reportError(ErrorCode3.CAMERA_PERMISSION_REFUSED_NOW);
                ((ErrorReporter) ((FlowContext) cardCaptureController.flowContext).errorReporter).reportError();
                ((ResultCallback5) cardCaptureController.resultCallback).onResult(ResultCode2.CANCEL);
            }
        } else {
            Objects.requireNonNull(cardCaptureController);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        boolean cameraDenied = PermissionUtils.isCameraDenied(this.requireContext());
        CardCaptureController cardCaptureController = this.presenter;
        VerificationState2 verificationState = (VerificationState2) ((ReaderHolder) ((FlowContext) cardCaptureController.flowContext).readerHolder).reader.primary;
        // isFinished is only true after a permanent denial. A normal resume skips this block.
        if (verificationState.isFinished) {
            if (cameraDenied) {
                DocumentVerificationFragment3 fragment = (DocumentVerificationFragment3) cardCaptureController.view;
                Objects.requireNonNull(fragment);
                FragmentUtils.runWithFragmentManager(fragment, new DialogAction(fragment, 2));
            } else {
                // Clearing the flag first makes this branch run once per return from settings.
                verificationState.isFinished = false;
                DocumentVerificationFragment3 fragment = (DocumentVerificationFragment3) cardCaptureController.view;
                Objects.requireNonNull(fragment);
                FragmentUtils.runWithFragmentManager(fragment, new DialogAction(fragment, 0));
                DocumentVerificationFragment3 dialogFragment = (DocumentVerificationFragment3) cardCaptureController.view;
                Objects.requireNonNull(dialogFragment);
                FragmentUtils.runWithFragmentManager(dialogFragment, new DialogAction(dialogFragment, 1));
                KpiEventReporter kpiEventReporter = (KpiEventReporter) ((FlowContext) cardCaptureController.flowContext).kpiEventReporter;
                MultiTask kpiSession = kpiEventReporter.session;
                VerificationState2 kpiState = (VerificationState2) kpiSession.primary;
                DocumentType2 kpiDocumentType = kpiState.session;
                int kpiRetryAttempts = kpiState.retryAttempts;
                KpiConfig kpiConfig = kpiEventReporter.config.code;
                if (kpiConfig == null) {
                    kpiSession.reportError(ErrorCode3.NO_API_INFO);
                } else {
                    kpiEventReporter.callback.post(new ApduResult(kpiEventReporter, kpiConfig, kpiDocumentType, kpiRetryAttempts));
                }
            }
        }
        DocumentVerificationFragment3 viewFragment = (DocumentVerificationFragment3) cardCaptureController.view;
        Objects.requireNonNull(viewFragment.biometricManager);
        // Saves the current default handler before installing the crash handler, so onPause can
        // restore it. The handler is installed even when the camera is denied.
        viewFragment.previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        CrashHandler crashHandler = new CrashHandler(viewFragment);
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        ProcessorRegistry.setUncaughtExceptionHandler(1, crashHandler);
        if (cameraDenied) {
            return;
        }
        // The listener handles a surface that becomes available later. If it is already available,
        // the camera start is posted instead.
        this.previewView.setSurfaceTextureListener(new PreviewSurfaceListener(this));
        if (this.previewView.isAvailable()) {
            Runnable startCameraRunnable = new Runnable() {
                @Override
                public final void run() {
                    DocumentVerificationFragment3 owner = DocumentVerificationFragment3.this;
                    int defaultValue = DocumentVerificationFragment3.DEFAULT_VALUE;
                    Context context = owner.getContext();
                    // The fragment may have been detached during the 500 ms delay, so a null
                    // context skips opening the camera.
                    if (context != null) {
                        owner.cameraPreviewController.startCamera(context, 2);
                    }
                }
            };
            int unsetOrientation = FullWidthTextureView.f;
            FragmentUtils.postDelayed2(this, startCameraRunnable, 500);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = this.requireArguments();
        // Missing arguments read as 0 through Bundle.getInt.
        int documentTypeValue = arguments.getInt("liquid_document_type");
        int verificationMethodValue = arguments.getInt("liquid_verification_method");
        boolean cameraDenied = PermissionUtils.isCameraDenied(this.requireContext());
        CardCaptureController cardCaptureController = this.presenter;
        DocumentVerificationFragment3 fragment = (DocumentVerificationFragment3) ((DocumentVerificationView) cardCaptureController.view);
        View rootView = fragment.getView();
        if (rootView != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightListener(fragment, rootView));
            fragment.previewView = (FullWidthTextureView) rootView.findViewById(R.id.liquid_preview_view);
            fragment.previewView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutWatcher(fragment));
            fragment.overlayView = (RoundRectCroppedOverlayView) rootView.findViewById(R.id.liquid_overlay_view);
            fragment.headerView = (DocumentHeaderView) rootView.findViewById(R.id.liquid_header_view);
            fragment.headerView.setBackButtonListener(new ButtonClickListener2(fragment));
            fragment.headerView.getViewTreeObserver().addOnGlobalLayoutListener(new TopOffsetLayoutListener(fragment));
            fragment.frameView = (DocumentFrameView) rootView.findViewById(R.id.liquid_card_frame_view);
            fragment.frameView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(fragment));
            ImageView frameImageView = (ImageView) rootView.findViewById(R.id.liquid_card_frame_image_view);
            frameImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageViewLayoutListener(fragment, frameImageView));
            RelativeLayout trimLayout = (RelativeLayout) rootView.findViewById(R.id.liquid_trim_layout);
            trimLayout.getViewTreeObserver().addOnGlobalLayoutListener(new OverlayLayoutListener(fragment, trimLayout));
            fragment.toastTextView = (TextView) rootView.findViewById(R.id.liquid_toast_text_view);
            TextView noticeTextView = (TextView) rootView.findViewById(R.id.liquid_document_notice_text_view);
            fragment.takePictureButton = (TakePictureButtonView) rootView.findViewById(R.id.liquid_take_picture_button_view);
            fragment.takePictureButton.setOnClickListener(new ReloadClickListener(fragment));
            fragment.capturedImageView = (CapturedImageView) rootView.findViewById(R.id.liquid_take_picture_preview_view);
            fragment.capturedImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ButtonLayoutListener(fragment));
            fragment.progressDialog = new ProgressDialogFragment();
        }
        ScreenComponents screenComponents = (ScreenComponents) ((FlowContext) cardCaptureController.flowContext).screenComponents;
        VerificationState2 verificationState = (VerificationState2) screenComponents.session.primary;
        // Resets the shared session state at each view creation, so a recreated view starts from
        // INIT_START with all three progress markers at START.
        verificationState.flowState = FlowPhase.INIT_START;
        verificationState.isCaptureLocked = false;
        ActionTask firstProgress = verificationState.firstProgress;
        CardReadStep startStep = CardReadStep.START;
        firstProgress.first = startStep;
        verificationState.secondProgress.first = startStep;
        verificationState.thirdProgress.first = startStep;
        verificationState.resultHolder = null;
        verificationState.isPreviewActive = false;
        verificationState.isFlashEnabled = false;
        verificationState.isFinished = false;
        DocumentType2 documentType = DocumentType2.fromValue(documentTypeValue);
        ((VerificationState2) screenComponents.session.primary).session = documentType;
        int verificationMethod = LoggerFactory.mapVerificationMethod(verificationMethodValue);
        VerificationState2 sessionState = (VerificationState2) screenComponents.session.primary;
        sessionState.retryAttempts = verificationMethod;
        sessionState.hasSessionFlag = true;
        RequestLog navigator = screenComponents.navigator;
        Objects.requireNonNull(navigator);
        navigator.entries = new ArrayList<>();
        int level = ResultLevels.toLevel(verificationMethod);
        // Only levels 2, 3, 5, 6 and 7 are accepted verification methods.
        if (level != 2 && level != 3 && level != 5 && level != 6 && level != 7) {
            screenComponents.session.reportError(ErrorCode3.INVALID_ARGUMENT_VERIFICATION_METHOD);
            ErrorCodeBuilder errorCodeBuilder = new ErrorCodeBuilder(3, documentType, verificationMethod);
            ChipLogMarker logMarker = screenComponents.logMarker;
            ErrorResult errorResult = errorCodeBuilder.toErrorResult(null);
            String key = errorCodeBuilder.buildKey();
            ArrayList list = CardDependencies.singletonList(errorResult);
            EventLogger eventLogger = (EventLogger) logMarker;
            KpiFormatter kpiFormatter = eventLogger.kpiFormatter;
            Objects.requireNonNull(kpiFormatter);
            String message;
            try {
                if (false) {
                    throw (EncodingException) null;
                }
                HashMap map = new HashMap<>();
                for (ErrorResult result : (ArrayList<ErrorResult>) list) {
                    map.put(result.key, result.value);
                }
                message = ((StringEventFormat) (EventFormat) kpiFormatter.format).encode("eventId", key, map);
            } catch (EncodingException encodingException) {
                message = ErrorFormatter.format(encodingException, LoggerFactory.concat("eventId:", key, ", error: "));
            }
            LogEntry.Builder builder = new LogEntry.Builder("", 2, EventLogger.timestamp(), eventLogger.source());
            builder.message = message;
            builder.category = "kpi";
            LogWriter.write(eventLogger, new LogEntry(builder), eventLogger.scope);
        } else {
            // The document timer starts only when the verification method is accepted.
            SessionStore sessionStore = screenComponents.settings;
            TimerType timerType = TimerType.DOCUMENT;
            Objects.requireNonNull(sessionStore.backend);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            sessionStore.timestamps.put(timerType, elapsedRealtime);
        }
        VerificationState2 currentState = (VerificationState2) ((ReaderHolder) ((FlowContext) cardCaptureController.flowContext).readerHolder).reader.primary;
        // When a session result already exists, for example after view recreation, it is handled
        // directly and the capture start is skipped.
        if (currentState.hasSession()) {
            cardCaptureController.handleResult(currentState.resultHolder);
        } else {
            SessionReporter viewContract = (SessionReporter) cardCaptureController.viewContract;
            DocumentType2 currentType = currentState.session;
            int currentMethod = currentState.retryAttempts;
            KpiReporter kpiReporter = (KpiReporter) viewContract;
            kpiReporter.session = currentType;
            kpiReporter.retryCount = currentMethod;
            kpiReporter.sending = false;
            // When the camera is denied, the permission flow runs through AuthTask 1. Otherwise
            // dialog action 1 runs and the KPI request starts.
            if (cameraDenied) {
                DocumentVerificationFragment3 deniedFragment = (DocumentVerificationFragment3) cardCaptureController.view;
                Objects.requireNonNull(deniedFragment);
                FragmentUtils.runWithFragmentManager(deniedFragment, new AuthTask(1));
            } else {
                DocumentVerificationFragment3 dialogFragment = (DocumentVerificationFragment3) cardCaptureController.view;
                Objects.requireNonNull(dialogFragment);
                FragmentUtils.runWithFragmentManager(dialogFragment, new DialogAction(dialogFragment, 1));
                KpiEventReporter kpiEventReporter = (KpiEventReporter) ((FlowContext) cardCaptureController.flowContext).kpiEventReporter;
                MultiTask kpiSession = kpiEventReporter.session;
                VerificationState2 kpiState = (VerificationState2) kpiSession.primary;
                DocumentType2 kpiDocumentType = kpiState.session;
                int kpiRetryAttempts = kpiState.retryAttempts;
                KpiConfig kpiConfig = kpiEventReporter.config.code;
                if (kpiConfig == null) {
                    kpiSession.reportError(ErrorCode3.NO_API_INFO);
                } else {
                    kpiEventReporter.callback.post(new ApduResult(kpiEventReporter, kpiConfig, kpiDocumentType, kpiRetryAttempts));
                }
            }
        }
    }

    /**
     * The preview dimensions are compared with width and height in either order, so a rotated
     * match of the same size counts as equal. Only a real size change updates the layout.
     * Otherwise the camera threads are restarted and the camera is reopened.
     */
    @Override
    public final void onProgress(int width, int height) {
        BiometricManager biometricManager = this.biometricManager;
        this.previewView.getPreviewWidth();
        this.previewView.getPreviewHeight();
        Objects.requireNonNull(biometricManager);
        if (this.previewView.getPreviewWidth() != width && this.previewView.getPreviewWidth() != height
                || this.previewView.getPreviewHeight() != height && this.previewView.getPreviewHeight() != width) {
            this.updatePreviewSize(width, height);
        } else {
            Context context = this.getContext();
            if (context != null) {
                CameraPreviewController cameraPreviewController = this.cameraPreviewController;
                // The flag is cleared before the threads start, so a reopen after close is not
                // treated as closed.
                cameraPreviewController.closed = false;
                ((ThreadScheduler) cameraPreviewController.host).start();
                cameraPreviewController.releaseCallback.start();
                cameraPreviewController.openCamera(context, 2);
            }
        }
    }

    public final void updatePreviewSize(int width, int height) {
        FragmentActivity activity = this.getActivity();
        // Called from layout callbacks that can arrive after detachment or before the view is
        // bound. In those cases nothing is resized.
        if (this.previewView == null || activity == null) {
            return;
        }
        int rotation = this.getActivity().getWindowManager().getDefaultDisplay().getRotation();
        int orientation = this.getResources().getConfiguration().orientation;
        this.previewView.a(width, height, rotation);
        this.capturedImageView.c(width, height, rotation);
        try {
            this.previewView.b(width, height, orientation);
            CapturedImageView capturedImageView = this.capturedImageView;
            Objects.requireNonNull(capturedImageView);
            // Configuration orientation 2 is landscape. In portrait the captured image takes the
            // size with width and height swapped; for example, 1920x1080 stores f=1080 and g=1920.
            if (orientation != 2) {
                if (height < 0 || width < 0) {
                    throw new NegativeSizeException();
                }
                capturedImageView.f = height;
                capturedImageView.g = width;
                capturedImageView.requestLayout();
                return;
            }
            if (width < 0 || height < 0) {
                throw new NegativeSizeException();
            }
            capturedImageView.f = width;
            capturedImageView.g = height;
            capturedImageView.requestLayout();
        }
        catch (NegativeSizeException negativeSizeException) {
            CardCaptureController cardCaptureController = this.presenter;
            Objects.requireNonNull((BiometricManager) cardCaptureController.biometricManager);
            ((EventLogger) ((ChipLogMarker) cardCaptureController.logMarker)).logException("ConfigurePreviewSizeError", negativeSizeException);
            cardCaptureController.showFatalError(FatalError.ERROR);
        }
    }

}
