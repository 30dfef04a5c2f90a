/*
 * Steps of a verification flow; the declaration order fixes each constant's ordinal.
 */
package app.chip;

public enum VerificationStep {
    INIT_START,
    INIT_END,
    CHIP_READING,
    CHECK_SEND_STATUS_WAIT,
    VERIFY_START,
    VERIFY_WAIT,
    END,
    NOP;

    VerificationStep() {
    }
}
