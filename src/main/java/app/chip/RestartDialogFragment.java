/*
 * Two-button dialog that rebuilds a FaceRestartReason from its arguments and takes its title,
 * message, icon and button texts from that reason. OK, cancel and dialog cancellation are
 * forwarded to a RestartListener. The listener is the host context if it implements the interface.
 * Otherwise it is the first fragment in the fragment manager.
 */
package app.chip;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.Objects;
import jp.co.jaldevik.my.R;


public class RestartDialogFragment extends TwoButtonDialogFragment {

    public RestartListener listener;

    public FaceRestartReason restartReason;

    /**
     * The OK button ("retry") retries; the cancel button and cancelling the dialog close it.
     */
    @Override
    public final void onOkClick() {
        listener.onRetry();
    }

    @Override
    public final void onCancelClick() {
        listener.onClose();
    }

    @Override
    public final void onCancelled() {
        listener.onClose();
    }

    @Override
    public final void onAttach(Context pContext) {
        super.onAttach(pContext);
        if (pContext instanceof RestartDialogFragment.RestartListener) {
            listener = (RestartDialogFragment.RestartListener) pContext;
        } else {
            FragmentManager fragmentManager = this.getFragmentManager();
            List<Fragment> fragments = null;
            if (fragmentManager != null) {
                fragments = fragmentManager.getFragments();
            }

            Fragment fragment = null;
            if (fragments != null) {
                // Only the first fragment is considered. An empty list makes get(0) throw
                // IndexOutOfBoundsException, and a first fragment that is not a listener triggers
                // the IllegalArgumentException below.
                fragment = fragments.get(0);
            }

            if (!(fragment instanceof RestartDialogFragment.RestartListener)) {
                throw new IllegalArgumentException("not implementation: face.ui.FaceRestartDialogFragment");
            }

            this.listener = (RestartDialogFragment.RestartListener) fragment;
        }

    }


    public interface RestartListener {

        void onRetry();

        void onClose();
    }


    @Override
    public final void onCreate(Bundle bundle) {


        super.onCreate(bundle);


        Bundle arguments = getArguments();


        // Without arguments, restartReason stays null and onCreateDialog's requireNonNull throws
        // NullPointerException.
        if(arguments != null) {

            // valueOf throws if the stored name is not a FaceRestartReason constant, and throws
            // NullPointerException if the key is missing.
            FaceRestartReason restartReasonValue = FaceRestartReason.valueOf(arguments.getString("name"));

            restartReason = restartReasonValue;


            titleResId = restartReasonValue.titleResId;

            messageResId = restartReasonValue.messageResId;

            okTextResId = restartReasonValue.okTextResId;

            iconResId = restartReasonValue.iconResId;

            cancelTextResId = restartReasonValue.cancelTextResId;
        }
    }


    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);


        // Only NETWORK_ERROR_INIT can be cancelled; every other reason forces a button choice.
        // Both the fragment and the dialog are set to the same flag.
        setCancelable(Objects.requireNonNull(restartReason) == FaceRestartReason.NETWORK_ERROR_INIT);


        Objects.requireNonNull(restartReason);

        dialog.setCancelable(restartReason == FaceRestartReason.NETWORK_ERROR_INIT);
        Button topButton = dialog.findViewById(R.id.liquid_two_button_dialog_cancel_button);



        // When the reason gives no cancel text (resource id 0), the cancel button is hidden and
        // only one button remains.
        topButton.setVisibility(cancelTextResId == 0 ? View.GONE : View.VISIBLE);
        return dialog;
    }

    @Override
    public final String getDialogTag() {
        return "face.ui.FaceRestartDialogFragment";
    }

}
