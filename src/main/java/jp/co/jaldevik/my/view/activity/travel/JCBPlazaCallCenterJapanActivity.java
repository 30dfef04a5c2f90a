/*
 * Shows the domestic plaza call center screen and lets the user call its number. onCreate binds,
 * through ButterKnife, the header handlers and a tap handler for the phone area. onResume records
 * the screen view unless the app has just returned from the background. The back key, back area
 * and close area all finish the screen and remove it from ActivityStack; close also sets
 * RESULT_OK. The phone area passes a number from string resources to PhoneDialer.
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
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * JCBプラザ_コールセンター(日本国内)画面.
 */
public class JCBPlazaCallCenterJapanActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to run before ButterKnife.bind, so that the three bound views exist.
		setContentView(R.layout.activity_jcb_plaza_callcenter_japan);
		// ButterKnife初期化
		ButterKnife.bind(this);
		// ヘッダータイトル設定
		TextView headerTitle = (TextView) findViewById(R.id.header_title_txt);
		headerTitle.setText(getString(R.string.jcb_plaza_callcenter_japan));
		RelativeLayout screenBackArea = (RelativeLayout) findViewById(R.id.header_screen_back_area);
		screenBackArea.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();

		// 画面表示APIの実行
		if (MyApplication.getInstance(getApplicationContext()).getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
			AppConstants.ScreenId screenId = AppConstants.ScreenId.JCB_PLAZA_CALL_CENTER_JAPAN;
			ApiClient.recordScreen(getApplicationContext(), screenId);
			AnalyticsTracker.trackScreen(screenId.getName());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only BACK is consumed here, without calling super; other keys go to super.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			// スタックから自分を削除
			ActivityStack.getInstance().remove(this);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * IntentFactory.
	 * 
	 * @param context
	 *            context.
	 * @return Intent.
	 */
	public static Intent createIntent(Context context) {
		return new Intent(context, JCBPlazaCallCenterJapanActivity.class);
	}

	/**
	 * 閉じるボタン押下.
	 */
	@OnClick(R.id.header_close_layout)
	void onClickCloseArea() {
		// Here close also removes the screen from ActivityStack, matching the back paths, as well
		// as passing RESULT_OK to a caller that started it for result.
		setResult(Activity.RESULT_OK);
		finish();
		// スタックから自分を削除
		ActivityStack.getInstance().remove(this);
	}

	/**
	 * 戻るボタン押下.
	 */
	@OnClick(R.id.header_screen_back_area)
	void onClickScreenBackArea() {
		// Same steps as the hardware back key, so both paths leave ActivityStack in step.
		finish();
		// スタックから自分を削除
		ActivityStack.getInstance().remove(this);
	}

	/**
	 * 電話番号をタップ.
	 */
	@OnClick(R.id.jcb_plaza_callcenter_japan_tell_area)
	void onClickTelArea() {
		// The number comes from a string resource, so changing it needs no code change; dialling
		// is left to PhoneDialer.
		PhoneDialer.dial(this, getString(R.string.use_phone_number));
	}
}
