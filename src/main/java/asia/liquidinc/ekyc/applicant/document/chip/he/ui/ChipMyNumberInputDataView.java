/*
 * Collects a birthday, an expire year and a security code through three tappable rows. Each row
 * opens its own dialog via a static launcher, which is posted to the UI thread with RefreshTask.
 * The setters only store values; refreshDisplay must then be called to copy them into the text
 * views and tell the next-button listener whether all three are present. getInputData builds one
 * string from the birthday fields plus the expire year and security code text shown on screen.
 */
package asia.liquidinc.ekyc.applicant.document.chip.he.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.chip.MyNumberBirthday;
import app.chip.MyNumberCardCallback;
import app.chip.MyNumberClickListener;
import app.chip.MyNumberInputClickListener;
import app.chip.MyNumberInputClickListener2;
import app.chip.RefreshTask;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import jp.co.jaldevik.my.R;

public class ChipMyNumberInputDataView extends RelativeLayout implements ChipInputCallbacks.MyNumberInputDataCallbacks {
    public TextView birthdayYearView;
    public TextView birthdayMonthView;
    public TextView birthdayDayView;
    public TextView expireYearView;
    public TextView securityCodeView;
    
    /**
     * These start unset: a null birthday, a zero expire year and a null security code.
     * refreshDisplay treats those values as missing.
     */
    public MyNumberBirthday birthday;
    public int expireYear;
    public String securityCode;

    public interface NextButtonStatusListener {
        public abstract void onStatusChanged(boolean enabled);
    }
    public NextButtonStatusListener nextButtonStatusListener;

    public MyNumberCardCallback callback;

