/*
 * Shows the Kyoto lounge information screen with the same header behaviour as the other travel
 * screens. The back key or back area finishes it and removes it from ActivityStack; close finishes
 * it with RESULT_OK. On resume the screen view is recorded unless the app has just returned from
 * the background. It also acts on a result for request code 1000: an OK result finishes this
 * screen and asks ActivityStack to pop to a result, so a close further down the chain closes this
 * screen too.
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
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * JCBラウンジKyoto画面.
 */
public class JCBLoungeKyotoActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before ButterKnife.bind, which needs the header views to exist.
		setContentView(R.layout.activity_jcb_lounge_kyoto);
		// ButterKnife初期化
		ButterKnife.bind(this);

		// ヘッダー　タイトル設定
		TextView headerTitle = (TextView) findViewById(R.id.header_title_txt);
		headerTitle.setText(getString(R.string.jcb_lounge_kyoto_screen_name));
		RelativeLayout screenBackArea = (RelativeLayout) findViewById(R.id.header_screen_back_area);
		screenBackArea.setVisibility(View.VISIBLE);

	}

	@Override
	public void onResume() {
		super.onResume();

		// 画面表示APIの実行
		if (MyApplication.getInstance(getApplicationContext()).getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
			AppConstants.ScreenId screenId = AppConstants.ScreenId.JCB_LOUNGE_KYOTO;
			ApiClient.recordScreen(getApplicationContext(), screenId);
			AnalyticsTracker.trackScreen(screenId.getName());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1000 with RESULT_OK is handled. Any other request code, or a cancelled
		// result, has no effect and leaves this screen open.
		switch (requestCode){
			case 1000:
				if (resultCode == RESULT_OK){
					finish();
					ActivityStack.getInstance().popToResult(this);
				}
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only BACK is intercepted, and it is not passed to super, so closing goes through finish
		// and the stack removal here.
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
	 * 戻るボタン押下.
	 */
	@OnClick(R.id.header_screen_back_area)
	void onClickScreenBack() {
		// Mirrors the hardware back key, so both paths keep ActivityStack in step.
		finish();
		// スタックから自分を削除
		ActivityStack.getInstance().remove(this);
	}

	/**
	 * 閉じるボタン押下.
	 */
	@OnClick(R.id.header_close_layout)
	void onClickClose() {
		// RESULT_OK tells a caller waiting on a result to close as well; the stack entry is not
		// removed here.
		setResult(Activity.RESULT_OK);
		finish();
	}

	/**
	 * IntentFactory.
	 * 
	 * @param context
	 *            context.
	 * @return Intent.
	 */
	public static Intent createIntent(Context context) {
		// No extras are added; the screen needs no input.
		return new Intent(context, JCBLoungeKyotoActivity.class);
	}
}
