package app.chip;

/* SKELETON */
public class ResultRoutes {
}
