package app.chip;

import android.view.View;

import asia.liquidinc.ekyc.applicant.termsofuse.ui.TermsOfUseFragment;

public final class TermsOfUseClickListener implements View.OnClickListener {
    public final TermsOfUseFragment fragment;

    public TermsOfUseClickListener(TermsOfUseFragment termsOfUseFragment) {
        this.fragment = termsOfUseFragment;
    }

    /**
     * Clears the recorded error before cancelling, so the back button leaves as a plain cancel.
     */
    @Override
    public final void onClick(View view) {
        TermsOfUsePresenter termsOfUsePresenter = this.fragment.presenter;
        termsOfUsePresenter.state.error = null;
        termsOfUsePresenter.cancelWithError();
    }
}
