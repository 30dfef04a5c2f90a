package app.chip;

/* SKELETON */
public enum FaceRestartReason {
    NETWORK_ERROR_INIT;

    public Object titleResId;
    public Object messageResId;
    public Object okTextResId;
    public Object iconResId;
    public Object cancelTextResId;

}
