package app.chip;

/* SKELETON */
public class IntentTask {
    public CardFlowController controller;

    public IntentTask(CardFlowController controller) {
        this.controller = controller;
    }

}
