/*
 * Stores a rectangle on one of two trim states, chosen by kind. Kind 0 sets previewRect on the
 * retry listener's state. Any other kind sets captureRect on the status listener's state and, when
 * the logger settings option is enabled, starts the secondary channel. Both constructor branches
 * store the same fields, so kind matters only in run.
 */
package app.chip;

import app.biometric.BiometricManager;

import java.util.Objects;

public final class RectUpdateTask implements Action {

    public final CardReaderPresenter owner;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final int kind;

    public RectUpdateTask(CardReaderPresenter owner, int left, int top, int right, int bottom, int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.owner = owner;
                this.left = left;
                this.top = top;
                this.right = right;
                this.bottom = bottom;
                break;
            case 1:
                this.owner = owner;
                this.left = left;
                this.top = top;
                this.right = right;
                this.bottom = bottom;
                break;
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ChipReaderComponents container = (ChipReaderComponents) owner.container;
                TrimState state = container.retryListener.trimState;
                // A missing trim state fails here with NullPointerException before any rect is
                // stored.
                Objects.requireNonNull(state);
                state.previewRect = new RectBounds(this.left, this.top, this.right, this.bottom);
                break;
            }
            default: {
                ChipReaderComponents container = (ChipReaderComponents) owner.container;
                TrimState state = container.statusListener.trimState;
                Objects.requireNonNull(state);
                state.captureRect = new RectBounds(this.left, this.top, this.right, this.bottom);
                if (((ChipReaderComponents) owner.container).logger.state.settings.option.isEnabled()) {
                    // The cast throws ClassCastException if the tracker is not a BiometricManager.
                    // The null check must pass before the channel starts.
                    Objects.requireNonNull((BiometricManager) owner.tracker);
                    ((ChipReaderComponents) owner.container).secondaryChannel.start();
                }
                break;
            }
        }
    }
}
