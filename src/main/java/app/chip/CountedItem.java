package app.chip;

/* SKELETON */
public class CountedItem {
    public SummaryItem first;
    public Object second;

}
