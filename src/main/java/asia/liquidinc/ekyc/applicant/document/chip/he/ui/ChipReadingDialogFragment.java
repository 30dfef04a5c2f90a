/*
 * Shows a full-screen dialog that the user cannot back out of, reflecting chip-reading progress
 * through one ChipReadingDialogState at a time. Each state supplies the main text, sub-text, icon
 * and cancel-button visibility. The state comes from the "viewModel" argument string in onCreate,
 * is saved under the same key, and is restored in onViewStateRestored. Every change goes through
 * showState, which may post an IconLevelAnimator on a main-thread Handler. Each path that replaces
 * or tears down the dialog removes that callback first. The cancel button dismisses the dialog and
 * then calls the listener resolved in onAttach.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.Objects;


import app.chip.ChipReadingDialogState;
import app.chip.IconLevelAnimator;
import jp.co.jaldevik.my.R;

public class ChipReadingDialogFragment extends DialogFragment {
    public interface ReadingCancelListener {
        void onCancel();
    }

    /**
     * Index of the fragment taken from the fragment manager's list when the host context does not
     * implement ReadingCancelListener.
     */
    public static final int DEFAULT_VALUE = 0;

    public ReadingCancelListener listener;
    public ChipReadingDialogState state;
    public TextView mainText;
    public TextView subText;
    public ImageView iconImage;
    public ProgressBar progressBar;
    public Button cancelButton;
    public Handler handler;
    public IconLevelAnimator progressRunnable;

    /**
     * The listener comes from the host context if it implements ReadingCancelListener, otherwise
     * from the manager's first fragment. If neither qualifies, attaching throws
     * IllegalArgumentException, so whoever shows this dialog must provide one.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ReadingCancelListener) {
            listener = (ReadingCancelListener) context;
        } else {
            FragmentManager fragmentManager = getFragmentManager();
            List<Fragment> fragments = null;
            if (fragmentManager != null) {
                fragments = fragmentManager.getFragments();
            }
            Fragment childFragment = null;
            if (fragments != null) {
                childFragment = fragments.get(DEFAULT_VALUE);
            }
            if (childFragment instanceof ReadingCancelListener) {
                listener = (ReadingCancelListener) childFragment;
            } else {
                throw new IllegalArgumentException("not implementation: document.chip.he.ui.ChipReadingDialogFragment");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            // valueOf needs the exact enum constant name, which is the form onSaveInstanceState
            // writes under the same key.
            state = ChipReadingDialogState.valueOf(args.getString("viewModel"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both onDestroyView and onDismiss clear the pending animator; whichever runs second finds
        // handler null and does nothing.
        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
            handler = null;
            progressRunnable = null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
            handler = null;
            progressRunnable = null;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the enum name so a recreated fragment can rebuild the same state with valueOf.
        outState.putString("viewModel", state.name());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // Only a recreated instance reapplies the state here; on first creation onCreateDialog has
        // already called showState.
        if (savedInstanceState != null) {
            state = ChipReadingDialogState.valueOf(savedInstanceState.getString("viewModel"));
            showState(state);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Caches the state for onSaveInstanceState and refreshes each view from the state's resource
     * ids. Any pending animator is cancelled before a new one may start, so at most one is queued
     * at a time. It uses the views found in onCreateDialog, so it must run after them.
     */
    public final void showState(ChipReadingDialogState state) {
        this.state = state;

        mainText.setText(state.messageResId);

        subText.setText(state.subMessageResId);

        iconImage.setImageResource(state.iconResId);

        cancelButton.setVisibility(state.visibility);

        // The progress bar is hidden for every state; nothing shown here turns it back on.
        progressBar.setVisibility(View.GONE);

        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
            handler = null;
            progressRunnable = null;
        }

        // the state with ordinal 2 animates the scan icon
        if (state.ordinal() == 2) {
            // Resets the icon to the minimum level from resources before the animator first runs,
            // 1500 ms later, on the main looper.
            iconImage.setImageLevel(getResources().getInteger(R.integer.icon_scan_sp2_level_min));
            handler = new Handler(Looper.getMainLooper());
            progressRunnable = new IconLevelAnimator(this);
            handler.postDelayed(progressRunnable, 1500);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(requireActivity());

        // Window features must be requested before setContentView; Android throws if
        // requestFeature comes after the content is set.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_chip_reading_dialog);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Both the Dialog and the DialogFragment are made non-cancelable, so back presses and
        // outside touches leave it open and only the cancel button closes it.
        dialog.setCancelable(false);
        setCancelable(false);
        mainText = dialog.findViewById(R.id.liquid_chip_reading_dialog_main_text);
        subText = dialog.findViewById(R.id.liquid_chip_reading_dialog_sub_text);
        iconImage = dialog.findViewById(R.id.liquid_chip_reading_icon_image);
        progressBar = dialog.findViewById(R.id.liquid_chip_reading_progress);
        cancelButton = dialog.findViewById(R.id.liquid_chip_reading_cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal is requested before the listener is told, so the dialog is already
                // closing when onCancel runs.
                dismiss();
                listener.onCancel();
            }
        });
        showState(state);
        return dialog;
    }
}
