package app.chip;

/* SKELETON */
public class DateInfo {
    public Object date;

}
