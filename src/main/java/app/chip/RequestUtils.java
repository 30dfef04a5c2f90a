package app.chip;

/* SKELETON */
public class RequestUtils {
}
