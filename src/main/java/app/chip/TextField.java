package app.chip;

/* SKELETON */
public class TextField {
}
