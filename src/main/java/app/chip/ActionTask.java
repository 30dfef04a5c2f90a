/*
 * Bundles many small jobs into one object: the int kind, fixed by whichever constructor ran,
 * decides what run(), onFailure() and toString() do. Each constructor stores its collaborators in
 * the untyped slots first and second. The other methods cast those slots back to the types one
 * particular constructor stored. Calling a method on an instance built by a non-matching
 * constructor therefore fails with a ClassCastException. The jobs cover photo upload status
 * checks, a card capture state machine, chip check marking with delayed retries, PIN capture,
 * reading dialog updates, KPI event logging, messenger IPC wrapping, string lookup by name, QR
 * listener dispatch, session timer shutdown and a content-provider backed settings cache.
 */
package app.chip;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipIdentificationFragment;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipReadingDialogFragment;

import biometric.BiometricManager;
import app.camera.CameraPreview;
import app.camera.PreviewListener;
import face.FaceVerifier;
import functions.RetryFilter;
import gms.CompatMessenger;
import gms.MessagingRpc;
import gms.ResultObserver;
import gms.RpcContinuation;
import gservices.CacheObserver;
import gservices.GservicesCache;
import app.flow.task.MultiTask;
import gservices.TaskStateListener;
import http.HttpResponse;
import keys.KeyGroup;
import kpi.KpiConfig;
import log.ErrorMessages;
import log.KpiDispatch;
import measurement.Flags;
import measurement.SessionTracker;
import measurement.TimeoutRunnable;
import qrcode.QrCodeFoundListener;
import qrcode.QrCodeNoticeListener;
import registry.EntryRegistry;
import app.analytics2.RequestTask;
import tasks.CompletionCallback;
import tasks.PendingTask;
import util.LoggerFactory;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.jaldevik.my.R;

/**
 * Implements several unrelated callback interfaces so the same class can be handed to different
 * APIs; for any given instance, only the interface methods that match its kind use the slots
 * correctly.
 */
public class ActionTask implements ChipTask, ResultListener, FragmentAction, ObserverSource, CompletionCallback, TaskStateListener {
    /**
     * Set exactly once by each constructor. run() has explicit branches for kinds 0, 5, 9, 10, 16
     * and 17, and sends every other value to its default branch, which expects a ChipReadPresenter
     * in first.
     */
    public final int kind;
    /**
     * Holds the first collaborator. Its runtime type depends entirely on the constructor that was
     * used, and some constructors leave it null.
     */
    public Object first;
    /**
     * Holds the second collaborator. Like first, its type depends on the constructor, and some
     * constructors leave it null.
     */
    public Object second;

