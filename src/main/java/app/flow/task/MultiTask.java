/*
 * MultiTask packs many small behaviours into one class: the final `kind` field, fixed by whichever
 * constructor ran, picks the branch taken by the shared entry points `run`, `onStateChanged`,
 * `onStateFailed`, `onResult2` and `onError`. Each kind keeps its two working objects in the
 * untyped `primary` and `secondary` slots, and every method reads them through unchecked casts, so
 * a method works only on an instance built by the constructor it expects. The remaining public
 * methods are helpers, each tied to one kind's slot types: an edit buffer, a reference queue, a
 * per-thread value map, a text classifier, two linked maps, and reading GServices strings. Two
 * static factories keep shared instances. `buildInstance` assembles the chip-verification
 * dependency graph once, and `getGServicesInstance` creates an observer-backed instance under the
 * class lock that `unregisterObserver` also takes.
 */
package app.flow.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipReadScreen;
import asia.liquidinc.ekyc.applicant.document.common.DocumentVerificationActivity;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import app.chip.Action;
import app.chip.ApiCache;
import app.chip.ApiRepository;
import app.chip.ApiResponse3;
import app.chip.AppComponents;
import app.chip.AppInfo;
import app.chip.AutomaticState;
import app.chip.BatchUploadTask;
import app.chip.CaptureController;
import app.chip.CardData2;
import app.chip.CardDependencies;
import app.chip.CardException;
import app.chip.CardFlowController;
import app.chip.CardResponse;
import app.chip.ChipData;
import app.chip.ChipDataRequest;
import app.chip.ChipDefaults;
import app.chip.ChipEventSource;
import app.chip.ChipLogMarker;
import app.chip.ChipReadPresenter;
import app.chip.ChipReadPresenter2;
import app.chip.ChipReadState;
import app.chip.ChipSessionStore;
import app.chip.ChipState;
import app.chip.ChipUtils;
import app.chip.ChipVerifier;
import app.chip.ConnectivityChecker;
import app.chip.CryptoException;
import app.chip.CryptoException2;
import app.chip.CryptoFailureException;
import app.chip.DefaultOptions;
import app.chip.DetailedException;
import app.chip.DeviceInfoProvider;
import app.chip.DeviceStorage;
import app.chip.DocumentType2;
import app.chip.EmptyException;
import app.chip.Endpoint;
import app.chip.ErrorCode2;
import app.chip.ErrorCodeBuilder;
import app.chip.ErrorDetail;
import app.chip.EventFormatter;
import app.chip.EventLogger;
import app.chip.FaceDirection;
import app.chip.FaceVerificationToast;
import app.chip.FaceFatalErrorType;
import app.chip.FlowException;
import app.chip.FlowJsonException;
import app.chip.FormatException;
import app.chip.GenericObservable;
import app.chip.GservicesQuery;
import app.chip.HttpRequest;
import app.chip.IdentityClient;
import app.chip.InteractiveState;
import app.chip.JsonEventBuilder;
import app.chip.JsonParseException;
import app.chip.KeyGenerationException;
import app.chip.KeyValuePair;
import app.chip.KpiEvent;
import app.chip.KycSubmitter;
import app.chip.LegacyRepository;
import app.chip.MaintenanceException;
import app.chip.MaintenanceMessageBuilder;
import app.chip.MethodMappings;
import app.chip.MissingInputException;
import app.chip.NameValuePair;
import app.chip.NetworkMonitor;
import app.chip.ObservableTask;
import app.chip.PayloadCipher;
import app.chip.PhotoError;
import app.chip.PhotoResponse;
import app.chip.PhotoResultProcessor;
import app.chip.PhotoSession;
import app.chip.PhotoState;
import app.chip.PhotoTimerState;
import app.chip.PreferenceRepository;
import app.chip.PreferenceStore;
import app.chip.ProcessState;
import app.chip.ProgressHolder;
import app.chip.ReadOutcome;
import app.chip.ReadProgress;
import app.chip.RequestBuilder;
import app.chip.Resettable;
import app.chip.ResponseCodeException;
import app.chip.RestartState;
import app.chip.ResultCallback3;
import app.chip.ResultCallback6;
import app.chip.RetryPolicy;
import app.chip.SafeCalls;
import app.chip.ScreenDependencies;
import app.chip.ServerErrorException;
import app.chip.SessionKey;
import app.chip.SessionPreferences;
import app.chip.SessionResetter;
import app.chip.SessionStarter;
import app.chip.StepOutcome;
import app.chip.Stopwatch;
import app.chip.SubmitResponse;
import app.chip.TaskCallback;
import app.chip.TaskQueue;
import app.chip.TextPair;
import app.chip.TokenMissingException;
import app.chip.UploadChannel;
import app.chip.VerificationApiClient;
import app.chip.VerificationStep;
import app.chip.VerifyContext;
import app.chip.VerifyPresenter;
import app.chip.VerifyState;
import app.chip.ViewDelegate;
import app.chip.ViewLocationInfo;

import checks.NullChecks;
import codec.Codec;
import command.ChipCommandProcessor;
import config.KpiConfig;
import app.dispatch.TaskDispatcher;
import document.DocumentKind;
import editing.EditBuffer;
import editing.EditCommand;
import editing.EditResult;
import factory.LoggerFactory;
import keys.KeyGroup;
import logging.ErrorFormatter;
import logging.EventSender;
import mapping.EnumOrdinalMapper;
import mapping.Response;
import nodes.Key;
import nodes.Value;
import ranges.RangeUtils;
import refs.ReferenceBuffer;
import app.analytics2.RequestTask;
import result.ApduResult;
import layout.AuthResultKt;
import support.ViewState;
import text.Selection;
import text.TextContent;
import text.TextDefaults;
import threadlocal.ThreadValueMap;
import threadlocal.ThreadValueMaps;
import time.TimeSource;
import timing.ApiHolder;
import timing.ElapsedTimer;
import timing.PointerTracker;

/**
 * Callbacks from the interfaces below arrive on one object, and `kind` decides what they do. A
 * `kind` with no matching case drops into each switch's default branch, which casts the slots to
 * that branch's types.
 */
public class MultiTask implements Action, ResultCallback6, ResultCallback3, TaskCallback {
    /**
     * Holds the instance created by `getGServicesInstance`. `unregisterObserver` clears it so the
     * next call creates and registers a fresh one.
     */
    public static MultiTask instance;
    /**
     * Assigned only by `buildInstance`, which returns it on every later call.
     */
    public static MultiTask cachedInstance;
    /**
     * Selects the branch in every dispatching method. Each constructor fixes it, and nothing here
     * changes it afterwards.
     */
    public final int kind;
    /**
     * The first working object. Its type depends on `kind`, for example a map, a `CardData2`, a
     * progress holder or a `Context`.
     */
    public Object primary;
    /**
     * The second working object, usually the controller, presenter, logger or lock that `primary`
     * is used with.
     */
    public Object secondary;

    /**
     * Builds the helper kinds that need fresh containers. Kind 2 gets two linked maps for
     * `removeObserver`, kind 3 an atomic per-thread map plus a lock object, kind 5 a reference
     * buffer plus queue, and kind 6 an empty edit snapshot and buffer. Any other value, such as
     * the 0 passed by `getGServicesInstance`, leaves both slots null.
     */
    public MultiTask(int kind) {
        this.kind = kind;
        if (kind != 2) {
            if (kind != 3) {
                if (kind != 5) {
                    if (kind != 6) {
                        primary = null;
                        secondary = null;
                        return;
                    }
                    Object saver = EditResult.defaultSaver;
                    TextContent emptyText = TextDefaults.EMPTY;
                    Selection.Factory selectionFactory = Selection.FACTORY;
                    long zeroSelection = Selection.ZERO;
                    // The initial snapshot has empty text, a zero selection and no composition.
                    // The buffer is then seeded from this snapshot's own selection, so `primary`
                    // and `secondary` start out agreeing.
                    EditResult result = new EditResult(emptyText, zeroSelection, null, null);
                    primary = result;
                    long selection = result.selection;
                    secondary = new EditBuffer(emptyText, selection, null);
                    return;
                }
                // The buffer starts with 16 slots and a count of 0. `drainReferenceQueue` removes
                // entries from it as the queue reports them.
                Reference[] references = new Reference[16];
                primary = new ReferenceBuffer<>(references, 0);
                secondary = new ReferenceQueue<>();
                return;
            }
            // Starts every thread with an empty map. `getCachedValue` reads through the atomic
            // reference without locking, while `setThreadValue` locks on the plain object put in
            // `secondary`.
            ThreadValueMap emptyMap = ThreadValueMaps.EMPTY;
            primary = new AtomicReference<>(emptyMap);
            secondary = new Object();
            return;
        }
        // `removeObserver` treats `primary` as key-to-value and `secondary` as a map keyed by
        // those values. Linked maps keep insertion order for iteration.
        primary = new LinkedHashMap<>();
        secondary = new LinkedHashMap<>();
    }

