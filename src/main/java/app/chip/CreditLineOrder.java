package app.chip;

/* SKELETON */
public class CreditLineOrder {
    public static Comparator<CreditLine> sortComparator;

}
