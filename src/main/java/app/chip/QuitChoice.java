package app.chip;

/* SKELETON */
public class QuitChoice {
}
