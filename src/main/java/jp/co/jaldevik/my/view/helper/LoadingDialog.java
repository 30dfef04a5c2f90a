/*
 * Wraps a platform dialog around a bare progress spinner with no title and a transparent window
 * background, and turns off cancelling by back press or outside touch. display and showLoading
 * both just show it, and hideLoading dismisses it.
 */
package jp.co.jaldevik.my.view.helper;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Modal loading indicator shown while a request is running; it cannot be cancelled by the user.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // This must run before setContentView, because the window rejects feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCancelable(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void display() {
        show();
    }

    public void showLoading() {
        show();
    }

    public void hideLoading() {
        dismiss();
    }
}
