/*
 * Names the stages of a card-capture sequence, declared from START through END, with WAIT_ stages
 * between some steps.
 */
package app.chip;

public enum CardReadStep {
    START,
    UPDATE_CARD_FRAME_HEIGHT,
    WAIT_CARD_FRAME_HEIGHT_CHANGED,
    CARD_FRAME_HEIGHT_CHANGED,
    SHOW_TOAST,
    WAIT_DISMISS_TOAST,
    TOAST_DISMISSED,
    WAIT_TAKE_PICTURE,
    WAIT_CAPTURE_PROCESS,
    SUCCESS,
    SEND_IMAGE,
    END
}
