/*
 * A counter that starts at 0 and is shared by the flash step and the sequencer.
 */
package app.chip;

/** The flash step's frame counter; it runs on through the three colours. */
public class FlashCounter {
    public int count;

}
