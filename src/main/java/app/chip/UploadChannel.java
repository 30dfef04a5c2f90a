package app.chip;

/* SKELETON */
public class UploadChannel {
    public String arg0;

    public UploadChannel(String arg0) {
        this.arg0 = arg0;
    }

}
