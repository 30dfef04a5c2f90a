/*
 * Tracks the capture of one card side through the VerificationState3 states and counts how steady
 * the card detection is. Each advance call moves the flow one state forward along a fixed chain.
 * The two WAIT states are exceptions: advance cannot leave them, so something outside must assign
 * cardCaptureFlow. setCardDetectionStatus takes each detection result, keeps the latest one and
 * updates stableCounter. reset puts every field except enabled back to its starting value so the
 * side can be captured again.
 */
package app.chip;

public final class CardDetector2 {
    public VerificationState3 cardCaptureFlow = VerificationState3.START;

    /**
     * Counts consecutive status-1 results after the first one. For statuses 1, 1, 1 it reads 0, 1,
     * 2, and any other status drops it back to 0.
     */
    public int stableCounter = 0;
    // 1 means the card was detected successfully
    public int cardDetectionStatus;
    public boolean enabled = true;
    /** The "card on" KPI of this side is still to be sent. */
    public boolean pendingOnEvent = true;

    public final void advance() {
        // waiting states are left by external events only
        if (cardCaptureFlow == VerificationState3.WAIT_CARD_FRAME_HEIGHT_CHANGED
                || cardCaptureFlow == VerificationState3.WAIT_DISMISS_TOAST) {
            return;
        }
        // Chain: START, UPDATE_CARD_FRAME_HEIGHT, wait, CARD_FRAME_HEIGHT_CHANGED, SHOW_TOAST,
        // wait, TOAST_DISMISSED, CARD_OFF, CARD_ON, CARD_STABLE, SUCCESS, SEND_IMAGE, END. ERROR
        // also leads straight to END.
        switch (cardCaptureFlow) {
            case START:
                cardCaptureFlow = VerificationState3.UPDATE_CARD_FRAME_HEIGHT;
                break;
            case UPDATE_CARD_FRAME_HEIGHT:
                cardCaptureFlow = VerificationState3.WAIT_CARD_FRAME_HEIGHT_CHANGED;
                break;
            case WAIT_CARD_FRAME_HEIGHT_CHANGED:
                cardCaptureFlow = VerificationState3.CARD_FRAME_HEIGHT_CHANGED;
                break;
            case CARD_FRAME_HEIGHT_CHANGED:
                cardCaptureFlow = VerificationState3.SHOW_TOAST;
                break;
            case SHOW_TOAST:
                cardCaptureFlow = VerificationState3.WAIT_DISMISS_TOAST;
                break;
            case WAIT_DISMISS_TOAST:
                cardCaptureFlow = VerificationState3.TOAST_DISMISSED;
                break;
            case TOAST_DISMISSED:
                cardCaptureFlow = VerificationState3.CARD_OFF;
                break;
            case CARD_OFF:
                cardCaptureFlow = VerificationState3.CARD_ON;
                break;
            case CARD_ON:
                cardCaptureFlow = VerificationState3.CARD_STABLE;
                break;
            case CARD_STABLE:
                cardCaptureFlow = VerificationState3.SUCCESS;
                break;
            case SUCCESS:
                cardCaptureFlow = VerificationState3.SEND_IMAGE;
                break;
            case SEND_IMAGE:
            case ERROR:
                cardCaptureFlow = VerificationState3.END;
                break;
            // END, and any other state not listed, throws here, so advance must not be called
            // after the flow has finished.
            default:
                throw new IllegalStateException("Unexpected value: " + cardCaptureFlow);
        }
    }

    public final void setCardDetectionStatus(final int cardStatus) {
        // The previous status is saved before it is overwritten, because the counter only grows
        // when both the old and the new status are 1.
        final int before = cardDetectionStatus;
        cardDetectionStatus = cardStatus;
        if (before == 1
                && cardStatus == 1) {
            ++stableCounter;
        } else {
            stableCounter = 0;
        }
    }

    /**
     * Starts the capture of this side again, from START with no detection history.
     */
    public final void reset() {
        cardCaptureFlow = VerificationState3.START;
        stableCounter = 0;
        cardDetectionStatus = 0;
        pendingOnEvent = true;
    }

    /**
     * True once the captured image of this side has been sent.
     */
    public final boolean isComplete() {
        return cardCaptureFlow == VerificationState3.END;
    }

    public final boolean isCardPresent() {
        return cardDetectionStatus == 1;
    }

    public final boolean isWaitingForFrameHeight() {
        return cardCaptureFlow == VerificationState3.WAIT_CARD_FRAME_HEIGHT_CHANGED;
    }

    @Override
    public final String toString() {
        // Status codes 1 to 7 are shown by name. Any other value, including the initial 0, is
        // shown as "null".
        return super.toString()
                + "\n cardCaptureFlow: " + cardCaptureFlow
                + "\n cardDetectionStatus: " + (
                cardDetectionStatus == 1 ? "SUCCESS"
                        : cardDetectionStatus == 2 ? "NOT_DETECTED"
                        : cardDetectionStatus == 3 ? "SMALL_SIZE"
                        : cardDetectionStatus == 4 ? "OUT_OF_BOUNDS"
                        : cardDetectionStatus == 5 ? "IS_DARK"
                        : cardDetectionStatus == 6 ? "HAS_HIGHLIGHT"
                        : cardDetectionStatus == 7 ? "IS_BLUR"
                        : "null")
                + "\n stableCounter: " + stableCounter;
    }
}
