package app.chip;

/**
 * Something that starts the verification session.
 */
public interface ResultMarker {
    void start();
}
