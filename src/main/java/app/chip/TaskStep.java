package app.chip;

/* SKELETON */
public class TaskStep {
    public ChipReadPresenter cardHandler;
    public int arg1;

    public TaskStep(ChipReadPresenter cardHandler, int arg1) {
        this.cardHandler = cardHandler;
        this.arg1 = arg1;
    }

}
