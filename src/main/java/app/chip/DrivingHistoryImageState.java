/*
 * The frame image for each capture state of the driving history certificate: front, back and
 * diagonal, each in an off, on or success state.
 */
package app.chip;

import android.view.View;

import jp.co.jaldevik.my.R;

/**
 * 運転経歴証明書の必要画像種別定義: the frame image of each capture state (the certificate has the
 * driver's license layout, so its images are used) and whether the check mark is shown.
 */
public enum DrivingHistoryImageState {
    FRONT_OFF(R.drawable.ic_driverslicense_front, View.GONE),
    FRONT_ON(R.drawable.ic_driverslicense_front_on, View.GONE),
    /**
     * Only the SUCCESS states show the check mark. The others use View.GONE, which also removes
     * the mark from the layout rather than leaving blank space.
     */
    FRONT_SUCCESS(R.drawable.ic_driverslicense_front_ok, View.VISIBLE),
    BACK_OFF(R.drawable.ic_driverslicense_back, View.GONE),
    BACK_ON(R.drawable.ic_driverslicense_back_on, View.GONE),
    BACK_SUCCESS(R.drawable.ic_driverslicense_back_ok, View.VISIBLE),
    DIAGONAL_OFF(R.drawable.ic_driverslicense_diagonal, View.GONE),
    DIAGONAL_ON(R.drawable.ic_driverslicense_diagonal_on, View.GONE),
    DIAGONAL_SUCCESS(R.drawable.ic_driverslicense_diagonal_ok, View.VISIBLE);

    public final int imageResId;
    public final int visibility;

    DrivingHistoryImageState(int imageResId, int visibility) {
        this.imageResId = imageResId;
        this.visibility = visibility;
    }
}
