package app.chip;

/* SKELETON */
public class RejectAction {
}
