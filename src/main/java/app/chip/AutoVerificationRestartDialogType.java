/*
 * Defines the restart dialog shown when automatic document verification fails, as a single enum
 * constant. The constant holds resource ids for the title, message, retake and cancel buttons,
 * caution icon, detail text and reason heading. Screens read these public fields to build the
 * dialog.
 */
package app.chip;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.util.ArrayList;
import jp.co.jaldevik.my.R;


/**
 * エラーダイアログ定義
 */
public enum AutoVerificationRestartDialogType {
    /**
     * This is the only dialog constant. The argument order must follow the constructor: title,
     * message, positive, negative, icon, detail and reason.
     */
    ERROR(R.string.document_restart_front_and_diagonal_not_match_error_title,
            R.string.liquid_verify_document_autoverification_dialog_text,
            R.string.retake_label,
            R.string.cancel_label,
            R.drawable.ic_caution,
            R.string.liquid_verify_document_autoverification_dialog_parttext_unclear,
            R.string.liquid_verify_document_autoverification_dialog_parttitle_reason);

    /**
     * ダイアログ詳細のリソースID
     */
    public final int detailResId;
    /**
     * ダイアログiconのリソースID
     */
    public final int iconResId;
    /**
     * ダイアログ本文のリソースID
     */
    public final int messageResId;
    /**
     * ラベル文字列のリスト
     */
    public ArrayList<String> labels;
    /**
     * ダイアログタイトルのリソースID
     */
    public final int titleResId;
    /**
     * キャンセルボタンのリソースID
     */
    public final int negativeResId;
    /**
     * 再撮影ボタンのリソースID
     */
    public final int positiveResId;
    /**
     * 理由見出しのリソースID
     */
    @StringRes
    public final int reasonResId;

    /**
     * labels is not set here, so it stays null unless it is assigned later.
     */
    AutoVerificationRestartDialogType(@StringRes int titleResId, @StringRes int messageResId, @StringRes int positiveResId, @StringRes int negativeResId, @DrawableRes int iconResId, @StringRes int detailResId, @StringRes int reasonResId) {
        // All resource ids are fixed at class loading and cannot change afterwards.
        this.titleResId = titleResId;
        this.messageResId = messageResId;
        this.positiveResId = positiveResId;
        this.negativeResId = negativeResId;
        this.iconResId = iconResId;
        this.detailResId = detailResId;
        this.reasonResId = reasonResId;
    }
}
