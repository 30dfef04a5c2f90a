package app.chip;

/* SKELETON */
public class DialogDismisser {
}
