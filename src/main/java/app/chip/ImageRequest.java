package app.chip;

/* SKELETON */
public class ImageRequest {
    public Object fallbackRes;
    public Object fallbackDrawable;
    public Object defaults;
    public Object errorRes;
    public Object errorDrawable;
    public boolean allowHardware;
    public DrawableCallback target;
    public Object bitmapConfig;
    public boolean transformations;
    public Object networkCachePolicy;
    public boolean allowRgb565;
    public Object context;
    public Object colorSpace;
    public Object premultipliedAlpha;
    public Object diskCacheKey;
    public Object headers;
    public Object tags;
    public Object parameters;
    public Object memoryCachePolicy;
    public Object diskCachePolicy;
    public Object scale;

}
