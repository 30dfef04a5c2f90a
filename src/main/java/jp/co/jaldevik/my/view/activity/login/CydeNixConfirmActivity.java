/*
 * Runs the second entry of a four-digit passcode. The digit keys and the back key edit
 * passcodeInput, and every change redraws the progress text. The fourth digit triggers a
 * comparison with the first entry, which arrives in the intent built by createIntent. On a match,
 * the passcode is written through Realm and LoginPreferences before the login-setting request goes
 * out. So the local change is already in place whatever the server answers, and the screen closes
 * only on a successful answer.
 */
package jp.co.jaldevik.my.view.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import io.realm.Realm;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.LoginSettingResponse;
import jp.co.jaldevik.my.common.AccountStatusUpdater;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.LoginPreferences;
import jp.co.jaldevik.my.model.db.UserInfo;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.helper.LoadingDialog;
import jp.co.jaldevik.my.view.navigation.ActivityStack;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Passcode confirmation: the 4-digit passcode entered on the setting screen is entered again.
 * When both match it is stored on the user record, passcode login is chosen and sent to the server
 * as the login method (RESULT_OK once it answers); otherwise the input is cleared and a mismatch
 * message shown.
 */
public class CydeNixConfirmActivity extends BaseCydeNixActivity {
    /**
     * Key under which createIntent stores the first entry; onCreate reads it back into firstInput.
     */
    private static final String EXTRA_PASSCODE = "passcode";
    private static final String EXTRA_FROM_LOGIN = "isTransitionSelectLoginScreen";
    /**
     * Key ids listed in digit order: an id's position is the digit its key enters, so index 0
     * enters "0" and index 9 enters "9".
     */
    private static final int[] KEYS = {
            R.id.passcode_keyboard_zero, R.id.passcode_keyboard_one, R.id.passcode_keyboard_two,
            R.id.passcode_keyboard_three, R.id.passcode_keyboard_four, R.id.passcode_keyboard_five,
            R.id.passcode_keyboard_six, R.id.passcode_keyboard_seven, R.id.passcode_keyboard_eight,
            R.id.passcode_keyboard_nine};

    private TextView passcodeText;
    /**
     * First entry from the setting screen, compared with passcodeInput once four digits are typed.
     * If the intent lacks the extra this is null, String.equals(null) is false, and every
     * four-digit entry counts as a mismatch.
     */
    private String firstInput;
    /**
     * Digits typed so far, oldest first; starts empty and is reset to empty after a mismatch.
     */
    private String passcodeInput = "";
    /**
     * Created anew for each request and dismissed by whichever callback answers.
     */
    private LoadingDialog progress;

    /**
     * Builds the intent that carries the first entry together with the fromLoginScreen flag under
     * EXTRA_FROM_LOGIN.
     */
    public static Intent createIntent(Context context, String passcode, boolean fromLoginScreen) {
        Intent intent = new Intent(context, CydeNixConfirmActivity.class);
        intent.putExtra(EXTRA_PASSCODE, passcode);
        intent.putExtra(EXTRA_FROM_LOGIN, fromLoginScreen);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode_setting);
        ButterKnife.bind(this);
        firstInput = getIntent().getStringExtra(EXTRA_PASSCODE);
        ((TextView) findViewById(R.id.header_title_txt)).setText(getString(R.string.passcode_confirm_screen_name));
        passcodeText = (TextView) findViewById(R.id.passcode_txt);
        // Starts on the zero-digit text; after this, showInputLength keeps the text in step with
        // passcodeInput.
        passcodeText.setText(getString(R.string.passcode_setting_no_setting));
        for (int i = 0; i < KEYS.length; i++) {
            // A final copy of the digit is needed because the anonymous listener cannot capture
            // the changing loop index.
            final String digit = String.valueOf(i);
            findViewById(KEYS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDigit(digit);
                }
            });
        }
        findViewById(R.id.passcode_keyboard_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back on empty input changes nothing and only redraws.
                if (passcodeInput.length() > 0) {
                    passcodeInput = passcodeInput.substring(0, passcodeInput.length() - 1);
                }
                showInputLength();
            }
        });
    }

    /**
     * Appends one digit and redraws, then waits until four digits are present. With "1234" as the
     * first entry, typing 1, 2, 3, 4 saves the passcode and submits it. Typing 1, 2, 3, 5 instead
     * clears the input and replaces the text with the mismatch message, leaving firstInput
     * unchanged for the next try.
     */
    private void onDigit(String digit) {
        passcodeInput = passcodeInput + digit;
        // The redraw runs before the check, so on a match the text shows all four digits.
        showInputLength();
        if (passcodeInput.length() < 4) {
            return;
        }
        if (passcodeInput.equals(firstInput)) {
            savePasscode(passcodeInput);
            submitLoginMethod();
        } else {
            passcodeInput = "";
            passcodeText.setText(getString(R.string.passcode_confirm_mismatch));
        }
    }

    /**
     * Maps the input length to one of five texts: index 0 for empty through index 4 for four
     * digits.
     */
    private void showInputLength() {
        int[] texts = {R.string.passcode_setting_no_setting, R.string.passcode_setting_one_setting,
                R.string.passcode_setting_two_setting, R.string.passcode_setting_three_setting,
                R.string.passcode_setting_four_setting};
        // Math.min keeps the index inside the five texts. A tap after a match makes the length 5
        // before onDigit resets it, and without the clamp that would index past the end.
        passcodeText.setText(getString(texts[Math.min(passcodeInput.length(), 4)]));
    }

    /** Sends passcode login to the server as the login method; its answer closes the screen (RESULT_OK). */
    private void submitLoginMethod() {
        progress = new LoadingDialog(this);
        progress.show();
        ApiClient.requestLoginSetting(getApplicationContext(), AppConstants.LoginMethod.PASSCODE,
                new ApiCallback<LoginSettingResponse>(new ApiCallback2<LoginSettingResponse>() {
                    @Override
                    public void onSuccess(Call<LoginSettingResponse> call, Response<LoginSettingResponse> response) {
                        progress.dismiss();
                        // A response flagged with an error keeps the screen open behind the
                        // generic error dialog. The passcode and login method saved locally stay
                        // as written.
                        if (response.body().hasError()) {
                            DialogHelper.showUnknownError(CydeNixConfirmActivity.this);
                            return;
                        }
                        // Only this path sets RESULT_OK. The close transition is applied after
                        // finish().
                        setResult(RESULT_OK);
                        finish();
                        ActivityStack.getInstance().applyCloseTransition(CydeNixConfirmActivity.this);
                    }

                    @Override
                    public void onFailure(Call<LoginSettingResponse> call, Throwable t) {
                        // A network failure also leaves the screen open and keeps the locally
                        // saved passcode.
                        progress.dismiss();
                        DialogHelper.showNetworkError(CydeNixConfirmActivity.this);
                    }
                }));
    }

    /** Stores the passcode on the user record and makes passcode login the login method. */
    private void savePasscode(String passcode) {
        // The write to the user record is wrapped in a transaction on the realm from
        // AccountStatusUpdater. The preference changes follow it and are not part of that
        // transaction.
        UserInfo user = AccountStatusUpdater.getUserInfo(getApplicationContext());
        Realm realm = AccountStatusUpdater.getRealm(getApplicationContext());
        realm.beginTransaction();
        user.setPasscode(passcode);
        realm.commitTransaction();
        // Stores passcode login as the chosen method by its code, then calls clearFailures.
        LoginPreferences.setLoginMethodCode(getApplicationContext(), AppConstants.LoginMethod.PASSCODE.getCode());
        LoginPreferences.clearFailures(getApplicationContext());
    }
}
