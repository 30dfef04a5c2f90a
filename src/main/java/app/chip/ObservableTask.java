package app.chip;

/* SKELETON */
public class ObservableTask {
}
