package app.chip;

import android.view.View;

import asia.liquidinc.ekyc.applicant.termsofuse.ui.TermsOfUseContentView;
import asia.liquidinc.ekyc.applicant.termsofuse.ui.TermsOfUseFragment;

import app.dispatch.TaskDispatcher;
import app.flow.state.ApduResult;
import app.flow.task.MultiTask;
import app.flow.value.ValueBundle;
import app.kpi.KpiConfig;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import jp.co.jaldevik.my.R;

/**
 * 利用規約画面のプレゼンター.
 */
public final class TermsOfUsePresenter implements Marker9, Tag2 {
    public ResultCallback4 navigator;
    public CaptureFlow model;
    public ActionTask configProvider;
    public AnalyticsHost stateHolder;
    public ResponseMarker view;

    /**
     * Registers this presenter as the extra, res and asset target of the model's result holder, so
     * results come back here.
     */
    public TermsOfUsePresenter(final CaptureFlow model, final AnalyticsHost config, final ActionTask logger) {
        this.model = model;
        // 各結果の通知先をこのプレゼンターにする
        ValueBundle listeners = (ValueBundle) model.resultHolder;
        listeners.extra = this;
        listeners.res = this;
        listeners.asset = this;
        this.stateHolder = config;
        this.configProvider = logger;
    }

