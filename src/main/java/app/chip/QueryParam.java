package app.chip;

/* SKELETON */
public class QueryParam {
}
