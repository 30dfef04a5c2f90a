/*
 * Shows a full-screen, non-cancelable error dialog for a failed IC chip read. Its title, optional
 * image and button text come from a CardErrorType whose name is passed in the arguments. onAttach
 * looks for a DismissListener, first in the host context and then in the first fragment of the
 * fragment manager. onCreate copies the resource ids from the error type, and onCreateDialog
 * builds the views from them. The button's click handler is given this fragment, and onConfirm
 * forwards the confirmation to the listener when one was found.
 */
package app.chip;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.Objects;
import jp.co.jaldevik.my.R;


/**
 * ICチップ読み取りエラーダイアログ.
 */
public class ChipNfcErrorDialogFragment extends BaseDialogFragment {
    /**
     * Drawable id for the optional image; 0 means no image is set and the image view keeps its
     * layout default visibility.
     */
    public int imageResId;
    public ChipNfcErrorDialogFragment.DismissListener listener;

    @Override
    public final void onConfirm() {
        if (listener != null) {
            listener.onErrorDialogConfirmed();
        }
    }

    /**
     * A host must implement DismissListener, either as the context or as the first fragment;
     * otherwise IllegalArgumentException is thrown and attachment fails.
     */
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof ChipNfcErrorDialogFragment.DismissListener) {
            listener = (ChipNfcErrorDialogFragment.DismissListener) context;
        } else {
            List<Fragment> fragments = null;
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                fragments = fragmentManager.getFragments();
            }

            // Only the first fragment in the manager's list is checked, and an empty list makes
            // get(0) throw IndexOutOfBoundsException.
            Fragment parent = fragments != null ? fragments.get(0) : null;
            if (parent instanceof ChipNfcErrorDialogFragment.DismissListener) {
                listener = (ChipNfcErrorDialogFragment.DismissListener) parent;
            } else {
                throw new IllegalArgumentException("not implementation: " + "document.chip.common.ui.ChipNfcErrorDialogFragment");
            }
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The "name" argument must exactly match a CardErrorType constant: valueOf throws
            // IllegalArgumentException for an unknown name and NullPointerException if the
            // argument is absent.
            CardErrorType cardErrorType = CardErrorType.valueOf(arguments.getString("name"));
            this.titleResId = cardErrorType.titleResId;
            this.imageResId = cardErrorType.iconResId;
            this.buttonTextResId = cardErrorType.buttonResId;
        }
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity());
        Objects.requireNonNull(dialog.getWindow());
        // The no-title feature must be requested before setContentView, because Android rejects
        // feature requests once content has been set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_chip_nfc_error);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A transparent window background lets the full-screen layout draw its own backdrop.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back presses and outside touches do not dismiss the dialog, so the user has to press the
        // button.
        dialog.setCancelable(false);

        TextView title = dialog.findViewById(R.id.liquid_chip_nfc_error_dialog_title_view);
        title.setText(titleResId);
        if (this.imageResId != 0) {
            ImageView imageView = (ImageView) dialog.findViewById(R.id.liquid_chip_nfc_error_dialog_image);
            imageView.setImageResource(this.imageResId);
            imageView.setVisibility(View.VISIBLE);
        }

        Button button = (Button) dialog.findViewById(R.id.liquid_chip_nfc_error_dialog_ok_button);
        button.setText(buttonTextResId);
        button.setOnClickListener(new DialogClickListener(this));
        return dialog;
    }

    @Override
    public final String getDialogTag() {
        // This is the same string that appears in the onAttach error message.
        return "document.chip.common.ui.ChipNfcErrorDialogFragment";
    }

    public interface DismissListener {
        void onErrorDialogConfirmed();
    }
}
