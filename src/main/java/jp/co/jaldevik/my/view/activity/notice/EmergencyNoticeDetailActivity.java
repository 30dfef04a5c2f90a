package jp.co.jaldevik.my.view.activity.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.model.EmergencyNotice;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

public class EmergencyNoticeDetailActivity extends BaseActivity {

	private EmergencyNotice notice;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_emergency_notice_detail);
		ButterKnife.bind(this);
		setHeader(getString(R.string.emergency_notice), true);
		findViewById(R.id.header_screen_back_area).setVisibility(View.VISIBLE);

		// The extras and this key must be present; createIntent stores the notice as a
		// Serializable under the same name.
		notice = (EmergencyNotice)getIntent().getExtras().getSerializable("selectEmergencyNotice");

		TextView date = (TextView)findViewById(R.id.emergency_notice_date);
		date.setText(notice.getNotificationDate());

		TextView title = (TextView)findViewById(R.id.emergency_notice_title);
		title.setText(notice.getTitle());

		TextView contents = (TextView)findViewById(R.id.emergency_notice_contents);
		contents.setText(notice.getContents());

		LinearLayout parent = (LinearLayout)findViewById(R.id.emergency_notice_link_area);
		// When the link list is empty the whole link area is hidden; otherwise rows are added one
		// by one into it.
		if (StringUtils.isNotEmpty(notice.getLinkInfoList())) {
			for (int cnt = 0; cnt < notice.getLinkInfoList().size(); cnt++) {
				final String linkUrl = notice.getLinkInfoList().get(cnt).getLinkUrl();
				// A link with any other scheme gets no row. If every link is skipped, the area
				// stays visible but has no rows.
				if (linkUrl.startsWith("http://") || linkUrl.startsWith("https://")) {
					View linkView = getLayoutInflater().inflate(R.layout.list_item_emergency_notice_detail_link, null);
					parent.addView(linkView);
					RelativeLayout linkLayout = (RelativeLayout)linkView.findViewById(R.id.list_item_emergency_notice_link_layout);
					TextView linkTitle = (TextView)linkView.findViewById(R.id.list_item_emergency_notice_link_title_txt);
					View underline = linkView.findViewById(R.id.list_item_emergency_notice_link_under_line);

					linkTitle.setText(notice.getLinkInfoList().get(cnt).getLinkTitle());
					// The activity is captured in a final local so the click listener can pass it,
					// together with this row's own linkUrl, to InquiryNavigator.
					final Activity activity = this;
					linkLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							InquiryNavigator.openUrl(activity, linkUrl);
						}
					});

					// The row and its underline are made visible only after the title and click
					// handler have been set.
					linkLayout.setVisibility(View.VISIBLE);
					underline.setVisibility(View.VISIBLE);
				}
			}
		} else {
			parent.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// ホーム復帰時は二重に画面遷移イベント送信しない
		MyApplication myApplication = MyApplication.from(getApplicationContext());
		if (myApplication.getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
			// 画面遷移API
			ApiClient.reportScreen(getApplicationContext(), AppConstants.ScreenId.EMERGENCY_NOTICE_DETAILS);
			AnalyticsTracker.trackScreen(AppConstants.ScreenId.EMERGENCY_NOTICE_DETAILS.getName());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@OnClick(R.id.header_screen_back_area)
	void onClickScreenBack() {
		finish();
		// Pops this activity from ActivityStack after finishing, whereas the back key path calls
		// remove instead.
		ActivityStack.getInstance().pop(this);
	}

	@OnClick(R.id.header_close_layout)
	void onClickCloseArea() {
		// Only the close area sets RESULT_OK; leaving by back keeps the activity's default result.
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * 緊急のお知らせ詳細情報画面起動用インテントを生成する.
	 *
	 * @param context コンテキスト
	 * @return 緊急のお知らせ詳細情報画面起動用インテント
	 */
	public static Intent createIntent(Context context, EmergencyNotice notice) {
		Intent intent = new Intent(context, EmergencyNoticeDetailActivity.class);
		intent.putExtra("selectEmergencyNotice", notice);
		return intent;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is handled here without calling super: the activity finishes, is removed
		// from ActivityStack, and false is returned, so super.onKeyDown never runs for back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			ActivityStack.getInstance().remove(this);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
