/*
 * Shows a fingerprint prompt as soon as the screen is created and, when a fingerprint is
 * recognised, calls the login API and passes the result to LoginCallback. FingerprintAuthCallback
 * routes the sensor outcomes: the sensor errors, a third failed match, the negative button and
 * cancel all lead to openPasscodeLogin, and some of these paths first turn fingerprint login off
 * in LoginPreferences. LoginCallback shows a dialog on an API error, a rejected result category or
 * a network failure, and several of those dialogs use RetryClickListener to show the fingerprint
 * prompt again. On success it resets the session, updates preferences and analytics cookies,
 * writes the user ID to Realm, stores the account on the application and proceeds. The
 * fingerprintDialog and fingerprintAuthenticator fields are shared by the activity and all three
 * inner classes.
 */
package jp.co.jaldevik.my.view.activity.login.fingerprint;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import io.realm.Realm;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.response.AccountInfo;
import jp.co.jaldevik.my.common.AccountStatusUpdater;
import jp.co.jaldevik.my.common.AnalyticsLogger;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.AppInitializer;
import jp.co.jaldevik.my.common.LoginPreferences;
import jp.co.jaldevik.my.common.NetworkErrorHandler;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.model.db.UserInfo;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.activity.login.PasscodeLoginActivity;
import jp.co.jaldevik.my.view.helper.AuthFlowHelper;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.dialog.FingerprintDialogFragment;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 指紋認証ログイン画面
 */
