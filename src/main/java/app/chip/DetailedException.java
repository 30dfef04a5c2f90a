/*
 * The two accessors an exception exposes: the error code and its detail text.
 */
package app.chip;

/**
 * An exception that carries the server's error code and message.
 */
public interface DetailedException {
    String code();

    String detail();
}
