package app.chip;

/* SKELETON */
public class ErrorResult {
    public Object key;
    public Object value;
    public Drawable drawable;
    public ImageRequest imageRequest;
    public Throwable th;

    public ErrorResult(Drawable drawable, ImageRequest imageRequest, Throwable th) {
        this.drawable = drawable;
        this.imageRequest = imageRequest;
        this.th = th;
    }

}
