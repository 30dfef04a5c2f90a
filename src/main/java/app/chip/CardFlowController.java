/*
 * Drives a chip-card reading flow for three document kinds by reacting to reader, step and
 * lifecycle callbacks, advancing a step machine and keeping the capture screen in step with its
 * shared ProcessState. Every callback reads the same ProcessState from the session's main machine,
 * so errors recorded by the error machine are seen by the guidance, routing and KPI code that runs
 * afterwards. Step work is posted as actions to a thread scheduler, and scheduleNextStep posts
 * itself again while the current step asks to repeat. After each change, updateGuidance refreshes
 * the guidance screen and read dialog, navigateToResult shows any error screen, and KPI events go
 * to the analytics logger. The presenter and navigator fields are not set by the constructor and
 * must be assigned before any callback arrives, because nearly every handler calls them without a
 * null check.
 */
package app.chip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * One instance fills all five listener slots of the session, so every reader, step and capture
 * callback lands here and works on the same controller state.
 */
public final class CardFlowController implements ChipStateMarker, ChipReadListener, NextStepListener, StateListener, CaptureCallback {
    /**
     * Only checked for non-null before the presenter is told about a read result or a dialog
     * state.
     */
    public final core.BiometricManager context;
    /**
     * Cast to KpiLogger wherever events are sent, so the instance passed in must be a KpiLogger.
     */
    public final ChipLogMarker analytics;
    /**
     * Holds the machines (main, error, recovery, scan, stepper) and the bundles and config that
     * the handlers cast and use; the main machine's context.processState is the state read
     * everywhere.
     */
    public VerificationSession components;
    /**
     * Taken from the processor registry at construction and cast to ThreadScheduler each time an
     * action is posted.
     */
    public ResultCallback2 dispatcher;
    /**
     * Receives every screen update (guidance, dialog state, progress, error screens); it is never
     * assigned here, so it must be set before the first callback.
     */
    public CapturePresenter presenter;
    /**
     * Used for leaving the flow: error, success and timeout routing.
     */
    public ChipSupportNavigator navigator;

    public CardFlowController(core.BiometricManager biometricManager, ChipLogMarker analytics, VerificationSession components) {
        this.dispatcher = ProcessorRegistry.getChipProcessor();
        this.context = biometricManager;
        this.analytics = analytics;
        this.components = components;
        // The session must be a binding.KeyGroup, otherwise the cast throws; registering in all
        // five slots means the controller hears every kind of event the session raises.
        binding.KeyGroup keyGroup = (binding.KeyGroup) components.session;
        keyGroup.first = this;
        keyGroup.second = this;
        keyGroup.third = this;
        keyGroup.fourth = this;
        keyGroup.fifth = this;
    }

    /**
     * Pauses the presenter, then shows an error screen only when the state already holds an error;
     * navigateToResult does nothing otherwise.
     */
    @Override
    public final void onStart() {
        presenter.onPause2();
        navigateToResult(((StepMachine) components.machine).context.processState);
    }

    /**
     * Records the reader's error on the error machine, refreshes the screen from the updated
     * state, then sends one KPI event for the read attempt.
     */
    public final void onCardRead(reader.ChipReadResult result) {
        core.BiometricManager logger = this.context;
        Objects.toString(result);
        Objects.requireNonNull(logger);
        presenter.onResume2();
        // Converts the reader's chip error code into the flow's ReadErrorType; the fail call below
        // stores it together with the reader's status.
        ReadErrorType errorInfo = logging.LoggerFactory.toErrorType((ChipErrorCode) result.error);
        ((StepMachine) components.errorMachine).fail(errorInfo, result.status);
        // Read after the failure is recorded, so guidance, routing and the KPI below all see the
        // error just stored.
        ProcessState multiTaskResult = ((StepMachine) components.machine).context.processState;
        updateGuidance(multiTaskResult);
        navigateToResult(multiTaskResult);
        DocumentType2 documentType = multiTaskResult.documentKind;
        int i = multiTaskResult.attempt;
        MarkerInterface marker = multiTaskResult.request;
        ErrorDetail firstStep = multiTaskResult.firstStep;
        // With no recorded error, the KPI uses the fixed fallback code; otherwise the code is
        // derived from the error and the document kind.
        String str = firstStep == null ? "IT99999" : KpiReporter.errorCode(firstStep, documentType);
        KpiReporter.reportKpi(this.analytics, documentType, i, marker, str);
    }

