package app.chip;

/* SKELETON */
public class ChipReadComponents {
    public ChipFlowController readStateFlow;
    public ChipFlowController errorResetFlow;
    public KeyGroup arg0;
    public ResultHolder3 arg1;
    public StoreHolder arg2;
    public ChipFlowController arg3;
    public StoreHolder arg4;
    public ChipFlowController arg5;
    public StateStore arg6;
    public StoreHolder arg7;
    public ChipFlowController arg8;
    public ChipFlowController arg9;
    public SessionComponents2 arg10;
    public ServiceDependencies arg11;
    public KpiRecord arg12;
    public SessionComponents arg13;
    public CardReadStateUpdater arg14;
    public VerificationSession arg15;
    public ChipFlowController arg16;
    public ChipReadUseCase arg17;
    public StateStore arg18;
    public ChipFlowController arg19;

    public ChipReadComponents(KeyGroup arg0, ResultHolder3 arg1, StoreHolder arg2, ChipFlowController arg3, StoreHolder arg4, ChipFlowController arg5, StateStore arg6, StoreHolder arg7, ChipFlowController arg8, ChipFlowController arg9, SessionComponents2 arg10, ServiceDependencies arg11, KpiRecord arg12, SessionComponents arg13, CardReadStateUpdater arg14, VerificationSession arg15, ChipFlowController arg16, ChipReadUseCase arg17, StateStore arg18, ChipFlowController arg19) {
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
    }

}
