/*
 * Click listener for the forgot-PIN link that forwards the tap, with the clicked view, to the card
 * view's pinForgotButtonListener.
 */
package asia.liquidinc.ekyc.applicant.document.chip.wa.ui;

import android.view.View;

public final class PinForgotLinkClickListener implements View.OnClickListener {
    public final ChipMyNumberInputDataView inputDataView;

    public PinForgotLinkClickListener(ChipMyNumberInputDataView inputDataView) {
        this.inputDataView = inputDataView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChipMyNumberInputDataView.PinForgotListener pinForgotListener = this.inputDataView.pinForgotListener;
        // Nothing happens when no PinForgotListener is set or the card view has no button
        // listener; the cast needs the listener to be a ChipMyNumberCardView.
        if (pinForgotListener != null && ((ChipMyNumberCardView) pinForgotListener).pinForgotButtonListener != null) {
            ((ChipMyNumberCardView) pinForgotListener).pinForgotButtonListener.onClick(view);
        }
    }
}
