/*
 * Runs one card query for a ProcessState and sends any UnsupportedRawDataException, converted by
 * ChipReadErrors.exceptionToResult, to the callback's onError. Each branch first requires a
 * non-null session, then reads the owner's event and request. Mode 1 only checks that the event
 * and request are non-null and then throws the exception, so its callback always receives an error
 * result. Modes 0 and 2 cast the event to UnsupportedServiceStub and call resolveStatus or
 * resolveDetail; if that call returns, `throw null` raises a NullPointerException that the catch
 * does not handle, so it leaves run.
 */
package app.chip;

import java.util.Objects;

/**
 * Runs one of three card queries chosen by constructor: 0 status, 1 raw data, 2 detail. Caught
 * errors go to the callback as a {@link ChipResult}.
 */
public final class ExceptionHandlingTask implements Action {

    /**
     * Supplies the session, the event and the request that every mode reads.
     */
    public final ProcessState owner;

    public final ResultListener callback;

    /**
     * Fixed by the constructor overload chosen: 0 selects the status query, 1 raw data, and any
     * other value the detail query.
     */
    public final int mode;

    public ExceptionHandlingTask(ProcessState processor, ChipReadScreen.StatusListener handler) {
        mode = 0;
        owner = processor;
        callback = handler;
    }

    public ExceptionHandlingTask(ProcessState processor, ChipReadScreen.RawDataListener handler) {
        mode = 1;
        owner = processor;
        callback = handler;
    }

    public ExceptionHandlingTask(ProcessState processor, ChipReadScreen.DetailListener handler) {
        mode = 2;
        owner = processor;
        callback = handler;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    // Throws NullPointerException before any query is made when the owner has no
                    // session.
                    Objects.requireNonNull(owner.session);
                    try {
                        ChipEvent event = owner.event;
                        SerializableHolder holder = owner.request;
                        ((UnsupportedServiceStub) event).resolveStatus(holder);
                        // Reached only if resolveStatus returns normally; the NullPointerException
                        // it raises escapes run.
                        throw null;
                    } catch (UnsupportedRawDataException e) {
                        ChipResult result = ChipReadErrors.exceptionToResult(e);
                        callback.onError(result);
                    }
                    break;
                }
            case 1:
                {
                    Objects.requireNonNull(owner.session);
                    try {
                        ChipEvent event = owner.event;
                        SerializableHolder holder = owner.request;
                        // The cast fails with ClassCastException if the event is not an
                        // UnsupportedServiceStub.
                        Objects.requireNonNull((UnsupportedServiceStub) event);
                        Objects.requireNonNull(holder);
                        throw new UnsupportedRawDataException();
                    } catch (UnsupportedRawDataException e) {
                        ChipResult result = ChipReadErrors.exceptionToResult(e);
                        callback.onError(result);
                    }
                    break;
                }
            // Covers mode 2, which the detail constructor sets.
            default:
                {
                    Objects.requireNonNull(owner.session);
                    try {
                        ChipEvent event = owner.event;
                        SerializableHolder holder = owner.request;
                        ((UnsupportedServiceStub) event).resolveDetail(holder);
                        throw null;
                    } catch (UnsupportedRawDataException e) {
                        ChipResult result = ChipReadErrors.exceptionToResult(e);
                        callback.onError(result);
                    }
                    break;
                }
        }
    }

}
