/*
 * Static factory for the document capture flow. createFlow builds a DocumentCaptureFlow from the
 * shared API info, an event logger, a new API client and helpers, the caller's card detector and
 * one network thread that every flow reuses. The thread and the ScreenResult are made on first use
 * under the class lock, so concurrent callers still get one of each. Every flow is handed
 * result(), so each one writes into the object the app reads later.
 */
package asia.liquidinc.ekyc.applicant.document.common;

import android.content.Context;

import app.chip.AppConfigProvider;
import app.chip.AuthResultKt;
import app.chip.CardDetector;
import app.chip.CryptoHelper;
import app.chip.ImageTools;
import app.chip.MainThreadScheduler;
import app.chip.RequestBuilder;
import app.chip.ApiInfoHolder;
import app.chip.ScreenResult;
import app.chip.ThreadScheduler;
import app.chip.VerificationApiClient;

/**
 * Builds the document screen's capture flow. The network thread is shared by the document
 * screens; the result outlives the screen: the app reads it through {@link #result()} after
 * {@link DocumentVerificationActivity} has finished.
 */
public final class DocumentVerificationScreen {
    private static ScreenResult result;
    private static ThreadScheduler network;

    private DocumentVerificationScreen() {
    }

    public static synchronized DocumentCaptureFlow createFlow(Context context, CardDetector detector) {
        // Only the application context is handed on to the helpers and the flow, never the calling
        // activity's context.
        Context appContext = context.getApplicationContext();
        if (network == null) {
            network = new ThreadScheduler("document_network");
        }
        return new DocumentCaptureFlow(ApiInfoHolder.shared(), AuthResultKt.eventLogger(appContext), result(),
                new VerificationApiClient(new RequestBuilder()), new CryptoHelper(), detector,
                new ImageTools(appContext), network, new MainThreadScheduler(),
                new AppConfigProvider(appContext).userAgent(), appContext);
    }

    /** The result of the current (or last) document screen. */
    public static synchronized ScreenResult result() {
        if (result == null) {
            result = new ScreenResult();
        }
        return result;
    }
}
