/*
 * Support top screen: offers phone, web page and sub-screen routes for card support, and closes
 * itself when a child screen returns RESULT_OK. onCreate binds the clickable layouts and sets the
 * title, and each onResume that is not a return from the background sends the SUPPORT_TOP request
 * and analytics state. The overseas contact and other inquiry screens are started for a result,
 * after which this activity is pushed onto ActivityStack; back, the close area, or an OK result
 * finish it and remove it from the stack.
 */
package jp.co.jaldevik.my.view.activity.support;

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
import jp.co.jaldevik.my.common.PhoneDialer;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

/**
 * Support Top Screen
 *
 */
public class SupportTopActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_top);

        // Bind
        ButterKnife.bind(this);

        // Init view
        // Title
        ((TextView) findViewById(R.id.header_title_txt)).setText(R.string.support);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped when the app has just come back from the background, so only fresh visits to
        // this screen are reported.
        if (MyApplication.get(getApplicationContext()).getProcessState()
                != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            AppConstants.ScreenId screenId = AppConstants.ScreenId.SUPPORT_TOP;
            // API communication
            ApiClient.request(getApplicationContext(), screenId);
            // Adobe Analytics
            AnalyticsTracker.trackState(screenId.getValue());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 1000 to 1004 share one rule: a RESULT_OK from the child finishes this
        // screen too and removes it from ActivityStack; any other result, or any other request
        // code, leaves it open.
        switch (requestCode) {
        case 1000:
        case 1001:
        case 1002:
        case 1003:
        case 1004:
            if (resultCode == RESULT_OK) {
                finish();
                ActivityStack.getInstance().remove(this);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes this activity and removes it from ActivityStack here, returning false,
        // instead of going through the default key handling.
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            finish();
            ActivityStack.getInstance().remove(this);
            return false;
        default:
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Creates an Intent for this Activity.
     *
     * @param context The current {@link Context}
     * @return {@link Intent}
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SupportTopActivity.class);
        return intent;
    }

    @OnClick(R.id.header_close_layout)
    void onClickCloseArea(){
        finish();
        ActivityStack.getInstance().remove(this);
    }

    /**
     * Only case_domestic_layout is bound, so the id check matches; an unmatched id would leave
     * both strings empty, skip analytics and pass an empty number to the dialer.
     */
    @OnClick({R.id.case_domestic_layout})
    void onClickIndividualGeneralInfo1(View v){
        String phoneNumber = "";
        String supportId = "";
        if (v.getId() == R.id.case_domestic_layout) {                           // card lost or theft
            phoneNumber = getString(R.string.case_domestic_phone_number);
            supportId = SupportDesk.LOST_STOLEN_DESK_JAPAN.getCode();
        }

        // Adobe Analytics
        if (!supportId.isEmpty()) {
            AnalyticsTracker.track(AnalyticsTracker.AnalyticsEvent.SUPPORT_TAP, supportId);
        }

        // Phone Dialer
        PhoneDialer.dial(this, phoneNumber);
    }

    @OnClick(R.id.other_inquiry_layout)
    void onClickOtherInquiry(){
        Intent intent = InquiriesByPhoneActivity.createIntent(getApplicationContext());
        // Request code 1004 is one of those handled in onActivityResult, so a RESULT_OK from the
        // inquiry screen also closes this one.
        startActivityForResult(intent, 1004);
        // The push comes after the child is started, so ActivityStack holds this screen while the
        // child is on top.
        ActivityStack.getInstance().push(this);
    }

    @OnClick(R.id.foreign_contact_layout)
    void onClickForeignContact(){
        Intent intent = SupportContactActivity.createIntent(getApplicationContext());
        // Code 1000 links an OK result from the overseas contact flow to closing this screen.
        startActivityForResult(intent, 1000);
        ActivityStack.getInstance().push(this);
    }

    @OnClick(R.id.form_inquiry_layout)
    void onClickFormInquiry() {
        // Web routes pass only this activity and a page type to InquiryNavigator; nothing is
        // pushed onto ActivityStack here.
        InquiryNavigator.navigate(this, WebPages.WebPageType.SUPPORT_FORM_INQUIRY);
    }

    @OnClick(R.id.hearing_impairments_inquiry_layout)
    void onClickHearingImpairmentsInquiry() {
        InquiryNavigator.navigate(this, WebPages.WebPageType.SUPPORT_HEARING_IMPAIRMENTS_INQUIRY);
    }

    @OnClick(R.id.frequently_ask_questions_layout)
    void onClickFrequentlyAskQuestions() {
        InquiryNavigator.navigate(this, WebPages.WebPageType.SUPPORT_OTHER_QUESTION);
    }

    /**
     * Maps each support desk to the string code sent as the SUPPORT_TAP analytics value; this
     * screen uses the code of LOST_STOLEN_DESK_JAPAN.
     */
    private enum SupportDesk {
        LOST_STOLEN_DESK_JAPAN("LostStolenDeskJapan"),
        LOST_STOLEN_DESK_81("LostStolenDesk81"),
        INFO_TOKYO("InfoTokyo"),
        INFO_OSAKA("InfoOsaka"),
        INFO_FUKUOKA("InfoFukuoka"),
        INFO_SAPPORO("InfoSapporo"),
        MZ_CARD_DESK("MzCardDesk"),
        JP_BANK_CARD_DESK("JpBankCardDesk"),
        GOLD_DESK_GOLD("GoldDesk_Gold"),
        GOLD_DESK_JP_BANK("GoldDesk_JPBank"),
        GOLD_DESK_81("GoldDesk81"),
        HONDA_CARD_DESK("HondaCardDesk"),
        PERSONA_TOKYO("PersonaTokyo"),
        PERSONA_OSAKA("PersonaOsaka"),
        DISNEY("Disney"),
        NEXUS_DESK("NexusDesk"),
        PREMIUM_DESK("PremiumDesk"),
        PREMIUM_DESK_81("PremiumDesk81"),
        PREMIUM_RESERVATION("PremiumReservation"),
        PLATINUM_DESK("PlatinumDesk"),
        PLATINUM_DESK_81("PlatinumDesk81"),
        PLATINUM_CONCIERGE_DESK("PlatinumConciergeDesk"),
        PLATINUM_CONCIERGE_DESK_81("PlatinumConciergeDesk81"),
        THE_CLASS_DESK("TheClassDesk"),
        THE_CLASS_DESK_81("TheClassDesk81"),
        THE_CLASS_CONCIERGE_DESK("TheClassConciergeDesk"),
        THE_CLASS_CONCIERGE_DESK_81("TheClassConciergeDesk81"),
        DEBIT_DESK("DebitDesk"),
        DEBIT_GOLD_DESK("DebitGoldDesk"),
        CORPORATION_DESK("CorporationDesk"),
        CORPORATION_DESK_MOBILE("CorporationDeskMobile"),
        CORPORATION_PLATINUM_DESK("CorporationPlatinumDesk"),
        CORPORATION_CONCIERGE_DESK("CorporationConciergeDesk"),
        CORPORATION_CONCIERGE_DESK_81("CorporationConciergeDesk81"),
        JCB_CORPORATE_DESK("JcbCorporateDesk");

        /**
         * Codes are sent exactly as written, so spelling and case, such as the underscore in
         * "GoldDesk_JPBank", are part of the value.
         */
        private final String code;

        SupportDesk(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
