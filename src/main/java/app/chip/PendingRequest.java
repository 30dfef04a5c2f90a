package app.chip;

public final class PendingRequest {
    public Object source;
    public boolean cancelled = false;
    public String message;
    public String tag;

    public PendingRequest(ErrorCode3 source) {
        this.source = source;
    }

    public PendingRequest(FaceErrorCode source) {
        this.source = source;
    }
}
