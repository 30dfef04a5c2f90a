package app.chip;

/* SKELETON */
public class TypedLoggerFactory {
}
