package app.chip;

/* SKELETON */
public class CaptureError {
    public boolean handled;
    public ErrorCode3 code;
    public String serverCode;
    public String serverMessage;

}
