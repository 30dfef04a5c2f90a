package app.chip;

/* SKELETON */
public class ReaderProvider {
    public Context readerContext;

    public ReaderProvider(Context readerContext) {
        this.readerContext = readerContext;
    }

}
