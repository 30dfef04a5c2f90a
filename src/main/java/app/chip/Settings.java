package app.chip;

/* SKELETON */
public enum Settings {
}
