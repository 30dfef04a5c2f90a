/*
 * Shows a dialog that asks for one piece of authentication data, picked by the ChipInputType
 * ordinal. The data is a birthday, an expiry year, a four-digit code, one of three residence card
 * fields entered one step at a time, or one of two four-digit PINs. newInstance puts the type name
 * in the arguments, and onCreate reads it back along with any prefill values. onCreateDialog
 * inflates that type's layout into a shared shell, sets up its pickers or edit fields, and
 * installs the next listener. That listener checks the input, writes it into a view reached
 * through dataView, residenceCardView or pinView, logs a KPI event through the owning
 * ChipVerificationFlow, and closes the dialog.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import jp.co.jaldevik.my.R;

import app.chip.CallbackRegistration;
import app.chip.ChipInputType;
import app.chip.ChipLogMarker;
import app.chip.DocumentType2;
import app.chip.DriverLicenseCallback;
import app.chip.ErrorCodeBuilder;
import app.chip.EventLogger;
import app.chip.JapaneseEra;
import app.chip.KeyValuePair;
import app.chip.KpiLog;
import app.chip.MyNumberBirthday;
import app.chip.MyNumberCardCallback;
import app.chip.ProcessState;
import app.chip.ResidenceCardCallback;
import app.chip.ResidenceCardField;
import app.chip.SerializableHolder;
import app.chip.ToggleClickListener;
import asia.liquidinc.ekyc.applicant.document.chip.he.flow.ChipVerificationFlow;

public class InputAuthInfoDialogFragment extends DialogFragment {
    public static final int NONE;
    /**
     * Target for types 0 to 2. The next listener casts it to ChipMyNumberInputDataView, so it must
     * hold that type before next is pressed for those types.
     */
    public MyNumberInputView dataView;
    /**
     * Prefill from the arguments. It is null when any of its parts is missing, and for type 0
     * onCreateDialog then replaces it with a default.
     */
    public MyNumberBirthday birthday;
    /**
     * Restored from the "name" argument in onCreate. Its ordinal chooses the layout, the
     * soft-input mode and the branch of the next listener.
     */
    public ChipInputType chipType;

    /**
     * The PIN edit view inside this dialog for types 4 and 5. What the user types is read from
     * here and copied into pinView.
     */
    public ChipDriverLicenseInputPinEditView pinInputView;

    /**
     * Target for type 3. The next listener casts it to ChipResidenceCardInputDataView and fills it
     * only once all three fields pass.
     */
    public ResidenceCardInputView residenceCardView;
    /**
     * Current residence card step. It starts at chipType.prefix and moves from prefix to number to
     * suffix to END as each entry passes its format check.
     */
    public ResidenceCardField fieldType;

    public TextView titleView;
    public ImageView chipImage;
    public EditText prefixEdit;
    public EditText numberEdit;
    public EditText suffixEdit;
    public EditText securityCodeEdit;
    /**
     * Its values are indexes into chipType.eras, from 0 to eras.length - 1, and not years.
     */
    public NumberPicker yearPicker;
    public NumberPicker monthPicker;
    public NumberPicker dayPicker;
    public TextView nextButton;
    public TextView yearSwitchLink;
    /**
     * Target for types 4 and 5. Type 4 writes into its pin1View and type 5 into its pin2View.
     */
    public PinInputView pinView;
    /**
     * Holds the year itself, from 2016 to 2039, rather than an index.
     */
    public NumberPicker expireYearPicker;
    /**
     * onCreate keeps this within 2016 to 2039, so setValue on the expiry picker never gets an
     * out-of-range value.
     */
    public int expireYear;
    /**
     * true makes the year picker show era labels, and false shows year-number labels. The birthday
     * built in the next listener stores it.
     */
    public boolean isWareki = true;
    /**
     * Optional prefill for the type 2 edit field. It stays null when the argument is absent.
     */
    public String securityCode;
    /**
     * Optional prefill for the PIN edit field of types 4 and 5.
     */
    public String driverLicensePin;

    static {
        NONE = 0;
    }

    public interface PinInputView {
    }

    public interface ResidenceCardInputView {
    }

    public interface MyNumberInputView {
    }

    public final void showIfAbsent(FragmentManager fm) {
        // Shows nothing when a fragment with this tag is already attached. Repeated calls
        // therefore do not stack a second copy of the dialog.
        if (fm.findFragmentByTag("document.chip.he.ui.InputAuthInfoDialogFragment") != null) return;
        show(fm, "document.chip.he.ui.InputAuthInfoDialogFragment");
    }

    /** The dialog of the given input type; the launchers add the values to show to its arguments. */
    public static InputAuthInfoDialogFragment newInstance(ChipInputType chipType) {
        // Only the enum constant's name is stored. onCreate turns it back into the constant with
        // valueOf, so the name must still match a constant when the fragment is restored.
        InputAuthInfoDialogFragment fragment = new InputAuthInfoDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("name", chipType.name());
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Selects the picker entries from birthday (when set) and relabels the year picker for the
     * current mode. With a birthday, isWareki is first taken from it, and the year picker goes to
     * the index of the eras entry whose activity and sessionId match its era and era-year. In era
     * mode each entry is shown by its tag. Otherwise each is shown as its mode plus "年", so an
     * entry with mode 1993 reads "1993年". Only the labels change, not the values. The next
     * listener therefore reads the same index in both modes.
     */
    public final void updateYearPicker() {
        if (null != this.birthday) {
            this.isWareki = this.birthday.isWareki;
            NumberPicker numberPicker = this.yearPicker;
            ChipInputType chipInputType = this.chipType;
            JapaneseEra japaneseEra = this.birthday.era;
            int jyear = this.birthday.jyear;
            // This is a linear search for the era entry whose era and era-year both match the
            // birthday. If no entry matches, eraIndex ends as -1.
            int eraIndex = 0;
            while (true) {
                CallbackRegistration[] eras = chipInputType.eras;
                if (eraIndex < eras.length) {
                    if (eras[eraIndex].activity == japaneseEra && eras[eraIndex].sessionId == jyear) {
                        break;
                    } else {
                        eraIndex++;
                    }
                } else {
                    eraIndex = -1;
                    break;
                }
            }
            numberPicker.setValue(eraIndex);
            // The month and day pickers use 1-based values (1 to 12 and 1 to 31), so the
            // birthday's month and day are set without any offset.
            this.monthPicker.setValue(this.birthday.month);
            this.dayPicker.setValue(this.birthday.day);
        }
        // The link text is picked per mode, and the year labels are rebuilt to match the mode now
        // in force.
        if (this.isWareki) {
            this.yearSwitchLink.setText(R.string.chip_my_number_chip_input_birthday_seireki_text);
            NumberPicker numberPicker = this.yearPicker;
            ChipInputType chipInputType = this.chipType;
            Objects.requireNonNull(chipInputType);
            ArrayList arrayList = new ArrayList();
            for (CallbackRegistration entry : chipInputType.eras) {
                arrayList.add(entry.tag);
            }
            // One label per eras entry. This matches the picker's range of 0 to eras.length - 1
            // set in onCreateDialog, and NumberPicker needs at least that many labels.
            numberPicker.setDisplayedValues((String[]) arrayList.toArray(new String[0]));
            return;
        }
        this.yearSwitchLink.setText(R.string.chip_my_number_chip_input_birthday_wareki_text);
        NumberPicker numberPicker2 = this.yearPicker;
        ChipInputType chipInputType2 = this.chipType;
        Objects.requireNonNull(chipInputType2);
        ArrayList arrayList2 = new ArrayList();
        for (CallbackRegistration entry2 : chipInputType2.eras) {
            arrayList2.add(entry2.mode + "年");
        }
        // Same count as in the era branch. The picker's value range stays the same, and only the
        // text shown for each index changes.
        numberPicker2.setDisplayedValues((String[]) arrayList2.toArray(new String[0]));
    }

    /**
     * Shows only the edit field for the current residence card step. For ordinals beyond 2, such
     * as END, all three fields stay hidden.
     */
    public final void updateFieldVisibility() {
        // Title, icon and button label all come from fieldType, so each residence card step shows
        // its own text and image in the same dialog.
        this.titleView.setText(this.fieldType.titleRes);
        this.chipImage.setImageResource(this.fieldType.iconRes);
        // All three fields are hidden first so that only the field for the current step is left
        // visible. Without this, the previous step's field would stay on screen next to the new
        // one.
        this.prefixEdit.setVisibility(View.GONE);
        this.numberEdit.setVisibility(View.GONE);
        this.suffixEdit.setVisibility(View.GONE);
        this.nextButton.setText(this.fieldType.buttonRes);
        // Ordinals 0, 1 and 2 are the prefix, number and suffix steps, in the same order the next
        // listener uses to advance fieldType. requestFocus moves the cursor, and so the keyboard,
        // to the newly shown field.
        switch (this.fieldType.ordinal()) {
            case 0:
                this.prefixEdit.setVisibility(View.VISIBLE);
                this.prefixEdit.requestFocus();
                return;
            case 1:
                this.numberEdit.setVisibility(View.VISIBLE);
                this.numberEdit.requestFocus();
                return;
            case 2:
                this.suffixEdit.setVisibility(View.VISIBLE);
                this.suffixEdit.requestFocus();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Ordinals 2 to 5 are the types that type into a text or PIN field.
        // SOFT_INPUT_STATE_VISIBLE opens the keyboard as soon as the dialog appears.
        int ordinal = this.chipType.ordinal();
        if (ordinal == 2 || ordinal == 3 || ordinal == 4 || ordinal == 5) {
            // Types 0 and 1 only use pickers, so they are left with the window's default
            // soft-input state.
            this.requireDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments chipType stays null. The requireNonNull checks below then throw,
        // because expireYear is still 0 and falls into the clamp branch.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Enum.valueOf throws when the name is null or matches no constant, so newInstance's
            // "name" entry is required.
            this.chipType = ChipInputType.valueOf(arguments.getString("name"));
            JapaneseEra japaneseEra = (JapaneseEra) arguments.get("birthday_gengo");
            // -1 marks a part that was not supplied. Each birthday part uses this same sentinel.
            int jyear = arguments.getInt("birthday_jyear", -1);
            int year = arguments.getInt("birthday_year", -1);
            int month = arguments.getInt("birthday_month", -1);
            int day = arguments.getInt("birthday_day", -1);
            // A missing birthday_is_wareki entry counts as era mode.
            boolean isWareki = arguments.getBoolean("birthday_is_wareki", true);
            // The birthday is built only when all five parts are present. For example, era,
            // era-year, year and month given without a day leaves birthday null.
            if (japaneseEra == null || jyear == -1 || year == -1 || month == -1 || day == -1) {
                this.birthday = null;
            } else {
                this.birthday = new MyNumberBirthday(japaneseEra, jyear, year, month, day, isWareki);
            }
            // getInt returns 0 when expire_year is absent, so a missing value falls into the clamp
            // below and becomes 2016.
            this.expireYear = arguments.getInt("expire_year");
            this.securityCode = arguments.getString("security_code");
            this.driverLicensePin = arguments.getString("driver_license_pin");
        }
        // Any year outside 2016 to 2039 resets to 2016, the picker's lowest value. For example,
        // 2010 becomes 2016, 2045 becomes 2016, and 2030 stays 2030.
        if (this.expireYear < 2016) {
            Objects.requireNonNull(this.chipType);
            this.expireYear = 2016;
        } else {
            int storedYear = this.expireYear;
            Objects.requireNonNull(this.chipType);
            if (storedYear > 2039) {
                Objects.requireNonNull(this.chipType);
                this.expireYear = 2016;
            }
        }
        // Set for every type, but only the type 3 paths read fieldType.
        this.fieldType = this.chipType.prefix;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog is used with a shared shell layout that holds a title, a cancel control,
        // a next control and an empty body. The body is filled further down according to chipType.
        Dialog dialog = new Dialog(requireActivity());
        Window window = dialog.getWindow();
        Objects.requireNonNull(window);
        // Window.FEATURE_NO_TITLE must be requested before setContentView, or the window throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // The window background is made transparent so that only the layout's own drawing shows
        // around the content.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_input_auth_info);
        // Closing by back or by cancel runs no part of the next listener, so nothing is written to
        // the target views and no KPI event is logged.
        dialog.setCancelable(true);
        int titleResId = this.chipType.titleResId;
        TextView titleView = (TextView) dialog.findViewById(R.id.dialog_input_auth_info_title);
        this.titleView = titleView;
        // A titleResId of 0 or less leaves the layout's default title. For type 3 the title is
        // later replaced by the current step's titleRes in updateFieldVisibility.
        if (titleResId > 0) {
            titleView.setText(titleResId);
        }
        dialog.findViewById(R.id.dialog_input_auth_info_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Cancel only dismisses; the target views keep whatever they held before the
                // dialog opened.
                InputAuthInfoDialogFragment.this.dismiss();
            }
        });
        TextView nextButton = (TextView) dialog.findViewById(R.id.dialog_input_auth_info_next);
        this.nextButton = nextButton;
        // The next button's behaviour depends on chipType. Each branch stores the entered value in
        // the owning view, logs a KPI event when the flow yields a non-zero code, and then calls
        // dismiss(). Some input types only reach that call after their format check passes.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                InputAuthInfoDialogFragment fragment = InputAuthInfoDialogFragment.this;
                ResidenceCardField endState = ResidenceCardField.END;
                DocumentType2 mDriverLicenseType = DocumentType2.DRIVER_LICENSE;
                DocumentType2 mResidenceCardType = DocumentType2.RESIDENCE_CARD;
                DocumentType2 mMyNumberCardType = DocumentType2.MY_NUMBER_CARD;
                // Ordinals 0 to 5 are the six input types also handled in onCreateDialog. Any
                // other ordinal does nothing and leaves the dialog open.
                switch (fragment.chipType.ordinal()) {
                    case 0: {
                        JapaneseEra gengo;
                        int jyear;
                        int year;
                        ChipInputType chipInputType = fragment.chipType;
                        // The year picker value is an index into eras. The three nested reads take
                        // gengo from its activity, jyear from its sessionId and year from its
                        // mode, and an index outside 0 to eras.length - 1 throws
                        // IllegalArgumentException. For example, if index 3 holds activity E,
                        // sessionId 5 and mode 1993, the birthday gets E, 5 and 1993.
                        int currentItem = fragment.yearPicker.getValue();
                        if (currentItem >= 0) {
                            CallbackRegistration[] eras = chipInputType.eras;
                            if (currentItem <= eras.length - 1) {
                                gengo = (JapaneseEra) eras[currentItem].activity;
                                ChipInputType chipInputType2 = fragment.chipType;
                                int currentItem2 = fragment.yearPicker.getValue();
                                if (currentItem2 >= 0) {
                                    CallbackRegistration[] eras2 = chipInputType2.eras;
                                    if (currentItem2 <= eras2.length - 1) {
                                        jyear = eras2[currentItem2].sessionId;
                                        ChipInputType chipInputType3 = fragment.chipType;
                                        int currentItem3 = fragment.yearPicker.getValue();
                                        if (currentItem3 >= 0) {
                                            CallbackRegistration[] eras3 = chipInputType3.eras;
                                            if (currentItem3 <= eras3.length - 1) {
                                                year = eras3[currentItem3].mode;
                                            } else {
                                                throw new IllegalArgumentException("index parameter error.");
                                            }
                                        } else {
                                            Objects.requireNonNull(chipInputType3);
                                            throw new IllegalArgumentException("index parameter error.");
                                        }
                                    } else {
                                        throw new IllegalArgumentException("index parameter error.");
                                    }
                                } else {
                                    Objects.requireNonNull(chipInputType2);
                                    throw new IllegalArgumentException("index parameter error.");
                                }
                            } else {
                                throw new IllegalArgumentException("index parameter error.");
                            }
                        } else {
                            Objects.requireNonNull(chipInputType);
                            throw new IllegalArgumentException("index parameter error.");
                        }
                        // Month and day are the raw picker values, 1 to 12 and 1 to 31, since
                        // their labels do not change the values.
                        int month = fragment.monthPicker.getValue();
                        int day = fragment.dayPicker.getValue();
                        // The current display mode is stored with the birthday, so the mode the
                        // user chose goes along with the value.
                        MyNumberBirthday birthday = new MyNumberBirthday(gengo, jyear, year, month, day, fragment.isWareki);
                        ChipMyNumberInputDataView mydata = (ChipMyNumberInputDataView) fragment.dataView;
                        mydata.setBirthday(birthday);
                        // refreshDisplay follows the setter so that the data view shows the value
                        // just stored.
                        mydata.refreshDisplay();
                        // With no callback the value is still stored and the dialog still closes;
                        // only the KPI logging is skipped.
                        MyNumberCardCallback callback = mydata.callback;
                        if (callback != null) {
                            // The flow is reached through the adapter's owner. Its current state
                            // supplies the mode and request that decide the status code.
                            ChipVerificationFlow flow = ((MyNumberCardCallbackAdapter) callback).owner.flowController;
                            ProcessState state = flow.state();
                            int mode = state.method;
                            SerializableHolder holder = state.request;
                            ChipLogMarker marker = flow.presenter.logMarker;
                            // A status code of 0 means no event is logged. Any other value is
                            // wrapped in an ErrorCodeBuilder together with the card type.
                            int code = ErrorCodeBuilder.computeStatusCode(mode, mMyNumberCardType, holder, null);
                            ErrorCodeBuilder builder;
                            if (code != 0) {
                                // The first builder argument differs per step. It is 9, 10 and 11
                                // for types 0, 1 and 2, 12 to 14 for the three residence card
                                // fields, and 7 and 8 for the two PIN types.
                                builder = new ErrorCodeBuilder(9, code, mMyNumberCardType);
                            } else {
                                builder = null;
                            }
                            if (builder != null) {
                                KeyValuePair pair = builder.toPair(null);
                                String eventId = builder.eventId();
                                EventLogger eventLogger = (EventLogger) marker;
                                // Each event is logged under the key "eventId", with the builder's
                                // event id and its key-value pair.
                                eventLogger.logKpi(new KpiLog("eventId", eventId, pair));
                            }
                        }
                        fragment.dismiss();
                        return;
                    }
                    case 1: {
                        // This picker's value is the expiry year itself, so it is stored without
                        // any conversion.
                        int expireYear = fragment.expireYearPicker.getValue();
                        ChipMyNumberInputDataView mydata = (ChipMyNumberInputDataView) fragment.dataView;
                        mydata.setExpireYear(expireYear);
                        mydata.refreshDisplay();
                        MyNumberCardCallback callback = mydata.callback;
                        if (callback != null) {
                            ChipVerificationFlow flow = ((MyNumberCardCallbackAdapter) callback).owner.flowController;
                            ProcessState state = flow.state();
                            int mode = state.method;
                            SerializableHolder holder = state.request;
                            ChipLogMarker marker = flow.presenter.logMarker;
                            int code = ErrorCodeBuilder.computeStatusCode(mode, mMyNumberCardType, holder, null);
                            ErrorCodeBuilder builder;
                            if (code != 0) {
                                // The same logging pattern as the birthday branch, with 10 as the
                                // step argument.
                                builder = new ErrorCodeBuilder(10, code, mMyNumberCardType);
                            } else {
                                builder = null;
                            }
                            if (builder != null) {
                                KeyValuePair pair = builder.toPair(null);
                                String eventId = builder.eventId();
                                EventLogger eventLogger = (EventLogger) marker;
                                eventLogger.logKpi(new KpiLog("eventId", eventId, pair));
                            }
                        }
                        fragment.dismiss();
                        return;
                    }
                    case 2: {
                        // The text is read as typed, with no trimming, so a leading or trailing
                        // space makes it fail the check below.
                        String enteredCode = fragment.securityCodeEdit.getText().toString();
                        // Only exactly four ASCII digits are stored. Any other input leaves the
                        // data view unchanged, but dismiss() below is still called.
                        if (Pattern.compile("^[0-9]{4}$").matcher(enteredCode).matches()) {
                            ChipMyNumberInputDataView mydata = (ChipMyNumberInputDataView) fragment.dataView;
                            mydata.setSecurityCode(enteredCode);
                            mydata.refreshDisplay();
                            MyNumberCardCallback callback = mydata.callback;
                            if (callback != null) {
                                ChipVerificationFlow flow = ((MyNumberCardCallbackAdapter) callback).owner.flowController;
                                ProcessState state = flow.state();
                                int mode = state.method;
                                SerializableHolder holder = state.request;
                                ChipLogMarker marker = flow.presenter.logMarker;
                                int code = ErrorCodeBuilder.computeStatusCode(mode, mMyNumberCardType, holder, null);
                                ErrorCodeBuilder builder;
                                if (code != 0) {
                                    // Logged only when the code was accepted, because this block
                                    // sits inside the format check.
                                    builder = new ErrorCodeBuilder(11, code, mMyNumberCardType);
                                } else {
                                    builder = null;
                                }
                                if (builder != null) {
                                    KeyValuePair pair = builder.toPair(null);
                                    String eventId = builder.eventId();
                                    EventLogger eventLogger = (EventLogger) marker;
                                    eventLogger.logKpi(new KpiLog("eventId", eventId, pair));
                                }
                            }
                        }
                        fragment.dismiss();
                        return;
                    }
                    case 3: {
                        // The KPI event for the current field is logged before its format is
                        // checked. An event can therefore be recorded for an entry that is then
                        // rejected and left for the user to correct.
                        switch (fragment.fieldType.ordinal()) {
                            case 0: {
                                String enteredPrefix = fragment.prefixEdit.getText().toString();
                                ResidenceCardCallback inputListener = ((ChipResidenceCardInputDataView) fragment.residenceCardView).inputListener;
                                if (inputListener != null) {
                                    ChipVerificationFlow flow = ((ResidenceCardCallbackAdapter) inputListener).owner.flowController;
                                    ProcessState state = flow.state();
                                    int mode = state.method;
                                    SerializableHolder holder = state.request;
                                    ChipLogMarker marker = flow.presenter.logMarker;
                                    int resultCode = ErrorCodeBuilder.computeStatusCode(mode, mResidenceCardType, holder, null);
                                    ErrorCodeBuilder builder;
                                    if (resultCode != 0) {
                                        // Step argument 12 marks the prefix field, as opposed to
                                        // 13 and 14 for the other two fields.
                                        builder = new ErrorCodeBuilder(12, resultCode, mResidenceCardType);
                                    } else {
                                        builder = null;
                                    }
                                    if (builder != null) {
                                        KeyValuePair pair = builder.toPair(null);
                                        String eventId = builder.eventId();
                                        EventLogger eventLogger = (EventLogger) marker;
                                        eventLogger.logKpi(new KpiLog("eventId", eventId, pair));
                                    }
                                }
                                break;
                            }
                            case 1: {
                                String enteredNumber = fragment.numberEdit.getText().toString();
                                ResidenceCardCallback inputListener = ((ChipResidenceCardInputDataView) fragment.residenceCardView).inputListener;
                                if (inputListener != null) {
                                    ChipVerificationFlow flow = ((ResidenceCardCallbackAdapter) inputListener).owner.flowController;
                                    ProcessState state = flow.state();
                                    int mode = state.method;
                                    SerializableHolder holder = state.request;
                                    ChipLogMarker marker = flow.presenter.logMarker;
                                    int resultCode = ErrorCodeBuilder.computeStatusCode(mode, mResidenceCardType, holder, null);
                                    ErrorCodeBuilder builder;
                                    if (resultCode != 0) {
                                        builder = new ErrorCodeBuilder(13, resultCode, mResidenceCardType);
                                    } else {
                                        builder = null;
                                    }
                                    if (builder != null) {
                                        KeyValuePair pair = builder.toPair(null);
                                        String eventId = builder.eventId();
                                        EventLogger eventLogger = (EventLogger) marker;
                                        eventLogger.logKpi(new KpiLog("eventId", eventId, pair));
                                    }
                                }
                                break;
                            }
                            case 2: {
                                String enteredSuffix = fragment.suffixEdit.getText().toString();
                                ResidenceCardCallback inputListener = ((ChipResidenceCardInputDataView) fragment.residenceCardView).inputListener;
                                if (inputListener != null) {
                                    ChipVerificationFlow flow = ((ResidenceCardCallbackAdapter) inputListener).owner.flowController;
                                    ProcessState state = flow.state();
                                    int mode = state.method;
                                    SerializableHolder holder = state.request;
                                    ChipLogMarker marker = flow.presenter.logMarker;
                                    int resultCode = ErrorCodeBuilder.computeStatusCode(mode, mResidenceCardType, holder, null);
                                    ErrorCodeBuilder builder;
                                    if (resultCode != 0) {
                                        builder = new ErrorCodeBuilder(14, resultCode, mResidenceCardType);
                                    } else {
                                        builder = null;
                                    }
                                    if (builder != null) {
                                        KeyValuePair pair = builder.toPair(null);
                                        String eventId = builder.eventId();
                                        EventLogger eventLogger = (EventLogger) marker;
                                        eventLogger.logKpi(new KpiLog("eventId", eventId, pair));
                                    }
                                }
                                break;
                            }
                            default:
                                break;
                        }
                        // The prefix and suffix must be exactly two ASCII capital letters, and the
                        // number exactly eight ASCII digits. For example, "AB" passes, "ab" fails,
                        // "1234567" fails and "12345678" passes. At END or any later ordinal,
                        // matches stays false.
                        boolean matches;
                        int fieldOrdinal = fragment.fieldType.ordinal();
                        if (fieldOrdinal != 0) {
                            if (fieldOrdinal != 1) {
                                if (fieldOrdinal != 2) {
                                    matches = false;
                                } else {
                                    String enteredSuffix = fragment.suffixEdit.getText().toString();
                                    matches = Pattern.compile("^[A-Z]{2}$").matcher(enteredSuffix).matches();
                                }
                            } else {
                                String enteredNumber = fragment.numberEdit.getText().toString();
                                matches = Pattern.compile("^[0-9]{8}$").matcher(enteredNumber).matches();
                            }
                        } else {
                            String enteredPrefix = fragment.prefixEdit.getText().toString();
                            matches = Pattern.compile("^[A-Z]{2}$").matcher(enteredPrefix).matches();
                        }
                        // A rejected entry returns without dismissing, so the dialog stays on the
                        // same field for another try.
                        if (matches) {
                            boolean valid = false;
                            ResidenceCardField state = null;
                            // Each accepted step moves to the next one. Only a passed suffix
                            // reaches END.
                            switch (fragment.fieldType.ordinal()) {
                                case 0:
                                    state = ResidenceCardField.RESIDENCE_CARD_NUMBER;
                                    break;
                                case 1:
                                    state = ResidenceCardField.RESIDENCE_CARD_SUFFIX;
                                    break;
                                case 2:
                                    state = endState;
                                    break;
                            }
                            // fieldType is updated before the END check. If the dialog stays open,
                            // updateFieldVisibility then shows the new step.
                            fragment.fieldType = state;
                            Objects.requireNonNull(state);
                            if (state == endState) {
                                valid = true;
                            }
                            // At END all three fields are copied into the card view together. The
                            // next button is then enabled from whether the prefix field is
                            // non-empty.
                            if (valid) {
                                String prefix = fragment.prefixEdit.getText().toString();
                                String number = fragment.numberEdit.getText().toString();
                                String suffix = fragment.suffixEdit.getText().toString();
                                ChipResidenceCardInputDataView mChipResidenceCardInputDataView = (ChipResidenceCardInputDataView) fragment.residenceCardView;
                                mChipResidenceCardInputDataView.prefixView.setText(prefix);
                                mChipResidenceCardInputDataView.numberView.setText(number);
                                mChipResidenceCardInputDataView.suffixView.setText(suffix);
                                // The enabled state is worked out from the prefix view's text
                                // right after it is set. With a passed prefix such as "AB", the
                                // length is 2, so next is enabled.
                                mChipResidenceCardInputDataView.nextButtonStatusListener.setNextButtonEnabled(mChipResidenceCardInputDataView.prefixView.getText().length() > 0);
                                fragment.dismiss();
                                return;
                            }
                            // Not yet at END: the next field is shown in the same dialog. For
                            // example, "AB" moves to the number field, "12345678" moves to the
                            // suffix, and "CD" then reaches END and closes the dialog.
                            fragment.updateFieldVisibility();
                            return;
                        } else {
                            return;
                        }
                    }
                    case 4: {
                        // The PIN must be exactly four ASCII digits. A wrong length or any
                        // non-digit returns without dismissing, so the dialog stays open.
                        String inputedPin = fragment.pinInputView.getInputFieldText();
                        if (Pattern.compile("^[0-9]{4}$").matcher(inputedPin).matches()) {
                            PinInputView pinInputView = fragment.pinView;
                            String newPin = fragment.pinInputView.getInputFieldText();
                            ChipDriverLicenseInputPinView mChipDriverLicenseInputPinView = (ChipDriverLicenseInputPinView) pinInputView;
                            // Type 4 fills the first PIN slot. Type 5 below fills the second one
                            // from the same edit view.
                            mChipDriverLicenseInputPinView.pin1View.setInputFieldText(newPin);
                            ChipDriverLicenseInputPinView.NextButtonStatusListener mListener = mChipDriverLicenseInputPinView.nextButtonStatusListener;
                            // The driver-license next button is enabled only when both PIN slots
                            // hold text. With pin1View just set and pin2View still empty, it stays
                            // disabled.
                            boolean valid = (!TextUtils.isEmpty(mChipDriverLicenseInputPinView.pin1View.getInputFieldText()) && !TextUtils.isEmpty(mChipDriverLicenseInputPinView.pin2View.getInputFieldText())) ? true : false;
                            ((ChipDriverLicenseView) mListener).nextButton.setEnabled(valid);
                            DriverLicenseCallback callback = mChipDriverLicenseInputPinView.callback;
                            if (callback != null) {
                                ChipVerificationFlow flow = ((DriverLicenseCallbackAdapter) callback).owner.flowController;
                                // A null presenter throws here, before the dialog is dismissed.
                                Objects.requireNonNull(flow.presenter);
                                ProcessState state = flow.state();
                                int mode = state.method;
                                SerializableHolder holder = state.request;
                                ChipLogMarker marker = flow.presenter.logMarker;
                                int code = ErrorCodeBuilder.computeStatusCode(mode, mDriverLicenseType, holder, null);
                                ErrorCodeBuilder builder;
                                if (code != 0) {
                                    builder = new ErrorCodeBuilder(7, code, mDriverLicenseType);
                                } else {
                                    builder = null;
                                }
                                if (builder != null) {
                                    KeyValuePair pair = builder.toPair(null);
                                    String eventId = builder.eventId();
                                    EventLogger eventLogger = (EventLogger) marker;
                                    eventLogger.logKpi(new KpiLog("eventId", eventId, pair));
                                }
                            }
                            // The dialog closes only after a valid PIN has been copied. The KPI
                            // event depends only on the flow's status code.
                            fragment.dismiss();
                            return;
                        }
                        return;
                    }
                    case 5: {
                        String inputedPin = fragment.pinInputView.getInputFieldText();
                        if (Pattern.compile("^[0-9]{4}$").matcher(inputedPin).matches()) {
                            PinInputView pinInputView = fragment.pinView;
                            String newPin = fragment.pinInputView.getInputFieldText();
                            ChipDriverLicenseInputPinView mChipDriverLicenseInputPinView = (ChipDriverLicenseInputPinView) pinInputView;
                            // Same steps as type 4, but the value goes into pin2View and the step
                            // argument is 8.
                            mChipDriverLicenseInputPinView.pin2View.setInputFieldText(newPin);
                            ChipDriverLicenseInputPinView.NextButtonStatusListener mListener = mChipDriverLicenseInputPinView.nextButtonStatusListener;
                            boolean valid = (!TextUtils.isEmpty(mChipDriverLicenseInputPinView.pin1View.getInputFieldText()) && !TextUtils.isEmpty(mChipDriverLicenseInputPinView.pin2View.getInputFieldText())) ? true : false;
                            ((ChipDriverLicenseView) mListener).nextButton.setEnabled(valid);
                            DriverLicenseCallback callback = mChipDriverLicenseInputPinView.callback;
                            if (callback != null) {
                                ChipVerificationFlow flow = ((DriverLicenseCallbackAdapter) callback).owner.flowController;
                                Objects.requireNonNull(flow.presenter);
                                ProcessState state = flow.state();
                                int mode = state.method;
                                SerializableHolder holder = state.request;
                                ChipLogMarker marker = flow.presenter.logMarker;
                                int code = ErrorCodeBuilder.computeStatusCode(mode, mDriverLicenseType, holder, null);
                                ErrorCodeBuilder builder;
                                if (code != 0) {
                                    builder = new ErrorCodeBuilder(8, code, mDriverLicenseType);
                                } else {
                                    builder = null;
                                }
                                if (builder != null) {
                                    KeyValuePair pair = builder.toPair(null);
                                    String eventId = builder.eventId();
                                    EventLogger eventLogger = (EventLogger) marker;
                                    eventLogger.logKpi(new KpiLog("eventId", eventId, pair));
                                }
                            }
                            fragment.dismiss();
                            return;
                        }
                        return;
                    }
                    default:
                        return;
                }
            }
        });
        LinearLayout body = (LinearLayout) dialog.findViewById(R.id.dialog_input_auth_info_body);
        // A layoutResId of 0 or less leaves the body empty, and the shell dialog is returned as it
        // is.
        int layoutResId = this.chipType.layoutResId;
        if (layoutResId > 0) {
            // The view is inflated without a parent, so layout_ attributes on its root are not
            // applied. The body then adds it with its own default layout parameters.
            View view = LayoutInflater.from(this.getContext()).inflate(layoutResId, null);
            body.addView(view);
            switch (this.chipType.ordinal()) {
                case 0:
                    // A missing birthday falls back to era HEISEI, era-year 1, year 1989, month 7,
                    // day 1. Era mode is on only when the default locale's language is "ja".
                    if (this.birthday == null) {
                        boolean isJapanese = Locale.getDefault().getLanguage().equals("ja");
                        this.birthday = new MyNumberBirthday(JapaneseEra.HEISEI, 1, 1989, 7, 1, isJapanese);
                    }
                    NumberPicker numberPicker = (NumberPicker) view.findViewById(R.id.chip_dialog_year_picker);
                    this.yearPicker = numberPicker;
                    Objects.requireNonNull(this.chipType);
                    // The year picker spans every eras index, matching the bounds checks in the
                    // next listener and the label count set in updateYearPicker.
                    numberPicker.setMinValue(0);
                    NumberPicker numberPicker2 = this.yearPicker;
                    numberPicker2.setMaxValue(this.chipType.eras.length - 1);
                    NumberPicker numberPicker3 = (NumberPicker) view.findViewById(R.id.chip_dialog_month_picker);
                    this.monthPicker = numberPicker3;
                    Objects.requireNonNull(this.chipType);
                    // Twelve labels for twelve values, shown as "1月" to "12月". NumberPicker needs
                    // at least as many labels as values in its range.
                    numberPicker3.setMinValue(1);
                    this.monthPicker.setMaxValue(12);
                    NumberPicker picker = this.monthPicker;
                    Objects.requireNonNull(this.chipType);
                    ArrayList months = new ArrayList();
                    for (int month = 1; month <= 12; month++) {
                        months.add(month + "月");
                    }
                    picker.setDisplayedValues((String[]) months.toArray(new String[0]));
                    NumberPicker numberPicker4 = (NumberPicker) view.findViewById(R.id.chip_dialog_day_picker);
                    this.dayPicker = numberPicker4;
                    Objects.requireNonNull(this.chipType);
                    // Thirty-one values with one label each, shown as "1日" to "31日".
                    numberPicker4.setMinValue(1);
                    this.dayPicker.setMaxValue(31);
                    NumberPicker picker2 = this.dayPicker;
                    Objects.requireNonNull(this.chipType);
                    ArrayList arrayList = new ArrayList();
                    for (int day = 1; day <= 31; day++) {
                        arrayList.add(day + "日");
                    }
                    picker2.setDisplayedValues((String[]) arrayList.toArray(new String[0]));
                    TextView yearSwitchLink = (TextView) view.findViewById(R.id.chip_dialog_year_switch_link);
                    this.yearSwitchLink = yearSwitchLink;
                    // The toggle listener gets this fragment so that it can act on its state and
                    // pickers.
                    yearSwitchLink.setOnClickListener(new ToggleClickListener(this));
                    // This must run after all three pickers and the link are assigned, because
                    // updateYearPicker writes to each of them.
                    updateYearPicker();
                    return dialog;
                case 1:
                    NumberPicker numberPicker5 = (NumberPicker) view.findViewById(R.id.chip_dialog_number_picker);
                    this.expireYearPicker = numberPicker5;
                    Objects.requireNonNull(this.chipType);
                    // The same 2016 to 2039 range that onCreate keeps expireYear in. That makes
                    // the setValue below always a valid selection.
                    numberPicker5.setMinValue(2016);
                    NumberPicker numberPicker6 = this.expireYearPicker;
                    Objects.requireNonNull(this.chipType);
                    numberPicker6.setMaxValue(2039);
                    String expiryYear = getString(R.string.liquid_verify_chip_input_pin_expiry_parttext_year);
                    NumberPicker picker3 = this.expireYearPicker;
                    Objects.requireNonNull(this.chipType);
                    ArrayList arrayList2 = new ArrayList();
                    for (int year = 2016; year <= 2039; year++) {
                        // Twenty-four labels, each the year followed by the localized year suffix,
                        // for example 2020 plus the suffix string.
                        arrayList2.add(year + expiryYear);
                    }
                    picker3.setDisplayedValues((String[]) arrayList2.toArray(new String[0]));
                    // With wrapping off, scrolling stops at 2016 and 2039 instead of looping from
                    // one end to the other.
                    this.expireYearPicker.setWrapSelectorWheel(false);
                    this.expireYearPicker.setValue(this.expireYear);
                    return dialog;
                case 2:
                    EditText editText = (EditText) view.findViewById(R.id.chip_dialog_input_security_code_edit);
                    this.securityCodeEdit = editText;
                    editText.requestFocus();
                    // Without a prefill the field stays empty but keeps the focus requested above.
                    if (this.securityCode == null) {
                        return dialog;
                    }
                    this.securityCodeEdit.setText(this.securityCode);
                    return dialog;
                case 3:
                    // All three edit fields and the image must be assigned before
                    // updateFieldVisibility, because it hides, shows and focuses them for the
                    // first step.
                    this.chipImage = (ImageView) view.findViewById(R.id.chip_dialog_image);
                    EditText editText2 = (EditText) view.findViewById(R.id.chip_dialog_input_prefix);
                    this.prefixEdit = editText2;
                    EditText editText3 = (EditText) view.findViewById(R.id.chip_dialog_input_number);
                    this.numberEdit = editText3;
                    EditText editText4 = (EditText) view.findViewById(R.id.chip_dialog_input_suffix);
                    this.suffixEdit = editText4;
                    // The prefix and suffix fields share ChipInputType.inputFilters, while the
                    // number field keeps its own settings.
                    editText2.setFilters(ChipInputType.inputFilters);
                    editText4.setFilters(ChipInputType.inputFilters);
                    updateFieldVisibility();
                    return dialog;
                case 4:
                case 5:
                    // Types 4 and 5 share this layout and edit view. Only the next listener's
                    // branch decides whether the PIN goes to pin1View or pin2View.
                    ChipDriverLicenseInputPinEditView pinEditView = (ChipDriverLicenseInputPinEditView) view.findViewById(R.id.chip_dialog_input_pin);
                    this.pinInputView = pinEditView;
                    pinEditView.setInputFieldGravity(Gravity.CENTER);
                    this.pinInputView.requestFocus();
                    // A non-null prefill is put into the field, and the dialog returns at once.
                    // Without one, the switch breaks and reaches the shared return below.
                    if (this.driverLicensePin != null) {
                        this.pinInputView.setInputFieldText(this.driverLicensePin);
                        return dialog;
                    }
                    break;
            }
        }
        // Reached when there is no body layout, or when a type 4 or 5 dialog has no PIN prefill.
        return dialog;
    }
}