    /**
     * Runs the kind-23 exchange. It encrypts a fresh session key under the server key and posts it
     * as a challenge request. It then signs the returned challenge with that same session key and
     * posts chip data, built with the `KeyGroup` in `primary`, under a second fresh key. That
     * second key is needed again to parse the reply. A 201 reply, or a non-201 reply carrying
     * error code "5015", reaches the emitter as success. All other outcomes reach it as errors.
     */
    private final void fetchChallengeAndVerify(GenericObservable.GenericObserverWrapper emitter) {
        try {
            if (false) {
                throw (IOException) null;
            }
            TaskDispatcher serverKey = ((IdentityClient) ((ChipVerifier) this.secondary).client).serverKey();
            SessionKey sessionKey = ((ChipVerifier) this.secondary).keyManager.newSessionKey();
            String encryptedKey = ((ChipVerifier) this.secondary).keyManager.encryptKey(serverKey, sessionKey);
            ApiResponse3 challengeResponse = ((IdentityClient) ((ChipVerifier) this.secondary).client).postChallenge(encryptedKey);
            // A failed challenge step is reported straight to the emitter with code 1 and stops
            // here. The exception handlers below are not involved.
            if (challengeResponse.status != 201) {
                emitter.onError(new ServerErrorException(challengeResponse.body, 1));
                return;
            }
            Codec parser = ((ChipVerifier) this.secondary).challengeParser;
            String body = challengeResponse.body;
            Objects.requireNonNull(parser);
            String challenge;
            // A body that is not JSON, or has no "challenge" string, raises `JSONException`. It is
            // rewrapped so the handler below turns it into a `ServerErrorException`.
            try {
                challenge = new JSONObject(body).getString("challenge");
            } catch (JSONException e) {
                throw new FlowJsonException(e);
            }
            // The signature must use `sessionKey`, the key whose encrypted form the server has
            // just received. `requestKey` is separate and is passed both to `buildRequest` and to
            // `parseResponse`.
            byte[] signature = ((ChipVerifier) this.secondary).keyManager.signChallenge(sessionKey, challenge);
            SessionKey requestKey = ((ChipVerifier) this.secondary).keyManager.newSessionKey();
            Objects.requireNonNull((KeyGroup) primary);
            ChipDataRequest request = ChipVerifier.buildRequest((ChipVerifier) this.secondary, serverKey, requestKey, signature, (KeyGroup) primary);
            ChipVerifier verifier = (ChipVerifier) this.secondary;
            CardResponse response = ChipVerifier.parseResponse(verifier, ((IdentityClient) verifier.client).postChipData(request), requestKey);
            if (response.statusCode == 201) {
                emitter.onSuccess(response);
            } else {
                ErrorDetail error = response.error;
                String code;
                ErrorCode2 errorCode;
                // Only code "5015" is recognised. For example, a 400 reply with code "5015" maps
                // to `IC_EXPIRED_DATE` and is emitted as success for the caller to inspect. A 400
                // reply with another code, a null code or no error object throws below.
                if (error != null && (code = error.code) != null && code.equals("5015")) {
                    errorCode = ErrorCode2.IC_EXPIRED_DATE;
                } else {
                    errorCode = null;
                }
                if (errorCode == null) {
                    int statusCode = response.statusCode;
                    // Thrown inside the try block so that the `ResponseCodeException` handler at
                    // the end converts it through `ChipVerifier.mapError`.
                    throw new ResponseCodeException(response.message, statusCode);
                }
                emitter.onSuccess(response);
            }
        } catch (IOException | CardException | JsonParseException | FlowJsonException e) {
            ServerErrorException failure = new ServerErrorException(e);
            emitter.downstream.onError(failure);
        } catch (TokenMissingException | CryptoException2 | CryptoFailureException | CryptoException | FlowException e) {
            ServerErrorException failure = new ServerErrorException(e);
            emitter.downstream.onError(failure);
        } catch (ResponseCodeException responseError) {
            Exception mapped = ChipVerifier.mapError((ChipVerifier) this.secondary, responseError);
            emitter.downstream.onError(mapped);
        }
    }

