package asia.liquidinc.ekyc.applicant.document.chip.he.flow;

import android.os.Bundle;

import app.chip.ChipData;
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipVerificationFragment;

/**
 * The chip verification started with chip data read earlier ("extraneous_chip_data" of the
 * activity's Intent). The data is kept in the arguments; the screen runs the same steps.
 */
public class ExtraneousChipVerificationFragment extends ChipVerificationFragment {
    public ChipData chipData;

    public static ExtraneousChipVerificationFragment newInstance(int documentType, int verificationMethod, ChipData chipData) {
        ExtraneousChipVerificationFragment fragment = new ExtraneousChipVerificationFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("liquid_document_type", documentType);
        arguments.putInt("verification_method", verificationMethod);
        fragment.setArguments(arguments);
        fragment.chipData = chipData;
        return fragment;
    }
}
