package app.chip;

/* SKELETON */
public class PersonInfo {
}