    /**
     * Runs the kind-29 submission, reached from the default branch of `onResult2`. It needs the
     * API client's access token, and derives and caches a server key from that token on first use.
     * It then follows the same challenge, sign and submit pattern as `fetchChallengeAndVerify`,
     * but picks one of three chip-data endpoints from the document type of the `CardData2` in
     * `primary`.
     */
    private final void sendChipDataRequest(GenericObservable.GenericObserverWrapper emitter) {
        try {
            if (false) {
                throw (IOException) null;
            }
            VerificationApiClient client = (VerificationApiClient) KycSubmitter.apiClient((KycSubmitter) this.secondary);
            RequestTask requestTask = client.requestTask;
            // Without a request task or access token nothing is sent. The resulting
            // `TokenMissingException` reaches the emitter as a `ServerErrorException`.
            if (requestTask == null || requestTask.accessToken() == null) {
                throw new TokenMissingException();
            }
            // The key is derived from the access token only while the client has none cached.
            // Later calls reuse it even if the token changes.
            if (client.serverKey == null) {
                Codec codec = client.codec;
                String token = client.requestTask.accessToken();
                Objects.requireNonNull(codec);
                String encodedKey = Codec.encodeKey(token);
                client.serverKey = new TaskDispatcher(encodedKey);
            }
            TaskDispatcher serverKey = client.serverKey;
            SessionKey sessionKey = KycSubmitter.keyManager((KycSubmitter) this.secondary).newSessionKey();
            String encryptedKey = KycSubmitter.keyManager((KycSubmitter) this.secondary).encryptKey(serverKey, sessionKey);
            VerificationApiClient challengeClient = (VerificationApiClient) KycSubmitter.apiClient((KycSubmitter) this.secondary);
            Objects.requireNonNull(challengeClient);
            JSONObject object = new JSONObject();
            try {
                // The encrypted session key travels in the JSON body under "oneTimeKey" and is
                // posted to the challenge-code endpoint with URL version "1.0.0".
                object.put("oneTimeKey", encryptedKey);
            } catch (JSONException e) {
                throw new JsonParseException(e);
            }
            HttpRequest request = challengeClient.requestFactory.create(Endpoint.CHALLENGE_CODE,
                    challengeClient.requestTask.buildUrl(challengeClient.baseUrl, "1.0.0"), object.toString());
            ApiResponse3 challengeResponse = challengeClient.requestTask.execute(request);
            int status = challengeResponse.status;
            // A non-201 challenge reply is thrown as a `ResponseCodeException`, so it goes through
            // `KycSubmitter.mapError` in the last handler.
            if (status != 201) {
                String body = challengeResponse.body;
                throw new ResponseCodeException(body, status);
            }
            if (challengeResponse.statusCode() != 201) {
                String bodyText = challengeResponse.bodyText();
                emitter.onError(new ServerErrorException(bodyText, 1));
                return;
            }
            Codec parser = KycSubmitter.challengeParser((KycSubmitter) this.secondary);
            String bodyText = challengeResponse.bodyText();
            Objects.requireNonNull(parser);
            String challenge;
            try {
                challenge = new JSONObject(bodyText).getString("challenge");
            } catch (JSONException e) {
                throw new FlowJsonException(e);
            }
            // The challenge is signed with the session key just sent. A fresh `requestKey` then
            // protects the chip-data request and is reused to parse its reply.
            byte[] signature = KycSubmitter.keyManager((KycSubmitter) this.secondary).signChallenge(sessionKey, challenge);
            SessionKey requestKey = KycSubmitter.keyManager((KycSubmitter) this.secondary).newSessionKey();
            // The document type ordinal picks the endpoint: 0 goes to the first, 1 to the second
            // and 2 to the third chip-data API. For example, ordinal 1 builds with
            // `buildSecondRequest` and posts through `sendSecondChipData`.
            int ordinal = ((CardData2) primary).getDocumentType().ordinal();
            SubmitResponse submitResponse;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        // Any other document type emits an error with code 1 whose message names
                        // the type, and no chip data is sent.
                        String message = "No implements send chip data api : " + ((CardData2) primary).getDocumentType();
                        emitter.onError(new ServerErrorException(message, 1));
                        return;
                    }
                    ChipDataRequest chipRequest = KycSubmitter.buildThirdRequest((KycSubmitter) this.secondary, serverKey, requestKey, signature, (CardData2) primary);
                    KycSubmitter submitter = (KycSubmitter) this.secondary;
                    submitResponse = KycSubmitter.parseResponse(submitter, ((VerificationApiClient) KycSubmitter.apiClient(submitter)).sendThirdChipData(chipRequest), requestKey);
                } else {
                    ChipDataRequest chipRequest = KycSubmitter.buildSecondRequest((KycSubmitter) this.secondary, serverKey, requestKey, signature, (CardData2) primary);
                    KycSubmitter submitter = (KycSubmitter) this.secondary;
                    submitResponse = KycSubmitter.parseResponse(submitter, ((VerificationApiClient) KycSubmitter.apiClient(submitter)).sendSecondChipData(chipRequest), requestKey);
                }
            } else {
                ChipDataRequest chipRequest = KycSubmitter.buildFirstRequest((KycSubmitter) this.secondary, serverKey, requestKey, signature, (CardData2) primary);
                KycSubmitter submitter = (KycSubmitter) this.secondary;
                submitResponse = KycSubmitter.parseResponse(submitter, ((VerificationApiClient) KycSubmitter.apiClient(submitter)).sendFirstChipData(chipRequest), requestKey);
            }
            // A 201 reply is success. A non-201 reply whose error `CardDependencies.chipErrorOf`
            // recognises is also emitted as success, so the caller can act on it. Anything else
            // throws, so the last handler can map it.
            if (submitResponse.statusCode() == 201) {
                emitter.onSuccess(submitResponse);
            } else {
                if (CardDependencies.chipErrorOf(submitResponse.error()) == null) {
                    int statusCode = submitResponse.statusCode();
                    String message = submitResponse.message();
                    throw new ResponseCodeException(message, statusCode);
                }
                emitter.onSuccess(submitResponse);
            }
        } catch (IOException | CardException | JsonParseException | FlowJsonException e) {
            // In this method every failure goes through `emitter.onError`, whereas
            // `fetchChallengeAndVerify` uses `emitter.downstream` inside its handlers.
            emitter.onError(new ServerErrorException(e));
        } catch (TokenMissingException | CryptoException2 | CryptoFailureException | CryptoException | FlowException e) {
            emitter.onError(new ServerErrorException(e));
        } catch (ResponseCodeException responseError) {
            emitter.onError(KycSubmitter.mapError((KycSubmitter) this.secondary, responseError));
        }
    }

    /**
     * Returns the cached kind-7 instance, building it only on the first call. Each shared
     * dependency lives in a static holder on some class and is created only while that holder is
     * null. The full `AppComponents` graph is assembled only when `CardDependencies.components` is
     * null, so parts built elsewhere are reused rather than replaced.
     */
    public static MultiTask buildInstance(Context context) {
        if (MultiTask.cachedInstance == null) {
            // The logger is fetched before the components check because the returned instance
            // needs it even when the components already exist.
            ChipLogMarker logger = AuthResultKt.logger(context);
            if (CardDependencies.components == null) {
                if (LoggerFactory.sessionResetter == null) {
                    LoggerFactory.sessionResetter = new SessionResetter();
                }
                SessionResetter sessionResetter = LoggerFactory.sessionResetter;
                if (ChipUtils.apiCache == null) {
                    ChipUtils.apiCache = new ApiCache();
                }
                ApiCache apiCache = ChipUtils.apiCache;
                if (LoggerFactory.preferences == null) {
                    PreferenceStore preferenceStore = new PreferenceStore(context);
                    LoggerFactory.preferences = new PreferenceRepository(preferenceStore);
                }
                PreferenceRepository preferences = LoggerFactory.preferences;
                if (MaintenanceMessageBuilder.networkMonitor == null) {
                    MaintenanceMessageBuilder.networkMonitor = new NetworkMonitor();
                }
                NetworkMonitor networkMonitor = MaintenanceMessageBuilder.networkMonitor;
                if (ChipDefaults.stopwatch == null) {
                    ChipDefaults.stopwatch = new Stopwatch();
                }
                Stopwatch stopwatch = ChipDefaults.stopwatch;
                AppInfo appInfo = CardDependencies.newAppInfo();
                if (LoggerFactory.kpiConfig == null) {
                    LoggerFactory.kpiConfig = new KpiConfig(18);
                }
                KpiConfig kpiConfig = LoggerFactory.kpiConfig;
                // Both the connectivity checker and the device storage receive the application
                // context rather than the `context` argument.
                if (ChipDefaults.legacyRepository == null) {
                    TimeSource timeSource = new TimeSource(3);
                    RequestBuilder requestBuilder = CardDependencies.newRequestBuilder();
                    KeyGroup keyGroup = new KeyGroup(timeSource, requestBuilder);
                    DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider();
                    Codec codec = new Codec(4);
                    Context applicationContext = context.getApplicationContext();
                    ConnectivityChecker connectivityChecker = new ConnectivityChecker(applicationContext);
                    Context storageContext = context.getApplicationContext();
                    DeviceStorage deviceStorage = new DeviceStorage(storageContext);
                    RetryPolicy retryPolicy = new RetryPolicy(7);
                    ChipDefaults.legacyRepository = new LegacyRepository(keyGroup, deviceInfoProvider, codec, connectivityChecker, deviceStorage, retryPolicy);
                }
                // The verify context and the screen dependencies below each get their own new
                // `AppInfo`, but share the one `LegacyRepository` and `KpiConfig` from the static
                // holders.
                LegacyRepository verifyRepository = ChipDefaults.legacyRepository;
                AppInfo verifyAppInfo = CardDependencies.newAppInfo();
                if (LoggerFactory.kpiConfig == null) {
                    LoggerFactory.kpiConfig = new KpiConfig(18);
                }
                KpiConfig verifyKpiConfig = LoggerFactory.kpiConfig;
                new DefaultOptions();
                VerifyContext verifyContext = new VerifyContext(verifyRepository, verifyAppInfo, verifyKpiConfig);
                // The repository was set a few lines above, so this check finds it present. The
                // screen dependencies end up with the same repository object as the verify
                // context.
                if (ChipDefaults.legacyRepository == null) {
                    TimeSource timeSource = new TimeSource(3);
                    RequestBuilder requestBuilder = CardDependencies.newRequestBuilder();
                    KeyGroup keyGroup = new KeyGroup(timeSource, requestBuilder);
                    DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider();
                    Codec codec = new Codec(4);
                    Context applicationContext = context.getApplicationContext();
                    ConnectivityChecker connectivityChecker = new ConnectivityChecker(applicationContext);
                    Context storageContext = context.getApplicationContext();
                    DeviceStorage deviceStorage = new DeviceStorage(storageContext);
                    RetryPolicy retryPolicy = new RetryPolicy(7);
                    ChipDefaults.legacyRepository = new LegacyRepository(keyGroup, deviceInfoProvider, codec, connectivityChecker, deviceStorage, retryPolicy);
                }
                LegacyRepository screenRepository = ChipDefaults.legacyRepository;
                AppInfo screenAppInfo = CardDependencies.newAppInfo();
                if (LoggerFactory.kpiConfig == null) {
                    LoggerFactory.kpiConfig = new KpiConfig(18);
                }
                KpiConfig screenKpiConfig = LoggerFactory.kpiConfig;
                new DefaultOptions();
                ScreenDependencies screenDependencies = new ScreenDependencies(screenRepository, screenAppInfo, screenKpiConfig);
                // With no context the starter is a `Codec` built with 10. Otherwise it is a
                // dispatcher backed by session preferences for this context. The constructor of
                // the returned instance calls `start()` on whichever starter is stored.
                if (LoggerFactory.sessionStarter == null) {
                    if (context == null) {
                        LoggerFactory.sessionStarter = new Codec(10);
                    } else {
                        SessionPreferences sessionPreferences = new SessionPreferences(context);
                        LoggerFactory.sessionStarter = new TaskDispatcher(sessionPreferences);
                    }
                }
                SessionStarter sessionStarter = LoggerFactory.sessionStarter;
                AppInfo apiAppInfo = CardDependencies.newAppInfo();
                // The API repository uses its own `RequestTask` built from a fresh time source,
                // request builder and the shared range codec. It also takes the shared payload
                // cipher and hash codec, each created here only if missing.
                if (ApiHolder.repository == null) {
                    RequestBuilder requestBuilder = CardDependencies.newRequestBuilder();
                    TimeSource timeSource = new TimeSource(3);
                    if (RangeUtils.codec == null) {
                        RangeUtils.codec = new Codec(3);
                    }
                    Codec rangeCodec = RangeUtils.codec;
                    RequestTask requestTask = new RequestTask(timeSource, requestBuilder, rangeCodec);
                    DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider();
                    Codec codec = new Codec(4);
                    Context applicationContext = context.getApplicationContext();
                    ConnectivityChecker connectivityChecker = new ConnectivityChecker(applicationContext);
                    Context storageContext = context.getApplicationContext();
                    DeviceStorage deviceStorage = new DeviceStorage(storageContext);
                    if (ChipDefaults.payloadCipher == null) {
                        ChipDefaults.payloadCipher = new PayloadCipher();
                    }
                    PayloadCipher payloadCipher = ChipDefaults.payloadCipher;
                    if (CardDependencies.hashCodec == null) {
                        CardDependencies.hashCodec = new Codec(6);
                    }
                    Codec hashCodec = CardDependencies.hashCodec;
                    ApiHolder.repository = new ApiRepository(requestTask, deviceInfoProvider, codec, connectivityChecker, deviceStorage, payloadCipher, hashCodec);
                }
                ApiRepository apiRepository = ApiHolder.repository;
                // A kind-27 instance that only holds this app info and the API repository, for
                // `AppComponents` to carry.
                MultiTask apiTask = new MultiTask(apiAppInfo, apiRepository);
                // Three upload channels named "application", "confirm" and "ocr" are each created
                // once and then shared through `CardDependencies`.
                if (CardDependencies.applicationChannel == null) {
                    CardDependencies.applicationChannel = new UploadChannel("application");
                }
                UploadChannel applicationChannel = CardDependencies.applicationChannel;
                if (CardDependencies.confirmChannel == null) {
                    CardDependencies.confirmChannel = new UploadChannel("confirm");
                }
                UploadChannel confirmChannel = CardDependencies.confirmChannel;
                if (CardDependencies.ocrChannel == null) {
                    CardDependencies.ocrChannel = new UploadChannel("ocr");
                }
                UploadChannel ocrChannel = CardDependencies.ocrChannel;
                ChipLogMarker componentLogger = AuthResultKt.logger(context);
                CardDependencies.components = new AppComponents(sessionResetter, apiCache, preferences, networkMonitor, stopwatch, appInfo, kpiConfig,
                        verifyContext, screenDependencies, sessionStarter, apiTask, applicationChannel, confirmChannel, ocrChannel, componentLogger);
            }
            AppComponents components = CardDependencies.components;
            // The kind-7 constructor starts the session and queues a device_info event. Because
            // the result is cached, this happens once per `cachedInstance` rather than once per
            // call.
            MultiTask.cachedInstance = new MultiTask(logger, components);
        }
        return MultiTask.cachedInstance;
    }

    /**
     * The class lock makes creation and `unregisterObserver` mutually exclusive. When the
     * GServices read permission check returns 0, the instance registers a content observer.
     * Otherwise it is a kind-0 instance with null slots, so `readGservicesString` returns null for
     * every key.
     */
    public static MultiTask getGServicesInstance(Context context) {
        synchronized (MultiTask.class) {
            if (instance == null) {
                instance = AuthResultKt.checkPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0
                        ? new MultiTask(context) : new MultiTask(0);
            }
            return instance;
        }
    }

    /**
     * Static synchronized, so it takes the same class lock as `getGServicesInstance`.
     * Unregistering happens only when both the context and the observer are present, which skips
     * the permission-denied instance. Clearing `instance` lets the next request register again.
     */
    public static synchronized void unregisterObserver() {
        MultiTask current = MultiTask.instance;
        if (current != null) {
            Object context = current.primary;
            if ((Context) context != null && (ContentObserver) current.secondary != null) {
                ((Context) context).getContentResolver().unregisterContentObserver((ContentObserver) MultiTask.instance.secondary);
            }
        }
        MultiTask.instance = null;
    }

    /**
     * Kind 12 finishes a card-flow step, kind 15 finishes a chip-read restart, and kind 22 marks
     * face-capture progress. Every other kind takes the toast branch, which expects the
     * `VerifyPresenter` and toast set by the kind-25 constructor.
     */
    @Override
    public void run() {
        int index = 0;
        RequestTask event = null;
        switch (kind) {
            case 12:
                {
                    TimeSource timeSource = ((CardFlowController) this.secondary).timeSource;
                    Objects.toString(((CardData2) primary).documentType);
                    Objects.requireNonNull(timeSource);
                    ((CardFlowController) this.secondary).processState.reset();
                    CardFlowController controller = (CardFlowController) this.secondary;
                    ProcessState processState = ((InteractiveState) controller.store.readState).progress.current;
                    DocumentType2 documentType = processState.documentType;
                    int method = processState.method;
                    ChipData chipData = processState.chipData;
                    ChipLogMarker logger = controller.logger;
                    // A result of 0 means no KPI event. Any other value is sent as event 17
                    // together with the document type.
                    int errorCode = MaintenanceMessageBuilder.errorCodeFor(method, documentType, chipData, null);
                    ErrorCodeBuilder builder;
                    if (errorCode != 0) {
                        builder = new ErrorCodeBuilder(17, errorCode, documentType);
                    } else {
                        builder = null;
                    }
                    if (builder != null) {
                        KeyValuePair param = builder.build(null);
                        String eventId = builder.eventId();
                        ArrayList params = CardDependencies.toParamList(param);
                        EventLogger eventLogger = (EventLogger) logger;
                        KpiConfig formatterConfig = eventLogger.formatterConfig;
                        Objects.requireNonNull(formatterConfig);
                        String payload;
                        try {
                            if (false) {
                                throw (FormatException) null;
                            }
                            // The event parameters are flattened into a map by key, so a repeated
                            // key keeps only its last value.
                            HashMap map = new HashMap<>();
                            for (KeyValuePair entry : (ArrayList<KeyValuePair>) params) {
                                map.put(entry.key, entry.value);
                            }
                            payload = ((JsonEventBuilder) (EventFormatter) formatterConfig.value).format("eventId", eventId, map);
                        } catch (FormatException formatError) {
                            payload = ErrorFormatter.describe(formatError, LoggerFactory.join("eventId:", eventId, ", error: "));
                        }
                        // Each KPI event carries category "kpi", the current timestamp and the
                        // logger's session id, and is sent through the logger's own queue.
                        KpiEvent.Builder eventBuilder = new KpiEvent.Builder("", 2, EventLogger.timestamp(), eventLogger.sessionId());
                        eventBuilder.payload = payload;
                        eventBuilder.category = "kpi";
                        EventSender.send(eventLogger, new KpiEvent(eventBuilder), eventLogger.queue);
                    }
                    CardFlowController flow = (CardFlowController) this.secondary;
                    // The store's result is another `MultiTask` whose slots hold a
                    // `ChipReadPresenter` and a `KpiConfig`. Marking the state finished and
                    // storing the card data happen before `proceed()`, so the next step sees both.
                    MultiTask result = (MultiTask) flow.store.result;
                    CardData2 cardData = (CardData2) primary;
                    ((ChipReadPresenter) result.primary).state.finished = true;
                    ((KpiConfig) result.secondary).value = cardData;
                    flow.proceed();
                    return;
                }
            case 15:
                {
                    TimeSource timeSource = ((ChipReadPresenter2) this.secondary).timeSource;
                    Objects.requireNonNull((KeyGroup) primary);
                    DocumentType2.MY_NUMBER_CARD.toString();
                    Objects.requireNonNull(timeSource);
                    ChipReadScreen screen = (ChipReadScreen) ((ChipReadPresenter2) this.secondary).screen;
                    // The indicator is stopped and then reset, so it is idle and back at its start
                    // before the restart result is recorded.
                    screen.indicator.stop();
                    screen.indicator.reset();
                    ChipReadPresenter2 presenter = (ChipReadPresenter2) this.secondary;
                    // Event 8 is logged only when the restart mode's ordinal is 1. Other modes
                    // leave `event` null and skip logging, and the result is recorded either way.
                    if (((RestartState) ((AutomaticState) presenter.store.readState).progress.restartState).mode.ordinal() == 1) {
                        KeyValuePair param = ChipDefaults.eventParam(8, null);
                        event = new RequestTask("eventId", ChipDefaults.eventName(8), param);
                    }
                    if (event != null) {
                        ((EventLogger) presenter.logger).logEvent(event);
                    }
                    ChipReadPresenter2 nextPresenter = (ChipReadPresenter2) this.secondary;
                    MultiTask result = (MultiTask) nextPresenter.store.result;
                    KeyGroup keyGroup = (KeyGroup) primary;
                    ((RestartState) ((MultiTask) result.primary).primary).completed = true;
                    ((TaskDispatcher) result.secondary).value = keyGroup;
                    nextPresenter.proceed();
                    return;
                }
            case 22:
                {
                    ChipSessionStore store = ((CaptureController) this.secondary).progressStore;
                    FaceDirection side = (FaceDirection) primary;
                    Objects.requireNonNull(store);
                    // Every item whose side equals the given direction gets status 2 and is
                    // written back at the same index. For example, with three items where items 0
                    // and 2 match, both become 2 and item 1 is untouched. An empty store changes
                    // nothing.
                    for (; index < store.items.size(); index++) {
                        ProgressHolder holder = (ProgressHolder) store.items.get(index);
                        if (side.equals(holder.side)) {
                            holder.status = 2;
                            store.items.set(index, holder);
                        }
                    }
                    return;
                }
            default:
                {
                    // The formatted `details` string is built once and reused by both the mismatch
                    // log and the dismissal-error log.
                    VerifyState state = (VerifyState) ((VerifyPresenter) this.secondary).screen.flowState.state.value;
                    String details = String.format("toastViewModel: %s, currentFlow: %s, currentSubFlow: %s", (FaceVerificationToast) primary, state.currentFlow,
                            state.currentSubFlow());
                    VerifyPresenter presenter = (VerifyPresenter) this.secondary;
                    FaceVerificationToast toast = (FaceVerificationToast) primary;
                    Objects.requireNonNull(presenter);
                    VerificationStep currentFlow = state.currentFlow;
                    // Toast ordinal 0 matches flow ordinal 2, toast ordinal 1 matches flow ordinal
                    // 3, and toast ordinal 2 matches any liveness flow. Any other toast never
                    // matches. A mismatch is only logged, and the toast is still dismissed.
                    int ordinal = toast.ordinal();
                    boolean flowMatches;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                flowMatches = currentFlow.isLiveness();
                            } else {
                                flowMatches = false;
                            }
                        } else if (currentFlow.ordinal() == 3) {
                            flowMatches = true;
                        } else {
                            flowMatches = false;
                        }
                    } else if (currentFlow.ordinal() == 2) {
                        flowMatches = true;
                    } else {
                        flowMatches = false;
                    }
                    if (!flowMatches) {
                        ((EventLogger) ((VerifyPresenter) this.secondary).logger).info("onToastViewModelCurrentFlowMismatch", details);
                    }
                    try {
                        ((VerifyPresenter) this.secondary).screen.toast.dismiss();
                        PhotoTimerState timerState = ((VerifyPresenter) this.secondary).screen.photoTimer;
                        VerifyState timerFlow = (VerifyState) timerState.state.value;
                        // The timer only restarts for an unfinished face-muscle step
                        if (timerFlow.currentFlow == VerificationStep.FACE_MUSCLE && !timerFlow.isCompleted()) {
                            ElapsedTimer timer = timerState.timer;
                            Objects.requireNonNull((TimeSource) timer.timeSource);
                            timer.startTime = SystemClock.elapsedRealtime();
                        }
                    } catch (EmptyException emptyError) {
                        ((VerifyPresenter) this.secondary).finish(FaceFatalErrorType.ERROR);
                        Objects.requireNonNull(((VerifyPresenter) this.secondary).analytics);
                        ((EventLogger) ((VerifyPresenter) this.secondary).logger).info("onDismissToastError", details);
                    }
                    return;
                }
        }
    }

    /**
     * Records the latest state as a fresh outcome in the progress object in `primary`, then logs
     * the state's name for a chosen range. Kind 10 handles photo states, kind 13 chip-read states,
     * and other kinds, such as 21, handle error codes. `onStateFailed` follows the same layout for
     * failures.
     */
    public void onStateChanged(ChipState state) {
        int shouldLog = 0;
        switch (kind) {
            case 10:
                {
                    PhotoState photoState = (PhotoState) state;
                    ((ApduResult) primary).body = new RequestTask(photoState);
                    // Only photo ordinals 3 to 11 are logged. For example, ordinal 2 is recorded
                    // in `primary` but produces no log line.
                    switch (photoState.ordinal()) {
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                            shouldLog = 1;
                            break;
                        default:
                            break;
                    }
                    if (shouldLog != 0) {
                        ChipLogMarker logger = (ChipLogMarker) this.secondary;
                        String name = photoState.name();
                        ((EventLogger) logger).info(name, "");
                    }
                    return;
                }
            case 13:
                {
                    ChipReadState readState = (ChipReadState) state;
                    ((ReadProgress) primary).outcome = new ReadOutcome(readState);
                    // Only chip-read ordinals 5 to 18 are logged. Lower and higher ordinals are
                    // still recorded as the current outcome.
                    switch (readState.ordinal()) {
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
                            shouldLog = 1;
                            break;
                        default:
                            break;
                    }
                    if (shouldLog != 0) {
                        ChipLogMarker logger = (ChipLogMarker) this.secondary;
                        String name = readState.name();
                        ((EventLogger) logger).info(name, "");
                    }
                    return;
                }
            default:
                {
                    ErrorCode2 errorCode = (ErrorCode2) state;
                    ((RestartState) primary).lastOutcome = new StepOutcome(errorCode);
                    // For error codes the enum's own `isReportable()` decides whether to log,
                    // instead of an ordinal range.
                    if (errorCode.isReportable()) {
                        ChipLogMarker logger = (ChipLogMarker) this.secondary;
                        String name = errorCode.name();
                        ((EventLogger) logger).info(name, "");
                    }
                    return;
                }
        }
    }

    /**
     * Mirrors `onStateChanged`, but logs at error level with the throwable and uses the same
     * ordinal ranges. For kind 13 and the default kind, a `DetailedException` also copies its code
     * and detail into the outcome. Kind 10 stores only the state.
     */
    public void onStateFailed(ChipState state, Throwable error) {
        switch (kind) {
            case 10:
                {
                    PhotoState photoState = (PhotoState) state;
                    ((ApduResult) primary).body = new RequestTask(photoState);
                    int ordinal = photoState.ordinal();
                    if (ordinal >= 3 && ordinal <= 11) {
                        ChipLogMarker logger = (ChipLogMarker) this.secondary;
                        ((EventLogger) logger).error(photoState.name(), error);
                    }
                    return;
                }
            case 13:
                {
                    ChipReadState readState = (ChipReadState) state;
                    ReadOutcome outcome = new ReadOutcome(readState);
                    // For example, a kind-13 failure with ordinal 4 still records the error code
                    // and detail from a `DetailedException`, even though ordinal 4 is outside the
                    // logged range.
                    if (error instanceof DetailedException) {
                        DetailedException detailed = (DetailedException) error;
                        outcome.errorCode = detailed.code();
                        outcome.errorMessage = detailed.detail();
                    }
                    ((ReadProgress) primary).outcome = outcome;
                    int shouldLog;
                    switch (readState.ordinal()) {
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
                            shouldLog = 1;
                            break;
                        default:
                            shouldLog = 0;
                            break;
                    }
                    if (shouldLog != 0) {
                        ChipLogMarker logger = (ChipLogMarker) this.secondary;
                        String name = readState.name();
                        ((EventLogger) logger).error(name, error);
                    }
                    return;
                }
            default:
                {
                    ErrorCode2 errorCode = (ErrorCode2) state;
                    StepOutcome outcome = new StepOutcome(errorCode);
                    if (error instanceof DetailedException) {
                        DetailedException detailed = (DetailedException) error;
                        outcome.errorCode = detailed.code();
                        outcome.errorMessage = detailed.detail();
                    }
                    ((RestartState) primary).lastOutcome = outcome;
                    if (errorCode.isReportable()) {
                        ChipLogMarker logger = (ChipLogMarker) this.secondary;
                        String name = errorCode.name();
                        ((EventLogger) logger).error(name, error);
                    }
                    return;
                }
        }
    }

    /**
     * Kind 16 submits a photo result, and kind 23 runs the chip verification exchange. Every other
     * kind is sent to `sendChipDataRequest`, which expects the `KycSubmitter` and `CardData2` set
     * by the kind-29 constructor.
     */
    @Override
    public void onResult2(GenericObservable.GenericObserverWrapper emitter) {
        switch (kind) {
            case 16:
                {
                    TextPair pair = (TextPair) primary;
                    // Without a text pair the request is never sent. The observer gets a
                    // `MissingInputException` instead.
                    if (pair == null) {
                        MissingInputException missingInput = new MissingInputException();
                        emitter.downstream.onError(missingInput);
                    } else {
                        try {
                            PhotoResultProcessor processor = (PhotoResultProcessor) this.secondary;
                            ChipCommandProcessor command = processor.command;
                            String second = pair.second;
                            String first = pair.first;
                            String deviceInfo = ((DeviceInfoProvider) processor.deviceInfoProvider).deviceInfo();
                            TimeSource timeSource = (TimeSource) command.second;
                            // The pair's second string is passed first and the first string
                            // second. The device info is stored in the command's fourth slot
                            // before it runs.
                            command.first = new RequestTask(second, first, timeSource);
                            command.fourth = deviceInfo;
                        } catch (KeyGenerationException keyError) {
                            emitter.downstream.onError(keyError);
                            return;
                        }
                        ApduResult result;
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            if (false) {
                                throw (JsonParseException) null;
                            }
                            result = ((PhotoResultProcessor) this.secondary).command.execute();
                        } catch (IOException | JsonParseException | CardException requestError) {
                            emitter.downstream.onError(requestError);
                            return;
                        } catch (ResponseCodeException responseError) {
                            Exception mapped = PhotoResultProcessor.mapError((PhotoResultProcessor) this.secondary, responseError);
                            emitter.downstream.onError(mapped);
                            return;
                        }
                        Objects.requireNonNull((PhotoResultProcessor) this.secondary);
                        PhotoSession session = (PhotoSession) result.body;
                        PhotoError error = (PhotoError) result.error;
                        int status = result.status;
                        String message = (String) result.message;
                        PhotoResponse response = new PhotoResponse(session, error);
                        // Status 200 is success. A different status whose error
                        // `CardDependencies.photoErrorOf` recognises is still emitted as success,
                        // carrying that error in the response. For example, a 400 with an
                        // unrecognised error becomes a mapped `ResponseCodeException` with the
                        // reply's message.
                        if (status == 200) {
                            emitter.downstream.onSuccess(response);
                        } else if (CardDependencies.photoErrorOf(error) != null) {
                            emitter.downstream.onSuccess(response);
                        } else {
                            Exception mapped = PhotoResultProcessor.mapError((PhotoResultProcessor) this.secondary, new ResponseCodeException(message, status));
                            emitter.downstream.onError(mapped);
                        }
                    }
                    return;
                }
            case 23:
                fetchChallengeAndVerify(emitter);
                return;
            default:
                sendChipDataRequest(emitter);
                return;
        }
    }

    /**
     * Used by kind 17. It stores an app version pair, taken from the command's first slot and the
     * text pair's first string, into the screen dependencies' `AppInfo`. It also stores the
     * command's second and third values as the KPI config's name-value pair, then completes
     * without emitting a value.
     */
    @Override
    public void onResult(ObservableTask.ObserverWrapper observer) {
        ChipCommandProcessor command = (ChipCommandProcessor) this.secondary;
        AppInfo appInfo = ((ScreenDependencies) command.fourth).appInfo;
        String first = (String) command.first;
        String version = ((TextPair) primary).first;
        Objects.requireNonNull(appInfo);
        appInfo.version = new TextPair(first, version);
        ChipCommandProcessor configCommand = (ChipCommandProcessor) this.secondary;
        KpiConfig kpiConfig = ((ScreenDependencies) configCommand.fourth).kpiConfig;
        String second = (String) configCommand.second;
        String third = (String) configCommand.third;
        Objects.requireNonNull(kpiConfig);
        kpiConfig.value = new NameValuePair(second, third);
        observer.downstream.onComplete();
    }

    /**
     * Used by kind 6. Commands are applied in list order to the one shared buffer, so each sees
     * the previous one's changes. An empty list yields a snapshot of the buffer as it is. The
     * snapshot is also kept in `primary` as the latest state.
     */
    public EditResult applyEditCommands(List<? extends EditCommand> editCommands) {
        NullChecks.checkParameter(editCommands, "editCommands");
        int size = editCommands.size();
        for (int i = 0; i < size; i++) {
            editCommands.get(i).applyTo((EditBuffer) this.secondary);
        }
        Object saver = EditResult.defaultSaver;
        String text = ((EditBuffer) this.secondary).toString();
        Selection composition = null;
        TextContent content = new TextContent(text, null, null, 6);
        EditBuffer buffer = (EditBuffer) this.secondary;
        // Start and end are packed into one long for the snapshot. A composition range is added
        // only when the buffer reports one, and otherwise it stays null.
        long selection = RangeUtils.pack(buffer.selectionStart, buffer.selectionEnd);
        if (((EditBuffer) this.secondary).hasComposition()) {
            EditBuffer compositionBuffer = (EditBuffer) this.secondary;
            long compositionRange = RangeUtils.pack(compositionBuffer.compositionStart, compositionBuffer.compositionEnd);
            composition = new Selection(compositionRange);
        }
        EditResult result = new EditResult(content, selection, composition, null);
        primary = result;
        return result;
    }

    /**
     * Used by kind 5. `poll()` does not block and returns null once the queue is empty, so the
     * loop removes every reference enqueued so far and then stops.
     */
    public void drainReferenceQueue() {
        Reference reference;
        do {
            reference = ((ReferenceQueue) secondary).poll();
            if (reference != null) {
                ((ReferenceBuffer) primary).remove(reference);
            }
        } while (reference != null);
    }

    /**
     * Used by kind 3. It reads the current map snapshot without locking and looks it up by the
     * calling thread's id. A thread with no entry gets null, the same as one that stored null.
     */
    public Object getCachedValue() {
        ThreadValueMap map = (ThreadValueMap) ((AtomicReference) primary).get();
        int index = map.indexOf(Thread.currentThread().getId());
        return index >= 0 ? map.values[index] : null;
    }

    /**
     * Used by kind 1. A classifier in `secondary` wins. Otherwise one is fetched from the
     * `TextView`'s context each time, and `TextClassifier.NO_OP` is returned when the system
     * service is unavailable. Nothing in this method stores the fetched classifier.
     */
    public TextClassifier getTextClassifier() {
        Object classifier = this.secondary;
        if ((TextClassifier) classifier == null) {
            TextClassificationManager manager = ((TextView) primary).getContext()
                    .getSystemService(TextClassificationManager.class);
            if (manager != null) {
                return manager.getTextClassifier();
            }
            return TextClassifier.NO_OP;
        }
        return (TextClassifier) classifier;
    }

    /**
     * Used by kind 2. The reverse entry keyed by the stored value is removed first, then the key
     * itself. An unknown key finds no value and its removal does nothing.
     */
    public void removeObserver(Key key) {
        Value value = (Value) ((Map) primary).get(key);
        if (value != null) {
            ((Map) secondary).remove(value);
        }
        ((Map) primary).remove(key);
    }

    /**
     * Used by kind 3. Writers are serialised on the lock object, while readers in `getCachedValue`
     * are not. An existing entry is overwritten in the shared `values` array. A first value for a
     * thread publishes a new map from `plus` through the atomic reference. For example, thread 7's
     * first call adds an entry, and its second call overwrites it in place.
     */
    public void setThreadValue(Object value) {
        long id = Thread.currentThread().getId();
        synchronized (secondary) {
            ThreadValueMap map = (ThreadValueMap) ((AtomicReference) primary).get();
            int index = map.indexOf(id);
            int stored;
            if (index < 0) {
                stored = 0;
            } else {
                map.values[index] = value;
                stored = 1;
            }
            if (stored == 0) {
                ((AtomicReference) primary).set(map.plus(id, value));
                return;
            }
        }
    }

    /**
     * Used by kind 7. It logs a trace, sends a KPI event built from the document type and method
     * code, resets the session, then starts the document verification activity for a result.
     */
    public void startVerification(DocumentKind documentKind, int method, Activity activity) {
        ((EventLogger) (ChipLogMarker) this.secondary).trace("verifyIdDocument");
        int methodCode = 5;
        DocumentType2 documentType;
        // Only the five listed kinds map to a `DocumentType2`. Any other kind leaves the type
        // null, and the event builder receives that null.
        switch (documentKind) {
            case DRIVER_LICENSE:
                documentType = DocumentType2.DRIVER_LICENSE;
                break;
            case MY_NUMBER_CARD:
                documentType = DocumentType2.MY_NUMBER_CARD;
                break;
            case RESIDENCE_CARD:
                documentType = DocumentType2.RESIDENCE_CARD;
                break;
            case DRIVING_HISTORY_CARD:
                documentType = DocumentType2.DRIVING_HISTORY_CARD;
                break;
            case PASSPORT:
                documentType = DocumentType2.PASSPORT;
                break;
            default:
                documentType = null;
                break;
        }
        // The table value decides the code. Values 1 to 8 give the same number, with 5 keeping the
        // initial value. Anything else gives 0, so a table value of 9 yields method code 0.
        switch (MethodMappings.byOrdinal[EnumOrdinalMapper.ordinalOf(method)]) {
            case 1:
                methodCode = 1;
                break;
            case 2:
                methodCode = 2;
                break;
            case 3:
                methodCode = 3;
                break;
            case 4:
                methodCode = 4;
                break;
            case 5:
                break;
            case 6:
                methodCode = 6;
                break;
            case 7:
                methodCode = 7;
                break;
            case 8:
                methodCode = 8;
                break;
            default:
                methodCode = 0;
                break;
        }
        ErrorCodeBuilder builder = new ErrorCodeBuilder(1, documentType, methodCode);
        ChipLogMarker logger = (ChipLogMarker) this.secondary;
        KeyValuePair param = builder.build(null);
        String eventId = builder.eventId();
        ArrayList params = CardDependencies.toParamList(param);
        EventLogger eventLogger = (EventLogger) logger;
        KpiConfig formatterConfig = eventLogger.formatterConfig;
        Objects.requireNonNull(formatterConfig);
        String payload;
        try {
            if (false) {
                throw (FormatException) null;
            }
            HashMap map = new HashMap<>();
            for (KeyValuePair entry : (ArrayList<KeyValuePair>) params) {
                map.put(entry.key, entry.value);
            }
            payload = ((JsonEventBuilder) (EventFormatter) formatterConfig.value).format("eventId", eventId, map);
        } catch (FormatException formatError) {
            payload = ErrorFormatter.describe(formatError, LoggerFactory.join("eventId:", eventId, ", error: "));
        }
        KpiEvent.Builder eventBuilder = new KpiEvent.Builder("", 2, EventLogger.timestamp(), eventLogger.sessionId());
        eventBuilder.payload = payload;
        eventBuilder.category = "kpi";
        EventSender.send(eventLogger, new KpiEvent(eventBuilder), eventLogger.queue);
        ((SessionResetter) (Resettable) ((AppComponents) primary).sessionResetter).reset();
        int launchMode = DocumentVerificationActivity.launchMode;
        Intent intent = new Intent(activity, DocumentVerificationActivity.class);
        // The activity receives the document kind's code and the method ordinal as extras. Its
        // result comes back to `activity` with request code 100.
        intent.putExtra("liquid_document_type", documentKind.code);
        intent.putExtra("liquid_verification_method", EnumOrdinalMapper.ordinalOf(method));
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Used by kind 0. An instance without a context returns null for every key. Otherwise the
     * query runs through `SafeCalls`, and an `IllegalStateException` or `SecurityException` is
     * logged and also yields null.
     */
    public String readGservicesString(String key) {
        if ((Context) primary == null) {
            return null;
        }
        try {
            return (String) SafeCalls.call(new GservicesQuery(this, key));
        } catch (IllegalStateException | SecurityException e) {
            String valueOf = String.valueOf(key);
            // An empty key is logged with the bare prefix. `String.valueOf` turns a null key into
            // "null" in the message.
            Log.e("GservicesLoader",
                    valueOf.length() != 0 ? "Unable to read GServices for: ".concat(valueOf)
                    : new String("Unable to read GServices for: "), e);
            return null;
        }
    }

    /**
     * Kind 0 with a context registers a new observer for the GServices URI and all descendant
     * URIs. `unregisterObserver` is the matching teardown, and it needs this context and observer
     * still in the slots.
     */
    public MultiTask(Context context) {
        kind = 0;
        primary = context;
        secondary = new GservicesObserver();
        context.getContentResolver().registerContentObserver(GservicesUris.CONTENT_URI, true, (ContentObserver) secondary);
    }

    /**
     * Kind 4 rejects a null `rootCoordinates` up front and pairs it with a fresh pointer tracker.
     */
    public MultiTask(ViewState rootCoordinates) {
        kind = 4;
        NullChecks.checkParameter(rootCoordinates, "rootCoordinates");
        primary = rootCoordinates;
        secondary = new PointerTracker();
    }

    /**
     * Kind 9 stores the bitmap and the list as given.
     */
    public MultiTask(Bitmap bitmap, List list) {
        kind = 9;
        primary = bitmap;
        this.secondary = list;
    }

    public MultiTask(Response response, Response response2) {
        kind = 8;
        primary = response;
        this.secondary = response2;
    }

    public MultiTask(RequestTask requestTask, RequestTask requestTask2) {
        kind = 28;
        primary = requestTask;
        this.secondary = requestTask2;
    }

    public MultiTask(RequestTask requestTask, TaskQueue taskQueue) {
        kind = 18;
        primary = requestTask;
        this.secondary = taskQueue;
    }

    /**
     * Kind 27 is the API task that `buildInstance` places in `AppComponents`. It only holds its
     * two arguments.
     */
    public MultiTask(AppInfo appInfo, ApiRepository apiRepository) {
        kind = 27;
        primary = appInfo;
        this.secondary = apiRepository;
    }

    public MultiTask(TaskQueue taskQueue, MultiTask multiTask) {
        kind = 20;
        primary = taskQueue;
        this.secondary = multiTask;
    }

    /**
     * Kind 16 is consumed by `onResult2`. A null text pair is accepted here and rejected there
     * with `MissingInputException`.
     */
    public MultiTask(PhotoResultProcessor photoResultProcessor, TextPair textPair) {
        kind = 16;
        secondary = photoResultProcessor;
        primary = textPair;
    }

    /**
     * Kind 22 is used by `run` to mark progress items for this direction. `onError` also expects
     * this `CaptureController` in `secondary`.
     */
    public MultiTask(CaptureController captureController, FaceDirection faceDirection) {
        kind = 22;
        secondary = captureController;
        primary = faceDirection;
    }

    /**
     * Kind 23 makes `onResult2` run `fetchChallengeAndVerify` with this verifier and key group.
     */
    public MultiTask(ChipVerifier chipVerifier, KeyGroup keyGroup) {
        kind = 23;
        secondary = chipVerifier;
        primary = keyGroup;
    }

    public MultiTask(ViewLocationInfo viewLocationInfo, ViewDelegate viewDelegate) {
        kind = 19;
        primary = viewLocationInfo;
        this.secondary = viewDelegate;
    }

    public MultiTask(ChipEventSource chipEventSource, ChipReadPresenter chipReadPresenter) {
        kind = 14;
        primary = chipEventSource;
        this.secondary = chipReadPresenter;
    }

    public MultiTask(ChipEventSource chipEventSource, MultiTask multiTask) {
        kind = 11;
        primary = chipEventSource;
        this.secondary = multiTask;
    }

    /**
     * Kind 25 supplies the presenter and toast that the default branch of `run` casts to.
     */
    public MultiTask(VerifyPresenter verifyPresenter, FaceVerificationToast toast) {
        kind = 25;
        secondary = verifyPresenter;
        primary = toast;
    }

    /**
     * Kind 29 supplies the submitter and card data that `sendChipDataRequest` reads, through the
     * default branch of `onResult2`.
     */
    public MultiTask(KycSubmitter kycSubmitter, CardData2 cardData) {
        kind = 29;
        secondary = kycSubmitter;
        primary = cardData;
    }

    /**
     * Kind 12 is handled by `run`, which finishes the card-flow step for this card data.
     */
    public MultiTask(CardFlowController cardFlowController, CardData2 cardData) {
        kind = 12;
        secondary = cardFlowController;
        primary = cardData;
    }

    /**
     * Kind 15 is handled by `run`, which records this key group and proceeds.
     */
    public MultiTask(ChipReadPresenter2 chipReadPresenter2, KeyGroup keyGroup) {
        kind = 15;
        secondary = chipReadPresenter2;
        primary = keyGroup;
    }

    /**
     * Picks the progress holder that the state callbacks cast `primary` to. Kind 13 gets a
     * `ReadProgress`, kind 21 a `RestartState`, and any other kind, such as 10, an `ApduResult`
     * built with 2.
     */
    public MultiTask(ChipLogMarker logger, int kind) {
        this.kind = kind;
        if (kind != 13) {
            if (kind != 21) {
                primary = new ApduResult(2);
                this.secondary = logger;
                return;
            }
            primary = new RestartState();
            this.secondary = logger;
            return;
        }
        primary = new ReadProgress();
        this.secondary = logger;
    }

    /**
     * Kind 7 starts the session as soon as it is built, then queues a device_info event for batch
     * upload. If reading the device info fails with `KeyGenerationException`, the failure is
     * logged under "device_info" and construction still completes.
     */
    public MultiTask(ChipLogMarker logger, AppComponents components) {
        kind = 7;
        this.secondary = logger;
        primary = components;
        ((SessionStarter) components.sessionStarter).start();
        EventLogger eventLogger = (EventLogger) (ChipLogMarker) this.secondary;
        Objects.requireNonNull(eventLogger);
        try {
            KpiEvent.Builder builder = new KpiEvent.Builder("", 2, EventLogger.timestamp(), eventLogger.sessionId());
            builder.deviceInfo = ((DeviceInfoProvider) eventLogger.deviceInfoProvider).deviceInfo();
            builder.category = "device_info";
            KpiEvent event = new KpiEvent(builder);
            eventLogger.queue.enqueue(new BatchUploadTask(eventLogger, event));
        } catch (KeyGenerationException e) {
            eventLogger.error("device_info", e);
        }
    }

    /**
     * Kind 17 is used by `onResult`, which reads this command processor's four slots.
     */
    public MultiTask(ChipCommandProcessor chipCommandProcessor, TextPair textPair) {
        kind = 17;
        secondary = chipCommandProcessor;
        primary = textPair;
    }

    public MultiTask(KpiConfig kpiConfig, ChipReadPresenter chipReadPresenter) {
        kind = 26;
        this.secondary = kpiConfig;
        primary = chipReadPresenter;
    }

    public MultiTask(TaskDispatcher taskDispatcher, MultiTask multiTask) {
        kind = 24;
        this.secondary = taskDispatcher;
        primary = multiTask;
    }

    /**
     * Kind 1 leaves `secondary` null, so `getTextClassifier` falls back to the system classifier.
     */
    public MultiTask(TextView textView) {
        kind = 1;
        primary = textView;
    }

    /**
     * Expects the `CaptureController` that kind 22 stores. A `MaintenanceException` is recorded as
     * `MAINTENANCE` and any other error as `NETWORK_ERROR` on the controller's tracker. Only when
     * the tracker's document type has ordinal 4 is an "exceedRetryLimit" KPI event sent. A null
     * type, or any other type, sends nothing more.
     */
    @Override
    public void onError(Throwable error) {
        Objects.toString(error);
        if (error instanceof MaintenanceException) {
            ((CaptureController) this.secondary).tracker.onStateFailed(ChipReadState.MAINTENANCE, error);
        } else {
            ((CaptureController) this.secondary).tracker.onStateFailed(ChipReadState.NETWORK_ERROR, error);
        }
        CaptureController controller = (CaptureController) this.secondary;
        // The tracker is read back after the failure has been recorded, and its `primary` is
        // expected to be the `ReadProgress` of a kind-13 instance.
        ReadProgress progress = (ReadProgress) controller.tracker.primary;
        DocumentType2 documentType = progress.documentType;
        int method = progress.method;
        if (documentType != null) {
            ErrorCodeBuilder builder = null;
            if (documentType.ordinal() == 4) {
                builder = new ErrorCodeBuilder(20, documentType, method);
            }
            if (builder != null) {
                ChipLogMarker logger = controller.logger;
                KeyValuePair param = builder.build("exceedRetryLimit");
                String eventId = builder.eventId();
                ArrayList params = CardDependencies.toParamList(param);
                EventLogger eventLogger = (EventLogger) logger;
                KpiConfig formatterConfig = eventLogger.formatterConfig;
                Objects.requireNonNull(formatterConfig);
                String payload;
                try {
                    if (false) {
                        throw (FormatException) null;
                    }
                    HashMap map = new HashMap<>();
                    for (KeyValuePair entry : (ArrayList<KeyValuePair>) params) {
                        map.put(entry.key, entry.value);
                    }
                    payload = ((JsonEventBuilder) (EventFormatter) formatterConfig.value).format("eventId", eventId, map);
                } catch (FormatException formatError) {
                    payload = ErrorFormatter.describe(formatError, LoggerFactory.join("eventId:", eventId, ", error: "));
                }
                KpiEvent.Builder eventBuilder = new KpiEvent.Builder("", 2, EventLogger.timestamp(), eventLogger.sessionId());
                eventBuilder.payload = payload;
                eventBuilder.category = "kpi";
                EventSender.send(eventLogger, new KpiEvent(eventBuilder), eventLogger.queue);
            }
        }
    }
}