    @Override
    public void fetchApiInfo() {
        // The progress view is shown before any branch, so the failure path also starts from the
        // progress state.
        AppendIndentOptions.runWithFragmentManager((TermsOfUseFragment) this.view, TermsOfUseFragment::showProgress);
        ScanDependencies bundle = (ScanDependencies) this.model.apiInfoLoader;
        MultiTask session = bundle.session;
        ((ApduResult) session.result).step = 2;

        CameraConfig config = bundle.store.apiInfo;
        // Without API info no request is made; the error is set, the fragment refreshed and the
        // result handled at once.
        if (config == null) {
            session.setError(Marker2.NO_API_INFO);
            TermsOfUsePresenter presenter = (TermsOfUsePresenter) bundle.client.listener;
            ((TermsOfUseFragment) presenter.view).refreshViewOnUi();
            presenter.handleResult((ApduResult) ((MultiTask) ((TaskHolder) presenter.model.apiInfoHolder).task).result);
        } else {
            ApiClient controller = bundle.reader;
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

    @Override
    public void loadTerms() {
        AppendIndentOptions.runWithFragmentManager((TermsOfUseFragment) this.view, TermsOfUseFragment::showProgress);
        ChipSessionConfig bundle = (ChipSessionConfig) this.model.termsLoader;
        MultiTask session = bundle.controller;
        ApduResult state = (ApduResult) session.result;
        // Step 4 marks the terms-loading stage before the request.
        state.step = 4;
        TermsInfo result = (TermsInfo) state.terms;
        // With no terms info the error is UNEXPECTED, and the result is taken from the API-info
        // holder's task.
        if (result == null) {
            session.setError(Marker2.UNEXPECTED);

            TermsOfUsePresenter presenter = (TermsOfUsePresenter) bundle.settings.listener;
            ((TermsOfUseFragment) presenter.view).refreshViewOnUi();
            presenter.handleResult((ApduResult) ((MultiTask) ((TaskHolder) presenter.model.apiInfoHolder).task).result);
        } else {
            int termsId = result.termsId;
            int termsRevision = result.termsRevision;
            ApiClient controller = bundle.sizeSelector;
            FlowScheduler sizeCallback = bundle.sizeCallback;
            FlowScheduler apduCallback = bundle.apduCallback;
            Objects.requireNonNull(controller);
            // The terms are requested by id and revision; both come from the earlier terms info.
            new ObservableFrom<>(new DeferredTask<>(controller, termsId, termsRevision))
                .subscribeOn(sizeCallback)
                .observeOn(apduCallback)
                .subscribe(new KpiConfig(bundle));
        }
    }

    @Override
    public void handleResult(ApduResult asyncTask) {
        ErrorType otherError = ErrorType.ERROR;
        ValueBundle resultPackage = (ValueBundle) asyncTask.errorInfo;
        if (resultPackage == null) {
            return;
        }
        Marker2 error = (Marker2) resultPackage.extra;
        // A version mismatch does not show an error on this screen and ends the flow through
        // cancelWithError.
        if (error == Marker2.VERSION_MISMATCH) {
            this.cancelWithError();
            return;
        }
        // 初期化・表示・同意済みのエラーは専用のエラー表示にする
        TermsOfUseError newError;
        // Ordinals 0 to 2 map to screen-specific errors and are posted delayed; every other
        // ordinal falls through to the generic path.
        int ordinal = error.ordinal();
        if (ordinal == 0) {
            newError = TermsOfUseError.NETWORK_ERROR_INIT;
        } else if (ordinal == 1) {
            newError = TermsOfUseError.WEBVIEW_ERROR;
        } else if (ordinal == 2) {
            newError = TermsOfUseError.ALREADY_AGREED;
        } else {
            newError = null;
        }
        if (newError != null) {
            TermsOfUseFragment fragment = (TermsOfUseFragment) this.view;
            AppendIndentOptions.postDelayedWithFragmentManager(fragment, view -> view.showError(newError));
            Objects.requireNonNull((ValueBundle) ((ApduResult) ((StepHolder) fragment.presenter.model.agreementHolder).task.result).errorInfo);
            return;
        }
        ValueBundle errorPackage = (ValueBundle) asyncTask.errorInfo;
        if (errorPackage != null) {
            int errorOrdinal = ((Marker2) errorPackage.extra).ordinal();
            // Ordinals 3, 4 and 9 show MAINTENANCE, 5 shows TOKEN_EXPIRED, and the rest keep
            // ERROR.
            if (errorOrdinal != 3 && errorOrdinal != 4) {
                if (errorOrdinal == 5) {
                    otherError = ErrorType.TOKEN_EXPIRED;
                } else if (errorOrdinal == 9) {
                    otherError = ErrorType.MAINTENANCE;
                }
            } else {
                otherError = ErrorType.MAINTENANCE;
            }
        }
        String title = (String) resultPackage.res;
        String message = (String) resultPackage.asset;
        // The title and message are written onto the shared ErrorType constant, so they stay set
        // until the next error overwrites them.
        otherError.titleText = title;
        otherError.messageText = message;
        final ErrorType shownError = otherError;
        TermsOfUseFragment fragment = (TermsOfUseFragment) this.view;
        AppendIndentOptions.runWithFragmentManager(fragment, view -> view.showError(shownError));
        Objects.requireNonNull((ValueBundle) ((ApduResult) ((StepHolder) fragment.presenter.model.agreementHolder).task.result).errorInfo);
    }

    @Override
    public void showTerms(final ApduResult asyncTask) {
        TermsLanguage englishLanguage = TermsLanguage.English;
        AppendIndentOptions.runWithFragmentManager((TermsOfUseFragment) this.view, fragment -> fragment.showProgress());
        ((ApduResult) ((StepHolder) this.model.termsHolder).task.result).step = 3;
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
        contentView.messageView.setText(agreeText);
        TermsOfUseContentView resetView = termsFragment.contentView;
        // The load, scroll and agree state is reset so agreement needs the new page to load and be
        // scrolled again.
        resetView.loadedUrl = null;
        resetView.pageLoaded = false;
        resetView.scrolledToBottom = false;
        resetView.agreeButton.setEnabled(false);
        resetView.webView.setVisibility(View.INVISIBLE);
        resetView.webView.loadUrl(termsUrl);
        TransferStats bundle = (TransferStats) this.configProvider.res;
        // The shown URL, id and revision are kept in the stats for later reporting.
        bundle.label = termsUrl;
        TermsInfo resultPackage2 = (TermsInfo) asyncTask.terms;
        if (resultPackage2 != null) {
            bundle.bytesSent = resultPackage2.termsId;
            bundle.bytesReceived = resultPackage2.termsRevision;
        }
    }

    @Override
    public void cancelWithError() {
        ResultPair3 request = (ResultPair3) this.model.cancelRequest;
        String code;
        int step = 2;
        ValueBundle result = (ValueBundle) ((ApduResult) request.key.result).errorInfo;
        // No error info gives code SE80001 at step 3.
        if (result == null) {
            code = "SE80001";
            step = 3;
        } else {
            // エラー種別の序数からエラーコードを決める
            switch (((Marker2) result.extra).ordinal()) {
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
        ReadingState bundle = (ReadingState) request.value;
        // Card fields are cleared first so a null error info leaves them null.
        bundle.cardNumber = null;
        bundle.cardName = null;
        bundle.retryCount = step;
        bundle.statusText = code;
        if (result != null) {
            bundle.cardNumber = (String) result.res;
            bundle.cardName = (String) result.asset;
        }
        this.navigator.onResult(DialogResult.CANCEL);
    }
}