public class FingerprintLoginActivity extends BaseActivity {
	/** 指紋認証ダイアログ */
	private FingerprintDialogFragment fingerprintDialog = new FingerprintDialogFragment();
	/** ローディングダイアログ */
	private LoadingDialog fingerprintAuthenticator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fingerprint_login);

		// The listener is set before show, so the dialog's sensor results reach
		// FingerprintAuthCallback from the first prompt.
		fingerprintDialog.setListener(new FingerprintAuthCallback());
		fingerprintDialog.show(getSupportFragmentManager(), FingerprintDialogFragment.class.getName());
	}

	@Override
	public void onResume() {
		super.onResume();

		// ホーム復帰時は二重に画面遷移イベント送信しない
		MyApplication myApplication = MyApplication.from(getApplicationContext());
		if (myApplication.getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
			AnalyticsTracker.trackScreen(AppConstants.ScreenId.FINGERPRINT_LOGIN.getName());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Closes the loading dialog through InquiryNavigator; fingerprintAuthenticator is still
		// null here if no fingerprint was accepted, because only startFingerprintAuth assigns it.
		stopFingerprintAuth();
	}

	/**
	 * 指紋認証ログイン画面起動用インテントを生成する.
	 *
	 * @param context コンテキスト
	 * @return 指紋認証ログイン画面起動用インテント
	 */
	public static Intent createIntent(Context context) {
		return new Intent(context, FingerprintLoginActivity.class);
	}

	/**
	 * パスコードログイン画面へ遷移する.
	 */
	private void openPasscodeLogin() {
		startActivity(PasscodeLoginActivity.createIntent(getApplicationContext()));
		// finishAffinity finishes this activity and every activity below it in the same task, so
		// going back from the passcode screen does not return here.
		finishAffinity();
	}

	/**
	 * ローディング開始
	 */
	private void startFingerprintAuth() {
		// Each call creates a new LoadingDialog and overwrites the field, so stopFingerprintAuth
		// and LoginCallback dismiss only the latest one.
		fingerprintAuthenticator = new LoadingDialog(this);
		fingerprintAuthenticator.show();
	}

	/**
	 * ローディング終了
	 */
	private void stopFingerprintAuth() {
		InquiryNavigator.dismissLoadingDialog(fingerprintAuthenticator);
	}

	/**
	 * 指紋認証結果を受け取るクラス
	 */
	public class FingerprintAuthCallback extends FingerprintDialogFragment.NegativeButtonListener {

		@Override
		public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult authenticationResult) {
			// Sensor listening is cancelled before the network call, so no further fingerprint
			// events arrive while the login is running.
			fingerprintDialog.cancelAuthentication();

			startFingerprintAuth();

			// The fingerprint itself is not sent: login is requested with LoginMethod.PASSCODE and
			// a null third argument, and the response goes to LoginCallback wrapped in
			// ApiCallback.
			ApiClient.login(getApplicationContext(), AppConstants.LoginMethod.PASSCODE, null, new ApiCallback<>(new LoginCallback()));
		}

		@Override
		public void onAuthenticationError(int code, CharSequence errString) {
			// A cancelled operation is ignored, so it neither changes the fingerprint setting nor
			// leaves this screen.
			if (code == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
				return;
			}

			if (code == FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE) {
				// Unavailable hardware goes through onFingerprintCancel, which turns fingerprint
				// login off and opens passcode login.
				onFingerprintCancel();
				return;
			}

			// Every remaining error code, lockout included, turns fingerprint login off before the
			// screen is left.
			LoginPreferences.setFingerprintEnabled(getApplicationContext(), false);

			// On lockout an alert is shown first, and passcode login opens only when OK is
			// pressed; any other code moves on at once.
			if (code == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
				DialogHelper.showAlert(FingerprintLoginActivity.this, getString(R.string.fingerprint_error_lock_title),
						getString(R.string.fingerprint_error_lock_description), getString(R.string.ok),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								openPasscodeLogin();
							}
						});
				return;
			}

			openPasscodeLogin();
		}

		@Override
		public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
			// do nothing
		}

		@Override
		public void onAuthenticationFailed() {
			// A failed match shows the not-recognised text and adds one to the failure count kept
			// in LoginPreferences.
			fingerprintDialog.setStatusText(getString(R.string.dialog_fingerprint_not_recognised));

			LoginPreferences.incrementFailCount(getApplicationContext());
			// The count is read back from stored preferences, not from a field of this activity.
			// Failures 1 and 2 only update the text; the third brings the count to 3 and opens
			// passcode login.
			if (3 <= LoginPreferences.getFailCount(getApplicationContext())) {
				openPasscodeLogin();
			}
		}

		@Override
		public void onNegativeClick(View v) {
			// Unlike onFingerprintCancel, the negative button switches to passcode login without
			// changing the fingerprint setting.
			openPasscodeLogin();
		}

		@Override
		public void onFingerprintCancel() {
			LoginPreferences.setFingerprintEnabled(getApplicationContext(), false);

			openPasscodeLogin();
		}
	}

	/**
	 * ダイアログのボタン押下時に指紋認証ダイアログを再表示するリスナー.
	 */
	public class RetryClickListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (fingerprintDialog == null) {
				fingerprintDialog = new FingerprintDialogFragment();
			}
			fingerprintDialog.setListener(new FingerprintAuthCallback());
			// Shows the same dialog instance again with a fresh callback, so a retry after a login
			// error starts a new fingerprint prompt; this uses a different tag than onCreate.
			fingerprintDialog.show(getSupportFragmentManager(), FingerprintLoginActivity.class.getSimpleName());
		}
	}

	/**
	 * ログイン結果を受け取るクラス
	 */
	public class LoginCallback implements ApiCallback2<AccountInfo> {
		@Override
		public void onResponse(Call<AccountInfo> call, Response<AccountInfo> response) {
			AccountInfo accountInfo = response.body();

			if (accountInfo.hasError()) {
				AnalyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.LOGIN_ERROR, null);

				fingerprintAuthenticator.dismiss();
				// API_CLOSE and any code not listed offer a retry through RetryClickListener.
				// LOGIN_SYSTEM_INITIALIZATION, USER_IDENTIFIER_EXPIRED and APP_VERSION_ERROR are
				// passed to DialogHelper, and no fingerprint prompt is re-shown here.
				switch (accountInfo.error.getErrorCode()) {
					case API_CLOSE:
						DialogHelper.showAlert(FingerprintLoginActivity.this, getString(R.string.error_maintenance),
								getString(R.string.not_use_myj_app_maintenance), getString(R.string.ok), new RetryClickListener());
						break;
					case LOGIN_SYSTEM_INITIALIZATION:
					case USER_IDENTIFIER_EXPIRED:
						DialogHelper.showApiError(FingerprintLoginActivity.this, accountInfo.error.getErrorCode(), true);
						break;
					case APP_VERSION_ERROR:
						DialogHelper.showAppUpdateDialog(FingerprintLoginActivity.this);
						break;
					default:
						DialogHelper.showAlert(FingerprintLoginActivity.this, getString(R.string.has_error),
								getString(R.string.not_use_myj_app), getString(R.string.ok), new RetryClickListener());
						break;
				}
				return;
			}

			// With no API error, a result category other than NORMALCY is treated as an
			// account-level rejection; it is shown with the server's message and a retry.
			if (!AppConstants.ResultCategory.NORMALCY.getValue().equals(accountInfo.result.category)) {
				AnalyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.LOGIN_ERROR, null);

				fingerprintAuthenticator.dismiss();

				DialogHelper.showAccountError(FingerprintLoginActivity.this, accountInfo.result.message, new RetryClickListener());
				return;
			}

			// セッションリセット
			MyApplication.from(getApplicationContext()).resetSession();

			// プリファレンスを更新し、空の処理をHandlerへ投稿する
			runAfterPrefsUpdate(new Runnable() {
				@Override
				public void run() {
				}
			});

			// ユーザー識別子の保存
			if (response != null) {
				// The user identifier is read from the stored login preferences and saved along
				// with the session and user cookies taken from this response.
				String ulid = AnalyticsTracker.getUserId(LoginPreferences.get(getApplicationContext()));
				AnalyticsTracker.saveSessionCookies(response, ulid, getApplicationContext());
				AnalyticsTracker.saveUserCookies(response, ulid, getApplicationContext());
				AnalyticsTracker.saveUserId(ulid, getApplicationContext());
			}

			// AppInitializerの初期化
			AppInitializer.getInstance().initialize(getApplicationContext());
			LoginPreferences.recordLoginSuccess(getApplicationContext());
			LoginPreferences.refreshLoginState(getApplicationContext());

			// ログインユーザー情報にユーザーIDを書き込む
			Realm realm = null;
			// The response's user ID is written to the first stored UserInfo inside a Realm
			// transaction. Any exception is logged and rethrown, so the success path stops before
			// the account is stored or navigation happens.
			try {
				realm = AccountStatusUpdater.getRealm(getApplicationContext());
				UserInfo userInfo = realm.where(UserInfo.class).findFirst();
				realm.beginTransaction();
				userInfo.setUserId(accountInfo.account.user.userId);

				// ユーザー識別子の判定(書込)
				AnalyticsLogger.log("I004", "FingerprintLoginActivity.LoginAuthListener", "onSuccess", "1", "ユーザー識別子判定(書込)", AnalyticsLogger.hash(accountInfo.account.user.userId));
				realm.commitTransaction();
			} catch (Exception e) {
				AnalyticsLogger.logException(e);
				throw e;
			}

			// APIの実行結果を保持
			((MyApplication) getApplication()).setApiAccount(accountInfo);
			// The account result is stored on the application before AuthFlowHelper.proceed is
			// called, and proceed receives the loading dialog, which this path has not dismissed.
			AuthFlowHelper.proceed(FingerprintLoginActivity.this, fingerprintAuthenticator);

			// ログイン成功後にステータス情報を取得
			ApiClient.loadAccountStatus(getApplicationContext());
		}

		@Override
		public void onFailure(Call<AccountInfo> call, Throwable t) {
			AnalyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.LOGIN_ERROR, null);

			stopFingerprintAuth();

			// エラー種別に応じてダイアログを表示する
			if (StringUtils.isNetworkError(t)) {
				NetworkErrorHandler.handle(FingerprintLoginActivity.this, new RetryClickListener());
			} else {
				DialogHelper.showNetworkError(FingerprintLoginActivity.this, new RetryClickListener());
			}
		}

		/**
		 * Marks the login complete and the preferences updated synchronously, then posts the
		 * runnable to a Handler on the calling thread's looper, so it runs only after the current
		 * callback returns.
		 */
		public void runAfterPrefsUpdate(Runnable runnable) {
			LoginPreferences.markLoginComplete(getApplicationContext());
			LoginPreferences.markPrefsUpdated(getApplicationContext());
			new Handler().post(runnable);
		}
	}
}
