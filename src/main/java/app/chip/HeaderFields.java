package app.chip;

/* SKELETON */
public class HeaderFields {
}
