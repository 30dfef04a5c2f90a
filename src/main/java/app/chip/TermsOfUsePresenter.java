/*
 * Drives the terms-of-use screen. fetchApiInfo fetches the terms using the app's API info,
 * showTerms picks the terms URL and text for the device language and loads them into the view, and
 * loadTerms sends the agreement for those terms. Each network call runs on the primary scheduler
 * and its outcome is posted to the secondary one, where either the next step runs or the error
 * goes through setError and handleResult. All steps share one TermsState, and loadTerms reads the
 * terms that fetchApiInfo stored there. Results for the app are written into TermsResult and
 * reported through navigator as OK or CANCEL.
 */
package app.chip;

import asia.liquidinc.ekyc.applicant.termsofuse.ui.TermsOfUseContentView;
import asia.liquidinc.ekyc.applicant.termsofuse.ui.TermsOfUseFragment;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import jp.co.jaldevik.my.R;

/**
 * 利用規約画面のプレゼンター.
 */
public final class TermsOfUsePresenter implements Marker9, Tag2 {
    /**
     * Receives OK or CANCEL when the screen finishes; the constructor does not set it, so it must
     * be assigned before an agreement succeeds or cancelWithError runs.
     */
    public ResultCallback4 navigator;
    /**
     * Performs the blocking fetch and agree requests inside the primary scheduler tasks.
     */
    public TermsRepository model;
    /**
     * Records the shown terms URL in label, and the terms id and revision in bytesSent and
     * bytesReceived.
     */
    public TransferStats configProvider;
    /**
     * Logs the error code name, with the exception when there is one, for errors whose isLogged is
     * true.
     */
    public ChipLogMarker stateHolder;
    /**
     * Every UI method casts this to TermsOfUseFragment, so it must be one, and it is assigned from
     * outside the constructor.
     */
    public ResponseMarker view;
    /** The API info the app set; the terms are fetched with it. */
    public final ApiInfoHolder apiInfo;
    /** Requests run on the primary scheduler; their results come back on the secondary one. */
    public final FlowScheduler primaryScheduler;
    public final FlowScheduler secondaryScheduler;
    /**
     * Shared by all steps and also reached from the fragment as presenter.state; its step, terms
     * and error are overwritten as the flow advances.
     */
    public final TermsState state = new TermsState();
    /** What the screen returns to the app when it is left. */
    public final TermsResult result;

    /**
     * Requests go through the repository on the primary scheduler and their results come back
     * here on the secondary one.
     */
    public TermsOfUsePresenter(final TermsRepository model, final ChipLogMarker config, final TransferStats logger,
            final ApiInfoHolder apiInfo, final FlowScheduler primaryScheduler, final FlowScheduler secondaryScheduler,
            final TermsResult result) {
        this.model = model;
        // The parameter named config is the logger kept as stateHolder, and the one named logger
        // is the stats holder kept as configProvider.
        this.stateHolder = config;
        this.configProvider = logger;
        this.apiInfo = apiInfo;
        this.primaryScheduler = primaryScheduler;
        this.secondaryScheduler = secondaryScheduler;
        this.result = result;
    }

    /** Records the error; server-side ones also go to the client log. */
    public void setError(TermsError error) {
        // The error is stored whether or not it is logged, so handleResult and cancelWithError can
        // read it later; a null error throws at isLogged.
        state.error = error;
        if (error.isLogged()) {
            if (error.cause != null) {
                stateHolder.logException(error.code.name(), error.cause);
            } else {
                // Without a cause, an empty message is logged under the code's name.
                stateHolder.logError(error.code.name(), "");
            }
        }
    }

    /**
     * Shows progress, sets step 2 and fetches the terms; when no API info has been set, the
     * NO_API_INFO error is handled at once on the calling thread.
     */
    public void fetchApiInfo() {
        final TermsOfUseFragment fragment = (TermsOfUseFragment) this.view;
        FragmentUtils.runWithFragmentManager(fragment, (activity, fragmentManager) -> fragment.showProgress(fragmentManager));
        final TermsState session = this.state;
        session.step = 2;

        final TextPair config = this.apiInfo.result;
        if (config == null) {
            setError(TermsError.of(TermsErrorCode.NO_API_INFO, null));
            ((TermsOfUseFragment) this.view).refreshOnUiThread();
            handleResult(this.state);
        } else {
            final TermsRepository controller = this.model;
            FlowScheduler flowScheduler = this.primaryScheduler;
            final FlowScheduler flowScheduler2 = this.secondaryScheduler;
            // Fails fast on a missing repository before anything is posted.
            Objects.requireNonNull(controller);
            // The task runs on the primary scheduler and its result is delivered on the secondary
            // one: the terms are shown, or the error is handled.
            flowScheduler.post(() -> {
                final TermsRepository.Outcome outcome = controller.fetch(config);
                flowScheduler2.post(() -> {
                    fragment.refreshOnUiThread();
                    // Non-null terms mean success; otherwise the outcome's error must be non-null,
                    // because setError dereferences it.
                    if (outcome.terms != null) {
                        // The terms are stored on the shared state before showTerms so that
                        // loadTerms can later read their id and revision.
                        session.terms = outcome.terms;
                        showTerms(session);
                    } else {
                        setError(outcome.error);
                        handleResult(session);
                    }
                });
            });
        }
    }

