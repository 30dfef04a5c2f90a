package app.chip;

/* SKELETON */
public class PersonalInfo {
}
