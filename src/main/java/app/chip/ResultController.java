package app.chip;

/* SKELETON */
public class ResultController {
}
