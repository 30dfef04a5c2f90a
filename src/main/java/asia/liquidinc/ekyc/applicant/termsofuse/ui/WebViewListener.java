package asia.liquidinc.ekyc.applicant.termsofuse.ui;

import android.os.SystemClock;

import app.chip.TermsErrorCode;
import app.chip.TermsError;
import app.chip.TermsOfUsePresenter;

/**
 * Passes the terms page's load result from the content view to the presenter.
 */
public final class WebViewListener implements TermsOfUseContentView.WebViewListener {
    public final TermsOfUseFragment fragment;

    public WebViewListener(TermsOfUseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageLoaded(boolean loaded) {
        TermsOfUsePresenter presenter = fragment.presenter;
        ((TermsOfUseFragment) presenter.view).refreshOnUiThread();
        if (loaded) {
            // Marks the time the terms became visible to the user, for the timing stats.
            presenter.configProvider.startTime = SystemClock.elapsedRealtime();
        } else {
            // A failed load is recorded as WEBVIEW_ERROR before the presenter handles the error.
            presenter.setError(TermsError.of(TermsErrorCode.WEBVIEW_ERROR, null));
            presenter.handleResult(presenter.state);
        }
    }
}
