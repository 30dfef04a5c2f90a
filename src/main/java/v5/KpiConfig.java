/*
 * Wraps one target object together with an integer kind, and answers several callback interfaces
 * by branching on that kind. The result handlers (onSuccess, onError, onResult, onResult2) update
 * shared RestartState, ProcessState or ApduResult objects reached through the target, then either
 * report an ErrorCode2 or TermsErrorCode or tell the view to show success or failure. The launch
 * method shows confirm, progress or error dialogs. Other kinds turn the instance into a list, a
 * nested float map, a Parcel reader over Base64 data, or a helper that writes network responses
 * into a cache directory.
 */
package v5;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;
import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.y_2;

import apdu.ApduResult;

import layout.g0_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import biometric.BiometricManager;

import kq.l_2;

import app.analytics2.RequestTask;

import app.chip.ChipReaderState;
import app.chip.ChipReadPresenter;
import app.chip.ReadingState;
import app.chip.FaceVerificationFragment;
import app.chip.FragmentLauncher;
import app.chip.CardDependencies;
import app.chip.HttpClient;
import chip.ReaderStateHolder;
import chip.ConfirmDialog;
import chip.FlowHolder;
import app.chip.ActionTask;
import app.chip.EmptyMarkerA;
import app.chip.Transformer;
import app.chip.EventLogger;
import app.chip.ProgressHolder;
import app.chip.SessionComponents;
import app.chip.TokenExpiredException;
import app.chip.CardFlowController;
import app.chip.VerificationState;
import app.chip.RestartState;
import app.chip.DocumentVerificationFragment;
import app.chip.Tag2;
import app.chip.ErrorCode2;
import app.chip.VerifyContext;
import app.chip.Action;
import app.chip.ChipUtils2;
import app.chip.ChipReadTask;
import chip.ProgressDialogFragment;
import app.chip.EkycException;
import app.chip.ProcessState;
import app.chip.ResultCallback3;
import app.chip.ConnectionState;
import app.chip.VerifyResultHandler;
import app.chip.VerificationListener2;
import app.chip.VerificationApiClient;
import app.chip.TaskCallback;
import app.chip.DocumentType2;
import app.chip.CardErrorType;
import app.chip.DialogResult;
import app.chip.TermsOfUsePresenter;
import app.chip.ChipNfcErrorDialogFragment;
import app.chip.TextPair;
import app.chip.TaskParams;
import app.chip.ServerErrorException;
import app.chip.ItemCount;
import chip.ResponseWrapper;
import app.chip.TermsErrorCode;
import app.chip.DocumentVerificationFragment2;
import app.chip.ObservableAdapter;
import app.chip.ObservableFrom;
import app.chip.ChipLogMarker;
import app.chip.DetectionResultHolder;
import app.chip.KeyValuePair;
import app.chip.ChipSessionConfig;
import app.chip.ResultCallback6;
import app.chip.DisplayLabels;
import app.chip.ServerMaintenanceException;
import app.chip.LocalizedErrorException;
import app.chip.FlowStep;
import app.chip.ResponseErrorMapper;
import app.chip.JsonEventBuilder;
import app.chip.ResultLevels;
import app.chip.ResultCallback7;
import app.chip.ResponseCodeException;
import app.chip.DocumentRestartDialogType;
import app.chip.JsonDecodeException;
import chip.ChipReadController;
import app.chip.EventBus;
import app.chip.RequestLog;
import app.chip.KycSubmitter;
import app.chip.SessionState;
import app.chip.StringPair;
import app.chip.CardException;
import app.chip.InvalidRequestException;
import app.chip.DocumentRestartDialogFragment;
import app.chip.NameValuePair;

import u0.l0_2;
import u0.q_2;

import app.dispatch.TaskDispatcher;

import x1.f_2;

import app.flow.task.MultiTask;

import y1.k_2;

import asia.liquidinc.ekyc.applicant.termsofuse.ui.TermsOfUseFragment;

/**
 * In every dispatching method, each kind that is not matched by an explicit test falls into the
 * final branch, which casts target to that branch's type. Calling a method on an instance built
 * for an unrelated kind therefore ends in a ClassCastException rather than doing nothing.
 */
