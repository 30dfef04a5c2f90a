package app.chip;

/* SKELETON */
public class SharedPreferenceHolder {
}
