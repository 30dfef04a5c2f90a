/*
 * Abstract two-button dialog. A subclass sets the resource id fields and supplies a tag and the
 * click hooks, and onCreateDialog builds the dialog from the dialog_two_button layout. Each button
 * runs its hook and then dismisses the dialog, while a cancel of the dialog goes to onCancelled.
 * showIfAbsent looks up getDialogTag() so that the same dialog is not added twice to a manager.
 */
package app.chip;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;
import jp.co.jaldevik.my.R;


public abstract class TwoButtonDialogFragment extends DialogFragment {
    /**
     * A value of 0 keeps the cancel button's text from the layout.
     */
    public int cancelTextResId;
    /**
     * A non-zero value makes the icon view visible with this image; 0 leaves the icon view as the
     * layout defines it.
     */
    public int iconResId;
    public int messageResId;
    public int okTextResId;
    public int titleResId;

    public final void showIfAbsent(FragmentManager manager) {
        // Nothing is shown when a fragment with the same tag is already registered with this
        // manager.
        if (manager.findFragmentByTag(getDialogTag()) == null) {
            show(manager, getDialogTag());
        }
    }

    public abstract void onCancelClick();

    @Override
    public final void onCancel(DialogInterface iface) {
        onCancelled();
    }

    public abstract void onCancelled();

    public abstract void onOkClick();

    public abstract String getDialogTag();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With setCancelable(false), back presses and outside touches do not cancel the dialog.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog def = new Dialog(requireActivity());
        // requestFeature has to come before setContentView, because a window refuses features once
        // content is set.
        Objects.requireNonNull(def.getWindow()).requestFeature(1);
        def.setContentView(R.layout.dialog_two_button);
        def.getWindow().setFlags(1024, 256);
        def.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        def.setCancelable(false);
        if (this.iconResId != 0) {
            ImageView imageView = (ImageView) def.findViewById(R.id.liquid_two_button_dialog_icon);
            imageView.setImageResource(this.iconResId);
            imageView.setVisibility(View.VISIBLE);
        }
        ((TextView) def.findViewById(R.id.liquid_two_button_dialog_title_view)).setText(this.titleResId);
        ((TextView) def.findViewById(R.id.liquid_two_button_dialog_message_view)).setText(this.messageResId);
        Button cancelButton = (Button) def.findViewById(R.id.liquid_two_button_dialog_cancel_button);
        int i = this.cancelTextResId;
        if (i != 0) {
            cancelButton.setText(i);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The hook runs before dismiss, while the dialog is still added.
                onCancelClick();
                TwoButtonDialogFragment.this.dismiss();
            }
        });
        Button okButton = (Button) def.findViewById(R.id.liquid_two_button_dialog_ok_button);
        // Unlike the cancel text, okTextResId is applied without a zero check.
        okButton.setText(this.okTextResId);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onOkClick();
                TwoButtonDialogFragment.this.dismiss();
            }
        });
        return def;
    }

    /** Same as {@link #showIfAbsent(androidx.fragment.app.FragmentManager)}. */
    public final void showDialog(final androidx.fragment.app.FragmentManager fragmentManager) {
        showIfAbsent(fragmentManager);
    }

    /** Same as {@link #showIfAbsent(androidx.fragment.app.FragmentManager)}. */
    public final void showIn(final androidx.fragment.app.FragmentManager fragmentManager) {
        showIfAbsent(fragmentManager);
    }
}
