/*
 * Lists the capture states of a residence card image: front, back and diagonal shots, each not yet
 * taken, being taken, or passed. Each state pairs a drawable with a View visibility value, and
 * only the SUCCESS states are VISIBLE. There is no START entry, so FRONT_OFF is the first
 * constant.
 */
package app.chip;

import android.view.View;

import androidx.annotation.DrawableRes;
import jp.co.jaldevik.my.R;


/**
 * 在留カードの必要画像種別定義
 *
 */
public enum ResidenceImageState {
    /**
     * 表面 未撮影
     */
    FRONT_OFF(R.drawable.ic_residence_front, View.GONE),
    /**
     * 表面 撮影中
     */
    FRONT_ON(R.drawable.ic_residence_front_on, View.GONE),
    /**
     * 表面 基準値クリア
     */
    FRONT_SUCCESS(R.drawable.ic_residence_front_ok, View.VISIBLE),

    /**
     * 裏面 未撮影
     */
    BACK_OFF(R.drawable.ic_residence_back, View.GONE),
    /**
     * 裏面 撮影中
     */
    BACK_ON(R.drawable.ic_residence_back_on, View.GONE),
    /**
     * 裏面 基準値クリア
     */
    BACK_SUCCESS(R.drawable.ic_residence_back_ok, View.VISIBLE),

    /**
     * 偽変対応 撮影準備中
     */
    DIAGONAL_INIT(R.drawable.ic_residence_diagonal_hand, View.GONE),
    /**
     * 偽変対応 未撮影
     */
    DIAGONAL_OFF(R.drawable.ic_residence_diagonal, View.GONE),
    /**
     * 偽変対応 撮影中
     */
    DIAGONAL_ON(R.drawable.ic_residence_diagonal_on, View.GONE),
    /**
     * 偽変対応 基準値クリア
     */
    DIAGONAL_SUCCESS(R.drawable.ic_residence_diagonal_ok, View.VISIBLE);

    /**
     * イメージリソースID
     */
    public int imageResId;
    /**
     * 表示状態（Viewのvisibility）
     */
    public int visibility;

    /**
     * The visibility value is a View constant meant for setVisibility, GONE or VISIBLE in every
     * entry here.
     */
    ResidenceImageState(@DrawableRes int imageResId, int visibility) {
        this.imageResId = imageResId;
        this.visibility = visibility;
    }

}
