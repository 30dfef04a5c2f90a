/*
 * Common behaviour for the four tab root screens. Tapping a navigation bar tab starts that tab's
 * root activity, brought to front without animation, and passes the current one to
 * ActivityStack.finishActivity. The back key closes the whole task affinity. Badges and the point
 * tab's visibility are refreshed on each resume. Whether the point tab shows, and where a tap on
 * it leads, depend on three point feature flags checked through MyApplication. The others badge
 * combines an account flag check with inbox messages obtained through AppInitializer.
 */
package jp.co.jaldevik.my.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.response.AccountInfo;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants.FeatureFlag;
import jp.co.jaldevik.my.common.AppConstants.ScreenId;
import jp.co.jaldevik.my.common.AppInitializer;
import jp.co.jaldevik.my.common.Logger;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.view.activity.campaign.CampaignRootActivity;
import jp.co.jaldevik.my.view.activity.common.CustomWebViewActivity;
import jp.co.jaldevik.my.view.activity.other.OthersRootActivity;
import jp.co.jaldevik.my.view.activity.point.PointRootActivity;
import jp.co.jaldevik.my.view.activity.top.TopRootActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * <b>概要</b>　タブルート画面共通処理<br>
 */
public abstract class BaseRootActivity extends BaseActivity {

	/** ナビゲーションバー：マイページ */
	@BindView(R.id.mainnavigation_bar_top_img)
	ImageView naviTopImg;

	/** ナビゲーションバー：おトク・ポイント */
	@BindView(R.id.mainnavigation_bar_point_area)
	RelativeLayout naviPointLayout;
	@BindView(R.id.mainnavigation_bar_point_img)
	ImageView naviPointImg;
	
	/** ナビゲーションバー：キャンペーン */
	@BindView(R.id.mainnavigation_bar_campaign_img)
	ImageView naviCampaignImg;
	
	/** ナビゲーションバー：その他 */
	@BindView(R.id.mainnavigation_bar_others_img)
	ImageView naviOtherImg;

	@Override
	public void onResume() {
		super.onResume();
		Logger.log(BaseRootActivity.class.getSimpleName() + " onResume");
		
		// Point tab visibility follows onReturned, which asks hasPermission about the three point
		// flags.
		naviPointLayout.setVisibility(onReturned()?View.VISIBLE:View.GONE);
		MyApplication application = (MyApplication) getApplication();
		// The campaign badge follows application.isFlagged().
		findViewById(R.id.mainnavigation_bar_campaign_badge_img).setVisibility(application .isFlagged() ?
				View.VISIBLE : View.GONE);
		// The others badge is recomputed on every resume, so new inbox messages show up when
		// returning to a tab.
		findViewById(R.id.mainnavigation_bar_others_badge_img).setVisibility(shouldShowOthersBadge() ?
				View .VISIBLE : View.GONE);
	}

	/**
	 * @see android.app.Activity#onNewIntent(android.content.Intent)
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Logger.log(BaseRootActivity.class.getSimpleName() + " onNewIntent");
		// Stores the new intent so later getIntent calls see it rather than the launch intent.
		setIntent(intent);
		
		ActivityStack.getInstance().finishActivity(this);
	}

	/**
	 * 戻るボタンプレス時の対応
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back calls finishAffinity and returns false without calling super. Every other key goes
		// to the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// タブルート画面とアプリケーションを終了する
			finishAffinity();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Logger.log(BaseRootActivity.class.getSimpleName() + " onSaveInstanceState");
	}

	/**
	 * @see android.app.Activity#onRestoreInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Logger.log(BaseRootActivity.class.getSimpleName() + " onRestoreInstanceState");
	}

	/**
	 * ナビゲーションバー：トップボタンをタップした際の処理
	 */
	@OnClick(R.id.mainnavigation_bar_top_area)
	void onClickNaviTop() {
		Logger.log(BaseRootActivity.class.getSimpleName() + " onClickNaviTop");
		
		// Tapping the tab of the current screen does nothing.
		if (this instanceof TopRootActivity) {
			return;
		}

		Intent naviIntent = TopRootActivity.createIntent(getApplicationContext());
		// REORDER_TO_FRONT brings an existing instance of the tab root forward instead of stacking
		// a new one, and NO_ANIMATION suppresses the transition.
		naviIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(naviIntent);
		
		ActivityStack.getInstance().finishActivity(this);
	}
	
