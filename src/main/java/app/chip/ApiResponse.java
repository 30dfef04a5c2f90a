package app.chip;

/* SKELETON */
public class ApiResponse {
}
