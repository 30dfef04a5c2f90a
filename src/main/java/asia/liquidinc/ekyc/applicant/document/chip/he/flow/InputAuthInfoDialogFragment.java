package asia.liquidinc.ekyc.applicant.document.chip.he.flow;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Locale;
import java.util.regex.Pattern;

import app.chip.ChipInputType;
import app.chip.JapaneseEra;
import app.chip.MyNumberBirthday;
import app.chip.CallbackRegistration;
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipDriverLicenseInputPinEditView;
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipDriverLicenseInputPinView;
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipDriverLicenseView;
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipMyNumberInputDataView;
import asia.liquidinc.ekyc.applicant.document.chip.he.ui.ChipResidenceCardInputDataView;
import jp.co.jaldevik.my.R;

/**
 * The input dialog of a chip verification value ({@link ChipInputType}: title and body layout): the
 * My Number card's birthday (year from the era table, month, day), expiry year (2016-2039) and
 * security code (4 digits), the residence card number (2 letters, 8 digits, 2 letters) and the
 * driver's license PINs (4 digits each). OK hands a well-formed value to the input view it was
 * opened from; any other input leaves the view as it was.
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
        Bundle arguments = requireArguments();
        View body = requireActivity().getLayoutInflater().inflate(inputType.layoutResId, null);
        Runnable onOk;
        switch (inputType) {
            case CHIP_INPUT_BIRTHDAY: {
                CallbackRegistration[] eras = inputType.eras;
                // Without a birthday given, the pickers start at Heisei 1 (1989-07-01); the era
                // labels are shown when the device language is Japanese.
                boolean wareki = Locale.getDefault().getLanguage().equals("ja");
                int year = arguments.getInt("birthday_year", 1989);
                JapaneseEra era = (JapaneseEra) arguments.getSerializable("birthday_gengo");
                String[] labels = new String[eras.length];
                int selected = 0;
                for (int i = 0; i < eras.length; i++) {
                    labels[i] = wareki ? eras[i].tag : eras[i].mode + "年";
                    if (eras[i].mode == year && (era == null || eras[i].activity == era)) {
                        selected = i;
                    }
                }
                NumberPicker yearPicker = picker(body, R.id.chip_dialog_year_picker, 0, eras.length - 1, labels, selected);
                NumberPicker monthPicker = picker(body, R.id.chip_dialog_month_picker, 1, 12, null, arguments.getInt("birthday_month", 7));
                NumberPicker dayPicker = picker(body, R.id.chip_dialog_day_picker, 1, 31, null, arguments.getInt("birthday_day", 1));
                onOk = () -> {
                    CallbackRegistration row = eras[yearPicker.getValue()];
                    myNumberInputDataView.setBirthday(new MyNumberBirthday((JapaneseEra) row.activity, row.sessionId, row.mode,
                            monthPicker.getValue(), dayPicker.getValue(), wareki));
                    myNumberInputDataView.refreshDisplay();
                };
                break;
            }
            case CHIP_INPUT_EXPIRE_DAY: {
                int expireYear = Math.max(2016, Math.min(2039, arguments.getInt("expire_year", 2016)));
                NumberPicker yearPicker = picker(body, R.id.chip_dialog_number_picker, 2016, 2039, null, expireYear);
                onOk = () -> {
                    myNumberInputDataView.setExpireYear(yearPicker.getValue());
                    myNumberInputDataView.refreshDisplay();
                };
                break;
            }
            case CHIP_INPUT_SECURITY_CODE: {
                EditText codeEdit = body.findViewById(R.id.chip_dialog_input_security_code_edit);
                codeEdit.setText(arguments.getString("security_code"));
                onOk = () -> {
                    String code = codeEdit.getText().toString();
                    if (Pattern.compile("^[0-9]{4}$").matcher(code).matches()) {
                        myNumberInputDataView.setSecurityCode(code);
                        myNumberInputDataView.refreshDisplay();
                    }
                };
                break;
            }
            case CHIP_INPUT_RESIDENCE_CARD: {
                EditText prefixEdit = body.findViewById(R.id.chip_dialog_input_prefix);
                EditText numberEdit = body.findViewById(R.id.chip_dialog_input_number);
                EditText suffixEdit = body.findViewById(R.id.chip_dialog_input_suffix);
                prefixEdit.setFilters(ChipInputType.inputFilters);
                suffixEdit.setFilters(ChipInputType.inputFilters);
                onOk = () -> {
                    String prefix = prefixEdit.getText().toString();
                    String number = numberEdit.getText().toString();
                    String suffix = suffixEdit.getText().toString();
                    if (Pattern.compile("^[A-Z]{2}$").matcher(prefix).matches()
                            && Pattern.compile("^[0-9]{8}$").matcher(number).matches()
                            && Pattern.compile("^[A-Z]{2}$").matcher(suffix).matches()) {
                        residenceCardInputDataView.prefixView.setText(prefix);
                        residenceCardInputDataView.numberView.setText(number);
                        residenceCardInputDataView.suffixView.setText(suffix);
                        residenceCardInputDataView.nextButtonStatusListener.setNextButtonEnabled(true);
                    }
                };
                break;
            }
            default: {
                ChipDriverLicenseInputPinEditView pinEditView = body.findViewById(R.id.chip_dialog_input_pin);
                pinEditView.setInputFieldText(arguments.getString("driver_license_pin", ""));
                onOk = () -> {
                    String pin = pinEditView.getInputFieldText();
                    if (!Pattern.compile("^[0-9]{4}$").matcher(pin).matches()) {
                        return;
                    }
                    (inputType == ChipInputType.CHIP_INPUT_DRIVER_LICENSE_PIN1 ? driverLicenseInputPinView.pin1View
                            : driverLicenseInputPinView.pin2View).setInputFieldText(pin);
                    // The card view goes on only once both PINs are there.
                    ((ChipDriverLicenseView) driverLicenseInputPinView.nextButtonStatusListener).nextButton.setEnabled(
                            !TextUtils.isEmpty(driverLicenseInputPinView.pin1View.getInputFieldText())
                                    && !TextUtils.isEmpty(driverLicenseInputPinView.pin2View.getInputFieldText()));
                };
                break;
            }
        }
        return new AlertDialog.Builder(requireActivity())
                .setTitle(inputType.titleResId)
                .setView(body)
                .setPositiveButton(R.string.ok_label, (dialog, which) -> onOk.run())
                .create();
    }

    private static NumberPicker picker(View body, int id, int min, int max, String[] labels, int value) {
        NumberPicker picker = body.findViewById(id);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(false);
        picker.setValue(value);
        return picker;
    }

    /** Shows the dialog unless one of its kind is already there. */
    public void showIfAbsent(FragmentManager fragmentManager) {
        String tag = InputAuthInfoDialogFragment.class.getName();
        if (fragmentManager.findFragmentByTag(tag) == null) {
            show(fragmentManager, tag);
        }
    }
}
