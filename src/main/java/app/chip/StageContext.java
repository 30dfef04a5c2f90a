package app.chip;

/* SKELETON */
public class StageContext {
}
