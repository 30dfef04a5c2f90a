/*
 * One class stands in for many small callbacks. Each constructor stores a target object and a kind
 * code, and every interface method switches on kind to decide how to cast target and what to do
 * with it. run starts chip reading (kind 0), marks a verify step (kind 1) or advances a face
 * capture sequence (other kinds). call writes binder parcels to services, and onError and onChange
 * route results to presenters and capture callbacks. Calling a method with a kind it does not
 * expect makes the cast of target fail, so the constructor chosen fixes which methods may be used.
 */
package app.chip;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;

import app.chip.EventLogger;
import apicall.ClientCall;
import apiclient.ApiHandle;
import apicore.ClientOptions;
import apicore.ParcelableOptions;
import app.dispatch.TaskDispatcher;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipIdentificationFragment;
import binders.ListenerBinder;
import callbacks.GenericCallback;
import checks.NullChecks;
import defaults.DefaultHandler;
import diagnostics.LoggerFactory;
import events.EventSink;
import ipc.ParcelHelper;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import kpi.KpiConfig;
import listeners.ListenerClient;
import listeners.ListenerParcels;
import listeners.ListenerServiceProxy;
import logging.ChipLog;
import pooling.TimedPool;
import requests.RequestApi;
import requests.RequestClient;
import requests.RequestServiceProxy;
import scheduling.Scheduler;
import settings.SettingValue;
import tasks.TaskSource;

public class TaggedHandler implements TaskCallback, Action, Observer, ClientCall, EventSink, GenericCallback {
    /**
     * Object each method casts according to kind; it is set once in the constructor and never
     * replaced.
     */
    public final Object target;
    // Selects which behaviour this handler performs and how target is interpreted.
    public int kind;

    public TaggedHandler(SessionComponents2 target) {
        this.kind = 0; // SessionComponents2
        this.target = target;
    }

    public TaggedHandler(VerifyCallback target) {
        this.kind = 1; // VerifyCallback
        this.target = target;
    }

    public TaggedHandler(FaceCaptureSequence target) {
        this.kind = 2; // FaceCaptureSequence
        this.target = target;
    }

    public TaggedHandler(ServiceBundle3 target) {
        this.kind = 3; // ServiceBundle3
        this.target = target;
    }

    public TaggedHandler(com.pelsaria.mfc.e_2 target) {
        this.kind = 4;
        ChipLog.log(7, "%s", "000");
        this.target = target;
        ChipLog.log(7, "%s", "999");
    }

    public TaggedHandler(ParcelableOptions conn) {
        this.kind = 5;
        this.target = conn;
    }

    public TaggedHandler(com.google.android.gms.common.api.internal.c_2 target) {
        this.kind = 6;
        this.target = target;
    }

    public TaggedHandler(Boolean isMeasurementEnabledSetting) {
        this.kind = 11;
        this.target = new SettingValue(isMeasurementEnabledSetting, 2);
    }

    public TaggedHandler(EventLogger target) {
        this.kind = 8;
        this.target = target;
    }

    public TaggedHandler(Field target) {
        this.kind = 9; // Field
        this.target = target;
    }

    /**
     * Sizes the map to hold about initialCapacity entries without resizing at the default 0.75
     * load factor. For example, 2 becomes 3, 12 becomes 12/0.75+1 = 17, and any value from 2^30 up
     * becomes Integer.MAX_VALUE so the division cannot overflow. A negative count stays negative
     * after the increment, and the map constructor rejects it.
     */
    public TaggedHandler(int initialCapacity) {
        this.kind = 10; // LinkedHashMap
        if (initialCapacity < 3) {
            ++initialCapacity;
        } else if (initialCapacity < 1073741824) {
            initialCapacity = (int) ((float) initialCapacity / 0.75F + 1.0F);
        } else {
            initialCapacity = Integer.MAX_VALUE;
        }
        this.target = new LinkedHashMap<>(initialCapacity);
    }

    public TaggedHandler(int initialCapacity, androidx.compose.ui.platform.r_2 layout) {
        // kind comes straight from the argument, so only 12 pairs with the TimedPool target; any
        // other value gets an empty Bundle.
        this.kind = initialCapacity;
        Object viewProvider;
        if (initialCapacity != 12) {
            viewProvider = new Bundle();
        } else {
            // Same pool shape as the three-argument constructor below, with a capacity of 5 and a
            // five-minute timeout.
            viewProvider = new TimedPool(Scheduler.INSTANCE, 5, 5L, TimeUnit.MINUTES);
        }
        this.target = viewProvider;
    }

