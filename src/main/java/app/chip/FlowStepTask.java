package app.chip;

/* SKELETON */
public class FlowStepTask {
    public CardFlowController flow;
    public int arg1;

    public FlowStepTask(CardFlowController flow, int arg1) {
        this.flow = flow;
        this.arg1 = arg1;
    }

}
