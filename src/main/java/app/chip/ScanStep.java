/*
 * Two scan steps, reading the chip and capturing, with ordinals 0 and 1.
 */
package app.chip;

public enum ScanStep {
    READ_CHIP,
    CAPTURE;

    private ScanStep() {
    }
}
