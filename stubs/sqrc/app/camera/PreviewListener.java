package app.camera;

/** Stands in for the SQRC reader SDK's preview listener type that the camera fragment implements. */
public interface PreviewListener {
}
