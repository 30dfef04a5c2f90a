package app.chip;

/* SKELETON */
public class CreditLine {
    public boolean creditLineId;

}
