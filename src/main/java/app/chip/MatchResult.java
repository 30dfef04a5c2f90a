package app.chip;

/* SKELETON */
public enum MatchResult {
    SAME,
    NOT_EQUAL;


}
