package app.chip;

import android.view.View;

import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipIdentificationFragment;

/**
 * Queues step 3 on the presenter's scheduler instead of running it on the click thread.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final ChipIdentificationFragment fragment;

    public ActionClickListener(ChipIdentificationFragment chipIdentificationFragment) {
        this.fragment = chipIdentificationFragment;
    }

    @Override
    public final void onClick(View view) {
        ChipReadPresenter2 presenter = this.fragment.presenter;
        ResultCallback2 flowSource = presenter.flowSource;
        StepRunnable step = new StepRunnable(presenter, 3);
        ((ThreadScheduler) flowSource).post(step);
    }
}
