package app.chip;

/* SKELETON */
public class ReadCardTask {
    public NfcViewModel model;
    public ReadResultListener arg1;

    public ReadCardTask(NfcViewModel model, ReadResultListener arg1) {
        this.model = model;
        this.arg1 = arg1;
    }

}
