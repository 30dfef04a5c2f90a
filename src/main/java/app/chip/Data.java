package app.chip;

/* SKELETON */
public class Data {
}