	/**
	 * ナビゲーションバー：おトク・ポイントボタンをタップした際の処理
	 */
	@OnClick(R.id.mainnavigation_bar_point_area)
	void onClickNaviPoint() {
		Logger.log(BaseRootActivity.class.getSimpleName() + " onClickNaviPoint");
		
		if (this instanceof PointRootActivity) {
			return;
		}

		MyApplication application = (MyApplication) this.getApplication();
		// The order matters. OKIDOKI opens the point tab root and hands this activity to
		// finishActivity. NOT_OKIDOKI opens the POINT_INQUIRY web page and addActivity is called
		// instead. INDUCE opens POINT_ERROR_INDEX in the same way. If none is permitted, the tap
		// does nothing.
		if(application.hasPermission(FeatureFlag.API_SPAP_POINT_OKIDOKI)){
			Intent naviIntent = PointRootActivity.createIntent(getApplicationContext());
			naviIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(naviIntent);
			
			ActivityStack.getInstance().finishActivity(this);
		} else if (application.hasPermission(FeatureFlag.API_SPAP_POINT_NOT_OKIDOKI)){
			Intent intent = CustomWebViewActivity.createIntent(getApplicationContext(), false, WebPages.WebPageType.POINT_INQUIRY);
			startActivity(intent);
			
			ActivityStack.getInstance().addActivity(this);
		} else if (application.hasPermission(FeatureFlag.API_SPAP_POINT_INDUCE)) {
			Intent intent = CustomWebViewActivity.createIntent(getApplicationContext(), false, WebPages.WebPageType.POINT_ERROR_INDEX);
			startActivity(intent);
			
			ActivityStack.getInstance().addActivity(this);
		}
	}
	
	/**
	 * ナビゲーションバー：キャンペーンボタンをタップした際の処理
	 */
	@OnClick(R.id.mainnavigation_bar_campaign_area)
	void onClickNaviCampaign() {
		Logger.log(BaseRootActivity.class.getSimpleName() + " onClickNaviCampaign");
		
		if (this instanceof CampaignRootActivity) {
			return;
		}

		Intent naviIntent = CampaignRootActivity.createIntent(getApplicationContext());
		naviIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(naviIntent);
		
		ActivityStack.getInstance().finishActivity(this);
	}
	
	/**
	 * ナビゲーションバー：その他ボタンをタップした際の処理
	 */
	@OnClick(R.id.mainnavigation_bar_others_area)
	void onClickNaviOthers() {
		Logger.log(BaseRootActivity.class.getSimpleName() + " onClickNaviOthers");
		
		if (this instanceof OthersRootActivity) {
			return;
		}

		// The badge tap is tracked only when the badge condition holds at tap time.
		if (shouldShowOthersBadge()) {
			ScreenId screenId = ScreenId.OTHER;
			AnalyticsTracker.track(AnalyticsTracker.AnalyticsEvent.BADGE_TAP, AnalyticsTracker.AnalyticsItem.OTHER.getId(), screenId.getId());
		}
		Intent naviIntent = OthersRootActivity.createIntent(getApplicationContext());
		naviIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(naviIntent);
		
		ActivityStack.getInstance().finishActivity(this);
	}

	/**
	 * Each tab icon uses its "on" image only when this activity is that tab's root class. Example:
	 * in CampaignRootActivity only tab_icon3_on is shown.
	 */
	protected void updateNaviIcons(){
		naviTopImg.setImageResource( (this instanceof TopRootActivity)?
				R.drawable.tab_icon1_on:R.drawable.tab_icon1_off );
		naviPointImg.setImageResource( (this instanceof PointRootActivity)?
				R.drawable.tab_icon2_on:R.drawable.tab_icon2_off );
		naviCampaignImg.setImageResource( (this instanceof CampaignRootActivity)?
				R.drawable.tab_icon3_on:R.drawable.tab_icon3_off );
		naviOtherImg.setImageResource( (this instanceof OthersRootActivity)?
				R.drawable.tab_icon4_on:R.drawable.tab_icon4_off );
	}
	
	private boolean onReturned(){
		MyApplication context = (MyApplication) this.getApplication();
		return context.hasPermission(
				FeatureFlag.API_SPAP_POINT_OKIDOKI, 
				FeatureFlag.API_SPAP_POINT_NOT_OKIDOKI, 
				FeatureFlag.API_SPAP_POINT_INDUCE);
	}

	/**
	 * officialFlag is true when account info exists and its flag is empty. messageFlag comes from
	 * hasBadge over the inbox messages fetched for the web one id. Either one shows the badge; for
	 * example, an account with an empty flag and no messages still returns true.
	 */
	private boolean shouldShowOthersBadge(){
		MyApplication context = (MyApplication) MyApplication.getInstance();
		AccountInfo.Account.AccountDetail account = context.getAccountInfo();
		boolean officialFlag = (account!=null && StringUtils.isEmpty(account.flag));

		AppInitializer app = AppInitializer.getInstance();
		String webOneId = AppInitializer.getWebOneId(context);
		List<com.salesforce.marketingcloud.messages.inbox.InboxMessage> messages = AppInitializer.getMessages(app.getConfig(), webOneId);
		// Logs only whether the id is set, not its value.
		Logger.log("K191", "webone set = " + !StringUtils.isEmpty(webOneId));
		boolean messageFlag = app.hasBadge(context, messages);
		
		return messageFlag || officialFlag;
	}
}