    public TaggedHandler(int initialCapacity, long timeout, TimeUnit unit) {
        // this(...) must come first, so the timeUnit check runs only after the pool has been
        // built.
        this(new TimedPool(Scheduler.INSTANCE, initialCapacity, timeout, unit));
        NullChecks.checkParameter(unit, "timeUnit");
    }

    public TaggedHandler(TimedPool target) {
        this.kind = 12;
        this.target = target;
    }

    @Override
    public void run() {
        int k = this.kind;
        switch(k) {
            // Kind 0 checks NFC hardware before the NFC switch, so a device without NFC reports
            // UNSUPPORTED_NFC rather than NOT_ENABLE_NFC.
            case 0: {
                final SessionComponents2 action = (SessionComponents2) this.target;
                final ChipReadPresenter2 presenter = (ChipReadPresenter2) ((ChipReadListener) action.request.context);
                ChipIdentificationFragment view = (ChipIdentificationFragment) presenter.view;
                // Posted with zero delay before any check, so the dialog action runs on every path
                // below.
                UiTasks.post(view, new DialogActionTask(view, 1), 0);
                ChipIdentificationFragment fragment = (ChipIdentificationFragment) presenter.view;
                if (!((PackageManager) fragment.nfcChecker.packageManager).hasSystemFeature("android.hardware.nfc")) {
                    ChipReadPresenter2 fragmentPresenter = fragment.presenter;
                    ErrorCode2 error = LoggerFactory.errorFor(ErrorReason.UNSUPPORTED_NFC);
                    ((StateChannel) fragmentPresenter.stateHolder.errors).send(error, -1);
                    fragmentPresenter.showError((RestartState) ((StateChannel) fragmentPresenter.stateHolder.state).flow.value);
                } else if (!fragment.nfcChecker.isNfcEnabled()) {
                    ChipReadPresenter2 fragmentPresenter = fragment.presenter;
                    ErrorCode2 error = LoggerFactory.errorFor(ErrorReason.NOT_ENABLE_NFC);
                    ((StateChannel) fragmentPresenter.stateHolder.errors).send(error, -1);
                    fragmentPresenter.showError((RestartState) ((StateChannel) fragmentPresenter.stateHolder.state).flow.value);
                } else {
                    ChipReadPresenter2 fragmentPresenter = fragment.presenter;
                    // Reading starts only from INIT_START, so running this again in a later phase
                    // leaves an ongoing read alone.
                    if (((RestartState) ((StateChannel) fragmentPresenter.stateHolder.state).flow.value).phase == ChipReadPhase.INIT_START) {
                        fragmentPresenter.startReading();
                    }
                }

                break;
            }
            case 1: {
                ((CaptureModel) ((VerifyCallback) this.target).controller.model.value).flowState = CaptureState.VERIFY_START;
                break;
            }
            // Every kind other than 0 and 1 lands here, and its target must be a
            // FaceCaptureSequence, which only kind 2 guarantees.
            default: {
                FaceCaptureSequence sequence = (FaceCaptureSequence) this.target;
                ArrayList steps = sequence.settings.steps;
                SideImages sides = sequence.images.sides;
                ArrayList<FaceSide> list = new ArrayList<>();
                // Collects, in step order, the sides of steps whose state passes
                // StepStates.matches with code 3; the branch below depends on whether any were
                // found.
                for (CaptureStep step : (ArrayList<CaptureStep>) steps) {
                    if (StepStates.matches(step.state, 3)) {
                        list.add(step.side);
                    }
                }
                // With no such side the sequence is submitted as a KpiConfig request on the
                // sequence's subscribe and observe schedulers. It is retried at most once, after
                // 2000 ms, under RetryCondition(3), and the result goes to a SequenceObserver for
                // this sequence.
                if (list.isEmpty()) {
                    FaceCaptureSequence current = (FaceCaptureSequence) this.target;
                    FaceApi api = current.api;
                    WorkScheduler subscribeScheduler = current.subscribeScheduler;
                    WorkScheduler observeScheduler = current.observeScheduler;
                    FaceApiClient apiClient = (FaceApiClient) api;
                    KpiConfig kpiConfig = new KpiConfig(apiClient);
                    RetryableCall request = new RequestBuilder<>(kpiConfig).subscribeOn(subscribeScheduler).observeOn(observeScheduler);
                    request.retryCondition = new RetryCondition(3);
                    request.maxRetries = 1;
                    request.retryDelayMillis = 2000L;
                    request.execute(new SequenceObserver(current));
                } else {
                    FaceCaptureSequence current = (FaceCaptureSequence) this.target;
                    if (list.size() > 0) {
                        // Only the first collected side is captured here, into its matching image
                        // slot at index 0, with the full list passed along. A first side other
                        // than FRONT, DIAGONAL or BACK starts no capture on this run.
                        FaceSide first = list.get(0);
                        if (first.equals(FaceSide.FRONT)) {
                            current.captureSide(0, (ImageSlot) sides.front, FaceSide.FRONT, list);
                        } else if (first.equals(FaceSide.DIAGONAL)) {
                            current.captureSide(0, (ImageSlot) sides.diagonal, FaceSide.DIAGONAL, list);
                        } else if (first.equals(FaceSide.BACK)) {
                            current.captureSide(0, (ImageSlot) sides.back, FaceSide.BACK, list);
                        }
                    } else {
                        FaceApi api = current.api;
                        WorkScheduler subscribeScheduler = current.subscribeScheduler;
                        WorkScheduler observeScheduler = current.observeScheduler;
                        FaceApiClient apiClient = (FaceApiClient) api;
                        KpiConfig kpiConfig = new KpiConfig(apiClient);
                        RetryableCall request = new RequestBuilder<>(kpiConfig).subscribeOn(subscribeScheduler).observeOn(observeScheduler);
                        request.retryCondition = new RetryCondition(3);
                        request.maxRetries = 1;
                        request.retryDelayMillis = 2000L;
                        request.execute(new SequenceObserver(current));
                    }
                }
                break;
            }
        }
    }

