package app.camera;

/** Stands in for the SQRC reader SDK's decode state (whether a picture is being decoded). */
public class DecodeState {
    public boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }
}
