/*
 * Serves as the PIN change and inquiry menu that leads to the change-PIN, PIN-notice and web-page
 * screens. onCreate tailors which rows show, based on card type and three feature flags. Each row
 * handler starts a child screen for a result and records a forward step on ActivityStack.
 * onActivityResult closes this screen with RESULT_OK whenever a child returns RESULT_OK, so a
 * close in any child unwinds through here to the caller.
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
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.activity.common.CustomWebViewActivity;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

public class ChangeQueryPINActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_query_pin);
		ButterKnife.bind(this);

		String name = getString(R.string.change_query_pin_screen_name);
		((TextView) findViewById(R.id.header_title_txt)).setText(name);
		((RelativeLayout) findViewById(R.id.header_screen_back_area)).setVisibility(View.VISIBLE);
		// The app object is kept because both the account and the feature-flag checks below come
		// from it.
		MyApplication app = (MyApplication) getApplication();
		AccountInfo account = app.getApiAccount();
		// A null account returns before the feature-flag section, so every permission-based row
		// stays visible.
		if (account == null) {
			return;
		} else if (account.account.accountDetail.getCardType() == AppConstants.CardType.DEBIT_CARD) {
			// Debit-card accounts lose the Seven Bank ATM block but still go through the flag
			// checks below.
			findViewById(R.id.seven_bank_atm_layout).setVisibility(View.GONE);
		}

		// Without MENU_PIN_INQUIRY, the internet-procedures row is hidden and two further flags
		// are checked. Example: with MENU_TOP_CUSTOMER_INQUIRY but without MENU_PIN, the
		// customer-info row stays and the internet notice is hidden.
		if (!app.hasPermission(new AppConstants.FeatureFlag[]{AppConstants.FeatureFlag.MENU_PIN_INQUIRY})) {
			findViewById(R.id.procedures_internet_area).setVisibility(View.GONE);
			if (!app.hasPermission(new AppConstants.FeatureFlag[]{AppConstants.FeatureFlag.MENU_TOP_CUSTOMER_INQUIRY})) {
				String text = getString(R.string.pin_inquiry_description_no_customer_info);
				((TextView) findViewById(R.id.pin_inquiry_description)).setText(text);
				findViewById(R.id.customer_info_inquiry_area).setVisibility(View.GONE);
			}
			if (!app.hasPermission(new AppConstants.FeatureFlag[]{AppConstants.FeatureFlag.MENU_PIN})) {
				findViewById(R.id.internet_notice_area).setVisibility(View.GONE);
			}
		} else {
			((TextView) findViewById(R.id.textView)).setText(getString(R.string.seven_bank_atm_notes_menu_pin_inquiry));
			((TextView) findViewById(R.id.pin_inquiry_title)).setText(getString(R.string.menu_pin_inquiry_title));
			// With MENU_PIN_INQUIRY, after the two text swaps above, the description,
			// customer-info row, notice spacing and lines, internet notice and billing-PIN notice
			// are all hidden whatever the other flags are.
			findViewById(R.id.pin_inquiry_description_area).setVisibility(View.GONE);
			findViewById(R.id.customer_info_inquiry_area_line).setVisibility(View.GONE);
			findViewById(R.id.customer_info_inquiry_area).setVisibility(View.GONE);
			findViewById(R.id.notice_area_space).setVisibility(View.GONE);
			findViewById(R.id.notice_area_line).setVisibility(View.GONE);
			findViewById(R.id.internet_notice_area).setVisibility(View.GONE);
			findViewById(R.id.billing_pin_notice_area).setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (MyApplication.from(getApplicationContext()).getProcessState()
				!= MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
			AppConstants.ScreenId screenId = AppConstants.ScreenId.CHANGE_INQUIRY_PIN;
			ApiClient.notifyScreen(getApplicationContext(), screenId);
			AnalyticsTracker.trackScreen(screenId.getName());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Requests 1000 (change PIN), 1001 (PIN notice) and 1004 (the three web pages) are issued
		// below, and all listed codes are handled alike.
		switch (requestCode) {
			case 1000:
			case 1001:
			case 1002:
			case 1003:
			case 1004:
				// Children send RESULT_OK only from their close button. A child closed with back
				// finishes without setResult and reports RESULT_CANCELED, so this screen stays
				// open.
				if (resultCode == RESULT_OK) {
					// 全て終了する
					setResult(RESULT_OK);
					finish();
					return;
				}
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finish();
				ActivityStack.getInstance().back(this);
				// Mirrors onClickScreenBack, and does not call super, so the default back handling
				// is skipped.
				return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	public static Intent createIntent(Context context) {
		return new Intent(context, ChangeQueryPINActivity.class);
	}

	/**
	 * 「戻る」ボタン押下
	 */
	@OnClick(R.id.header_screen_back_area)
	void onClickScreenBack() {
		finish();
		ActivityStack.getInstance().back(this);
	}

	/**
	 * クローズボタン押下
	 * ・ActivityをFinishする
	 * ・スタックをクリアする
	 */
	@OnClick(R.id.header_close_layout)
	void onClickCloseArea() {
		// Unlike its child screens' close, this close also calls ActivityStack.close, after
		// reporting RESULT_OK to its own caller.
		setResult(Activity.RESULT_OK);
		finish();
		ActivityStack.getInstance().close(this);
	}

	/**
	 * 暗証番号の変更　押下
	 * ・「暗証番号変更」画面へインテントする
	 */
	@OnClick(R.id.change_pin_area)
	void onClickChangePIN() {
		// Request 1000 must stay in the onActivityResult case list, or a close inside
		// ChangePINActivity will no longer close this screen.
		startActivityForResult(
				ChangePINActivity.createIntent(getApplicationContext()),
				1000);
		// forward is recorded after the start call; the children undo it with ActivityStack.back
		// when they leave by back.
		ActivityStack.getInstance().forward(this);
	}

	/**
	 * 「ご請求PIN通知サービスについて」をタッチ 押下
	 * ・「ご請求PIN通知サービスについて」画面へ遷移する
	 */
	@OnClick(R.id.billing_pin_notice_area)
	void onClickBillingPINNotice() {
		// Request 1001 links a close in ClaimPINNoticeActivity to closing this screen.
		startActivityForResult(
				ClaimPINNoticeActivity.createIntent(getApplicationContext()),
				1001);
		ActivityStack.getInstance().forward(this);
	}

	/**
	 * セブン銀行ATMでの利用方法について
	 */
	@OnClick(R.id.how_to_use_seven_bank_atm_layout)
	void onClickHowToUseSevenBankAtm() {
		// Opened without a request code, so nothing from this page reaches onActivityResult.
		InquiryNavigator.open(this, WebPages.WebPageType.HOW_TO_USE_SEVEN_BANK_ATM);
	}

	/**
	 * 「お客様情報照会」をタッチ 押下
	 * ・アプリ内ブラウザでWEBページを表示する
	 */
	@OnClick(R.id.customer_info_inquiry_area)
	void onClickCustomerInfoInquiry() {
		// All three web-page rows share request 1004, so a RESULT_OK from any of them closes this
		// screen.
		startActivityForResult(
				CustomWebViewActivity.createIntent(getApplicationContext(), true, WebPages.WebPageType.CUSTOMER_INFO_INQUIRY),
				1004);
		ActivityStack.getInstance().forward(this);
	}

	/**
	 * インターネット、セブン銀行ATMをご利用の場合 押下
	 * ・アプリ内ブラウザでWEBページを表示する
	 */
	@OnClick(R.id.internet_notice_area)
	void onClickInternetNotice() {
		startActivityForResult(
				CustomWebViewActivity.createIntent(getApplicationContext(), true, WebPages.WebPageType.INTERNET_NOTICE),
				1004);
		ActivityStack.getInstance().forward(this);
	}

	/**
	 * 「インターネットでの手続きについて」をタッチ 押下
	 * ・アプリ内ブラウザでインターネットでの手続きについてのWEBページを表示する
	 */
	@OnClick(R.id.procedures_internet_area)
	void onClickProceduresInternet() {
		startActivityForResult(
				CustomWebViewActivity.createIntent(getApplicationContext(), true, WebPages.WebPageType.PROCEDURES_INTERNET),
				1004);
		ActivityStack.getInstance().forward(this);
	}
}
