package app.chip;

/* SKELETON */
public class GservicesQuery {
}
