package asia.liquidinc.ekyc.applicant.document.chip.wa.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import layout.AuthResultKt;

import events.ErrorFormatter;
import events.EventLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import jp.co.jaldevik.my.R;

import app.chip.CardResponseMapper;
import app.chip.ChipRestartDialogFragment;
import app.chip.FlowException;
import app.chip.RequestBuilder;
import app.chip.CardDependencies;
import app.chip.ReaderProvider;
import app.chip.ChipReadUseCase;
import app.chip.ChipScreenClickListener;
import app.chip.ReadListener;
import app.chip.IdentityClient;
import app.chip.AnalyticsLogger;
import app.chip.CryptoHelper;
import app.chip.SessionComponents;
import app.chip.IntentResultListener;
import app.chip.ResultCallback2;
import app.chip.VerificationListener;
import app.chip.ServiceDependencies;
import app.chip.RestartState;
import app.chip.ResultInfo;
import app.chip.ErrorCode2;
import app.chip.ChipUtils2;
import app.chip.ChipErrorCode;
import app.chip.ChipNextClickListener;
import app.chip.ProgressDialogFragment;
import app.chip.ChipFlowController;
import app.chip.ResultHolder2;
import app.chip.MaintenanceMessageBuilder;
import app.chip.ThreadScheduler;
import app.chip.QuitDialogType;
import app.chip.NoopMarker;
import app.chip.AppFactory;
import app.chip.DocumentType2;
import app.chip.ResultHolder3;
import app.chip.StepRunnable;
import app.chip.ChipPinForgotDialog;
import app.chip.ServiceHolder;
import app.chip.ChipNfcErrorDialogFragment;
import app.chip.CardEventListener;
import app.chip.ActionClickListener;
import app.chip.SessionComponents2;
import app.chip.EmptyMarker;
import app.chip.UiCrashHandler;
import app.chip.CardReadStateUpdater;
import app.chip.AnalyticsHost;
import app.chip.KeyValuePair;
import app.chip.ChipConfirmDialogFragment;
import app.chip.ResultCode2;
import app.chip.DeviceInfoProvider;
import app.chip.JsonRequestBuilder;
import app.chip.ChipReadPresenter2;
import app.chip.JsonEventBuilder;
import app.chip.ChipErrorType;
import app.chip.EventBus;
import app.chip.ChipResultListener;
import app.chip.ErrorDetail;
import app.chip.ChipReaderSession;
import app.chip.JsonBuilder;
import app.chip.LogEntry;
import app.chip.VerificationSession;
import app.chip.StoreHolder;
import app.chip.ProcessorRegistry;
import app.chip.ChipReadComponents;
import app.chip.ChipFatalDialogFragment;

import logging.LoggerFactory;

import tasks.TaskInfo;

import store.StateStore;

import qa.QaHelper;

import keys.KeyGroup;

import kpi.KpiRecord;

import config.KpiConfig;

import text.PaddedStringBuilders;

import actions.Action;

import camera.CameraSource;

import face.FaceVerifier;

import steps.StartViewStep;

import errors.ErrorEvent;

import jobs.Job;

/**
 * Screen that drives reading an IC card chip: it wires the presenter, forwards card, dialog and
 * intent events to it, and reports the outcome to the KPI log. Most work is handed to the
 * presenter's executor rather than done on the calling thread.
 */
public class ChipIdentificationFragment extends Fragment implements ReadListener, ChipResultListener, IntentResultListener, CardEventListener, ChipReadingDialogFragment.Listener, ChipNfcErrorDialogFragment.DismissListener, ChipConfirmDialogFragment.ConfirmDialogListener, ChipRestartDialogFragment.ChipRestartListener, ChipFatalDialogFragment.ChipFatalDialogListener, ChipPinForgotDialog.ForgotListener {
    public static final int index = 0;
    public ChipReadPresenter2 presenter;
    public BackPressedCallback backPressedCallback;
    public ChipReaderSession readerSession;
    public ChipHeaderView headerView;
    public ChipMyNumberCardView myNumberCardView;
    public ChipReadingDialogFragment readingDialog;
    public ProgressDialogFragment progressDialog;
    public final QaHelper logger = LoggerFactory.createLogger();
    /**
     * Captured when the fragment is constructed, before onResume swaps in its own handler, so
     * onPause can put the earlier default handler back.
     */
    public Thread.UncaughtExceptionHandler previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    public final StateCallback stateCallback = new StateCallback(this);

