package app.chip;

/* SKELETON */
public class ApiRepository {
}
