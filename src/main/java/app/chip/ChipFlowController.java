/*
 * Drives the chip-reading flow held in a MultiTask whose primary part is a RestartState and whose
 * secondary part is the analytics host. advance picks the step to return to from the state's ready
 * result. reportError records a final ChipReadResult, after which advance does nothing.
 */
package app.chip;

import app.flow.task.MultiTask;
import app.log.Logger;

import java.util.Objects;

public final class ChipFlowController {
    public MultiTask flow;

    public ChipFlowController(MultiTask task, int variant) {
        if (variant != 1) {
            if (variant != 2) {
                if (variant != 3) {
                    if (variant != 4) {
                        if (variant != 5) {
                            this.flow = task;
                            return;
                        }
                        this.flow = task;
                        return;
                    }
                    this.flow = task;
                    return;
                }
                this.flow = task;
                return;
            }
            this.flow = task;
            return;
        }
        this.flow = task;
    }

    public void advance() {
        ChipReadingStep pending = ChipReadingStep.CHIP_READING_EXPLANATION_FIRST;
        RestartState state = (RestartState) this.flow.primary;
        // Once reportError has stored a result, the flow is finished and no step is chosen.
        if (state.result != null) {
            return;
        }
        ChipStepContract step = state.getResultIfReady();
        if (step != null) {
            int ordinal = ((ChipReadingStep) step).ordinal();
            // Ordinal 2 yields the guideline, 3 yields the PIN input, 4 or 5 keep the
            // explanation-first default, and any other ordinal yields no step.
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4 && ordinal != 5) {
                        pending = null;
                    }
                } else {
                    pending = ChipReadingStep.CHIP_PIN_INPUT;
                }
            } else {
                pending = ChipReadingStep.CHIP_READING_GUIDELINE;
            }
            // The chosen step is stored only while the state's phase has ordinal 1.
            if (pending != null && state.phase.ordinal() == 1) {
                state.pendingStep = pending;
                Logger manager = state.manager;
                Objects.toString(pending);
                Objects.requireNonNull(manager);
            }
        }
    }

    public void reportError(ErrorCode2 errorCode, int count) {
        MultiTask task = this.flow;
        ((RestartState) task.primary).result = new ChipReadResult(errorCode, count);
        // Only recoverable codes are sent to analytics, logged by enum name with an empty detail
        // string.
        if (errorCode.isRecoverable()) {
            AnalyticsHost host = (AnalyticsHost) task.secondary;
            String name = errorCode.name();
            ((AnalyticsTracker) host).logError(name, "");
        }
    }
}
