package app.chip;

/* SKELETON */
public class Fields {
}
