package app.chip;

/* SKELETON */
public class ServiceProxy {
}
