package app.chip;

/* SKELETON */
public class InitErrorTask {
    public SlotCallback slot;
    public InitException e;
    public FaceErrorCode arg2;

    public InitErrorTask(SlotCallback slot, InitException e, FaceErrorCode arg2) {
        this.slot = slot;
        this.e = e;
        this.arg2 = arg2;
    }

}
