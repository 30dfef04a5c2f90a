package asia.liquidinc.ekyc.applicant.document.chip.he.flow;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.chip.ChipInputType;
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipDriverLicenseInputPinEditView;
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipDriverLicenseInputPinView;
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipDriverLicenseView;
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipMyNumberInputDataView;
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipResidenceCardInputDataView;
import jp.co.jaldevik.my.R;

/**
 * The input dialog of a chip verification value ({@link ChipInputType}: title and body layout).
 * The driver's license PIN entered here goes back to the PIN row it was opened from, and the card
 * view's next button follows whether both PINs are there.
 */
public class InputAuthInfoDialogFragment extends DialogFragment {
    public ChipDriverLicenseInputPinView driverLicenseInputPinView;
    public ChipMyNumberInputDataView myNumberInputDataView;
    public ChipResidenceCardInputDataView residenceCardInputDataView;

    public static InputAuthInfoDialogFragment newInstance(ChipInputType inputType) {
        InputAuthInfoDialogFragment fragment = new InputAuthInfoDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("chip_input_type", inputType.name());
        fragment.setArguments(arguments);
        return fragment;
    }

    public ChipInputType inputType() {
        return ChipInputType.valueOf(requireArguments().getString("chip_input_type"));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ChipInputType inputType = inputType();
        View body = requireActivity().getLayoutInflater().inflate(inputType.layoutResId, null);
        ChipDriverLicenseInputPinEditView pinEditView = body.findViewById(R.id.chip_dialog_input_pin);
        if (pinEditView != null) {
            pinEditView.setInputFieldText(requireArguments().getString("driver_license_pin", ""));
        }
        return new AlertDialog.Builder(requireActivity())
                .setTitle(inputType.titleResId)
                .setView(body)
                .setPositiveButton(R.string.ok_label, (dialog, which) -> {
                    if (pinEditView != null && driverLicenseInputPinView != null) {
                        (inputType == ChipInputType.CHIP_INPUT_DRIVER_LICENSE_PIN1 ? driverLicenseInputPinView.pin1View
                                : driverLicenseInputPinView.pin2View).setInputFieldText(pinEditView.getInputFieldText());
                        // The card view goes on only once both PINs are there.
                        ((ChipDriverLicenseView) driverLicenseInputPinView.nextButtonStatusListener).nextButton.setEnabled(
                                !TextUtils.isEmpty(driverLicenseInputPinView.pin1View.getInputFieldText())
                                        && !TextUtils.isEmpty(driverLicenseInputPinView.pin2View.getInputFieldText()));
                    }
                })
                .create();
    }

    /** Shows the dialog unless one of its kind is already there. */
    public void showIfAbsent(FragmentManager fragmentManager) {
        String tag = InputAuthInfoDialogFragment.class.getName();
        if (fragmentManager.findFragmentByTag(tag) == null) {
            show(fragmentManager, tag);
        }
    }
}