    @Override
    public final void onResult(ResultCode2 resultCode2) {
        if (resultCode2 == ResultCode2.OK) {
            ChipReadPresenter2 readPresenter = presenter;
            AnalyticsHost analyticsHost = readPresenter.analytics;
            KeyValuePair param = ChipUtils2.kpiParam(2, null);
            String eventId = ChipUtils2.kpiEventId(2);
            ArrayList params = CardDependencies.listOf(param);
            AnalyticsLogger analyticsLogger = (AnalyticsLogger) analyticsHost;
            KpiConfig kpiConfig = analyticsLogger.kpiConfig;
            Objects.requireNonNull(kpiConfig);
            String body;
            try {
                // The branch never runs; it only makes the catch of FlowException below legal to
                // the compiler.
                if (false) {
                    throw (FlowException) null;
                }
                HashMap map = new HashMap<>();
                for (KeyValuePair entry : (ArrayList<KeyValuePair>) params) {
                    map.put(entry.key, entry.value);
                }
                // Params are flattened into a map, so a repeated key keeps only its last value.
                body = ((JsonEventBuilder) (JsonBuilder) kpiConfig.value).build("eventId", eventId, map);
            } catch (FlowException flowException) {
                // If building the JSON body fails, the formatted error text is logged in its
                // place, so the entry is still sent.
                body = ErrorFormatter.format(flowException, LoggerFactory.concat("eventId:", eventId, ", error: "));
            }
            LogEntry.Builder builder = new LogEntry.Builder("", 2, AnalyticsLogger.now(), analyticsLogger.sessionId());
            builder.body = body;
            builder.category = "kpi";
            EventLogger.send(analyticsLogger, new LogEntry(builder), analyticsLogger.target);
            KpiRecord kpiRecord = (KpiRecord) readPresenter.stateHolder.kpiRecord;
            TaskInfo storedTaskInfo = ((RestartState) ((StateStore) kpiRecord.store).state).taskInfo;
            // A missing task info is replaced by an empty one so the name read below never
            // dereferences null.
            TaskInfo taskInfo = storedTaskInfo == null ? new TaskInfo(null, null, null, null, 0, null) : storedTaskInfo;
            Objects.requireNonNull((ServiceHolder) (EmptyMarker) kpiRecord.services);
            String taskName = (String) taskInfo.name;
            KpiConfig eventConfig = (KpiConfig) ((EventBus) kpiRecord.eventBus).config;
            ResultInfo resultInfo = (ResultInfo) eventConfig.value;
            EmptyMarker services = (EmptyMarker) kpiRecord.services;
            String resultText = ((ResultInfo) eventConfig.value).text;
            Objects.requireNonNull((ServiceHolder) services);
            StateStore stateStore = ((StoreHolder) readPresenter.stateHolder.stateStoreHolder).store;
            Objects.requireNonNull(stateStore);
            // Resetting the state last means nothing above can see the new, empty state.
            stateStore.state = new RestartState();
        } else {
            ChipReadPresenter2 readPresenter = presenter;
            ServiceDependencies serviceDependencies = (ServiceDependencies) readPresenter.stateHolder.errorReporter;
            RestartState restartState = (RestartState) serviceDependencies.store.state;
            ErrorDetail errorDetail = restartState.error;
            // Maps the reading error to the code reported to the KPI log
            String errorCode;
            // No recorded error still counts as a failure and gets its own code.
            if (errorDetail == null) {
                errorCode = "SE80001";
            } else {
                // Keyed on enum ordinals, so reordering ErrorCode2 silently changes which code is
                // reported. Unlisted ordinals fall to SE90000.
                switch (((ErrorCode2) errorDetail.errorCode).ordinal()) {
                    case 3:
                        errorCode = "SE22001";
                        break;
                    case 16:
                        errorCode = "SE10001";
                        break;
                    case 17:
                    case 28:
                        errorCode = "SE10002";
                        break;
                    case 18:
                        errorCode = "SE10012";
                        break;
                    case 19:
                        errorCode = "SE10011";
                        break;
                    case 20:
                        errorCode = "SE10021";
                        break;
                    case 21:
                        errorCode = "SE10022";
                        break;
                    case 23:
                        errorCode = "SE90001";
                        break;
                    case 24:
                        errorCode = "SE94002";
                        break;
                    case 25:
                        errorCode = "SE94003";
                        break;
                    case 26:
                        errorCode = "SE94004";
                        break;
                    case 27:
                        errorCode = "SE99999";
                        break;
                    case 29:
                        errorCode = "SE90003";
                        break;
                    case 30:
                    case 31:
                        errorCode = "SE20001";
                        break;
                    case 38:
                        errorCode = "SE91018";
                        break;
                    case 39:
                        // For document type ordinal 1 only, an extra KPI event (id 9, IC21205) is
                        // sent before the main failure event.
                        KpiRecord kpiRecord = null;
                        if (restartState.documentType.ordinal() == 1) {
                            KeyValuePair kpiParam = ChipUtils2.kpiParam(9, "IC21205");
                            kpiRecord = new KpiRecord("eventId", ChipUtils2.kpiEventId(9), kpiParam);
                        }
                        if (kpiRecord != null) {
                            ((AnalyticsLogger) serviceDependencies.analytics).sendKpi(kpiRecord);
                        }
                        errorCode = "SE21205";
                        break;
                    case 40:
                        errorCode = "SE99998";
                        break;
                    case 49:
                        // The same error maps to a different code only for the My Number card.
                        if (restartState.documentType == DocumentType2.MY_NUMBER_CARD) {
                            errorCode = "SE91025";
                        } else {
                            errorCode = "SE90000";
                        }
                        break;
                    case 54:
                    case 61:
                        errorCode = "SE90004";
                        break;
                    case 62:
                        errorCode = "SE91021";
                        break;
                    case 63:
                        errorCode = "SE24001";
                        break;
                    case 64:
                        errorCode = "SE25001";
                        break;
                    case 65:
                        errorCode = "SE25011";
                        break;
                    case 66:
                        errorCode = "SE91031";
                        break;
                    default:
                        errorCode = "SE90000";
                        break;
                }
            }
            AnalyticsHost analyticsHost = serviceDependencies.analytics;
            KeyValuePair param = ChipUtils2.kpiParam(3, errorCode);
            String eventId = ChipUtils2.kpiEventId(3);
            ArrayList params = CardDependencies.listOf(param);
            AnalyticsLogger analyticsLogger = (AnalyticsLogger) analyticsHost;
            KpiConfig kpiConfig = analyticsLogger.kpiConfig;
            Objects.requireNonNull(kpiConfig);
            String body;
            try {
                if (false) {
                    throw (FlowException) null;
                }
                HashMap map = new HashMap<>();
                for (KeyValuePair entry : (ArrayList<KeyValuePair>) params) {
                    map.put(entry.key, entry.value);
                }
                body = ((JsonEventBuilder) (JsonBuilder) kpiConfig.value).build("eventId", eventId, map);
            } catch (FlowException flowException) {
                body = ErrorFormatter.format(flowException, LoggerFactory.concat("eventId:", eventId, ", error: "));
            }
            LogEntry.Builder builder = new LogEntry.Builder("", 2, AnalyticsLogger.now(), analyticsLogger.sessionId());
            builder.body = body;
            builder.category = "kpi";
            EventLogger.send(analyticsLogger, new LogEntry(builder), analyticsLogger.target);
            ServiceHolder serviceHolder = (ServiceHolder) serviceDependencies.serviceHolder;
            CameraSource camera = ServiceHolder.camera;
            Objects.requireNonNull(serviceHolder);
            CameraSource sameCamera = ServiceHolder.camera;
            FaceVerifier faceVerifier = ServiceHolder.faceVerifier;
            if (errorDetail != null) {
                String detailCode = (String) errorDetail.detailCode;
                String detailMessage = (String) errorDetail.detailMessage;
            }
            StateStore stateStore = ((StoreHolder) readPresenter.stateHolder.stateStoreHolder).store;
            Objects.requireNonNull(stateStore);
            // As on success, the state is replaced after logging so the failure event uses the old
            // error.
            stateStore.state = new RestartState();
        }
    }