public class KpiConfig implements Action, ResultCallback7, FragmentLauncher, ResultCallback6, ResultCallback3, Transformer, TaskCallback {

    // Selects which behaviour this instance performs; fixed by the constructor.
    public final int kind;

    // The object the selected behaviour works on.
    public Object target;

    /**
     * Kind 19 is used by launch, which shows the fragment's progress dialog.
     */
    public KpiConfig(TermsOfUseFragment obj) {
        this.kind = 19;
        this.target = obj;
    }

    /**
     * The name is the prefix, then the key with every run of non-word characters removed, then the
     * scheme suffix d, with ".temp" in front of the suffix when z is true. For example, the key
     * "my anim-1" with z true gives the prefix, then "myanim1", then ".temp" followed by d.
     */
    public static String buildCacheFileName(String str, b_2 colorScheme, boolean z) {
        String s;
        StringBuilder builder = androidx.activity.e_2.a("lottie_cache_");
        builder.append(str.replaceAll("\\W+", ""));
        if (z) {
            // The getClass call only dereferences colorScheme, so a null scheme fails here before
            // any string is built.
            colorScheme.getClass();
            s = ".temp" + colorScheme.d;
        } else {
            s = colorScheme.d;
        }
        builder.append(s);
        return builder.toString();
    }

    /**
     * Kind 7 marks the verification flow as started, and kind 8 asks the card flow for its next
     * step. Every other kind treats target as a ChipReadController and records a successful read.
     */
    @Override
    public void run() {
        int i = this.kind;
        if (i == 7) {
            ((VerificationState) ((VerifyResultHandler) this.target).flow.session.state).flowStep = FlowStep.VERIFY_START;
        } else if (i != 8) {
            ChipReadController chipReadController = (ChipReadController) this.target;
            ProcessState processState = chipReadController.presenter.state;
            // The finished and reading flags are set before showSuccess, so the view reads the
            // final state when it redraws.
            processState.connectionState = ConnectionState.SUCCESS;
            processState.finished = true;
            processState.reading = false;
            chipReadController.getView().showSuccess();
        } else {
            ((CardFlowController) this.target).scheduleNextStep();
        }
    }

