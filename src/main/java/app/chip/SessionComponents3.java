/*
 * Bundles twenty-three collaborators of a chip session into one object that stores each
 * constructor argument unchanged in a public field. Nothing is checked or copied, so null
 * arguments stay null. Because the fields can be reassigned, a change made by one holder is seen
 * by every other holder sharing this object. Field names do not always match their types, so go by
 * the declared types.
 */
package app.chip;

import apdu.ApduResult;
import app.analytics2.RequestTask;
import app.flow.task.FlowActionTask;
import command.ChipCommandProcessor;
import keys.KeyGroup;

public final class SessionComponents3 {
/**
 * Several parameters share a type: two FlowActionTask, two ActivityHolder, two
 * PermissionErrorHandler and two Capture. Swapping any pair at a call site still compiles, so
 * arguments must follow this exact order.
 */
public SessionComponents3(
        CardRequestHolder config,
        FlowActionTask logger,
        KpiReporter3 networkClient,
        SessionStarter storage,
        ScanComponents2 cryptoProvider,
        ServiceBundle2 httpClient,
        RequestTask sensorManager,
        ChipCommandProcessor cameraController,
        CheckFlow scanner,
        EventDispatcher imageProcessor,
        SessionConfig2 detector,
        ActivityHolder resultHandler,
        VerificationErrorReporter analytics,
        EventBus eventBus,
        KeyGroup preferences,
        PermissionErrorHandler mainDispatcher,
        PermissionErrorHandler ioDispatcher,
        FlowActionTask errorLogger,
        ActivityHolder callbackHandler,
        ApduResult locale,
        ResultBundle validator,
        Capture primaryTimer,
        Capture secondaryTimer
) {
    this.config = config;
    this.logger = logger;
    this.networkClient = networkClient;
    this.storage = storage;
    this.cryptoProvider = cryptoProvider;
    this.httpClient = httpClient;
    this.sensorManager = sensorManager;
    this.cameraController = cameraController;
    this.scanner = scanner;
    this.imageProcessor = imageProcessor;
    this.detector = detector;
    this.resultHandler = resultHandler;
    this.analytics = analytics;
    this.eventBus = eventBus;
    this.preferences = preferences;
    this.mainDispatcher = mainDispatcher;
    this.ioDispatcher = ioDispatcher;
    this.errorLogger = errorLogger;
    this.callbackHandler = callbackHandler;
    this.locale = locale;
    this.validator = validator;
    this.primaryTimer = primaryTimer;
    this.secondaryTimer = secondaryTimer;
}

public CardRequestHolder config;
public FlowActionTask logger;
public KpiReporter3 networkClient;
/**
 * Declared as SessionStore but filled from a SessionStarter argument, so holders reach it only
 * through SessionStore members.
 */
public SessionStore storage;
public ScanComponents2 cryptoProvider;
public ChipCommandProcessor cameraController;
public ActivityHolder callbackHandler;
public ServiceBundle2 httpClient;

public ResultBundle validator;

public ActivityHolder resultHandler;
public RequestTask sensorManager;

public KeyGroup preferences;

/**
 * primaryTimer and secondaryTimer take the last two constructor arguments, in that order.
 */
public Capture primaryTimer;
public Capture secondaryTimer;

/**
 * Declared as ScanHandler while the constructor takes a CheckFlow, so only ScanHandler members are
 * reachable through this field.
 */
public ScanHandler scanner;
/**
 * mainDispatcher and ioDispatcher share a type and are filled from the sixteenth and seventeenth
 * arguments respectively.
 */
public PermissionErrorHandler mainDispatcher;
public VerificationErrorReporter analytics;
public PermissionErrorHandler ioDispatcher;
public FlowActionTask errorLogger;
public ApduResult locale;
public EventBus eventBus;
public EventDispatcher imageProcessor;
public SessionConfig2 detector;
}
