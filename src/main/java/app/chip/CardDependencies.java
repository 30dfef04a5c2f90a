/*
 * Holds shared instances in public static fields and static factories that wire objects together
 * for the card reading, NFC and camera capture flows, plus pure mappings from chip library codes,
 * exceptions and server response codes to error enums. The get methods create their object on the
 * first call with a plain null check and return the same object on every later call.
 * getCardService and createReaderDependencies draw on these getters and on lazily filled
 * singletons held by other classes, so objects built in different calls share those instances. The
 * mapping methods keep no state, except codeToResult, which bumps a PIN attempt counter held by
 * the session.
 */
package app.chip;

import actions.Action;
import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import androidx.fragment.app.FragmentActivity;
import biometrics.BiometricManager;
import config.KpiConfig;
import conversion.PdfToJp2ConversionTask;
import app.dispatch.TaskDispatcher;
import app.chip.EventBus;
import face.FaceVerifier;
import imaging.ImageFrame;
import java.util.ArrayList;
import keys.KeyGroup;
import logging.LoggerFactory;
import markers.LogMarkers;
import outcome.ChipResult;
import store.Storage;
import app.flow.task.MultiTask;
import text.PaddedStringBuilders;

// Static factories, shared instances and error mappings for the card reading flow.
public final class CardDependencies {

    public static BackgroundHandler primaryLogger;
    public static BackgroundHandler secondaryLogger;
    public static BackgroundHandler tertiaryLogger;
    public static MainThreadScheduler cardSession;
    /**
     * Filled on the first getHttpClient call; createNfcViewModel and createReaderDependencies both
     * receive this same instance.
     */
    public static ApiInfoHolder httpClient;
    /**
     * Created with argument 6 inside getCardService the first time it is needed, and then reused.
     */
    public static Action sharedPool;
    /**
     * Created on the first getAdapterHolder call; getCardService hands this instance to its API
     * client.
     */
    public static RequestBuilder adapterHolder;
    public static ResultHandler resultHandler;
    public static FaceVerifier requestBuilder;
    public static EventBus updateChecker;
    /**
     * Created on the first getCleanUpTask call as a handler named "cleanUp".
     */
    public static BackgroundHandler cleanUpTask;
    /**
     * Built once by getCardService; after that the Context argument of later calls is ignored.
     */
    public static KycSubmitter cardService;
    public static VerificationPresenter errorMapper;
    public static RequestTask responseParser;
    public static Storage storage;
    public static ActionTask sessionFactory;
    public static ActionTask readerFactory;