    @Override
    public void call(Object client, Object callback) {
        try {
            // Any throwable from either branch, including the checked RemoteException that
            // transact can raise, is rethrown unchanged through sneakyThrow.
            switch(this.kind) {
                // Kind 5 sends the options to the request service; every other kind is treated as
                // a listener registration with a c_2 target.
                case 5: {
                    final ParcelableOptions options = (ParcelableOptions) this.target;
                    RequestClient clientImpl = (RequestClient) client;
                    TaskSource callbackImpl = (TaskSource) callback;
                    ApiHandle<ClientOptions> apiHandle = RequestApi.handle;
                    RequestServiceProxy service = (RequestServiceProxy) clientImpl.getService();
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken(service.descriptor);
                    int parcelFlag = ParcelHelper.flag;
                    // A leading int tells the reader whether options follow: 0 for null, or 1
                    // followed by the options' own parcel form.
                    if (options == null) {
                        parcel.writeInt(0);
                    } else {
                        parcel.writeInt(1);
                        options.writeToParcel(parcel, 0);
                    }
                    try {
                        // Transaction code 1 with flag 1, IBinder.FLAG_ONEWAY, and no reply
                        // parcel, so the call returns without waiting for the remote side.
                        service.remote.transact(1, parcel, null, 1);
                    } finally {
                        // Recycling in finally returns the parcel to the pool even when transact
                        // throws.
                        parcel.recycle();
                    }
                    // The task completes with null as soon as the call is dispatched; no result
                    // from the service is awaited.
                    callbackImpl.task.setResult(null);
                    break;
                }
                default: {
                    final com.google.android.gms.common.api.internal.c_2 requestConnection = (com.google.android.gms.common.api.internal.c_2) this.target;
                    final ListenerClient listenerClient = (ListenerClient) client;
                    final TaskSource promise = (TaskSource) callback;
                    // The connection is wrapped in a binder object, written into the parcel as a
                    // strong binder and sent with code 10.
                    ListenerBinder listenerBinder = new ListenerBinder(requestConnection);
                    ListenerServiceProxy q = (ListenerServiceProxy) listenerClient.getService();
                    Parcel p = q.obtainParcel();
                    int parcelFlag = ListenerParcels.flag;
                    p.writeStrongBinder(listenerBinder);
                    q.send(10, p);
                    promise.task.setResult(null);
                    break;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Forwards every event to the EventLogger target with the fixed first argument "clx"; only a
     * kind 8 target fits this cast.
     */
    @Override
    public void logEvent(String appId, Bundle payload) {
        ((EventLogger) this.target).log("clx", appId, payload);
    }

    @Override
    public void onError(Throwable throwable) {
        switch (kind) {
            // Kind 0 converts the exception to an ErrorCode2 for the session's error handler, then
            // runs the same dialog post as run() and shows the presenter's current state.
            case 0:
                final ErrorCode2 error = ChipUtils2.toErrorCode((Exception) throwable);
                ((SessionComponents2) this.target).errorHandler.handle(error, throwable);
                ChipReadPresenter2 chipReadPresenter = (ChipReadPresenter2) ((ChipReadListener) ((SessionComponents2) this.target).request.context);
                ChipIdentificationFragment view = (ChipIdentificationFragment) chipReadPresenter.view;
                UiTasks.post(view, new DialogActionTask(view, 1), 0);
                chipReadPresenter.showError((RestartState) ((StateChannel) chipReadPresenter.stateHolder.state).flow.value);
                break;
            // Kind 2 reports NETWORK_ERROR whatever the throwable's type.
            case 2:
                Objects.toString(throwable);
                ((FaceCaptureSequence) this.target).errorReporter.report(FaceCaptureError.NETWORK_ERROR, throwable);
                break;
            // Other kinds expect a ServiceBundle3. The chip session is marked submitted before the
            // failure is logged, then the reader's callback gets onFailure, or a DefaultHandler(5)
            // does when no callback is set.
            default: {
                Objects.toString(throwable);
                final ChipReadPresenter logger = ((ServiceBundle3) this.target).logger;
                logger.chipSession.isSubmitted = true;
                logger.onChipReadFailure(CardDependencies.exceptionToErrorType((Exception) throwable), throwable);
                CaptureCallback listener = (CaptureCallback)((ServiceBundle3) this.target).reader.callback;
                if (listener == null) {
                    listener = new DefaultHandler(5);
                }

                listener.onFailure();
                break;
            }
        }
    }

    @Override
    public void onChange(Object data2) {
        // UNEXPECTED is kept unless the first feature name is compare_front_diagonal.
        ErrorCode2 errorCode = ErrorCode2.UNEXPECTED;

        final DetectionResultHolder data = (DetectionResultHolder) data2;
        ((ServiceBundle3) this.target).logger.chipSession.isSubmitted = true;
        // A detected face stores the features in the dispatcher payload and signals onSuccess.
        // Otherwise the first feature name picks the error code: names {"compare_front_diagonal"}
        // give FRONT_AND_DIAGONAL_NOT_MATCH, while names {"x"} or an empty array give UNEXPECTED.
        if (data.hasFace()) {
            ((TaskDispatcher) ((ServiceBundle3) this.target).clock.payload).payload =
                    data.features;
            CaptureCallback listener = (CaptureCallback)((ServiceBundle3) this.target).reader.callback;
            // The DefaultHandler(5) fallback means a missing reader callback still gets a listener
            // to notify instead of a null.
            if (listener == null) {
                listener = new DefaultHandler(5);
            }

            listener.onSuccess();
        } else if (data.features.names.length > 0) {
            String labelName = data.features.names[0];
            if (labelName.equals("compare_front_diagonal")) {
                errorCode = ErrorCode2.FRONT_AND_DIAGONAL_NOT_MATCH;
            }
            ((ServiceBundle3) this.target).logger.reportError(errorCode);
            CaptureCallback listener = (CaptureCallback)((ServiceBundle3) this.target).reader.callback;
            if (listener == null) {
                listener = new DefaultHandler(5);
            }

            listener.onFailure();
        } else {
            ((ServiceBundle3) this.target).logger.reportError(errorCode);
            CaptureCallback listener = (CaptureCallback)((ServiceBundle3) this.target).reader.callback;
            if (listener == null) {
                listener = new DefaultHandler(5);
            }

            listener.onFailure();
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and the original throwable
        // propagates unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
