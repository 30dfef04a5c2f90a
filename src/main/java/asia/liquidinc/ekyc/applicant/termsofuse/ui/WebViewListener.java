package asia.liquidinc.ekyc.applicant.termsofuse.ui;

/**
 * Passes the terms page's load result from the content view to the presenter.
 */
public final class WebViewListener implements TermsOfUseContentView.WebViewListener {
    public final TermsAgreementFragment fragment;

    public WebViewListener(TermsAgreementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageLoaded(boolean loaded) {
        fragment.presenter.onPageLoaded(loaded);
    }
}
