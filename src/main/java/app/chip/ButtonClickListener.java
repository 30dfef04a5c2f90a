package app.chip;

import android.view.View;

/**
 * Each click asks the owning fragment's presenter to report a cancel. The presenter is read at
 * click time and must not be null then.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final FaceVerificationFragment owner;

    public ButtonClickListener(FaceVerificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.presenter.reportCancel();
    }
}
