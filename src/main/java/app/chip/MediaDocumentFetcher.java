package app.chip;

/* SKELETON */
public class MediaDocumentFetcher {
}
