package app.chip;

/* SKELETON */
public enum MatchResult {
}
