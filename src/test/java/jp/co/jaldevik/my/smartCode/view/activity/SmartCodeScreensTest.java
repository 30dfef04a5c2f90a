/*
 * Drives the code-payment activities under Robolectric with a paused main looper. Each test builds
 * one activity, often from a prepared intent, and checks the next activity it starts, the dialog
 * it shows or the preferences it writes. Every test begins from a fresh login whose account is set
 * on the application. The helpers put the server and the local preferences into the state a screen
 * expects: verifyPhone runs the SMS and OTP calls, and setPin adds the passcode setting and the
 * matching preferences. Server replies are handled on the paused looper, so steps wait on a
 * condition through LegacyServer.waitFor instead of asserting at once.
 */
package jp.co.jaldevik.my.smartCode.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.ApiManager;
import jp.co.jaldevik.my.common.AppPreferences;
import jp.co.jaldevik.my.pay.type.AuthType;
import jp.co.jaldevik.my.pay.type.ServiceState;
import jp.co.jaldevik.my.view.LegacyServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The code payment steps against the replacement server: the SMS code leads to the PIN setting (a
 * member without a mobile number to the phone registration), the confirmed PIN is set and opens the
 * code screen, which shows the payment code; the passcode unlock gives a ticket and locks the use
 * after five wrong ones; the setting stops the use; the payment history lists the deals.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SmartCodeScreensTest {
    /**
     * A new test instance is made for each test method, so each test gets its own rule instance;
     * the login in logIn and all API calls in the helpers go to it.
     */
    @Rule
    public LegacyServer server = new LegacyServer();

    /**
     * Set in logIn before every test; the helpers read and write preferences and build the API
     * service through this application.
     */
    private MyApplication app;

    @Before
    public void logIn() throws Exception {
        // The API account set here is what ApiManager's service and the activities act with; a
        // test that needs another member replaces it afterwards.
        app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setApiAccount(server.login(app, "taro.yamada", "Minato2024"));
    }

    @Test
    public void beforeTheSmsAuthenticationTheStartLeadsThroughTheTerms() throws Exception {
        SmartCodeRootActivity root = Robolectric.buildActivity(SmartCodeRootActivity.class).setup().get();
        // Runs what setup posted to the paused main looper before the start button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.smart_code_pre_auth_start_button).performClick();
        // The terms activity is built from the intent the root actually started, so it gets the
        // same extras as when opened from the root.
        SmartCodeUseTermsActivity terms = Robolectric.buildActivity(SmartCodeUseTermsActivity.class, nextStarted(root)).setup().get();
        assertTrue(terms.mDorleRixTermContent.getText().toString().startsWith("コード決済利用規約"));
        terms.onClickSmartCodeUseAgreementButton();
        assertEquals(SmartCodeOTPAuthActivity.class.getName(), nextStarted(terms).getComponent().getClassName());
    }

    @Test
    public void otpCodeIsCheckedAndLeadsToPinSetting() throws Exception {
        SmartCodeOTPAuthActivity otp = Robolectric.buildActivity(SmartCodeOTPAuthActivity.class).setup().get();
        // The masked number arrives with the server's answer, so waiting on it makes sure the
        // screen has that answer before any code is typed.
        LegacyServer.waitFor(() -> otp.mOtpAuthDescription.getText().toString().contains("090-****-5678"));
        // Only the text is set and no button is pressed, so setting the text is what triggers the
        // check; "1111" is rejected and the error message is shown.
        otp.mOtpAuthCodeEditText.setText("1111");
        LegacyServer.waitFor(() -> otp.mOtpAuthErrorMessage.getVisibility() == View.VISIBLE);
        // "4321" is the code the server accepts, and the screen moves on to the PIN setting.
        otp.mOtpAuthCodeEditText.setText("4321");
        assertEquals(SmartCodePINSettingActivity.class.getName(), nextStarted(otp).getComponent().getClassName());
    }

    @Test
    public void memberWithoutMobileNumberIsSentToPhoneRegistration() throws Exception {
        // Replaces the login from logIn with a member who has no mobile number, so the OTP screen
        // starts the phone registration.
        app.setApiAccount(server.login(app, "hanako.sato", "Sakura2024"));
        SmartCodeOTPAuthActivity otp = Robolectric.buildActivity(SmartCodeOTPAuthActivity.class).setup().get();
        assertEquals(SmartCodeTellRegisterActivity.class.getName(), nextStarted(otp).getComponent().getClassName());
    }

    @Test
    public void pinSettingWithoutExtraAuthOpensTheCodeScreen() throws Exception {
        // The SMS authentication is done on the server first, as it would be when the PIN setting
        // screen is reached through the OTP screen.
        verifyPhone();
        SmartCodePINSettingActivity pin = Robolectric.buildActivity(SmartCodePINSettingActivity.class,
                SmartCodePINSettingActivity.createIntent(app, true)).setup().get();
        // Choosing no extra authentication shows a confirm dialog, and its positive button
        // completes the setting.
        pin.onClickOffAddAuthButton();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(SmartCodeRootActivity.class.getName(), nextStarted(pin).getComponent().getClassName());
        // The choice is also stored in the local preferences as UNNECESSARY.
        assertEquals(AuthType.UNNECESSARY.getValue(), AppPreferences.getAuthType(app));
    }

    @Test
    public void confirmedPinIsSetAndOpensTheCodeScreen() throws Exception {
        verifyPhone();
        SmartCodePINSettingConfirmActivity confirm = Robolectric.buildActivity(SmartCodePINSettingConfirmActivity.class,
                SmartCodePINSettingConfirmActivity.newIntent(app, "123456", true)).setup().get();
        // The intent carries "123456" as the first PIN; pressing the six digit keys 1 to 6 enters
        // the same PIN, which confirms it.
        for (int key : new int[]{R.id.passcode_keyboard_one, R.id.passcode_keyboard_two, R.id.passcode_keyboard_three,
                R.id.passcode_keyboard_four, R.id.passcode_keyboard_five, R.id.passcode_keyboard_six}) {
            confirm.onClickKeyboardNumber(confirm.findViewById(key));
        }
        // no fingerprint here: the dialog says so, and its OK finishes the setting with the PIN
        LegacyServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // nextStarted waits for the start that follows the dialog's OK.
        Intent root = nextStarted(confirm);
        assertEquals(SmartCodeRootActivity.class.getName(), root.getComponent().getClassName());
        // The root receives the confirmed PIN as its "token" extra.
        assertEquals("123456", root.getStringExtra("token"));
        assertEquals(AuthType.PASSCODE.getValue(), AppPreferences.getAuthType(app));
        // Confirming the PIN also stores the auth type as PASSCODE and the service status as
        // available.
        assertEquals(ServiceState.SERVICE_AVAILABLE.getValue(), AppPreferences.getServiceStatus(app));
    }

    @Test
    public void codeScreenShowsThePaymentCode() throws Exception {
        // setPin leaves the server and the preferences as a finished PIN setting would, so the
        // root can be opened straight on the code screen with the matching token.
        setPin("123456");
        ActivityController<SmartCodeRootActivity> root = Robolectric.buildActivity(SmartCodeRootActivity.class,
                SmartCodeRootActivity.createIntentWithToken(app, "123456")).setup();
        ImageView barcode = root.get().findViewById(R.id.smart_code_after_auth_barcode_image);
        // The barcode drawable is only set once the server has answered, so the test waits on it
        // before reading any text.
        LegacyServer.waitFor(() -> barcode.getDrawable() != null);
        // texts collects the visible text of the screen; the card name comes from the server's
        // answer.
        assertTrue(LegacyServer.texts(root.get()).contains("JCBカード W"));
        assertEquals(View.VISIBLE, root.get().findViewById(R.id.smart_code_after_auth_time_count_area).getVisibility());
        // The controller is taken through pause, stop and destroy, so the screen ends the way it
        // would in the app.
        root.pause().stop().destroy();
    }

    @Test
    public void codeScreenAsksToUnlockAgainWithAWrongToken() throws Exception {
        setPin("123456");
        ActivityController<SmartCodeRootActivity> root = Robolectric.buildActivity(SmartCodeRootActivity.class,
                SmartCodeRootActivity.createIntentWithToken(app, "999999")).setup();
        // With "999999", which is not the set PIN "123456", the screen shows an error dialog, and
        // the test checks that dialog's message.
        LegacyServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(app.getString(R.string.smart_code_auth_error_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        root.pause().stop().destroy();
    }

    @Test
    public void passcodeUnlockGivesATicketAndFiveWrongOnesLock() throws Exception {
        setPin("123456");
        // Opens the unlock screen with the setting screen's class name passed as the caller.
        SmartCodePassCodeLockReleaseActivity release = lockRelease();
        type(release, R.id.lock_release_keyboard_one, R.id.lock_release_keyboard_two, R.id.lock_release_keyboard_three,
                R.id.lock_release_keyboard_four, R.id.lock_release_keyboard_five, R.id.lock_release_keyboard_six);
        // The right PIN finishes the screen with RESULT_OK and a ticket in "token" that starts
        // with "SCT".
        LegacyServer.waitFor(release::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(release).getResultCode());
        assertTrue(shadowOf(release).getResultIntent().getStringExtra("token").startsWith("SCT"));

        // A second unlock screen is built for the wrong attempts, so the first screen's finished
        // state plays no part in them.
        SmartCodePassCodeLockReleaseActivity wrong = lockRelease();
        // Five wrong PINs made of nines: each of the first four shows the error message, and the
        // fifth locks the use, so no error message is awaited for it.
        for (int i = 0; i < 5; i++) {
            type(wrong, R.id.lock_release_keyboard_nine, R.id.lock_release_keyboard_nine, R.id.lock_release_keyboard_nine,
                    R.id.lock_release_keyboard_nine, R.id.lock_release_keyboard_nine, R.id.lock_release_keyboard_nine);
            if (i < 4) {
                LegacyServer.waitFor(() -> wrong.mLockReleaseErrorMessage.getVisibility() == View.VISIBLE);
            }
        }
        // Only a lock setting other than "0" is awaited; the exact value stored is not checked.
        LegacyServer.waitFor(() -> !"0".equals(AppPreferences.getLockSetting(app)));
        // the code screen now shows the lock with the time the server gave
        SmartCodeRootActivity root = Robolectric.buildActivity(SmartCodeRootActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The subtitle is formatted with "24" followed by the hour unit, which is the lock time
        // the server gave.
        assertTrue(LegacyServer.texts(root).contains(app.getString(R.string.smart_code_authed_24h_subtitle, "24" + app.getString(R.string.hour))));
    }

    @Test
    public void settingStopsTheUse() throws Exception {
        verifyPhone();
        // Switches the auth type to UNNECESSARY on the server and then in the preferences before
        // the setting screen opens.
        call(service().smartCodeAuthSetting(body("authType", AuthType.UNNECESSARY.getValue())));
        AppPreferences.setAuthType(app, AuthType.UNNECESSARY.getValue());
        SmartCodeSettingActivity setting = Robolectric.buildActivity(SmartCodeSettingActivity.class).setup().get();
        // onClick is called directly; its confirm dialog's positive button asks the server to stop
        // the use.
        setting.onClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The stop is done once the stored service status becomes RELEASE, and the completion
        // dialog then replaces the confirm dialog as the latest one.
        LegacyServer.waitFor(() -> ServiceState.RELEASE.getValue().equals(AppPreferences.getServiceStatus(app)));
        assertEquals(app.getString(R.string.smart_code_release_completed_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void dealListShowsTheMembersPayments() throws Exception {
        SmartCodeDealListActivity deals = Robolectric.buildActivity(SmartCodeDealListActivity.class).setup().get();
        // The row text joins the date, the shop and the amount with full-width spaces.
        LegacyServer.waitFor(() -> LegacyServer.texts(deals).contains("2026/12/01　コンビニ 本町店　540円"));
    }

    /**
     * Builds a new unlock activity on every call, each one with the same caller extra.
     */
    private SmartCodePassCodeLockReleaseActivity lockRelease() {
        return Robolectric.buildActivity(SmartCodePassCodeLockReleaseActivity.class,
                SmartCodePassCodeLockReleaseActivity.createIntent(app, "SmartCodeSettingActivity")).setup().get();
    }

    /**
     * Presses each key in order through the screen's click handler; six keys make one full PIN.
     */
    private static void type(SmartCodePassCodeLockReleaseActivity activity, int... keys) {
        for (int key : keys) {
            activity.onClickLockReleaseKeyboard(activity.findViewById(key));
        }
    }

    /**
     * peekNextStartedActivity only looks, and getNextStartedActivity then takes the intent off the
     * queue, so a later call returns the start that follows.
     */
    private Intent nextStarted(Activity activity) throws Exception {
        LegacyServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The SMS authentication done through the API, as the OTP screen does it. */
    private void verifyPhone() throws Exception {
        // Requests the SMS, then sends "4321", which the server accepts, as
        // otpCodeIsCheckedAndLeadsToPinSetting shows.
        call(service().smartCodeSms(body()));
        call(service().smartCodeOtpAuth(body("otp", "4321")));
    }

    private void setPin(String pin) throws Exception {
        verifyPhone();
        // The passcode is set on the server first; the screens read the two preferences written
        // after it.
        call(service().smartCodeAuthSetting(body("authType", AuthType.PASSCODE.getValue(), "passcode", pin)));
        AppPreferences.setServiceStatus(app, ServiceState.SERVICE_AVAILABLE.getValue());
        AppPreferences.setAuthType(app, AuthType.PASSCODE.getValue());
    }

    private ApiClient.Service service() {
        return ApiManager.getInstance().service(app);
    }

    private static void call(retrofit2.Call<?> call) throws Exception {
        // Runs the call synchronously and fails the test when the reply has no body, so a test
        // never goes on after a failed setup step.
        assertNotNull(call.execute().body());
    }

    /**
     * Takes alternating names and values; with no arguments the map is empty, which is what
     * smartCodeSms receives, and an odd count throws ArrayIndexOutOfBoundsException on the last
     * name.
     */
    private static Map<String, Object> body(String... nameValues) {
        Map<String, Object> body = new HashMap<>();
        for (int i = 0; i < nameValues.length; i += 2) {
            body.put(nameValues[i], nameValues[i + 1]);
        }
        return body;
    }
}
