package app.chip;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Builds the document capture (front / diagonal / back photos of an ID card) for
 * {@link DocumentVerificationFragment2}. The capture state, geometry, images, result and threads
 * live while the screen's activity does; {@link #clear()} drops them when it is destroyed.
 */
public final class DocumentCaptureScreen {
    private static CaptureStore store;
    private static ViewLocationInfo frameInfo;
    private static CardFrameConfig frameConfig;
    private static ElapsedTimer timer;
    private static DetectionState detection;
    private static ScreenResult result;
    private static ElapsedStartRecorder screenTimeout;
    private static RequestLog requestLog;
    private static CardDetector detector;

    private DocumentCaptureScreen() {
    }

    /** The result of the current (or last) document screen. */
    public static synchronized ScreenResult result() {
        if (result == null) {
            result = new ScreenResult();
        }
        return result;
    }

    /** The card detector model of the screen, loaded by the fragment when the view is created. */
    public static synchronized CardDetector detector(Context context) {
        if (detector == null) {
            detector = new CardDetector(context.getApplicationContext());
        }
        return detector;
    }

    public static synchronized CardCapturePresenter createPresenter(Context context) {
        Context appContext = context.getApplicationContext();
        ChipLogMarker logger = AuthResultKt.eventLogger(appContext);
        if (store == null) {
            store = new CaptureStore(logger);
            frameInfo = new ViewLocationInfo();
            frameConfig = new CardFrameConfig();
            timer = new ElapsedTimer(new BiometricManager(1));
            detection = new DetectionState();
            screenTimeout = new ElapsedStartRecorder();
            requestLog = new RequestLog();
        }
        KycSubmitter api = (KycSubmitter) CardDependencies.getCardService(appContext);
        KpiReporter timeoutKpi = new KpiReporter(logger, new Handler(Looper.getMainLooper()));
        ScreenResult screenResult = result();
        FlowScheduler imageThread = ProcessorRegistry.getImageProcessor(1);
        FlowScheduler worker = ProcessorRegistry.worker(1);
        Model3 crop = new Model3();
        MultiCardGuard guard = new MultiCardGuard();
        VibratorHelper vibrator = new VibratorHelper(appContext, new NoOpHandler());

        VerificationPresenter components = new VerificationPresenter(
                store,
                new FrameUseCase(store, frameConfig, new BiometricManager(1)),
                new CaptureStarter(store, ResultHolder2.shared(), api, worker, detection, requestLog),
                new ScreenTimeout(screenTimeout, store, timer, logger),
                new SessionErrorReporter(screenResult, store, logger, timeoutKpi),
                new FlowContext(screenResult, store, logger, timeoutKpi),
                new ChipStateHandler(store, timer, logger),
                detection, frameInfo, screenTimeout, requestLog);
        HandlerSet handlers = new HandlerSet(
                new FrontCardTracker(store, vibrator, guard, detection, timer, logger, timeoutKpi),
                new DiagonalCardTracker(store, vibrator, guard, logger),
                new BackCardTracker(store, vibrator, guard, logger),
                new FrameProcessor(new ImageTools(appContext), frameInfo, detection, store, crop),
                new QualityEvaluator(new CardQualityChecker(detector(appContext)), store, crop, detection, timer, logger),
                new ImageUploader(ProcessorRegistry.thread(1, "network_sub_1"), ProcessorRegistry.thread(1, "network_sub_2"),
                        ProcessorRegistry.networkWorker(1), imageThread, api, store, requestLog, detection),
                new VerificationPoller(store, worker, imageThread, requestLog),
                store, detection);
        return new CardCapturePresenter(frameInfo, frameConfig, timer, handlers.qualityEvaluator.checker, components,
                handlers, timeoutKpi, imageThread, new BiometricManager(3), logger);
    }

    /** Drops the capture of the finished screen. */
    public static synchronized void clear() {
        store = null;
        frameInfo = null;
        frameConfig = null;
        timer = null;
        detection = null;
        screenTimeout = null;
        requestLog = null;
        detector = null;
    }
}
