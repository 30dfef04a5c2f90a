package asia.liquidinc.ekyc.applicant.face;

import android.content.Context;

import app.chip.AppConfigProvider;
import app.chip.AuthResultKt;
import app.chip.MainThreadScheduler;
import app.chip.ResultHolder2;
import app.chip.ThreadScheduler;

/**
 * Builds the face screen's flow. The network thread is shared by the face screens; the result
 * outlives the screen: the app reads it through {@link #result()} after
 * {@link FaceVerificationActivity} has finished.
 */
public final class FaceVerificationScreen {
    private static FaceVerificationResult result;
    private static ThreadScheduler network;

    private FaceVerificationScreen() {
    }

    public static synchronized FaceVerificationFlow createFlow(Context context) {
        Context appContext = context.getApplicationContext();
        if (network == null) {
            network = new ThreadScheduler("face_network");
        }
        return new FaceVerificationFlow(ResultHolder2.shared(), AuthResultKt.eventLogger(appContext), result(),
                new FaceSessionApi(), network, new MainThreadScheduler(), new AppConfigProvider(appContext).userAgent(),
                appContext);
    }

    /** The result of the current (or last) face screen. */
    public static synchronized FaceVerificationResult result() {
        if (result == null) {
            result = new FaceVerificationResult();
        }
        return result;
    }
}
