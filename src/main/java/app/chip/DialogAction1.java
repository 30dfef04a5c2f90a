package app.chip;

/* SKELETON */
public class DialogAction1 {
}
