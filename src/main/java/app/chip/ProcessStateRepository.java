package app.chip;

/* SKELETON */
public class ProcessStateRepository {
}
