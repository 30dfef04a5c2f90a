package app.chip;

import android.view.View;

import app.apdu.ApduResult;
import app.flow.task.MultiTask;
import asia.liquidinc.ekyc.applicant.termsofuse.ui.TermsOfUseFragment;

public final class TermsOfUseClickListener implements View.OnClickListener {
    public final TermsOfUseFragment fragment;

    public TermsOfUseClickListener(TermsOfUseFragment termsOfUseFragment) {
        this.fragment = termsOfUseFragment;
    }

    /**
     * Clears the listener before cancelling, so the cancel does not feed back into this flow.
     */
    @Override
    public final void onClick(View view) {
        TermsOfUsePresenter termsOfUsePresenter = this.fragment.presenter;
        ((ApduResult) ((MultiTask) ((EventBus) termsOfUsePresenter.model.bus).task).primary).listener = null;
        termsOfUsePresenter.cancelWithError();
    }
}
