package app.chip;

import android.view.View;

import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipIdentificationFragment;

public final class ChipNextClickListener implements View.OnClickListener {
    public final ChipIdentificationFragment fragment;

    public ChipNextClickListener(ChipIdentificationFragment chipIdentificationFragment) {
        this.fragment = chipIdentificationFragment;
    }

    /**
     * The next info is posted only when present, but processState always runs.
     */
    @Override
    public final void onClick(View v) {
        ChipReadPresenter chipReadPresenter = this.fragment.presenter;
        NextInfo next = this.fragment.cardView.getNextInfo();
        if (next != null) {
            ((ThreadScheduler) chipReadPresenter.flowSource).post(new ActionTask(chipReadPresenter, next));
        }
        chipReadPresenter.processState();
    }
}