    /**
     * Handles a successful response for kinds 9, 10 and 23. Every other kind treats the response
     * as TaskParams for a ChipSessionConfig target.
     */
    @Override
    public void onSuccess(Object obj) {
        int i = this.kind;
        // errorCode2 starts as IC_EXPIRED_DATE and is set to null unless the response carries
        // error code "5015". A non-null value therefore means only that one server error.
        ErrorCode2 errorCode2 = ErrorCode2.IC_EXPIRED_DATE;
        RequestTask requestTask = null;
        if (i == 9) {
            ItemCount count = (ItemCount) obj;
            SessionState sessionState = (SessionState) this.target;
            MultiTask task = sessionState.task;
            RestartState restartState = (RestartState) task.payload;
            restartState.identifyDone = true;
            int status = count.result.status;
            // Status 11 is the accepted result. It publishes the result through the bus holder and
            // notifies the listener, and it uses a new HttpClient(2) when no listener is
            // registered.
            if (status == 11) {
                restartState.identifyDone = true;
                ((KpiConfig) sessionState.bus.value).target = count.result;
                VerificationListener2 listener = (VerificationListener2) sessionState.listenerRef.value;
                if (listener == null) {
                    listener = new HttpClient(2);
                }
                listener.onComplete();
            } else if (status == 1) {
                int retryCount = restartState.retryCount;
                if (retryCount < 10) {
                    restartState.retryCount = retryCount + 1;
                    sessionState.scheduler.postDelayed(new TaskDispatcher(this), 3000L);
                } else {
                    restartState.identifyDone = true;
                    task.reportError(ErrorCode2.NETWORK_ERROR);
                    SessionState.resolveState((SessionState) this.target).finish();
                }
            } else if (status == 12) {
                restartState.identifyDone = true;
                ((KpiConfig) sessionState.bus.value).target = count.result;
                task.reportError(ErrorCode2.CHIP_IDENTIFY_DENIED);
                SessionState.resolveState((SessionState) this.target).finish();
            } else if (status == 13) {
                restartState.identifyDone = true;
                task.reportError(ErrorCode2.CHIP_IDENTIFY_ERROR);
                SessionState.resolveState((SessionState) this.target).finish();
            } else if (status == 99) {
                restartState.identifyDone = true;
                task.reportError(ErrorCode2.CHIP_IDENTIFY_FAILURE);
                SessionState.resolveState((SessionState) this.target).finish();
            } else {
                task.reportError(ErrorCode2.UNEXPECTED);
                SessionState.resolveState((SessionState) this.target).finish();
            }
        } else if (i == 10) {
            ResponseWrapper responseWrapper = (ResponseWrapper) obj;
            StringPair pair = responseWrapper.error;
            if (pair == null || pair.code == null || !pair.code.equals("5015")) {
                errorCode2 = null;
            }
            if (errorCode2 != null) {
                SessionComponents sessionComponents = (SessionComponents) this.target;
                RestartState restartState2 = (RestartState) sessionComponents.task.payload;
                restartState2.connectionState = ConnectionState.ERROR;
                DocumentType2 documentType2 = restartState2.documentType;
                if (documentType2 != null) {
                    // The message id is picked by ordinal. Ordinal 49 gives 47, but only for
                    // MY_NUMBER_CARD documents. Ordinals 68, 69 and 70 give 43, 44 and 45.
                    // Anything else gives 0, which means no event is logged.
                    int ordinal = errorCode2.ordinal();
                    int messageId = 0;
                    if (ordinal != 49) {
                        if (ordinal == 68) {
                            messageId = 43;
                        } else if (ordinal == 69) {
                            messageId = 44;
                        } else if (ordinal == 70) {
                            messageId = 45;
                        }
                    } else if (documentType2 == DocumentType2.MY_NUMBER_CARD) {
                        messageId = 47;
                    }
                    String eventName = messageId != 0 ? ChipUtils2.eventName(messageId) : null;
                    if (eventName != null) {
                        // The event is built only when the document type's ordinal is 1. For other
                        // types requestTask stays null, and the null check below skips logging.
                        if (restartState2.documentType.ordinal() == 1) {
                            KeyValuePair pair2 = ChipUtils2.eventParam(9, eventName);
                            requestTask = new RequestTask("eventId", ChipUtils2.screenName(9), pair2);
                        }
                        if (requestTask != null) {
                            ((EventLogger) sessionComponents.logger).logEvent(requestTask);
                        }
                    }
                }
            } else {
                RestartState restartState3 = (RestartState) ((SessionComponents) this.target).task.payload;
                restartState3.connectionState = ConnectionState.SUCCESS;
                restartState3.result = responseWrapper.result;
            }
        } else if (i == 23) {
            ResponseWrapper responseWrapper2 = (ResponseWrapper) obj;
            StringPair pair3 = responseWrapper2.error;
            if (pair3 == null || pair3.code == null || !pair3.code.equals("5015")) {
                errorCode2 = null;
            }
            if (errorCode2 != null) {
                FlowHolder flowHolder = (FlowHolder) this.target;
                MultiTask multiTask = flowHolder.task;
                ((RestartState) multiTask.payload).connectionState = ConnectionState.ERROR;
                // The error is reported before the view shows failure, so the task has recorded
                // the cause by the time the view reacts.
                multiTask.reportError(errorCode2);
                FlowHolder flowHolder2 = (FlowHolder) this.target;
                RestartState restartState4 = (RestartState) flowHolder2.task.payload;
                restartState4.finished = true;
                restartState4.processing = false;
                flowHolder2.getView().showFailure();
            } else {
                FlowHolder flowHolder3 = (FlowHolder) this.target;
                RestartState restartState5 = (RestartState) flowHolder3.task.payload;
                restartState5.connectionState = ConnectionState.SUCCESS;
                restartState5.result = responseWrapper2.result;
                restartState5.finished = true;
                restartState5.processing = false;
                flowHolder3.getView().showSuccess();
            }
        } else {
            // Kind 26: initErrorOf maps the response code to a TermsErrorCode. A non-null result
            // is reported, and the presenter shows the ApduResult held by its event bus task.
            TermsErrorCode errorCode4 = CardDependencies.initErrorOf(((TaskParams) obj).code);
            if (errorCode4 != null) {
                ((ChipSessionConfig) this.target).task.reportError(errorCode4);
                TermsOfUsePresenter termsOfUsePresenter = (TermsOfUsePresenter) ((Tag2) ((ChipSessionConfig) this.target).components.presenter);
                ((TermsOfUseFragment) termsOfUsePresenter.view).hideProgress();
                ApduResult apduResult = (ApduResult) ((MultiTask) ((EventBus) termsOfUsePresenter.dependencies.eventBus).value).payload;
                termsOfUsePresenter.showResult(apduResult);
                return;
            }
            // With no error, the reading state is set to status 1 and code "SE00000", and the
            // dialog callback receives OK.
            TermsOfUsePresenter termsOfUsePresenter2 = (TermsOfUsePresenter) ((Tag2) ((ChipSessionConfig) this.target).components.presenter);
            ((TermsOfUseFragment) termsOfUsePresenter2.view).hideProgress();
            ActionTask actionTask = (ActionTask) termsOfUsePresenter2.dependencies.actionTask;
            ((MultiTask) actionTask.task).getClass();
            ReadingState readingState = (ReadingState) ((EmptyMarkerA) actionTask.status);
            readingState.status = 1;
            readingState.code = "SE00000";
            termsOfUsePresenter2.resultCallback.deliver(DialogResult.OK);
        }
    }

