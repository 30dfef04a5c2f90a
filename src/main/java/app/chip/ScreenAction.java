package app.chip;

/* SKELETON */
public class ScreenAction {
}
