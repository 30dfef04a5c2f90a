package app.chip;

/* SKELETON */
public class ChipReaderComponents {
    public ChipReaderComponents errorHandler;
    public ChipReaderComponents sessionHolder;
    public Object scanHolder;
    public Object captureTimer;
    public ActionTask primaryChannel;
    public ChipReaderComponents crashLog;
    public ChipReaderComponents cryptoKeyStore;
    public ChipReaderComponents commandTimer;
    public ChipReaderComponents cardProtocol;
    public CardReaderPresenter callbackHub;
    public ChipReaderComponents resultMapper;
    public ChipReaderComponents clock;
    public ChipReaderComponents errorMapper;
    public Object traceLog;
    public Object auditLog;
    public Object sessionLog;
    public Object retryListener;
    public Object statusListener;
    public ChipReaderComponents logger;
    public ChipReaderComponents secondaryChannel;
    public ActionTask arg0;
    public ActionTask arg1;
    public SessionDependencies arg2;
    public ServiceBundle arg3;
    public FaceVerifier arg4;
    public ChipCommandProcessor arg5;
    public ActionTask arg6;
    public StepMachine arg7;
    public TaskDispatcher arg8;
    public WorkflowHolder arg9;
    public ResultHolder arg10;
    public MultiTask arg11;
    public ResultHolder arg12;
    public WorkflowHolder arg13;
    public CardSessionDeps arg14;
    public StepMachine arg15;
    public StepMachine arg16;
    public StepMachine arg17;
    public StepMachine arg18;
    public TaskStep arg19;
    public FaceVerifier arg20;
    public ErrorEventReporter arg21;
    public TaskStep arg22;
    public StepMachine arg23;
    public ChipPipeline arg24;
    public ServiceBundle3 arg25;
    public EventBus arg26;
    public StepMachine arg27;

    public ChipReaderComponents(ActionTask arg0, ActionTask arg1, SessionDependencies arg2, ServiceBundle arg3, FaceVerifier arg4, ChipCommandProcessor arg5, ActionTask arg6, StepMachine arg7, TaskDispatcher arg8, WorkflowHolder arg9, ResultHolder arg10, MultiTask arg11, ResultHolder arg12, WorkflowHolder arg13, CardSessionDeps arg14, StepMachine arg15, StepMachine arg16, StepMachine arg17, StepMachine arg18, TaskStep arg19, FaceVerifier arg20, ErrorEventReporter arg21, TaskStep arg22, StepMachine arg23, ChipPipeline arg24, ServiceBundle3 arg25, EventBus arg26, StepMachine arg27) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
        this.arg7 = arg7;
        this.arg8 = arg8;
        this.arg9 = arg9;
        this.arg10 = arg10;
        this.arg11 = arg11;
        this.arg12 = arg12;
        this.arg13 = arg13;
        this.arg14 = arg14;
        this.arg15 = arg15;
        this.arg16 = arg16;
        this.arg17 = arg17;
        this.arg18 = arg18;
        this.arg19 = arg19;
        this.arg20 = arg20;
        this.arg21 = arg21;
        this.arg22 = arg22;
        this.arg23 = arg23;
        this.arg24 = arg24;
        this.arg25 = arg25;
        this.arg26 = arg26;
        this.arg27 = arg27;
    }

}