    /**
     * Each dialog branch first checks whether its dialog is already added, or builds a fresh one.
     * Showing an already added fragment again would throw, so the checks prevent duplicate
     * dialogs.
     */
    @Override
    public void launch(Activity activity, y_2 coordinates) {
        int i = this.kind;
        if (i == 11) {
            Fragment fragment = ((FaceVerificationFragment) this.target).confirmDialog;
            // A new ConfirmDialog is made only when none exists or the old one has been detached.
            // The new one is stored back on the fragment, so the next launch sees it.
            if (fragment == null || !fragment.isAdded()) {
                ConfirmDialog confirmDialog = new ConfirmDialog();
                confirmDialog.showIn(coordinates);
                ((FaceVerificationFragment) this.target).confirmDialog = confirmDialog;
            }
        } else if (i == 13) {
            ProgressDialogFragment progressDialogFragment = ((DocumentVerificationFragment) this.target).progressDialog;
            // Kinds 13 and 19 reuse the fragment's single progress dialog instance and show it
            // under a fixed tag.
            if (!progressDialogFragment.isAdded()) {
                progressDialogFragment.show(coordinates, "common.ui.ProgressDialogFragment");
            }
        } else if (i != 14) {
            String str2 = "name";
            if (i != 15) {
                if (i != 19) {
                    Fragment fragment2 = ((DocumentVerificationFragment2) this.target).confirmDialog;
                    if (fragment2 == null || !fragment2.isAdded()) {
                        ConfirmDialog confirmDialog2 = new ConfirmDialog();
                        confirmDialog2.showIn(coordinates);
                        ((DocumentVerificationFragment2) this.target).confirmDialog = confirmDialog2;
                        return;
                    }
                    return;
                }
                ProgressDialogFragment progressDialogFragment2 = ((TermsOfUseFragment) this.target).stateHolder;
                if (!progressDialogFragment2.isAdded()) {
                    progressDialogFragment2.show(coordinates, "common.ui.ProgressDialogFragment");
                }
            } else {
                // Kind 15 passes the enum constant's name under "name", so the dialog can rebuild
                // the type from its arguments. Kind 14 does the same with a CardErrorType for the
                // NFC error dialog.
                DocumentRestartDialogType errorDialogType2 = (DocumentRestartDialogType) this.target;
                DocumentRestartDialogFragment documentRestartDialogFragment = new DocumentRestartDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString(str2, errorDialogType2.name());
                documentRestartDialogFragment.setArguments(bundle);
                documentRestartDialogFragment.showIn(coordinates);
            }
        } else {
            CardErrorType cardErrorType = (CardErrorType) this.target;
            ChipNfcErrorDialogFragment chipNfcErrorDialogFragment = new ChipNfcErrorDialogFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("name", cardErrorType.name());
            chipNfcErrorDialogFragment.setArguments(bundle2);
            chipNfcErrorDialogFragment.showIn(coordinates);
        }
    }

