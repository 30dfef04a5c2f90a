package app.chip;

/* SKELETON */
public class CardSessionDeps {
}