    @Override
    public final void onSuccess() {
        presenter.onPause2();
        scheduleNextStep();
    }

    @Override
    public final void onFailure() {
        presenter.onPause2();
        navigateToResult(((StepMachine) components.machine).context.processState);
    }

    /**
     * Maps driver-licence screen steps to KPI event codes: ordinal 0 sends 5 with "ON" or "OFF"
     * from isBlocked, 1 sends 6, 2 sends 15, 4 sends 16, and ordinal 3 and any other send nothing.
     * For example, ordinal 0 with isBlocked true sends event 5 with value "ON".
     */
    public final void onDriverLicenseEvent(ChipReadingStep3 driverLicenseStep) {
        DocumentType2 documentType = DocumentType2.DRIVER_LICENSE;
        ProcessState multiTaskResult = ((StepMachine) components.machine).context.processState;
        int i = multiTaskResult.attempt;
        MarkerInterface request = multiTaskResult.request;
        switch (driverLicenseStep.ordinal()) {
            case 0:
                String state = multiTaskResult.isBlocked ? "ON" : "OFF";
                reportStepEvent(5, i, documentType, request, state);
                break;
            case 1:
                reportStepEvent(6, i, documentType, request, null);
                break;
            case 2:
                reportStepEvent(15, i, documentType, request, null);
                break;
            case 4:
                reportStepEvent(16, i, documentType, request, null);
                break;
            default:
                break;
        }
    }

    /**
     * Same mapping as the driver-licence handler, plus ordinal 5, which sends event 19; only
     * residence-card steps report that code.
     */
    public final void onResidenceCardEvent(ChipScreenStep residenceCardStep) {
        final DocumentType2 documentType = DocumentType2.RESIDENCE_CARD;
        ProcessState multiTaskResult = ((StepMachine) components.machine).context.processState;
        int i = multiTaskResult.attempt;
        MarkerInterface request = multiTaskResult.request;
        switch (residenceCardStep.ordinal()) {
            case 0:
                String state = multiTaskResult.isBlocked ? "ON" : "OFF";
                reportStepEvent(5, i, documentType, request, state);
                break;
            case 1:
                reportStepEvent(6, i, documentType, request, null);
                break;
            case 2:
                reportStepEvent(15, i, documentType, request, null);
                break;
            case 4:
                reportStepEvent(16, i, documentType, request, null);
                break;
            case 5:
                reportStepEvent(19, i, documentType, request, null);
                break;
            default:
                break;
        }
    }

    /**
     * Same mapping as the driver-licence handler, applied to My Number card steps.
     */
    public final void onMyNumberCardEvent(ChipScreen myNumberCardStep) {
        final DocumentType2 documentType = DocumentType2.MY_NUMBER_CARD;
        ProcessState multiTaskResult = ((StepMachine) components.machine).context.processState;
        int i = multiTaskResult.attempt;
        MarkerInterface request = multiTaskResult.request;
        switch (myNumberCardStep.ordinal()) {
            case 0:
                String state = multiTaskResult.isBlocked ? "ON" : "OFF";
                reportStepEvent(5, i, documentType, request, state);
                break;
            case 1:
                reportStepEvent(6, i, documentType, request, null);
                break;
            case 2:
                reportStepEvent(15, i, documentType, request, null);
                break;
            case 4:
                reportStepEvent(16, i, documentType, request, null);
                break;
            default:
                break;
        }
    }

    // Sends a KPI event for the step when a status code is available for it.
    private void reportStepEvent(int eventCode, int attempt, DocumentType2 documentType, MarkerInterface request, String value) {
        // A status code of zero means no event applies to this attempt, document and request, so
        // nothing is logged.
        int statusCode = AppFactory.resolveStatusCode(attempt, documentType, request, null);
        ErrorCodeBuilder builder = null;
        if (statusCode != 0) {
            builder = new ErrorCodeBuilder(eventCode, statusCode, documentType);
        }
        if (builder != null) {
            logKpiEvent(builder, value);
        }
    }

