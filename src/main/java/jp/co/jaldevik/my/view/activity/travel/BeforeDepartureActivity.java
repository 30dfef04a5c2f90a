/*
 * Shows the before-departure screen: onCreate binds the views, sets the title, and shows, hides or
 * relabels entries according to the logged-in account and its feature permissions. onResume
 * records the screen unless the process has just returned to the foreground. Five entries start
 * child screens with startActivityForResult under request codes 1000 to 1004 and push this screen
 * onto ActivityStack. onActivityResult closes this screen with RESULT_OK when a child returns
 * RESULT_OK, so a close from deep in the chain unwinds back through here. The remaining entries
 * open web pages through InquiryNavigator, and the back and close handlers follow the same pattern
 * as the airport screen.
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
import jp.co.jaldevik.my.api.response.AccountInfo;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.activity.common.CustomWebViewActivity;
import jp.co.jaldevik.my.view.activity.jcb_service.JCBApplicationActivity;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * 出発前画面
 */
public class BeforeDepartureActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // レイアウト設定
        setContentView(R.layout.activity_before_departure);
        // This must come after setContentView, because the binding needs every listed click
        // target, including the permission-controlled rows, to exist in the layout.
        ButterKnife.bind(this);

        // タイトル設定
        TextView headerText = findViewById(R.id.header_title_txt);
        headerText.setText(R.string.before_departure_screen_name);

        // 戻るボタン設定
        RelativeLayout backBtnLayout = findViewById(R.id.header_screen_back_area);
        backBtnLayout.setVisibility(View.VISIBLE);

        // 各種表示設定
        MyApplication app = (MyApplication) getApplication();
        AccountInfo accountInfo = app.getApiAccount();
        if (null == accountInfo) {
            // Without account info, the permission-driven rows below keep the visibility the
            // layout gives them, and no text is swapped.
            return;
        }

        // 【カードを使う】
        // 【カードを使う】利用可能枠の一時増枠
        // パーミッションがない場合は非表示
        final boolean useCard1Visible = app.hasPermission(AppConstants.FeatureFlag.API_SPAP_ICHIJI_ZOWAK);
        // The area and its matching _line view follow the same flag; GONE also removes their space
        // from the layout.
        findViewById(R.id.use_card_1_area).setVisibility(useCard1Visible ? View.VISIBLE : View.GONE);
        findViewById(R.id.use_card_1_line).setVisibility(useCard1Visible ? View.VISIBLE : View.GONE);

        // 【カードを使う】海外キャッシング
        // パーミッションがない場合は非表示
        final boolean useCard3Visible = app.hasPermission(AppConstants.FeatureFlag.API_SPAP_CASHING_OVERSEAS);
        // The overseas cashing row is controlled the same way, but by its own permission, so
        // either row can be hidden without the other.
        findViewById(R.id.use_card_3_area).setVisibility(useCard3Visible ? View.VISIBLE : View.GONE);
        findViewById(R.id.use_card_3_line).setVisibility(useCard3Visible ? View.VISIBLE : View.GONE);

        // デビットカードの場合は説明文をデビットカード用に変える
        if (accountInfo.account.accountDetail.getCardType() == AppConstants.CardType.DEBIT_CARD) {
            ((TextView) findViewById(R.id.use_card_3_title3)).setText(R.string.use_card_title3_debit);
        }

        // 暗証番号照会のパーミッションがある場合は説明文を変更
        if (app.hasPermission(AppConstants.FeatureFlag.MENU_PIN_INQUIRY)) {
            // Without this permission, the layout's default description stays.
            TextView pinDescription = findViewById(R.id.change_query_pin_description_text);
            pinDescription.setText(R.string.change_query_pin_inquiry_description);
        }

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
        final AppConstants.ScreenId screenId = AppConstants.ScreenId.BEFORE_DEPARTURE;
        ApiClient.recordScreen(getApplicationContext(), screenId);
        AnalyticsTracker.track(screenId.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only requests started by this screen arrive here, each with the code passed to
        // startActivityForResult.
        super.onActivityResult(requestCode, resultCode, data);

        // 遷移先画面で閉じられた場合はこの画面も閉じる
        switch (requestCode) {
            // All six codes share one rule. For example, if the child started under 1002 finishes
            // with RESULT_OK, this screen also sets RESULT_OK and finishes, so its own caller
            // receives RESULT_OK and can close in turn. Any other result leaves this screen open,
            // and any other request code is ignored.
            case 1000:
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1005:
                if(resultCode == Activity.RESULT_OK){
                    // 終了処理
                    setResult(Activity.RESULT_OK);
                    BeforeDepartureActivity.this.finish();
                }

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key finishes and pops this screen; returning false reports the key as
                // unhandled even though the screen is already finishing.
                finish();
                ActivityStack.getInstance().pop(this);
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 画面遷移用Intentを取得する。
     *
     * @param context コンテキスト
     * @return 画面遷移用Intent
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, BeforeDepartureActivity.class);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.header_screen_back_area)
    void onClickScreenBack() {
        // The back area does the same as the back key.
        BeforeDepartureActivity.this.finish();
        ActivityStack.getInstance().pop(this);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.header_close_layout)
    void onClickCloseArea() {
        // 終了処理
        setResult(Activity.RESULT_OK);
        BeforeDepartureActivity.this.finish();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.jcb_plaza_callcenter_japan_area)
    void onClickJCBPlazaCallcenterJapan() {
        // Result arrives in onActivityResult under code 1000.
        startActivityForResult(JCBPlazaCallCenterJapanActivity.createIntent(getApplicationContext()),
                1000);
        // Each launch for a result is followed by push(this); the screens shown here pop or remove
        // themselves on back.
        ActivityStack.getInstance().push(this);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.use_card_1_area)
    void onClickUseCard1() {
        // Request code 1001; the row is reachable only when the increase permission made it
        // visible, since GONE views take no taps.
        startActivityForResult(
                CustomWebViewActivity.createIntent(
                        getApplicationContext(),
                        true,
                        WebPages.WebPageType.AVAILABLE_FRAME_TIME_INCREASE_SERVICE),
                1001);
        ActivityStack.getInstance().push(this);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.change_query_pin_area)
    void onClickChangeQueryPINArea() {
        // Request code 1002.
        startActivityForResult(ChangeQueryPINActivity.createIntent(getApplicationContext()),
                1002);
        ActivityStack.getInstance().push(this);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.use_card_3_area)
    void onClickUseCard3() {
        // Request code 1003; like use_card_1, this row can only be tapped when its permission left
        // it visible.
        startActivityForResult(OverseasCashingServiceActivity.createIntent(getApplicationContext()),
                1003);
        ActivityStack.getInstance().push(this);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.jcb_global_wifi_area)
    void onClickJcbGlobalWiFi() {
        // Web entries like this one use InquiryNavigator, with no request code and no
        // ActivityStack push.
        InquiryNavigator.navigate(this, WebPages.WebPageType.JCB_GLOBAL_WIFI);
    }

        @SuppressWarnings("unused")
    @OnClick(R.id.foreign_renta_car_service_area)
    void onClickForeignRentaCarService() {
        InquiryNavigator.navigate(this, WebPages.WebPageType.OVERSEAS_RENTACAR_SERVICE);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.delivery_preferential_treatment_area)
    void onClickDeliveryPreferentialTreatment() {
        InquiryNavigator.navigate(this, WebPages.WebPageType.AIRPORT_COURIER_HOSPITALITY_SERVICE);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.jcb_foreign_souvenirs_area)
    void onClickJCBForeignSouvenirs() {
        InquiryNavigator.navigate(this, WebPages.WebPageType.JCB_OVERSEAS_SOUVENIRS_SERVICE);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.travel_guide_app_area)
    void onClickTravelGuideApp() {
        // Request code 1004, the last code this screen launches with.
        startActivityForResult(
                JCBApplicationActivity.createIntent(getApplicationContext(), true),
                1004);
        ActivityStack.getInstance().push(this);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.tabiraba_area)
    void onClickTabiraba() {
        InquiryNavigator.navigate(this, WebPages.WebPageType.TABILOVER);
    }

}
