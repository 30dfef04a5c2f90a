package app.chip;

import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipReadScreen;

import command.ChipCommandProcessor;
import result.Outcome;

import java.util.Objects;

/**
 * Runs one of three card queries chosen by constructor: 0 status, 1 raw data, 2 detail. Caught
 * errors go to the callback as an Outcome.
 */
public final class ExceptionHandlingTask implements Action {

    public final ChipCommandProcessor owner;

    public final ResultListener callback;

    public final int mode;

    public ExceptionHandlingTask(ChipCommandProcessor processor, ChipReadScreen.StatusListener handler) {
        mode = 0;
        owner = processor;
        callback = handler;
    }

    public ExceptionHandlingTask(ChipCommandProcessor processor, ChipReadScreen.RawDataListener handler) {
        mode = 1;
        owner = processor;
        callback = handler;
    }

    public ExceptionHandlingTask(ChipCommandProcessor processor, ChipReadScreen.DetailListener handler) {
        mode = 2;
        owner = processor;
        callback = handler;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    Objects.requireNonNull(owner.session);
                    try {
                        ChipEvent event = owner.event;
                        SerializableHolder holder = owner.holder;
                        ((UnsupportedServiceStub) event).resolveStatus(holder);
                        throw null;
                    } catch (ScanException | DocumentException | UnsupportedRawDataException | CardReadException e) {
                        Outcome result = CardDependencies.exceptionToResult(e);
                        callback.onError(result);
                    }
                    break;
                }
            case 1:
                {
                    Objects.requireNonNull(owner.session);
                    try {
                        ChipEvent event = owner.event;
                        SerializableHolder holder = owner.holder;
                        Objects.requireNonNull((UnsupportedServiceStub) event);
                        Objects.requireNonNull(holder);
                        // The raw-data path always reports an unsupported result through the
                        // callback.
                        throw new UnsupportedRawDataException();
                    } catch (UnsupportedRawDataException | CardReadException e) {
                        Outcome result = CardDependencies.exceptionToResult(e);
                        callback.onError(result);
                    }
                    break;
                }
            default:
                {
                    Objects.requireNonNull(owner.session);
                    try {
                        ChipEvent event = owner.event;
                        SerializableHolder holder = owner.holder;
                        ((UnsupportedServiceStub) event).resolveDetail(holder);
                        throw null;
                    } catch (UnsupportedRawDataException | KycFailureException | FaceVerificationException | CardReadException e) {
                        Outcome result = CardDependencies.exceptionToResult(e);
                        callback.onError(result);
                    }
                    break;
                }
        }
    }

}
