/*
 * Shows the lost/theft support desk screen. Its header shows the loss-theft desk title and a
 * visible back area. Tapping the domestic row logs an analytics event with a DeskNumber code and
 * dials a number read from string resources. Tapping the foreign-contact row opens
 * SupportContactActivity under request code 1000. A RESULT_OK coming back on that code, or a tap
 * on the close area, finishes this screen with RESULT_OK, so the screen that opened it can react
 * as well. Back, back-key and foreign-contact navigation are reported to the shared ActivityStack
 * right after the matching start or finish call.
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
import jp.co.jaldevik.my.api.AccountLinkReleaseApi;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.PhoneDialer;
import jp.co.jaldevik.my.common.ScreenName;
import jp.co.jaldevik.my.view.navigation.ActivityStack;
import jp.co.jaldevik.my.view.activity.BaseActivity;

public class SupportDeskActivity extends BaseActivity {

    /**
     * Builds an explicit intent for this screen with no extras, so the caller passes nothing but a
     * context.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SupportDeskActivity.class);
        return intent;
    }

    /**
     * Only request code 1000 (the foreign-contact screen) with RESULT_OK closes this screen, and
     * it passes RESULT_OK on. If SupportOnlineActivity opened this screen under code 1001, it then
     * closes too, which collapses the chain. A cancelled result or any other code leaves this
     * screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000
            && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
            ActivityStack.getInstance().onClose(this);
        }
    }

    /**
     * The binding attaches this handler only to the domestic layout, so that case is the one
     * taken. Any other id would leave both strings empty, skip the analytics event and hand an
     * empty number to PhoneDialer.
     */
    @OnClick({R.id.support_desk_case_domestic_layout})
    void onClickIndividualGeneralInfo1(View view) {
        String telNumber = "";
        String deskNumber = "";
        switch (view.getId()) {
            case R.id.support_desk_case_domestic_layout:
                telNumber = getString(R.string.case_domestic_phone_number);
                deskNumber = DeskNumber.LOST_STOLEN_DESK_JAPAN.getCode();
                break;
            default:
                break;
        }
        // The empty check keeps an event from being logged without a desk code.
        if (!deskNumber.isEmpty()) {
            AnalyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.SUPPORT_TAP, deskNumber);
        }
        PhoneDialer.dial(this, telNumber);
    }

    /**
     * Sets RESULT_OK before finishing so the caller's onActivityResult sees it. Unlike the back
     * paths, this path reports nothing to ActivityStack.
     */
    @OnClick(R.id.header_close_layout)
    void onClickCloseArea() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Finishes without setting a result, so the caller receives RESULT_CANCELED and stays open.
     */
    @OnClick(R.id.header_screen_back_area)
    void onClickScreenBack() {
        finish();
        ActivityStack.getInstance().onBack(this);
    }

    /**
     * Request code 1000 must match the check in onActivityResult, or a close in the contact screen
     * will not reach this one.
     */
    @OnClick(R.id.support_desk_foreign_contact_layout)
    void onClickForeignContact() {
        startActivityForResult(SupportContactActivity.newIntent(getApplicationContext()), 1000);
        ActivityStack.getInstance().onOpen(this);
    }

    /**
     * Binding runs right after setContentView because it looks up the inflated views. The header
     * back area is then made visible for this screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_desk);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.header_title_txt)).setText(R.string.loss_theft_desk);
        findViewById(R.id.header_screen_back_area).setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The back key finishes without a result and reports onClose rather than onBack. Returning
     * false ends handling here, so super.onKeyDown is skipped for that key, while other keys fall
     * through to it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                ActivityStack.getInstance().onClose(this);
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Account-link release and screen tracking run on each resume, except when the process state
     * says the app has just returned to the foreground. Coming back from the background therefore
     * does not log the screen again. Release runs before tracking.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.from(getApplicationContext()).getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            ScreenName screenName = ScreenName.SUPPORT_DESK;
            AccountLinkReleaseApi.release(getApplicationContext(), screenName);
            AnalyticsTracker.trackScreen(screenName.getName());
        }
    }

    /**
     * 顧客サポートデスク番号
     */
    private enum DeskNumber {
        /**
         * Each constant carries the label string logged as the analytics event value. The domestic
         * handler in this screen uses only LOST_STOLEN_DESK_JAPAN.
         */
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
         * Set once in the constructor and returned unchanged by getCode.
         */
        private final String code;

        DeskNumber(String code) {
            this.code = code;
        }

        public String getCode() {
            return this.code;
        }
    }

}