    /**
     * Wraps the value in a single KPI parameter, encodes it with the event id into a payload and
     * sends it as a "kpi" category log event through the logger's transport.
     */
    private void logKpiEvent(ErrorCodeBuilder builder, String value) {
        KpiParam param = builder.toParam(value);
        String eventId = builder.eventId();
        ArrayList list = CollectionUtils.listOf(param);
        KpiLogger logger = (KpiLogger) this.analytics;
        reporting.KpiConfig kpiConfig = logger.config;
        Objects.requireNonNull(kpiConfig);
        String payload;
        try {
            // the encoder may throw EncodingException without declaring it
            if (false) {
                throw (EncodingException) null;
            }
            HashMap map = new HashMap<>();
            // Parameters become a key-to-value map; a repeated key would keep the last value,
            // though the list here holds one parameter.
            for (KpiParam item : (ArrayList<KpiParam>) list) {
                map.put(item.key, item.value);
            }
            // On success the payload is the encoder's output; if encoding throws, the catch below
            // builds the payload as an error text prefixed with "eventId:", the id and ", error:
            // ", so an event is still sent.
            payload = ((KpiEncoder) kpiConfig.encoder).encode("eventId", eventId, map);
        } catch (EncodingException ex) {
            payload = kpi.ErrorFormatter.format(ex, logging.LoggerFactory.concat("eventId:", eventId, ", error: "));
        }
        // The event carries the logger's current timestamp and session id, so it is tied to the
        // running session.
        LogEvent.Builder eventBuilder = new LogEvent.Builder("", 2, KpiLogger.timestamp(), logger.sessionId());
        eventBuilder.payload = payload;
        eventBuilder.category = "kpi";
        kpi.EventSender.send(logger, new LogEvent(eventBuilder), logger.transport);
    }