    // Maps the first three directions (by ordinal) to the codes 1, 2 and 3; any other direction gives 0.
    public static int toCode(FaceDirection direction) {
        int ordinal = direction.ordinal();
        // Ordinal 0 skips every branch and returns 1 at the end, ordinal 1 returns 2, ordinal 2
        // returns 3, and ordinal 3 or higher returns 0.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    return 0;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    // Converts a numeric chip library result code into a result; 0 means success and gives null.
    public static ChipResult codeToResult(int code, PinSession session) {
        // Stays as the result only for code 13800 when the attempt counter is missing or still
        // below ten.
        ChipErrorCode errorType = ChipErrorCode.FAILURE_PIN_UNMATCHED;
        // The range checks run before the switch, so any code in 15000 to 15999, such as 15042,
        // becomes an HTTP error with -1 as its value, whatever its exact digits.
        if (code >= 15000 && code <= 15999) {
            return new ChipResult(ChipErrorCode.FAILURE_HTTP_ERROR, -1);
        }
        // For example, 13303 leaves 3 and gives FAILURE_PIN_LOCKED_NUMBER with 3, while 13300
        // leaves 0.
        if (code >= 13300 && code <= 13399) {
            // The last two digits carry the number of remaining PIN attempts.
            int remaining = code - 13300;
            // With zero attempts left the result is a plain lock and carries no count.
            if (remaining == 0) {
                return new ChipResult(ChipErrorCode.FAILURE_PIN_LOCKED);
            }
            return new ChipResult(ChipErrorCode.FAILURE_PIN_LOCKED_NUMBER, remaining);
        }
        // Only exact codes reach here; 0 returns null, so callers can read a null result as
        // success.
        switch (code) {
            case 0:
                return null;
            case 11001:
                errorType = ChipErrorCode.UNSUPPORTED_NFC;
                break;
            case 11002:
                errorType = ChipErrorCode.NOT_ENABLE_NFC;
                break;
            case 11003:
                errorType = ChipErrorCode.NOT_SET_INTENT;
                break;
            case 11004:
                errorType = ChipErrorCode.NOT_SET_ACTIVITY;
                break;
            case 11005:
                errorType = ChipErrorCode.NOT_INITIALIZED;
                break;
            case 12001:
                errorType = ChipErrorCode.NOT_SET_CARD_INFO;
                break;
            case 12002:
                errorType = ChipErrorCode.NOT_SET_PIN;
                break;
            case 12003:
                errorType = ChipErrorCode.NOT_SET_TBS_DATA;
                break;
            case 12004:
                errorType = ChipErrorCode.INVALID_SET_CARD_CONNECTION_TIMEOUT;
                break;
            case 12005:
                errorType = ChipErrorCode.NOT_SUPPORTED_HASH_ALGORITHM;
                break;
            case 12006:
                errorType = ChipErrorCode.FAIL_BASE64_DECODE;
                break;
            case 12007:
                errorType = ChipErrorCode.INVALID_PIN_NUM;
                break;
            case 12008:
                errorType = ChipErrorCode.INVALID_PIN_TYPE;
                break;
            case 12101:
                errorType = ChipErrorCode.CANCEL_INPUT_PIN_DIALOG;
                break;
            case 13100:
                errorType = ChipErrorCode.FAILURE_CARD_CONNECTION;
                break;
            case 13200:
                errorType = ChipErrorCode.FAILURE_PIN_LOCK;
                break;
            case 13400:
                errorType = ChipErrorCode.FAILURE_PIN_LOCKED;
                break;
            case 13500:
                errorType = ChipErrorCode.FAILURE_CONNECTION_ERROR;
                break;
            // This is the only case that reads session, so session must not be null for code
            // 13800, while all other codes accept a null session.
            case 13800: {
                // A PIN mismatch counts as locked once ten failed attempts have been recorded.
                PinAttempts attempts = session.attempts;
                // The pre-increment changes the session's counter, so every 13800 adds one: a
                // count of 9 becomes 10 and gives the locked variant, and a count of 3 becomes 4
                // and stays FAILURE_PIN_UNMATCHED. A null attempts object skips the increment
                // because of the short-circuit.
                if (attempts != null && ++attempts.count >= 10) {
                    errorType = ChipErrorCode.FAILURE_PIN_UNMATCHED_LOCKED;
                }
                break;
            }
            case 13999:
                errorType = ChipErrorCode.FAILURE_READ_CARD;
                break;
            case 14001:
                errorType = ChipErrorCode.NOT_SET_APP_ID;
                break;
            case 14003:
                errorType = ChipErrorCode.INVALID_SET_HTTPS_CONNECTION_TIMEOUT;
                break;
            case 14004:
                errorType = ChipErrorCode.INVALID_SET_HTTPS_RESPONSE_TIMEOUT;
                break;
            case 16001:
                errorType = ChipErrorCode.FAILURE_HTTPS_TIMEOUT;
                break;
            case 16999:
                errorType = ChipErrorCode.FAILURE_HTTPS_ERROR;
                break;
            case 17001:
                errorType = ChipErrorCode.FAIL_READ_BASIC_PERSONAL_INFO_NAME;
                break;
            case 17002:
                errorType = ChipErrorCode.FAIL_READ_BASIC_PERSONAL_INFO_GENDER;
                break;
            case 17004:
                errorType = ChipErrorCode.FAIL_READ_BASIC_PERSONAL_INFO_BIRTHDAY;
                break;
            case 17008:
                errorType = ChipErrorCode.FAIL_READ_BASIC_PERSONAL_INFO_ADDRESS;
                break;
            case 17016:
                errorType = ChipErrorCode.FAIL_READ_BASIC_PERSONAL_INFO_NAME_EXTRA_CHARACTER;
                break;
            case 17032:
                errorType = ChipErrorCode.FAIL_READ_BASIC_PERSONAL_INFO_ADDRESS_EXTRA_CHARACTER;
                break;
            case 18001:
                errorType = ChipErrorCode.FAILURE_DIGITAL_SIGN_VERIFY;
                break;
            case 18002:
                errorType = ChipErrorCode.FAILURE_NO_DIGITAL_CERTIFICATE;
                break;
            // Any code not listed, such as 13600 or 14002, maps to UNEXPECTED.
            default:
                errorType = ChipErrorCode.UNEXPECTED;
                break;
        }
        // Every nonzero code that falls outside both ranges returns a result carrying only the
        // error type, with no number.
        return new ChipResult(errorType);
    }

    // Maps a card data exception to a result carrying the matching error code.
    public static ChipResult exceptionToResult(Exception exception) {
        // A null exception or any type not checked below keeps this value.
        ChipErrorCode errorType = ChipErrorCode.UNEXPECTED;
        // The checks run in this order and the first instanceof match decides the code.
        if (exception instanceof ChipEngineException) {
            errorType = ChipErrorCode.INVALID_DATA_BIRTHDAY_FORMAT;
        } else if (exception instanceof ScanException) {
            errorType = ChipErrorCode.INVALID_DATA_EXTERNAL_CHARACTER_FORMAT;
        } else if (exception instanceof DocumentException) {
            errorType = ChipErrorCode.INVALID_DATA_EXTERNAL_CHARACTER_SIZE;
        } else {
            if (exception instanceof KycFailureException) {
                errorType = ChipErrorCode.INVALID_DATA_RESIDENCE_CARD_UNDER_SIXTEEN;
            } else if (exception instanceof FaceVerificationException) {
                errorType = ChipErrorCode.INVALID_DATA_RESIDENCE_CARD_NO_CERTIFICATE;
            } else {
                if (exception instanceof CardReadException) {
                    errorType = ChipErrorCode.INVALID_DATA_IMAGE_DECODE;
                } else if (exception instanceof CardDataException) {
                    errorType = ChipErrorCode.UNEXPECTED;
                }
            }
        }
        errorType.toString();
        exception.getMessage();
        return new ChipResult(errorType);
    }

    /**
     * Returns a new mutable list whose only element is the given pair; a null pair is stored as a
     * null element.
     */
    public static ArrayList singletonList(KeyValuePair pair) {
        ArrayList list = new ArrayList();
        list.add(pair);
        return list;
    }

    public static CameraPreviewController createCaptureSession(AsyncResultListener asyncResultListener, CaptureListener captureListener, RequestCallback requestCallback, int i) {
        // Reading the field makes sure the controller class is initialized first.
        Object targetFps = CameraPreviewController.TARGET_FPS;
        // A shared array of listener slots; slot i - 1 is filled lazily and then cached, so later
        // calls with the same i reuse that listener.
        ExtendedListener[] listenerArr = ProcessorRegistry.nfcProcessors;
        if (i != 0) {
            // i = 1 uses index 0. An i larger than the array length throws
            // ArrayIndexOutOfBoundsException, and a negative i also fails on the index.
            ExtendedListener extendedListener = listenerArr[i - 1];
            if (extendedListener == null) {
                // The new listener is keyed by i together with the "capture" tag.
                String str = ProcessorRegistry.buildKey(i, "capture");
                extendedListener = new MainHandlerHolder(str);
                if (i != 0) {
                    listenerArr[i - 1] = extendedListener;
                } else {
                    throw null;
                }
            }
            ResultCallback2 imageProcessor = ProcessorRegistry.getImageProcessor(i);
            // Each call builds a fresh manager with argument 3, unlike the cached listener.
            BiometricManager biometricManager = new BiometricManager(3);
            return new CameraPreviewController(asyncResultListener, captureListener, requestCallback, extendedListener, imageProcessor, biometricManager);
        }
        // i == 0 ends here with a NullPointerException.
        throw null;
    }

    /**
     * Lazy: the first call creates the client and every later call returns it.
     */
    public static ApiInfoHolder getHttpClient() {
        if (httpClient == null) {
            httpClient = new ApiInfoHolder();
        }
        return httpClient;
    }

    public static MarkerInterface getCardService(Context context) {
        if (cardService == null) {
            // This one manager instance is passed both to the API client and to the submitter.
            BiometricManager biometricManager = new BiometricManager(3);
            RequestBuilder adapterHolder2 = getAdapterHolder();
            // Shared with other users of PaddedStringBuilders.sharedAction, so it is created here
            // only if no one else has created it yet.
            if (PaddedStringBuilders.sharedAction == null) {
                PaddedStringBuilders.sharedAction = new Action(3);
            }
            Action action = PaddedStringBuilders.sharedAction;
            VerificationApiClient source = new VerificationApiClient(biometricManager, adapterHolder2, action);
            VerifyContext ocrService = new VerifyContext(context);
            // The crypto helper is the singleton held by ChipUtils2 and is created here only if it
            // is still null.
            if (ChipUtils2.pinHandler == null) {
                ChipUtils2.pinHandler = new CryptoHelper();
            }
            CryptoHelper cryptoHelper = ChipUtils2.pinHandler;
            if (sharedPool == null) {
                sharedPool = new Action(6);
            }
            Action action2 = sharedPool;
            DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider();
            // A new action with argument 4 is made only while building the service, so it is not
            // shared outside it.
            Action action3 = new Action(4);
            // The message builder and context holder take the application context, so the service
            // they live in does not keep the caller's context.
            Context applicationContext = context.getApplicationContext();
            MaintenanceMessageBuilder maintenanceMessageBuilder = new MaintenanceMessageBuilder(applicationContext);
            Context applicationContext2 = context.getApplicationContext();
            AppContextHolder contextHolder = new AppContextHolder(applicationContext2);
            JsonRequestBuilder jsonRequestBuilder = new JsonRequestBuilder();
            cardService = new KycSubmitter(source, biometricManager, ocrService, cryptoHelper, action2, deviceInfoProvider, action3, maintenanceMessageBuilder, contextHolder, jsonRequestBuilder);
        }
        return cardService;
    }

    /**
     * Returns VERSION_MISMATCH only when the verifier's path is exactly "5022"; a null verifier, a
     * null path or any other path gives null.
     */
    public static TermsErrorCode getVersionMismatchError(NfcCardVerifier nfcCardVerifier) {
        if (nfcCardVerifier == null) {
            return null;
        }
        String str = nfcCardVerifier.path;
        if (str != null && str.equals("5022")) {
            return TermsErrorCode.VERSION_MISMATCH;
        }
        return null;
    }

    public static NfcViewModel createNfcViewModel(FragmentActivity activity, CardEventListener cardEventListener) {
        // Each call builds a new view model from new converters and tasks, but the HTTP client is
        // the shared one from getHttpClient.
        ResultCallback2 networkMainProcessor = ProcessorRegistry.getNetworkMainProcessor(3);
        PdfToJp2ConversionTask conversionTask = new PdfToJp2ConversionTask(activity);
        Context applicationContext = activity.getApplicationContext().getApplicationContext();
        TiffJp2ImageConverter tiffJp2ImageConverter = new TiffJp2ImageConverter(applicationContext);
        ResponseMapper responseMapper = new ResponseMapper(tiffJp2ImageConverter);
        // Android returns null here on devices without NFC, and that null is passed on unchanged
        // to the view model.
        NfcAdapter defaultAdapter = NfcAdapter.getDefaultAdapter(activity);
        PackageManager packageManager = activity.getPackageManager();
        ApiInfoHolder httpClient2 = getHttpClient();
        BiometricManager liveDetector = LoggerFactory.getBiometricManager();
        return new NfcViewModel(networkMainProcessor, conversionTask, cardEventListener, responseMapper, defaultAdapter, packageManager, httpClient2, liveDetector);
    }

    /**
     * Lazy: created on the first call and shared afterwards, including with getCardService.
     */
    public static RequestBuilder getAdapterHolder() {
        if (adapterHolder == null) {
            adapterHolder = new RequestBuilder();
        }
        return adapterHolder;
    }

    /**
     * The checks run in order and the first match wins. A null or unlisted exception falls through
     * to NETWORK_ERROR.
     */
    public static ErrorCode2 exceptionToErrorType(Exception exc) {
        if (exc instanceof TokenExpiredException) {
            return ErrorCode2.TOKEN_EXPIRED;
        }
        if (exc instanceof ServerMaintenanceException) {
            return ErrorCode2.MAINTENANCE;
        }
        if (exc instanceof InvalidRequestException) {
            return ErrorCode2.SERVER_INVALID_REQUEST;
        }
        if (exc instanceof LocalizedErrorException) {
            return ErrorCode2.MAINTENANCE_INVALID_BODY;
        }
        if (exc instanceof RestartException) {
            return ErrorCode2.IC_EXPIRED_DATE;
        }
        return ErrorCode2.NETWORK_ERROR;
    }

    /**
     * Returns null for a null verifier, a null path or any code not listed; "5022" is not listed
     * here because getVersionMismatchError handles it.
     */
    public static ErrorCode2 responseCodeToError(NfcCardVerifier nfcCardVerifier) {
        if (nfcCardVerifier == null) {
            return null;
        }
        String str = nfcCardVerifier.path;
        if (str != null) {
            switch (str) {
                case "5015":
                    return ErrorCode2.IC_EXPIRED_DATE;
                case "5017":
                    return ErrorCode2.UNSUPPORTED_IC_REGISTRATION_MODE;
                case "5018":
                    return ErrorCode2.CHIP_SPECIAL_UPDATED;
                case "5019":
                    return ErrorCode2.CHIP_INVALID_DATA_BIRTHDAY_FORMAT;
                case "5020":
                    return ErrorCode2.CHIP_INVALID_SIGNATURE;
                case "5023":
                    return ErrorCode2.CHIP_INVALID_DATA;
                case "5024":
                    return ErrorCode2.CHIP_DUPLICATED_DATA;
            }
        }
        return null;
    }

    /**
     * Copies each of the three block lists into an array of the same length, in order. Each byte
     * array is stored as it is, so the arrays hold the same block arrays as the record's lists.
     */
    public static CardData2 toRequestData(CardRecord cardRecord) {
        int size = cardRecord.primaryBlocks.size();
        byte[][] bArr = new byte[size][];
        for (int i = 0; i < size; i++) {
            bArr[i] = cardRecord.primaryBlocks.get(i);
        }
        int size2 = cardRecord.secondaryBlocks.size();
        byte[][] bArr2 = new byte[size2][];
        for (int i2 = 0; i2 < size2; i2++) {
            bArr2[i2] = cardRecord.secondaryBlocks.get(i2);
        }
        int size3 = cardRecord.extraBlocks.size();
        byte[][] bArr3 = new byte[size3][];
        for (int i3 = 0; i3 < size3; i3++) {
            bArr3[i3] = cardRecord.extraBlocks.get(i3);
        }
        return new CardData2(cardRecord.id, cardRecord.name, cardRecord.address, cardRecord.birthday, cardRecord.gender, cardRecord.enabled, cardRecord.kind, cardRecord.status, cardRecord.photo, cardRecord.signature, bArr, bArr2, bArr3, cardRecord.option);
    }

    public static CardData2 toRequestParams(CertificateRequest certificateRequest) {
        String str = certificateRequest.residenceCardRawData;
        String str2 = certificateRequest.encodedKeyData;
        String str3 = certificateRequest.encodedCertificateJson;
        String str4 = certificateRequest.comprehensivePermission;
        String str5 = certificateRequest.individualPermission;
        boolean z = certificateRequest.updateStatus;
        int i = certificateRequest.cardInfoType;
        // Maps cardInfoType 0 to 1 and 1 to 2; any other value, such as 5, becomes 3.
        int i2 = 1;
        if (i != 0) {
            if (i == 1) {
                i2 = 2;
            } else {
                i2 = 3;
            }
        }
        // Maps cardCode 0 to 1, 1 to 2 and 2 to 3; any other value, such as 7, falls back to 1.
        int i3 = certificateRequest.cardCode;
        int i4 = 2;
        if (i3 != 0) {
            if (i3 != 1) {
                if (i3 == 2) {
                    i4 = 3;
                } else {
                    i4 = 1;
                }
            }
        } else {
            i4 = 1;
        }
        return new CardData2(str, str2, str3, str4, str5, z, i2, i4, certificateRequest.unwrappedSecondary, certificateRequest.wrappedPrimary);
    }

    /**
     * Builds a new object graph on each call, but reuses the process-wide presenter, config, HTTP
     * client, card service and verify factory, so every graph shares those instances.
     */
    public static CardFlowController createReaderDependencies(Context context) {
        Context source2 = context.getApplicationContext();
        BiometricManager liveDetector = new BiometricManager(3);
        ChipLogMarker logMarker = LogMarkers.forContext(source2);
        Context applicationContext = source2.getApplicationContext();
        ChipLogMarker appLogMarker = LogMarkers.forContext(applicationContext);
        BiometricManager liveDetector2 = new BiometricManager(3);
        // The presenter is created once for the whole process, with a log marker for the
        // application context, and is then passed to almost every object built below.
        if (ChipUtils2.cardHandler == null) {
            ChipUtils2.cardHandler = new ChipReadPresenter(LogMarkers.forContext(applicationContext));
        }
        ChipReadPresenter chipReadPresenter = ChipUtils2.cardHandler;
        if (AppFactory.toErrorCode == null) {
            // Created with argument 17 only if no other code has filled AppFactory.toErrorCode
            // yet.
            AppFactory.toErrorCode = new KpiConfig(17);
        }
        KpiConfig kpiConfig = AppFactory.toErrorCode;
        ApiInfoHolder httpClient2 = getHttpClient();
        // Returns the shared card service; if it already exists, this context is not used to build
        // it.
        MarkerInterface nfcApiAdapter = getCardService(applicationContext);
        // The verify factory is created lazily and kept in LoggerFactory, so later calls reuse it.
        if (LoggerFactory.verifyFactory == null) {
            VerifyContext ocrService = new VerifyContext(applicationContext);
            LoggerFactory.verifyFactory = new VerifyFactory(ocrService);
        }
        VerifyFactory resultVerifier = LoggerFactory.verifyFactory;
        DetectionHandler detectionHandler = LoggerFactory.getDetectionHandler();
        TaskDispatcher threadDispatcher = LoggerFactory.getTaskDispatcher();
        KycViewModelFactory kycViewModelFactory = new KycViewModelFactory();
        ResultCallback2 networkSourceProcessor = ProcessorRegistry.getNetworkMainProcessor(3);
        ResultCallback2 knprChipUpdateProcessor = ProcessorRegistry.getChipProcessor();
        // A new key group is created for each call and shared by the scheduler, the dependency
        // objects and the session built from this call.
        KeyGroup keyGroup = new KeyGroup(2);
        ActionTask rxScheduler = new ActionTask(keyGroup, chipReadPresenter);
        CarouselItem bitmapProvider = new CarouselItem(chipReadPresenter, 8);
        CarouselItem bitmapRecycler = new CarouselItem(chipReadPresenter, 3);
        PresenterAction mlkitImageGenerator = new PresenterAction(chipReadPresenter, 2);
        CarouselItem pdfBitmapConverter = new CarouselItem(chipReadPresenter, 2);
        MultiTask coroutineScheduler = new MultiTask(kpiConfig, chipReadPresenter);
        CarouselItem kmpPathResolver = new CarouselItem(chipReadPresenter, 1);
        CarouselItem appContextProvider = new CarouselItem(chipReadPresenter, 6);
        CarouselItem logMarkerProvider = new CarouselItem(chipReadPresenter, 4);
        Dependencies kycDependencyFactory = new Dependencies(keyGroup, chipReadPresenter, httpClient2, nfcApiAdapter, networkSourceProcessor, knprChipUpdateProcessor);
        ErrorEventReporter viewStateHandler = new ErrorEventReporter(appLogMarker, chipReadPresenter, resultVerifier);
        FaceVerifier errorHandler = new FaceVerifier(chipReadPresenter, kpiConfig, detectionHandler, threadDispatcher, resultVerifier, appLogMarker);
        SessionConfig kycViewModelFactory2 = new SessionConfig(appLogMarker, keyGroup, kpiConfig, chipReadPresenter, nfcApiAdapter, networkSourceProcessor, knprChipUpdateProcessor);
        ProcessStateHandler processStateHandler = new ProcessStateHandler(chipReadPresenter);
        ServiceBundle3 internalErrorHandler = new ServiceBundle3(keyGroup, networkSourceProcessor, knprChipUpdateProcessor, nfcApiAdapter, threadDispatcher, chipReadPresenter);
        PresenterAction mlkitProxyAdapter = new PresenterAction(chipReadPresenter, 0);
        LogoutHandler logoutHandler = new LogoutHandler(liveDetector2, appLogMarker, keyGroup, networkSourceProcessor, knprChipUpdateProcessor, chipReadPresenter, kpiConfig, detectionHandler, nfcApiAdapter);
        MultiTask vmScopeProvider = new MultiTask(kycViewModelFactory, chipReadPresenter);
        PresenterAction mlkitCardDetector = new PresenterAction(chipReadPresenter, 1);
        // The arguments are positional, so their order must match the session constructor's
        // parameters exactly.
        VerificationSession startVerification = new VerificationSession(keyGroup, rxScheduler, bitmapProvider, bitmapRecycler, mlkitImageGenerator, pdfBitmapConverter, coroutineScheduler, kmpPathResolver, appContextProvider, logMarkerProvider, kycDependencyFactory, viewStateHandler, errorHandler, kycViewModelFactory2, processStateHandler, internalErrorHandler, mlkitProxyAdapter, logoutHandler, vmScopeProvider, mlkitCardDetector);
        // The controller gets its own manager and marker, separate from liveDetector2 and
        // appLogMarker, which are used inside the session graph.
        return new CardFlowController(liveDetector, logMarker, startVerification);
    }

    /**
     * Lazy: the "cleanUp" handler is created once and the same one is returned on every later
     * call.
     */
    public static HandlerTask getCleanUpTask() {
        if (cleanUpTask == null) {
            cleanUpTask = new BackgroundHandler("cleanUp");
        }
        return cleanUpTask;
    }

    /**
     * True only for 90 or 270; for example 180, 0 or -90 gives false.
     */
    public static final boolean isQuarterTurned(ImageFrame imageFrame) {
        int i = imageFrame.rotation;
        if (i != 90 && i != 270) {
            return false;
        }
        return true;
    }

    /**
     * Values 1 to 4 give (i - 1) * 3, so 3 gives 6, while 5 gives 0. Any other value throws a
     * NullPointerException.
     */
    public static int toRotationOffset(int i) {
        if (i == 1) {
            return 0;
        }
        if (i == 2) {
            return 3;
        }
        if (i == 3) {
            return 6;
        }
        if (i == 4) {
            return 9;
        }
        if (i != 5) {
            throw null;
        }
        return 0;
    }

    /**
     * Only 1, 2 and 3 are accepted; any other value throws a NullPointerException.
     */
    public static String toStringOne(int i) {
        if (i == 1) {
            return "1";
        }
        if (i == 2) {
            return "2";
        }
        if (i != 3) {
            throw null;
        }
        return "3";
    }

    /**
     * Accepts only 1 through 4 and returns the matching digit string; any other value throws a
     * NullPointerException.
     */
    public static String toStringFour(int i) {
        if (i == 1) {
            return "1";
        }
        if (i == 2) {
            return "2";
        }
        if (i == 3) {
            return "3";
        }
        if (i != 4) {
            throw null;
        }
        return "4";
    }
}
