/*
 * Runs the terms-of-use screen and connects its views, dialogs and back press to a
 * TermsOfUsePresenter. onAttach gets the presenter from TermsOfUseScreen and, when the activity
 * implements ResultCallback4, makes this fragment the presenter's view and the activity its
 * navigator. onViewCreated binds the header and content views to their listeners, resets the
 * shared TermsState and applies the theme colors from the "terms_of_use_settings" argument before
 * it starts fetching; when that argument is missing it reports INVALID_ARGUMENT. The restart and
 * fatal dialogs call back here to retry the failed step, finish as agreed, or cancel.
 */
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.chip.DialogResult;
import app.chip.TermsErrorCode;
import app.chip.ErrorDialogType;
import app.chip.FatalErrorType;
import app.chip.ProgressDialogFragment;
import app.chip.ResponseMarker;
import app.chip.ResultCallback4;
import app.chip.TermsAgreeClickListener;
import app.chip.TermsError;
import app.chip.TermsOfUseClickListener;
import app.chip.TermsOfUsePresenter;
import app.chip.TermsResult;
import app.chip.TermsState;
import app.chip.ThemeSettings;
import app.chip.TransferStats;
import asia.liquidinc.ekyc.applicant.termsofuse.TermsOfUseScreen;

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
     * Set in onViewCreated through presenter.view, so they stay null until the view exists and
     * onAttach has wired the presenter.
     */
    public View rootView;
    public TermsOfUseHeaderView headerView;
    public TermsOfUseContentView contentView;
    /**
     * Created once in onAttach and kept when the fragment is attached again, so its state outlives
     * a re-attach.
     */
    public TermsOfUsePresenter presenter;
    /**
     * Registered in onActivityCreated and removed in onDestroy.
     */
    public OnBackPressedCallback backPressedCallback;

    /**
     * One dialog instance per fragment, so showProgress and refreshOnUiThread always show and
     * dismiss the same dialog.
     */
    public ProgressDialogFragment stateHolder;

    public TermsOfUseFragment() {
        Thread.getDefaultUncaughtExceptionHandler();
        stateHolder = new ProgressDialogFragment();
    }

    /**
     * Dismisses the progress dialog on the UI thread, so it can be called from any thread; it does
     * nothing once the fragment has no activity.
     */
    public final void refreshOnUiThread() {
        Runnable runnableCode = new Runnable() {

            @Override
            public final void run() {
                stateHolder.dismissIfAttached();
            }
        };

        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnableCode);
        }
    }

    /** Shows the progress dialog unless it is already shown. */
    public final void showProgress(FragmentManager fragmentManager) {
        stateHolder.showIfAbsent(fragmentManager);
    }

    /** Shows the retry dialog for a screen-specific error, passing the type by name. */
    public final void showError(ErrorDialogType type, FragmentManager fragmentManager) {
        TermsOfUseRestartDialogFragment dialog = new TermsOfUseRestartDialogFragment();
        Bundle arguments = new Bundle();
        // The enum is passed by name and restored with valueOf in the dialog's onCreate, so the
        // type survives when the Bundle is recreated.
        arguments.putString("name", type.name());
        dialog.setArguments(arguments);
        dialog.showIfAbsent(fragmentManager);
    }

    /** Shows the fatal dialog with the title and message the presenter set on the type, if any. */
    public final void showError(FatalErrorType type, FragmentManager fragmentManager) {
        TermsOfUseFatalDialogFragment dialog = new TermsOfUseFatalDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("name", type.name());
        // The title and message come from fields on the type and may be null when the presenter
        // did not set them.
        arguments.putString("additional_data_title", type.titleText);
        arguments.putString("additional_data_message", type.messageText);
        dialog.setArguments(arguments);
        dialog.showIfAbsent(fragmentManager);
    }

    // ================================================================================
    // Implements androidx.fragment.app.Fragment
    // ================================================================================

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        if (this.presenter == null) {
            // The presenter is created only on the first attach; a later attach reuses it together
            // with its TermsState.
            this.presenter = TermsOfUseScreen.createPresenter(context);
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_terms_of_use, container, false);
    }

    @Override
    public final void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Enabled from the start, so it takes every back press while it is registered; it runs the
        // same steps as onCancelFromDialog.
        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                // Drop the last response and cancel the flow
                TermsOfUsePresenter presenter = TermsOfUseFragment.this.presenter;
                presenter.state.error = null;
                presenter.cancelWithError();
            }
        };
        // Added without a lifecycle owner, so nothing removes it on its own; onDestroy must call
        // remove().
        requireActivity().getOnBackPressedDispatcher().addCallback(backPressedCallback);
    }

    @Override
    public final void onDestroy() {
        // Without this the dispatcher would keep calling into the presenter after the fragment is
        // destroyed.
        backPressedCallback.remove();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The WebView is paused and resumed together with the fragment, so the terms page stops
        // work while it is hidden.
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
        // May be null or of another type; both cases take the INVALID_ARGUMENT branch further
        // down.
        Serializable settings = requireArguments().getSerializable("terms_of_use_settings");
        TermsOfUsePresenter presenter = this.presenter;
        // Views are looked up on presenter.view rather than on this, so the cast holds only when
        // onAttach set the presenter's view to this fragment.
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
        // Fresh timing stats on every view creation, so a recreated view starts a new session.
        presenter.configProvider = new TransferStats();
        // A new ThemeSettings is built from the argument's six colors, so the state does not hold
        // the argument object itself.
        ThemeSettings colorSettings;
        if (settings == null || !(settings instanceof ThemeSettings)) {
            colorSettings = null;
        } else {
            ThemeSettings themeSettings = (ThemeSettings) settings;
            colorSettings = new ThemeSettings(themeSettings.headerFontColor, themeSettings.screenBgColor, themeSettings.buttonActiveBgColor,
                    themeSettings.buttonFontColor, themeSettings.prefaceFontColor, themeSettings.buttonInactiveBgColor);
        }
        TermsState state = presenter.state;
        // Resets the shared state to step 1 with no terms or error before either fetching or
        // failing.
        state.terms = null;
        state.settings = null;
        state.step = 1;
        state.error = null;
        // colorSettings is non-null only when the argument was a ThemeSettings, and only then does
        // the fetch start.
        if (colorSettings != null) {
            state.settings = colorSettings;
            ThemeSettings appliedSettings = presenter.state.settings;
            TermsOfUseFragment target = (TermsOfUseFragment) presenter.view;
            Objects.requireNonNull(target);
            Integer headerFontColor = appliedSettings.headerFontColor;
            Integer screenBgColor = appliedSettings.screenBgColor;
            Integer prefaceFontColor = appliedSettings.prefaceFontColor;
            Integer buttonInactiveBgColor = appliedSettings.buttonInactiveBgColor;
            Integer buttonActiveBgColor = appliedSettings.buttonActiveBgColor;
            Integer buttonFontColor = appliedSettings.buttonFontColor;

            // Configured colors win, resource colors are the fallback
            TermsOfUseHeaderView header = target.headerView;
            // For example, a null headerFontColor makes the title use
            // R.color.terms_of_use_header_font_color, while a set value is used as it is; the
            // other colors below follow the same rule.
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
            // getDimension returns the radius in pixels, already scaled for the screen density.
            float radius = nextButtonView.getResources().getDimension(R.dimen.terms_of_use_next_button_background_radius);
            // A StateListDrawable uses the first entry that matches, so a disabled button matches
            // the -state_enabled entry and shows the inactive color, and an enabled one falls
            // through to the active color.
            StateListDrawable background = new StateListDrawable();
            GradientDrawable inactiveDrawable = new GradientDrawable();
            inactiveDrawable.setCornerRadius(radius);
            inactiveDrawable.setColor(inactiveBgColor);
            background.addState(new int[]{-android.R.attr.state_enabled}, inactiveDrawable);
            GradientDrawable activeDrawable = new GradientDrawable();
            activeDrawable.setCornerRadius(radius);
            activeDrawable.setColor(activeBgColor);
            background.addState(new int[]{android.R.attr.state_enabled}, activeDrawable);
            // The background goes on the button's layoutView, not on the button view itself.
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
            // Fetching starts only after every color is applied, so the first content appears
            // already themed.
            presenter.fetchApiInfo();
        } else {
            // Without valid settings nothing is fetched; the error is stored and handled right
            // away, with the state still at step 1.
            presenter.setError(TermsError.of(TermsErrorCode.INVALID_ARGUMENT, null));
            presenter.handleResult(presenter.state);
        }
    }

    // ================================================================================
    // Implements TermsOfUseRestartDialogFragment.RestartDialogListener
    // ================================================================================
    @Override
    public final void onRestartFromDialog() {
        // Called by the restart dialog's OK button.
        TermsOfUsePresenter presenter = this.presenter;
        TermsState state = presenter.state;
        TermsError response = state.error;
        // An ALREADY_AGREED error counts as success: the result gets status 1 and code "SE00000",
        // and the navigator gets DialogResult.OK.
        if (response != null && response.code == TermsErrorCode.ALREADY_AGREED) {
            TermsResult status = presenter.result;
            status.status = 1;
            status.code = "SE00000";
            presenter.navigator.onResult(DialogResult.OK);
        } else {
            // Retry the step that failed
            int step = state.step;
            // Steps 2, 4 and 3 map to fetching the terms, submitting the agreement and showing the
            // page again; any other step does nothing.
            if (step != 2) {
                if (step != 4) {
                    if (step == 3) {
                        presenter.showTerms(state);
                    }
                } else {
                    presenter.loadTerms();
                }
            } else {
                presenter.fetchApiInfo();
            }
        }
    }

    @Override
    public final void onCancelFromDialog() {
        // Same steps as the back-press handler: the stored error is cleared before the flow is
        // cancelled.
        TermsOfUsePresenter presenter = this.presenter;
        presenter.state.error = null;
        presenter.cancelWithError();
    }

    // ================================================================================
    // Implements TermsOfUseFatalDialogFragment.Listener
    // ================================================================================

    @Override
    public final void onConfirmed() {
        // Unlike the back and cancel paths, this does not clear state.error, so the error is still
        // stored when cancelWithError runs.
        presenter.cancelWithError();
    }
}
