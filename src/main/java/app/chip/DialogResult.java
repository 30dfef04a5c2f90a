/*
 * Pairs each dialog button with the Android activity result code it stands for: RESULT_OK for OK
 * and RESULT_CANCELED for Cancel.
 */
package app.chip;

import android.app.Activity;

/**
 * ダイアログでのボタン押下判別用
 */
public enum DialogResult {
    /** OKボタン */
    OK(Activity.RESULT_OK),
    /** キャンセルボタン */
    CANCEL(Activity.RESULT_CANCELED);

    DialogResult(int code) {
        this.code = code;
    }

    /** 処理判別コード */
    public int code;
}
