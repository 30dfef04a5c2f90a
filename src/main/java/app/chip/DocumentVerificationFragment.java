/*
 * Hosts the camera screen for card capture. On first attach it builds the whole card-reading
 * object graph into a CardReaderPresenter. After that it passes permission results, dialog
 * choices, back presses and step outcomes to that presenter and to the activity the presenter
 * holds as callback. onAttach must run first, because nearly every later method dereferences
 * presenter and casts presenter.host back to this fragment. onViewCreated loads the detection
 * model, looks up the views and may log a KPI event; onResume checks the camera permission,
 * installs a crash handler and schedules the preview, and onPause closes the camera and restores
 * the handler. State shared across these steps lives in the ProcessState reached through the
 * presenter's components.
 */
package app.chip;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import asia.liquidinc.ekyc.applicant.common.ui.FullWidthTextureView;
import asia.liquidinc.ekyc.applicant.common.ui.RoundRectCroppedOverlayView;
import asia.liquidinc.ekyc.applicant.document.common.ui.DocumentFrameView;
import asia.liquidinc.ekyc.applicant.document.common.ui.DocumentHeaderView;

import app.dispatch.TaskDispatcher;
import app.analytics2.RequestTask;
import app.flow.task.MultiTask;
import actions.Action;
import command.ChipCommandProcessor;
import events.ErrorFormatter;
import events.LogSender;
import face.FaceVerifier;
import keys.KeyGroup;
import kpi.KpiConfig;
import layout.AuthResultKt;
import logging.LoggerFactory;
import monitor.BiometricManager;
import screen.ScreenAction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import jp.co.jaldevik.my.R;

/**
 * Implements the dialog and camera listener interfaces itself, so each dialog or camera callback
 * arrives here and is turned into a call on the presenter or on the host activity.
 */
public class DocumentVerificationFragment extends Fragment implements DocumentVerificationView, AsyncResultListener, StepListener, CameraPermissionDialogFragment.Listener, ConfirmDialog.Listener, ChipRestartDialogFragment.ChipRestartListener, ChipFatalDialogFragment.ChipFatalDialogListener {
    public static final int NO_FLAGS = 0;

    /**
     * Corner radius in pixels, read in onCreateView from a dimension resource; it stays 0 until
     * then.
     */
    public float cardRadius = 0.0F;

    /**
     * Created in onAttach together with the presenter and closed on every pause; onProgress
     * reopens it when the preview size already matches.
     */
    public CameraController cameraController;
    /**
     * Comes from LoggerFactory.createLogger() at construction; this class only null-checks it
     * before preview and handler work.
     */
    public BiometricManager lifecycleHelper;
    /**
     * Built once per instance in onAttach; almost every method dereferences it directly, so none
     * of them may run before attach.
     */
    public CardReaderPresenter presenter;

    public ConfirmDialog captureHandler;
    public OnBackPressedCallback backPressedCallback;

    public DispatchRunnable stateHolder = new DispatchRunnable(8);
    /**
     * Null until onViewCreated finds the texture view; onResume, onProgress, configurePreviewSize
     * and waitForResult all read it afterwards.
     */
    public FullWidthTextureView previewView = null;
    public RoundRectCroppedOverlayView overlayView;
    public DocumentHeaderView headerView;
    public DocumentFrameView frameView;
    public TextView toastTextView;
    public TextView noticeTextView;

    /**
     * Created in onViewCreated but never shown by this class.
     */
    public ProgressDialogFragment noticeHelper;
    public SendClass2 statsCollector = new SendClass2();
    /**
     * Default handler to put back in onPause; taken at construction and taken again on each
     * resume, just before this fragment installs its own.
     */
    public Thread.UncaughtExceptionHandler previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();;

    public DocumentVerificationFragment() {
        lifecycleHelper = LoggerFactory.createLogger();
    }

    /**
     * Ends the flow with CANCEL and reports no error code, unlike onAccept and
     * onCameraPermissionAlreadyRefused.
     */
    @Override
    public final void onAction()
    {
        CardReaderPresenter presenter = this.presenter;

        ((VerificationHost)presenter.callback).onSuccess(ResultCode2.CANCEL);
    }