    public ChipMyNumberInputDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.my_number_pin_input_body, this, true);

        birthdayYearView = findViewById(R.id.chip_my_number_birthday_year_input_field);
        birthdayMonthView = findViewById(R.id.chip_my_number_birthday_month_input_field);
        birthdayDayView = findViewById(R.id.chip_my_number_birthday_day_input_field);
        expireYearView = findViewById(R.id.chip_my_number_expire_year_input_field);
        securityCodeView = findViewById(R.id.chip_my_number_security_code_input_field);

        // Taps are taken on the row layouts. Each row has its own listener class, which is given
        // this view.
        findViewById(R.id.chip_my_number_birthday_layout).setOnClickListener(new MyNumberInputClickListener2(this));
        findViewById(R.id.chip_my_number_expire_layout).setOnClickListener(new MyNumberClickListener(this));
        findViewById(R.id.chip_my_number_security_code_layout).setOnClickListener(new MyNumberInputClickListener(this));
    }

    /**
     * Same pattern as the other launchers: nothing happens without a AppCompatActivity host or a
     * fragment manager. Work is posted to the UI thread.
     */
    public static void launchBirthdayDialog(ChipMyNumberInputDataView target) {
        AppCompatActivity activity = target.getAppCompatActivity();
        if (activity == null) {
            return;
        }

        MyNumberBirthdayDialogLauncher callback = new MyNumberBirthdayDialogLauncher(target);
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager != null) {
            activity.runOnUiThread(new RefreshTask(callback, activity, fragmentManager));
        }
    }

    public static void launchExpireDialog(ChipMyNumberInputDataView target) {
        AppCompatActivity activity = target.getAppCompatActivity();
        if (activity == null) {
            return;
        }

        MyNumberExpireDialogLauncher callback = new MyNumberExpireDialogLauncher(target);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager != null) {
            activity.runOnUiThread(new RefreshTask(callback, activity, fragmentManager));
        }
    }

    public static void launchSecurityCodeDialog(ChipMyNumberInputDataView target) {
        AppCompatActivity activity = target.getAppCompatActivity();
        if (activity == null) {
            return;
        }

        MyNumberSecurityCodeDialogLauncher callback = new MyNumberSecurityCodeDialogLauncher(target);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager != null) {
            activity.runOnUiThread(new RefreshTask(callback, activity, fragmentManager));
        }
    }

    /**
     * Only a direct AppCompatActivity context qualifies. Any other context makes all three
     * launchers return without showing anything.
     */
    private AppCompatActivity getAppCompatActivity() {
        Context context = getContext();
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity)context;
        }

        return null;
    }

    public void setOnMyNumberInputListener(MyNumberCardCallback callback) {
        this.callback = callback;
    }

    public void setBirthday(MyNumberBirthday value) {
        birthday = value;
    }

    public void setExpireYear(int value) {
        expireYear = value;
    }

    public void setSecurityCode(String value) {
        securityCode = value;
    }

    public void setChangeNextButtonStatusEvent(NextButtonStatusListener listener) {
        nextButtonStatusListener = listener;
    }

	public MyNumberBirthday getMyNumberBirthday() {
        return birthday;
    }

    public int getMyNumberExpireYear() {
        return expireYear;
    }

    public String getMyNumberSecurityCode() {
        return securityCode;
    }

    /**
     * Requires a non-null birthday. The result is a two-digit year, two-digit month and two-digit
     * day, followed by the expire year and security code text, with no separators. For example,
     * era year 5, month 3, day 7, expire text "2030" and code "1234" give "05030720301234".
     */
    public String getInputData() {
        MyNumberBirthday birthday = this.birthday;

        // These are read from the text views, not from the expireYear and securityCode fields, so
        // they reflect the last refreshDisplay.
        String year = expireYearView.getText().toString();
        String code = securityCodeView.getText().toString();

        StringBuilder builder = new StringBuilder();

        String yearStr;

        // Two-digit year: era year when the era is used, else the last two digits of the year
        if (birthday.useEra) {
            // Era years below 10 get a leading zero, so 5 becomes "05". Values of 10 and up are
            // used as they are.
            if (birthday.eraYear >= 10) {
                yearStr = String.valueOf(birthday.eraYear);
            } else {
                yearStr = new StringBuilder("0").append(birthday.eraYear).toString();
            }
        } else {
            // Only the last two digits are kept, so 1990 gives "90" and 2005 gives "05".
            yearStr = String.format(Locale.US, "%02d", birthday.year % 100);
        }

        final StringBuilder stringBuilder = new StringBuilder().append(yearStr);
        // Month and day use the same zero padding: 3 becomes "03", while 12 stays "12".
        String yearMonth = stringBuilder.append(birthday.month >= 10 ? String.valueOf(birthday.month) : new StringBuilder("0").append(birthday.month).toString()).toString();
        final StringBuilder stringBuilder1 = new StringBuilder().append(yearMonth);
        String yearMonthDay = stringBuilder1.append(birthday.day >= 10 ? String.valueOf(birthday.day) : new StringBuilder("0").append(birthday.day).toString()).toString();

        return builder.append(yearMonthDay).append(year).append(code).toString();
    }

    /**
     * Copies the stored values to the screen and then unconditionally reports readiness to
     * nextButtonStatusListener. That listener must already be set, because it is called without a
     * null check.
     */
    public final void refreshDisplay() {
        if (birthday != null) {
            // The first year of an era is shown as "\u5143"
            String year = birthday.useEra ? new StringBuilder().append(birthday.era.label).append(birthday.eraYear == 1 ? "\u5143" : birthday.eraYear).toString() : String.valueOf(birthday.year);
            // With an era, the display is the era label followed by the era year. Without one, the
            // full year value such as 1990 is shown.
            birthdayYearView.setText(year);
            // Month and day are shown unpadded here, unlike in getInputData.
            birthdayMonthView.setText(String.valueOf(birthday.month));
            birthdayDayView.setText(String.valueOf(birthday.day));
        }
        // A zero expire year counts as unset and leaves the view's previous text in place.
        if (expireYear != 0) {
            expireYearView.setText(String.valueOf(expireYear));
        }
        // Unlike the other two values, the security code is written without a check.
        securityCodeView.setText(securityCode);
        // Next is enabled only when all three values are set; for example, a birthday and a code
        // with an expire year of 0 report false.
        nextButtonStatusListener.onStatusChanged((birthday != null) && (expireYear != 0) && (securityCode != null));
    }
}
