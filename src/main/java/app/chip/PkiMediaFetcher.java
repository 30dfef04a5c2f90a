package app.chip;

/* SKELETON */
public class PkiMediaFetcher {
}
