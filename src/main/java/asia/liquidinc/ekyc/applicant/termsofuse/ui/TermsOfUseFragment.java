package asia.liquidinc.ekyc.applicant.termsofuse.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.chip.ActionTask;
import app.chip.AppConfigProvider;
import app.chip.CaptureFlow;
import app.chip.ChipSessionConfig;
import app.chip.Codec;
import app.chip.DialogResult;
import app.chip.ErrorCode4;
import app.chip.ErrorDialogType;
import app.chip.FatalErrorType;
import app.chip.CardDependencies;
import app.chip.MainThreadScheduler;
import app.chip.ChipLogMarker;
import app.chip.ChipUtils2;
import app.chip.DeviceInfoProvider;
import app.chip.ProcessorRegistry;
import app.chip.ProgressDialogFragment;
import app.chip.ReadingState;
import app.chip.ResponseMarker;
import app.chip.RequestBuilder;
import app.chip.ResultHolder2;
import app.chip.ResultTask;
import app.chip.StatusTask;
import app.chip.StoreReader;
import app.chip.TermsAgreeClickListener;
import app.chip.TermsOfUseClickListener;
import app.chip.TermsOfUsePresenter;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.chip.ChipCommandProcessor;

import app.chip.Box;

import app.chip.AuthResultKt;

import face.FaceVerifier;

import app.chip.ResourceIntReader;

import app.chip.ServiceRegistry;

import app.flow.task.MultiTask;
import app.analytics2.RequestTask;
import app.chip.ApduResult;
import app.chip.BiometricManager;
import app.chip.ResultCallback2;
import app.chip.ResultCallback4;
import app.chip.ResultLevels;
import app.chip.ResultRepository;
import app.chip.ScanDependencies;
import app.chip.TransferStats;

import app.chip.ThemeSettings;

import java.io.Serializable;
import java.util.Objects;

import jp.co.jaldevik.my.R;

/**
 * The display part of terms of use screen
 */
