/*
 * Shows a two-button dialog for a forgotten PIN and reports only the OK press to a ForgotListener.
 * onAttach resolves that listener, and onCreate fills the resource IDs the base dialog uses for
 * title, message, button labels and icon. Cancel and dismissal do nothing.
 */
package app.chip;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.List;
import jp.co.jaldevik.my.R;


/**
 * 暗証番号の入力忘れ用ダイアログ
 */
public class ChipPinForgotDialog extends TwoButtonDialogFragment {

    /** イベントリスナー */
    public ForgotListener listener;

    /**
     * リスナー
     */
    public interface ForgotListener{
        /**
         * OKボタンが押された場合のダイアログの操作
         */
        void onForgotClick();
    }

    @Override
    public final void onOkClick() {
        // Relies on onAttach having already set the listener.
        listener.onForgotClick();
    }

    @Override
    public final String getDialogTag() {
        return "document.chip.common.ui.ChipPinForgotDialogFragment";
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);

        // アクティビティまたは、フラグメントがリスナーを実装するかチェック
        if (context instanceof ForgotListener) {
            listener = (ForgotListener) context;
        } else {

            List<Fragment> fragments = getFragmentManager() != null ? getFragmentManager().getFragments() : null;
            Fragment fragment = fragments != null ? fragments.get(0) : null;

            // This also covers a null fragment manager or fragment list, because instanceof is
            // false for null, so attaching without any listener fails here.
            if (! (fragment instanceof ForgotListener)) {
                throw new IllegalArgumentException("not implementation: document.chip.common.ui.ChipPinForgotDialogFragment");
            }
            listener = (ForgotListener) fragment;
        }
    }

    @Override
    public final void onCancelClick() {
        // no-op, do nothing
    }

    @Override
    public final void onCancelled() {
        // no-op, do nothing
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleResId = R.string.liquid_identify_forgot_dialog_title;
        messageResId = R.string.liquid_identify_forgot_dialog_text;
        okTextResId = R.string.liquid_identify_forgot_dialog_buttonlabel_positive;
        iconResId = R.drawable.ic_information;
        cancelTextResId = R.string.cancel_label;
    }
}
