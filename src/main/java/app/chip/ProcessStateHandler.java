/*
 * Clears the failed and finished flags of the presenter's chip session when its current step has
 * ordinal 3. The session's documentKind decides which step enum the current state is cast to: 0
 * uses ChipReadingFlow, 1 ChipReadingStep4 and 2 ChipFlowStep. Any other kind only has the logger
 * null-checked. A session with no current state changes nothing.
 */
package app.chip;

import app.errors.LoggerFactory;
import app.logging.BiometricManager;

import java.util.Objects;

/**
 * Check process's state
 */
public final class ProcessStateHandler {
    public BiometricManager logger;
    public ChipReadPresenter stateHolder;

    /**
     * The logger comes from LoggerFactory at construction; both fields are public and can be
     * replaced later.
     */
    public ProcessStateHandler(ChipReadPresenter stateHolder) {
        this.logger = LoggerFactory.getLogger();
        this.stateHolder = stateHolder;
    }

    public final void updateState() {
        ProcessState state = this.stateHolder.chipSession;
        if (state.currentState() == null) {
            // With no current state only the phase is read, and a null phase throws
            // NullPointerException.
            state.phase.ordinal();
        } else {
            DocumentType2 docType = state.documentKind;
            // A null documentKind throws NullPointerException here, and a current state of the
            // wrong enum type throws ClassCastException in the cast below.
            switch (docType.ordinal()) {
                case 0:
                    // Example: a ChipReadingFlow step with ordinal 3 clears both flags, while
                    // ordinals 0 to 2 or above 3 leave them unchanged.
                    int chipFlowStepIdx = ((ChipReadingFlow) state.currentState()).ordinal();
                    switch (chipFlowStepIdx) {
                        case 3:
                            state.failed = false;
                            state.finished = false;
                            return;
                        default:
                            return;
                    }
                case 1:
                    int passportStepIdx = ((ChipReadingStep4) state.currentState()).ordinal();
                    switch (passportStepIdx) {
                        case 3:
                            state.failed = false;
                            state.finished = false;
                            return;
                        default:
                            return;
                    }
                case 2:
                    int resReprintStepIdx = ((ChipFlowStep) state.currentState()).ordinal();
                    switch (resReprintStepIdx) {
                        case 3:
                            state.failed = false;
                            state.finished = false;
                            return;
                        default:
                            return;
                    }
                default:
                    BiometricManager log = this.logger;
                    docType.toString();
                    Objects.requireNonNull(log);
                    return;
            }
        }
    }
}
