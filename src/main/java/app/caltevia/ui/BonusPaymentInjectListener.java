package app.caltevia.ui;

import android.content.Context;

/**
 * Triggers one-time injection of BonusPaymentReportActivity once a context is available.
 */
public class BonusPaymentInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BonusPaymentReportActivityBase activity;

    public BonusPaymentInjectListener(BonusPaymentReportActivityBase activity) {
        this.activity = activity;
    }

    /**
     * @param context The context that is available after this Activity was created.
     */
    @Override
    public void onContextAvailable(Context context) {
        // Repeated context callbacks do nothing after the first injection.
        activity.injectIfNeeded();
    }
}
