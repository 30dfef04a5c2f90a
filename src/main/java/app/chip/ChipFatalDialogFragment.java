/*
 * Shows a fatal-error dialog built from an ErrorKind and forwards the confirm press to a listener.
 * newInstance stores the kind's constant name, title and message in the argument bundle, and
 * onCreate reads them back to restore the ErrorKind and fill the base dialog's text and resource
 * id fields. onAttach has to find a ChipFatalDialogListener before onConfirm can forward anything,
 * so the host must supply one.
 */
package app.chip;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class ChipFatalDialogFragment extends BaseDialogFragment {

    /**
     * Bundle key for the constant name; the title and message use literal keys, which onCreate
     * must spell the same way.
     */
    private static final String NAME = "name";
    /**
     * Assigned in onAttach and used by onConfirm without a null check.
     */
    public ChipFatalDialogListener listener;
    /**
     * Stays null until onCreate finds arguments.
     */
    public ErrorKind type;

    public ChipFatalDialogFragment() {
        super();
    }

    /**
     * The kind is stored by name() so that onCreate can rebuild it with valueOf; its title and
     * message strings are stored beside it.
     */
    public static ChipFatalDialogFragment newInstance(ErrorKind type) {
        Bundle bundle = new Bundle();
        bundle.putString(NAME, type.name());
        bundle.putString("additional_data_title", type.title);
        bundle.putString("additional_data_message", type.message);
        ChipFatalDialogFragment dialogFragment = new ChipFatalDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public final String getDialogTag() {
        return "document.chip.common.ui.ChipFatalDialogFragment";
    }

    @Override
    public final void onConfirm() {
        // The listener is set whenever onAttach returns normally, because onAttach throws rather
        // than leave it null.
        listener.onAction();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context is tried first. Otherwise the first listener fragment in the manager is used,
        // and if neither is found the attach fails.
        if (context instanceof ChipFatalDialogListener) {
            this.listener = (ChipFatalDialogListener) context;
            return;
        }
        if (getFragmentManager() != null && getFragmentManager().getFragments() != null) {
            // The fragment list includes this dialog itself, hence the parent != this test; if
            // several fragments qualify, the first in list order wins.
            for (Fragment parent : getFragmentManager().getFragments()) {
                if (parent != this && parent instanceof ChipFatalDialogListener) {
                    this.listener = (ChipFatalDialogListener) parent;
                    return;
                }
            }
        }
        throw new IllegalArgumentException("not implementation: document.chip.common.ui.ChipFatalDialogFragment");
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, for example after the bare constructor, type and all four text fields
        // keep their base values.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // valueOf throws if the stored name no longer matches a ErrorKind constant.
            this.type = ErrorKind.valueOf(arguments.getString(NAME));
            this.titleText = arguments.getString("additional_data_title");
            this.messageText = arguments.getString("additional_data_message");
            // The resource ids come from the restored constant, not from the bundle.
            this.titleResId = this.type.titleResId;
            this.messageResId = this.type.messageResId;
        }
    }

    public interface ChipFatalDialogListener {
        void onAction();
    }
}
