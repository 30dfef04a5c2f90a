package app.chip;

/* SKELETON */
public class RequestPart {
    public BinaryPayload arg0;
    public StringPair arg1;

    public RequestPart(BinaryPayload arg0, StringPair arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

}
