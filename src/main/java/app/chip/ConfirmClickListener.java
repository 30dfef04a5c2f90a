/*
 * Cancels the owning fragment's presenter on every click of the view this listener is attached to.
 */
package app.chip;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final DocumentVerificationFragment2 owner;

    public ConfirmClickListener(DocumentVerificationFragment2 documentVerificationFragment2) {
        this.owner = documentVerificationFragment2;
    }

    @Override
    public final void onClick(View view) {
        this.owner.presenter.cancel();
    }
}
