package app.chip;

/* SKELETON */
public class ErrorMapper {
}
