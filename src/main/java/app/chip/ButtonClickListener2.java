/*
 * Forwards every click on the view it is attached to as a cancel request to the owning fragment's
 * presenter, no matter which view was clicked.
 */
package app.chip;

import android.view.View;

/**
 * ボタン押下をプレゼンターへ通知するリスナー
 */
public final class ButtonClickListener2 implements View.OnClickListener {

    /** フラグメント */
    public final DocumentVerificationFragment3 owner;

    /**
     * コンストラクタ
     *
     * @param documentVerificationFragment 書類確認画面のフラグメント
     */
    public ButtonClickListener2(final DocumentVerificationFragment3 documentVerificationFragment) {
        this.owner = documentVerificationFragment;
    }

    @Override
    public final void onClick(final View view) {
        owner.presenter.cancel();
    }
}
