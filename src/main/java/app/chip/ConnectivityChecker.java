package app.chip;

/* SKELETON */
public class ConnectivityChecker {
}
