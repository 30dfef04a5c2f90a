/*
 * Shows the overseas call center screen: seven world regions, a latest-information area and a
 * number reserved for residents of America. Tapping a region maps its view id to an area type,
 * opens the detail screen for that area with request code 1000 and pushes this screen on
 * ActivityStack. If a result for request code 1000 or 10001 comes back with RESULT_OK, this screen
 * also finishes with RESULT_OK, so one close tap can unwind the chain. The back key and back area
 * finish the screen and remove it from the stack; close finishes with RESULT_OK. The screen view
 * is recorded on resume unless the app has just returned from the background.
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
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.PhoneDialer;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;

/**
 * JCBプラザ_コールセンター(海外)画面.
 */
public class JCBPlazaCallCenterOverseasActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before ButterKnife.bind, which looks up the header, region, information and number
		// views in this layout.
		setContentView(R.layout.activity_jcb_plaza_callcenter_overseas);
		// ButterKnife初期化
		ButterKnife.bind(this);

		// ヘッダー　タイトル・戻る表示
		TextView headerTitle = (TextView) findViewById(R.id.header_title_txt);
		headerTitle.setText(getString(R.string.jcb_plaza_callcenter_oberseas_screen_name));
		RelativeLayout screenBackArea = (RelativeLayout) findViewById(R.id.header_screen_back_area);
		screenBackArea.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();

		// 画面表示APIの実行
		if (MyApplication.getInstance(getApplicationContext()).getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
			AppConstants.ScreenId screenId = AppConstants.ScreenId.JCB_PLAZA_CALL_CENTER_OVERSEAS;
			ApiClient.recordScreen(getApplicationContext(), screenId);
			AnalyticsTracker.trackScreen(screenId.getName());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// BACK is handled fully here and never reaches super; other keys do.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			// スタックから自分を削除
			ActivityStack.getInstance().remove(this);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request codes need RESULT_OK; a cancelled result or any other code leaves this
		// screen open. Setting RESULT_OK before finishing passes the close on to whoever started
		// this screen.
		if ((requestCode == 1000 || requestCode == 10001) && resultCode == RESULT_OK) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	/**
	 * IntentFactory.
	 * 
	 * @param context
	 *            context.
	 * @return Intent.
	 */
	public static Intent createIntent(Context context) {
		// No extras are added; the region is chosen later, one tap at a time.
		return new Intent(context, JCBPlazaCallCenterOverseasActivity.class);
	}

	/**
	 * 戻るボタン押下.
	 */
	@OnClick(R.id.header_screen_back_area)
	void onClickScreenBack() {
		// Same steps as the hardware back key.
		finish();
		// スタックから自分を削除
		ActivityStack.getInstance().remove(this);
	}

	/**
	 * 閉じるボタン押下.
	 */
	@OnClick(R.id.header_close_layout)
	void onClickClose() {
		// Leaves ActivityStack alone; the RESULT_OK is what lets a caller started for result close
		// too.
		setResult(Activity.RESULT_OK);
		finish();
	}

	/**
	 * 各地域タップ.
	 */
	@OnClick({ R.id.country_phone_number_1, R.id.country_phone_number_2, R.id.country_phone_number_3, R.id.country_phone_number_4, R.id.country_phone_number_5,
			R.id.country_phone_number_6, R.id.country_phone_number_7 })
	void onClickCountryPhoneNumberArea(View view) {
		// Stays null only for an id outside the seven below, and the click annotation routes only
		// those seven ids here.
		JCBPlazaCallCenterOverseasDetailActivity.AreaType areaType = null;
		// Example: a tap on country_phone_number_3 selects EUROPE, so the detail screen opens for
		// Europe with request code 1000.
		switch (view.getId()) {
		case R.id.country_phone_number_1:
			areaType = JCBPlazaCallCenterOverseasDetailActivity.AreaType.NORTH_AMERICA;
			break;
		case R.id.country_phone_number_2:
			areaType = JCBPlazaCallCenterOverseasDetailActivity.AreaType.CENTRAL_SOUTH_AMERICA;
			break;
		case R.id.country_phone_number_3:
			areaType = JCBPlazaCallCenterOverseasDetailActivity.AreaType.EUROPE;
			break;
		case R.id.country_phone_number_4:
			areaType = JCBPlazaCallCenterOverseasDetailActivity.AreaType.MIDDLE_EAST;
			break;
		case R.id.country_phone_number_5:
			areaType = JCBPlazaCallCenterOverseasDetailActivity.AreaType.SOUTH_AFRICA;
			break;
		case R.id.country_phone_number_6:
			areaType = JCBPlazaCallCenterOverseasDetailActivity.AreaType.ASIA;
			break;
		case R.id.country_phone_number_7:
			areaType = JCBPlazaCallCenterOverseasDetailActivity.AreaType.OCEANIA;
			break;
		}
		// The request code must stay 1000 to match the check in onActivityResult; otherwise an OK
		// from the detail screen would no longer close this screen.
		startActivityForResult(JCBPlazaCallCenterOverseasDetailActivity.createIntent(getApplicationContext(), areaType), 1000);
		ActivityStack.getInstance().push(this);
	}

	/**
	 * 最新情報エリアタップ.
	 */
	@OnClick(R.id.jcb_plaza_callcenter_latest_information_area)
	void onClickLatestInfomationArea() {
		// Navigation to the plaza call list page is handed to InquiryNavigator along with this
		// activity.
		InquiryNavigator.navigateTo(this, WebPages.WebPageType.PLAZA_CALL_LIST);
	}

	/**
	 * アメリカ在住者専用の番号タップ.
	 */
	@OnClick(R.id.america_incoming_number)
	void onClickAmericaIncomingArea() {
		// Dials the number held in the america_incoming_number string resource through
		// PhoneDialer.
		PhoneDialer.dial(this, getString(R.string.america_incoming_number));
	}

}
