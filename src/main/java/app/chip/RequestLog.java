package app.chip;

/* SKELETON */
public class RequestLog {
    /** Log shared by the document screens. */
    public static RequestLog shared;
    public ProgressHolder entries;

}
