package app.chip;

/* SKELETON */
public class MyNumberBirthday {
}
