/*
 * Implements the card view's update listener by holding the fragment; it declares no methods of
 * its own.
 */
package asia.liquidinc.ekyc.applicant.document.chip.wa.ui;

public final class ViewUpdateListener implements ChipMyNumberCardView.ViewUpdatedListener {
    public final ChipIdentificationFragment fragment;

    public ViewUpdateListener(ChipIdentificationFragment fragment) {
        this.fragment = fragment;
    }
}