    /**
     * Used by kind 16. It sends the built request synchronously on the calling thread and always
     * ends the downstream with exactly one onSuccess or onError.
     */
    @Override
    public void onResult2(ObservableFrom.GenericObserverWrapper genericObserverWrapper) {
        try {
            KycSubmitter kycSubmitter = (KycSubmitter) this.target;
            DetectionResultHolder response = KycSubmitter.execute(kycSubmitter, ((VerificationApiClient) kycSubmitter.client).buildRequest());
            // Only HTTP 200 counts as success. Any other status, like I/O, JSON and card failures,
            // becomes ServerErrorException(0).
            if (response.statusCode == 200) {
                genericObserverWrapper.downstream.onSuccess(response);
            } else {
                genericObserverWrapper.downstream.onError(new ServerErrorException(0));
            }
        } catch (IOException | JsonDecodeException | CardException exception) {
            genericObserverWrapper.downstream.onError(new ServerErrorException(0));
        } catch (ResponseCodeException e) {
            genericObserverWrapper.downstream.onError(((KycSubmitter) this.target).mapError(e));
        }
    }

    /**
     * Kind 20 checks the RequestLog entries and every other kind checks ReaderStateHolder states.
     * A single entry whose status matches level 1 fails the whole set with "connecting error";
     * otherwise the observer completes.
     */
    @Override
    public void onResult(ObservableAdapter.ObserverWrapper observerWrapper) {
        int i = this.kind;
        boolean failed = false;
        if (i == 20) {
            for (ProgressHolder entry : (ArrayList<ProgressHolder>) ((RequestLog) this.target).entries) {
                // The loop does not stop at the first match, so it always visits every entry. An
                // empty list never fails.
                if (ResultLevels.matches(entry.status, 1)) {
                    failed = true;
                }
            }
            if (failed) {
                observerWrapper.observer.onError(new EkycException("connecting error"));
            } else {
                observerWrapper.observer.run();
            }
        } else {
            for (ChipReaderState state : (ArrayList<ChipReaderState>) ((ReaderStateHolder) this.target).states) {
                if (ResultLevels.matches(state.status, 1)) {
                    failed = true;
                }
            }
            if (failed) {
                observerWrapper.observer.onError(new EkycException("connecting error"));
            } else {
                observerWrapper.observer.run();
            }
        }
    }

    /**
     * The list helpers below are meant for kind 2, whose constructor puts an ArrayList in target.
     */
    public void clearList() {
        ((ArrayList) this.target).clear();
    }

    /**
     * The Parcel readers below are meant for kind 4. They must be called in the same order the
     * data was written, because each read advances the parcel's position.
     */
    public int available() {
        return ((Parcel) this.target).dataAvail();
    }

    public byte readByte2() {
        return ((Parcel) this.target).readByte();
    }

    /**
     * Reads one long and returns it unchanged.
     */
    public long readTimestamp() {
        long value = readLong2();
        q_2.b.getClass();
        return value;
    }

    public float readFloat2() {
        return ((Parcel) this.target).readFloat();
    }

    public int readInt2() {
        return ((Parcel) this.target).readInt();
    }

    public l0_2 readTransform() {
        // Java evaluates arguments left to right, so the order is a long, then two floats for the
        // pair, then one more float. Reordering the arguments would misread the data.
        return new l0_2(readTimestamp(), p7.a_2.b(readFloat2(), readFloat2()), readFloat2(), null);
    }

    public String readString2() {
        return ((Parcel) this.target).readString();
    }

    /**
     * Bit value 2 selects d and bit value 1 selects c. For example, flags 3 gives a new value
     * whose mask is d.a | c.a, flags 2 gives d, flags 1 gives c, and 0 gives b. Higher bits are
     * ignored.
     */
    public x1.d_2 readDecorations() {
        int flags = readInt2();
        x1.d_2 decoration = x1.d_2.d;
        boolean secondBitSet = (flags & 2) != 0;
        x1.d_2 decoration2 = x1.d_2.c;
        boolean firstBitSet = (flags & 1) != 0;
        if (secondBitSet && firstBitSet) {
            List decorations = mo.b_2.L(new x1.d_2[]{decoration, decoration2});
            l_2.e(decorations, "decorations");
            // Combine the mask values of all listed decorations.
            Number combined = 0;
            int size = decorations.size();
            for (int i = 0; i < size; i++) {
                x1.d_2 item = (x1.d_2) decorations.get(i);
                combined = combined.intValue() | item.a;
            }
            return new x1.d_2(combined.intValue());
        }
        if (!secondBitSet) {
            if (firstBitSet) {
                decoration = decoration2;
            } else {
                decoration = x1.d_2.b;
            }
        }
        return decoration;
    }

