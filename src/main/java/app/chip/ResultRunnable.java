package app.chip;

/* SKELETON */
public class ResultRunnable {
    public ChipVerificationActivity target;
    public ResultCode2 arg1;

    public ResultRunnable(ChipVerificationActivity target, ResultCode2 arg1) {
        this.target = target;
        this.arg1 = arg1;
    }

}
