/*
 * Base for one-button error dialogs, which cannot be cancelled. The dialog is built from a fixed
 * layout, and the public fields set the title, message and button label. A subclass supplies a tag
 * and an onConfirm action. The button runs onConfirm and then dismisses the dialog. The show
 * methods all add the dialog under that tag, and only when no fragment with the same tag is
 * already attached.
 */
package app.chip;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.Objects;
import jp.co.jaldevik.my.R;


public abstract class BaseDialogFragment extends androidx.fragment.app.DialogFragment {

    public String titleText;
    public String messageText;
    public int titleResId = 0;
    public int messageResId = 0;
    public int buttonTextResId = 0;

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // With cancelling turned off, back presses and outside touches cannot close the dialog, so
        // the button is the only way out.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(final Bundle bundle) {
        Dialog dialog = new Dialog(requireActivity());
        // The title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_one_button_error);

        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);

        TextView titleView = dialog.findViewById(R.id.liquid_one_button_error_dialog_title_view);
        // A non-null titleText takes precedence. Otherwise titleResId must name a real string
        // resource, since its default of 0 is not one.
        if (titleText == null) {
            titleView.setText(titleResId);
        } else {
            titleView.setText(titleText);
        }

        TextView messageView =
                dialog.findViewById(R.id.liquid_one_button_error_dialog_message_view);
        if (messageText == null) {
            messageView.setText(messageResId);
        } else {
            messageView.setText(messageText);
        }

        Button okButton = dialog.findViewById(R.id.liquid_one_button_error_dialog_ok_button);
        // When this is left at 0, the button keeps the label defined in the layout.
        if (buttonTextResId != 0) {
            okButton.setText(buttonTextResId);
        }
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // onConfirm runs before dismiss, so the subclass still sees the dialog attached
                // while it handles the confirmation.
                onConfirm();
                BaseDialogFragment.this.dismiss();
            }
        });
        return dialog;
    }

    // Shows the dialog only when no fragment with the same tag is present
    public final void showIfAbsent(final androidx.fragment.app.FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(getDialogTag()) != null) {
            return;
        }
        show(fragmentManager, getDialogTag());
    }

    /**
     * The same tag is used both to look the dialog up and to add it, so it should stay constant
     * for a subclass.
     */
    public abstract String getDialogTag();

    public abstract void onConfirm();

    /** Same as {@link #showIfAbsent(androidx.fragment.app.FragmentManager)}. */
    public final void showDialog(final androidx.fragment.app.FragmentManager fragmentManager) {
        showIfAbsent(fragmentManager);
    }

    /** Same as {@link #showIfAbsent(androidx.fragment.app.FragmentManager)}. */
    public final void showIn(final androidx.fragment.app.FragmentManager fragmentManager) {
        showIfAbsent(fragmentManager);
    }
}
