/*
 * Shows the static overseas ATM usage screen. onCreate sets the layout, binds the header click
 * handlers through ButterKnife, sets the title and shows the back area. onResume records the
 * screen view. The back key and the back area both finish the screen and remove it from
 * ActivityStack. The close area instead finishes with RESULT_OK, so a caller that started it for
 * result can close too.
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
 * 海外ATMご利用方法画面.
 */
public class HowToUseOverseasATMActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, because the binding looks up the header
		// views in it and throws if they are missing.
		setContentView(R.layout.activity_how_to_use_overseas);
		// ButterKnife初期化
		ButterKnife.bind(this);

		// ヘッダーのタイトル設定
		TextView headerTitle = (TextView) findViewById(R.id.header_title_txt);
		headerTitle.setText(getString(R.string.how_to_use_overseas_atm_screen_name));
		RelativeLayout screenBackArea = (RelativeLayout) findViewById(R.id.header_screen_back_area);
		screenBackArea.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();

		// 画面表示APIの実行
		if (MyApplication.getInstance(getApplicationContext()).getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
			AppConstants.ScreenId screenId = AppConstants.ScreenId.HOW_TO_USE_OVERSEAS_ATM;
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
		// BACK is not passed to super, so the base class's own back handling does not run from
		// here. Every other key goes to super.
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
		// An explicit intent with no extras; this screen needs no input.
		return new Intent(context, HowToUseOverseasATMActivity.class);
	}

	/**
	 * 戻るボタン押下.
	 */
	@OnClick(R.id.header_screen_back_area)
	void onClickScreenBack() {
		// Same steps as the hardware back key, so either path leaves ActivityStack in the same
		// state.
		finish();
		// スタックから自分を削除
		ActivityStack.getInstance().remove(this);
	}

	/**
	 * 閉じるボタン押下.
	 */
	@OnClick(R.id.header_close_layout)
	void onClickClose() {
		// Unlike back, this leaves the ActivityStack entry alone. The RESULT_OK lets a caller
		// waiting on a result close as well.
		setResult(Activity.RESULT_OK);
		finish();
	}

}
