/*
 * Maps each step of capturing the front, back and diagonal views of a driver's license to the
 * drawable to show and a View visibility value. Only the three SUCCESS states use VISIBLE; every
 * other state uses GONE.
 */
package app.chip;

import android.view.View;
import jp.co.jaldevik.my.R;


public enum DriverLicenseImageState {
    START(R.drawable.ic_driverslicense_front, View.GONE),
    FRONT_OFF(R.drawable.ic_driverslicense_front, View.GONE),
    FRONT_ON(R.drawable.ic_driverslicense_front_on, View.GONE),
    FRONT_SUCCESS(R.drawable.ic_driverslicense_front_ok, View.VISIBLE),
    BACK_OFF(R.drawable.ic_driverslicense_back, View.GONE),
    BACK_ON(R.drawable.ic_driverslicense_back_on, View.GONE),
    BACK_SUCCESS(R.drawable.ic_driverslicense_back_ok, View.VISIBLE),
    DIAGONAL_INIT(R.drawable.ic_driverslicense_w_hand, View.GONE),
    DIAGONAL_OFF(R.drawable.ic_driverslicense_diagonal, View.GONE),
    DIAGONAL_ON(R.drawable.ic_driverslicense_diagonal_on, View.GONE),
    DIAGONAL_SUCCESS(R.drawable.ic_driverslicense_diagonal_ok, View.VISIBLE);

    /**
     * Both fields are public and non-final, so assigning one changes that constant for every user
     * of it.
     */
    public int imageRes;
    public int visibility;

    DriverLicenseImageState(int resId, int visibilityState) {
        this.imageRes = resId;
        this.visibility = visibilityState;
    }
}
