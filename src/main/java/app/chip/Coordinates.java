package app.chip;

/* SKELETON */
public class Coordinates {
    public ErrorDetail latest;
    public ErrorDetail preview;
    public ErrorDetail bestFront;
    public ErrorDetail front;
    public ErrorDetail diagonal;
    public ErrorDetail back;
    public ResultCallback2 dispatcher;

}
