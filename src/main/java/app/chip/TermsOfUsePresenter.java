package app.chip;

import android.view.View;

import asia.liquidinc.ekyc.applicant.termsofuse.ui.TermsOfUseContentView;
import asia.liquidinc.ekyc.applicant.termsofuse.ui.TermsOfUseFragment;

import app.analytics2.RequestTask;
import app.flow.task.MultiTask;
import v5.KpiConfig;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import jp.co.jaldevik.my.R;


/**
 * 利用規約画面のプレゼンター.
 */
public final class TermsOfUsePresenter {
    public ResultCallback4 navigator;
    public CaptureFlow model;
    public ActionTask configProvider;
    public ChipLogMarker stateHolder;
    public ResponseMarker view;

    /**
     * Registers this presenter as the extra, res and asset target of the model's result holder, so
     * results come back here.
     */
    public TermsOfUsePresenter(final CaptureFlow model, final ChipLogMarker config, final ActionTask logger) {
        this.model = model;
        // 各結果の通知先をこのプレゼンターにする
        ((Box) model.host).value = this;
        this.stateHolder = config;
        this.configProvider = logger;
    }

    public void fetchApiInfo() {
        // The progress view is shown before any branch, so the failure path also starts from the
        // progress state.
        TermsOfUseFragment progressView = (TermsOfUseFragment) this.view;
        FragmentUtils.runWithFragmentManager(progressView, new KpiConfig(progressView));
        ScanDependencies bundle = (ScanDependencies) this.model.bounds;
        MultiTask session = bundle.session;
        ((ApduResult) session.primary).step = 2;

        TextPair config = bundle.store.result;
        // Without API info no request is made; the error is set, the fragment refreshed and the
        // result handled at once.
        if (config == null) {
            session.onStateChanged(ErrorCode4.NO_API_INFO);
            TermsOfUsePresenter presenter = (TermsOfUsePresenter) bundle.client.value;
            ((TermsOfUseFragment) presenter.view).refreshOnUiThread();
            presenter.handleResult((ApduResult) ((StoreReader) presenter.model.viewLocation).store.primary);
        } else {
            ResultRepository controller = bundle.reader;
            FlowScheduler flowScheduler = bundle.primaryCallback;
            FlowScheduler flowScheduler2 = bundle.secondaryCallback;
            Objects.requireNonNull(controller);
            // The task runs on the primary scheduler and its result is delivered on the secondary
            // one to the dispatcher.
            new ObservableFrom<>(new MultiTask(controller, config))
                .subscribeOn(flowScheduler)
                .observeOn(flowScheduler2)
                .subscribe(new TaskDispatcher(bundle));
        }
    }

    public void loadTerms() {
        TermsOfUseFragment progressView = (TermsOfUseFragment) this.view;
        FragmentUtils.runWithFragmentManager(progressView, new KpiConfig(progressView));
        ChipSessionConfig bundle = (ChipSessionConfig) this.model.flowContext;
        MultiTask session = bundle.controller;
        ApduResult state = (ApduResult) session.primary;
        // Step 4 marks the terms-loading stage before the request.
        state.step = 4;
        TermsInfo result = (TermsInfo) state.terms;
        // With no terms info the error is UNEXPECTED, and the result is taken from the API-info
        // holder's task.
        if (result == null) {
            session.onStateChanged(ErrorCode4.UNEXPECTED);

            TermsOfUsePresenter presenter = (TermsOfUsePresenter) bundle.settings.value;
            ((TermsOfUseFragment) presenter.view).refreshOnUiThread();
            presenter.handleResult((ApduResult) ((StoreReader) presenter.model.viewLocation).store.primary);
        } else {
            int termsId = result.termsId;
            int termsRevision = result.termsRevision;
            ResultRepository controller = bundle.sizeSelector;
            FlowScheduler sizeCallback = bundle.frontCamera;
            FlowScheduler apduCallback = bundle.flashCamera;
            Objects.requireNonNull(controller);
            // The terms are requested by id and revision; both come from the earlier terms info.
            new ObservableFrom<>(new DeferredTask<>(controller, termsId, termsRevision))
                .subscribeOn(sizeCallback)
                .observeOn(apduCallback)
                .subscribe(new KpiConfig(bundle));
        }
    }

