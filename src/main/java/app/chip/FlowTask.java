package app.chip;

/* SKELETON */
public class FlowTask {
    public CardFlowController controller;
    public int arg1;

    public FlowTask(CardFlowController controller, int arg1) {
        this.controller = controller;
        this.arg1 = arg1;
    }

}
