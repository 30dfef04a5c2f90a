/*
 * Shows an information screen about drawing cash abroad, rewording its texts for debit cards and
 * linking to two child screens. onCreate inflates the layout and binds the click handlers through
 * ButterKnife. It then reads the account held by the application to choose between the default
 * wording and the debit wording. Child screens are started for a result with request codes 1000
 * and 1001, and an OK result from either is passed up before this screen finishes, so a close
 * deeper in the chain closes this screen as well. Leaving by the back key or the back area
 * finishes the screen and pops it from ActivityStack, matching the push made before each child
 * starts.
 */
package jp.co.jaldevik.my.view.activity.travel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.AccountInfo;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

public class OverseasCashingServiceActivity extends BaseActivity {

	// -----------------------------
	// Life Cycle events
	// -----------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_overseas_cashing_service);
		ButterKnife.bind(this);

		// The account comes from the application object, not from the intent, so it must already
		// be loaded when this screen opens.
		AccountInfo account = ((MyApplication) getApplication())
				.getApiAccount();

		// With no account, onCreate stops here, so the header title, the debit texts and the back
		// area below keep what the layout defines.
		if (account == null) {
			return;
		}

		((TextView) findViewById(R.id.header_title_txt)).setText(getString(R.string.overseas_cashing_service_screen_name));

		// For a debit card, seven texts are replaced with debit variants, including the title set
		// just above, and the available frame section is hidden. Any other card type keeps the
		// default wording.
		if (account.account.accountDetail.getCardType() == AppConstants.CardType.DEBIT_CARD) {
			((TextView) findViewById(R.id.header_title_txt)).setText(getString(R.string.overseas_cashing_service_screen_name_debit));
			((TextView) findViewById(R.id.atm_cashing_title)).setText(getString(R.string.atm_cashing_title_debit));
			((TextView) findViewById(R.id.card_passport_cashing_title)).setText(getString(R.string.card_passport_cashing_title_debit));
			((TextView) findViewById(R.id.card_passport_cashing_description)).setText(getString(R.string.card_passport_cashing_description_debit));
			((TextView) findViewById(R.id.how_to_use_contact_cashing_description2)).setText(getString(R.string.how_to_use_contact_cashing_description2_debit));
			((TextView) findViewById(R.id.available_frame_description)).setText(getString(R.string.available_frame_description_debit));
			((TextView) findViewById(R.id.how_to_use_contact_cashing_title)).setText(getString(R.string.how_to_use_contact_cashing_title_debit));
			// GONE rather than INVISIBLE, so the hidden frame takes no space in the layout.
			findViewById(R.id.available_frame).setVisibility(View.GONE);

		}

		((RelativeLayout) findViewById(R.id.header_screen_back_area))
				.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();

		// ProcessStateをチェック
		MyApplication myApp = MyApplication
				.getInstance(getApplicationContext());
		// The screen view is logged to the server and to analytics only when the app has not just
		// come back from the background, so a return to the foreground does not count as a new
		// view.
		if (myApp
				.getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
			AppConstants.ScreenId screenId = AppConstants.ScreenId.OVERSEAS_CASHING_SERVICE;
			ApiClient.logScreenView(getApplicationContext(), screenId);
			AnalyticsTracker.trackScreen(screenId.getTrackingName());

		}
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		// Both children are handled the same way: an OK result from either means the whole chain
		// of screens is closing.
		case 1000:
		case 1001:
			if (resultCode == RESULT_OK) {
				// Passing RESULT_OK on lets a caller that started this screen for a result close
				// in turn.
				setResult(RESULT_OK);
				finish();
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key, super is skipped, so the default back handling does not run; finishing
		// and popping happen here instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			ActivityStack.getInstance().popActivity(this);
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 本Facilityを呼び出す際はこのメソッドを使用する
	 */
	public static Intent createIntent(Context context) {
		// The intent carries no extras, because the screen reads everything it needs from the
		// application.
		return new Intent(context, OverseasCashingServiceActivity.class);
	}

	// -----------------------------
	// ButterKnife
	// -----------------------------

	@OnClick(R.id.header_close_layout)
	void onClickClose() {
		// Close reports OK so that a caller that started this screen for a result can close too.
		setResult(RESULT_OK);
		finish();
	}

	@OnClick(R.id.header_screen_back_area)
	void onClickScreenBack() {
		// Unlike close, back sets no result, so the caller stays open.
		finish();
		ActivityStack.getInstance().popActivity(this);
	}

	@OnClick(R.id.forget_pin_area)
	void onClickForgetPinArea() {
		// This screen is pushed onto ActivityStack after the child starts. Request code 1000
		// routes the child's OK result to onActivityResult.
		Intent intent = ChangeQueryPINActivity.createIntent(getApplicationContext());
		startActivityForResult(intent, 1000);
		ActivityStack.getInstance().pushActivity(this);
	}

	@OnClick(R.id.how_to_use_overseas_atm_area)
	void onClickHowToUseOverseasATMArea(){
		Intent intent = HowToUseOverseasATMActivity.createIntent(getApplicationContext());
		// Request code 1001 receives the same OK handling as the PIN screen.
		startActivityForResult(intent, 1001);
		ActivityStack.getInstance().pushActivity(this);
	}


}
