/*
 * Shows a selection screen for changing card information. It offers a native query-PIN change
 * screen and a web page for changing member information; the member row is visible only when
 * MENU_CUSTOMER_CHANGE is granted, and the PIN row is always shown. Each destination is started
 * for a result, and the screen registers itself with ActivityStack. When a destination returns
 * RESULT_OK, this screen finishes and unregisters itself. The close area and the back key end the
 * screen in the same way, and each resume that is not a return from the background sends an access
 * log and a screen view.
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
import jp.co.jaldevik.my.view.activity.travel.ChangeQueryPINActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * カード情報変更選択画面アクティビティ
 */
public class ConfirmationChangeCardInformationActivity extends BaseActivity {
    /** 各画面遷移先のリクエストコード */
    protected static final int REQUEST_CODE_FOR_CHANGE_PIN = 1000;
    /**
     * The values need only be unique within this activity; both codes are handled identically.
     */
    protected static final int REQUEST_CODE_FOR_CHANGE_CUSTOMER_INFORMATION = 1001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confirmation_change_card_information);
        // Binding must follow setContentView, because the binding class requires the close area,
        // PIN row and member row in this layout.
        ButterKnife.bind(this);

        // ヘッダーにタイトルを設定
        TextView headerTitleTxt = (TextView) findViewById(R.id.header_title_txt);
        headerTitleTxt.setText(getString(R.string.change_confirmation_card_info));
        // 申請・変更可能なカード情報に応じて画面部品の表示・非表示を設定
        RelativeLayout chanceCustomerInfoLayout = (RelativeLayout) findViewById(R.id.change_customer_info_layout);
        // Only the member row depends on a flag; no visibility rule is applied to the query-PIN
        // row.
        chanceCustomerInfoLayout.setVisibility(isCustomerChangeEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // バックグラウンドから復帰するときはログを送信しない
        if (MyApplication.getInstance(getApplicationContext()).getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            // アクセスログを送信
            ScreenId screenId = ScreenId.CONFIRMATION_CHANGE_CARD_INFO;
            // Skipped when the process state is RETURNED_TO_FOREGROUND, so returning from the
            // background is not logged again.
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

        // Unknown request codes and non-OK results leave this screen open.
        switch (requestCode) {
            case REQUEST_CODE_FOR_CHANGE_PIN:
            case REQUEST_CODE_FOR_CHANGE_CUSTOMER_INFORMATION:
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
        // A plain explicit intent with no extras.
        return new Intent(context, ConfirmationChangeCardInformationActivity.class);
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
     * クエリＰＩＮ変更ボタン押下
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.change_query_pin_layout)
    void onClickChangeQueryPIN() {
        // クエリＰＩＮ変更画面に遷移
        Intent intent = ChangeQueryPINActivity.createIntent(getApplicationContext());
        // The intent is built from the application context but started from this activity, so the
        // result comes back to onActivityResult here under REQUEST_CODE_FOR_CHANGE_PIN.
        startActivityForResult(intent, REQUEST_CODE_FOR_CHANGE_PIN);
        // 自画面を遷移元情報として保持
        ActivityStack.getInstance().add(this);
    }

    /**
     * 会員情報変更ボタン押下
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.change_customer_info_layout)
    void onClickChangeCustomerInfo() {
        // 会員情報変更画面に遷移
        Intent intent = CustomWebViewActivity.createIntent(this, true, WebPageType.CHANGE_CUSTOMER_INFO);
        // 会員情報変更画面を表示
        startActivityForResult(intent, REQUEST_CODE_FOR_CHANGE_CUSTOMER_INFORMATION);
        // 自画面を遷移元情報として保持
        ActivityStack.getInstance().add(this);
    }

    /**
     * デバイスのキー押下イベント処理
     * @param keyCode キーコード
     * @param event 押されたキーに関する情報
     * @return 反応したかどうかの真偽値
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // デバイスの戻りボタン押下
            case KeyEvent.KEYCODE_BACK:
                // 自画面を終了
                finish();
                // 遷移元情報の解除
                ActivityStack.getInstance().remove(this);
                // The back key finishes and unregisters the screen, then returns false without
                // calling super.
                return false;

            default:
                // Any other key gets the base class handling.
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 会員情報変更が可能かどうかを判定する
     *
     * @return 会員情報変更が可能ならtrue
     */
    private boolean isCustomerChangeEnabled() {
        MyApplication myApplication = (MyApplication) getApplication();
        // A one-element array makes visibility depend on MENU_CUSTOMER_CHANGE alone.
        return myApplication.hasPermission(new FeatureFlag[]{FeatureFlag.MENU_CUSTOMER_CHANGE});
    }

}
