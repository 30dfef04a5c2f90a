package app.chip;

/* SKELETON */
public class English {
}
