package app.chip;

/* SKELETON */
public class MediaDocumentFetcher {
    public Context arg0;

    public MediaDocumentFetcher(Context arg0) {
        this.arg0 = arg0;
    }

}
