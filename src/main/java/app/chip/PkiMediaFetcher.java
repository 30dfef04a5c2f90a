package app.chip;

/* SKELETON */
public class PkiMediaFetcher {
    public MediaDocumentFetcher fetcher;

    public PkiMediaFetcher(MediaDocumentFetcher fetcher) {
        this.fetcher = fetcher;
    }

}
