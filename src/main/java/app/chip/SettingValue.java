package app.chip;

/* SKELETON */
public class SettingValue {
}
