package app.chip;

/* SKELETON */
public class PersonResponse {
}
