/*
 * Shows a selection screen that offers two web-based card procedures: card information requests
 * and one-click login requests. Each row appears only when the application grants either the
 * personal or the corporate feature flag for it. Tapping a row opens CustomWebViewActivity for the
 * matching page, waits for a result under its own request code, and registers this screen with
 * ActivityStack. When the web screen returns RESULT_OK, this screen finishes and unregisters
 * itself, so a completed procedure also closes its selection screen. The close area and the back
 * key end the screen in the same way.
 */
package jp.co.jaldevik.my.view.activity.change_procedure;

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
import jp.co.jaldevik.my.common.AppConstants.FeatureFlag;
import jp.co.jaldevik.my.common.AppConstants.ScreenId;
import jp.co.jaldevik.my.common.WebPages.WebPageType;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.activity.common.CustomWebViewActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * カード情報申請選択画面アクティビティ
 *
 */
public class AddCardUpgradeActivity extends BaseActivity {

    /** 各画面遷移先のリクエストコード */
    protected static final int REQUEST_CODE_FOR_REQUEST_UPGRADE_CARD = 1000;
    /**
     * Both codes get the same handling in onActivityResult, so they only need to differ from each
     * other within this activity.
     */
    protected static final int REQUEST_CODE_FOR_REQUEST_VARIOUS_CARD = 1001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_card_upgrade);
        // Binding must come after setContentView: the binding class looks up header_close_layout
        // and both row layouts in the inflated view with findRequiredView.
        ButterKnife.bind(this);

        // ヘッダーにタイトルを設定
        TextView headerTitleTxt = (TextView) findViewById(R.id.header_title_txt);
        headerTitleTxt.setText(getString(R.string.add_card_upgrade));
        // 申請・変更可能なカード情報に応じて画面部品の表示・非表示を設定
        RelativeLayout requestUpgradeCardLayout = (RelativeLayout) findViewById(R.id.request_upgrade_card_layout);
        // Either flag is enough to show the row. For example, if only RECOMMEND_CORP_SW is
        // granted, the row is visible and a tap opens the corporate page.
        if (isCardUpgradeEnabled() || isCorpCardUpgradeEnabled()) {
            requestUpgradeCardLayout.setVisibility(View.VISIBLE);
        } else {
            requestUpgradeCardLayout.setVisibility(View.GONE);
        }
        RelativeLayout requestVariousCardLayout = (RelativeLayout) findViewById(R.id.request_various_card_layout);
        // The same either-or rule applies: MENU_ONECLICK or MENU_CORP_ONECLICK shows the one-click
        // row.
        if (isVariousCardEnabled() || isCorpVariousCardEnabled()) {
            requestVariousCardLayout.setVisibility(View.VISIBLE);
        } else {
            requestVariousCardLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // バックグラウンドから復帰するときはログを送信しない
        if (MyApplication.getInstance(getApplicationContext()).getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            // アクセスログを送信
            ScreenId screenId = ScreenId.ADD_CARD_UPGRADE;
            // Logging is skipped when the process state is RETURNED_TO_FOREGROUND, so coming back
            // from the background is not counted as a new screen view.
            ApiClient.sendAccessLog(getApplicationContext(), screenId);
            AnalyticsTracker.sendScreenView(screenId.getScreenName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with a request code other than these two, or a non-OK result for them, leaves
        // this screen open.
        switch (requestCode) {
            case REQUEST_CODE_FOR_REQUEST_UPGRADE_CARD:
            case REQUEST_CODE_FOR_REQUEST_VARIOUS_CARD:
                // 遷移先からの戻り値がOKの場合は自画面も閉じる
                if (resultCode == RESULT_OK) {
                    // 自画面を終了
                    finish();
                    // 遷移元情報の解除
                    ActivityStack.getInstance().remove(this);
                }
                break;
        }
    }

    /**
     * インテント取得
     *
     * @param context アプリのコンテキスト
     * @return Intent
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        // The intent has no extras, so callers need only a context.
        intent.setClass(context, AddCardUpgradeActivity.class);
        return intent;
    }

    /**
     * ナビゲーションバーのClose部分
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.header_close_layout)
    void onClickCloseArea() {
        // 自画面を終了
        finish();
        // 遷移元情報の解除
        ActivityStack.getInstance().remove(this);
    }

    /**
     * ワンクリックログイン申請・変更
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.request_various_card_layout)
    void onClickRequestVariousCard() {
        // 指定のWeb画面(ワンクリックログイン申請・変更画面)に遷移
        WebPageType pageType = isVariousCardEnabled() ? WebPageType.REQUEST_VARIOUS_CARD : WebPageType.REQUEST_CORP_VARIOUS_CARD;
        // The personal page takes priority when both flags are granted. The corporate page is
        // chosen only when MENU_ONECLICK is absent; a visible row then implies the corporate flag.
        Intent intent = CustomWebViewActivity.createIntent(this, true, pageType);
        // The screen is added to ActivityStack after starting the web screen. Each path that
        // finishes this screen removes it again, so keep these calls paired.
        startActivityForResult(intent, REQUEST_CODE_FOR_REQUEST_VARIOUS_CARD);
        // 自画面を遷移元情報として保持
        ActivityStack.getInstance().add(this);
    }

    /**
     * カード情報申請・変更
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.request_upgrade_card_layout)
    void onClickRequestUpgradeCard() {
        // 指定のWeb画面(カード情報申請・変更画面)に遷移
        WebPageType pageType = isCardUpgradeEnabled() ? WebPageType.REQUEST_CARD_UPGRADE : WebPageType.REQUEST_CORP_CARD_UPGRADE;
        // The personal flag API_SPAP_UPGRADE wins over RECOMMEND_CORP_SW, following the same rule
        // as the one-click row.
        Intent intent = CustomWebViewActivity.createIntent(this, true, pageType);
        startActivityForResult(intent, REQUEST_CODE_FOR_REQUEST_UPGRADE_CARD);
        // 自画面を遷移元情報として保持
        ActivityStack.getInstance().add(this);
    }

    /**
     * デバイスのキー押下イベント処理
     *
     * @param keyCode キーコード
     * @param event 押されたキーに関する情報
     * @return 反応したかどうかの真偽値
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes and unregisters the screen, then returns false instead of passing
        // the event to super.
        switch (keyCode) {
            // デバイスの戻りボタン押下
            case KeyEvent.KEYCODE_BACK:
                // 自画面を終了
                finish();
                // 遷移元情報の解除
                ActivityStack.getInstance().remove(this);
                return false;

            default:
                // Any key other than back gets the base class handling.
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * ワンクリックログイン申請・変更が可能かどうかを判定する
     *
     * @return ワンクリックログイン申請・変更が可能ならtrue
     */
    private boolean isVariousCardEnabled() {
        MyApplication myApplication = (MyApplication) getApplication();
        // Each check passes a one-element flag array, so it depends only on that single flag.
        return myApplication.hasPermission(new FeatureFlag[]{FeatureFlag.MENU_ONECLICK});
    }

    /**
     * ワンクリックログイン申請・変更（法人）が可能かどうかを判定する
     *
     * @return ワンクリックログイン申請・変更（法人）が可能ならtrue
     */
    private boolean isCorpVariousCardEnabled() {
        MyApplication myApplication = (MyApplication) getApplication();
        // Corporate counterpart of the one-click check, used for row visibility and as the
        // fallback page choice.
        return myApplication.hasPermission(new FeatureFlag[]{FeatureFlag.MENU_CORP_ONECLICK});
    }

    /**
     * カード情報申請・変更が可能かどうかを判定する
     *
     * @return カード情報申請・変更が可能ならtrue
     */
    private boolean isCardUpgradeEnabled() {
        MyApplication myApplication = (MyApplication) getApplication();
        // Decides both whether the upgrade row is visible and which upgrade page opens.
        return myApplication.hasPermission(new FeatureFlag[]{FeatureFlag.API_SPAP_UPGRADE});
    }

    /**
     * カード情報申請・変更（法人）が可能かどうかを判定する
     *
     * @return カード情報申請・変更（法人）が可能ならtrue
     */
    private boolean isCorpCardUpgradeEnabled() {
        MyApplication myApplication = (MyApplication) getApplication();
        // Corporate counterpart of the upgrade check.
        return myApplication.hasPermission(new FeatureFlag[]{FeatureFlag.RECOMMEND_CORP_SW});
    }
}
