package app.chip;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

/**
 * 利用規約画面のプレゼンター.
 *
 * <p>Flow: {@link #start} applies the app's colours and fetches the terms with the API info the
 * app set ({@link ResultHolder2#shared()}); the page is shown in the device language (English as
 * fallback); {@link #agree} sends the agreement. Errors show a retry dialog (network, page load,
 * already agreed) or a fatal dialog; leaving the screen records a {@link TermsResult}.
 */
public final class TermsPresenter {
    public final TermsRepository repository;
    public final ResultHolder2 apiInfo;
    public final FlowScheduler ioScheduler;
    public final FlowScheduler mainScheduler;
    public final ChipLogMarker logger;
    public final TermsState state = new TermsState();
    public final TermsResult result;
    public final TermsAgreementLog agreementLog = new TermsAgreementLog();
    public TermsView view;
    public ResultCallback4 navigator;

    public TermsPresenter(TermsRepository repository, ResultHolder2 apiInfo, FlowScheduler ioScheduler,
                               FlowScheduler mainScheduler, ChipLogMarker logger, TermsResult result) {
        this.repository = repository;
        this.apiInfo = apiInfo;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.logger = logger;
        this.result = result;
    }

    public void attach(TermsView view, ResultCallback4 navigator) {
        this.view = view;
        this.navigator = navigator;
    }

    /** Starts the screen with the "terms_of_use_settings" argument; anything but ThemeSettings fails. */
    public void start(Serializable settings) {
        state.reset();
        if (!(settings instanceof ThemeSettings)) {
            fail(TermsError.of(ErrorCode4.INVALID_ARGUMENT, null));
            return;
        }
        state.settings = (ThemeSettings) settings;
        view.applyTheme(state.settings);
        fetchTerms();
    }

    public void fetchTerms() {
        view.showProgress();
        state.step = TermsState.STEP_FETCH;
        final TextPair info = apiInfo.result;
        if (info == null) {
            view.hideProgress();
            fail(TermsError.of(ErrorCode4.NO_API_INFO, null));
            return;
        }
        ioScheduler.post(new Action() {
            @Override
            public void run() {
                final TermsRepository.Outcome outcome = repository.fetch(info);
                mainScheduler.post(new Action() {
                    @Override
                    public void run() {
                        view.hideProgress();
                        if (outcome.terms != null) {
                            state.terms = outcome.terms;
                            showTerms();
                        } else {
                            fail(outcome.error);
                        }
                    }
                });
            }
        });
    }

    /** Shows the page for the device language, or the English one when there is none. */
    public void showTerms() {
        view.showProgress();
        state.step = TermsState.STEP_SHOW;
        TermsLanguage language = languageOf(Locale.getDefault());
        String url = pick(state.terms == null ? null : state.terms.urls, language);
        String name = pick(state.terms == null ? null : state.terms.texts, language);
        agreementLog.shown(url, state.terms);
        view.showTerms(url, name);
    }

    /** The page reported whether it loaded; a failure shows the page-load error. */
    public void onPageLoaded(boolean loaded) {
        view.hideProgress();
        if (loaded) {
            agreementLog.pageLoaded();
        } else {
            fail(TermsError.of(ErrorCode4.WEBVIEW_ERROR, null));
        }
    }

    /** The user agreed: the agreement is logged and sent. */
    public void agree() {
        agreementLog.agreed();
        String json;
        try {
            json = agreementLog.toJson();
        } catch (FlowException e) {
            json = "eventId:terms_agree, error: " + e.getMessage();
        }
        logger.logJson("kpiTermsOfUse", json);
        sendAgreement();
    }

    public void sendAgreement() {
        view.showProgress();
        state.step = TermsState.STEP_AGREE;
        final TermsInfo terms = state.terms;
        if (terms == null) {
            view.hideProgress();
            fail(TermsError.of(ErrorCode4.UNEXPECTED, null));
            return;
        }
        ioScheduler.post(new Action() {
            @Override
            public void run() {
                final TermsRepository.Outcome outcome = repository.agree(terms.termsId, terms.termsRevision);
                mainScheduler.post(new Action() {
                    @Override
                    public void run() {
                        view.hideProgress();
                        if (outcome.error == null) {
                            finishAgreed();
                        } else {
                            fail(outcome.error);
                        }
                    }
                });
            }
        });
    }

    /** Records the error, logs server-side ones, and shows it. */
    public void fail(TermsError error) {
        state.error = error;
        if (error.isLogged()) {
            if (error.cause != null) {
                logger.logException(error.code.name(), error.cause);
            } else {
                logger.logError(error.code.name(), "");
            }
        }
        showError();
    }

    /**
     * Shows the recorded error: a retry dialog for network, page-load and already-agreed errors,
     * nothing (the screen closes) for a terms version mismatch, a fatal dialog otherwise.
     */
    public void showError() {
        TermsError error = state.error;
        if (error == null) {
            return;
        }
        switch (error.code) {
            case VERSION_MISMATCH:
                cancel();
                return;
            case NETWORK_ERROR_INIT:
                view.showRestartDialog(ErrorDialogType.NETWORK_ERROR_INIT);
                return;
            case WEBVIEW_ERROR:
                view.showRestartDialog(ErrorDialogType.WEBVIEW_ERROR);
                return;
            case ALREADY_AGREED:
                view.showRestartDialog(ErrorDialogType.ALREADY_AGREED);
                return;
            case SERVICE_UNAVAILABLE:
            case MAINTENANCE:
            case MAINTENANCE_INVALID_BODY:
                view.showFatalDialog(FatalErrorType.MAINTENANCE, error.title, error.message);
                return;
            case TOKEN_EXPIRED:
                view.showFatalDialog(FatalErrorType.TOKEN_EXPIRED, error.title, error.message);
                return;
            default:
                view.showFatalDialog(FatalErrorType.ERROR, error.title, error.message);
        }
    }

    /** Retry from the restart dialog: repeats the failed step; "already agreed" counts as agreed. */
    public void onRestart() {
        TermsError error = state.error;
        if (error != null && error.code == ErrorCode4.ALREADY_AGREED) {
            finishAgreed();
            return;
        }
        state.error = null;
        switch (state.step) {
            case TermsState.STEP_FETCH:
                fetchTerms();
                break;
            case TermsState.STEP_SHOW:
                showTerms();
                break;
            case TermsState.STEP_AGREE:
                sendAgreement();
                break;
            default:
                break;
        }
    }

    /** The user left (back button, cancel on a dialog): a cancel without error. */
    public void onBack() {
        state.error = null;
        cancel();
    }

    /** Leaves the screen, reporting the recorded error (or a plain cancel). */
    public void cancel() {
        result.canceled(state.error);
        navigator.onResult(DialogResult.CANCEL);
    }

    private void finishAgreed() {
        result.agreed();
        navigator.onResult(DialogResult.OK);
    }

    static TermsLanguage languageOf(Locale locale) {
        String code = LocaleUtils.normalizeLanguage(locale);
        if (code == null) {
            return null;
        }
        for (TermsLanguage candidate : TermsLanguage.values()) {
            if (candidate.code.equals(code)) {
                return candidate;
            }
        }
        return null;
    }

    /** The entry for the language, or the English one when the language has none. */
    static String pick(Map<TermsLanguage, String> entries, TermsLanguage language) {
        if (entries == null || entries.isEmpty()) {
            return null;
        }
        String value = language == null ? null : entries.get(language);
        return value != null ? value : entries.get(TermsLanguage.English);
    }
}
