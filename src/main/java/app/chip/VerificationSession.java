package app.chip;

/* SKELETON */
public class VerificationSession {
    public Object session;
    public StepMachine machine;
    public StepMachine errorMachine;
    public StepMachine recoveryMachine;
    public ProcessStateHandler stateHandler;
    public StepMachine stepper;
    public ServiceBundle3 bundle;
    public SubmissionTask marker;
    public SessionConfig config;
    public Object multiTask;
    public StepMachine scanMachine;
    public KpiRecord kpiRecord;
    public StoreHolder stateStoreHolder;
    public ServiceDependencies errorReporter;
    public ChipFlowController errorFlow;
    public CardReadStateUpdater stateUpdater;
    public ChipFlowController readStateFlow;
    public ChipFlowController restartFlow;
    public ChipFlowController errorResetFlow;
    public KeyGroup callbacks;
    public ChipFlowController chipFlow;
    public ReadFlowController readFlow;
    public SessionHolder sendStatusChecker;
    public SessionState verifyPoller;
    public SessionComponents chipDataSender;
    public MultiTask timeoutSetter;
    public ReadFlowController resultFlow;
    public RestartState flowHolder;
    public ChipFlowController flowController;
    public CardReadStateUpdater cardStateUpdater;
    public StoreHolder store;
    public Dependencies dependencies;
    public StateChannel errors;
    public StateChannel state;
    public ChipFlowController controller;
    public ChipFlowController flowSource;
    public ChipFlowController flowTarget;
    public KeyGroup keyGroup;
    public ResultCallback2 networkExecutor;
    public ResultCallback2 chipExecutor;
    public CardResponseMapper responseMapper;
    public EventBus eventBus;
    public StateStore stateStore;
    public ActionTask rxScheduler;
    public CarouselItem bitmapProvider;
    public CarouselItem bitmapRecycler;
    public PresenterAction mlkitImageGenerator;
    public CarouselItem pdfBitmapConverter;
    public MultiTask coroutineScheduler;
    public CarouselItem kmpPathResolver;
    public CarouselItem appContextProvider;
    public CarouselItem logMarkerProvider;
    public Dependencies kycDependencyFactory;
    public ErrorEventReporter viewStateHandler;
    public FaceVerifier errorHandler;
    public SessionConfig kycViewModelFactory2;
    public ProcessStateHandler processStateHandler;
    public ServiceBundle3 internalErrorHandler;
    public PresenterAction mlkitProxyAdapter;
    public LogoutHandler logoutHandler;
    public MultiTask vmScopeProvider;
    public PresenterAction mlkitCardDetector;

    public VerificationSession(KeyGroup keyGroup, ResultCallback2 networkExecutor, ResultCallback2 chipExecutor, CardResponseMapper responseMapper, EventBus eventBus, StateStore stateStore) {
        this.keyGroup = keyGroup;
        this.networkExecutor = networkExecutor;
        this.chipExecutor = chipExecutor;
        this.responseMapper = responseMapper;
        this.eventBus = eventBus;
        this.stateStore = stateStore;
    }

    public VerificationSession(KeyGroup keyGroup, ActionTask rxScheduler, CarouselItem bitmapProvider, CarouselItem bitmapRecycler, PresenterAction mlkitImageGenerator, CarouselItem pdfBitmapConverter, MultiTask coroutineScheduler, CarouselItem kmpPathResolver, CarouselItem appContextProvider, CarouselItem logMarkerProvider, Dependencies kycDependencyFactory, ErrorEventReporter viewStateHandler, FaceVerifier errorHandler, SessionConfig kycViewModelFactory2, ProcessStateHandler processStateHandler, ServiceBundle3 internalErrorHandler, PresenterAction mlkitProxyAdapter, LogoutHandler logoutHandler, MultiTask vmScopeProvider, PresenterAction mlkitCardDetector) {
        this.keyGroup = keyGroup;
        this.rxScheduler = rxScheduler;
        this.bitmapProvider = bitmapProvider;
        this.bitmapRecycler = bitmapRecycler;
        this.mlkitImageGenerator = mlkitImageGenerator;
        this.pdfBitmapConverter = pdfBitmapConverter;
        this.coroutineScheduler = coroutineScheduler;
        this.kmpPathResolver = kmpPathResolver;
        this.appContextProvider = appContextProvider;
        this.logMarkerProvider = logMarkerProvider;
        this.kycDependencyFactory = kycDependencyFactory;
        this.viewStateHandler = viewStateHandler;
        this.errorHandler = errorHandler;
        this.kycViewModelFactory2 = kycViewModelFactory2;
        this.processStateHandler = processStateHandler;
        this.internalErrorHandler = internalErrorHandler;
        this.mlkitProxyAdapter = mlkitProxyAdapter;
        this.logoutHandler = logoutHandler;
        this.vmScopeProvider = vmScopeProvider;
        this.mlkitCardDetector = mlkitCardDetector;
    }

}
