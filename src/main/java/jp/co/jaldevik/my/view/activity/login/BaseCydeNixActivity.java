/*
 * Handles the header close area and the back key for the passcode screens. Close opens a yes/no
 * dialog that cannot be dismissed without a choice. Yes may first show one more alert, and then
 * finishes with RESULT_CANCELED. No dismisses the dialog; in CydeNixConfirmActivity it also
 * finishes with result 1 and the back animation. The back key always finishes with result 1.
 */
package jp.co.jaldevik.my.view.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import butterknife.OnClick;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * パスコード登録画面
 */
public class BaseCydeNixActivity extends BaseActivity {

    @OnClick(R.id.header_close_layout)
    public void onClickCloseArea() {
        // ダイアログ表示
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getString(R.string.passcode_setting_cancel_title));
        dialog.setMessage(getString(R.string.passcode_setting_cancel_description));
        dialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // When this check is true, finishing waits until the user presses the extra
                // alert's close button.
                if (StringUtils.isUsefulFunctionAlertNeeded(BaseCydeNixActivity.this)) {
                    DialogHelper.showAlertWithButton(BaseCydeNixActivity.this, null,
                            getString(R.string.useful_function_alert_title),
                            getString(R.string.close),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finishWithCancel();
                                }
                            });
                } else {
                    finishWithCancel();
                }
            }

            // Shared by both paths of Yes, so each one ends with RESULT_CANCELED.
            private void finishWithCancel() {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        // Tapping outside the dialog or pressing back does not dismiss it, so the user must pick
        // yes or no.
        dialog.setCancelable(false);
        dialog.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();

                // Only the confirm subclass leaves the screen on No; other subclasses stay open.
                if (BaseCydeNixActivity.this instanceof CydeNixConfirmActivity) {
                    // 1 has the same value as RESULT_FIRST_USER, the same code that the back key
                    // sets.
                    setResult(1);

                    finish();
                    ActivityStack.getInstance().applyBackAnimation(BaseCydeNixActivity.this);
                }
            }
        });

        AlertDialog alertDialog = dialog.create();
        alertDialog.show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
            finish();
            ActivityStack.getInstance().applyBackAnimation(this);
            // Returning false stops the base class from also handling the back key.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

}