    public f_2 readSize() {
        return new f_2(readFloat2(), readFloat2());
    }

    /**
     * Reads one type byte. Types 1 and 2 pick two different unit constants, and any other byte
     * gives 0.
     */
    public long readPackedSize() {
        long unit;
        byte unitType = readByte2();
        if (unitType == 1) {
            unit = 4294967296L;
        } else if (unitType == 2) {
            unit = 8589934592L;
        } else {
            unit = 0;
        }
        // The float is read only when the check on unit against 0 fails. Otherwise k_2.d is
        // returned and no float is consumed, which keeps later reads aligned with what was
        // written.
        return y1.l_2.a(unit, 0) ? k_2.d : g0_2.s(unit, readFloat2());
    }

    public long readLong2() {
        return ((Parcel) this.target).readLong();
    }

    /**
     * Looks up a two-level map from key to name to float array. It returns NaN when the key, the
     * name or the array is missing, or when i is past the end. The index i must not be negative,
     * because only the upper bound is checked.
     */
    public float getFloatValue(Object obj, String str, int i) {
        if (!((HashMap) this.target).containsKey(obj)) {
            return Float.NaN;
        }
        HashMap map = (HashMap) ((HashMap) this.target).get(obj);
        if (map == null || !map.containsKey(str)) {
            return Float.NaN;
        }
        float[] values = (float[]) map.get(str);
        if (values == null) {
            return Float.NaN;
        }
        if (values.length > i) {
            return values[i];
        }
        return Float.NaN;
    }

    public int size2() {
        return ((ArrayList) this.target).size();
    }

    public boolean isNotEmpty() {
        return !((ArrayList) this.target).isEmpty();
    }

