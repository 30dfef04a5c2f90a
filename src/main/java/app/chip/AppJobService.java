package app.chip;

/* SKELETON */
public class AppJobService {
}
