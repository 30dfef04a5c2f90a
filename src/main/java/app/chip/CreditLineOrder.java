package app.chip;

/* SKELETON */
public class CreditLineOrder {
}
