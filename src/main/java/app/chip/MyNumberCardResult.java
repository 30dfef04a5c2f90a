package app.chip;

/* SKELETON */
public class MyNumberCardResult {
    public int resultCode;

}
