package app.chip;

/* SKELETON */
public class ResultRepository {
}