public class TermsOfUseFragment extends Fragment
        implements ResponseMarker,
        TermsOfUseRestartDialogFragment.RestartDialogListener,
        TermsOfUseFatalDialogFragment.Listener {

    /**
     * Set in onViewCreated from the inflated layout; null before that, so onPause and onResume
     * rely on the view having been created.
     */
    public View rootView;
    public TermsOfUseHeaderView headerView;
    public TermsOfUseContentView contentView;
    public TermsOfUsePresenter presenter;
    public OnBackPressedCallback backPressedCallback;

    /**
     * Progress dialog created eagerly in the constructor so refreshOnUiThread can dismiss it
     * without a null check.
     */
    public ProgressDialogFragment stateHolder;

    public TermsOfUseFragment() {
        Thread.getDefaultUncaughtExceptionHandler();
        stateHolder = new ProgressDialogFragment();
    }

    /**
     * Dismisses the progress dialog on the UI thread; does nothing once the fragment is detached
     * and getActivity returns null.
     */
    public final void refreshOnUiThread() {
        Runnable runnableCode = new Runnable() {

            @Override
            public final void run() {
                stateHolder.dismiss();
            }
        };

        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnableCode);
        }
    }

    // ================================================================================
    // Implements androidx.fragment.app.Fragment
    // ================================================================================

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // The presenter survives re-attachment, so the dependency graph below is built only on the
        // first attach of this instance.
        if (this.presenter == null) {
            Context applicationContext = context.getApplicationContext();
            Context appContext = applicationContext.getApplicationContext();
            AuthResultKt.eventLogger(appContext);
            // Each shared singleton is created lazily and then reused, so later screens share the
            // same store, services, transaction guard and session.
            if (ResourceIntReader.stateHolder == null) {
                ChipLogMarker logger = AuthResultKt.eventLogger(appContext);
                ResourceIntReader.stateHolder = new MultiTask(logger, 10);
            }
            MultiTask stateHolder = ResourceIntReader.stateHolder;
            ResultHolder2 preferencesHolder = CardDependencies.getHttpClient();
            if (ServiceRegistry.serviceBundle == null) {
                BiometricManager module = new BiometricManager(3);
                RequestBuilder clientConfig = CardDependencies.getAdapterHolder();
                ChipCommandProcessor commandProcessor = new ChipCommandProcessor(module, clientConfig);
                MainThreadScheduler scheduler = new MainThreadScheduler();
                Codec action = new Codec(4);
                Context configContext = appContext.getApplicationContext();
                AppConfigProvider appConfigProvider = new AppConfigProvider(configContext);
                Context deviceContext = appContext.getApplicationContext();
                DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider();
                ServiceRegistry.serviceBundle = new ResultRepository(commandProcessor, scheduler, action, appConfigProvider, deviceInfoProvider);
            }
            ResultRepository b = ServiceRegistry.serviceBundle;
            if (ChipUtils2.readingState == null) {
                ChipUtils2.readingState = new ReadingState();
            }
            ReadingState s = ChipUtils2.readingState;
            ResultCallback2 processor = ProcessorRegistry.getNetworkMainProcessor(4);
            if (CardDependencies.cardSession == null) {
                CardDependencies.cardSession = new MainThreadScheduler();
            }
            MainThreadScheduler h = CardDependencies.cardSession;
            // The same Box is handed to the init, loader and agreement tasks; onViewCreated later
            // reads the presenter callback back out of it through initTask.first.
            Box box = new Box(5);
            ActionTask initTask = new ActionTask(box, stateHolder);
            StoreReader stateReader = new StoreReader(stateHolder);
            ScanDependencies contentLoader = new ScanDependencies(box, stateHolder, preferencesHolder, b, processor, h);
            ResultTask resultTask2 = new ResultTask(stateHolder, 2);
            ChipSessionConfig agreementTask = new ChipSessionConfig(box, stateHolder, b, processor, h);
            ActionTask completeTask = new ActionTask(stateHolder, s);
            StatusTask statusTask = new StatusTask(stateHolder, s);
            ResultTask resultTask0 = new ResultTask(stateHolder, 0);
            ResultTask resultTask1 = new ResultTask(stateHolder, 1);
            CaptureFlow cardCaptureController = new CaptureFlow(box, initTask, stateReader, contentLoader, resultTask2, agreementTask, completeTask, statusTask, resultTask0, resultTask1);
            ChipLogMarker logger1 = AuthResultKt.eventLogger(applicationContext);
            if (CardDependencies.sessionFactory == null) {
                BiometricManager module = new BiometricManager(1);
                CardDependencies.sessionFactory = new ActionTask(module);
            }
            ActionTask actionTask = CardDependencies.sessionFactory;
            this.presenter = new TermsOfUsePresenter(cardCaptureController, logger1, actionTask);
        }

        FragmentActivity activity = getActivity();
        // The presenter gets its view and navigator only when the host activity implements
        // ResultCallback4; otherwise presenter.navigator stays unset and onResult in
        // onRestartFromDialog would fail.
        if (activity != null && activity instanceof ResultCallback4) {
            TermsOfUsePresenter presenter = this.presenter;
            ResultCallback4 listener = (ResultCallback4) activity;
            presenter.view = this;
            presenter.navigator = listener;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_terms_of_use, container, false);
    }

    @Override
    public final void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Enabled from creation, so system back always clears the stored response and cancels the
        // flow instead of popping the fragment.
        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                // Drop the last response and cancel the flow
                TermsOfUsePresenter presenter = TermsOfUseFragment.this.presenter;
                ((ApduResult) ((StoreReader) presenter.model.viewLocation).store.primary).event = null;
                presenter.cancelWithError();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(backPressedCallback);
    }

    @Override
    public final void onDestroy() {
        // Unregisters the back callback so the dispatcher holds no reference to this fragment
        // after it is destroyed.
        backPressedCallback.remove();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses the WebView alongside the fragment; contentView must already be bound by
        // onViewCreated.
        contentView.webView.onPause();
        Objects.requireNonNull(presenter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Objects.requireNonNull(presenter);
        contentView.webView.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are required; requireArguments throws if the fragment was created without
        // them.
        Serializable settings = requireArguments().getSerializable("terms_of_use_settings");
        TermsOfUsePresenter presenter = this.presenter;
        // Views are bound through presenter.view, which is this fragment only if onAttach saw a
        // FlowListener activity.
        TermsOfUseFragment fragment = (TermsOfUseFragment) presenter.view;
        View rootView = fragment.getView();
        if (rootView != null) {
            fragment.rootView = rootView;
            fragment.headerView = (TermsOfUseHeaderView) rootView.findViewById(R.id.liquid_header_view);
            fragment.headerView.setBackButtonListener(new TermsOfUseClickListener(fragment));

            fragment.contentView = (TermsOfUseContentView) rootView.findViewById(R.id.liquid_terms_of_use_content_view);
            fragment.contentView.setWebViewListener(new WebViewListener(fragment));
            fragment.contentView.setNextButtonListener(new TermsAgreeClickListener(fragment));
        }
        ActionTask actionTask = presenter.configProvider;
        Objects.requireNonNull(actionTask);
        // Fresh transfer stats on every view creation, so a recreated view starts a new session.
        actionTask.first = new TransferStats();
        ThemeSettings colorSettings;
        // Only ThemeSettings is accepted; a missing or other argument type goes to the
        // INVALID_ARGUMENT branch below.
        if (settings == null || !(settings instanceof ThemeSettings)) {
            colorSettings = null;
        } else {
            ThemeSettings themeSettings = (ThemeSettings) settings;
            colorSettings = new ThemeSettings(themeSettings.headerFontColor, themeSettings.screenBgColor, themeSettings.buttonActiveBgColor,
                    themeSettings.buttonFontColor, themeSettings.prefaceFontColor, themeSettings.buttonInactiveBgColor);
        }
        ActionTask initTask = (ActionTask) presenter.model.callback;
        MultiTask store = (MultiTask) initTask.second;
        ApduResult state = (ApduResult) store.primary;
        // Resets the shared state to step 1 with no recorded error or terms before either
        // fetching or failing.
        state.event = null;
        state.settings = null;
        state.step = 1;
        state.terms = null;
        if (colorSettings != null) {
            state.settings = colorSettings;
            TermsOfUsePresenter callback = (TermsOfUsePresenter) ((Box) initTask.first).value;
            ThemeSettings appliedSettings = (ThemeSettings) ((ApduResult) ((StoreReader) callback.model.viewLocation).store.primary).settings;
            TermsOfUseFragment target = (TermsOfUseFragment) callback.view;
            Objects.requireNonNull(target);
            Integer headerFontColor = appliedSettings.headerFontColor;
            Integer screenBgColor = appliedSettings.screenBgColor;
            Integer prefaceFontColor = appliedSettings.prefaceFontColor;
            Integer buttonInactiveBgColor = appliedSettings.buttonInactiveBgColor;
            Integer buttonActiveBgColor = appliedSettings.buttonActiveBgColor;
            Integer buttonFontColor = appliedSettings.buttonFontColor;

            // Configured colors win, resource colors are the fallback
            TermsOfUseHeaderView header = target.headerView;
            int titleTextColor;
            if (headerFontColor != null) {
                titleTextColor = headerFontColor;
            } else {
                Context context = target.requireContext();
                titleTextColor = ContextCompat.getColor(context, R.color.terms_of_use_header_font_color);
            }
            header.setTitleTextColor(titleTextColor);

            View targetRootView = target.rootView;
            int backgroundColor;
            if (screenBgColor != null) {
                backgroundColor = screenBgColor;
            } else {
                Context context = target.requireContext();
                backgroundColor = ContextCompat.getColor(context, R.color.terms_of_use_screen_bg_color);
            }
            targetRootView.setBackgroundColor(backgroundColor);

            TermsOfUseContentView content = target.contentView;
            int prefaceTextColor;
            if (prefaceFontColor != null) {
                prefaceTextColor = prefaceFontColor;
            } else {
                Context context = target.requireContext();
                prefaceTextColor = ContextCompat.getColor(context, R.color.terms_of_use_preface_font_color);
            }
            content.setPrefaceTextColor(prefaceTextColor);

            TermsOfUseContentView buttonContent = target.contentView;
            int inactiveBgColor;
            if (buttonInactiveBgColor != null) {
                inactiveBgColor = buttonInactiveBgColor;
            } else {
                Context context = target.requireContext();
                inactiveBgColor = ContextCompat.getColor(context, R.color.terms_of_use_button_inactive_bg_color);
            }
            int activeBgColor;
            if (buttonActiveBgColor != null) {
                activeBgColor = buttonActiveBgColor;
            } else {
                Context context = target.requireContext();
                activeBgColor = ContextCompat.getColor(context, R.color.terms_of_use_button_active_bg_color);
            }
            TermsOfUseNextButtonView nextButtonView = buttonContent.nextButtonView;
            float radius = nextButtonView.getResources().getDimension(R.dimen.terms_of_use_next_button_background_radius);
            StateListDrawable background = new StateListDrawable();
            GradientDrawable inactiveDrawable = new GradientDrawable();
            inactiveDrawable.setCornerRadius(radius);
            inactiveDrawable.setColor(inactiveBgColor);
            // A negative state attribute matches when the button is disabled, so inactiveDrawable
            // shows while disabled and activeDrawable while enabled.
            background.addState(new int[]{-android.R.attr.state_enabled}, inactiveDrawable);
            GradientDrawable activeDrawable = new GradientDrawable();
            activeDrawable.setCornerRadius(radius);
            activeDrawable.setColor(activeBgColor);
            background.addState(new int[]{android.R.attr.state_enabled}, activeDrawable);
            nextButtonView.layoutView.setBackground(background);

            TermsOfUseContentView textContent = target.contentView;
            int nextButtonTextColor;
            if (buttonFontColor != null) {
                nextButtonTextColor = buttonFontColor;
            } else {
                Context context = target.requireContext();
                nextButtonTextColor = ContextCompat.getColor(context, R.color.terms_of_use_button_font_color);
            }
            textContent.setNextButtonTextColor(nextButtonTextColor);
            // Terms are fetched only after all colours are applied, so the content never shows
            // unstyled.
            callback.fetchApiInfo();
        } else {
            // Without valid settings the store is failed and the presenter shows the error instead
            // of loading terms.
            store.onStateChanged(ErrorCode4.INVALID_ARGUMENT);
            TermsOfUsePresenter callback = (TermsOfUsePresenter) ((Box) initTask.first).value;
            callback.handleResult((ApduResult) ((StoreReader) callback.model.viewLocation).store.primary);
        }
    }

    /**
     * Shows the retry dialog for a screen-specific terms error, passing the type by name.
     */
    public final void showError(ErrorDialogType type, FragmentManager fragmentManager) {
        TermsOfUseRestartDialogFragment dialog = new TermsOfUseRestartDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("name", type.name());
        dialog.setArguments(arguments);
        dialog.showIfAbsent(fragmentManager);
    }

    /**
     * Shows the fatal dialog with the title and message the error carries, if any.
     */
    public final void showError(FatalErrorType type, FragmentManager fragmentManager) {
        TermsOfUseFatalDialogFragment dialog = new TermsOfUseFatalDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("name", type.name());
        arguments.putString("additional_data_title", type.titleText);
        arguments.putString("additional_data_message", type.messageText);
        dialog.setArguments(arguments);
        dialog.showIfAbsent(fragmentManager);
    }

    // ================================================================================
    // Implements TermsOfUseRestartDialogFragment.RestartDialogListener
    // ================================================================================
    @Override
    public final void onRestartFromDialog() {
        TermsOfUsePresenter presenter = this.presenter;
        CaptureFlow interactor = presenter.model;
        ApduResult state = (ApduResult) ((StoreReader) interactor.viewLocation).store.primary;
        RequestTask response = (RequestTask) state.event;
        // An ALREADY_AGREED response counts as success: the status is set to 1 with code SE00000
        // and the flow finishes OK without retrying.
        if (response != null && (ErrorCode4) response.input == ErrorCode4.ALREADY_AGREED) {
            ActionTask completeTask = (ActionTask) interactor.detectionState;
            Objects.requireNonNull((MultiTask) completeTask.first);
            ReadingState status = (ReadingState) completeTask.second;
            status.retryCount = 1;
            status.statusText = "SE00000";
            presenter.navigator.onResult(DialogResult.OK);
        } else {
            // Retry the step that failed
            int step = ResultLevels.ordinal(state.step);
            // Indexes 1, 2 and 3 map to fetching the terms, showing them and sending the agreement;
            // any other index does nothing.
            if (step != 1) {
                if (step != 2) {
                    if (step == 3) {
                        presenter.loadTerms();
                    }
                } else {
                    presenter.showTerms(state);
                }
            } else {
                presenter.fetchApiInfo();
            }
        }
    }

    @Override
    public final void onCancelFromDialog() {
        TermsOfUsePresenter presenter = this.presenter;
        ((ApduResult) ((StoreReader) presenter.model.viewLocation).store.primary).event = null;
        presenter.cancelWithError();
    }

    // ================================================================================
    // Implements TermsOfUseFatalDialogFragment.Listener
    // ================================================================================

    @Override
    public final void onConfirmed() {
        presenter.cancelWithError();
    }
}