    @Override
    public final void onAction() {
        presenter.flowSource.finish(ResultCode2.CANCEL);
    }

    @Override
    public final void onForgotClick() {
        ChipReadPresenter2 readPresenter = presenter;
        Objects.requireNonNull(readPresenter);
        // A forgotten PIN is recorded as an error before cancelling, so the failure report carries
        // that reason rather than a plain cancel.
        ErrorCode2 errorCode = LoggerFactory.toErrorCode(ChipErrorCode.USER_PIN_FORGOT);
        ((ChipFlowController) readPresenter.stateHolder.errorFlow).setError(errorCode, -1);
        readPresenter.flowSource.finish(ResultCode2.CANCEL);
    }

    @Override
    public final void onCancelRequested() {
        ChipReadPresenter2 readPresenter = presenter;
        ResultCallback2 resultCallback2 = readPresenter.executor;
        StepRunnable stepRunnable = new StepRunnable(readPresenter, 1);
        ((ThreadScheduler) resultCallback2).execute(stepRunnable);
    }

    @Override
    public final void onRetryChip() {
        // Retry clears the error and resets the error flow before refreshing, so the view redraws
        // without the error dialog.
        ChipReadPresenter2 readPresenter = presenter;
        ChipReadComponents stateHolder = readPresenter.stateHolder;
        RestartState restartState = (RestartState) ((ChipFlowController) stateHolder.readStateFlow).store.state;
        restartState.error = null;
        ((ChipFlowController) stateHolder.errorResetFlow).reset();
        ((CardReadStateUpdater) readPresenter.stateHolder.stateUpdater).update();
        readPresenter.updateView(restartState);
    }

