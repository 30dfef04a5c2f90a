package app.chip;

/* SKELETON */
public class TermsInfo {
}
