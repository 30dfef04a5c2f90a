/*
 * Shows the card lounge screen: onCreate binds the views, sets the title, and shows the station
 * lounge label and the Kyoto lounge link only when hasPermission approves the five LIMITED feature
 * flags. It then caches the ActivityStack singleton, which the click, back and result handlers
 * use. Two entries start child screens for a result, with codes 1000 and 1002, and push this
 * screen. onActivityResult finishes this screen and removes it from the stack when a child returns
 * RESULT_OK. The regional lounge entries open web pages through InquiryNavigator. onResume records
 * the screen with the same foreground check as the other screens.
 */
package jp.co.jaldevik.my.view.activity.travel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * カードラウンジ画面
 */
public class CardLoungeActivity extends BaseActivity {

    /**
     * Assigned at the end of onCreate; the handlers that use it run only after that.
     */
    private ActivityStack activityStack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // レイアウト設定
        setContentView(R.layout.activity_card_lounge);
        // This must follow setContentView; the binding needs the Kyoto link view even when it is
        // later set to GONE.
        ButterKnife.bind(this);

        // タイトル設定
        TextView headerText = findViewById(R.id.header_title_txt);
        headerText.setText(getString(R.string.card_lounge_screen_name));

        MyApplication app = (MyApplication) getApplication();

        // 鉄道系ラウンジの表示制御
        boolean isLimitedCard = app.hasPermission(
                AppConstants.FeatureFlag.LIMITED_CLASS,
                AppConstants.FeatureFlag.LIMITED_PLATINUM,
                AppConstants.FeatureFlag.LIMITED_PLATINUM_CORP,
                AppConstants.FeatureFlag.LIMITED_PREMIUM_BANNER,
                AppConstants.FeatureFlag.LIMITED_DEBIT_PLATINUM
        );

        // 鉄道系ラウンジ文字列GONE設定
        View stationStringView = findViewById(R.id.station_lounge_label_area);
        // The label and the Kyoto link share one flag, so both show or both hide together.
        stationStringView.setVisibility(isLimitedCard ? View.VISIBLE : View.GONE);

        // 京都ラウンジリンク制御
        View kyotoLoungeView = findViewById(R.id.jcb_lounge_kyoto_area);
        // When this is GONE, the Kyoto link cannot be tapped, so onClickJCBLoungeKyotoArea is
        // reachable only for the flagged cards.
        kyotoLoungeView.setVisibility(isLimitedCard ? View.VISIBLE : View.GONE);

        // ActivityStack.getInstance() is read once and kept for the handlers below.
        activityStack = ActivityStack.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 記録済みの場合は何もしない（フォアグランドからのRESUMEの場合）。
        if (MyApplication.getInstance(getApplicationContext()).getProcessState()
                == MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            return;
        }

        // 画面記録
        final AppConstants.ScreenId screenId = AppConstants.ScreenId.CARD_LOUNGE;
        ApiClient.recordScreen(getApplicationContext(), screenId);
        AnalyticsTracker.track(screenId.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 遷移先画面で閉じられた場合はこの画面も閉じる
        switch (requestCode) {
            // The three codes share one rule. For example, if the child started under 1000
            // finishes with RESULT_OK, this screen finishes and removes itself from the stack. Any
            // other result, or any other code, leaves it open.
            case 1000:
            case 1001:
            case 1002:
                if (resultCode == Activity.RESULT_OK) {
                    // setResult is not called here, so a caller waiting on this screen gets the
                    // default RESULT_CANCELED and does not cascade the close.
                    CardLoungeActivity.this.finish();
                    activityStack.remove(this);
                }
                break;
        }
    }

    /**
     * 画面遷移用Intentを取得する。
     *
     * @param context コンテキスト
     * @return 画面遷移用Intent
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CardLoungeActivity.class);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.header_close_layout)
    void onClickClose() {
        // Uses the same finish-and-remove pair as the back key, without setting a result.
        CardLoungeActivity.this.finish();
        activityStack.remove(this);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.airport_lounge_helpdesk_area)
    void onClickAirportLoungeHelp() {
        // Result arrives in onActivityResult under code 1000; push(this) records this screen
        // before the child appears.
        startActivityForResult(UseLoungeServiceActivity.createIntent(getApplicationContext()),
                1000);
        activityStack.push(this);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.airport_lounge_kantoumikoukai_area)
    void onClickAirportLoungeKantoArea() {
        // Each region entry opens its own WebPageType page; none of them uses a request code or
        // touches the stack.
        InquiryNavigator.navigate(this, WebPages.WebPageType.CARD_LOUNGE_KANTOU);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.airport_lounge_hokkaitouhokuSki_area)
    void onClickAirportLoungeHokkaidoTohokuArea() {
        InquiryNavigator.navigate(this, WebPages.WebPageType.CARD_LOUNGE_HOKKAIDO_TOHOKU);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.airport_lounge_tyubu_hokuriku_area)
    void onClickAirportLoungeTyubuHokurikukuArea() {
        InquiryNavigator.navigate(this, WebPages.WebPageType.CARD_LOUNGE_TYUBU_HOKURIKU);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.airport_lounge_kinki_area)
    void onClickAirportLoungeKinkiArea() {
        InquiryNavigator.navigate(this, WebPages.WebPageType.CARD_LOUNGE_KINKI);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.airport_lounge_tyugoku_shikoku_area)
    void onClickAirportLoungeTyugokuShikokuArea() {
        InquiryNavigator.navigate(this, WebPages.WebPageType.CARD_LOUNGE_CHUGOKU_SHIKOKU);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.airport_lounge_kyusyu_okinawa_area)
    void onClickAirportLoungeKyusyuOkinawaArea() {
        InquiryNavigator.navigate(this, WebPages.WebPageType.CARD_LOUNGE_KYUSHU_OKINAWA);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.airport_lounge_kaigai_area)
    void onClickAirportLoungeTyugokuForeignArea() {
        InquiryNavigator.navigate(this, WebPages.WebPageType.CARD_LOUNGE_KAIGAI);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.jcb_lounge_kyoto_area)
    void onClickJCBLoungeKyotoArea() {
        // Request code 1002, handled by the same close rule as 1000.
        startActivityForResult(JCBLoungeKyotoActivity.createIntent(getApplicationContext()),
                1002);
        activityStack.push(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key finishes and removes this screen; returning false reports the key
                // as unhandled even though the screen is already finishing.
                finish();
                activityStack.remove(this);
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

}
