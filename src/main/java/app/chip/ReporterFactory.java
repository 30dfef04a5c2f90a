package app.chip;

/* SKELETON */
public class ReporterFactory {
}
