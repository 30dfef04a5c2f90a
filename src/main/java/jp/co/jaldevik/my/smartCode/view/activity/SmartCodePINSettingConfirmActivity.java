/*
 * Handles the second step of setting a six-digit PIN: the user re-enters the PIN, which is
 * compared with the one passed in the launching intent, and a match is sent to PasscodeManager for
 * authentication. The PinSettingConfirmView callbacks then show dialogs or report the saved PIN.
 * onPinSaved stores the chosen auth type in AppPreferences, and navigateToRoot leaves for the root
 * or settings screen depending on fromOtpAuth. Typed digits live in enteredPasscode with one
 * selected dot per digit. resetInput clears both, and it reopens the biometric prompt once
 * onPasscodeEntered has stored pending values.
 */
package jp.co.jaldevik.my.smartCode.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Arrays;
import java.util.List;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.response.ApiError;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppPreferences;
import jp.co.jaldevik.my.common.CredentialStore;
import jp.co.jaldevik.my.common.ScreenName;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.helper.dialog.AccountLinkReleaseNavigator;
import jp.co.jaldevik.my.helper.presenter.AccountLinkReleaseRequester;
import jp.co.jaldevik.my.helper.presenter.PresenterCleaner;
import jp.co.jaldevik.my.pay.contract.view.PinSettingConfirmView;
import jp.co.jaldevik.my.pay.manager.PasscodeManager;
import jp.co.jaldevik.my.pay.type.AuthType;
import jp.co.jaldevik.my.pay.type.ServiceState;
import jp.co.jaldevik.my.util.message.ErrorMessages;
import jp.co.jaldevik.my.view.navigation.ActivityStack;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.dialog.DialogHelper;

public class SmartCodePINSettingConfirmActivity extends BaseActivity implements PinSettingConfirmView {
	@BindView(R.id.pin_setting_header_confirm_back_area)
	RelativeLayout mHeaderScreenBackArea;
	@BindView(R.id.pin_setting_confirm_cancel)
	TextView mHeaderCloseLayout;
	@BindView(R.id.pin_setting_header_confirm_title)
	TextView mHeaderTitleTxt;

	@BindView(R.id.pin_setting_confirm_dot_1)
	ImageView mPinSettingConfirmDot1;
	@BindView(R.id.pin_setting_confirm_dot_2)
	ImageView mPinSettingConfirmDot2;
	@BindView(R.id.pin_setting_confirm_dot_3)
	ImageView mPinSettingConfirmDot3;
	@BindView(R.id.pin_setting_confirm_dot_4)
	ImageView mPinSettingConfirmDot4;
	@BindView(R.id.pin_setting_confirm_dot_5)
	ImageView mPinSettingConfirmDot5;
	@BindView(R.id.pin_setting_confirm_dot_6)
	ImageView mPinSettingConfirmDot6;

	private PasscodeManager passcodeManager;
	private String expectedPasscode = "";   // first-time passcode to verify against
	private String enteredPasscode = "";    // currently entered re-confirm digits

	/**
	 * Dots in entry order; index i is selected while the (i+1)th digit is typed.
	 */
	private List<ImageView> dotViews;
	private List<Integer> keyIds;

	private AccountLinkReleaseRequester presenter;
	protected boolean fromOtpAuth;

	/**
	 * Set together with the two pending values when the biometric prompt is first offered, so
	 * later resets can show it again with the same values.
	 */
	private boolean awaitingBiometric = false;
	private String pendingPin;
	private String pendingPinConfirm;

	/**
	 * The extra keys here must match the ones read in onCreate; isTransitionOTPScreen becomes
	 * fromOtpAuth.
	 */
	public static Intent newIntent(Context context, String passcode, boolean isTransitionOTPScreen) {
		Intent intent = new Intent(context, SmartCodePINSettingConfirmActivity.class);
		intent.putExtra("passcode", passcode);
		intent.putExtra("isTransitionOTPAuthScreen", isTransitionOTPScreen);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smart_code_pinsetting_confirm);
		ButterKnife.bind(this);

