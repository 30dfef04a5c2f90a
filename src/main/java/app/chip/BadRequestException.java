package app.chip;

/* SKELETON */
public class BadRequestException {
}
