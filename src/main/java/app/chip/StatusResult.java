package app.chip;

/* SKELETON */
public class StatusResult {
    public int arg0;
    public String arg1;

    public StatusResult(int arg0, String arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

}
