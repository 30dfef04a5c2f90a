package app.chip;

/* SKELETON */
public class UserProperty {
}
