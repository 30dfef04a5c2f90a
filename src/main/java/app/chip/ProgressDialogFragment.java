package app.chip;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import jp.co.jaldevik.my.R;

/**
 * Full-screen progress dialog the SDK screens show while a request runs; only code dismisses it.
 */
public class ProgressDialogFragment extends DialogFragment {
    public static final String TAG = "common.ui.ProgressDialogFragment";

    /** Dismisses the dialog when it is attached to a fragment manager. */
    public final void dismissIfAttached() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    /** Shows the dialog unless it is already added. */
    public final void showIfAbsent(FragmentManager fragmentManager) {
        if (!isAdded() && fragmentManager.findFragmentByTag(TAG) == null) {
            show(fragmentManager, TAG);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // Touches pass to nothing behind the dialog, and it never takes the keyboard focus.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(requireActivity(), R.style.ProgressDialogTheme);
        dialog.setContentView(R.layout.fragment_progress_dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        }
        setCancelable(false);
        return dialog;
    }
}
