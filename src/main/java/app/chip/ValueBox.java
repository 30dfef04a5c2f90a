package app.chip;

/* SKELETON */
public class ValueBox {
    public ValueBox value;
    public ErrorDialog arg0;

    public ValueBox(ErrorDialog arg0) {
        this.arg0 = arg0;
    }

    public ValueBox(FatalErrorType arg0) {
        this.arg0 = arg0;
    }

}
