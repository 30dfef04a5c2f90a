package app.chip;

/**
 * What the terms presenter asks of its screen. All calls may come from any thread; the screen
 * moves them to the UI thread.
 */
public interface TermsView {
    void showProgress();

    void hideProgress();

    /** Applies the app's colours (null ones keep the SDK colours). */
    void applyTheme(ThemeSettings settings);

    /**
     * Loads the terms page; the agree button stays disabled until it has loaded and was scrolled
     * to the end.
     *
     * @param url page to load
     * @param termsName name of the terms, put into the preface text
     */
    void showTerms(String url, String termsName);

    /** Shows the dialog offering a retry (or, for ALREADY_AGREED, confirming). */
    void showRestartDialog(ErrorDialogType type);

    /** Shows the dialog that ends the screen. */
    void showFatalDialog(FatalErrorType type, String title, String message);
}