        // A missing extra defaults to false, which shows the close button and routes a finished
        // setup to the settings screen.
        fromOtpAuth = getIntent().getBooleanExtra("isTransitionOTPAuthScreen", false);

        // getStringExtra yields null when the extra is absent; equals then never matches, so every
        // six-digit entry ends in the mismatch dialog.
        expectedPasscode = getIntent().getStringExtra("passcode");

		// In the OTP auth flow the cancel text is hidden but still laid out, so it keeps its space
		// in the header.
		mHeaderCloseLayout.setVisibility(fromOtpAuth ? View.INVISIBLE : View.VISIBLE);

		passcodeManager = PasscodeManager.create(this);

		// Arrays.asList gives a fixed-size list of these six views, so the length checks in
		// onClickKeyboardNumber must stay within six.
		dotViews = Arrays.asList(
				mPinSettingConfirmDot1, mPinSettingConfirmDot2, mPinSettingConfirmDot3,
				mPinSettingConfirmDot4, mPinSettingConfirmDot5, mPinSettingConfirmDot6
		);

		// The position in this list is the digit of the key
		keyIds = Arrays.asList(
				R.id.passcode_keyboard_zero,
				R.id.passcode_keyboard_one,
				R.id.passcode_keyboard_two,
				R.id.passcode_keyboard_three,
				R.id.passcode_keyboard_four,
				R.id.passcode_keyboard_five,
				R.id.passcode_keyboard_six,
				R.id.passcode_keyboard_seven,
				R.id.passcode_keyboard_eight,
				R.id.passcode_keyboard_nine,
				R.id.passcode_keyboard_zero
		);

