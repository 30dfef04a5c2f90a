package app.chip;

import android.view.View;

import asia.liquidinc.ekyc.applicant.document.chip.wa.ui.ChipIdentificationFragment;

/**
 * The header's back button: asks whether to quit, as back does.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final ChipIdentificationFragment fragment;

    public ActionClickListener(ChipIdentificationFragment chipIdentificationFragment) {
        this.fragment = chipIdentificationFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.confirmQuit();
    }
}
