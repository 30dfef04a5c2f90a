package app.camera;

/** Stands in for the SQRC reader SDK's preview frame handler. */
public class PreviewHandler {
    public void clear() {
    }

    public void refresh() {
    }
}
