/*
 * Assembles the face flow together with its capture components and its frame analysis. createFlow
 * makes three named network threads on the first call and keeps them for later calls. It builds
 * the flow around the shared result, then fills the flow's components and analysis fields. The
 * components and the presenter share one FaceTracker, TimeoutChecker, FlashColors,
 * AnalyticsTracker and UI dispatcher, so both work on the same state. The class lock makes the
 * threads and the result be created once, even when calls arrive concurrently.
 */
package asia.liquidinc.ekyc.applicant.face;

import android.content.Context;
import android.content.res.AssetManager;

import app.chip.AnalyticsTracker;
import app.chip.AppConfigProvider;
import app.chip.AuthResultKt;
import app.chip.BiometricManager;
import app.chip.ChipLogMarker;
import app.chip.Dispatcher;
import app.chip.ElapsedStartRecorder;
import app.chip.FaceCaptureComponents;
import app.chip.FaceDetector;
import app.chip.FaceImageConverter;
import app.chip.FaceModelRunner;
import app.chip.FaceTracker;
import app.chip.FaceVerifyPresenter;
import app.chip.FlashColors;
import app.chip.HttpClient;
import app.chip.MainThreadScheduler;
import app.chip.ApiInfoHolder;
import app.chip.TfFaceDetector;
import app.chip.ThreadScheduler;
import app.chip.TimeoutChecker;
import app.chip.UiDispatcher;
import app.chip.UploadApi;
import app.chip.ValueBox;

/**
 * Builds the face screen's flow and the frame analysis behind it. The network threads are shared by
 * the face screens; the result outlives the screen: the app reads it through {@link #result()}
 * after {@link FaceVerificationActivity} has finished.
 */
public final class FaceVerificationScreen {
    private static FaceVerificationResult result;
    private static ThreadScheduler network;
    private static ThreadScheduler muscleNetwork;
    private static ThreadScheduler flashNetwork;

    private FaceVerificationScreen() {
    }

    public static synchronized FaceVerificationFlow createFlow(Context context) {
        Context appContext = context.getApplicationContext();
        // The three threads are always created together, so checking network alone is enough. The
        // main thread serves both the flow's init call and the components' first dispatcher.
        if (network == null) {
            network = new ThreadScheduler("face_network");
            muscleNetwork = new ThreadScheduler("face_network_sub_1");
            flashNetwork = new ThreadScheduler("face_network_sub_2");
        }
        ChipLogMarker logger = AuthResultKt.eventLogger(appContext);
        String userAgent = new AppConfigProvider(appContext).userAgent();
        // The flow receives result(), and the components later receive flow.result, so both write
        // into the object that result() returns to the app.
        FaceVerificationFlow flow = new FaceVerificationFlow(ApiInfoHolder.shared(), logger, result(),
                new FaceSessionApi(), network, new MainThreadScheduler(), userAgent, appContext);
        AnalyticsTracker analytics = new AnalyticsTracker(logger);
        FaceTracker faceTracker = new FaceTracker(faceDetector(appContext.getAssets()), null);
        TimeoutChecker timeoutChecker = new TimeoutChecker(ElapsedStartRecorder.TIMEOUT_MILLIS);
        FlashColors flashColors = new FlashColors(new ValueBox(appContext.getResources()));
        UiDispatcher main = new UiDispatcher(new MainThreadScheduler());
        // The components and analysis are attached after the flow is built; start and onFrame
        // check both fields for null before using them.
        flow.components = new FaceCaptureComponents(new FaceImageConverter(), faceTracker, timeoutChecker, flashColors,
                analytics, new UploadApi(ApiInfoHolder.shared(), userAgent), new Dispatcher(network),
                new Dispatcher(muscleNetwork), new Dispatcher(flashNetwork), main, flow.result);
        flow.analysis = new FaceVerifyPresenter(new HttpClient(6), flow.components, new BiometricManager(3), analytics,
                faceTracker, main, flashColors, timeoutChecker);
        return flow;
    }

    /**
     * The face detector with its two models from the assets. A build without the models keeps a
     * detector that has none (it can't analyse a frame).
     */
    private static TfFaceDetector faceDetector(AssetManager assets) {
        TfFaceDetector detector = new TfFaceDetector();
        try {
            // If either constructor throws a RuntimeException, model ends up null and the screen
            // is still built. For example, if FaceDetector succeeds but FaceModelRunner throws,
            // the model that was just loaded is dropped again.
            detector.model = new FaceDetector(assets);
            detector.buffers = new FaceModelRunner(assets);
        } catch (RuntimeException e) {
            detector.model = null;
        }
        return detector;
    }

    /** The result of the current (or last) face screen. */
    public static synchronized FaceVerificationResult result() {
        if (result == null) {
            result = new FaceVerificationResult();
        }
        return result;
    }
}
