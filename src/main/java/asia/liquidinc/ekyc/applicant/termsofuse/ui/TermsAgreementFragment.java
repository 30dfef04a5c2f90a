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

import java.io.Serializable;

import app.chip.ErrorDialogType;
import app.chip.FatalErrorType;
import app.chip.FragmentLauncher;
import app.chip.FragmentUtils;
import app.chip.ProgressDialogFragment;
import app.chip.ResultCallback4;
import app.chip.TermsPresenter;
import app.chip.TermsView;
import app.chip.ThemeSettings;
import asia.liquidinc.ekyc.applicant.termsofuse.TermsOfUseScreen;
import jp.co.jaldevik.my.R;

/**
 * The display part of terms of use screen
 */
public class TermsAgreementFragment extends Fragment
        implements TermsView,
        TermsOfUseRestartDialogFragment.RestartDialogListener,
        TermsOfUseFatalDialogFragment.Listener {

    public static final String ARG_SETTINGS = "terms_of_use_settings";

    /** Root view, set in onViewCreated. */
    public View rootView;
    public TermsOfUseHeaderView headerView;
    public TermsOfUseContentView contentView;
    public TermsPresenter presenter;
    public OnBackPressedCallback backPressedCallback;
    public final ProgressDialogFragment progressDialog = new ProgressDialogFragment();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The presenter survives re-attachment; the screen's shared pieces are built once.
        if (this.presenter == null) {
            this.presenter = TermsOfUseScreen.createPresenter(context);
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof ResultCallback4) {
            presenter.attach(this, (ResultCallback4) activity);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_terms_of_use, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // System back leaves the screen as a cancel instead of popping the fragment.
        backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                presenter.onBack();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(backPressedCallback);
    }

    @Override
    public final void onDestroy() {
        if (backPressedCallback != null) {
            backPressedCallback.remove();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        contentView.webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        contentView.webView.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        headerView = view.findViewById(R.id.liquid_header_view);
        headerView.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onBack();
            }
        });
        contentView = view.findViewById(R.id.liquid_terms_of_use_content_view);
        contentView.setWebViewListener(new WebViewListener(this));
        contentView.setNextButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.agree();
            }
        });
        Serializable settings = requireArguments().getSerializable(ARG_SETTINGS);
        presenter.start(settings);
    }

    // ================================================================================
    // Implements TermsView
    // ================================================================================

    @Override
    public final void showProgress() {
        FragmentUtils.runWithFragmentManager(this, new FragmentLauncher() {
            @Override
            public void launch(Activity activity, FragmentManager fragmentManager) {
                progressDialog.showIfAbsent(fragmentManager);
            }
        });
    }

    @Override
    public final void hideProgress() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismissIfAttached();
                }
            });
        }
    }

    /** Configured colours win; missing ones come from the SDK's resources. */
    @Override
    public final void applyTheme(ThemeSettings settings) {
        Context context = requireContext();
        headerView.setTitleTextColor(colorOr(settings.headerFontColor, R.color.terms_of_use_header_font_color, context));
        rootView.setBackgroundColor(colorOr(settings.screenBgColor, R.color.terms_of_use_screen_bg_color, context));
        contentView.setPrefaceTextColor(colorOr(settings.prefaceFontColor, R.color.terms_of_use_preface_font_color, context));
        int inactiveBgColor = colorOr(settings.buttonInactiveBgColor, R.color.terms_of_use_button_inactive_bg_color, context);
        int activeBgColor = colorOr(settings.buttonActiveBgColor, R.color.terms_of_use_button_active_bg_color, context);
        TermsOfUseNextButtonView nextButtonView = contentView.nextButtonView;
        float radius = nextButtonView.getResources().getDimension(R.dimen.terms_of_use_next_button_background_radius);
        StateListDrawable background = new StateListDrawable();
        GradientDrawable inactiveDrawable = new GradientDrawable();
        inactiveDrawable.setCornerRadius(radius);
        inactiveDrawable.setColor(inactiveBgColor);
        background.addState(new int[]{-android.R.attr.state_enabled}, inactiveDrawable);
        GradientDrawable activeDrawable = new GradientDrawable();
        activeDrawable.setCornerRadius(radius);
        activeDrawable.setColor(activeBgColor);
        background.addState(new int[]{android.R.attr.state_enabled}, activeDrawable);
        nextButtonView.layoutView.setBackground(background);
        contentView.setNextButtonTextColor(colorOr(settings.buttonFontColor, R.color.terms_of_use_button_font_color, context));
    }

    private static int colorOr(Integer color, int fallbackRes, Context context) {
        return color != null ? color : ContextCompat.getColor(context, fallbackRes);
    }

    @Override
    public final void showTerms(final String url, final String termsName) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String agreeText = getString(R.string.liquid_terms_agree_screen_text, termsName);
                contentView.prefaceTextView.setText(agreeText);
                contentView.load(url);
            }
        });
    }

    /** Shows the retry dialog for a screen-specific terms error, passing the type by name. */
    @Override
    public final void showRestartDialog(final ErrorDialogType type) {
        FragmentUtils.postDelayedWithFragmentManager(this, new FragmentLauncher() {
            @Override
            public void launch(Activity activity, FragmentManager fragmentManager) {
                TermsOfUseRestartDialogFragment dialog = new TermsOfUseRestartDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putString("name", type.name());
                dialog.setArguments(arguments);
                dialog.showIfAbsent(fragmentManager);
            }
        });
    }

    /** Shows the fatal dialog with the server's title and message, if any. */
    @Override
    public final void showFatalDialog(final FatalErrorType type, final String title, final String message) {
        FragmentUtils.runWithFragmentManager(this, new FragmentLauncher() {
            @Override
            public void launch(Activity activity, FragmentManager fragmentManager) {
                TermsOfUseFatalDialogFragment dialog = new TermsOfUseFatalDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putString("name", type.name());
                arguments.putString("additional_data_title", title);
                arguments.putString("additional_data_message", message);
                dialog.setArguments(arguments);
                dialog.showIfAbsent(fragmentManager);
            }
        });
    }

    // ================================================================================
    // Implements TermsOfUseRestartDialogFragment.RestartDialogListener
    // ================================================================================

    @Override
    public final void onRestartFromDialog() {
        presenter.onRestart();
    }

    @Override
    public final void onCancelFromDialog() {
        presenter.onBack();
    }

    // ================================================================================
    // Implements TermsOfUseFatalDialogFragment.Listener
    // ================================================================================

    @Override
    public final void onConfirmed() {
        presenter.cancel();
    }
}
