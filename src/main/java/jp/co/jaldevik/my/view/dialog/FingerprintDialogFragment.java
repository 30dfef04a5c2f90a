/*
 * Shows a non-cancelable dialog at the bottom of the screen and runs fingerprint authentication
 * while that dialog is resumed. A FingerprintAuthenticator is created on first use from the
 * context stored in onAttach and the current NegativeButtonListener. onResume starts it, and
 * onPause, onDestroyView and onDetach each ask it to stop. The single listener gets authentication
 * callbacks through the authenticator and the negative-button click directly. So setListener must
 * be called before the dialog first resumes, and setStatusText works only after onViewCreated has
 * found the status view.
 */
package jp.co.jaldevik.my.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.AnalyticsLogger;
import jp.co.jaldevik.my.common.FingerprintAuthenticator;

public class FingerprintDialogFragment extends DialogFragment {

    /**
     * Created by the first getAuthenticator call and reused for the rest of the fragment's
     * lifetime.
     */
    private FingerprintAuthenticator authenticator = null;

    private AppCompatTextView statusText;

    /**
     * Captured in onAttach so that getAuthenticator has a context by the time onResume starts
     * authentication.
     */
    private Context context;

    NegativeButtonListener listener;
    /**
     * Extends the authenticator's callback, so one object handles both authentication results and
     * the user's tap on the negative button.
     */
    public static abstract class NegativeButtonListener extends FingerprintAuthenticator.AuthenticationCallback {
        public abstract void onNegativeClick(View v);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back presses and outside touches cannot close the dialog, so cancelAuthentication,
        // reached from the negative button, is the way it is dismissed here.
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatButton negativeButton = (AppCompatButton)view.findViewById(R.id.negative_btn);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsLogger.logListener(AnalyticsLogger.getInstance(), listener);
                // The listener is told first; after that, authentication is stopped and the dialog
                // dismissed.
                listener.onNegativeClick(v);
                cancelAuthentication();
            }
        });

        statusText = (AppCompatTextView)view.findViewById(R.id.dialog_fingerprint_status);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater initInflater = LayoutInflater.from(getContext());
        View view = initInflater.inflate(R.layout.dialog_fingerprint, container, false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = getDialog().getWindow();
        if(window == null) {
            return;
        }
        // The transparent window background lets the layout's own shape show. Width is set to the
        // full display width in pixels, and height wraps the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        window.setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);

        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the dialog to the bottom edge of the screen instead of centering it.
        params.gravity = android.view.Gravity.BOTTOM;
        // ダイアログからアニメーションするようにする。
        params.windowAnimations = R.style.DialogAnimation;
        // ダイアログの背景を暗くしない。
        params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Authentication runs only between onResume and onPause, so leaving the screen stops
        // scanning and returning starts it again.
        getAuthenticator().startAuthentication();
    }

    @Override
    public void onPause() {
        super.onPause();
        getAuthenticator().stopAuthentication();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stop is requested again when the view is torn down and on detach, as well as in onPause.
        getAuthenticator().stopAuthentication();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getAuthenticator().stopAuthentication();
    }

    public void cancelAuthentication() {
        // Authentication is stopped before dismissal. The status text is cleared afterwards so
        // that it does not carry over if the same fragment is shown again.
        getAuthenticator().stopAuthentication();
        dismiss();
        clearStatus();
    }

    /**
     * Fingerprint認証のstatusメッセージを変更する。
     * @param msg 表示するメッセージ
     */
    public void setStatusText(String msg) {
        // statusText stays null until onViewCreated runs, so this requires the view to have been
        // created.
        statusText.setText(msg);
    }

    /**
     * Fingerprint認証のstatusメッセージをクリアする。
     */
    public void clearStatus() {
        setStatusText("");
    }

    /**
     * 実行するコールバックをセットする。
     * @param listener コールバック
     */
    public void setListener(NegativeButtonListener listener) {
        AnalyticsLogger.logListener(AnalyticsLogger.getInstance(), this.listener);
        // Reaches the authenticator only if it has not been created yet, because getAuthenticator
        // passes the listener once at creation. The negative button, by contrast, reads this field
        // at click time.
        this.listener = listener;
    }

    /**
     * {@link jp.co.jaldevik.my.common.FingerprintAuthenticator}を取得する。
     * 未生成の場合は生成してリスナをセットする。
     *
     * @return FingerprintAuthenticatorのインスタンス
     */
    private FingerprintAuthenticator getAuthenticator() {
        if(authenticator != null) return authenticator;

        // The authenticator keeps whatever listener this field holds at the moment it is created.
        authenticator = new FingerprintAuthenticator(context);
        AnalyticsLogger.logListener(AnalyticsLogger.getInstance(), listener);
        authenticator.setListener(listener);

        return authenticator;
    }

}
