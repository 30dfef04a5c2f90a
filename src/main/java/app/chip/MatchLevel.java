package app.chip;

/* SKELETON */
public enum MatchLevel {
    HIGH,
    MIDDLE,
    LOW;


}
