package app.chip;

/* SKELETON */
public class ServiceException extends RuntimeException {
}
