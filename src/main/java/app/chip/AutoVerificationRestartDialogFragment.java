/*
 * Shows a full-screen two-button dialog that lists which OCR fields caused an automatic
 * verification restart. onCreate reads a type name and reason keys from the arguments and copies
 * that type's resource ids into the inherited fields. onCreateDialog then builds the views from
 * those fields. Button presses and cancellation are forwarded to a RestartListener that onAttach
 * finds, so onAttach and onCreate must run before onCreateDialog, as the Fragment lifecycle
 * ensures.
 */
package app.chip;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import jp.co.jaldevik.my.R;


public class AutoVerificationRestartDialogFragment extends TwoButtonDialogFragment {

    public AutoVerificationRestartDialogType restartType;
    public int cautionTextRes;
    public int reasonLabelTextRes;
    public RestartListener listener;
    public static final int DEFAULT_RES = 0;

    /**
     * Calls the listener's onConfirm, and the cancel button reaches this same call through
     * onCancelClick. Nothing happens if no listener was found.
     */
    @Override
    public final void onCancelled() {
        RestartListener listener = this.listener;
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    public final void onCancelClick() {
        onCancelled();
    }

    /**
     * The OK button reports to the listener through onCancel.
     */
    @Override
    public final void onOkClick() {
        RestartListener listener = this.listener;
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public final String getDialogTag() {
        return "document.common.ui.AutoVerificationRestartDialogFragment";
    }


    /**
     * The host context is tried first. Otherwise only the first fragment in the fragment manager
     * is checked. If neither implements RestartListener, attaching fails with
     * IllegalArgumentException.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RestartListener) {
            this.listener = (RestartListener) context;
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        List<Fragment> fragments = fragmentManager != null ? fragmentManager.getFragments() : null;
        Fragment fragment_one = fragments != null ? fragments.get(0) : null;
        if (fragment_one instanceof RestartListener) {
            this.listener = (RestartListener) fragment_one;
            return;
        }
        throw new IllegalArgumentException("not implementation: document.common.ui.AutoVerificationRestartDialogFragment");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arg = getArguments();
        if (arg != null) {
            this.restartType = AutoVerificationRestartDialogType.valueOf(arg.getString("name"));
            // The reason list is stored on the enum constant itself, so every dialog that uses the
            // same type sees the latest list.
            this.restartType.labels = arg.getStringArrayList("reasons");
            this.titleResId = this.restartType.titleResId;
            this.messageResId = this.restartType.messageResId;
            this.iconResId = this.restartType.iconResId;
            this.okTextResId = this.restartType.positiveResId;
            this.cancelTextResId = this.restartType.negativeResId;
            this.cautionTextRes = this.restartType.detailResId;
            this.reasonLabelTextRes = this.restartType.reasonResId;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(requireActivity());
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        window.requestFeature(1);
        dialog.setContentView(R.layout.dialog_auto_verification_restart);
        dialog.getWindow().setFlags(1024, 256);
        dialog.getWindow().setLayout(-1, -1);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back presses and outside touches do not dismiss the dialog, so it closes only through
        // the two buttons.
        dialog.setCancelable(false);

        // A zero icon id leaves the icon view as the layout defines it. A zero cancel text keeps
        // the button's layout text, while the OK text is always set.
        if (iconResId != 0) {
            ImageView iconView = (ImageView) dialog.findViewById(R.id.liquid_two_button_dialog_icon);
            iconView.setImageResource(iconResId);
            iconView.setVisibility(View.VISIBLE);
        }
        ((TextView) dialog.findViewById(R.id.liquid_two_button_dialog_title_view)).setText(titleResId);
        ((TextView) dialog.findViewById(R.id.liquid_two_button_dialog_message_view)).setText(messageResId);
        Button cancelBtn = (Button) dialog.findViewById(R.id.liquid_two_button_dialog_cancel_button);
        if (cancelTextResId != 0) {
            cancelBtn.setText(cancelTextResId);
        }
        cancelBtn.setOnClickListener(new DialogClickListener(this, 0));
        Button okBtn = (Button) dialog.findViewById(R.id.liquid_two_button_dialog_ok_button);
        okBtn.setText(okTextResId);
        okBtn.setOnClickListener(new DialogClickListener(this, 1));
        ((TextView) dialog.findViewById(R.id.liquid_auto_verification_restart_dialog_caution_text)).setText(cautionTextRes);
        ((TextView) dialog.findViewById(R.id.liquid_auto_verification_restart_dialog_reason_label)).setText(reasonLabelTextRes);
        ListView reasonListView = (ListView) dialog.findViewById(R.id.liquid_auto_verification_restart_dialog_reason_list);
        ArrayList<IntHolder> reasonList = new ArrayList<>();
        AutoVerificationRestartDialogType type = this.restartType;
        Objects.requireNonNull(type);
        List<Integer> reasonStrs = new ArrayList<>();
        // Each reason key is matched against OcrField.key. Unknown keys are skipped, and only
        // fields with ordinals 0, 1 and 2 add a string (document number, expire date, age). For
        // example, a key whose field has ordinal 1 adds the expire-date row. Order is kept and
        // repeated keys give repeated rows.
        for (String next : type.labels) {
            OcrFieldSelector.OcrField ocrField = null;
            for (OcrFieldSelector.OcrField field : OcrFieldSelector.OcrField.values()) {
                if (field.key.equals(next)) {
                    ocrField = field;
                    break;
                }
            }
            if (ocrField != null) {
                int a2 = ocrField.ordinal();
                if (a2 == 0) {
                    reasonStrs.add(Integer.valueOf(R.string.liquid_verify_document_autoverification_dialog_parttext_1_documentnumber));
                } else if (a2 == 1) {
                    reasonStrs.add(Integer.valueOf(R.string.liquid_verify_document_autoverification_dialog_parttext_2_expiredate));
                } else if (a2 == 2) {
                    reasonStrs.add(Integer.valueOf(R.string.liquid_verify_document_autoverification_dialog_parttext_3_age));
                }
            }
        }
        for (Integer reason : reasonStrs) {
            reasonList.add(new IntHolder(reason.intValue()));
        }
        reasonListView.setAdapter(new ReasonAdapter(requireContext(), R.layout.view_auto_verification_restart_reason_item, reasonList));
        return dialog;
    }

    /**
     * Implemented by the hosting context or by the first fragment of its manager. onConfirm
     * follows the cancel button or a cancellation, and onCancel follows the OK button.
     */
    public interface RestartListener {

        void onCancel();

        void onConfirm();
    }
}
