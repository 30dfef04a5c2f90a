package app.chip;

/* SKELETON */
public class ResponseWrapper {
    public StringPair error;
    public Object result;

}
