// Stand-in for the Salesforce Marketing Cloud SDK entry (sfmcsdk/SFMCSdk): configuring makes the
// push SDK ready at once; requests wait for nothing.
package com.salesforce.marketingcloud.sfmcsdk;

import android.content.Context;

import com.salesforce.marketingcloud.MarketingCloudSdk;

/** The SDK entry. */
public class SFMCSdk {
    private static final SFMCSdk INSTANCE = new SFMCSdk();

    /** Result of the configuration. */
    public interface InitializationListener {
        void onInit(Object status);
    }

    /** Called with the SDK once it is ready. */
    public interface SFMCSdkReadyListener {
        void ready(SFMCSdk sdk);
    }

    /** Called with the push module once it is ready. */
    public interface PushModuleReadyListener {
        void ready(MarketingCloudSdk push);
    }

    public static void configure(Context context, SFMCSdkModuleConfig config, InitializationListener listener) {
        MarketingCloudSdk.setReady(config.getPushModuleConfig() != null);
        listener.onInit(null);
    }

    /** Runs the listener when the SDK is configured; otherwise the request is dropped. */
    public static void requestSdk(SFMCSdkReadyListener listener) {
        // The real SDK keeps a listener that comes early and calls it once ready; here a listener
        // that comes before configure is never called.
        if (MarketingCloudSdk.isReady()) {
            listener.ready(INSTANCE);
        }
    }

    public void mp(PushModuleReadyListener listener) {
        listener.ready(MarketingCloudSdk.getInstance());
    }
}
