package app.chip;

/* SKELETON */
public class RequestTaskHolder {
    public static RequestTask instance;

}
