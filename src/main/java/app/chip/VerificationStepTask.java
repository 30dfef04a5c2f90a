/*
 * Runs one step of the card capture flow, chosen by the type given to the constructor. Type 0
 * moves the current phase's progress slot to WAIT_CAPTURE_PROCESS if it is waiting to take a
 * picture, then passes the reader's VerificationState2 to ChipAuthFlowContext.updateState. Type 1
 * moves a slot that is waiting for its toast to close to TOAST_DISMISSED and, for one document
 * type, posts a KPI log entry. Any other type resets the shared VerificationState2 and presenter
 * settings and posts an ApduResult. Each branch reaches the state through a different field of the
 * FlowContext held in flowContext.context.
 */
package app.chip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import apdu.ApduResult;
import biometric.BiometricManager;
import format.FormatterHolder;
import util.StringHelper;

public final class VerificationStepTask implements Action {
    /**
     * Chooses the branch of run(): 0, 1, or any other value for the reset.
     */
    public final int type;
    /**
     * run() casts its context field to FlowContext without a check, so a context of any other
     * class fails with ClassCastException.
     */
    public final ChipAuthFlowContext flowContext;

    /**
     * No type value is rejected here; a value other than 0 or 1 later selects the reset branch.
     */
    public VerificationStepTask(ChipAuthFlowContext flowContext, int type) {
        this.type = type;
        switch (type) {
            case 1:
            case 2:
                this.flowContext = flowContext;
                return;
            default:
                this.flowContext = flowContext;
                return;
        }
    }