    /**
     * Exactly one of first and second ends up non-null, chosen by the binder's interface
     * descriptor. An unrecognised descriptor is logged and rejected with a RemoteException, so no
     * half-built instance escapes.
     */
    public ActionTask(IBinder binder) throws RemoteException {
        this.kind = 23;
        String interfaceDescriptor = binder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            this.first = new Messenger(binder);
            this.second = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            this.second = new CompatMessenger(binder);
            this.first = null;
        } else {
            String valueOf = String.valueOf(interfaceDescriptor);
            // String.valueOf turns a null descriptor into "null", so the warning always names what
            // was received.
            Log.w("MessengerIpcClient", valueOf.length() != 0 ? "Invalid interface descriptor: ".concat(valueOf) : new String("Invalid interface descriptor: "));
            throw new RemoteException();
        }
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                FaceErrorCode faceErrorCode = FaceErrorCode.NETWORK_ERROR_INIT;
                try {
                    // Kind 0 reads the upload status. Only code 201 counts as uploaded; any other
                    // code posts a PendingRequest with no cause and NETWORK_ERROR_INIT to the
                    // callback's outer handler.
                    if (((PhotoResultProcessor) this.second).client.checkStatus().code == 201) {
                        ((PhotoCallback) ((Slot) this.first)).onUploaded();
                    } else {
                        PhotoCallback photoCallback = (PhotoCallback) ((Slot) this.first);
                        photoCallback.outer.second.post(new PendingRequest(photoCallback, null, faceErrorCode));
                    }
                } catch (IOException | CardException | JsonDecodeException e) {
                    PhotoCallback photoCallback2 = (PhotoCallback) ((Slot) this.first);
                    photoCallback2.outer.second.post(new PendingRequest(photoCallback2, e, faceErrorCode));
                } catch (ResponseCodeException e2) {
                    // A response-code failure is first converted by the processor, and the error
                    // code is then derived from that converted exception, so it can differ from
                    // NETWORK_ERROR_INIT.
                    Exception error = PhotoResultProcessor.toException((PhotoResultProcessor) this.second, e2);
                    Slot slot = (Slot) this.first;
                    FaceErrorCode errorCode = AppFactory.toErrorCode(error);
                    PhotoCallback photoCallback3 = (PhotoCallback) slot;
                    photoCallback3.outer.second.post(new PendingRequest(photoCallback3, error, errorCode));
                }
                return;
            }
            case 5: {
                // Advances the card capture flow unless it is in a state that waits for an external event
                int ordinal = ((CaptureEvent) this.first).ordinal();
                // For any other ordinal, the table below replaces the current event with a fixed
                // successor; for example, ordinal 0 becomes UPDATE_CARD_FRAME_HEIGHT.
                if (ordinal != 2 && ordinal != 5 && ordinal != 7 && ordinal != 8) {
                    CaptureEvent captureEvent = (CaptureEvent) this.first;
                    CaptureEvent next;
                    switch (captureEvent.ordinal()) {
                        case 0:
                            next = CaptureEvent.UPDATE_CARD_FRAME_HEIGHT;
                            break;
                        case 1:
                            next = CaptureEvent.WAIT_CARD_FRAME_HEIGHT_CHANGED;
                            break;
                        case 2:
                            next = CaptureEvent.CARD_FRAME_HEIGHT_CHANGED;
                            break;
                        case 3:
                            next = CaptureEvent.SHOW_TOAST;
                            break;
                        case 4:
                            next = CaptureEvent.WAIT_DISMISS_TOAST;
                            break;
                        case 5:
                            next = CaptureEvent.TOAST_DISMISSED;
                            break;
                        case 6:
                            next = CaptureEvent.WAIT_TAKE_PICTURE;
                            break;
                        case 7:
                            next = CaptureEvent.WAIT_CAPTURE_PROCESS;
                            break;
                        case 8:
                            next = CaptureEvent.SUCCESS;
                            break;
                        case 9:
                            next = CaptureEvent.SEND_IMAGE;
                            break;
                        case 10:
                        case 11:
                            next = CaptureEvent.END;
                            break;
                        default:
                            // Any ordinal above 11 is rejected here, and the exception message
                            // names the event.
                            throw new IllegalStateException("Unexpected value: " + captureEvent);
                    }
                    // Storing the successor in first means the next run() continues from it.
                    // isWaitingFrameHeightChanged, isWaitingTakePicture and toString all read this
                    // same slot.
                    this.first = next;
                    BiometricManager biometricManager = (BiometricManager) this.second;
                    Objects.toString(next);
                    Objects.requireNonNull(biometricManager);
                }
                return;
            }
            case 9: {
                CheckStore store = ((CheckFlow) this.second).store;
                ChipState chipState = (ChipState) this.first;
                Objects.requireNonNull(store);
                // Kind 9 sets status 2 on every entry whose chip equals this chip, not just the
                // first match; onFailure for kind 9 writes status 3 to the same entries instead.
                for (int i2 = 0; i2 < store.items.size(); i2++) {
                    ChipReaderState c = (ChipReaderState) store.items.get(i2);
                    if (chipState.equals(c.chip)) {
                        c.status = 2;
                        store.items.set(i2, c);
                    }
                }
                return;
            }
            case 10: {
                ArrayList items = ((CheckFlow) this.second).store.items;
                ArrayList arrayList = new ArrayList<>();
                // Kind 10 collects the chips of entries whose status matches code 3, which is the
                // code that kind 9's onFailure writes.
                for (ChipReaderState chipReaderState : (ArrayList<ChipReaderState>) items) {
                    if (CodeMapper.matches(chipReaderState.status, 3)) {
                        arrayList.add(chipReaderState.chip);
                    }
                }
                // When nothing matched, the flow completes at once with the stored calendar style
                // and no request is sent.
                if (arrayList.isEmpty()) {
                    ((CheckFlow) this.second).complete((CalendarStyle) this.first);
                } else {
                    CheckFlow checkFlow = (CheckFlow) this.second;
                    int size = arrayList.size();
                    CalendarStyle calendarStyle = (CalendarStyle) this.first;
                    if (size > 0) {
                        Objects.requireNonNull(checkFlow);
                        ChipState chipState = (ChipState) arrayList.get(0);
                        // Each chip type is retried on its own scheduler
                        WorkScheduler scheduler = checkFlow.defaultScheduler;
                        // The scheduler is picked from the chip's ordinal: ordinal 1 uses
                        // secondaryScheduler, ordinal 2 uses tertiaryScheduler, and any other
                        // ordinal keeps defaultScheduler.
                        int ordinal = chipState.ordinal();
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                scheduler = checkFlow.tertiaryScheduler;
                            }
                        } else {
                            scheduler = checkFlow.secondaryScheduler;
                        }
                        PhotoResultProcessor processor = checkFlow.processor;
                        WorkScheduler observeScheduler = checkFlow.observeScheduler;
                        Objects.requireNonNull(processor);
                        // Only the first collected chip is requested here, while the whole list
                        // and the calendar style go to the ResultObserver. The request is deferred
                        // by 2000 ms and retried up to 3 times under RetryFilter(12). Its work
                        // runs on the chosen scheduler and its results arrive on observeScheduler.
                        RequestTask requestTask = new RequestTask(processor, chipState, calendarStyle);
                        Flow flow = new DeferredFlow(requestTask);
                        flow.delayMillis = 2000L;
                        flow.retryCount = 3;
                        flow.retryCondition = new RetryFilter(12);
                        flow.subscribeOn(scheduler).observeOn(observeScheduler).subscribe(new ResultObserver(checkFlow, 0, arrayList, calendarStyle));
                    } else {
                        checkFlow.complete(calendarStyle);
                    }
                }
                return;
            }
            case 16: {
                // Kind 16 does nothing when the entered PIN is null. Otherwise the PIN is stored
                // only while the pin state has no result yet, so once a result exists, later PINs
                // are ignored.
                String pin = ((NextInfo) this.first).pin;
                if (pin != null) {
                    ChipFlowController chipFlowController = (ChipFlowController) ((ChipPinPresenter) this.second).viewModel.controller;
                    if (pin == null) {
                        Objects.requireNonNull(chipFlowController);
                        throw new IllegalArgumentException("[FAIL] pin input data is null");
                    }
                    PinState pinState = (PinState) chipFlowController.screen.state;
                    if (pinState.result == null) {
                        pinState.pin = pin;
                    }
                }
                return;
            }
            case 17: {
                // Kind 17 follows the same rule as kind 16, but writes into the card PIN
                // controller's process state.
                String pin = ((NextInfo) this.first).pin;
                if (pin != null) {
                    CardPinController cardPinController = (CardPinController) ((CardFlowController) this.second).viewModel.controller;
                    if (pin == null) {
                        Objects.requireNonNull(cardPinController);
                        throw new IllegalArgumentException("[FAIL] pin input data is null");
                    }
                    ProcessState processState = cardPinController.screen.state;
                    if (processState.result == null) {
                        processState.pin = pin;
                    }
                }
                return;
            }
            default: {
                // Handles every kind without its own case; the kind 20 constructor supplies the
                // pair it needs, a ChipReadPresenter in first and a ChipLogMarker in second.
                ProcessState processState = ((ChipReadPresenter) this.first).state;
                ChipFlowControl chipFlowControl = processState.flowControl;
                // While the flow waits for the toast to be dismissed, the step moves to
                // TOAST_DISMISSED and the captured bitmap is validated as a residence card. A
                // non-zero validation code produces an ErrorCodeBuilder(22, code, kind), and a KPI
                // event is logged for it.
                if (chipFlowControl.step == CardCaptureStep.WAIT_DISMISS_TOAST) {
                    chipFlowControl.step = CardCaptureStep.TOAST_DISMISSED;
                    int statusCode = processState.statusCode;
                    BitmapInfo bitmapInfo = processState.bitmapInfo;
                    ChipLogMarker chipLogMarker = (ChipLogMarker) this.second;
                    DocumentKind documentKind = DocumentKind.RESIDENCE_CARD;
                    int code = AppFactory.validate(statusCode, documentKind, bitmapInfo, null);
                    ErrorCodeBuilder errorCodeBuilder;
                    if (code != 0) {
                        errorCodeBuilder = new ErrorCodeBuilder(22, code, documentKind);
                    } else {
                        errorCodeBuilder = null;
                    }
                    if (errorCodeBuilder != null) {
                        KeyValuePair keyValuePair = errorCodeBuilder.toPair(null);
                        String eventId = errorCodeBuilder.eventId();
                        ArrayList list = AnalyticsEvent.listOf(keyValuePair);
                        EventLogger eventLogger = (EventLogger) chipLogMarker;
                        KpiConfig kpiConfig = eventLogger.kpiConfig;
                        Objects.requireNonNull(kpiConfig);
                        String message;
                        try {
                            // Copies the pairs into a map; if two pairs share a key, the later one
                            // wins. If formatting throws FlowException, the message falls back to
                            // "eventId:<id>, error: <message>".
                            HashMap map = new HashMap<>();
                            for (KeyValuePair entry : (ArrayList<KeyValuePair>) list) {
                                map.put(entry.key, entry.value);
                            }
                            message = ((EventSender) (KpiSender) kpiConfig.sender).format("eventId", eventId, map);
                        } catch (FlowException e) {
                            message = LoggerFactory.concat("eventId:", eventId, ", error: ").append(e.getMessage()).toString();
                        }
                        // Builds a level-2 event in the "kpi" category, stamped with the current
                        // time and the logger's session id. The event is posted to the logger's
                        // queue as a BatchUploadTask instead of being sent on this call.
                        KpiEvent.Builder builder = new KpiEvent.Builder("", 2, EventLogger.timestamp(), eventLogger.sessionId());
                        builder.message = message;
                        builder.category = "kpi";
                        KpiEvent kpiEvent = new KpiEvent(builder);
                        eventLogger.queue.post(new BatchUploadTask(eventLogger, kpiEvent));
                    }
                } else if (chipFlowControl.isWaitingFrameHeightChange()) {
                    ChipReadPresenter chipReadPresenter = (ChipReadPresenter) this.first;
                    CardCaptureStep step = CardCaptureStep.CARD_FRAME_HEIGHT_CHANGED;
                    chipReadPresenter.state.flowControl.step = step;
                }
                return;
            }
        }
    }

    /**
     * Used by the kind 19 instance, which holds a VerificationState and a ChipLogMarker. Every
     * completed step replaces lastResult, but only steps with ordinals 5 to 18 are logged; for
     * example, ordinal 4 updates the state and logs nothing.
     */
    public void onStepCompleted(Bound bound) {
        ReadStep readStep = (ReadStep) bound;
        ((VerificationState) this.first).lastResult = new StepResult(readStep);
        int i;
        switch (readStep.ordinal()) {
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                i = 1;
                break;
            default:
                i = 0;
                break;
        }
        if (i != 0) {
            ChipLogMarker chipLogMarker = (ChipLogMarker) this.second;
            String name = readStep.name();
            ((EventLogger) chipLogMarker).logStep(name, "");
        }
    }

    @Override
    public void perform(Activity activity, FragmentManager fragmentManager) {
        ChipIdentificationFragment chipIdentificationFragment = (ChipIdentificationFragment) this.second;
        ChipReadingDialogFragment chipReadingDialogFragment = chipIdentificationFragment.readingDialog;
        if (chipReadingDialogFragment == null) {
            ChipReadState chipReadState = (ChipReadState) this.first;
            int i = ChipReadingDialogFragment.DEFAULT_VALUE;
            Bundle bundle = new Bundle();
            bundle.putString("viewModel", chipReadState.name());
            ChipReadingDialogFragment chipReadingDialogFragment2 = new ChipReadingDialogFragment();
            chipReadingDialogFragment2.setArguments(bundle);
            chipIdentificationFragment.readingDialog = chipReadingDialogFragment2;
            DialogFragment dialogFragment = ((ChipIdentificationFragment) this.second).readingDialog;
            Objects.requireNonNull(dialogFragment);
            // Shows the dialog only when no fragment is already registered under the tag, so a
            // dialog the manager still holds is not shown twice.
            if (fragmentManager.findFragmentByTag("document.chip.wa.ui.ChipReadingDialogFragment") == null) {
                dialogFragment.show(fragmentManager, "document.chip.wa.ui.ChipReadingDialogFragment");
            }
        } else {
            ChipReadState chipReadState2 = (ChipReadState) this.first;
            // These view fields are dereferenced directly, so the existing dialog's views must
            // already be bound before this branch runs.
            chipReadingDialogFragment.state = chipReadState2;
            chipReadingDialogFragment.titleView.setText(chipReadState2.titleRes);
            chipReadingDialogFragment.messageView.setText(chipReadState2.messageRes);
            chipReadingDialogFragment.iconView.setImageResource(chipReadState2.iconRes);
            chipReadingDialogFragment.progressView.setVisibility(chipReadState2.progressVisibility);
        }
    }

    @Override
    public void subscribe(ObservableFrom.GenericObserverWrapper wrapper) {
        try {
            HttpResponse response = ((PhotoResultProcessor) this.second).client.fetchResult((String) ((CalendarStyle) this.first).requestId);
            if (response.statusCode == 200) {
                CallbackHolder callbackHolder = PhotoResultProcessor.parseResult((PhotoResultProcessor) this.second, response);
                wrapper.emitter.onSuccess(callbackHolder);
            } else {
                ServerErrorException serverError = new ServerErrorException(0);
                wrapper.emitter.onError(serverError);
            }
        } catch (IOException | JsonDecodeException | CardException e) {
            ServerErrorException serverError2 = new ServerErrorException(0);
            wrapper.emitter.onError(serverError2);
        } catch (ResponseCodeException e2) {
            Exception error = PhotoResultProcessor.toException((PhotoResultProcessor) this.second, e2);
            wrapper.emitter.onError(error);
        }
    }

    /**
     * Same logging gate as onStepCompleted, ordinals 5 to 18. The result carries an error code and
     * detail only when the throwable is a ChipReadErrorDetail; any other throwable leaves just the
     * step recorded.
     */
    public void onStepFailed(Bound bound, Throwable e) {
        ReadStep readStep = (ReadStep) bound;
        StepResult stepResult = new StepResult(readStep);
        if (e instanceof ChipReadErrorDetail) {
            ChipReadErrorDetail errorDetail = (ChipReadErrorDetail) e;
            stepResult.errorCode = errorDetail.getCode();
            stepResult.errorMessage = errorDetail.getDetail();
        }
        ((VerificationState) this.first).lastResult = stepResult;
        int i;
        switch (readStep.ordinal()) {
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                i = 1;
                break;
            default:
                i = 0;
                break;
        }
        if (i != 0) {
            ChipLogMarker chipLogMarker = (ChipLogMarker) this.second;
            String name = readStep.name();
            ((EventLogger) chipLogMarker).logStepError(name, e);
        }
    }

    /**
     * Kind 5 query: true only while the current capture event is WAIT_CARD_FRAME_HEIGHT_CHANGED.
     */
    public boolean isWaitingFrameHeightChanged() {
        return ((CaptureEvent) this.first) == CaptureEvent.WAIT_CARD_FRAME_HEIGHT_CHANGED;
    }

    /**
     * Kind 5 query: true only while the current capture event is WAIT_TAKE_PICTURE.
     */
    public boolean isWaitingTakePicture() {
        return ((CaptureEvent) this.first) == CaptureEvent.WAIT_TAKE_PICTURE;
    }

    @Override
    public Object handleResult(PendingTask task) {
        MessagingRpc messagingRpc = (MessagingRpc) this.first;
        Bundle bundle = (Bundle) this.second;
        Objects.requireNonNull(messagingRpc);
        if (task.isSuccessful()) {
            Bundle result = (Bundle) task.getResult();
            if (result != null && result.containsKey("google.messenger")) {
                task = messagingRpc.send(bundle).continueWithTask(Runnable::run, RpcContinuation.INSTANCE);
            }
        }
        return task;
    }

    public String getString(String str) {
        Resources resources = (Resources) this.first;
        // Kind 25 looks the name up as a string resource in the package stored in second. An
        // identifier of 0 means no such resource exists, and null is returned.
        int identifier = resources.getIdentifier(str, "string", (String) this.second);
        if (identifier == 0) {
            return null;
        }
        return ((Resources) this.first).getString(identifier);
    }

    /**
     * Kind 22 prefers the found listener, which receives all seven values. The notice listener is
     * used only when the found listener is null, and it gets the first six values without the last
     * string.
     */
    public void notifyQrCodeFound(String str, String str2, byte[] bArr, int i, String str3, int i2, String str4) {
        Object obj = this.second;
        if (((QrCodeFoundListener) obj) != null) {
            ((QrCodeFoundListener) obj).onQrCodeFound(str, str2, bArr, i, str3, i2, str4);
            return;
        }
        Object obj2 = this.first;
        if (((QrCodeNoticeListener) obj2) != null) {
            ((QrCodeNoticeListener) obj2).onQrCodeFound(str, str2, bArr, i, str3, i2);
        }
    }

    /**
     * Uses the same preference as notifyQrCodeFound, so the preview gets the found listener when
     * one is set and the notice listener otherwise.
     */
    public void attachQrCodeListener(PreviewListener previewListener) {
        QrCodeFoundListener foundListener = (QrCodeFoundListener) this.second;
        if (foundListener != null) {
            ((CameraPreview) previewListener).setOnQRCodeFoundNoticeListener(foundListener);
            return;
        }
        QrCodeNoticeListener noticeListener = (QrCodeNoticeListener) this.first;
        if (noticeListener != null) {
            ((CameraPreview) previewListener).setOnQRCodeFoundNoticeListener(noticeListener);
        }
    }

    /**
     * Kind 29 cancels the tracker's timers and removes any TimeoutRunnable stored in first; the
     * constructor leaves first null, so that removal is skipped unless one was assigned. The
     * session is marked inactive only when STOP_FLAG is enabled.
     */
    public void stop() {
        ((SessionTracker) this.second).cancelTimers();
        TimeoutRunnable timeoutRunnable = (TimeoutRunnable) this.first;
        if (timeoutRunnable != null) {
            ((SessionTracker) this.second).handler.removeCallbacks(timeoutRunnable);
        }
        if (((SessionTracker) this.second).service.config.isEnabled(null, Flags.STOP_FLAG)) {
            ((SessionTracker) this.second).service.state().sessionActive.set(false);
        }
    }

    @Override
    public Object read() {
        MultiTask multiTask = (MultiTask) this.first;
        String str = (String) this.second;
        ContentResolver contentResolver = ((Context) multiTask.context).getContentResolver();
        Uri uri = GservicesCache.CONTENT_URI;
        Object version;
        String result;
        synchronized (GservicesCache.class) {
            // The first call creates the value map and a version token and registers a content
            // observer on the URI and its descendants. Later calls clear every typed map and issue
            // a new token only when the invalidated flag was set, and getAndSet clears the flag so
            // a single caller does the clearing.
            if (GservicesCache.values == null) {
                GservicesCache.invalidated.set(false);
                GservicesCache.values = new HashMap<>();
                GservicesCache.version = new Object();
                contentResolver.registerContentObserver(GservicesCache.CONTENT_URI, true, new CacheObserver());
            } else if (GservicesCache.invalidated.getAndSet(false)) {
                GservicesCache.values.clear();
                GservicesCache.boolValues.clear();
                GservicesCache.intValues.clear();
                GservicesCache.longValues.clear();
                GservicesCache.floatValues.clear();
                GservicesCache.version = new Object();
            }
            // Captured under the lock so that the later put is tagged with the cache generation
            // that existed when the lookup missed.
            version = GservicesCache.version;
            boolean containsKey = GservicesCache.values.containsKey(str);
            result = null;
            // A key that is present returns its cached value without querying; a cached null
            // returns null directly.
            if (containsKey) {
                String cached = GservicesCache.values.get(str);
                if (cached != null) {
                    result = cached;
                }
                return result;
            }
            int length = GservicesCache.prefixes.length;
        }
        // Queries with the key as the only selection argument and reads the value from column 1 of
        // the first row. A null cursor caches nothing and returns null.
        Cursor cursor = contentResolver.query(GservicesCache.CONTENT_URI, null, null, new String[]{str}, null);
        if (cursor != null) {
            try {
                if (!cursor.moveToFirst()) {
                    // An empty result caches null for the key, so the next read for the same key
                    // skips the query.
                    GservicesCache.put(version, str, null);
                } else {
                    String string = cursor.getString(1);
                    if (string != null && string.equals(null)) {
                        string = null;
                    }
                    GservicesCache.put(version, str, string);
                    if (string != null) {
                        result = string;
                    }
                }
            } finally {
                // Closing in finally releases the cursor even when caching throws.
                cursor.close();
            }
        }
        return result;
    }

    @Override
    public String toString() {
        // Only kind 5 appends its current capture event; every other kind uses the default Object
        // text.
        switch (this.kind) {
            case 5:
                return super.toString() + "\n cardCaptureFlow: " + ((CaptureEvent) this.first);
            default:
                return super.toString();
        }
    }

    public ActionTask(SessionTracker sessionTracker) {
        this.kind = 29;
        this.second = sessionTracker;
    }

    public ActionTask(MessagingRpc messagingRpc, Bundle bundle) {
        this.kind = 24;
        this.first = messagingRpc;
        this.second = bundle;
    }

    public ActionTask(MultiTask multiTask, String str) {
        this.kind = 26;
        this.first = multiTask;
        this.second = str;
    }

    /**
     * Kind 21 gets a HashMap and an EntryRegistry. Kind 27 gets a ConcurrentHashMap with capacity
     * 16, load factor 0.75 and concurrency level 10, together with a ReferenceQueue. Any other
     * value starts at CaptureEvent.START with a logger, which is the setup that kind 5's run and
     * predicates expect.
     */
    public ActionTask(int i, androidx.compose.ui.platform.r_2 owner) {
        this.kind = i;
        if (i == 21) {
            this.first = new HashMap<>();
            this.second = new EntryRegistry();
        } else if (i != 27) {
            this.first = CaptureEvent.START;
            this.second = LoggerFactory.getLogger();
        } else {
            this.first = new ConcurrentHashMap<>(16, 0.75f, 10);
            this.second = new ReferenceQueue<>();
        }
    }

    public ActionTask(Context context) {
        this.kind = 25;
        // A null context fails immediately with the message "null reference".
        Objects.requireNonNull(context, "null reference");
        Resources resources = context.getResources();
        this.first = resources;
        // The package name is derived from one of the app's own resource ids, so getString
        // searches the package that owns this app's resources.
        this.second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    public ActionTask(ChipIdentificationFragment fragment, ChipReadState chipReadState) {
        this.kind = 12;
        this.second = fragment;
        this.first = chipReadState;
    }

    public ActionTask(BiometricManager biometricManager) {
        this.kind = 11;
        this.first = new RequestHolder();
        this.second = biometricManager;
    }

    public ActionTask(KeyGroup keyGroup, ChipReadPresenter presenter) {
        this.kind = 4;
        this.first = keyGroup;
        this.second = presenter;
    }

    public ActionTask(FaceVerifier faceVerifier) {
        this.kind = 8;
        this.second = new CalendarStyle();
        this.first = faceVerifier;
    }

    public ActionTask(RequestTask requestTask, MultiTask multiTask) {
        this.kind = 1;
        this.first = requestTask;
        this.second = multiTask;
    }

    public ActionTask(ReaderStep readerStep, ChipReadPresenter presenter) {
        this.kind = 6;
        this.first = readerStep;
        this.second = presenter;
    }

    public ActionTask(DocumentKind documentKind, String str) {
        this.kind = 7;
        this.first = documentKind;
        this.second = str;
    }

    public ActionTask(ChipReadPresenter presenter, DetectionState detectionState) {
        this.kind = 18;
        this.first = presenter;
        this.second = detectionState;
    }

    public ActionTask(ChipReadPresenter presenter, ChipLogMarker logMarker) {
        this.kind = 20;
        this.first = presenter;
        this.second = logMarker;
    }

    /**
     * Kind 3 keeps the wrapped task in first and a fresh ErrorCodeBuilder in second.
     */
    public ActionTask(ActionTask task) {
        this.kind = 3;
        this.second = new ErrorCodeBuilder();
        this.first = task;
    }

    public ActionTask(ActionTask task, DetectionState detectionState) {
        this.kind = 15;
        this.first = task;
        this.second = detectionState;
    }

    public ActionTask(CardFlowController cardFlowController, NextInfo nextInfo) {
        this.kind = 17;
        this.second = cardFlowController;
        this.first = nextInfo;
    }

    public ActionTask(PhotoResultProcessor processor, PhotoCallback callback) {
        this.kind = 0;
        this.second = processor;
        this.first = callback;
    }

    public ActionTask(PhotoResultProcessor processor, CalendarStyle calendarStyle) {
        this.kind = 13;
        this.second = processor;
        this.first = calendarStyle;
    }

    public ActionTask(CheckFlow checkFlow, ChipState chipState) {
        this.kind = 9;
        this.second = checkFlow;
        this.first = chipState;
    }

    public ActionTask(CheckFlow checkFlow, CalendarStyle calendarStyle) {
        this.kind = 10;
        this.second = checkFlow;
        this.first = calendarStyle;
    }

    public ActionTask(ChipPinPresenter presenter, NextInfo nextInfo) {
        this.kind = 16;
        this.second = presenter;
        this.first = nextInfo;
    }

    public ActionTask(ChipLogMarker logMarker) {
        this.kind = 19;
        this.first = new VerificationState();
        this.second = logMarker;
    }

    public ActionTask(MultiTask multiTask, TaskData taskData) {
        this.kind = 2;
        this.first = multiTask;
        this.second = taskData;
    }

    public ActionTask(MultiTask multiTask, DetectionState detectionState) {
        this.kind = 14;
        this.first = multiTask;
        this.second = detectionState;
    }

    public ActionTask(QrCodeNoticeListener noticeListener) {
        this.kind = 22;
        this.first = noticeListener;
    }

    /**
     * Only second is set, so notifyQrCodeFound and attachQrCodeListener pick this found listener.
     */
    public ActionTask(QrCodeFoundListener foundListener) {
        this.kind = 22;
        this.second = foundListener;
    }

    @Override
    public void onFailure(Throwable throwable) {
        switch (this.kind) {
            case 9: {
                Objects.toString(throwable);
                CheckStore store = ((CheckFlow) this.second).store;
                ChipState chipState = (ChipState) this.first;
                Objects.requireNonNull(store);
                for (int i = 0; i < store.items.size(); i++) {
                    ChipReaderState c = (ChipReaderState) store.items.get(i);
                    if (chipState.equals(c.chip)) {
                        c.status = 3;
                        store.items.set(i, c);
                    }
                }
                return;
            }
            default: {
                ((CheckFlow) this.second).listener.onError(FaceErrorCode.NETWORK_ERROR, throwable);
                ChipLogMarker chipLogMarker = ((CheckFlow) this.second).logMarker;
                KeyValuePair keyValuePair = ChipEvents.pair(20, "exceedRetryLimit");
                String message = ChipEvents.eventId(20);
                ArrayList list = AnalyticsEvent.listOf(keyValuePair);
                EventLogger eventLogger = (EventLogger) chipLogMarker;
                KpiConfig kpiConfig = eventLogger.kpiConfig;
                Objects.requireNonNull(kpiConfig);
                try {
                    HashMap map = new HashMap<>();
                    for (KeyValuePair entry : (ArrayList<KeyValuePair>) list) {
                        map.put(entry.key, entry.value);
                    }
                    message = ((EventSender) (KpiSender) kpiConfig.sender).format("eventId", message, map);
                } catch (FlowException e) {
                    // If formatting fails, the message falls back to the event id followed by the
                    // appended error text.
                    message = ErrorMessages.append(e, LoggerFactory.concat("eventId:", message, ", error: "));
                }
                KpiEvent.Builder builder = new KpiEvent.Builder("", 2, EventLogger.timestamp(), eventLogger.sessionId());
                builder.message = message;
                builder.category = "kpi";
                // Unlike the default run branch, which posts to the queue itself, this event is
                // handed to KpiDispatch together with the logger's queue.
                KpiDispatch.send(eventLogger, new KpiEvent(builder), eventLogger.queue);
                return;
            }
        }
    }
}
