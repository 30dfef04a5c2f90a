package app.chip;

/* SKELETON */
public enum QualityLevel {
    HIGH,
    MIDDLE,
    LOW;


}