    /**
     * Sends the agreement for the terms stored by a successful fetchApiInfo, showing progress
     * while the request runs.
     */
    public void loadTerms() {
        final TermsOfUseFragment fragment = (TermsOfUseFragment) this.view;
        FragmentUtils.runWithFragmentManager(fragment, (activity, fragmentManager) -> fragment.showProgress(fragmentManager));
        final TermsState state = this.state;
        // Step 4 marks the agreement stage before the request.
        state.step = 4;
        TermsInfo result = state.terms;
        // With no terms info the error is UNEXPECTED and handled at once.
        if (result == null) {
            setError(TermsError.of(TermsErrorCode.UNEXPECTED, null));

            ((TermsOfUseFragment) this.view).refreshOnUiThread();
            handleResult(this.state);
        } else {
            // The id and revision are copied into locals before posting, so the request uses the
            // values from the time of the call.
            final int termsId = result.termsId;
            final int termsRevision = result.termsRevision;
            final TermsRepository controller = this.model;
            FlowScheduler sizeCallback = this.primaryScheduler;
            final FlowScheduler apduCallback = this.secondaryScheduler;
            Objects.requireNonNull(controller);
            // The agreement is sent with the id and revision of the earlier terms info; once it is
            // accepted the screen finishes as agreed.
            sizeCallback.post(() -> {
                final TermsRepository.Outcome outcome = controller.agree(termsId, termsRevision);
                apduCallback.post(() -> {
                    fragment.refreshOnUiThread();
                    // Success here is judged by a null error, unlike the fetch, which checks for
                    // non-null terms.
                    if (outcome.error == null) {
                        // Status 1 with code SE00000 marks agreement, while cancelWithError only
                        // uses statuses 2 to 5.
                        this.result.status = 1;
                        this.result.code = "SE00000";
                        this.navigator.onResult(DialogResult.OK);
                    } else {
                        setError(outcome.error);
                        handleResult(state);
                    }
                });
            });
        }
    }

    /**
     * Turns the stored error into a dialog: VERSION_MISMATCH cancels the screen, ordinals 0 to 2
     * get dedicated dialog types, and every other code gets a FatalErrorType carrying the error's
     * title and message. Nothing happens when there is no error.
     */
    public void handleResult(TermsState asyncTask) {
        FatalErrorType otherError = FatalErrorType.ERROR;
        TermsError resultPackage = asyncTask.error;
        if (resultPackage == null) {
            return;
        }
        TermsErrorCode error = resultPackage.code;
        if (error == TermsErrorCode.VERSION_MISMATCH) {
            this.cancelWithError();
            return;
        }
        // 初期化・表示・同意済みのエラーは専用のエラー表示にする
        ErrorDialogType newError;
        int ordinal = error.ordinal();
        if (ordinal == 0) {
            newError = ErrorDialogType.NETWORK_ERROR_INIT;
        } else if (ordinal == 1) {
            newError = ErrorDialogType.WEBVIEW_ERROR;
        } else if (ordinal == 2) {
            newError = ErrorDialogType.ALREADY_AGREED;
        } else {
            newError = null;
        }
        if (newError != null) {
            TermsOfUseFragment fragment = (TermsOfUseFragment) this.view;
            // The dedicated dialogs go through postDelayedWithFragmentManager, whereas the fatal
            // ones below go through runWithFragmentManager.
            FragmentUtils.postDelayedWithFragmentManager(fragment, (activity, fragmentManager) -> fragment.showError(newError, fragmentManager));
            // Throws NullPointerException if the state reached through the fragment's presenter
            // holds no error.
            Objects.requireNonNull(fragment.presenter.state.error);
            return;
        }
        TermsError errorPackage = asyncTask.error;
        if (errorPackage != null) {
            int errorOrdinal = errorPackage.code.ordinal();
            // Ordinals 3, 4 and 9 map to MAINTENANCE and 5 maps to TOKEN_EXPIRED; any other
            // ordinal, for example 7, keeps the default ERROR.
            if (errorOrdinal != 3 && errorOrdinal != 4) {
                if (errorOrdinal == 5) {
                    otherError = FatalErrorType.TOKEN_EXPIRED;
                } else if (errorOrdinal == 9) {
                    otherError = FatalErrorType.MAINTENANCE;
                }
            } else {
                otherError = FatalErrorType.MAINTENANCE;
            }
        }
        String title = resultPackage.title;
        String message = resultPackage.message;
        // The title and message are written onto the shared FatalErrorType constant, so they stay set
        // until the next error overwrites them.
        otherError.titleText = title;
        otherError.messageText = message;
        final FatalErrorType shownError = otherError;
        TermsOfUseFragment fragment = (TermsOfUseFragment) this.view;
        FragmentUtils.runWithFragmentManager(fragment, (activity, fragmentManager) -> fragment.showError(shownError, fragmentManager));
        Objects.requireNonNull(fragment.presenter.state.error);
    }