    /**
     * Two independent updates: first the guidance screen for the document kind in the state, then
     * the read dialog state. A null document kind returns before either, so the dialog is neither
     * set nor cleared.
     */
    public final void updateGuidance(ProcessState processState) {
        final ChipScreenStep third = ChipScreenStep.CHIP_READING_EXPLANATION_THIRD;
        final ChipScreenStep second = ChipScreenStep.CHIP_READING_EXPLANATION_SECOND;
        final ChipScreenStep first = ChipScreenStep.CHIP_READING_EXPLANATION_FIRST;
        final ChipScreenStep pin = ChipScreenStep.CHIP_PIN_INPUT;

        DocumentType2 docKind = processState.documentKind;

        if (docKind == null) return;

        ChipReadingDialogState readState = null;
        // Document kind ordinals are 0 driver licence, 1 My Number card, 2 residence card, each
        // shown through its own presenter method and screen enum.
        switch (docKind.ordinal()) {
            case 0: {
                // Driver's license
                ChipReadingStep3 driverLicence = ChipReadingStep3.CHIP_READING_GUIDELINE;
                ReadPhase phase = processState.phase;
                // The current step must be a ChipReadingFlow for this document kind, otherwise the
                // cast throws.
                ChipReadingFlow currentState = (ChipReadingFlow) processState.currentState();
                int phaseOrdinal = phase.ordinal();
                // Phases 0 and 1 keep the general guideline; phase 2 picks by step (0 or 1
                // guideline, 2 PIN entry, 3 to 5 the three explanations, any other none); any
                // other phase shows no guidance. Example: phase 2, step 4 shows the second
                // explanation.
                if (phaseOrdinal != 0 && phaseOrdinal != 1) {
                    if (phaseOrdinal == 2) {
                        int stepOrdinal = currentState.ordinal();
                        if (stepOrdinal != 0 && stepOrdinal != 1) {
                            if (stepOrdinal == 2) {
                                driverLicence = ChipReadingStep3.CHIP_PIN_INPUT;
                            } else if (stepOrdinal == 3) {
                                driverLicence = ChipReadingStep3.CHIP_READING_EXPLANATION_FIRST;
                            } else if (stepOrdinal == 4) {
                                driverLicence = ChipReadingStep3.CHIP_READING_EXPLANATION_SECOND;
                            } else if (stepOrdinal == 5) {
                                driverLicence = ChipReadingStep3.CHIP_READING_EXPLANATION_THIRD;
                            } else {
                                driverLicence = null;
                            }
                        }
                    } else {
                        driverLicence = null;
                    }
                }
                if (driverLicence != null) {
                    presenter.onEvent(driverLicence);
                }
                break;
            }
            case 1: {
                // My Number card
                ChipScreen guidanceData = ChipScreen.CHIP_READING_GUIDELINE;
                ReadPhase phase = processState.phase;
                // The My Number steps use ChipReadingStep4, and the phase and step mapping is the
                // same as for the driver licence.
                final ChipReadingStep4 state3 = (ChipReadingStep4) processState.currentState();
                int phaseOrdinal = phase.ordinal();
                if (phaseOrdinal != 0 && phaseOrdinal != 1) {
                    if (phaseOrdinal == 2) {
                        int stepOrdinal = state3.ordinal();
                        if (stepOrdinal != 0 && stepOrdinal != 1) {
                            if (stepOrdinal == 2) {
                                guidanceData = ChipScreen.CHIP_PIN_INPUT;
                            } else if (stepOrdinal == 3) {
                                guidanceData = ChipScreen.CHIP_READING_EXPLANATION_FIRST;
                            } else if (stepOrdinal == 4) {
                                guidanceData = ChipScreen.CHIP_READING_EXPLANATION_SECOND;
                            } else if (stepOrdinal == 5) {
                                guidanceData = ChipScreen.CHIP_READING_EXPLANATION_THIRD;
                            } else {
                                guidanceData = null;
                            }
                        }
                    } else {
                        guidanceData = null;
                    }
                }
                if (guidanceData != null) {
                    presenter.onBind(guidanceData);
                }
                break;
            }
            case 2: {
                // Residence card
                final ChipScreenStep guidanceStep = ChipScreenStep.CHIP_READING_GUIDELINE;
                ReadPhase phase = processState.phase;
                // Starts as the third explanation because the chains below assign nothing for step
                // ordinal 5, so phase 2 with step 5 keeps it.
                ChipScreenStep guidanceData = third;

                // Residence cards can be on either of two step types; the two branches share the
                // mapping except that ResidenceReadingStep also has ordinal 7, the capture
                // guideline.
                if (processState.currentState() instanceof ChipReadingStep2) {
                    ChipReadingStep2 currentChipReadingStep = (ChipReadingStep2) processState.currentState();
                    int phaseOrdinal = phase.ordinal();
                    if (phaseOrdinal == 0 || phaseOrdinal == 1) {
                        guidanceData = guidanceStep;
                    } else if (phaseOrdinal == 2) {
                        int stepOrdinal = currentChipReadingStep.ordinal();
                        if (stepOrdinal == 0 || stepOrdinal == 1) {
                            guidanceData = guidanceStep;
                        } else if (stepOrdinal == 2) {
                            guidanceData = pin;
                        } else if (stepOrdinal == 3) {
                            guidanceData = first;
                        } else if (stepOrdinal == 4) {
                            guidanceData = second;
                        } else if (stepOrdinal != 5) {
                            guidanceData = null;
                        }
                    } else {
                        guidanceData = null;
                    }
                } else {
                    ResidenceReadingStep step = (ResidenceReadingStep) processState.currentState();
                    int phaseOrdinal = phase.ordinal();
                    if (phaseOrdinal == 0 || phaseOrdinal == 1) {
                        guidanceData = guidanceStep;
                    } else if (phaseOrdinal == 2) {
                        int stepOrdinal = step.ordinal();
                        if (stepOrdinal == 0 || stepOrdinal == 1) {
                            guidanceData = guidanceStep;
                        } else if (stepOrdinal == 2) {
                            guidanceData = pin;
                        } else if (stepOrdinal == 3) {
                            guidanceData = first;
                        } else if (stepOrdinal == 4) {
                            guidanceData = second;
                        } else if (stepOrdinal != 5) {
                            // Example: phase 2 on ResidenceReadingStep with ordinal 7 shows the
                            // capture guideline, while ordinal 6 shows nothing.
                            if (stepOrdinal == 7) {
                                guidanceData = ChipScreenStep.CHIP_CAPTURE_GUIDELINE;
                            } else {
                                guidanceData = null;
                            }
                        }
                    } else {
                        guidanceData = null;
                    }
                }

                if (guidanceData != null) {
                    presenter.onConfigure(guidanceData);
                }
                break;
            }
            default:
                break;
        }

        final ChipReadingDialogState readStart = ChipReadingDialogState.READ_START;
        ChipFlowStep2 currentState = processState.currentState();

        // The dialog state is chosen only for steps that show it; read start wins first, then for
        // a step awaiting the card a finished read means success, a recorded error means error,
        // and otherwise waiting.
        if (currentState != null) {
            DocumentType2 documentType = processState.documentKind;
            if (currentState.showsReadState()) {
                if (currentState.isReadStart()) {
                    readState = readStart;
                } else if (currentState.isAwaitingCard()) {
                    // Finished is tested before the error, so a finished read shows success even
                    // when an error detail is also present.
                    if (processState.finished) {
                        readState = ChipReadingDialogState.READ_SUCCESS;
                    } else if (processState.firstStep != null) {
                        readState = ChipReadingDialogState.READ_ERROR;
                    } else {
                        // Cannot be null here because a null document kind returned earlier;
                        // residence cards (ordinal 2) get the second waiting variant.
                        int ordinal = documentType.ordinal();
                        if (ordinal != 2) {
                            readState = ChipReadingDialogState.READ_WAITING;
                        } else {
                            readState = ChipReadingDialogState.READ_WAITING_2;
                        }
                    }
                }
            }
        }
        // Any step that selects no dialog state clears the dialog, so a stale success or error
        // does not stay visible.
        if (readState != null) {
            core.BiometricManager logger = this.context;
            readState.toString();
            Objects.requireNonNull(logger);
            presenter.onTap(readState);
        }
        else {
            presenter.onClear();
        }
    }

