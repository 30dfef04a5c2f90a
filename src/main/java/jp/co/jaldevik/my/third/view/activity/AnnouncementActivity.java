/*
 * Shows the update information screen with a header title and a one-step back area, and opens a
 * web detail page for the details inquiry URL. Callers tell its two exits apart by result code:
 * RESULT_OK finishes and pops the activity stack to the top, while RESULT_FIRST_USER finishes and
 * pops only this screen. The detail page is started with request code 1000, and onActivityResult
 * passes a RESULT_OK from it straight on, so this screen closes too. Each time the screen resumes,
 * it sends the ANNOUNCEMENT screen id through the base class.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.model.WebViewUrl;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.activity.common.CustomWebViewActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * 【機能概要】：更新情報画面
 */

public class AnnouncementActivity extends BaseActivity {

    /**
     * 更新情報画面開始処理
     *
     * @param context コンテキスト
     * @return Intent 遷移Intent
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, AnnouncementActivity.class);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announce);

        ButterKnife.bind(this);

        // 共通ヘッダー画面設定
        TextView headerTitleTxt = (TextView) findViewById(R.id.header_title_txt);
        headerTitleTxt.setText(this.getResources().getString(R.string.announce_title));
        View screenBackView = findViewById(R.id.header_screen_back_area);
        screenBackView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onResume() {
        super.onResume();
        super.sendRequest(this, AppConstants.ScreenId.ANNOUNCEMENT, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 詳細画面からの戻り
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                // TOP画面に戻る
                setResult(Activity.RESULT_OK);
                this.finish();
                ActivityStack.getInstance().popToTop(this);
                return;
            }
        }
    }

    /**
     * ×ボタン押下処理
     */
    @OnClick(R.id.header_close_layout)
    void onClickCloseArea() {
        // TOP画面に戻る
        setResult(Activity.RESULT_OK);
        this.finish();
        ActivityStack.getInstance().popToTop(this);
    }

    /**
     * 一つ戻るボタン押下処理
     */
    @OnClick(R.id.header_screen_back_area)
    void onClickScreenBack() {
        // 画面終了処理
        setResult(Activity.RESULT_FIRST_USER);
        this.finish();
        ActivityStack.getInstance().pop(this);
    }

    /**
     * 戻るボタン処理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 画面終了処理
                setResult(Activity.RESULT_FIRST_USER);
                this.finish();
                ActivityStack.getInstance().pop(this);
                // Returns false after finishing instead of calling super, so the base class never
                // sees the back key; all other keys go to super.
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 更新情報ボタン押下
     */
    @OnClick(R.id.web_detail_area)
    void onClickAnnounceDetail() {
        // When tryAcquire returns true, the tap is ignored and no detail page is opened.
        if (super.tryAcquire()) {
            return;
        }

        // 遷移先URLを取得
        WebViewUrl webViewUrl = WebPages.getWebViewUrl(this, WebPages.WebPageType.DETAILS_INQUIRY);

        // 詳細画面へ遷移
        startActivityForResult(CustomWebViewActivity.createIntent(getApplicationContext(), true,
                webViewUrl.url), 1000);

        // Pushes this screen onto the shared stack after launching the detail page; this is the
        // counterpart of the pop and popToTop calls on the exit paths.
        ActivityStack.getInstance().push(this);
    }
}
