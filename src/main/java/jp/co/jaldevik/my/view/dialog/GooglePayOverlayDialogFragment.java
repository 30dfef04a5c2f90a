/*
 * Shows a title-less overlay dialog with a transparent background. Its detail button forwards to
 * an OverlayListener, and its close image dismisses it. Each resume records a screen view for the
 * Google Pay overlay, unless the application reports that it has just returned to the foreground.
 */
package jp.co.jaldevik.my.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;

/**
 * Google Payのオーバーレイ
 */
public class GooglePayOverlayDialogFragment extends DialogFragment {

    public static GooglePayOverlayDialogFragment newInstance() {
        GooglePayOverlayDialogFragment fragment =
                new GooglePayOverlayDialogFragment();
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog is built on the host activity, so the no-title feature has to be
        // requested before setContentView.
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        dialog.getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        dialog.setContentView(R.layout.dialog_google_pay_overlay);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.findViewById(R.id.detail_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the detail button does nothing, and in either case the
                // overlay stays open.
                if (listener != null) {
                    listener.onDetailClick();
                }
            }
        });

        dialog.findViewById(R.id.close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication application = MyApplication.from(MyApplication.getInstance());
        // Resumes caused by the app coming back from the background are skipped, so the screen is
        // counted when the overlay opens rather than on every return.
        if(application.getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            // スクリーントラッキング
            AppConstants.ScreenId screenId = AppConstants.ScreenId.OVERLAY_GOOGLE_PAY;
            // The same screen id goes to both the API client and the analytics tracker, with the
            // tracker receiving its name.
            ApiClient.trackScreen(MyApplication.getInstance(), screenId);
            AnalyticsTracker.track(screenId.getName());
        }
    }

    // リスナ定義
    private OverlayListener listener;

    /**
     * Implemented by the host to react to the detail button.
     */
    public interface OverlayListener {
        void onDetailClick();
    }

    /**
     * リスナをセットする
     *
     * @param listener リスナ
     */
    public void setListener(OverlayListener listener) {
        this.listener = listener;
    }

}
