package app.chip;

/* SKELETON */
public class ServerException extends RuntimeException {
}