    @Override
    public final void run() {
        int i = this.type;
        // Type 0 starts the capture process for whichever slot the current phase owns.
        if (i == 0) {
            CardReadStep step = CardReadStep.WAIT_CAPTURE_PROCESS;
            SessionScope sessionScope = (SessionScope) ((FlowContext) this.flowContext.context).sessionScope;
            VerificationState2 state = (VerificationState2) sessionScope.config.value;
            // The ordinal of flowState picks the slot: 2 is firstProgress, 3 is secondProgress, 4
            // is thirdProgress. Any other ordinal changes no step, but updateState below still
            // runs.
            int ordinal = state.flowState.ordinal();
            if (ordinal == 2) {
                // The step is written only while isWaitingTakePicture is true; otherwise the slot
                // keeps its current step.
                if (state.firstProgress.isWaitingTakePicture()) {
                    ActionTask progress = ((VerificationState2) sessionScope.config.value).firstProgress;
                    BiometricManager manager = (BiometricManager) progress.second;
                    Objects.toString(step);
                    // requireNonNull throws NullPointerException when the slot's second value is
                    // null, before the step is written.
                    Objects.requireNonNull(manager);
                    // first holds the slot's CardReadStep, and the slot is the one inside
                    // sessionScope.config.value.
                    progress.first = step;
                }
            } else if (ordinal == 3) {
                if (state.secondProgress.isWaitingTakePicture()) {
                    ActionTask progress = ((VerificationState2) sessionScope.config.value).secondProgress;
                    BiometricManager manager = (BiometricManager) progress.second;
                    Objects.toString(step);
                    Objects.requireNonNull(manager);
                    progress.first = step;
                }
            } else if (ordinal == 4 && state.thirdProgress.isWaitingTakePicture()) {
                ActionTask progress = ((VerificationState2) sessionScope.config.value).thirdProgress;
                BiometricManager manager = (BiometricManager) progress.second;
                Objects.toString(step);
                Objects.requireNonNull(manager);
                progress.first = step;
            }
            ChipAuthFlowContext chipAuthFlowContext = this.flowContext;
            // updateState runs whether or not a slot changed. It receives the value held by
            // readerHolder.reader, which is read separately from the sessionScope value edited
            // above.
            chipAuthFlowContext.updateState((VerificationState2) ((ReaderHolder) ((FlowContext) chipAuthFlowContext.context).readerHolder).reader.value);
        } else if (i == 1) {
            // Type 1 only moves a slot from WAIT_DISMISS_TOAST to TOAST_DISMISSED; a slot at any
            // other step is left alone and nothing is logged.
            CardReadStep dismissedStep = CardReadStep.TOAST_DISMISSED;
            CardReadStep waitingStep = CardReadStep.WAIT_DISMISS_TOAST;
            ResultPair resultPair = (ResultPair) ((FlowContext) this.flowContext.context).resultPair;
            VerificationState2 state = (VerificationState2) resultPair.config.value;
            // The document type and retry count are read once, before any step changes, and go
            // into the KPI event.
            DocumentType2 documentType = state.session;
            int retryAttempts = state.retryAttempts;
            int ordinal = state.flowState.ordinal();
            // The nested tests follow the same mapping as type 0: ordinal 4 goes to thirdProgress,
            // 3 to secondProgress, and 2 to firstProgress in the last branch.
            if (ordinal != 2) {
                if (ordinal != 3) {
                    // Third slot: logged with code 17.
                    if (ordinal == 4 && ((CardReadStep) state.thirdProgress.first) == waitingStep) {
                        ActionTask progress = ((VerificationState2) resultPair.config.value).thirdProgress;
                        BiometricManager manager = (BiometricManager) progress.second;
                        Objects.toString(dismissedStep);
                        Objects.requireNonNull(manager);
                        progress.first = dismissedStep;
                        if (documentType != null) {
                            ErrorCodeBuilder builder;
                            // Only a document type whose ordinal is 4 gets a builder; any other
                            // type leaves it null and skips the log. For example, phase ordinal 4
                            // with document ordinal 4 builds ErrorCodeBuilder(17, documentType,
                            // retryAttempts).
                            if (documentType.ordinal() != 4) {
                                builder = null;
                            } else {
                                builder = new ErrorCodeBuilder(17, documentType, retryAttempts);
                            }
                            if (builder != null) {
                                ChipLogMarker logMarker = resultPair.executor;
                                KpiParameter parameter = builder.buildParameter(null);
                                String eventId = builder.getEventId();
                                // The single KPI parameter goes into a list, which the loop below
                                // copies into a key-to-value map for the formatter.
                                ArrayList list = CollectionUtils.listOf(parameter);
                                EventLogger eventLogger = (EventLogger) logMarker;
                                FormatterHolder formatterHolder = eventLogger.formatterHolder;
                                // requireNonNull throws if the logger has no formatterHolder, and
                                // then no entry is posted.
                                Objects.requireNonNull(formatterHolder);
                                String message;
                                try {
                                    if (false) {
                                        throw (FormatException) null;
                                    }
                                    HashMap map = new HashMap<>();
                                    for (KpiParameter item : (ArrayList<KpiParameter>) list) {
                                        map.put(item.key, item.value);
                                    }
                                    message = ((KeyValueFormatter) (MessageFormatter) formatterHolder.formatter).format("eventId", eventId, map);
                                } catch (FormatException exception) {
                                    message = StringHelper.concat("eventId:", eventId, ", error: ").append(exception.getMessage())
                                            .toString();
                                }
                                // The builder gets an empty first argument, the value 2, a fresh
                                // timestamp and the logger's device info. Message and category are
                                // set on it before LogEntry reads it.
                                LogEntry.Builder entryBuilder = new LogEntry.Builder("", 2, EventLogger.createTimestamp(), eventLogger.getDeviceInfo());
                                entryBuilder.message = message;
                                entryBuilder.category = "kpi";
                                LogEntry entry = new LogEntry(entryBuilder);
                                // The write is handed to the logger's dispatcher as a LogTask
                                // rather than done inside run().
                                eventLogger.dispatcher.post(new LogTask(eventLogger, entry));
                            }
                        }
                    }
                } else if (((CardReadStep) state.secondProgress.first) == waitingStep) {
                    ActionTask progress = ((VerificationState2) resultPair.config.value).secondProgress;
                    BiometricManager manager = (BiometricManager) progress.second;
                    Objects.toString(dismissedStep);
                    Objects.requireNonNull(manager);
                    progress.first = dismissedStep;
                    if (documentType != null) {
                        ErrorCodeBuilder builder;
                        if (documentType.ordinal() != 4) {
                            builder = null;
                        } else {
                            builder = new ErrorCodeBuilder(13, documentType, retryAttempts);
                        }
                        if (builder != null) {
                            ChipLogMarker logMarker = resultPair.executor;
                            KpiParameter parameter = builder.buildParameter(null);
                            String eventId = builder.getEventId();
                            ArrayList list = CollectionUtils.listOf(parameter);
                            EventLogger eventLogger = (EventLogger) logMarker;
                            FormatterHolder formatterHolder = eventLogger.formatterHolder;
                            Objects.requireNonNull(formatterHolder);
                            String message;
                            try {
                                if (false) {
                                    throw (FormatException) null;
                                }
                                HashMap map = new HashMap<>();
                                for (KpiParameter item : (ArrayList<KpiParameter>) list) {
                                    map.put(item.key, item.value);
                                }
                                message = ((KeyValueFormatter) (MessageFormatter) formatterHolder.formatter).format("eventId", eventId, map);
                            } catch (FormatException exception) {
                                message = StringHelper.concat("eventId:", eventId, ", error: ").append(exception.getMessage()).toString();
                            }
                            LogEntry.Builder entryBuilder = new LogEntry.Builder("", 2, EventLogger.createTimestamp(), eventLogger.getDeviceInfo());
                            entryBuilder.message = message;
                            entryBuilder.category = "kpi";
                            LogEntry entry = new LogEntry(entryBuilder);
                            eventLogger.dispatcher.post(new LogTask(eventLogger, entry));
                        }
                    }
                }
            } else if (((CardReadStep) state.firstProgress.first) == waitingStep) {
                ActionTask progress = ((VerificationState2) resultPair.config.value).firstProgress;
                BiometricManager manager = (BiometricManager) progress.second;
                Objects.toString(dismissedStep);
                Objects.requireNonNull(manager);
                progress.first = dismissedStep;
                if (documentType != null) {
                    ErrorCodeBuilder builder;
                    if (documentType.ordinal() != 4) {
                        builder = null;
                    } else {
                        builder = new ErrorCodeBuilder(9, documentType, retryAttempts);
                    }
                    if (builder != null) {
                        ChipLogMarker logMarker = resultPair.executor;
                        KpiParameter parameter = builder.buildParameter(null);
                        String eventId = builder.getEventId();
                        ArrayList list = CollectionUtils.listOf(parameter);
                        EventLogger eventLogger = (EventLogger) logMarker;
                        FormatterHolder formatterHolder = eventLogger.formatterHolder;
                        Objects.requireNonNull(formatterHolder);
                        String message;
                        try {
                            if (false) {
                                throw (FormatException) null;
                            }
                            HashMap map = new HashMap<>();
                            for (KpiParameter item : (ArrayList<KpiParameter>) list) {
                                map.put(item.key, item.value);
                            }
                            message = ((KeyValueFormatter) (MessageFormatter) formatterHolder.formatter).format("eventId", eventId, map);
                        } catch (FormatException exception) {
                            message = StringHelper.concat("eventId:", eventId, ", error: ").append(exception.getMessage()).toString();
                        }
                        LogEntry.Builder entryBuilder = new LogEntry.Builder("", 2, EventLogger.createTimestamp(), eventLogger.getDeviceInfo());
                        entryBuilder.message = message;
                        entryBuilder.category = "kpi";
                        LogEntry entry = new LogEntry(entryBuilder);
                        eventLogger.dispatcher.post(new LogTask(eventLogger, entry));
                    }
                }
            }
        } else {
            // Reset branch, taken for any type other than 0 and 1. It returns the state read
            // through eventReporter to its starting values.
            EventReporter eventReporter = (EventReporter) ((FlowContext) this.flowContext.context).eventReporter;
            VerificationState2 state = (VerificationState2) eventReporter.config.value;
            state.flowState = FlowPhase.INIT_START;
            state.isCaptureLocked = false;
            // All three slots return to START, and the lock, preview, flash and finished flags,
            // set above and below, are cleared.
            state.firstProgress.first = CardReadStep.START;
            state.secondProgress.first = CardReadStep.START;
            state.thirdProgress.first = CardReadStep.START;
            state.resultHolder = null;
            state.isPreviewActive = false;
            state.isFlashEnabled = false;
            state.isFinished = false;
            PresenterConfigHolder presenterConfigHolder = eventReporter.session;
            // requireNonNull throws when the reporter has no PresenterConfigHolder, and by then
            // the state fields above are already reset.
            Objects.requireNonNull(presenterConfigHolder);
            // A new CardReaderPresenter and a scale of 0.0 replace the previous presenter
            // settings, and the tracker map is emptied after them.
            presenterConfigHolder.origin = new CardReaderPresenter();
            presenterConfigHolder.scale = 0.0;
            ((HashMap) eventReporter.tracker.value).clear();
            // config.value is read again. isViewReady is set on that object, and the document type
            // and retry count passed on come from it after the reset.
            VerificationState2 readyState = (VerificationState2) eventReporter.config.value;
            readyState.isViewReady = true;
            DocumentType2 documentType = readyState.session;
            int retryAttempts = readyState.retryAttempts;
            TextPair textPair = eventReporter.storage.pair;
            // The ApduResult, built from the reporter, the stored TextPair, the document type and
            // the retry count, is posted to the reporter's executor.
            eventReporter.executor.post(new ApduResult(eventReporter, textPair, documentType, retryAttempts));
        }
    }
}
