package app.chip;

/* SKELETON */
public enum ChipScreenId {
}
