package app.chip;

/* SKELETON */
public class ReasonItem {
    public TextView value;

}
