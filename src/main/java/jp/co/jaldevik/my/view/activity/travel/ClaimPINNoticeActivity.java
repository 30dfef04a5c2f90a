/*
 * Shows the billing-PIN notice contact screen with the same layout rules as the PIN-change screen.
 * onCreate sets the header and, for debit-card accounts, swaps the information-center text and
 * hides its layout. onResume reports the screen unless the app has just come back to the
 * foreground. Back finishes the screen and pops ActivityStack. Close reports RESULT_OK so
 * ChangeQueryPINActivity finishes as well.
 */
package jp.co.jaldevik.my.view.activity.travel;

import android.app.Activity;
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
import jp.co.jaldevik.my.common.PhoneDialer;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

public class ClaimPINNoticeActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_claim_pin_notice);
		// The binding runs after setContentView so it can find the inflated views.
		ButterKnife.bind(this);

		((TextView) findViewById(R.id.header_title_txt)).setText(R.string.claim_pin_notice_screen_name);
		((RelativeLayout) findViewById(R.id.header_screen_back_area)).setVisibility(View.VISIBLE);
		// A missing account returns early, leaving the credit-card wording in place.
		AccountInfo account = ((MyApplication) getApplication()).getApiAccount();
		if (account == null) {
			return;
		} else if (account.account.accountDetail.getCardType() == AppConstants.CardType.DEBIT_CARD) {
			TextView textView = (TextView) findViewById(R.id.claim_pin_notice_jcb_information_center_description);
			textView.setText(R.string.pin_common_jcb_information_center_description_debit);
			findViewById(R.id.claim_pin_notice_jcb_information_center_layout).setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// A resume caused by the app coming back from the background is not reported as a new
		// screen view.
		if (MyApplication.from(getApplicationContext()).getProcessState()
				!= MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
			AppConstants.ScreenId screenId = AppConstants.ScreenId.CLAIM_PIN_NOTICE;
			ApiClient.notifyScreen(getApplicationContext(), screenId);
			AnalyticsTracker.trackScreen(screenId.getName());
		}
	}

	@Override
	public void onDestroy() {
		// Only delegates to the base class; no extra cleanup is done here.
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finish();
				ActivityStack.getInstance().back(this);
				// The method returns before calling super, so only finish() and the stack pop
				// handle the back key.
				return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	public static Intent createIntent(Context context) {
		// Callers start this with request 1001, which ChangeQueryPINActivity watches for
		// RESULT_OK.
		return new Intent(context, ClaimPINNoticeActivity.class);
	}

	@OnClick(R.id.header_screen_back_area)
	void onClickScreenBack() {
		finish();
		ActivityStack.getInstance().back(this);
	}

	/**
	 * クローズボタン押下
	 * ・ActivityをFinishする
	 */
	@OnClick(R.id.header_close_layout)
	void onClickClose() {
		// RESULT_OK on request 1001 makes ChangeQueryPINActivity finish too. Back leaves it open
		// because no result is set on that path.
		setResult(Activity.RESULT_OK);
		finish();
	}

	/**
	 * スマートフォン・携帯電話から（東京番号）押下
	 */
	@OnClick(R.id.claim_pin_notice_smart_phone_mobile_phone_tokyo_area)
	void onClickSmartPhoneMobilePhoneTokyoArea() {
		// 電話を発信する
		PhoneDialer.call(this, getString(R.string.from_smart_phone_mobile_phone_tokyo_number));
	}

	/**
	 * スマートフォン・携帯電話から（大阪番号）の押下
	 */
	@OnClick(R.id.claim_pin_notice_smart_phone_mobile_phone_osaka_area)
	void onClickSmartPhoneMobilePhoneOsakaArea() {
		// 電話を発信する
		PhoneDialer.call(this, getString(R.string.from_smart_phone_mobile_phone_osaka_number));
	}

	/**
	 * スマートフォン・携帯電話以外からの番号エリアの押下（処理なし）
	 */
	@OnClick(R.id.excepting_claim_pin_notice_smart_phone_mobile_phone_area)
	void onClickExceptionSmartPhoneMobilePhoneArea() {
	}

	/**
	 * JCBインフォメーションセンター押下
	 */
	@OnClick(R.id.claim_pin_notice_jcb_information_center_cell)
	void onClickJcbInfomationCenterLayout() {
		// Opens the information-center page without waiting for a result.
		InquiryNavigator.open(this, WebPages.WebPageType.JCB_INFOMATION_CENTER);
	}
}