    public void handleResult(ApduResult asyncTask) {
        FatalErrorType otherError = FatalErrorType.ERROR;
        RequestTask resultPackage = (RequestTask) asyncTask.event;
        if (resultPackage == null) {
            return;
        }
        ErrorCode4 error = (ErrorCode4) resultPackage.input;
        // A version mismatch does not show an error on this screen and ends the flow through
        // cancelWithError.
        if (error == ErrorCode4.VERSION_MISMATCH) {
            this.cancelWithError();
            return;
        }
        // 初期化・表示・同意済みのエラーは専用のエラー表示にする
        ErrorDialogType newError;
        // Ordinals 0 to 2 map to screen-specific errors and are posted delayed; every other
        // ordinal falls through to the generic path.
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
            FragmentUtils.postDelayedWithFragmentManager(fragment, (activity, fragmentManager) -> fragment.showError(newError, fragmentManager));
            Objects.requireNonNull((RequestTask) ((ApduResult) ((ResultTask) fragment.presenter.model.kpiReporter).store.primary).event);
            return;
        }
        RequestTask errorPackage = (RequestTask) asyncTask.event;
        if (errorPackage != null) {
            int errorOrdinal = ((ErrorCode4) errorPackage.input).ordinal();
            // Ordinals 3, 4 and 9 show MAINTENANCE, 5 shows TOKEN_EXPIRED, and the rest keep
            // ERROR.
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
        String title = resultPackage.label;
        String message = resultPackage.detail;
        // The title and message are written onto the shared FatalErrorType constant, so they stay set
        // until the next error overwrites them.
        otherError.titleText = title;
        otherError.messageText = message;
        final FatalErrorType shownError = otherError;
        TermsOfUseFragment fragment = (TermsOfUseFragment) this.view;
        FragmentUtils.runWithFragmentManager(fragment, (activity, fragmentManager) -> fragment.showError(shownError, fragmentManager));
        Objects.requireNonNull((RequestTask) ((ApduResult) ((ResultTask) fragment.presenter.model.kpiReporter).store.primary).event);
    }

    public void showTerms(final ApduResult asyncTask) {
        TermsLanguage englishLanguage = TermsLanguage.English;
        TermsOfUseFragment progressView = (TermsOfUseFragment) this.view;
        FragmentUtils.runWithFragmentManager(progressView, new KpiConfig(progressView));
        ((ApduResult) ((ResultTask) this.model.httpClient).store.primary).step = 3;
        String newLanguage = LocaleUtils.normalizeLanguage(Locale.getDefault());
        // 端末の言語に一致する言語を探す
        TermsLanguage language1 = null;
        // A null normalized language leaves language1 null, so only the English entries are used.
        if (newLanguage != null) {
            for (TermsLanguage candidate : TermsLanguage.values()) {
                if (candidate.code.equals(newLanguage)) {
                    language1 = candidate;
                    break;
                }
            }
        }
        TermsInfo resultPackage = (TermsInfo) asyncTask.terms;
        String termsUrl = null;
        if (resultPackage != null) {
            Map<TermsLanguage, String> termsUrls = resultPackage.urls;
            if (termsUrls == null || termsUrls.isEmpty()) {
            } else {
                // English is taken first; a non-null entry for the device language then replaces
                // it.
                termsUrl = termsUrls.get(englishLanguage);

                if (language1 != null) {
                    String mobileTermsUrl = termsUrls.get(language1);
                    if (mobileTermsUrl != null) {
                        termsUrl = mobileTermsUrl;
                    }
                }
            }
        }
        TermsInfo termsTextResponse = (TermsInfo) asyncTask.terms;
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
        // A null terms text is passed as-is into the format string.
        String agreeText = contentView.getResources().getString(R.string.liquid_terms_agree_screen_text, termsText);
        contentView.prefaceTextView.setText(agreeText);
        TermsOfUseContentView resetView = termsFragment.contentView;
        // The load, scroll and agree state is reset so agreement needs the new page to load and be
        // scrolled again.
        resetView.loadUrlResult = null;
        resetView.loadSucceeded = false;
        resetView.scrolledToEnd = false;
        resetView.nextButtonView.setEnabled(false);
        resetView.webView.setVisibility(View.INVISIBLE);
        resetView.webView.loadUrl(termsUrl);
        TransferStats bundle = (TransferStats) this.configProvider.first;
        // The shown URL, id and revision are kept in the stats for later reporting.
        bundle.label = termsUrl;
        TermsInfo resultPackage2 = (TermsInfo) asyncTask.terms;
        if (resultPackage2 != null) {
            bundle.bytesSent = resultPackage2.termsId;
            bundle.bytesReceived = resultPackage2.termsRevision;
        }
    }

    public void cancelWithError() {
        ActionTask request = (ActionTask) this.model.detectionState;
        String code;
        int step = 2;
        RequestTask result = (RequestTask) ((ApduResult) ((MultiTask) request.first).primary).event;
        // No error info gives code SE80001 at step 3.
        if (result == null) {
            code = "SE80001";
            step = 3;
        } else {
            // エラー種別の序数からエラーコードを決める
            switch (((ErrorCode4) result.input).ordinal()) {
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
        ReadingState bundle = (ReadingState) request.second;
        // Card fields are cleared first so a null error info leaves them null.
        bundle.cardNumber = null;
        bundle.cardName = null;
        bundle.retryCount = step;
        bundle.statusText = code;
        if (result != null) {
            bundle.cardNumber = result.label;
            bundle.cardName = result.detail;
        }
        this.navigator.onResult(DialogResult.CANCEL);
    }
}
