package app.chip;

import android.view.View;

import asia.liquidinc.ekyc.applicant.document.chip.wa.flow.ChipIdentificationFlow;
import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipIdentificationFragment;

public final class ChipNextClickListener implements View.OnClickListener {
    public final ChipIdentificationFragment fragment;

    public ChipNextClickListener(ChipIdentificationFragment chipIdentificationFragment) {
        this.fragment = chipIdentificationFragment;
    }

    /**
     * The next info (the PIN on the PIN screen) is passed on when present, but the step always moves.
     */
    @Override
    public final void onClick(View v) {
        ChipIdentificationFlow chipReadPresenter = this.fragment.presenter;
        NextInfo next = this.fragment.myNumberCardView.getNextInfo();
        chipReadPresenter.next(next == null ? null : next.infoText);
        this.fragment.updateView();
    }
}
