/*
 * Builds terms-of-use presenters around a static repository, network thread and result.
 * createPresenter makes the repository and the thread on first use under the class lock. Each
 * presenter gets a new logger, new stats and a new main scheduler but the same three shared
 * pieces. clear stops the thread and drops it along with the repository, so the next
 * createPresenter builds new ones.
 */
package asia.liquidinc.ekyc.applicant.termsofuse;

import android.content.Context;

import app.chip.AppConfigProvider;
import app.chip.AuthResultKt;
import app.chip.DeviceInfoProvider;
import app.chip.MainThreadScheduler;
import app.chip.ApiInfoHolder;
import app.chip.TermsApi;
import app.chip.TermsRepository;
import app.chip.TermsOfUsePresenter;
import app.chip.TermsResult;
import app.chip.ThreadScheduler;
import app.chip.TransferStats;

/**
 * Builds the terms screen's presenter. The repository, the network thread and the result are
 * shared while the screen lives and dropped by {@link #clear()} when its activity is destroyed.
 */
public final class TermsOfUseScreen {
    private static TermsRepository repository;
    private static ThreadScheduler network;
    private static TermsResult result;

    private TermsOfUseScreen() {
    }

    public static synchronized TermsOfUsePresenter createPresenter(Context context) {
        Context appContext = context.getApplicationContext();
        if (repository == null) {
            repository = new TermsRepository(new TermsApi(), new AppConfigProvider(appContext),
                    new DeviceInfoProvider(), appContext);
        }
        if (network == null) {
            network = new ThreadScheduler("terms_network");
        }
        return new TermsOfUsePresenter(repository, AuthResultKt.eventLogger(appContext), new TransferStats(),
                ApiInfoHolder.shared(), network, new MainThreadScheduler(), result());
    }

    /** The result of the current (or last) terms screen. */
    public static synchronized TermsResult result() {
        if (result == null) {
            result = new TermsResult();
        }
        return result;
    }

    /** Drops the shared pieces; the next screen builds new ones. */
    public static synchronized void clear() {
        // The result is kept by clear, so the app can still read the last outcome through result()
        // after the activity is gone.
        if (network != null) {
            network.stop();
        }
        network = null;
        repository = null;
    }
}