    /**
     * Loads the terms into the view and records them in the stats holder. For both the URL and the
     * text, the English entry is taken first and replaced by the device-language entry when one
     * exists.
     */
    public void showTerms(final TermsState asyncTask) {
        TermsLanguage englishLanguage = TermsLanguage.English;
        final TermsOfUseFragment progressFragment = (TermsOfUseFragment) this.view;
        FragmentUtils.runWithFragmentManager(progressFragment, (activity, fragmentManager) -> progressFragment.showProgress(fragmentManager));
        this.state.step = 3;
        // A null language skips the search, so language1 stays null and both the URL and the text
        // come from English.
        String newLanguage = LocaleUtils.normalizeLanguage(Locale.getDefault());
        // 端末の言語に一致する言語を探す
        TermsLanguage language1 = null;
        if (newLanguage != null) {
            for (TermsLanguage candidate : TermsLanguage.values()) {
                if (candidate.code.equals(newLanguage)) {
                    language1 = candidate;
                    break;
                }
            }
        }
        TermsInfo resultPackage = asyncTask.terms;
        String termsUrl = null;
        if (resultPackage != null) {
            Map<TermsLanguage, String> termsUrls = resultPackage.urls;
            // A null or empty URL map leaves termsUrl null, and that null is still passed to load
            // and stored as the label.
            if (termsUrls == null || termsUrls.isEmpty()) {
            } else {
                termsUrl = termsUrls.get(englishLanguage);

                if (language1 != null) {
                    String mobileTermsUrl = termsUrls.get(language1);
                    if (mobileTermsUrl != null) {
                        termsUrl = mobileTermsUrl;
                    }
                }
            }
        }
        TermsInfo termsTextResponse = asyncTask.terms;
        String termsText = null;
        if (termsTextResponse != null) {
            Map<TermsLanguage, String> termsTexts = termsTextResponse.texts;
            if (termsTexts == null || termsTexts.isEmpty()) {
            } else {
                termsText = termsTexts.get(englishLanguage);

                if (language1 != null) {
                    String mobileTermsText = termsTexts.get(language1);
                    if (mobileTermsText != null) {
                        termsText = mobileTermsText;
                    }
                }
            }
        }
        TermsOfUseFragment termsFragment = (TermsOfUseFragment) this.view;
        TermsOfUseContentView contentView = termsFragment.contentView;
        // The chosen text is formatted into the agree-screen string resource and shown as the
        // preface above the loaded page.
        String agreeText = contentView.getResources().getString(R.string.liquid_terms_agree_screen_text, termsText);
        contentView.prefaceTextView.setText(agreeText);
        TermsOfUseContentView resetView = termsFragment.contentView;
        resetView.load(termsUrl);
        TransferStats bundle = this.configProvider;
        bundle.label = termsUrl;
        TermsInfo resultPackage2 = asyncTask.terms;
        // The id and revision are recorded only when terms exist; otherwise the earlier values
        // remain.
        if (resultPackage2 != null) {
            bundle.bytesSent = resultPackage2.termsId;
            bundle.bytesReceived = resultPackage2.termsRevision;
        }
    }

    /**
     * Finishes the screen as canceled, deriving status and code from the stored error; with no
     * error the code is SE80001 at status 3.
     */
    public void cancelWithError() {
        String code;
        int step = 2;
        TermsError result = this.state.error;
        if (result == null) {
            code = "SE80001";
            step = 3;
        } else {
            // エラー種別の序数からエラーコードを決める
            switch (result.code.ordinal()) {
                case 3:
                    code = "SE10001";
                    break;
                case 4:
                case 9:
                    code = "SE10002";
                    break;
                case 5:
                    step = 5;
                    code = "SE10022";
                    break;
                case 7:
                    code = "SE90001";
                    step = 4;
                    break;
                case 8:
                    code = "SE94002";
                    step = 4;
                    break;
                case 10:
                    code = "SE91033";
                    step = 4;
                    break;
                case 11:
                    code = "SE90003";
                    step = 4;
                    break;
                default:
                    code = "SE90000";
                    step = 4;
                    break;
            }
        }
        TermsResult bundle = this.result;
        // Title and message are cleared first so a null error info leaves them null.
        bundle.title = null;
        bundle.message = null;
        bundle.status = step;
        bundle.code = code;
        if (result != null) {
            bundle.title = result.title;
            bundle.message = result.message;
        }
        // CANCEL is sent only after the result is filled in, so the receiver sees the final
        // values.
        this.navigator.onResult(DialogResult.CANCEL);
    }
}
