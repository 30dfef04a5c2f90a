/*
 * Maps each capture state of the card's front and diagonal shots to its frame drawable and a
 * visibility for the check mark. Only the SUCCESS states use VISIBLE; the others use GONE, so the
 * mark takes no layout space.
 */
package app.chip;

import android.view.View;

import jp.co.jaldevik.my.R;

/**
 * マイナンバーカードの必要画像種別定義: the frame image of each capture state and whether the
 * check mark is shown. The card has no back side.
 */
public enum MyNumberImageState {
    FRONT_OFF(R.drawable.ic_mynumber_front, View.GONE),
    FRONT_ON(R.drawable.ic_mynumber_front_on, View.GONE),
    FRONT_SUCCESS(R.drawable.ic_mynumber_front_ok, View.VISIBLE),
    DIAGONAL_OFF(R.drawable.ic_mynumber_diagonal, View.GONE),
    DIAGONAL_ON(R.drawable.ic_mynumber_diagonal_on, View.GONE),
    DIAGONAL_SUCCESS(R.drawable.ic_mynumber_diagonal_ok, View.VISIBLE);

    public final int imageResId;
    public final int visibility;

    MyNumberImageState(int imageResId, int visibility) {
        this.imageResId = imageResId;
        this.visibility = visibility;
    }
}
