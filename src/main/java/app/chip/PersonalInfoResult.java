package app.chip;

/* SKELETON */
public class PersonalInfoResult {
}
