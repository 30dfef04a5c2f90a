package app.chip;

/* SKELETON */
public class MainScheduler {
}
