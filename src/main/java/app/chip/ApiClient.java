package app.chip;

/* SKELETON */
public class ApiClient {
}
