package app.chip;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import jp.co.jaldevik.my.R;


public class ProgressDialogFragment extends DialogFragment {
    public final void dismissIfAttached() {
        // The dismiss is skipped when the fragment is not attached to a manager.
        if (getFragmentManager() != null) {
            dismiss();
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Window window = o.getWindow();
        if (window != null) {
            // Applied after the dialog exists, because onCreateDialog runs earlier.
            window.addFlags(8);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(requireActivity(), R.style.ProgressDialogTheme);
        dialog.setContentView(R.layout.fragment_progress_dialog);
        Window window = dialog.getWindow();
        if (window != null) {
            // A colour of zero is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setFlags(1024, 256);
        }
        // The progress dialog cannot be dismissed by the user, only by code.
        setCancelable(false);
        return dialog;
    }
}
