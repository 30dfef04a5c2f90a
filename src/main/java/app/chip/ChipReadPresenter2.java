/*
 * Drives the chip-reading screen by reacting to session callbacks and turning the shared flow
 * state into fragment updates. The constructor registers the presenter as every listener on the
 * session's callback group. onStart, onFinish and onRetry post a dialog action and then show any
 * pending error, and onFinish and onCancel also run the state machine. processState schedules one
 * action that moves the read flow one stage on when its current stage is complete, starts the side
 * effect for the chip flow's stage and step, redraws the screen through showFlowStep and
 * showError, and schedules itself again while no user input is needed. handleResult stops the
 * reader, reports the failure, redraws and logs an analytics event.
 */
package app.chip;

import android.app.Activity;

import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipIdentificationFragment;

import app.analytics2.RequestTask;
import app.callbacks.KeyGroup;
import app.dispatch.TaskDispatcher;
import app.errors.ErrorInfo;
import app.events.ErrorMessages;
import app.events.EventSender;
import app.flow.task.MultiTask;
import app.handlers.CallbackHolder;
import app.logging.BiometricManager;
import app.reader.ReaderConfig;
import app.retry.RetryPolicy;
import app.util.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class ChipReadPresenter2
        implements SessionCallback,
        ChipReadListener,
        ReadStateListener,
        FlowListener,
        VerificationListener2 {
    /**
     * Used here only in non-null checks; calls in showFlowStep and handleResult throw if it is
     * null.
     */
    public final BiometricManager logger;
    /**
     * Cast to EventLogger in handleResult, which sends the failure event through its formatter,
     * session id and dispatcher.
     */
    public final ChipLogMarker model;
    /**
     * Session that owns every flow, poller and sender this presenter reads, so each pass sees the
     * state as it is when the pass runs.
     */
    public VerificationSession stateHolder;
    /**
     * Scheduler that processState hands its action to; it is cast to ThreadScheduler, so another
     * type fails with ClassCastException.
     */
    public ResultCallback2 flowSource = SchedulerFactory.create();
    /**
     * Cast to ChipIdentificationFragment on every use and checked with requireNonNull, so it must
     * be set before any callback arrives.
     */
    public EmptyMarkerB view;
    /**
     * Told ResultCode2.OK when a processState pass finds the chip flow stage at ordinal 6.
     */
    public VerificationListener processor;

    /**
     * Registers this presenter as all five listeners on the session's callback group, replacing
     * any listeners already set there.
     */
    public ChipReadPresenter2(
            BiometricManager logger,
            ChipLogMarker model,
            VerificationSession facade) {
        this.logger = logger;
        this.model = model;
        this.stateHolder = facade;

        VerificationSession fc = this.stateHolder;
        // The callbacks object must be a KeyGroup, or the cast throws before any listener is set.
        KeyGroup kj = (KeyGroup) fc.callbacks;
        kj.sessionCallback = this;
        kj.chipReadListener = this;
        kj.readStateListener = this;

        kj.flowListener = this;
        kj.verificationListener = this;
    }

    @Override
    public final void onStart() {
        // Posts DialogActionTask with argument 1 at zero delay, then shows the chip flow's stored
        // error; showError returns at once when there is none.
        final ChipIdentificationFragment fragment = (ChipIdentificationFragment) this.view;
        Objects.requireNonNull(fragment);
        DialogActionTask task = new DialogActionTask(fragment, 1);
        FragmentUtils.postDelayed2(fragment, task, 0);
        // Immediately show error if any
        RestartState editState = (RestartState) ((ChipFlowController) stateHolder.chipFlow).flow.value;
        showError(editState);
    }

    @Override
    public final void onCancel() {
        // Unlike onFinish, cancelling posts no dialog action and only runs the state machine
        // again.
        processState();
    }

    @Override
    public final void onFinish() {
        // Same dialog action as onStart; after it, processState advances the flows.
        final ChipIdentificationFragment fragment = (ChipIdentificationFragment) this.view;
        Objects.requireNonNull(fragment);
        DialogActionTask task = new DialogActionTask(fragment, 1);
        FragmentUtils.postDelayed2(fragment, task, 0);
        processState();
    }

    /**
     * Works out two things from one state: a screen step, only for the document type with ordinal
     * 1, and a read overlay state from the current step.
     */
    public final void showFlowStep(RestartState state) {
        DocumentType2 flowCase = state.documentType;
        if (flowCase == null) {
            return;
        }
        if (flowCase.ordinal() == 1) {
            // Guideline is the default, and it is kept for stage ordinals 0 and 1 and for step
            // ordinals 0 and 1 at stage 2. Step 2 maps to PIN input, steps 3 to 5 map to the three
            // explanations, and any other step or stage leaves no step.
            IdentifyScreenStep step = IdentifyScreenStep.CHIP_READING_GUIDELINE;
            ChipReadState2 state1 = state.stage;
            // Only dereferenced at stage ordinal 2, so the current step may be null at other
            // stages.
            ChipReadingStep savedStep = (ChipReadingStep) state.currentStep();
            int stageId = state1.ordinal();
            if (stageId != 0 && stageId != 1) {
                if (stageId == 2) {
                    int id = savedStep.ordinal();
                    if (id != 0 && id != 1) {
                        if (id == 2) {
                            step = IdentifyScreenStep.CHIP_PIN_INPUT;
                        } else if (id == 3) {
                            step = IdentifyScreenStep.CHIP_READING_EXPLANATION_FIRST;
                        } else if (id == 4) {
                            step = IdentifyScreenStep.CHIP_READING_EXPLANATION_SECOND;
                        } else if (id == 5) {
                            step = IdentifyScreenStep.CHIP_READING_EXPLANATION_THIRD;
                        } else {
                            step = null;
                        }
                    }
                } else {
                    step = null;
                }
            }
            if (step != null) {
                final ChipIdentificationFragment f1 = (ChipIdentificationFragment) this.view;
                Objects.requireNonNull(f1);
                TaskRunnable runnable = new TaskRunnable(f1, step, state);
                // The step update runs on the UI thread only while the fragment is attached to an
                // activity; otherwise it is dropped.
                Activity activity = f1.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(runnable);
                }
            }
        }

        ChipReadState readState = null;
        // Only steps with ordinal 4 or 5 produce a read state. Step 4 gives READ_START. Step 5
        // gives READ_SUCCESS if the read succeeded, READ_ERROR if an error is stored, and
        // READ_WAITING otherwise. For example, step 5 with readSucceeded false and no error gives
        // READ_WAITING.
        ReadableMarker marker = state.currentStep();
        if (marker != null) {
            ChipReadingStep savedStep1 = (ChipReadingStep) marker;
            int id1 = savedStep1.ordinal();
            if (id1 == 4 || id1 == 5) {
                if (savedStep1.ordinal() == 4) {
                    readState = ChipReadState.READ_START;
                } else if (savedStep1.ordinal() == 5) {
                    if (state.readSucceeded) {
                        readState = ChipReadState.READ_SUCCESS;
                    } else if (state.error != null) {
                        readState = ChipReadState.READ_ERROR;
                    } else {
                        readState = ChipReadState.READ_WAITING;
                    }
                }
            }
        }
        // With no read state, DialogActionTask with argument 0 is posted on the UI thread, and the
        // method returns before any overlay update.
        if (readState == null) {
            ChipIdentificationFragment fragment = (ChipIdentificationFragment) this.view;
            Objects.requireNonNull(fragment);
            DialogActionTask task = new DialogActionTask(fragment, 0);
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(task);
            }
            return;
        }
        BiometricManager manager = this.logger;
        readState.toString();
        Objects.requireNonNull(manager);
        final ChipIdentificationFragment fragment1 = (ChipIdentificationFragment) this.view;
        Objects.requireNonNull(fragment1);
        // Hands the chosen read state to the fragment through its fragment manager; the fragment's
        // presenter must be non-null afterwards.
        ActionTask actionTask = new ActionTask(fragment1, readState);
        FragmentUtils.runWithFragmentManager(fragment1, actionTask);
        Objects.requireNonNull(fragment1.presenter);
    }

    /**
     * Builds the whole pass as an Action and only schedules it, so none of the state is read or
     * changed until the scheduler runs the action.
     */
    public final void processState() {
        ResultCallback2 scheduler = this.flowSource;
        Action action = new Action() {
            @Override
            public final void run() {
                ChipReadingStep stExp3 = ChipReadingStep.CHIP_READING_EXPLANATION_THIRD;
                ChipReadingStep stExp1 = ChipReadingStep.CHIP_READING_EXPLANATION_FIRST;
                ChipReadingStep stPinOnly = ChipReadingStep.CHIP_PIN_INPUT;
                ChipReadingStep stTap = ChipReadingStep.CHIP_READING_GUIDELINE;
                ChipReadingStep stExp2 = ChipReadingStep.CHIP_READING_EXPLANATION_SECOND;
                ChipReadingStep stSend = ChipReadingStep.SEND_CHIP_DATA;
                VerificationSession vs = ChipReadPresenter2.this.stateHolder;
                // st1 is the chip flow state that drives the side effects and screen; st2 is the
                // read flow state that advances here.
                RestartState st1 = (RestartState) ((ChipFlowController) vs.chipFlow).flow.value;
                RestartState st2 = (RestartState) ((ReadFlowController) vs.readFlow).flow.value;
                ChipReadResult err2 = st2.error;
                // A read flow holding an error neither advances its stage nor moves its step.
                if (err2 == null) {
                    // Decide whether the read flow's current stage is complete
                    int event;
                    int stageOrd2 = st2.stage.ordinal();
                    // Stage 0 is complete once initialized is set, and stage 5 once verified is
                    // set.
                    if (stageOrd2 == 0) {
                        event = st2.initialized ? 1 : 0;
                    } else if (stageOrd2 == 5) {
                        event = st2.verified ? 1 : 0;
                    } else if (stageOrd2 == 2) {
                        ChipReadingStep savedStep = (ChipReadingStep) st2.currentStep();
                        // At stage ordinal 2 the read flow must have a current step, or this
                        // throws NullPointerException.
                        Objects.requireNonNull(savedStep);
                        ChipReadingStep end = ChipReadingStep.END;
                        if ((savedStep == end ? 1 : 0) != 0) {
                            event = 1;
                        } else {
                            ReadableMarker curStep = st2.currentStep();
                            // Steps move only for the document type with ordinal 1, and
                            // documentType must be non-null whenever a step exists. A step with
                            // ordinal 5 moves to SEND_CHIP_DATA only after readFinished is set;
                            // other steps move at once.
                            if (curStep != null && st2.documentType.ordinal() == 1) {
                                ChipReadingStep sStep = (ChipReadingStep) curStep;
                                if (sStep.ordinal() == 5) {
                                    if (st2.readFinished) {
                                        int idx = sStep.ordinal();
                                        // Moves the step by the mapping 0 to guideline, 1 to PIN
                                        // input, 2 to 4 to the three explanations, 5 to send, and
                                        // 6 or 7 to END. Any other ordinal throws.
                                        switch (idx) {
                                            case 0:
                                                st2.step = stTap;
                                                break;
                                            case 1:
                                                st2.step = stPinOnly;
                                                break;
                                            case 2:
                                                st2.step = stExp1;
                                                break;
                                            case 3:
                                                st2.step = stExp2;
                                                break;
                                            case 4:
                                                st2.step = stExp3;
                                                break;
                                            case 5:
                                                st2.step = stSend;
                                                break;
                                            case 6:
                                            case 7:
                                                st2.step = end;
                                                break;
                                            default:
                                                throw new IllegalArgumentException("Unknown flow = " + curStep);
                                        }
                                    }
                                } else {
                                    int idx2 = sStep.ordinal();
                                    switch (idx2) {
                                        case 0:
                                            st2.step = stTap;
                                            break;
                                        case 1:
                                            st2.step = stPinOnly;
                                            break;
                                        case 2:
                                            st2.step = stExp1;
                                            break;
                                        case 3:
                                            st2.step = stExp2;
                                            break;
                                        case 4:
                                            st2.step = stExp3;
                                            break;
                                        case 5:
                                            st2.step = stSend;
                                            break;
                                        case 6:
                                        case 7:
                                            st2.step = end;
                                            break;
                                        default:
                                            throw new IllegalArgumentException("Unknown flow = " + curStep);
                                    }
                                }
                                BiometricManager lg = st2.logger;
                                Objects.toString(st2.step);
                                Objects.requireNonNull(lg);
                            }
                            // While steps are still moving, the stage counts as incomplete, so
                            // stage 2 only advances on a later pass that finds the step at END.
                            event = 0;
                        }
                    } else if (stageOrd2 == 3 && !st2.sendCompleted) {
                        event = 0;
                    } else {
                        event = 1;
                    }
                    if (event != 0) {
                        ChipReadState2 idx = st2.stage;
                        ChipReadState2 newStage;
                        int my = idx.ordinal();
                        // A complete stage advances exactly once per pass. For example, stage 3
                        // with sendCompleted set becomes VERIFY_START, and stage 4 becomes
                        // VERIFY_WAIT. Ordinals above 6 throw IllegalStateException.
                        switch (my) {
                            case 0:
                                newStage = ChipReadState2.INIT_END;
                                break;
                            case 1:
                                newStage = ChipReadState2.CHIP_READING;
                                break;
                            case 2:
                                newStage = ChipReadState2.CHECK_SEND_STATUS_WAIT;
                                break;
                            case 3:
                                newStage = ChipReadState2.VERIFY_START;
                                break;
                            case 4:
                                newStage = ChipReadState2.VERIFY_WAIT;
                                break;
                            case 5:
                                newStage = ChipReadState2.END;
                                break;
                            case 6:
                                newStage = ChipReadState2.NOP;
                                break;
                            default:
                                throw new IllegalStateException("Unexpected value: " + idx);
                        }
                        // The stage is written straight onto the shared state object, so every
                        // later reader of the read flow sees the new stage.
                        st2.stage = newStage;
                        BiometricManager lg3 = st2.logger;
                        Objects.toString(newStage);
                        Objects.requireNonNull(lg3);
                    }
                }
                ChipReadPresenter2 you = ChipReadPresenter2.this;
                Objects.requireNonNull(you);
                ChipReadState2 s2 = st1.stage;
                int code = s2.ordinal();
                // Stage side effects follow the chip flow stage read at the start of the pass, not
                // the read flow stage that may have just changed.
                switch (code) {
                    case 3:
                        ChipIdentificationFragment service = (ChipIdentificationFragment) you.view;
                        Objects.requireNonNull(service);
                        // The dispatcher runs on the fragment before the send-status check starts.
                        TaskDispatcher dispatcher = new TaskDispatcher(service);
                        FragmentUtils.runWithFragmentManager(service, dispatcher);
                        VerificationSession ft = you.stateHolder;
                        CardTaskHandler sc = (CardTaskHandler) (SessionHolder) ft.sendStatusChecker;
                        RestartState last = (RestartState) sc.state.value;
                        // checkingSendStatus guards against starting a second check while one is
                        // running. If an error is stored, the checker notifies it and clears the
                        // flag, so a later pass can try again.
                        if (last.checkingSendStatus) {
                            break;
                        }
                        last.checkingSendStatus = true;
                        ChipReadResult err0 = last.error;
                        if (err0 != null) {
                            sc.dispatcher().notifyError();
                            ((RestartState) sc.state.value).checkingSendStatus = false;
                            break;
                        }
                        // Once the send is complete, no check starts and the flag stays set.
                        if (last.sendCompleted) {
                            break;
                        }
                        DocumentType2 logT = last.documentType;
                        if (logT != null) {
                            RequestTask logAct;
                            // Only the document type with ordinal 1 logs the event built from code
                            // 10 before the check starts.
                            if (logT.ordinal() != 1) {
                                logAct = null;
                            } else {
                                EventParam param = ChipUtils2.createEventParam(10, null);
                                logAct = new RequestTask("eventId", ChipUtils2.eventIdFor(10), param);
                            }
                            if (logAct != null) {
                                ((EventLogger) sc.eventLogger).logKpi(logAct);
                            }
                        }
                        sc.checkSendStatus();
                        break;
                    case 4:
                        // Resets the poll count to zero, then posts the polling task to run after
                        // 3000 ms.
                        SessionState payload = (SessionState) you.stateHolder.verifyPoller;
                        ((RestartState) payload.state.value).pollCount = 0;
                        payload.handler.postDelayed(new EventBus(payload), 3000L);
                        break;
                    case 6:
                        // Reports ResultCode2.OK to the processor for the chip flow stage with
                        // ordinal 6.
                        you.processor.onStarted(ResultCode2.OK);
                        break;
                    default:
                        break;
                }
                ChipReadPresenter2 qq = ChipReadPresenter2.this;
                Objects.requireNonNull(qq);
                ReadableMarker q0 = st1.currentStep();
                if (q0 != null) {
                    ChipReadingStep savedSend = (ChipReadingStep) q0;
                    // On the send step, data is sent only when the sender's own state holds no
                    // error, and the connection is marked CONNECTING before the request is built.
                    if ((savedSend == stSend ? 1 : 0) != 0) {
                        SessionComponents cJ = (SessionComponents) qq.stateHolder.chipDataSender;
                        RestartState rs0 = (RestartState) cJ.state.value;
                        ChipReadResult e0 = rs0.error;
                        if (e0 == null) {
                            KeyGroup kg = (KeyGroup) cJ.callbacks.value;
                            rs0.connectionState = ConnectionState.CONNECTING;
                            ChipDataSource source = cJ.dataSource;
                            FlowScheduler of = cJ.subscribeScheduler;
                            FlowScheduler sub = cJ.observeScheduler;
                            CardResponseMapper cr = (CardResponseMapper) source;
                            Objects.requireNonNull(cr);
                            // The task wraps the data source and the callback group. The
                            // observable retries twice with 2000 ms between attempts, works on the
                            // subscribe scheduler, delivers on the observe scheduler and reports
                            // to a CallbackHolder bound to the sender.
                            MultiTask task = new MultiTask(cr, kg);
                            Observable from = new ObservableFrom<>(task);
                            from.retryDelayMs = 2000L;
                            from.retryCount = 2;
                            from.retryPolicy = new RetryPolicy(1);
                            CallbackHolder callback = new CallbackHolder(cJ);
                            from.subscribeOn(of).observeOn(sub).subscribe(callback);
                            // Runs processState on the read-state listener held by the sender,
                            // which only schedules another pass after this one.
                            ChipReadPresenter2 chipPresenter = (ChipReadPresenter2) (ReadStateListener) cJ.listeners.readStateListener;
                            chipPresenter.processState();
                        }
                    }
                    if ((savedSend == stExp2 ? 1 : 0) != 0) {
                        MultiTask timeoutTask = (MultiTask) qq.stateHolder.timeoutSetter;
                        TimeoutController calc = (TimeoutController) timeoutTask.value;
                        DocumentType2 docType = ((RestartState) ((MultiTask) timeoutTask.state).value).documentType;
                        Objects.requireNonNull(calc);
                        // The reader timeout depends on the document type: ordinal 0 gives 10000
                        // ms, 1 gives 15000, 2 gives 25000, and any other type or a null type
                        // keeps 180000. For example, ordinal 1 sets config.timeoutMs to 15000 and
                        // then starts the reader.
                        int waitMs = 180000;
                        if (docType != null) {
                            int typeTimeout;
                            switch (docType.ordinal()) {
                                case 0:
                                    typeTimeout = 10000;
                                    break;
                                case 1:
                                    typeTimeout = 15000;
                                    break;
                                case 2:
                                    typeTimeout = 25000;
                                    break;
                                default:
                                    typeTimeout = waitMs;
                                    break;
                            }
                            waitMs = typeTimeout;
                        }
                        ChipIdentificationFragment reader = (ChipIdentificationFragment) qq.view;
                        ReaderController configStub = reader.chipReader;
                        // The reader's logger must be non-null before the config is changed.
                        Objects.requireNonNull((BiometricManager) configStub.logger);
                        ReaderConfig config = (ReaderConfig) configStub.config;
                        config.timeoutMs = waitMs;
                        reader.chipReader.start();
                    }
                    // On step 5 without a successful read, the reader gets its parameters. params
                    // is null when the result flow holds an error, so that case is skipped here.
                    if (!st1.readSucceeded && savedSend.ordinal() == 5
                            && ((RestartState) ((ReadFlowController) qq.stateHolder.resultFlow).flow.value).error == null) {
                        // The parameters come from the result flow state: document type, identify
                        // id and PIN, read back as input, extra and owner.
                        RestartState xt = (RestartState) ((ReadFlowController) qq.stateHolder.resultFlow).flow.value;
                        RequestTask params = xt.error != null ? null : new RequestTask(xt.documentType, xt.identifyId, xt.pin);
                        ChipIdentificationFragment xt3 = (ChipIdentificationFragment) qq.view;
                        Objects.requireNonNull(xt3);
                        DocumentType2 logT2 = (DocumentType2) params.input;
                        String sd = (String) params.extra;
                        // Only the document type with ordinal 1 sets the identify-id parameter and
                        // schedules the PIN request with the fragment's state callback; other
                        // types fall to the logger check only.
                        if (logT2.ordinal() == 1) {
                            CardType ct = CardType.MY_NUMBER_CARD_IDENTIFY_ID;
                            xt3.chipReader.setParameter(ct, sd);
                        }
                        DocumentType2 logT3 = (DocumentType2) params.input;
                        String pin = (String) params.owner;
                        switch (logT3.ordinal()) {
                            case 1:
                                ReaderController rd = xt3.chipReader;
                                ChipIdentificationFragment.StateCallback cb = xt3.stateCallback;
                                ((FlowScheduler) rd.scheduler).schedule(new RequestTask(rd, pin, cb));
                                break;
                            default:
                                BiometricManager bc = xt3.logger;
                                logT3.toString();
                                Objects.requireNonNull(bc);
                                break;
                        }
                    }
                }
                // The screen is redrawn after the side effects, from the same chip flow state
                // object, so changes made to it during this pass are shown.
                ChipReadPresenter2.this.showFlowStep(st1);
                ChipReadPresenter2.this.showError(st1);
                // Run again while the chip flow is at a stage that needs no user input
                int emptyFlag = 0;
                // A pass repeats when the chip flow has no error and either its step has ordinal 0
                // or 7, or it has no step and its stage has ordinal 1 or 4.
                ChipReadResult chRes = st1.error;
                if (chRes == null) {
                    ReadableMarker after = st1.currentStep();
                    if (after != null) {
                        int matched = ((ChipReadingStep) after).ordinal();
                        if (matched == 0 || matched == 7) {
                            emptyFlag = 1;
                        }
                    } else {
                        int stageOrd = st1.stage.ordinal();
                        switch (stageOrd) {
                            case 1:
                            case 4:
                                emptyFlag = 1;
                                break;
                            default:
                                break;
                        }
                    }
                }
                if (emptyFlag != 0) {
                    // This schedules a new action instead of running the pass inline.
                    ChipReadPresenter2.this.processState();
                }
            }
        };
        ((ThreadScheduler) scheduler).schedule(action);
    }

    /**
     * Cancels and then closes the fragment's chip reader, so the fragment and its reader must
     * exist.
     */
    public final void handleResult(ErrorInfo ex) {
        BiometricManager log = this.logger;
        Objects.toString(ex);
        Objects.requireNonNull(log);
        ChipIdentificationFragment ui = (ChipIdentificationFragment) this.view;
        ui.chipReader.cancel();
        ui.chipReader.close();
        VerificationSession fm = this.stateHolder;
        // Converts the chip error code to the session's error code and reports it, with the
        // detail, on the error flow before the screen is redrawn.
        ErrorCode2 res = LoggerFactory.toErrorCode((ChipErrorCode) ex.code);
        ((ChipFlowController) fm.errorFlow).reportError(res, ex.detail);

        RestartState state = (RestartState) ((ChipFlowController) fm.chipFlow).flow.value;
        showFlowStep(state);
        showError(state);

        // Log failure to analytics
        int ack;
        String step;
        // documentType must be non-null here. Only the document type with ordinal 1 logs an event:
        // code 9, with a card-specific error code when an error is stored and a fixed fallback
        // code otherwise.
        if (state.documentType.ordinal() != 1) {
            ack = 0;
            step = null;
        } else {
            ChipReadResult early = state.error;
            step = early == null ? "IT99999"
                    : ChipUtils2.getErrorCodeForCard(early, state.documentType);
            ack = 9;
        }
        // Returns without logging for other document types, or when getErrorCodeForCard gives
        // null.
        if (ack == 0 || step == null) {
            return;
        }

        EventParam param = ChipUtils2.createEventParam(ack, step);
        String eventId = ChipUtils2.eventIdFor(ack);
        ArrayList list = CollectionUtils.listOf(param);
        EventLogger eventLogger = (EventLogger) this.model;
        CallbackHolder formatterHolder = eventLogger.formatterHolder;
        Objects.requireNonNull(formatterHolder);
        try {
            HashMap map = new HashMap<>();
            // Copies each parameter into a map by key, so a later entry with the same key replaces
            // an earlier one.
            for (EventParam entry : (ArrayList<EventParam>) list) {
                map.put(entry.key, entry.value);
            }
            eventId = ((DefaultEventFormatter) (EventFormatter) formatterHolder.value).format("eventId", eventId, map);
        } catch (FormatException e) {
            // A formatting failure still yields an event message, built from the raw event id plus
            // the error text.
            eventId = ErrorMessages.describe(e, LoggerFactory.concat("eventId:", eventId, ", error: "));
        }
        // The event gets an empty first argument, the value 2, the current timestamp and the
        // logger's session id, and is sent as category kpi through the logger's dispatcher.
        CoreEvent.Builder builder = new CoreEvent.Builder("", 2, EventLogger.timestamp(), eventLogger.sessionId());
        builder.message = eventId;
        builder.category = "kpi";
        CoreEvent event = new CoreEvent(builder);
        EventSender.send(eventLogger, event, eventLogger.dispatcher);
    }

    /**
     * Tries three outputs in order and shows the first that applies: a card error dialog, then a
     * chip error dialog, then a fatal screen that defaults to ERROR. With no stored error it does
     * nothing.
     */
    public final void showError(RestartState q01) {
        ChipFatalType fatalType = ChipFatalType.ERROR;
        ChipReadResult infoFind = q01.error;
        if (infoFind == null) return;

        CardErrorType dlg = CardErrorType.DRIVER_LICENSE;
        DocumentType2 key = q01.documentType;
        int code0 = ((ErrorCode2) infoFind.code).ordinal();
        ChipErrorType anyType = null;
        // Codes 6 and 10 choose the card dialog by document type: 0 gives driver licence, 1 gives
        // my number card, 2 gives residence card, and any other type skips it. documentType must
        // be non-null for these codes.
        if (code0 == 6 || code0 == 10) {
            int keyOrd = key.ordinal();
            if (keyOrd != 0) {
                if (keyOrd == 1) {
                    dlg = CardErrorType.MY_NUMBER_CARD;
                } else if (keyOrd == 2) {
                    dlg = CardErrorType.RESIDENCE_CARD;
                } else {
                    dlg = null;
                }
            }
        } else {
            dlg = null;
        }
        if (dlg != null) {
            final ChipIdentificationFragment page = (ChipIdentificationFragment) this.view;
            Objects.requireNonNull(page);
            CallbackHolder payload = new CallbackHolder(dlg);
            FragmentUtils.runWithFragmentManager(page, payload);
            Objects.requireNonNull(page.presenter);
            return;
        }

        ChipErrorType placeholder = ChipErrorType.FRONT_AND_DIAGONAL_NOT_MATCH;
        ChipReadResult info2 = q01.error;
        // Codes 7, 8 and 38 give the PIN format error. Codes 11 to 13 and 15 give the read error,
        // 0 gives the front and diagonal mismatch, 1 and 2 give the network init error, 3 gives
        // the NFC disabled error and 5 gives the residence PIN error.
        if (info2 != null) {
            int codeOrd = ((ErrorCode2) info2.code).ordinal();
            if (codeOrd != 7 && codeOrd != 8) {
                if (codeOrd != 15) {
                    if (codeOrd == 38) {
                        anyType = ChipErrorType.CHIP_PIN_FORMAT_ERROR;
                    } else if (codeOrd == 0) {
                        anyType = placeholder;
                    } else if (codeOrd == 1 || codeOrd == 2) {
                        anyType = ChipErrorType.NETWORK_ERROR_INIT;
                    } else if (codeOrd == 3) {
                        anyType = ChipErrorType.WA_DISABLE_NFC;
                    } else if (codeOrd == 4) {
                        // Code 4 maps to the locked my number dialog only for document type
                        // ordinal 1; for other types it falls through to the fatal screen. Its
                        // detail is stored on the enum constant itself, so it stays there until
                        // the next write.
                        if (q01.documentType.ordinal() == 1) {
                            anyType = ChipErrorType.WA_CHIP_PIN_ERROR_MY_NUMBER_LOCKED;
                            anyType.detail = info2.detail;
                        }
                    } else if (codeOrd == 5) {
                        anyType = ChipErrorType.CHIP_PIN_ERROR_RESIDENCE;
                    } else if (codeOrd == 11 || codeOrd == 12 || codeOrd == 13) {
                        anyType = ChipErrorType.CHIP_READ_ERROR;
                    }
                } else {
                    anyType = ChipErrorType.CHIP_READ_ERROR;
                }
            } else {
                anyType = ChipErrorType.CHIP_PIN_FORMAT_ERROR;
            }
        }
        if (anyType != null) {
            final ChipIdentificationFragment fragView = (ChipIdentificationFragment) this.view;
            Objects.requireNonNull(fragView);
            DialogLauncher launcher = new DialogLauncher(anyType, 0);
            FragmentUtils.showDialog(fragView, launcher);
            Objects.requireNonNull(fragView.presenter);
            return;
        }

        // Fatal error paths
        ChipFatalType holder = ChipFatalType.MAINTENANCE;
        // Codes 16, 17 and 28 give MAINTENANCE, and 51 gives the locked residence card. Codes 61,
        // 62 and any unlisted code keep the default ERROR screen.
        ChipReadResult node2 = q01.error;
        if (node2 != null) {
            int codeA = ((ErrorCode2) node2.code).ordinal();
            if (codeA == 16 || codeA == 17) {
                fatalType = holder;
            } else if (codeA == 51) {
                fatalType = ChipFatalType.IC_CHIP_LOCKED_RESIDENCE_CARD;
            } else if (codeA != 61 && codeA != 62) {
                switch (codeA) {
                    case 20:
                        fatalType = ChipFatalType.SCREEN_TIMEOUT;
                        break;
                    case 21:
                        fatalType = ChipFatalType.TOKEN_EXPIRED;
                        break;
                    case 28:
                        fatalType = holder;
                        break;
                    case 30:
                    case 31: {
                        // Codes 30 and 31 give a locked chip only for document types 0 and 1; any
                        // other type keeps ERROR.
                        int docOrd = q01.documentType.ordinal();
                        if (docOrd == 0) {
                            fatalType = ChipFatalType.IC_CHIP_LOCKED_DRIVER_LICENSE;
                        } else if (docOrd == 1) {
                            fatalType = ChipFatalType.IC_CHIP_LOCKED_MY_NUMBER;
                        }
                        break;
                    }
                    case 32:
                        fatalType = ChipFatalType.IC_SPECIAL_DRIVER_LICENSE;
                        break;
                    case 33:
                        fatalType = ChipFatalType.INVALID_RESIDENCE_CARD_UNDER_SIX_TEEN;
                        break;
                    case 34:
                        fatalType = ChipFatalType.INVALID_DIGITAL_SIGN_VERIFY;
                        break;
                    case 35:
                    case 36:
                        fatalType = ChipFatalType.INVALID_RESIDENCE_CARD_NOT_DIGITAL_SIGN;
                        break;
                    case 37:
                        fatalType = ChipFatalType.INVALID_IC_EXTERNAL_CHARACTER_SIZE;
                        break;
                    case 39:
                        fatalType = ChipFatalType.INVALID_IC_EXPIRED_DATE;
                        break;
                    case 40:
                        fatalType = ChipFatalType.WA_NFC_UNSUPPORTED_DEVICE;
                        break;
                    case 64:
                        fatalType = ChipFatalType.WA_CHIP_IDENTIFY_DENIED;
                        break;
                    case 65:
                        fatalType = ChipFatalType.WA_CHIP_IDENTIFY_ERROR;
                        break;
                    default:
                        break;
                }
            }
        }
        // Title and message are written onto the chosen enum constant before launch, so they stay
        // on that constant for later uses until overwritten.
        fatalType.title = (String) infoFind.title;
        fatalType.message = (String) infoFind.message;
        final ChipIdentificationFragment page2 = (ChipIdentificationFragment) this.view;
        Objects.requireNonNull(page2);
        FragmentLauncher2 anotherLauncher = new FragmentLauncher2(fatalType, 0);
        FragmentUtils.runWithFragmentManager(page2, anotherLauncher);
        Objects.requireNonNull(page2.presenter);
    }

    @Override
    public final void onRetry() {
        // Retry repeats the start sequence: it posts the same dialog action and shows the chip
        // flow's stored error, without running processState.
        ChipIdentificationFragment fragment = (ChipIdentificationFragment) this.view;
        Objects.requireNonNull(fragment);
        DialogActionTask dialog = new DialogActionTask(fragment, 1);
        FragmentUtils.postDelayed2(fragment, dialog, 0);
        ChipFlowController flowCtrl = (ChipFlowController) stateHolder.chipFlow;
        RestartState editState = (RestartState) flowCtrl.flow.value;
        showError(editState);
    }
}
