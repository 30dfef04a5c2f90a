/*
 * Configures a two-button dialog from a ChipErrorType named in its arguments and reports the
 * user's choice to a listener. onAttach finds the listener and fails if there is none. onCreate
 * then copies the error type's resources, action and retry count into fields that onCreateDialog
 * reads. OK passes the error type back to the listener, while a cancel click and a dismissal both
 * report a plain confirmation.
 */
package app.chip;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import jp.co.jaldevik.my.R;


public class ChipRestartDialogFragment extends TwoButtonDialogFragment {
    public ChipRestartListener listener;
    public ChipErrorType dialogType;
    public NfcSettingAction messageInfo;
    public int messageArgument;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ChipRestartListener) {
            this.listener = (ChipRestartListener) context;
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        List<Fragment> fragments = fragmentManager != null ? fragmentManager.getFragments() : null;
        Fragment firstFragment = fragments != null ? fragments.get(0) : null;
        if (firstFragment instanceof ChipRestartListener) {
            this.listener = (ChipRestartListener) firstFragment;
            return;
        }
        throw new IllegalArgumentException("not implementation: document.chip.common.ui.ChipRestartDialogFragment");
    }

    @Override
    public final void onCancelClick() {
        this.listener.onChipRestartConfirmed();
    }

    @Override
    public final void onCancelled() {
        this.listener.onChipRestartConfirmed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            ChipErrorType errorType = ChipErrorType.valueOf(args.getString("name"));
            this.dialogType = errorType;
            this.titleResId = errorType.titleResId;
            this.messageResId = errorType.messageResId;
            this.okTextResId = errorType.positiveLabelResId;
            this.iconResId = errorType.iconResId;
            this.cancelTextResId = errorType.negativeLabelResId;
            this.messageInfo = errorType.action;
            this.messageArgument = errorType.retryCount;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Only the dialog types at ordinals 1 and 7 may be dismissed
        int ordinal = this.dialogType.ordinal();
        setCancelable(ordinal == 1 || ordinal == 7);
        int cancelableOrdinal = this.dialogType.ordinal();
        // The dialog gets the same cancelable flag as the fragment, so the two agree.
        dialog.setCancelable(cancelableOrdinal == 1 || cancelableOrdinal == 7);
        Button cancelButton = dialog.findViewById(R.id.liquid_two_button_dialog_cancel_button);
        // The cancel button is shown only when the error type supplies a negative label. A zero
        // resource id removes it from the layout.
        cancelButton.setVisibility(this.cancelTextResId != 0 ? 0 : 8);
        // When the error type has an action, the part of the message that matches the action's
        // text becomes a span that opens the NFC settings. LinkMovementMethod makes that span
        // clickable.
        if (this.messageInfo != null) {
            TextView messageView = dialog.findViewById(R.id.liquid_two_button_dialog_message_view);
            String messageText = messageView.getText().toString();
            String linkText = getString(this.messageInfo.messageResId);

            SpannableString spannable = new SpannableString(messageText);
            // The link text is compiled as a regular expression, so any special characters in it
            // act as pattern syntax.
            Pattern pattern = Pattern.compile(linkText);
            Matcher matcher = pattern.matcher(messageText);

            int spanStart;
            int spanEnd;
            if (matcher.find()) {
                spanStart = matcher.start();
                spanEnd = matcher.end();
            } else {
                // With no match, the span covers the empty range 0 to 0.
                spanEnd = 0;
                spanStart = 0;
            }

            spannable.setSpan(new NfcSettingsSpan(this, "android.settings.NFC_SETTINGS"), spanStart, spanEnd, 18);
            messageView.setText(spannable);
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // A non-negative retry count replaces the message with the message resource formatted with
        // that count; for example, a count of 3 fills the placeholder with 3. This step runs after
        // the link step, so it overwrites the spannable text when both apply.
        if (this.messageArgument >= 0) {
            TextView messageView = dialog.findViewById(R.id.liquid_two_button_dialog_message_view);
            messageView.setText(getString(this.messageResId, Integer.valueOf(this.messageArgument)));
        }

        return dialog;
    }

    @Override
    public final String getDialogTag() {
        return "document.chip.common.ui.ChipRestartDialogFragment";
    }

    @Override
    public final void onOkClick() {
        this.listener.onChipRestartAction(this.dialogType);
    }

    /**
     * Implemented by the host context or by the first fragment. One callback serves cancel and
     * dismissal; the other carries the error type for the OK button.
     */
    public interface ChipRestartListener {
        void onChipRestartConfirmed();

        void onChipRestartAction(ChipErrorType error);
    }
}