    @Override
    public final void onIdentifyComplete(ErrorEvent errorEvent) {
        QaHelper qaHelper = logger;
        Objects.toString((ChipErrorCode) errorEvent.code);
        Objects.requireNonNull(qaHelper);
        presenter.handleErrorEvent(errorEvent);
    }

    @Override
    public final void onOpen(ErrorEvent errorEvent) {
        QaHelper qaHelper = logger;
        Objects.toString((ChipErrorCode) errorEvent.code);
        Objects.requireNonNull(qaHelper);
        presenter.handleErrorEvent(errorEvent);
    }

    @Override
    public final void onClose(ErrorEvent errorEvent) {
        // Close is only logged; it does not reach the presenter.
        QaHelper qaHelper = logger;
        Objects.toString((ChipErrorCode) errorEvent.code);
        Objects.requireNonNull(qaHelper);
    }

    @Override
    public final void onConfirm() {
        Objects.requireNonNull(presenter);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Back presses are routed to the presenter (step 3) instead of popping the fragment; the
        // callback is removed in onDestroy.
        this.backPressedCallback = new BackPressedCallback(this, true);
        requireActivity().getOnBackPressedDispatcher().addCallback(this.backPressedCallback);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is built only once, so it survives re-attachment. The shared singletons
        // below are created lazily and reused across instances.
        if (this.presenter == null) {
            Context applicationContext = context.getApplicationContext();
            QaHelper qaHelper = new QaHelper(3);
            AnalyticsHost analyticsHost = AuthResultKt.resolveContext(applicationContext);
            Context appContext = applicationContext.getApplicationContext();
            AnalyticsHost appAnalyticsHost = AuthResultKt.resolveContext(appContext);
            QaHelper readQaHelper = new QaHelper(3);
            // One StateStore is shared by every component built here; they see each other's state
            // through it.
            if (LoggerFactory.sharedStore == null) {
                AnalyticsHost storeAnalyticsHost = AuthResultKt.resolveContext(appContext);
                LoggerFactory.sharedStore = new StateStore(storeAnalyticsHost, 21);
            }
            StateStore stateStore = LoggerFactory.sharedStore;
            if (AppFactory.job == null) {
                AppFactory.job = new Job(12, null);
            }
            Job job = AppFactory.job;
            ResultHolder2 resultHolder2 = CardDependencies.createResultHolder();
            if (AppFactory.responseMapper == null) {
                QaHelper clientQaHelper = new QaHelper(3);
                RequestBuilder requestBuilder = CardDependencies.createRequestBuilder();
                if (PaddedStringBuilders.instance == null) {
                    PaddedStringBuilders.instance = new Action(3);
                }
                Action paddingAction = PaddedStringBuilders.instance;
                IdentityClient identityClient = new IdentityClient(clientQaHelper, requestBuilder, paddingAction);
                // The result of this call is discarded.
                new Matrix().preScale(-1.0F, 1.0F);
                if (ChipUtils2.cryptoHelper == null) {
                    ChipUtils2.cryptoHelper = new CryptoHelper();
                }
                CryptoHelper cryptoHelper = ChipUtils2.cryptoHelper;
                if (CardDependencies.sharedAction == null) {
                    CardDependencies.sharedAction = new Action(6);
                }
                Action sharedAction = CardDependencies.sharedAction;
                DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider();
                Action action = new Action(4);
                Context maintenanceContext = appContext.getApplicationContext();
                MaintenanceMessageBuilder maintenanceMessageBuilder = new MaintenanceMessageBuilder(maintenanceContext);
                Context readerContext = appContext.getApplicationContext();
                ReaderProvider readerProvider = new ReaderProvider(readerContext);
                JsonRequestBuilder jsonRequestBuilder = new JsonRequestBuilder();
                AppFactory.responseMapper = new CardResponseMapper(identityClient, cryptoHelper, sharedAction, deviceInfoProvider, action, maintenanceMessageBuilder, readerProvider, jsonRequestBuilder);
            }
            CardResponseMapper responseMapper = AppFactory.responseMapper;
            if (AppFactory.serviceHolder == null) {
                AppFactory.serviceHolder = new ServiceHolder();
            }
            ServiceHolder serviceHolder = AppFactory.serviceHolder;
            if (AppFactory.eventBus == null) {
                AppFactory.eventBus = new EventBus(3);
            }
            EventBus eventBus = AppFactory.eventBus;
            NoopMarker noopMarker = new NoopMarker();
            ResultCallback2 networkExecutor = ProcessorRegistry.getNetworkMainProcessor(3);
            ResultCallback2 chipExecutor = ProcessorRegistry.getChipProcessor();
            KeyGroup keyGroup = new KeyGroup(1);
            ResultHolder3 resultHolder3 = new ResultHolder3(keyGroup, stateStore);
            StoreHolder storeHolder2 = new StoreHolder(stateStore, 2);
            ChipFlowController flowController2 = new ChipFlowController(stateStore, 2);
            StoreHolder storeHolder1 = new StoreHolder(stateStore, 1);
            ChipFlowController flowController0 = new ChipFlowController(stateStore, 0);
            StateStore jobStore = new StateStore(job, stateStore);
            StoreHolder storeHolder0 = new StoreHolder(stateStore, 0);
            ChipFlowController flowController4 = new ChipFlowController(stateStore, 4);
            ChipFlowController flowController3 = new ChipFlowController(stateStore, 3);
            SessionComponents2 sessionComponents2 = new SessionComponents2(keyGroup, stateStore, resultHolder2, responseMapper, networkExecutor, chipExecutor);
            ServiceDependencies serviceDependencies = new ServiceDependencies(appAnalyticsHost, stateStore, serviceHolder);
            KpiRecord kpiRecord = new KpiRecord(stateStore, serviceHolder, eventBus);
            SessionComponents sessionComponents = new SessionComponents(appAnalyticsHost, keyGroup, job, stateStore, responseMapper, networkExecutor, chipExecutor);
            CardReadStateUpdater cardReadStateUpdater = new CardReadStateUpdater(stateStore);
            VerificationSession verificationSession = new VerificationSession(keyGroup, networkExecutor, chipExecutor, responseMapper, eventBus, stateStore);
            ChipFlowController flowController1 = new ChipFlowController(stateStore, 1);
            ChipReadUseCase chipReadUseCase = new ChipReadUseCase(readQaHelper, appAnalyticsHost, keyGroup, networkExecutor, chipExecutor, stateStore, job, responseMapper);
            StateStore markerStore = new StateStore(noopMarker, stateStore);
            ChipFlowController flowController5 = new ChipFlowController(stateStore, 5);
            // Every flow controller and store holder wraps the same stateStore; the second
            // argument selects which slice each one handles.
            ChipReadComponents components = new ChipReadComponents(keyGroup, resultHolder3, storeHolder2, flowController2, storeHolder1, flowController0, jobStore, storeHolder0, flowController4, flowController3,
                    sessionComponents2, serviceDependencies, kpiRecord, sessionComponents, cardReadStateUpdater, verificationSession, flowController1, chipReadUseCase, markerStore, flowController5);
            this.presenter = new ChipReadPresenter2(qaHelper, analyticsHost, components);
        }
        FragmentActivity activity = getActivity();
        // The host must implement VerificationListener to receive the result. Any other host logs
        // OnAttachError and shows a fatal error straight away. When there is no activity, nothing
        // is wired.
        if (activity != null) {
            if (activity instanceof VerificationListener) {
                this.readerSession = CardDependencies.createNfcViewModel(activity, this);
                ChipReadPresenter2 readPresenter = this.presenter;
                VerificationListener verificationListener = (VerificationListener) activity;
                readPresenter.view = this;
                readPresenter.flowSource = verificationListener;
            } else {
                ChipReadPresenter2 readPresenter = this.presenter;
                Objects.requireNonNull(readPresenter.log);
                ((AnalyticsLogger) readPresenter.analytics).logEvent("OnAttachError", "");
                ((ChipFlowController) readPresenter.stateHolder.errorFlow).setError(ErrorCode2.UNEXPECTED, -1);
                readPresenter.showFatalError((RestartState) ((ChipFlowController) readPresenter.stateHolder.readStateFlow).store.state);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_chip_identification, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        // Pairs with the registration in onActivityCreated.
        this.backPressedCallback.remove();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        ChipReadPresenter2 readPresenter = this.presenter;
        Objects.requireNonNull(readPresenter.log);
        ChipIdentificationFragment fragment = (ChipIdentificationFragment) readPresenter.view;
        Objects.requireNonNull(fragment.logger);
        // Restores the handler captured at construction; a null one is left as it is.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = fragment.previousExceptionHandler;
        if (uncaughtExceptionHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
        }
        ProcessorRegistry.clearUncaughtExceptionHandler(3);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ChipReadPresenter2 readPresenter = this.presenter;
        Objects.requireNonNull(readPresenter.log);
        ChipIdentificationFragment fragment = (ChipIdentificationFragment) readPresenter.view;
        Objects.requireNonNull(fragment.logger);
        // While resumed, uncaught exceptions on the default handler and on processor 3 go to this
        // screen's crash handler.
        UiCrashHandler uiCrashHandler = new UiCrashHandler(fragment);
        Thread.setDefaultUncaughtExceptionHandler(uiCrashHandler);
        ProcessorRegistry.setUncaughtExceptionHandler(3, uiCrashHandler);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = requireArguments();
        int documentType = arguments.getInt("liquid_document_type");
        String string = arguments.getString("target_data_key");
        ChipReadPresenter2 readPresenter = this.presenter;
        // The reader session is set in onAttach only for a VerificationListener host; with any
        // other host it is still null here.
        boolean hasValidReader = this.readerSession.isAvailable();
        ChipIdentificationFragment fragment = (ChipIdentificationFragment) readPresenter.view;
        View rootView = fragment.getView();
        if (rootView != null) {
            (fragment.headerView = (ChipHeaderView) rootView.findViewById(R.id.liquid_header_view)).setBackButtonListener(new ActionClickListener(fragment));
            (fragment.myNumberCardView = (ChipMyNumberCardView) rootView.findViewById(R.id.liquid_chip_my_number_card_view))
                    .setNextButtonListener(new ChipNextClickListener(fragment));
            fragment.myNumberCardView.setPinForgotButtonListener(new ChipScreenClickListener(fragment));
            fragment.myNumberCardView.setOnViewUpdatedListener(new ViewUpdateListener(fragment));
            fragment.progressDialog = new ProgressDialogFragment();
        }
        // Draws the current state first; the start step then runs off the UI thread with the
        // document type, data key and reader availability.
        readPresenter.updateView((RestartState) ((ChipFlowController) readPresenter.stateHolder.readStateFlow).store.state);
        ResultCallback2 resultCallback2 = readPresenter.executor;
        StartViewStep startViewStep = new StartViewStep(readPresenter, documentType, string, hasValidReader);
        ((ThreadScheduler) resultCallback2).execute(startViewStep);
    }

    @Override
    public final void onDialogAction(QuitDialogType quitDialogType) {
        ChipReadPresenter2 readPresenter = this.presenter;
        RestartState restartState = (RestartState) ((ChipFlowController) readPresenter.stateHolder.readStateFlow).store.state;
        // Only ordinal 1 of QuitDialogType acts: it marks the quit and runs the same step as back.
        if (quitDialogType.ordinal() == 1) {
            restartState.quitRequested = true;
            ResultCallback2 resultCallback2 = readPresenter.executor;
            StepRunnable stepRunnable = new StepRunnable(readPresenter, 3);
            ((ThreadScheduler) resultCallback2).execute(stepRunnable);
        }
    }

    @Override
    public final void onChipRestartAction(ChipErrorType chipErrorType) {
        ChipReadPresenter2 readPresenter = this.presenter;
        RestartState restartState = (RestartState) ((ChipFlowController) readPresenter.stateHolder.readStateFlow).store.state;
        // Assumes an error is recorded; a null error here would throw.
        ErrorCode2 errorCode = (ErrorCode2) restartState.error.errorCode;
        boolean restartable;
        if (errorCode != null) {
            // Errors with ordinals 6, 10-13 and 15 cannot be retried by restarting: the error is
            // cleared and the view kept. Every other error, or a null code, resets both states and
            // starts a new read job.
            switch (errorCode.ordinal()) {
                case 6:
                case 10:
                case 11:
                case 12:
                case 13:
                case 15:
                    restartable = false;
                    break;
                default:
                    restartable = true;
                    break;
            }
        } else {
            restartable = true;
        }
        if (restartable) {
            restartState.reset();
            ((RestartState) ((ChipFlowController) readPresenter.stateHolder.restartFlow).store.state).reset();
            readPresenter.updateView(restartState);
            ResultCallback2 resultCallback2 = readPresenter.executor;
            Job job = new Job(readPresenter);
            ((ThreadScheduler) resultCallback2).execute(job);
        } else {
            restartState.error = null;
            ((ChipFlowController) readPresenter.stateHolder.errorResetFlow).reset();
            ((CardReadStateUpdater) readPresenter.stateHolder.stateUpdater).update();
            readPresenter.updateView(restartState);
        }
    }

    @Override
    public final void accept(Intent intent) {
        ChipReaderSession chipReaderSession = this.readerSession;
        // With no reader session the intent is dropped.
        if (chipReaderSession == null) {
            Objects.requireNonNull(logger);
            return;
        }
        chipReaderSession.handleIntent(intent);
        ChipReadPresenter2 readPresenter = this.presenter;
        ResultCallback2 resultCallback2 = readPresenter.executor;
        // Step 0 processes the card after the session has taken the intent.
        StepRunnable stepRunnable = new StepRunnable(readPresenter, 0);
        ((ThreadScheduler) resultCallback2).execute(stepRunnable);
    }

    @Override
    public final void onReadError(ErrorEvent errorEvent) {
        QaHelper qaHelper = logger;
        Objects.toString((ChipErrorCode) errorEvent.code);
        Objects.requireNonNull(qaHelper);
        presenter.handleErrorEvent(errorEvent);
    }

    @Override
    public final void onChipRestartConfirmed() {
        ChipReadPresenter2 readPresenter = this.presenter;
        ((RestartState) ((ChipFlowController) readPresenter.stateHolder.readStateFlow).store.state).error = null;
        readPresenter.flowSource.finish(ResultCode2.CANCEL);
    }

    public static class BackPressedCallback extends OnBackPressedCallback {
        private final ChipIdentificationFragment fragment;

        public BackPressedCallback(ChipIdentificationFragment fragment, boolean enabled) {
            super(enabled);
            this.fragment = fragment;
        }

        @Override
        public final void handleOnBackPressed() {
            ChipReadPresenter2 readPresenter = this.fragment.presenter;
            ResultCallback2 resultCallback2 = readPresenter.executor;
            StepRunnable stepRunnable = new StepRunnable(readPresenter, 3);
            ((ThreadScheduler) resultCallback2).execute(stepRunnable);
        }
    }
}
