/*
 * Drives the chip verification of three chip documents over the presenter's ProcessState, which
 * both step machines move. start checks the type, the API info and NFC in that order and records
 * only the first failure through the phase machine. Otherwise it runs phases until CHIP_READING or
 * an error and takes one document step. Each later next takes one more step, and stepName and
 * isWaitingForCard only read the current step and error.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.flow;

import app.chip.ChipReadPresenter;
import app.chip.ChipReadState2;
import app.chip.ChipStepContract;
import app.chip.DocumentType2;
import app.chip.ErrorCode2;
import app.chip.ProcessState;
import app.chip.ResultCallback;
import app.chip.ApiInfoHolder;
import app.chip.StepMachine;

/**
 * The IC chip verification (HE: driver's license, My Number card, residence card) up to the card
 * read: the checks before the chip is read (document type, API info, NFC), then the document's own
 * steps (guideline, input, the explanations) driven by the chip flow's {@link StepMachine}s on one
 * {@link ProcessState}.
 */
public final class ChipVerificationFlow {
    /**
     * Holds the chipSession that state() reads on every call; both machines are built on it, so
     * they act on the same session.
     */
    public final ChipReadPresenter presenter;
    /** Moves the phases (kind 1). */
    public final StepMachine phases;
    /** Moves the document's own step on the applicant's "next" (kind 2). */
    public final StepMachine steps;
    /** The host that the flow's end (OK, CANCEL) and the read's completion go to; set on attach. */
    public ResultCallback resultCallback;

    public ChipVerificationFlow(ChipReadPresenter presenter) {
        this.presenter = presenter;
        this.phases = new StepMachine(presenter, 1);
        this.steps = new StepMachine(presenter, 2);
    }

    public ProcessState state() {
        return presenter.chipSession;
    }

    /**
     * Records the first failing check as the flow's error; otherwise starts the flow and leads it
     * to the document's first screen (the reading guideline).
     */
    public void start(int documentType, int verificationMethod, boolean hasNfc, boolean nfcEnabled) {
        ProcessState state = state();
        // A wrong type fails before documentKind and method are written, so the session keeps its
        // earlier values.
        if (documentType != DocumentType2.DRIVER_LICENSE.code && documentType != DocumentType2.MY_NUMBER_CARD.code
                && documentType != DocumentType2.RESIDENCE_CARD.code) {
            phases.fail(ErrorCode2.INVALID_ARGUMENT_DOCUMENT_TYPE, -1);
            return;
        }
        state.documentKind = DocumentType2.fromValue(documentType);
        state.method = verificationMethod;
        // From here on, a failure still leaves the new documentKind and method in the session.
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
        state.started = true;
        // Each phases.process() call moves one phase; the loop ends at CHIP_READING or as soon as
        // a phase records an error.
        while (state.error == null && state.phase != ChipReadState2.CHIP_READING) {
            phases.process();
        }
        steps.process();
    }

    /** Starts again from the beginning (the "retry" of an error dialog): the session is reset first. */
    public void restart(int documentType, int verificationMethod, boolean hasNfc, boolean nfcEnabled) {
        // The kind-4 machine is made only for this reset and dropped after one process() call;
        // start then repeats every check.
        new StepMachine(presenter, 4).process();
        start(documentType, verificationMethod, hasNfc, nfcEnabled);
    }

    /** The applicant pressed "next": the input (on the input screen) is kept, and the step moves on. */
    public void next(String input) {
        ChipStepContract step = state().currentState();
        // Ordinal 2 of the current step enum is the input screen. On any other step the text is
        // dropped and only the step moves.
        if (step != null && ((Enum<?>) step).ordinal() == 2) {
            state().token = input;
        }
        steps.process();
    }

    /**
     * The document's step name (CHIP_READING_GUIDELINE, CHIP_PIN_INPUT, ...) while its screens are
     * shown; null before, after an error or once the card data is being sent.
     */
    public String stepName() {
        ChipStepContract step = state().currentState();
        // Boundary and send steps give null, just as a recorded error or a missing step does.
        if (state().error != null || step == null || step.isBoundary() || step.isSendStep()) {
            return null;
        }
        // This is the enum constant's own name, so renaming a constant changes the string the
        // screen receives.
        return ((Enum<?>) step).name();
    }

    /** From the second explanation on, the card is read: the screen waits for it to be held to the phone. */
    public boolean isWaitingForCard() {
        ChipStepContract step = state().currentState();
        // A recorded error gives false even while a read step is current.
        return state().error == null && step != null && (step.isReadStart() || step.isThirdExplanation());
    }
}