		presenter = new AccountLinkReleaseRequester(this);
	}

	/**
	 * Returns the index of the first entry equal to keyId as text, so the seven key gives "7" and
	 * the zero key gives "0" from index 0; an id not in keyIds gives an empty string.
	 */
	private String digitForKeyId(int keyId) {
		int index = 0;
		for (Integer id : keyIds) {
			// Comparing the Integer with an int unboxes it, so this compares values, not
			// references.
			if (id == keyId)
				return String.valueOf(index);
			index++;
		}
		return "";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PresenterCleaner.release(presenter);
	}

	/**
	 * The back key closes the screen with RESULT_OK; returning false leaves the event unconsumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than back keep the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		finish();
		setResult(Activity.RESULT_OK);
		ActivityStack.getInstance().applyBackTransition(this);
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Screen tracking is skipped when the process has just come back to the foreground, so
		// returning from the background does not log another view.
		if (MyApplication.getInstance(getApplicationContext()).getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND){
			// The OTP flow logs the confirm screen name and the other flow logs the add-auth
			// variant; the same name goes to both passcodeManager and AnalyticsTracker.
			ScreenName currentScreenName = fromOtpAuth ? ScreenName.MYJCB_PAY_PIN_SETTING_CONFIRM : ScreenName.MYJCB_PAY_PIN_SETTING_CONFIRM_ADD_AUTH;
            passcodeManager.logScreen(getApplicationContext(), currentScreenName);
			AnalyticsTracker.sendScreenView(currentScreenName.getValue());
		}
	}

	@Override
	public void presenterStart() {
		presenter.start();
	}

	@Override
	public void presenterStop() {
		presenter.stop();
	}

	@Override
	public void showRetryDialog() {
		// Dismissing this and the similar dialogs below calls resetInput, which clears the typed
		// digits so the PIN can be entered again.
		DialogHelper.showRetryDialog(this, (dialog, which) -> resetInput());
	}

	@Override
	public void showCancelDialog() {
		AccountLinkReleaseNavigator.showCancelDialog(this, (dialog, which) -> {
				finish();
				ActivityStack.getInstance().applyBackTransition(this);
		});
	}

	@Override
	public void showFinishDialog() {
		// Passing null makes navigateToRoot open the root or settings screen without a token.
		AccountLinkReleaseNavigator.showFinishDialog(this, (dialog, which) -> navigateToRoot(null));
	}

	@Override
	public void showErrorDialog() {
		AccountLinkReleaseNavigator.showErrorDialog(this, (dialog, which) -> resetInput());
	}

	@Override
	public void showWrongPinDialog() {
		AccountLinkReleaseNavigator.showWrongPinDialog(this, (dialog, which) -> resetInput());
	}

	@Override
	public void showUnavailableDialog() {
		DialogHelper.showUnavailableDialog(this, (dialog, which) -> resetInput());
	}

	@Override
	public void showApiError(ApiError error) {
		AccountLinkReleaseNavigator.showFailure(this, error, (dialog, which) -> resetInput());
	}

	@Override
	public void showApiResult(ApiErrorInfo.ApiErrorCode errorCode, boolean isSuccess) {
		AccountLinkReleaseNavigator.showApiError(this, errorCode, isSuccess);
	}

	@Override
	public void showBiometricFailure() {
		AccountLinkReleaseNavigator.showBiometricFailureDialog(this, (dialog, which) -> resetInput());
	}

	@Override
	public void onPasscodeEntered(String confirmPasscode, String biometricToken) {
		// With fingerprint available the values are kept so resetInput can reopen the prompt after
		// an error dialog; otherwise the PIN is saved as passcode-only once the dialog is
		// dismissed.
		if (StringUtils.isFingerprintAvailable(this)) {
			awaitingBiometric = true;
			pendingPin = confirmPasscode;
			pendingPinConfirm = biometricToken;
			showBiometricPrompt(confirmPasscode, biometricToken);
		} else {
			AccountLinkReleaseNavigator.showBiometricUnavailableDialog(this, (dialog, which) -> onPinSaved(confirmPasscode, biometricToken, false));
		}
	}

	private void showBiometricPrompt(String confirmPasscode, String biometricToken) {
		// Accepting starts biometric authentication with no passcode; declining saves the PIN with
		// biometrics off.
		AccountLinkReleaseNavigator.showBiometricPromptDialog(this,
				(dialog, which) -> passcodeManager.authenticate(AuthType.BIOMETRY.getValue(), null, null, true, true),
				(dialog, which) -> onPinSaved(confirmPasscode, biometricToken, false));
	}

	@Override
	public void onPinSaved(String confirmPasscode, String biometricToken, boolean enableBiometric) {
		// The service is marked available on both branches, before the auth type is chosen.
		AppPreferences.setServiceStatus(getApplicationContext(), ServiceState.SERVICE_AVAILABLE.getValue());

		// Fall back to the passcode kept for the biometric prompt
		String passcode = confirmPasscode;
		// A null confirmPasscode falls back to pendingPin; if both are null, navigateToRoot gets
		// null and opens a screen without a token.
		if (passcode == null && pendingPin != null) {
			passcode = pendingPin;
		}
		// Biometrics are enabled only when requested and a token exists; the token goes to
		// CredentialStore, while the passcode, not the token, is passed on.
		if (enableBiometric && biometricToken != null) {
			final String token = passcode;
			AppPreferences.setAuthType(getApplicationContext(), AuthType.BIOMETRY.getValue());
			AppPreferences.setBiometricEnabled(getApplicationContext(), true);
			CredentialStore.save(biometricToken, this);
			navigateToRoot(token);
		} else {
			final String token = passcode;
			AppPreferences.setAuthType(getApplicationContext(), AuthType.PASSCODE.getValue());
			AppPreferences.setBiometricEnabled(getApplicationContext(), false);
			navigateToRoot(token);
		}
	}

	private void clearDots() {
		for (ImageView dot : dotViews) {
			dot.setSelected(false);
		}
		// Clearing the string keeps its length in step with the number of selected dots, which is
		// zero here.
		enteredPasscode = "";
	}

	private void resetInput() {
		clearDots();
		// Once onPasscodeEntered has stored pending values, a reset offers the biometric prompt
		// again with them.
		if (awaitingBiometric) {
			showBiometricPrompt(pendingPin, pendingPinConfirm);
		}
	}

	@OnClick(R.id.pin_setting_confirm_cancel)
	public void onClickCancel() {
		// Cancel reports RESULT_OK while the header back area reports RESULT_CANCELED, so the
		// caller can tell the two apart.
		setResult(Activity.RESULT_OK);
		finish();
		ActivityStack.getInstance().applyCloseTransition(this);
	}

	@OnClick({  R.id.passcode_keyboard_one,
					R.id.passcode_keyboard_two,
					R.id.passcode_keyboard_three,
					R.id.passcode_keyboard_four,
					R.id.passcode_keyboard_five,
					R.id.passcode_keyboard_six,
					R.id.passcode_keyboard_seven,
					R.id.passcode_keyboard_eight,
					R.id.passcode_keyboard_nine,
					R.id.passcode_keyboard_zero
	})
	void onClickKeyboardNumber(View view) {
		String digit = digitForKeyId(view.getId());
		// Once six digits are typed, further presses are ignored until resetInput or the back key
		// shortens the entry.
		if (enteredPasscode.length() > 5) {
			return;
		}
		// The dot at the current length is the next empty one; with "12345" typed, dot index 5,
		// the sixth, is selected before the sixth digit is appended.
		dotViews.get(enteredPasscode.length()).setSelected(true);
		enteredPasscode += digit;
		// The comparison runs once, on the press that makes the entry six digits long.
		if (enteredPasscode.length() == 6) {
			if (!enteredPasscode.equals(expectedPasscode)) {
				// A mismatch closes this screen instead of clearing the input, so the user goes
				// back to the previous step.
				AccountLinkReleaseNavigator.showPasscodeMismatchDialog(this, (dialog, which) -> {
					finish();
					ActivityStack.getInstance().applyBackTransition(this);
				});
			} else {
				// The matching PIN is sent for passcode authentication, and the full entry stays
				// in place until a reset.
				passcodeManager.authenticate(AuthType.PASSCODE.getValue(), enteredPasscode, null, false, true);
			}
		}
	}

	@OnClick(R.id.passcode_keyboard_back)
	public void onClickKeyboardBack() {
		// If removeLast drops the final character, the new length indexes the dot of the removed
		// digit; "123" becomes "12" and dot index 2 is cleared.
		enteredPasscode = ErrorMessages.removeLast(enteredPasscode, 1);
		dotViews.get(enteredPasscode.length()).setSelected(false);
	}

	@OnClick(R.id.pin_setting_header_confirm_back_area)
	public void onClickScreenBack() {
		setResult(Activity.RESULT_CANCELED);
		finish();
		ActivityStack.getInstance().applyBackTransition(this);
	}

	private void navigateToRoot(String pin) {
		Intent intent;
		// Only a non-null pin with fromOtpAuth carries a token; outside the OTP flow the settings
		// screen opens whether or not a pin is given.
		if (pin != null) {
			if (fromOtpAuth) {
				intent = SmartCodeRootActivity.createIntentWithToken(this, pin);
			} else {
				intent = SmartCodeSettingActivity.createIntent(this);
			}
		} else if (fromOtpAuth) {
			intent = SmartCodeRootActivity.createIntent(this);
		} else {
			intent = SmartCodeSettingActivity.createIntent(this);
		}
		// CLEAR_TOP reuses an existing instance of the target in the task and removes the screens
		// above it, including this one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(intent);
		// The exit animation follows the flow: the close transition for OTP, the back transition
		// otherwise.
		if (fromOtpAuth) {
			ActivityStack.getInstance().applyCloseTransition(this);
		} else {
			ActivityStack.getInstance().applyBackTransition(this);
		}
	}
}