    /**
     * Same outcome as a non-permanent refusal in onRequestPermissionsResult: report
     * CAMERA_PERMISSION_REFUSED_NOW, then cancel through the host.
     */
    @Override
    public final void onAccept()
    {
        CardReaderPresenter cardPresenter = this.presenter;

        ((ChipReaderComponents)cardPresenter.container).errorHandler.reporter.report(ErrorCode2.CAMERA_PERMISSION_REFUSED_NOW);

        ((VerificationHost)cardPresenter.callback).onSuccess(ResultCode2.CANCEL);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The callback from an earlier activity creation is removed first; otherwise each
        // recreation would add another handler to the same dispatcher.
        if (this.backPressedCallback != null)
        {
            this.backPressedCallback.remove();
        }

        // Created enabled, so it consumes every back press; when no captured frame exists the
        // handler does nothing and the press is simply swallowed.
        this.backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed()
            {
                CardReaderPresenter cardPresenter = DocumentVerificationFragment.this.presenter;
                ProcessState state = ((ChipReaderComponents)cardPresenter.container).sessionHolder.processHolder.processState;
                CaptureResult capture;
                boolean hasCapture;
                // Back only returns to capture when a captured frame is present and no reset is pending
                if (state.reset == null && (capture = state.getCapture()) != null && capture.getFrame() != null)
                {
                    hasCapture = true;
                }
                else
                {
                    hasCapture = false;
                }
                // Example: reset is null and the capture holds a frame, so hasCapture is true.
                // Scan progress (read through scanHolder, not sessionHolder) returns to START with
                // zero progress and count. The capture timer is reset, and the host is sent back
                // to the CAPTURE step with the current state.
                if (hasCapture)
                {
                    ChipReaderComponents components = (ChipReaderComponents)cardPresenter.container;
                    ScanProgress progress = components.scanHolder.processHolder.processState.scanProgress;
                    progress.phase = ScanPhase.START;
                    progress.progress = 0;
                    progress.count = 0;
                    progress.enabled = true;
                    components.captureTimer.reset();
                    ((VerificationHost)cardPresenter.callback).onError(ScanStep.CAPTURE, state);
                }
            }
        };
        // Added without a lifecycle owner, so it stays registered until it is removed on the next
        // activity creation or in onDestroy.
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this.backPressedCallback);
    }

    /**
     * Builds the presenter graph on first attach, then binds it to the activity on every attach;
     * later casts of presenter.host and presenter.callback depend on that binding.
     */
    @Override
    public final void onAttach(Context ctx)
    {
        super.onAttach(ctx);

        // The graph is built only while presenter is null, so re-attaching the same instance keeps
        // its presenter and camera controller.
        if (this.presenter == null) 
        {
            // Collaborators receive the application context, not the attaching activity; menuRoot
            // is the application context of that context.
            Context context = ctx.getApplicationContext();
            HttpClient config = new HttpClient(6);

            Context menuRoot = context.getApplicationContext();

            // Objects kept in static fields of ChipUtils2, LoggerFactory, AuthResultKt and
            // AppFactory are created on first use and then shared by every later fragment
            // instance; the rest of the graph is rebuilt for each new presenter.
            if (ChipUtils2.cardHandler == null)
            {
                ChipLogMarker handlerLogMarker = AuthResultKt.createLogMarker(menuRoot);
                ChipUtils2.cardHandler = new ChipReadPresenter(handlerLogMarker);
            }
            ChipReadPresenter cardHandler = ChipUtils2.cardHandler;

            // Unlike cardHandler, a fresh log marker is created on every build.
            ChipLogMarker logMarker = AuthResultKt.createLogMarker(menuRoot);

            BiometricManager tracker = new BiometricManager(3);
            if (LoggerFactory.eventLogger == null)
            {
                LoggerFactory.eventLogger = new LogSink();
            }
            LogSink eventLogger = LoggerFactory.eventLogger;

            ViewLocationInfo kpiTrackerService = ChipUtils2.getKpiTracker();
            FaceQualityChecker faceDetectionService = AppFactory.createFaceChecker(menuRoot);

            if (LoggerFactory.taskExecutor == null)
            {
                ExecutorProvider executorProvider = new ExecutorProvider();
                LoggerFactory.taskExecutor = new TaskDispatcher(executorProvider);
            }
            TaskDispatcher taskExecutor = LoggerFactory.taskExecutor;
            
            VibratorHelper vibrationHelper = new VibratorHelper(menuRoot, new NoOpHandler());
            if (LoggerFactory.webSocketDispatcher == null)
            {
                ExecutorProvider executorProvider = new ExecutorProvider();
                BiometricManager requestTracker = new BiometricManager(1);
                LoggerFactory.webSocketDispatcher = new RequestTask(executorProvider, requestTracker, 1);
            }
            RequestTask webSocketDispatcher = LoggerFactory.webSocketDispatcher;
            FaceVerifier faceVerificationService = AppFactory.createFaceVerifier(menuRoot);

            DetectionState sessionState = LoggerFactory.getDetectionState();

            if (LoggerFactory.backgroundWorker == null)
            {
                LoggerFactory.backgroundWorker = new TaskDispatcher(23, null);
            }
            TaskDispatcher backgroundWorker = LoggerFactory.backgroundWorker;
            MarkerInterface cardService = CardDependencies.getCardService(menuRoot);

            if (AuthResultKt.serviceRegistry == null)
            {
                AuthResultKt.serviceRegistry = new ServiceRegistry();
            }
            
            TaskDispatcher idleTaskDispatcher = LoggerFactory.getTaskDispatcher();
            if (LoggerFactory.verifyFactory == null)
            {
                VerifyStorage verifyStorage = new VerifyStorage(menuRoot);
                LoggerFactory.verifyFactory = new VerifyFactory(verifyStorage);
            }
            VerifyFactory verifyConfig = LoggerFactory.verifyFactory;
            if (AppFactory.kpiErrorReporter == null)
            {
                AppFactory.kpiErrorReporter = new KpiConfig(17);
            }
            KpiConfig kpiErrorService = AppFactory.kpiErrorReporter;
            if (AppFactory.securityChecker == null)
            {
                AppFactory.securityChecker = new Action(7);
            }
            Action securityService = AppFactory.securityChecker;
            ResultCallback2 networkClient = ProcessorRegistry.getNetworkMainProcessor(3);
            ResultCallback2 networkResultProcessor = ProcessorRegistry.getImageProcessor(3);

            KeyGroup socialShareHelper = new KeyGroup(2);
            ActionTask inquiryMessageBuilder = new ActionTask(faceDetectionService, cardHandler);
            ActionTask frameOrientationService = new ActionTask(cardHandler, logMarker);

            ChipLogMarker applicationObjectRegistry = AuthResultKt.createLogMarker(menuRoot);
            
            // Most collaborators from here on take the same shared cardHandler instance.
            SessionDependencies sessionLog = new SessionDependencies(cardHandler, taskExecutor, vibrationHelper, webSocketDispatcher, applicationObjectRegistry);
            ServiceBundle sessionMonitor = new ServiceBundle(securityService, eventLogger, cardHandler, tracker);
            
            FaceVerifier result = new FaceVerifier(faceVerificationService, kpiTrackerService, sessionState, taskExecutor, cardHandler, backgroundWorker); 
            
            ChipCommandProcessor bitmapCropper = new ChipCommandProcessor(taskExecutor, faceDetectionService, cardHandler, backgroundWorker);
            
            ActionTask sessionMonitor2 = new ActionTask(cardHandler, sessionState);
            
            StepMachine networkService = new StepMachine(cardHandler, 0);
            
            TaskDispatcher cardImageProcessingService = new TaskDispatcher(eventLogger);
            
            WorkflowHolder serviceComponentRegistry = new WorkflowHolder(eventLogger, 0);
            ResultHolder backSideFaceDetectionService = new ResultHolder(kpiTrackerService, 0);
            MultiTask sessionInfoProcessor = new MultiTask(kpiTrackerService, eventLogger);
            ResultHolder domainCodeProcessor = new ResultHolder(kpiTrackerService, 1);

            WorkflowHolder inquiryDataHolder = new WorkflowHolder(eventLogger, 1);

            CardSessionDeps createFlowService = new CardSessionDeps(cardHandler, sessionState, networkClient, networkResultProcessor, cardService);

            StepMachine processHandler = new StepMachine(cardHandler, 7);


            StepMachine _presenter = new StepMachine(cardHandler, 2);


            StepMachine _shareHelper = new StepMachine(cardHandler, 3);


            StepMachine cardImageClassificationService = new StepMachine(cardHandler, 8);


            TaskStep cardSideDetectionTaskExecutor = new TaskStep(cardHandler, 3);


            FaceVerifier protect = new FaceVerifier(cardHandler, kpiErrorService, sessionState, idleTaskDispatcher, verifyConfig, logMarker);

            ErrorEventReporter bankNameProcessingService = new ErrorEventReporter(logMarker, cardHandler, verifyConfig);

            TaskStep bankTypeProcessingService = new TaskStep(cardHandler, 2);
            StepMachine imageCropper = new StepMachine(cardHandler, 5);

            ChipPipeline recovery = new ChipPipeline(tracker, logMarker, socialShareHelper, networkClient, networkResultProcessor, cardHandler, kpiErrorService, sessionState, cardService);

            ServiceBundle3 cardNumberHashProcessor = new ServiceBundle3(socialShareHelper, networkClient, networkResultProcessor, cardService, idleTaskDispatcher, cardHandler);
            EventBus cardProcessingSessionManager = new EventBus(kpiTrackerService);
            
            StepMachine fraudDetector = new StepMachine(cardHandler, 4);
            
            // The arguments are positional and several share a type: seven StepMachine, three
            // ActionTask, and two each of TaskStep, ResultHolder, WorkflowHolder and FaceVerifier.
            // Swapping two of the same type still compiles but wires them into the wrong slots.
            ChipReaderComponents components = new ChipReaderComponents(
                inquiryMessageBuilder, 
                frameOrientationService, 
                sessionLog, 
                sessionMonitor, 
                result, 
                bitmapCropper, 
                sessionMonitor2, 
                networkService, 
                cardImageProcessingService, 
                serviceComponentRegistry, 
                backSideFaceDetectionService, 
                sessionInfoProcessor, 
                domainCodeProcessor, 
                inquiryDataHolder, 
                createFlowService, 
                processHandler, 
                _presenter, 
                _shareHelper, 
                cardImageClassificationService, 
                cardSideDetectionTaskExecutor, 
                protect, 
                bankNameProcessingService, 
                bankTypeProcessingService, 
                imageCropper, 
                recovery, 
                cardNumberHashProcessor, 
                cardProcessingSessionManager, 
                fraudDetector
            );

            ChipLogMarker cardEventLogger = AuthResultKt.createLogMarker(context);

            // Later code casts presenter.container to ChipReaderComponents, so the components
            // object passed here is what every container cast in this class relies on.
            CardReaderPresenter cardPresenter = new CardReaderPresenter(config, components, cardEventLogger);
            this.presenter = cardPresenter;
            
            // This fragment is passed once and the presenter twice, in two argument positions.
            this.cameraController = CardDependencies.createCaptureSession(this, cardPresenter, cardPresenter, 3);
        }

        FragmentActivity activity = this.getActivity();

        if (activity != null)
        {
            // host and callback are bound only when the activity implements VerificationHost;
            // every cast to VerificationHost in this class relies on this.
            if (activity instanceof VerificationHost)
            {
                CardReaderPresenter cardPresenter = this.presenter;
                VerificationHost listener = (VerificationHost)activity;
                cardPresenter.host = this;
                cardPresenter.callback = listener;
            }
            else
            {
                // On this branch host and callback are not set; the failure is logged as
                // "OnAttachError" and the presenter handles it as ERROR.
                CardReaderPresenter cardPresenter = this.presenter;
                Objects.requireNonNull((BiometricManager)cardPresenter.tracker);

                ((EventLogger)((ChipLogMarker)cardPresenter.eventLogger)).logError("OnAttachError", "");

                cardPresenter.handleError(ErrorKind.ERROR);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without attaching to the container; the fragment framework adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_document_verification, container, false);

        Resources resources = this.getResources();
        // getDimension already scales the resource value to pixels and returns a float.
        this.cardRadius = (float)resources.getDimension(R.dimen.card_frame_radius);

        return view;
    }

    @Override
    public final void onDestroy()
    {
        // Removes the back handler, which was registered without a lifecycle owner and would
        // otherwise stay with the activity's dispatcher.
        OnBackPressedCallback callback = this.backPressedCallback;
        callback.remove();
        super.onDestroy();
    }

    @Override
    public final void onPause()
    {
        super.onPause();

        CameraController cameraController = this.cameraController;
        // The camera is released on every pause; it starts again only through onResume and the
        // preview callbacks.
        cameraController.close();

        CardReaderPresenter cardPresenter = this.presenter;
        DocumentVerificationFragment self = (DocumentVerificationFragment)((DocumentVerificationView)cardPresenter.host);
        Objects.requireNonNull(self.lifecycleHelper);

        // Undoes the handler swap made in onResume; when no handler was saved, the crash reporter
        // stays installed as the default.
        Thread.UncaughtExceptionHandler previousHandler = self.previousExceptionHandler;
        if (previousHandler != null)
        {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        // Also clears the handler that onResume registered with ProcessorRegistry under 3.
        ProcessorRegistry.clearUncaughtExceptionHandler(3);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Computed before the request code is checked; after a denial, a false result means the
        // system will not show the camera prompt again.
        boolean permanentlyDenied = !this.shouldShowRequestPermissionRationale("android.permission.CAMERA");
        CardReaderPresenter cardPresenter = this.presenter;
        // 200 is the request code that onDecline uses.
        if (requestCode == 200)
        {

            boolean granted = true;
            Objects.requireNonNull((HttpClient)cardPresenter.config);
            // 0 is PackageManager.PERMISSION_GRANTED; an empty result array, as when the request
            // is interrupted, counts as denied.
            if (grantResults.length <= 0 || grantResults[0] != 0) { granted = false; }
            // Three outcomes. Granted does nothing here, and starting the preview is left to
            // onResume, which checks the permission on each resume. Denied with no rationale sets
            // isReset and shows dialog variant 0. Denied while a rationale can still be shown
            // reports CAMERA_PERMISSION_REFUSED_NOW and cancels.
            if (granted)
            {
            } 
            else if (permanentlyDenied)
            {
                ((ChipReaderComponents)cardPresenter.container).sessionHolder.processHolder.processState.isReset = true;

                // isReset, set just above, makes the next onResume check the permission again and
                // pick one of the two dialog variants.
                DocumentVerificationView view = (DocumentVerificationView)cardPresenter.host;
                DocumentVerificationFragment self = (DocumentVerificationFragment)view;
                Objects.requireNonNull(self);

                FragmentUtils.runWithFragmentManager(self, new ToggleDialogAction(self, 0));

            }
            else
            {
                ((ChipReaderComponents)cardPresenter.container).errorHandler.reporter.report(ErrorCode2.CAMERA_PERMISSION_REFUSED_NOW);

                ((VerificationHost)cardPresenter.callback).onSuccess(ResultCode2.CANCEL);
            }
        } 
        else
        {
            // Results for any other request code are ignored apart from this null check.
            Objects.requireNonNull(cardPresenter);
        }
    }

    /**
     * Runs in three stages: it resolves a pending isReset, swaps in the crash handler, and, only
     * when the camera is allowed, arms the preview.
     */
    @Override
    public final void onResume()
    {
        super.onResume();

        FullWidthTextureView preview = this.previewView;

        Context context = this.requireContext();

        boolean isCameraDenied = PermissionUtils.isCameraDenied(context);
        CardReaderPresenter cardPresenter = this.presenter;
        ProcessState cardLongResultHandler = ((ChipReaderComponents)cardPresenter.container).sessionHolder.processHolder.processState;

        boolean resetState = cardLongResultHandler.isReset;

        // Example: after a permanent denial isReset is true. If the permission is still denied,
        // variant 0 is shown again and the flag stays set. If it has been granted meanwhile, the
        // flag is cleared and variant 1 is shown instead.
        if (resetState)
        {
            if (isCameraDenied)
            {
                DocumentVerificationFragment self = (DocumentVerificationFragment)((DocumentVerificationView)cardPresenter.host);
                Objects.requireNonNull(self);

                FragmentUtils.runWithFragmentManager(self, new ToggleDialogAction(self, 0));
            } 
            else
            {
                cardLongResultHandler.isReset = false;

                DocumentVerificationFragment self = (DocumentVerificationFragment)((DocumentVerificationView)cardPresenter.host);
                Objects.requireNonNull(self);

                FragmentUtils.runWithFragmentManager(self, new ToggleDialogAction(self, 1));
            }
        }

        DocumentVerificationFragment host = (DocumentVerificationFragment)((DocumentVerificationView)cardPresenter.host);
        Objects.requireNonNull(host.lifecycleHelper);
        
        // Saves whatever handler is default at this moment so onPause can restore it; each resume
        // saves it again.
        host.previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

        CrashReporter handler = new CrashReporter(host);

        Thread.setDefaultUncaughtExceptionHandler(handler);
        // The same CrashReporter is also registered with ProcessorRegistry under 3, which onPause
        // clears.
        ProcessorRegistry.setUncaughtExceptionHandler(3, handler);

        // With the camera denied, nothing starts the preview here.
        if (isCameraDenied)
        {
        }
        else
        {
            // The texture listener is set on every resume; when the texture is not yet available,
            // this method schedules nothing else.
            preview.setSurfaceTextureListener(new PreviewSurfaceListener(this));

            if (preview.isAvailable())
            {
                // The start is posted with a delay of 500 rather than run now, so the fragment may
                // have detached by the time it runs; getContext then returns null and the camera
                // is left untouched.
                Runnable startPreview = new Runnable(){
                    @Override
                    public final void run()
                    {
                        DocumentVerificationFragment self = DocumentVerificationFragment.this;
                        int NO_FLAGS = DocumentVerificationFragment.NO_FLAGS;

                        Context context = self.getContext();
                        if (context != null)
                        {
                            CameraController cameraController = self.cameraController;
                            cameraController.configure(context, 2);
                        }
                    }
                };
                int previewMode = FullWidthTextureView.previewMode;
                FragmentUtils.postDelayed2(this, startPreview, 500);
            }
        }
    }

    /**
     * Has no effect beyond the null check on presenter.
     */
    @Override
    public final void onFinish()
    {
        Objects.requireNonNull(this.presenter);
    }

    /**
     * The model load happens before any view lookup, and its failure does not stop the view setup
     * that follows.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        Context context = this.requireContext();
        boolean isCameraDenied = PermissionUtils.isCameraDenied(context);
        CardReaderPresenter cardPresenter = this.presenter;
        
        ActionTask pipelineCore = ((ChipReaderComponents)cardPresenter.container).primaryChannel;
        Objects.requireNonNull(pipelineCore);
        try {
            // The casts require first to hold a FaceQualityChecker and second a ChipReadPresenter.
            FaceQualityChecker faceDetectionService = (FaceQualityChecker)pipelineCore.first;
            Objects.requireNonNull(faceDetectionService);
            try {
                ((CardDetector)faceDetectionService.detector).loadModel();
            } catch (IOException e) {
                // The IOException is wrapped and caught just below, so a failed load reaches the
                // ChipReadPresenter as UNEXPECTED instead of escaping this method.
                throw new ChipIoException(e);
            }
        }
        catch (ChipIoException ex)
        {
            ChipReadPresenter session = (ChipReadPresenter)pipelineCore.second;
            session.onChipReadFailure(ErrorCode2.UNEXPECTED, ex);
        }

        // host is this fragment only if onAttach bound it, which requires the activity to
        // implement VerificationHost.
        DocumentVerificationFragment self = (DocumentVerificationFragment)((DocumentVerificationView)cardPresenter.host);

        View v = self.getView();
        if (v != null)
        {
            ViewTreeObserver viewTreeObserver = v.getViewTreeObserver();
            // Sizing is left to global layout listeners because the views have no measured size
            // yet at this point; each view gets its own listener.
            PreviewLayoutListener cropListener = new PreviewLayoutListener(self, v);
            viewTreeObserver.addOnGlobalLayoutListener(cropListener);

            // Assigning previewView here is what lets onResume, onProgress and waitForResult use
            // it.
            FullWidthTextureView textureView = (FullWidthTextureView)v.findViewById(R.id.liquid_preview_view);
            self.previewView = textureView;

            ViewTreeObserver textureViewTreeObserver = textureView.getViewTreeObserver();
            SizeLayoutListener sizeListener = new SizeLayoutListener(self);
            textureViewTreeObserver.addOnGlobalLayoutListener(sizeListener);

            DocumentHeaderView headerView = (DocumentHeaderView)v.findViewById(R.id.liquid_header_view);
            self.headerView = headerView;

            NextButtonClickListener backListener = new NextButtonClickListener(self);
            headerView.setBackButtonListener(backListener);

            ViewTreeObserver headerViewTreeObserver = self.headerView.getViewTreeObserver();
            HeaderLayoutListener presenter = new HeaderLayoutListener(self);
            headerViewTreeObserver.addOnGlobalLayoutListener(presenter);

            DocumentFrameView frameView = (DocumentFrameView)v.findViewById(R.id.liquid_driver_license_frame_view);
            self.frameView = frameView;

            ViewTreeObserver frameViewTreeObserver = frameView.getViewTreeObserver();
            LayoutListener2 layoutListenerRef = new LayoutListener2(self);
            frameViewTreeObserver.addOnGlobalLayoutListener(layoutListenerRef);

            ImageView imageView = (ImageView)v.findViewById(R.id.liquid_card_frame_image_view);

            ViewTreeObserver imageViewTreeObserver = imageView.getViewTreeObserver();
            ImageOverlayLayoutListener imageCropListener = new ImageOverlayLayoutListener(self, imageView);
            imageViewTreeObserver.addOnGlobalLayoutListener(imageCropListener);

            RelativeLayout trimLayout = (RelativeLayout)v.findViewById(R.id.liquid_trim_layout);
            ViewTreeObserver trimLayoutViewTreeObserver = trimLayout.getViewTreeObserver();
            LayoutAlignListener listener = new LayoutAlignListener(self, trimLayout);
            trimLayoutViewTreeObserver.addOnGlobalLayoutListener(listener);

            RoundRectCroppedOverlayView overlay = (RoundRectCroppedOverlayView)v.findViewById(R.id.liquid_overlay_view);
            self.overlayView = overlay;

            TextView textView = (TextView)v.findViewById(R.id.liquid_toast_text_view);
            self.toastTextView = textView;

            ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
            self.noticeHelper = dialogFragment;

            TextView noticeView = (TextView)v.findViewById(R.id.liquid_document_notice_text_view);
            self.noticeTextView = noticeView;
        }

        ProcessState cardProcessingSession = ((ChipReaderComponents)cardPresenter.container).sessionHolder.processHolder.processState;

        int cardProcessingType = cardProcessingSession.attempt;
        DocumentRequest chipData = cardProcessingSession.request;
        ChipLogMarker cardAnalytics = (ChipLogMarker)cardPresenter.eventLogger;

        DocumentType2 cardType = DocumentType2.RESIDENCE_CARD;

        // The card type is fixed to RESIDENCE_CARD whatever document is in progress; attempt and
        // request come from the shared ProcessState.
        int statusCode = AppFactory.resolveStatusCode(cardProcessingType, cardType, chipData, null);

        // A status of 0 logs nothing; any other value becomes a single KPI event.
        if (statusCode == 0)
        {
        }
        else
        {
            ErrorCodeBuilder errorCodeBuilder = new ErrorCodeBuilder(20, statusCode, cardType);

            ErrorInfo keyValue = errorCodeBuilder.toErrorResult(null);

            String errorKey = errorCodeBuilder.buildKey();

            ArrayList errorInfoList = CardDependencies.singletonList(keyValue);

            EventLogger logger = (EventLogger)cardAnalytics;
            KpiConfig kpiConfig = logger.kpiConfig;
            Objects.requireNonNull(kpiConfig);
            String message;
            try
            {
                HashMap map = new HashMap<>();
                // The single-entry list is flattened into a key-to-value map; with several
                // entries, a repeated key would keep the last value.
                for (ErrorInfo info : (ArrayList<ErrorInfo>)errorInfoList)
                {
                    map.put(info.key, info.value);
                }
                message = ((JsonKpiSerializer)kpiConfig.serializer).serialize("eventId", errorKey, map);
            }
            catch (SerializationException ex)
            {
                // If serialization fails, the message falls back to the formatted exception with
                // an "eventId:<key>, error: " prefix.
                message = ErrorFormatter.format(ex, LoggerFactory.concat("eventId:", errorKey, ", error: "));
            }

            // The event carries the logger's session id and a timestamp taken now, and is sent to
            // logger.target under category "kpi".
            LogEvent.Builder builder = new LogEvent.Builder("", 2, EventLogger.timestamp(), logger.sessionId());
            builder.message = message;
            builder.category = "kpi";
            LogSender.send(logger, new LogEvent(builder), logger.target);
        }

        // A camera already denied when the view is created triggers ScreenAction(1) through the
        // fragment manager.
        if (isCameraDenied)
        {
            DocumentVerificationFragment presenter = (DocumentVerificationFragment)((DocumentVerificationView)cardPresenter.host);
            Objects.requireNonNull(presenter);

            FragmentUtils.runWithFragmentManager(presenter, new ScreenAction(1));
        }
    }

    /**
     * Compares the new size with the current preview in both orientations. Example with a
     * 1920x1080 preview: (1080, 1920) matches with the sides swapped, so the camera is reopened
     * without reconfiguring; (1280, 720) matches neither side and goes to configurePreviewSize.
     */
    @Override
    public final void onProgress(int width, int height)
    {
        BiometricManager manager = this.lifecycleHelper;
        FullWidthTextureView preview = this.previewView;
        preview.getPreviewWidth();
        preview.getPreviewHeight();
        Objects.requireNonNull(manager);
        // Reconfigure unless the preview already matches the size in either orientation
        if (preview.getPreviewWidth() != width && preview.getPreviewWidth() != height
            || preview.getPreviewHeight() != height && preview.getPreviewHeight() != width) {
            this.configurePreviewSize(width, height);
        } else {
            // On a match the controller is marked open, and its scheduler and release callback are
            // started before openCamera, but only while the fragment still has a context.
            Context context = this.getContext();
            if (context != null) {
                CameraController cameraController = this.cameraController;
                cameraController.closed = false;
                ((ThreadScheduler)cameraController.host).start();
                cameraController.releaseCallback.start();
                cameraController.openCamera(context, 2);
            }
        }
    }

    @Override
    public final void waitForResult() throws CameraException
    {
        // TextureView returns a null SurfaceTexture until the surface is available; a
        // CameraException from startPreview propagates to the caller.
        SurfaceTexture texture = this.previewView.getSurfaceTexture();

        this.cameraController.startPreview(texture);
    }

    /**
     * Clears reset, which the back handler requires to be null, and then cancels the whole flow.
     */
    @Override
    public final void onChipRestartConfirmed()
    {
        CardReaderPresenter cardPresenter = this.presenter;
        ((ChipReaderComponents)cardPresenter.container).sessionHolder.processHolder.processState.reset = null;

        ((VerificationHost)cardPresenter.callback).onSuccess(ResultCode2.CANCEL);
    }

    /**
     * Schedules the restart runnable on the UI thread, resets the crash log and sends the host
     * back to CAPTURE with the current state.
     */
    @Override
    public final void onChipRestartAction(ChipErrorType errorMessage)
    {
        CardReaderPresenter cardPresenter = this.presenter;
        DocumentVerificationFragment self = (DocumentVerificationFragment)((DocumentVerificationView)cardPresenter.host);
        Objects.requireNonNull(self);

        RestartRunnable runnable = new RestartRunnable(self);

            // The runnable is skipped when the fragment has no activity; runOnUiThread runs it at
            // once when already on the UI thread and otherwise queues it, so it may run after the
            // lines below.
            Activity fragmentActivity = self.getActivity();
            if (fragmentActivity != null)
            {
                fragmentActivity.runOnUiThread(runnable);
            }
        
        ((ChipReaderComponents)cardPresenter.container).crashLog.reset();

        ProcessState cardProcessingSession = ((ChipReaderComponents)cardPresenter.container).sessionHolder.processHolder.processState;

        ((VerificationHost)cardPresenter.callback).onError(ScanStep.CAPTURE, cardProcessingSession);
    }

    /**
     * Delegates to PermissionUtils with this fragment as the host.
     */
    @Override
    public final void openAppSettings()
    {
        CardReaderPresenter cardPresenter = this.presenter;
        DocumentVerificationFragment self = (DocumentVerificationFragment)((DocumentVerificationView)cardPresenter.host);
        Objects.requireNonNull(self);

        PermissionUtils.openAppSettings(self);
    }

    @Override
    public final void onDecline()
    {
        CardReaderPresenter cardPresenter = this.presenter;
        Fragment self = (DocumentVerificationFragment)((DocumentVerificationView)cardPresenter.host);
        Objects.requireNonNull(self);

        String[] strPermissions = new String[1];
        strPermissions[0] = "android.permission.CAMERA";

        // Asks for the camera permission with request code 200; the answer arrives in
        // onRequestPermissionsResult.
        self.requestPermissions(strPermissions, 200);
    }

    /**
     * Same pattern as onAccept, but with CAMERA_PERMISSION_ALREADY_REFUSED as the reported code.
     */
    @Override
    public final void onCameraPermissionAlreadyRefused()
    {
        CardReaderPresenter cardPresenter = this.presenter;

        ((ChipReaderComponents)cardPresenter.container).errorHandler.reporter.report(ErrorCode2.CAMERA_PERMISSION_ALREADY_REFUSED);

        ((VerificationHost)cardPresenter.callback).onSuccess(ResultCode2.CANCEL);
    }

    /**
     * Does nothing until both the preview view and the activity exist.
     */
    public final void configurePreviewSize(int width, int height)
    {
        FragmentActivity activity = this.getActivity();
        View frameLayout = this.previewView;
        if (frameLayout != null && activity != null)
        {
            WindowManager manager = this.getActivity().getWindowManager();

            Display display = manager.getDefaultDisplay();
            int rotation = display.getRotation();

            Resources resources = this.getResources();
            Configuration configuration = resources.getConfiguration();
            int orientation = configuration.orientation;

            FullWidthTextureView previewView = this.previewView;

            // The transform uses the display rotation, while the size below uses the configuration
            // orientation; the transform stays applied even if setting the size fails.
            previewView.applyPreviewTransform(width, height, rotation);

            try
            {
                this.previewView.setPreviewSize(width, height, orientation);
            }
            catch (NegativeSizeException ex)
            {
                // A NegativeSizeException is logged as "ConfigurePreviewSizeError" and handed to
                // the presenter as ERROR.
                CardReaderPresenter cardPresenter = this.presenter;
                Objects.requireNonNull((BiometricManager)cardPresenter.tracker);

                ((EventLogger)((ChipLogMarker)cardPresenter.eventLogger)).logException("ConfigurePreviewSizeError", ex);
                cardPresenter.handleError(ErrorKind.ERROR);
            }
        }
    }

    @Override
    public final void onStep(ResultCode2 resultData)
    {
        // Only OK clears the crypto key store; any other code, null included, resets the card
        // protocol instead.
        if (resultData == ResultCode2.OK)
        {
            CardReaderPresenter cardPresenter = this.presenter;

            ((ChipReaderComponents)cardPresenter.container).cryptoKeyStore.clear();

            ChipReadPresenter session = ((ChipReaderComponents)cardPresenter.container).commandTimer.chipSession;

            Objects.requireNonNull(session);

            // Both branches then give the chip session a fresh ProcessState, dropping that
            // session's reference to the previous state.
            ProcessState state = new ProcessState();
            session.chipSession = state;
        }
        else
        {
            CardReaderPresenter cardPresenter = this.presenter;

            ((ChipReaderComponents)cardPresenter.container).cardProtocol.reset();

            ChipReadPresenter session = ((ChipReaderComponents)cardPresenter.container).commandTimer.chipSession;

            Objects.requireNonNull(session);

            ProcessState state = new ProcessState();
            session.chipSession = state;
        }
    }
}
