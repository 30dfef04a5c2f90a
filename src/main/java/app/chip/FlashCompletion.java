/*
 * A flag that turns true once and stays that way.
 */
package app.chip;

/** Set once the flash captures are done. */
public final class FlashCompletion {
    public boolean done;

    public void signal() {
        done = true;
    }
}