    /**
     * Returns the "lottie_network_cache" directory under the app cache dir. A plain file at that
     * path is deleted first so the directory can be created; the results of delete and mkdirs are
     * not checked.
     */
    public File getNetworkCacheDir() {
        l5.b_2 provider = (l5.b_2) ((c_2) this.target);
        provider.getClass();
        File file = new File(provider.a.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * The list must not be empty. On an empty list size2() - 1 is -1, and remove throws
     * IndexOutOfBoundsException.
     */
    public Object removeLast() {
        return ((ArrayList) this.target).remove(size2() - 1);
    }

    public boolean add2(Object obj) {
        return ((ArrayList) this.target).add(obj);
    }

    /**
     * Copies the whole stream into a file whose name carries the temporary suffix, and returns it.
     * This method owns inputStream: it closes the stream on every path, including when opening or
     * writing the file fails.
     */
    public File writeCacheFile(String str, InputStream inputStream, b_2 colorScheme) throws IOException {
        String fileName = buildCacheFileName(str, colorScheme, true);
        File file = new File(getNetworkCacheDir(), fileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // The stream is copied in 1024-byte chunks, and only the count actually read is
                // written, so the last partial chunk is not padded.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
        } finally {
            inputStream.close();
        }
        return file;
    }

    /**
     * Each constructor below fixes the kind that the dispatching methods test: for example 20 and
     * 29 for onResult, 9, 10 and 23 for onSuccess and onError, 11, 13, 14, 15 and 28 for launch,
     * and 27 for run and onError.
     */
    public KpiConfig(BiometricManager biometricManager) {
        this.kind = 21;
        this.target = biometricManager;
    }

    public KpiConfig(RequestLog requestLog) {
        this.kind = 20;
        this.target = requestLog;
    }

    public KpiConfig(FaceVerificationFragment faceVerificationFragment) {
        this.kind = 11;
        this.target = faceVerificationFragment;
    }

    public KpiConfig(CardErrorType cardErrorType) {
        this.kind = 14;
        this.target = cardErrorType;
    }

    public KpiConfig(VerifyResultHandler verifyResultHandler) {
        this.kind = 7;
        this.target = verifyResultHandler;
    }

    public KpiConfig(SessionComponents sessionComponents) {
        this.kind = 10;
        this.target = sessionComponents;
    }

    public KpiConfig(SessionState sessionState) {
        this.kind = 9;
        this.target = sessionState;
    }

    public KpiConfig(ReaderStateHolder readerStateHolder) {
        this.kind = 29;
        this.target = readerStateHolder;
    }

    public KpiConfig(DocumentVerificationFragment documentVerificationFragment) {
        this.kind = 13;
        this.target = documentVerificationFragment;
    }

    public KpiConfig(JsonEventBuilder jsonEventBuilder) {
        this.kind = 12;
        this.target = jsonEventBuilder;
    }

    public KpiConfig(FlowHolder flowHolder) {
        this.kind = 23;
        this.target = flowHolder;
    }

    public KpiConfig(ChipReadController chipReadController) {
        this.kind = 27;
        this.target = chipReadController;
    }

    public KpiConfig(KycSubmitter kycSubmitter) {
        this.kind = 16;
        this.target = kycSubmitter;
    }

    public KpiConfig(ChipSessionConfig chipSessionConfig) {
        this.kind = 26;
        this.target = chipSessionConfig;
    }

    /**
     * Kind 9 marks identification done, reports the failure and finishes the session. Kind 10 only
     * sets the connection state to ERROR. Kinds 23 and 27 report the failure, mark their state
     * finished and show failure. Kind 26 turns the exception into a terms error result.
     */
    @Override
    public void onError(Throwable th) {
        int i = this.kind;
        // NETWORK_ERROR_INIT is the default when the throwable is none of the four specific
        // exception types tested below.
        TermsErrorCode errorCode4 = TermsErrorCode.NETWORK_ERROR_INIT;
        if (i != 9) {
            if (i == 10) {
                ((RestartState) ((SessionComponents) this.target).task.payload).connectionState = ConnectionState.ERROR;
            } else if (i == 23) {
                MultiTask multiTask = ((FlowHolder) this.target).task;
                ((RestartState) multiTask.payload).connectionState = ConnectionState.ERROR;
                multiTask.reportFailure(ChipUtils2.errorCodeOf((Exception) th), th);
                FlowHolder flowHolder = (FlowHolder) this.target;
                RestartState restartState = (RestartState) flowHolder.task.payload;
                restartState.finished = true;
                restartState.processing = false;
                flowHolder.getView().showFailure();
            } else if (i != 26) {
                ChipReadPresenter presenter = ((ChipReadController) this.target).presenter;
                presenter.state.connectionState = ConnectionState.ERROR;
                presenter.reportFailure(CardDependencies.errorCodeOf((Exception) th), th);
                ChipReadController chipReadController = (ChipReadController) this.target;
                ProcessState processState = chipReadController.presenter.state;
                processState.finished = true;
                processState.reading = false;
                chipReadController.getView().showFailure();
            } else {
                if (th instanceof TokenExpiredException) {
                    errorCode4 = TermsErrorCode.TOKEN_EXPIRED;
                } else if (th instanceof ServerMaintenanceException) {
                    errorCode4 = TermsErrorCode.MAINTENANCE;
                } else if (th instanceof InvalidRequestException) {
                    errorCode4 = TermsErrorCode.SERVER_INVALID_REQUEST;
                } else if (th instanceof LocalizedErrorException) {
                    errorCode4 = TermsErrorCode.MAINTENANCE_INVALID_BODY;
                }
                ChipSessionConfig chipSessionConfig = (ChipSessionConfig) this.target;
                MultiTask multiTask2 = chipSessionConfig.task;
                multiTask2.getClass();
                RequestTask requestTask = new RequestTask(errorCode4);
                // Exceptions that carry display labels copy their label and detail into the event,
                // so the result screen can show the server's wording.
                if (th instanceof DisplayLabels) {
                    DisplayLabels displayLabels = (DisplayLabels) th;
                    requestTask.label = displayLabels.getLabel();
                    requestTask.detail = displayLabels.getDetail();
                }
                ((ApduResult) multiTask2.payload).event = requestTask;
                int ordinal = errorCode4.ordinal();
                // Only codes whose ordinal is 3 through 11 are sent to the error logger. The
                // default NETWORK_ERROR_INIT and other codes are recorded in the event but not
                // logged.
                if (ordinal == 3 || ordinal == 4 || ordinal == 5 || ordinal == 6 || ordinal == 7 || ordinal == 8 || ordinal == 9 || ordinal == 10 || ordinal == 11) {
                    ChipLogMarker reporter = (ChipLogMarker) multiTask2.reporter;
                    ((EventLogger) reporter).logError(errorCode4.name(), th);
                }
                // The progress dialog is hidden before the result is shown, whichever error code
                // was chosen.
                TermsOfUsePresenter termsOfUsePresenter = (TermsOfUsePresenter) ((Tag2) chipSessionConfig.components.presenter);
                ((TermsOfUseFragment) termsOfUsePresenter.view).hideProgress();
                ApduResult apduResult = (ApduResult) ((MultiTask) ((EventBus) termsOfUsePresenter.dependencies.eventBus).value).payload;
                termsOfUsePresenter.showResult(apduResult);
            }
        } else {
            Objects.toString(th);
            MultiTask task = ((SessionState) this.target).task;
            ((RestartState) task.payload).identifyDone = true;
            task.reportFailure(ChipUtils2.errorCodeOf((Exception) th), th);
            SessionState.resolveState((SessionState) this.target).finish();
        }
    }

    public KpiConfig(VerifyContext verifyContext) {
        this.kind = 25;
        this.target = verifyContext;
    }

    public KpiConfig(DocumentVerificationFragment2 documentVerificationFragment2) {
        this.kind = 28;
        this.target = documentVerificationFragment2;
    }

    public KpiConfig(CardFlowController cardFlowController) {
        this.kind = 8;
        this.target = cardFlowController;
    }

    public KpiConfig(DocumentRestartDialogType errorDialogType2) {
        this.kind = 15;
        this.target = errorDialogType2;
    }

    public KpiConfig(c_2 cacheProvider) {
        this.kind = 0;
        this.target = cacheProvider;
    }

    /**
     * Kind 2 holds an ArrayList, 3 a u0.a_2, 5 a HashMap and 22 a TaskDispatcher. Kinds 17, 18 and
     * 24 leave target null, and every other number gets an ArrayDeque.
     */
    public KpiConfig(int i) {
        Object value;
        this.kind = i;
        if (i == 2) {
            value = new ArrayList();
        } else if (i == 3) {
            value = new u0.a_2();
        } else if (i == 5) {
            value = new HashMap();
        } else if (i == 22) {
            value = new TaskDispatcher(16, null);
        } else if (i == 24 || i == 17 || i == 18) {
            return;
        } else {
            value = new ArrayDeque();
        }
        this.target = value;
    }

    /**
     * Builds a kind 4 reader: the Base64 text is decoded with default flags and loaded into a
     * fresh Parcel.
     */
    public KpiConfig(String str) {
        this.kind = 4;
        Parcel parcel = Parcel.obtain();
        l_2.d(parcel, "obtain()");
        this.target = parcel;
        byte[] bytes = Base64.decode(str, 0);
        ((Parcel) this.target).unmarshall(bytes, 0, bytes.length);
        ((Parcel) this.target).setDataPosition(0);
    }

    /**
     * Kind 25: the pair's first element supplies the text, and the second supplies the name and
     * value. All three, with the context's error mapper, go into a ChipReadTask wrapped as an
     * ObservableAdapter, so nothing runs until that observable is subscribed.
     */
    @Override
    public Object transform(Object obj) {
        Pair pair = (Pair) obj;
        TextPair textPair = (TextPair) pair.first;
        NameValuePair nameValuePair = (NameValuePair) pair.second;
        String str = textPair.text;
        String str2 = nameValuePair.name;
        String str3 = nameValuePair.value;
        ResponseErrorMapper responseErrorMapper = ((VerifyContext) this.target).errorMapper;
        responseErrorMapper.getClass();
        return new ObservableAdapter(new ChipReadTask(responseErrorMapper, str, str2, str3, 1));
    }
}
