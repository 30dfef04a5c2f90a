package asia.liquidinc.ekyc.applicant.termsofuse.ui;

/**
 * The web view event listener
 */
public final class WebViewListener implements TermsOfUseContentView.WebViewListener {
    /**
     * Holds the fragment that created it; no callbacks are overridden in this class.
     */
    public final TermsOfUseFragment fragment;

    public WebViewListener(TermsOfUseFragment fragment) {
        this.fragment = fragment;
    }

}