    /**
     * Posts one action that steps recovery when it is pending, otherwise stops the presenter or
     * routes to the error flow, then updates the state and refreshes the guidance.
     */
    public final void registerReadCallback() {
        ResultCallback2 scheduler = this.dispatcher;
        final Action action = new Action() {

            @Override
            public final void run() {
                final ProcessState processState = ((StepMachine) CardFlowController.this.components.machine).context.processState;
                ErrorDetail firstStep = processState.firstStep;
                boolean shouldResume = false;
                ChipFlowStep2 currentState;
                boolean hasRecovery;
                // Recovery is only taken when no error is recorded and the current step reports a
                // pending recovery.
                if (firstStep == null && (currentState = processState.currentState()) != null && currentState.pendingRecovery() != null) {
                    hasRecovery = true;
                } else {
                    hasRecovery = false;
                }

                if (hasRecovery) {
                    ((StepMachine) CardFlowController.this.components.recoveryMachine).step();
                } else {
                    // With no request and not paused, the presenter is stopped and the action
                    // returns early, skipping the state update, resume and guidance refresh below.
                    if (processState.request == null && !processState.isPaused) {
                        CardFlowController.this.presenter.onStop();
                        return;
                    }
                    CardFlowController.this.navigator.onError(ScanStep.READ_CHIP, processState);
                }

                ((ProcessStateHandler) CardFlowController.this.components.stateHandler).updateState();

                // The presenter resumes only when no error is recorded and the current step asks
                // for a reset.
                if (processState.firstStep == null) {
                    ChipFlowStep2 state = processState.currentState();
                    if (state != null) {
                        shouldResume = state.needsReset();
                    }
                }

                if (shouldResume) {
                    CardFlowController.this.presenter.onResume2();
                }

                CardFlowController.this.updateGuidance(processState);

            }
        };
        ((ThreadScheduler) scheduler).post(action);
    }

