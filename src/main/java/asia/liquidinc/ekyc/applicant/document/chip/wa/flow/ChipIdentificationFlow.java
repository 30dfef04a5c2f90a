/*
 * Runs the My Number card identification on the presenter's shared ProcessState. start checks the
 * document type, the API info and NFC in that order and records only the first failure. It then
 * runs phases until CHIP_READING or an error and takes one card step. Each next stores the PIN
 * only on the PIN screen and takes one step. screenStep and isWaitingForCard derive what to show
 * from the phase and step without changing anything.
 */
package asia.liquidinc.ekyc.applicant.document.chip.wa.flow;

import app.chip.ChipReadPresenter;
import app.chip.ChipReadState2;
import app.chip.ChipReadingStep4;
import app.chip.ChipStepContract;
import app.chip.DocumentType2;
import app.chip.ErrorCode2;
import app.chip.IdentifyScreenStep;
import app.chip.ProcessState;
import app.chip.ApiInfoHolder;
import app.chip.StepMachine;
import app.chip.VerificationListener;

/**
 * The My Number card identification (WA) up to the card read: the checks before the chip is read
 * (document type, API info, NFC), then the card's own steps (guideline, PIN input, the
 * explanations) driven by the chip flow's {@link StepMachine}s on one {@link ProcessState}.
 */
public final class ChipIdentificationFlow {
    /**
     * Owns the chipSession that state() reads each time; both machines are built on it.
     */
    public final ChipReadPresenter presenter;
    /** Moves the phases (kind 1). */
    public final StepMachine phases;
    /** Moves the card's own step on the applicant's "next" (kind 2). */
    public final StepMachine steps;
    /** The host that receives the flow's end. */
    public VerificationListener flowSource;

    public ChipIdentificationFlow(ChipReadPresenter presenter) {
        this.presenter = presenter;
        this.phases = new StepMachine(presenter, 1);
        this.steps = new StepMachine(presenter, 2);
    }

    public ProcessState state() {
        return presenter.chipSession;
    }

    /**
     * Records the first failing check as the flow's error; otherwise starts the flow and leads it
     * to the card's first screen (the reading guideline). Only the My Number card is read here.
     */
    public void start(int documentType, boolean hasNfc, boolean nfcEnabled) {
        ProcessState state = state();
        // Any other document type fails here, before documentKind is touched.
        if (documentType != DocumentType2.MY_NUMBER_CARD.code) {
            phases.fail(ErrorCode2.INVALID_ARGUMENT_DOCUMENT_TYPE, -1);
            return;
        }
        // Set from the constant rather than looked up, since only this one type can reach this
        // line.
        state.documentKind = DocumentType2.MY_NUMBER_CARD;
        if (ApiInfoHolder.shared().result == null) {
            phases.fail(ErrorCode2.NO_API_INFO, -1);
            return;
        }
        if (!hasNfc) {
            phases.fail(ErrorCode2.NFC_UNSUPPORTED_DEVICE, -1);
            return;
        }
        if (!nfcEnabled) {
            phases.fail(ErrorCode2.DISABLE_NFC, -1);
            return;
        }
        // started is set only after every check passed. Each phases.process() moves one phase, and
        // the loop ends at CHIP_READING or once an error is recorded.
        state.started = true;
        while (state.error == null && state.phase != ChipReadState2.CHIP_READING) {
            phases.process();
        }
        steps.process();
    }

    /** Starts again from the beginning (the "retry" of an error dialog): the session is reset first. */
    public void restart(int documentType, boolean hasNfc, boolean nfcEnabled) {
        // The kind-4 machine resets the session in one process() call and is then dropped; start
        // repeats every check.
        new StepMachine(presenter, 4).process();
        start(documentType, hasNfc, nfcEnabled);
    }

    /** The applicant pressed "next": the PIN (on the PIN screen) is kept, and the card's step moves on. */
    public void next(String pin) {
        // This goes through screenStep, so the PIN is kept only while no error is recorded and the
        // reading step's ordinal is 2. On other screens the argument is ignored.
        if (screenStep() == IdentifyScreenStep.CHIP_PIN_INPUT) {
            state().token = pin;
        }
        steps.process();
    }

    /**
     * The screen for the flow's state: the guideline before and at the start of the reading, then
     * one screen per card step; none once the card data is being sent or after an error.
     */
    public IdentifyScreenStep screenStep() {
        ProcessState state = state();
        if (state.error != null) {
            return null;
        }
        // Both init phases show the guideline; any phase not listed gives null.
        switch (state.phase) {
            case INIT_START:
            case INIT_END:
                return IdentifyScreenStep.CHIP_READING_GUIDELINE;
            case CHIP_READING:
                ChipStepContract step = state.currentState();
                // While reading, the current step is taken as a ChipReadingStep4. For example,
                // ordinals 0 and 1 both give the guideline, 3 gives the first explanation and 5
                // the third.
                switch (((ChipReadingStep4) step).ordinal()) {
                    case 0:
                    case 1:
                        return IdentifyScreenStep.CHIP_READING_GUIDELINE;
                    case 2:
                        return IdentifyScreenStep.CHIP_PIN_INPUT;
                    case 3:
                        return IdentifyScreenStep.CHIP_READING_EXPLANATION_FIRST;
                    case 4:
                        return IdentifyScreenStep.CHIP_READING_EXPLANATION_SECOND;
                    case 5:
                        return IdentifyScreenStep.CHIP_READING_EXPLANATION_THIRD;
                    // Any ordinal past 5 has no screen.
                    default:
                        return null;
                }
            default:
                return null;
        }
    }

    /** From the second explanation on, the card is read: the screen waits for it to be held to the phone. */
    public boolean isWaitingForCard() {
        ChipStepContract step = state().currentState();
        // Unlike screenStep, this ignores the phase; only a recorded error or a missing step gives
        // false.
        return state().error == null && step != null && (step.isReadStart() || step.isThirdExplanation());
    }
}
