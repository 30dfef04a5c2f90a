package app.chip;

/* SKELETON */
public class CallablePollingRequest {
    public Box requestBox;

    public CallablePollingRequest(Box requestBox) {
        this.requestBox = requestBox;
    }

}