    /**
     * Posts one action that advances the stepper, handles the phase reached, starts work the
     * current step needs, refreshes the screen, and posts itself again if the step asks to repeat.
     * Each repeat is a new posted action, not a nested call.
     */
    public final void scheduleNextStep() {
        ResultCallback2 scheduler = this.dispatcher;
        final Action action = new Action() {

            @Override
            public final void run() {
                final VerificationSession components = CardFlowController.this.components;
                // Captured before the stepper runs and reused for every check in this action.
                final ProcessState processState = ((StepMachine) components.machine).context.processState;
                ((StepMachine) components.stepper).step();
                final CardFlowController controller = CardFlowController.this;
                Objects.requireNonNull(controller);
                // Phase ordinal 3 starts the submission task, 4 sends the KPI submission with
                // retries, 6 reports success to the navigator; other phases do nothing here. Both
                // submitting phases first call onSkip on the presenter.
                int ordinal = processState.phase.ordinal();
                boolean shouldRepeat = true;
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal == 6) {
                            controller.navigator.onSuccess(ResultCode2.OK);
                        }
                    } else {
                        controller.presenter.onSkip();
                        final ServiceBundle3 bundle = (ServiceBundle3) controller.components.bundle;
                        final KycGateway store = bundle.store;
                        final FlowScheduler flow = bundle.primary;
                        final FlowScheduler flow2 = bundle.secondary;
                        KycSubmitter stepOrchestrator = (KycSubmitter) store;
                        Objects.requireNonNull(stepOrchestrator);
                        // Subscribes on the bundle's secondary scheduler, observes on its primary
                        // one, and allows three retries in mode 1 with a 2000 ms delay; the result
                        // goes to a TaggedHandler for the bundle.
                        reporting.KpiConfig kpiService = new reporting.KpiConfig(stepOrchestrator);
                        ScheduledCall call = new ObservableFrom<>(kpiService)
                                .observeOn(flow)
                                .subscribeOn(flow2);
                        call.retryPolicy = new RetryPolicy(3);
                        call.retryMode = 1;
                        call.retryDelayMillis = 2000L;
                        call.subscribe(new TaggedHandler(bundle));
                    }
                } else {
                    controller.presenter.onSkip();
                    ((SubmissionTask) controller.components.marker).start();
                }
                CardFlowController self = CardFlowController.this;
                Objects.requireNonNull(self);
                ChipFlowStep2 currentState = processState.currentState();
                if (currentState != null) {
                    boolean shouldConnect = currentState.shouldConnect();
                    ActionTask actionTask = null;
                    // Connecting reads the state held by the session config and starts only when
                    // that state has no error.
                    if (shouldConnect) {
                        final SessionConfig config = (SessionConfig) self.components.config;
                        final ProcessState processState2 = config.store.processState;
                        if (processState2.firstStep == null) {
                            CardData2 cardData = (CardData2) config.clock.cardData;
                            // Marks the connection as in progress and clears the second step
                            // before the card task starts, so nothing from an earlier attempt
                            // remains.
                            processState2.outcome = ConnectionState.CONNECTING;
                            processState2.secondStep = null;
                            KycGateway screenFlow = config.screenFlow;
                            FlowScheduler mainScheduler = config.mainScheduler;
                            FlowScheduler backgroundScheduler = config.backgroundScheduler;
                            KycSubmitter stepOrchestrator = (KycSubmitter) screenFlow;
                            Objects.requireNonNull(stepOrchestrator);
                            app.flow.task.MultiTask multitask = new app.flow.task.MultiTask(stepOrchestrator, cardData);
                            // The card-data task runs on the background scheduler and is observed
                            // on the main one, with five retries in mode 2 and a 2000 ms delay;
                            // results go to a TaskDispatcher for the config.
                            RetryableCall call = new ObservableFrom<>(multitask);
                            call.retryDelayMillis = 2000L;
                            call.retryMode = 2;
                            call.retryPolicy = new RetryPolicy(5);
                            call.observeOn(mainScheduler)
                                    .subscribeOn(backgroundScheduler)
                                    .subscribe(new app.dispatch.TaskDispatcher(config));

                            ((CardFlowController) config.settings.stepListener).scheduleNextStep();
                        }
                    }
                    if (currentState.isTimedOut()) {
                        self.navigator.onTimeout(processState);
                    }
                    // Countdown length in milliseconds by document kind: 10000 driver licence,
                    // 15000 My Number card, 25000 residence card, and 180000 when the kind is null
                    // or another value. Example: ordinal 2 gives 25000.
                    if (currentState.showsCountdown()) {
                        final app.flow.task.MultiTask task = (app.flow.task.MultiTask) self.components.multiTask;
                        final ReadTimeouts timeouts = (ReadTimeouts) task.primary;
                        final DocumentType2 doc = ((ChipReadPresenter) task.secondary).chipSession.documentKind;
                        Objects.requireNonNull(timeouts);

                        int n;
                        if (doc == null) {
                            n = 180000;
                        }
                        else {
                            switch (doc.ordinal()) {
                                default: {
                                    n = 180000;
                                    break;
                                }
                                case 0: {
                                    n = 10000;
                                    break;
                                }
                                case 1: {
                                    n = 15000;
                                    break;
                                }
                                case 2: {
                                    n = 25000;
                                    break;
                                }
                            }
                        }
                        self.presenter.setProgress(n);
                    }
                    // While the read is not finished and the step awaits the card, the presenter
                    // gets a task built from the scan machine's document kind and token, or null
                    // when the scan state holds an error.
                    if (!processState.finished && currentState.isAwaitingCard()) {
                        final ProcessState state3 = ((StepMachine) self.components.scanMachine).context.processState;
                        ActionTask selectTask = actionTask;
                        if (state3.firstStep == null) {
                            selectTask = new ActionTask(state3.documentKind, state3.token);
                        }
                        self.presenter.onSelect(selectTask);
                    }
                }
                CardFlowController.this.updateGuidance(processState);
                CardFlowController.this.navigateToResult(processState);
                // Any recorded error stops the repeat. With a current step, it decides, using
                // repeatsWithRequest when a request exists. With no step, only phase ordinals 1
                // and 4 repeat; for example phase 6 stops.
                if (processState.firstStep == null) {
                    ChipFlowStep2 nextState = processState.currentState();
                    if (nextState != null) {
                        shouldRepeat = processState.request != null ? nextState.repeatsWithRequest() : nextState.repeats();
                    }
                    else {
                        final int ordinal2 = processState.phase.ordinal();
                        if (ordinal2 != 1 && ordinal2 != 4) {
                            shouldRepeat = false;
                        }
                    }
                }
                else {
                    shouldRepeat = false;
                }
                if (shouldRepeat) {
                    CardFlowController.this.scheduleNextStep();
                }
            }
        };
        ((ThreadScheduler) scheduler).post(action);
    }

    /**
     * Logs an "OnAttachError" KPI error, records an UNEXPECTED failure with status -1 on the error
     * machine, then shows the matching error screen.
     */
    public final void onAttachError() {
        Objects.requireNonNull(context);

        ((KpiLogger) analytics).logError("OnAttachError", "");
        ((StepMachine) components.errorMachine).fail(ReadErrorType.UNEXPECTED, -1);

        navigateToResult(((StepMachine) components.machine).context.processState);
    }

    /**
     * Shows nothing when no error is recorded. Otherwise it picks one of three screens, in order:
     * a card-specific screen, a chip error screen, or a generic error screen.
     */
    public final void navigateToResult(ProcessState processState) {
        if (processState.firstStep == null) {
            return;
        }

        CardErrorType cardError = null;
        ErrorDetail errorInfo = processState.firstStep;

        // Error ordinals 6 and 10 map to a card-specific screen by document kind; a kind outside 0
        // to 2 leaves it null, so the error falls through to the chip error check.
        switch (((ReadErrorType) errorInfo.code).ordinal()) {
            case 6:
            case 10:
                int i = processState.documentKind.ordinal();
                if (i == 0) {
                    cardError = CardErrorType.DRIVER_LICENSE;
                } else if (i == 1) {
                    cardError = CardErrorType.MY_NUMBER_CARD;
                } else if (i == 2) {
                    cardError = CardErrorType.RESIDENCE_CARD;
                }
                break;
            default:
                cardError = null;
                break;
        }

        if (cardError != null) {
            presenter.onAccept(cardError);
        } else {

            final ChipErrorType chipErrors = ChipErrorType.fromErrorInfo(processState);

            if (chipErrors != null) {
                presenter.onUpdate(chipErrors);
            } else {

                // Fallback when no chip error type matches; the screen's title and message are
                // copied from the recorded error detail.
                final ErrorKind errorKind = ErrorKind.fromResult(processState);
                errorKind.title = (String) errorInfo.title;
                errorKind.message = (String) errorInfo.message;
                presenter.onShow(errorKind);

                return;
            }
        }
    }

    /**
     * A non-null next step is posted as its own task ahead of the step action that
     * scheduleNextStep posts; with null, only the step action is posted.
     */
    public final void requestRestart(NextInfo next) {
        if (next != null) {
            ResultCallback2 dispatcher = this.dispatcher;
            final ActionTask action = new ActionTask(this, next);
            ((ThreadScheduler) dispatcher).post(action);
        }
        scheduleNextStep();
    }

    /**
     * Same handling as onSuccess: pause the presenter and advance the flow by one posted step.
     */
    @Override
    public final void onSuccess2() {
        presenter.onPause2();
        scheduleNextStep();
    }
}
