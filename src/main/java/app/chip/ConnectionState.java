/*
 * Lists the stages of a connection: none, connecting, success or error.
 */
package app.chip;

public enum ConnectionState {
    NONE,
    CONNECTING,
    SUCCESS,
    ERROR
}
