/*
 * Declares seven stage constants, INIT_START through END, plus NOP.
 */
package app.chip;

public enum ChipReadState2 {
    INIT_START,
    INIT_END,
    CHIP_READING,
    CHECK_SEND_STATUS_WAIT,
    VERIFY_START,
    VERIFY_WAIT,
    END,
    NOP
}
