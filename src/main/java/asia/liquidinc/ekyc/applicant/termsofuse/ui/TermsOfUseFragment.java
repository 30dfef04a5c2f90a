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
import chip.AgreementTask;
import chip.AppConfigProvider;
import app.chip.CardCaptureController;
import app.chip.CardDependencies;
import chip.CardSession;
import app.chip.ChipLogMarker;
import app.chip.ChipUtils2;
import chip.ClientConfig;
import chip.ContentLoader;
import app.chip.DeviceInfoProvider;
import chip.FlowListener;
import chip.FlowResult;
import app.chip.MainThreadScheduler;
import chip.PresenterCallback;
import chip.Processor;
import app.chip.ProcessorRegistry;
import chip.ProgressDialogFragment;
import app.chip.ReadingState;
import app.chip.ResponseMarker;
import chip.ResultCode;
import chip.ResultTask;
import chip.ServiceBundle;
import chip.SessionState;
import chip.SharedPreferenceHolder;
import chip.StatusHolder;
import chip.StatusTask;
import chip.Steps;
import chip.StoreReader;
import app.chip.TermsAgreeClickListener;
import app.chip.TermsOfUseClickListener;
import app.chip.TermsOfUsePresenter;

import action.Action;

import color.ColorResolver;

import command.ChipCommandProcessor;

import entity.Box;

import layout.AuthResultKt;

import face.FaceVerifier;

import modules.Module;

import provider.ResourceIntReader;

import services.ServiceRegistry;

import state.OTPInputStateProcessorHandle;

import app.flow.task.MultiTask;

