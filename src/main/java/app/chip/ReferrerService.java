package app.chip;

/* SKELETON */
public class ReferrerService {
}
