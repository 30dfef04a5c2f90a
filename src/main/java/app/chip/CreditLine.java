package app.chip;

/* SKELETON */
public class CreditLine {
}