import theme.ThemeSettings;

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
            AuthResultKt.chipLogMarkerFor(appContext);
            // Each shared singleton is created lazily and then reused, so later screens share the
            // same store, services, transaction guard and session.
            if (ResourceIntReader.stateHolder == null) {
                ChipLogMarker logger = AuthResultKt.chipLogMarkerFor(appContext);
                ResourceIntReader.stateHolder = new MultiTask(logger, 10);
            }
            MultiTask stateHolder = ResourceIntReader.stateHolder;
            SharedPreferenceHolder preferencesHolder = CardDependencies.getPreferencesHolder();
            if (ServiceRegistry.serviceBundle == null) {
                Module module = new Module(3);
                ClientConfig clientConfig = CardDependencies.getClientConfig();
                ChipCommandProcessor commandProcessor = new ChipCommandProcessor(module, clientConfig);
                MainThreadScheduler scheduler = new MainThreadScheduler();
                Action action = new Action(4);
                Context configContext = appContext.getApplicationContext();
                AppConfigProvider appConfigProvider = new AppConfigProvider(configContext);
                Context deviceContext = appContext.getApplicationContext();
                DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider(deviceContext);
                ServiceRegistry.serviceBundle = new ServiceBundle(commandProcessor, scheduler, action, appConfigProvider, deviceInfoProvider);
            }
            ServiceBundle b = ServiceRegistry.serviceBundle;
            if (ChipUtils2.transactionGuard == null) {
                ChipUtils2.transactionGuard = new ReadingState();
            }
            ReadingState s = ChipUtils2.transactionGuard;
            Processor processor = ProcessorRegistry.getProcessor(4);
            if (CardDependencies.cardSession == null) {
                CardDependencies.cardSession = new CardSession();
            }
            CardSession h = CardDependencies.cardSession;
            // The same Box is handed to the init, loader and agreement tasks; onViewCreated later
            // reads the presenter callback back out of it through initTask.first.
            Box box = new Box(5);
            ActionTask initTask = new ActionTask(box, stateHolder);
            StoreReader stateReader = new StoreReader(stateHolder);
            ContentLoader contentLoader = new ContentLoader(box, stateHolder, preferencesHolder, b, processor, h);
            ResultTask resultTask2 = new ResultTask(stateHolder, 2);
            AgreementTask agreementTask = new AgreementTask(box, stateHolder, b, processor, h);
            ActionTask completeTask = new ActionTask(stateHolder, s);
            StatusTask statusTask = new StatusTask(stateHolder, s);
            ResultTask resultTask0 = new ResultTask(stateHolder, 0);
            ResultTask resultTask1 = new ResultTask(stateHolder, 1);
            CardCaptureController cardCaptureController = new CardCaptureController(box, initTask, stateReader, contentLoader, resultTask2, agreementTask, completeTask, statusTask, resultTask0, resultTask1);
            ChipLogMarker logger1 = AuthResultKt.chipLogMarkerFor(applicationContext);
            if (CardDependencies.sessionFactory == null) {
                Module module = new Module(1);
                CardDependencies.sessionFactory = new ActionTask(module);
            }
            ActionTask actionTask = CardDependencies.sessionFactory;
            this.presenter = new TermsOfUsePresenter(cardCaptureController, logger1, actionTask);
        }

        FragmentActivity activity = getActivity();
        // The presenter gets its view and listener only when the host activity implements
        // FlowListener; otherwise presenter.listener stays unset and onFinished in
        // onRestartFromDialog would fail.
        if (activity != null && activity instanceof FlowListener) {
            TermsOfUsePresenter presenter = this.presenter;
            FlowListener listener = (FlowListener) activity;
            presenter.view = this;
            presenter.listener = listener;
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
                ((OTPInputStateProcessorHandle) ((MultiTask) ((StoreReader) presenter.interactor.stateReader).store).state).response = null;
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
        ActionTask actionTask = presenter.actionTask;
        Objects.requireNonNull(actionTask);
        // A fresh SessionState on every view creation, so a recreated view starts a new session.
        actionTask.first = new SessionState();
        FaceVerifier colorSettings;
        // Only ThemeSettings is accepted; a missing or other argument type goes to the
        // INVALID_ARGUMENT branch below.
        if (settings == null || !(settings instanceof ThemeSettings)) {
            colorSettings = null;
        } else {
            ThemeSettings themeSettings = (ThemeSettings) settings;
            colorSettings = new FaceVerifier(themeSettings.headerFontColor, themeSettings.screenBgColor, themeSettings.buttonActiveBgColor,
                    themeSettings.buttonFontColor, themeSettings.prefaceFontColor, themeSettings.buttonInactiveBgColor);
        }
        ActionTask initTask = (ActionTask) presenter.interactor.initTask;
        MultiTask store = (MultiTask) initTask.second;
        OTPInputStateProcessorHandle state = (OTPInputStateProcessorHandle) store.state;
        // Resets the shared state to step 1 with no response or error before either fetching or
        // failing.
        state.response = null;
        state.settings = null;
        state.step = 1;
        state.error = null;
        if (colorSettings != null) {
            state.settings = colorSettings;
            TermsOfUsePresenter callback = (TermsOfUsePresenter) (PresenterCallback) ((Box) initTask.first).value;
            FaceVerifier appliedSettings = (FaceVerifier) ((OTPInputStateProcessorHandle) ((MultiTask) ((StoreReader) callback.interactor.stateReader).store).state).settings;
            TermsOfUseFragment target = (TermsOfUseFragment) callback.view;
            Objects.requireNonNull(target);
            Integer headerFontColor = (Integer) appliedSettings.headerFontColor;
            Integer screenBgColor = (Integer) appliedSettings.screenBgColor;
            Integer prefaceFontColor = (Integer) appliedSettings.prefaceFontColor;
            Integer buttonInactiveBgColor = (Integer) appliedSettings.buttonInactiveBgColor;
            Integer buttonActiveBgColor = (Integer) appliedSettings.buttonActiveBgColor;
            Integer buttonFontColor = (Integer) appliedSettings.buttonFontColor;

            // Configured colors win, resource colors are the fallback
            TermsOfUseHeaderView header = target.headerView;
            int titleTextColor;
            if (headerFontColor != null) {
                titleTextColor = headerFontColor;
            } else {
                Context context = target.requireContext();
                Object lock = ColorResolver.lock;
                titleTextColor = ColorResolver.Impl.resolve(context, R.color.terms_of_use_header_font_color);
            }
            header.setTitleTextColor(titleTextColor);

            View targetRootView = target.rootView;
            int backgroundColor;
            if (screenBgColor != null) {
                backgroundColor = screenBgColor;
            } else {
                Context context = target.requireContext();
                Object lock = ColorResolver.lock;
                backgroundColor = ColorResolver.Impl.resolve(context, R.color.terms_of_use_screen_bg_color);
            }
            targetRootView.setBackgroundColor(backgroundColor);

            TermsOfUseContentView content = target.contentView;
            int prefaceTextColor;
            if (prefaceFontColor != null) {
                prefaceTextColor = prefaceFontColor;
            } else {
                Context context = target.requireContext();
                Object lock = ColorResolver.lock;
                prefaceTextColor = ColorResolver.Impl.resolve(context, R.color.terms_of_use_preface_font_color);
            }
            content.setPrefaceTextColor(prefaceTextColor);

            TermsOfUseContentView buttonContent = target.contentView;
            int inactiveBgColor;
            if (buttonInactiveBgColor != null) {
                inactiveBgColor = buttonInactiveBgColor;
            } else {
                Context context = target.requireContext();
                Object lock = ColorResolver.lock;
                inactiveBgColor = ColorResolver.Impl.resolve(context, R.color.terms_of_use_button_inactive_bg_color);
            }
            int activeBgColor;
            if (buttonActiveBgColor != null) {
                activeBgColor = buttonActiveBgColor;
            } else {
                Context context = target.requireContext();
                Object lock = ColorResolver.lock;
                activeBgColor = ColorResolver.Impl.resolve(context, R.color.terms_of_use_button_active_bg_color);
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
            nextButtonView.button.setBackground(background);

            TermsOfUseContentView textContent = target.contentView;
            int nextButtonTextColor;
            if (buttonFontColor != null) {
                nextButtonTextColor = buttonFontColor;
            } else {
                Context context = target.requireContext();
                Object lock = ColorResolver.lock;
                nextButtonTextColor = ColorResolver.Impl.resolve(context, R.color.terms_of_use_button_font_color);
            }
            textContent.setNextButtonTextColor(nextButtonTextColor);
            // Terms are fetched only after all colours are applied, so the content never shows
            // unstyled.
            callback.fetchTerms();
        } else {
            // Without valid settings the store is failed and the presenter shows the error instead
            // of loading terms.
            store.fail(ResultCode.INVALID_ARGUMENT);
            TermsOfUsePresenter callback = (TermsOfUsePresenter) (PresenterCallback) ((Box) initTask.first).value;
            callback.handleError((OTPInputStateProcessorHandle) ((MultiTask) ((StoreReader) callback.interactor.stateReader).store).state);
        }
    }

    // ================================================================================
    // Implements TermsOfUseRestartDialogFragment.RestartDialogListener
    // ================================================================================
    @Override
    public final void onRestartFromDialog() {
        TermsOfUsePresenter presenter = this.presenter;
        CardCaptureController interactor = presenter.interactor;
        OTPInputStateProcessorHandle state = (OTPInputStateProcessorHandle) ((MultiTask) ((StoreReader) interactor.stateReader).store).state;
        Box response = (Box) state.response;
        // An ALREADY_AGREED response counts as success: the status is set to 1 with code SE00000
        // and the flow finishes OK without retrying.
        if (response != null && (ResultCode) response.value == ResultCode.ALREADY_AGREED) {
            ActionTask completeTask = (ActionTask) interactor.completeTask;
            Objects.requireNonNull((MultiTask) completeTask.first);
            ReadingState status = (ReadingState) (StatusHolder) completeTask.second;
            status.status = 1;
            status.code = "SE00000";
            presenter.listener.onFinished(FlowResult.OK);
        } else {
            // Retry the step that failed
            int step = Steps.index(state.step);
            // Steps 1, 2 and 3 map to fetching the terms, submitting the agreement and finishing;
            // any other index does nothing.
            if (step != 1) {
                if (step != 2) {
                    if (step == 3) {
                        presenter.finish();
                    }
                } else {
                    presenter.submitAgreement(state);
                }
            } else {
                presenter.fetchTerms();
            }
        }
    }

    @Override
    public final void onCancelFromDialog() {
        TermsOfUsePresenter presenter = this.presenter;
        ((OTPInputStateProcessorHandle) ((MultiTask) ((StoreReader) presenter.interactor.stateReader).store).state).response = null;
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
