/*
 * Single-method contract for an action triggered through run(), taking no arguments and returning
 * nothing.
 */
package app.chip;

public interface Action {
    void run();
}
