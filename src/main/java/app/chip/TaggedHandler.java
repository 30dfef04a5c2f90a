package app.chip;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;

import app.chip.EventLogger;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipIdentificationFragment;
import app.chip2.LoggerFactory;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import v5.KpiConfig;

/**
 * One handler type serving several unrelated callbacks; kind selects which branch of run, call and
 * onError applies, so target must always hold the type that its kind expects.
 */
public class TaggedHandler implements TaskCallback, Action, ResultCallback7<Object> {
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

    @Override
    public void run() {
        // Only kinds 0 and 1 have their own branch; every other kind falls to the default and must
        // hold a FaceCaptureSequence, or the cast fails.
        int k = this.kind;
        switch(k) {
            case 0: {
                final SessionComponents2 action = (SessionComponents2) this.target;
                final ChipReadPresenter2 presenter = (ChipReadPresenter2) ((ChipReadListener) action.request.context);
                ChipIdentificationFragment view = (ChipIdentificationFragment) presenter.view;
                // The dialog task is posted before the NFC checks, so it runs whatever the outcome
                // of those checks.
                UiTasks.post(view, new DialogActionTask(view, 1), 0);
                ChipIdentificationFragment fragment = (ChipIdentificationFragment) presenter.view;
                // Missing NFC hardware is checked before NFC being switched off, so a device
                // without NFC reports UNSUPPORTED_NFC and never NOT_ENABLE_NFC.
                if (!((PackageManager) fragment.nfcChecker.packageManager).hasSystemFeature("android.hardware.nfc")) {
                    ChipReadPresenter2 fragmentPresenter = fragment.presenter;
                    ErrorCode2 error = LoggerFactory.toErrorCode(ChipErrorCode.UNSUPPORTED_NFC);
                    ((StateChannel) fragmentPresenter.stateHolder.errors).send(error, -1);
                    fragmentPresenter.showError((RestartState) ((StateChannel) fragmentPresenter.stateHolder.state).flow.value);
                } else if (!fragment.nfcChecker.isNfcEnabled()) {
                    ChipReadPresenter2 fragmentPresenter = fragment.presenter;
                    ErrorCode2 error = LoggerFactory.toErrorCode(ChipErrorCode.NOT_ENABLE_NFC);
                    ((StateChannel) fragmentPresenter.stateHolder.errors).send(error, -1);
                    fragmentPresenter.showError((RestartState) ((StateChannel) fragmentPresenter.stateHolder.state).flow.value);
                } else {
                    ChipReadPresenter2 fragmentPresenter = fragment.presenter;
                    // Reading starts only from INIT_START, so repeated runs in any later phase do
                    // nothing.
                    if (((RestartState) ((StateChannel) fragmentPresenter.stateHolder.state).flow.value).phase == ChipReadState2.INIT_START) {
                        fragmentPresenter.startReading();
                    }
                }

                break;
            }
            case 1: {
                ((CaptureModel) ((VerifyCallback) this.target).controller.model.value).flowState = FlowPhase.VERIFY_START;
                break;
            }
            default: {
                FaceCaptureSequence sequence = (FaceCaptureSequence) this.target;
                ArrayList steps = sequence.settings.steps;
                SideImages sides = sequence.images.sides;
                ArrayList<FaceDirection> list = new ArrayList<>();
                // Collects the sides of steps whose state matches 3, in step order; the first one
                // decides which side is captured next.
                for (VerificationState3 step : (ArrayList<VerificationState3>) steps) {
                    if (StepStates.matches(step.state, 3)) {
                        list.add(step.side);
                    }
                }
                // When no side is left to capture, the verification request is sent with one retry
                // after 2000 ms.
                if (list.isEmpty()) {
                    FaceCaptureSequence current = (FaceCaptureSequence) this.target;
                    FaceApi api = current.api;
                    WorkScheduler subscribeScheduler = current.subscribeScheduler;
                    WorkScheduler observeScheduler = current.observeScheduler;
                    FaceApiClient apiClient = (FaceApiClient) api;
                    KpiConfig kpiConfig = new KpiConfig(apiClient);
                    ObservableSource request = new ObservableFrom<>(kpiConfig).subscribeOn(subscribeScheduler).observeOn(observeScheduler);
                    request.retryListener = new RetryFilter(3);
                    request.maxRetries = 1;
                    request.retryDelayMillis = 2000L;
                    request.subscribe(new SequenceObserver(current));
                } else {
                    FaceCaptureSequence current = (FaceCaptureSequence) this.target;
                    // The list is never empty here, so this else branch cannot be reached and
                    // repeats the request above.
                    if (list.size() > 0) {
                        FaceDirection first = list.get(0);
                        // A first side other than FRONT, DIAGONAL or BACK starts nothing.
                        if (first.equals(FaceDirection.FRONT)) {
                            current.captureSide(0, (ImageSlot) sides.front, FaceDirection.FRONT, list);
                        } else if (first.equals(FaceDirection.DIAGONAL)) {
                            current.captureSide(0, (ImageSlot) sides.diagonal, FaceDirection.DIAGONAL, list);
                        } else if (first.equals(FaceDirection.BACK)) {
                            current.captureSide(0, (ImageSlot) sides.back, FaceDirection.BACK, list);
                        }
                    } else {
                        FaceApi api = current.api;
                        WorkScheduler subscribeScheduler = current.subscribeScheduler;
                        WorkScheduler observeScheduler = current.observeScheduler;
                        FaceApiClient apiClient = (FaceApiClient) api;
                        KpiConfig kpiConfig = new KpiConfig(apiClient);
                        ObservableSource request = new ObservableFrom<>(kpiConfig).subscribeOn(subscribeScheduler).observeOn(observeScheduler);
                        request.retryListener = new RetryFilter(3);
                        request.maxRetries = 1;
                        request.retryDelayMillis = 2000L;
                        request.subscribe(new SequenceObserver(current));
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Kinds other than 0 and 2 are taken to be ServiceBundle3 targets.
        switch (kind) {
            case 0:
                // A non-Exception Throwable fails this cast before the error handler is reached.
                final ErrorCode2 error = ChipUtils2.toErrorCode((Exception) throwable);
                ((SessionComponents2) this.target).errorHandler.handle(error, throwable);
                ChipReadPresenter2 chipReadPresenter = (ChipReadPresenter2) ((ChipReadListener) ((SessionComponents2) this.target).request.context);
                ChipIdentificationFragment view = (ChipIdentificationFragment) chipReadPresenter.view;
                UiTasks.post(view, new DialogActionTask(view, 1), 0);
                chipReadPresenter.showError((RestartState) ((StateChannel) chipReadPresenter.stateHolder.state).flow.value);
                break;
            case 2:
                Objects.toString(throwable);
                ((FaceCaptureSequence) this.target).errorReporter.report(FaceErrorCode.NETWORK_ERROR, throwable);
                break;
            default: {
                Objects.toString(throwable);
                final ChipReadPresenter logger = ((ServiceBundle3) this.target).logger;
                // The session is marked submitted before the failure is reported.
                logger.chipSession.isSubmitted = true;
                logger.onChipReadFailure(CardDependencies.exceptionToErrorType((Exception) throwable), throwable);
                CaptureCallback listener = (CaptureCallback)((ServiceBundle3) this.target).reader.callback;
                // With no callback registered, a default handler takes the failure so the call
                // never hits null.
                if (listener == null) {
                    listener = new DefaultHandler(5);
                }

                listener.onFailure();
                break;
            }
        }
    }

    @Override
    public void onSuccess(Object data2) {
        ErrorCode2 errorCode = ErrorCode2.UNEXPECTED;

        final DetectionResultHolder data = (DetectionResultHolder) data2;
        ((ServiceBundle3) this.target).logger.chipSession.isSubmitted = true;
        // A detected face stores the features and reports success; any other result reports
        // failure, with the error code depending on the first label.
        if (data.hasFace()) {
            ((TaskDispatcher) ((ServiceBundle3) this.target).clock.payload).payload =
                    data.features;
            CaptureCallback listener = (CaptureCallback)((ServiceBundle3) this.target).reader.callback;
            if (listener == null) {
                listener = new DefaultHandler(5);
            }

            listener.onSuccess();
        } else if (data.features.names.length > 0) {
            String labelName = data.features.names[0];
            // Only the first label is compared; anything other than this name keeps UNEXPECTED.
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
}
