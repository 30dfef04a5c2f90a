/*
 * Shows a support screen that lists phone desks grouped into per-card sections and dials the desk
 * the user taps. onCreate inflates the layout, binds the click handlers and then sets which
 * sections are visible. When there is no account info, or hasNoSpapService finds none of its
 * permission flags, only the general section shows. Otherwise each section follows its own flag,
 * and updateCorporateLayout decides the corporation section. One shared click handler maps the
 * tapped row's view id to a phone-number string resource and a DeskCode label, records the label
 * with AnalyticsTracker and passes the number to PhoneDialer. onResume reports the screen, and the
 * back key and header areas close the activity.
 */
package jp.co.jaldevik.my.view.activity.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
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
 * Keeps no instance fields. Everything it needs is fetched again when used: the section layouts
 * are looked up once inside onCreate, and MyApplication is read through getApplication or
 * getInstance at each use.
 */
public class InquiriesByPhoneActivity extends BaseActivity {

    // -----------------------------------------------------------------------------------------------------
    // constants & variables
    // -----------------------------------------------------------------------------------------------------
    private enum DeskCode {
        /**
         * Each constant holds the label string that the row-tap handler sends as the SUPPORT_TAP
         * event value. Only the string returned by getCode reaches the tracker, never the constant
         * name, so renaming a constant leaves recorded events unchanged while editing a string
         * changes them.
         */
        LOST_STOLEN_DESK_JAPAN("LostStolenDeskJapan"),
        LOST_STOLEN_DESK_81("LostStolenDesk81"),
        // 情報デスク
        INFO_TOKYO("InfoTokyo"),
        INFO_OSAKA("InfoOsaka"),
        INFO_FUKUOKA("InfoFukuoka"),
        INFO_SAPPORO("InfoSapporo"),
        // MAZDA
        MZ_CARD_DESK("MzCardDesk"),
        // JP銀行
        JP_BANK_CARD_DESK("JpBankCardDesk"),
        // GOLD
        GOLD_DESK_GOLD("GoldDesk_Gold"),
        /**
         * The JP bank gold row uses GOLD_DESK_JP_BANK, while the plain gold row and its overseas
         * "81" row use GOLD_DESK_GOLD and GOLD_DESK_81.
         */
        GOLD_DESK_JP_BANK("GoldDesk_JPBank"),
        GOLD_DESK_81("GoldDesk81"),
        // HONDA
        HONDA_CARD_DESK("HondaCardDesk"),
        // Persona事務所
        PERSONA_TOKYO("PersonaTokyo"),
        PERSONA_OSAKA("PersonaOsaka"),
        // Disney
        DISNEY("Disney"),
        // NEXUS
        NEXUS_DESK("NexusDesk"),
        // PREMIUM
        PREMIUM_DESK("PremiumDesk"),
        /**
         * The premium section has three rows: the domestic desk, the overseas "81" desk and the
         * reservation line. The handler maps each of them to its own constant here.
         */
        PREMIUM_DESK_81("PremiumDesk81"),
        PREMIUM_RESERVATION("PremiumReservation"),
        // Platinum
        PLATINUM_DESK("PlatinumDesk"),
        PLATINUM_DESK_81("PlatinumDesk81"),
        PLATINUM_CONCIERGE_DESK("PlatinumConciergeDesk"),
        PLATINUM_CONCIERGE_DESK_81("PlatinumConciergeDesk81"),
        DEBIT_PLATINUM_DESK("DebitPlatinumDesk"),
        DEBIT_PLATINUM_DESK_81("PlatinumDesk81"),
        DEBIT_PLATINUM_CONCIERGE_DESK("PlatinumConciergeDesk"),
        DEBIT_PLATINUM_CONCIERGE_DESK_81("PlatinumConciergeDesk81"),
        // The CLASS
        THE_CLASS_DESK("TheClassDesk"),
        THE_CLASS_DESK_81("TheClassDesk81"),
        THE_CLASS_CONCIERGE_DESK("TheClassConciergeDesk"),
        THE_CLASS_CONCIERGE_DESK_81("TheClassConciergeDesk81"),
        // デビット
        DEBIT_DESK("DebitDesk"),
        DEBIT_GOLD_DESK("DebitGoldDesk"),
        CORPORATION_DEBIT_DESK("CorporationDebitDesk"),
        // 法人
        CORPORATION_DESK("CorporationDesk"),
        CORPORATION_DESK_MOBILE("CorporationDeskMobile"),
        CORPORATION_PLATINUM_DESK("CorporationPlatinumDesk"),
        CORPORATION_CONCIERGE_DESK("CorporationConciergeDesk"),
        CORPORATION_CONCIERGE_DESK_81("CorporationConciergeDesk81"),
        // JCB法人
        JCB_CORPORATE_DESK("JcbCorporateDesk"),
        // ローン
        LOAN_DESK("LoanCardDesk");

        /**
         * Label passed to AnalyticsTracker.trackEvent. It is set once by the constructor and never
         * changes.
         */
        private final String code;
        DeskCode(String code) {
            this.code = code;
        }

        /**
         * Gives the tap handler its analytics value. Every constant passes a non-empty literal, so
         * any case that assigns one of these makes the handler's isEmpty check pass.
         */
        public String getCode() {
            return this.code;
        }
    }

    // -----------------------------------------------------------------------------------------------------
    // lifecycle-methods
    // -----------------------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order of the next steps matters: the layout must be inflated before ButterKnife
        // binds and before any findViewById, or the lookups find nothing and the click bindings
        // have no views to attach to.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_inquiries_by_phone);

        // Attaches the @OnClick methods below to their view ids in the inflated layout, so taps on
        // the header areas, the desk rows and the other-inquiry button reach this class.
        ButterKnife.bind(this);

        // The header belongs to the shared layout, so this screen sets its own title text.
        TextView titleTxt = findViewById(R.id.header_title_txt);
        titleTxt.setText(R.string.inquiries_by_phone);

        // バックボタン有効化
        findViewById(R.id.header_screen_back_area).setVisibility(View.VISIBLE);

        // These twenty sections are looked up here only so onCreate can set their visibility. Rows
        // inside them are handled through the @OnClick ids, not through these locals.
        LinearLayout generalLinearLayout = findViewById(R.id.inquiry_by_phone_general_layout);
        LinearLayout mazdaLinearLayout = findViewById(R.id.inquiry_by_phone_mazdacard_layout);
        LinearLayout jpBankJcbLinearLayout = findViewById(R.id.inquiry_by_phone_jpbank_jcbcard_layout);
        LinearLayout jpBankGoldLinearLayout = findViewById(R.id.inquiry_by_phone_jpbankgold_layout);
        LinearLayout hondaLinearLayout = findViewById(R.id.inquiry_by_phone_honda_layout);
        LinearLayout personaLinearLayout = findViewById(R.id.inquiry_by_phone_persona_layout);
        LinearLayout disneyLinearLayout = findViewById(R.id.inquiry_by_phone_disney_layout);
        LinearLayout goldLinearLayout = findViewById(R.id.inquiry_by_phone_gold_layout);
        LinearLayout nexusLinearLayout = findViewById(R.id.inquiry_by_phone_nexus_layout);
        LinearLayout premiereLinearLayout = findViewById(R.id.inquiry_by_phone_premiere_layout);
        LinearLayout platinumLinearLayout = findViewById(R.id.inquiry_by_phone_platinum_layout);
        LinearLayout theClassLinearLayout = findViewById(R.id.inquiry_by_phone_theclass_layout);
        LinearLayout debitLinearLayout = findViewById(R.id.inquiry_by_phone_debit_layout);
        LinearLayout debitGoldLinearLayout = findViewById(R.id.inquiry_by_phone_debit_gold_layout);
        LinearLayout corporationLinearLayout = findViewById(R.id.inquiry_by_phone_corporation_layout);
        LinearLayout corporationPlatinumLinearLayout = findViewById(R.id.inquiry_by_phone_corporation_platinum_layout);
        LinearLayout corporateLinearLayout = findViewById(R.id.inquiry_by_phone_corporate_layout);
        LinearLayout loanLinearLayout = findViewById(R.id.inquiry_by_phone_loan_layout);
        LinearLayout debitPlatinumLayout = findViewById(R.id.inquiry_by_phone_debit_platinum_layout);
        LinearLayout debitCorpLayout = findViewById(R.id.inquiry_by_phone_debit_corp_layout);

        // 権限処理
        MyApplication myApp = (MyApplication) getApplication();
        // The check short-circuits, so hasNoSpapService runs only when account info is present.
        // Example: a signed-in account holding none of the twenty flags checked there still takes
        // this branch and sees only the general section.
        if (myApp.getAccountInfo() == null || hasNoSpapService(myApp)) {
            // ログイン前の場合はSPAPアカウントがないので一般だけ表示。
            generalLinearLayout.setVisibility(View.VISIBLE);

            // The branch hides every section but the general one explicitly, so the result does
            // not depend on the visibility set in the layout file.
            mazdaLinearLayout.setVisibility(View.GONE);
            jpBankJcbLinearLayout.setVisibility(View.GONE);
            jpBankGoldLinearLayout.setVisibility(View.GONE);
            hondaLinearLayout.setVisibility(View.GONE);
            personaLinearLayout.setVisibility(View.GONE);
            disneyLinearLayout.setVisibility(View.GONE);
            goldLinearLayout.setVisibility(View.GONE);
            nexusLinearLayout.setVisibility(View.GONE);
            premiereLinearLayout.setVisibility(View.GONE);
            platinumLinearLayout.setVisibility(View.GONE);
            theClassLinearLayout.setVisibility(View.GONE);
            debitLinearLayout.setVisibility(View.GONE);
            debitGoldLinearLayout.setVisibility(View.GONE);
            corporationLinearLayout.setVisibility(View.GONE);
            corporationPlatinumLinearLayout.setVisibility(View.GONE);
            corporateLinearLayout.setVisibility(View.GONE);
            loanLinearLayout.setVisibility(View.GONE);
            debitPlatinumLayout.setVisibility(View.GONE);
            debitCorpLayout.setVisibility(View.GONE);
        } else {
            // Each section follows exactly one flag. Example: an account holding only
            // API_SPAP_MAZDA sees the Mazda section and nothing else, because the general section
            // here also needs API_SPAP_KOJIN.
            generalLinearLayout.setVisibility(myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_KOJIN) ? View.VISIBLE : View.GONE);
            mazdaLinearLayout.setVisibility(myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_MAZDA) ? View.VISIBLE : View.GONE);
            jpBankJcbLinearLayout.setVisibility(myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_JPBANK) ? View.VISIBLE : View.GONE);
            jpBankGoldLinearLayout.setVisibility(myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_JPBANK_GOLD) ? View.VISIBLE : View.GONE);
            hondaLinearLayout.setVisibility(myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_HONDA) ? View.VISIBLE : View.GONE);
            personaLinearLayout.setVisibility(myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_PERSONA) ? View.VISIBLE : View.GONE);
            disneyLinearLayout.setVisibility(myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_DISNY) ? View.VISIBLE : View.GONE);
            goldLinearLayout.setVisibility(myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_GOLD) ? View.VISIBLE : View.GONE);
            nexusLinearLayout.setVisibility(myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_NEXUS) ? View.VISIBLE : View.GONE);
            premiereLinearLayout.setVisibility(myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_PREMIA) ? View.VISIBLE : View.GONE);
            platinumLinearLayout.setVisibility(myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_PRATINUM) ? View.VISIBLE : View.GONE);
            theClassLinearLayout.setVisibility(myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_CLASS) ? View.VISIBLE : View.GONE);
            debitLinearLayout.setVisibility(myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_DEBIT) ? View.VISIBLE : View.GONE);
            debitGoldLinearLayout.setVisibility(myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_DEBIT_GOLD) ? View.VISIBLE : View.GONE);
            corporationPlatinumLinearLayout.setVisibility(myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_HOUJIN_PLATINUM) ? View.VISIBLE : View.GONE);
            loanLinearLayout.setVisibility(myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_LOAN) ? View.VISIBLE : View.GONE);
            debitPlatinumLayout.setVisibility(myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_DEBIT_PLATINUM) ? View.VISIBLE : View.GONE);
            debitCorpLayout.setVisibility(myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_DEBIT_CORP) ? View.VISIBLE : View.GONE);
            // The corporation section is not keyed to one flag like the others.
            // updateCorporateLayout shows it when either API_SPAP_HOUJIN or API_SPAP_HOUJIN_L is
            // held.
            updateCorporateLayout(corporationLinearLayout);
            // In this branch the JCB corporate section is always hidden, whatever flags the
            // account holds, so its rows can be tapped only if some other code makes the section
            // visible.
            corporateLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // The parent's onResume runs first. Then the screen report is skipped when the application
        // reports RETURNED_TO_FOREGROUND, so bringing the app back from the background does not
        // count another view of this screen.
        super.onResume();

        if (MyApplication.getInstance(getApplicationContext()).getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            // 画面送信とログ
            AppConstants.ScreenId screenId = AppConstants.ScreenId.INQUIRIES_BY_PHONE;
            // The same ScreenId goes to both the server screen request and the analytics screen
            // track, and the tracker receives its getValue string.
            ApiClient.sendScreenRequest(getApplicationContext(), screenId);
            AnalyticsTracker.trackScreen(screenId.getValue());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here. Every other key goes to the parent, which returns
        // that handler's own result.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // バック
                finish();
                // The back key removes this activity from ActivityStack, while the header back
                // area calls pop instead. The two exits go through different ActivityStack
                // methods.
                ActivityStack.getInstance().remove(this);
                // Returns false even though the key was handled, so the caller receives "not
                // consumed" after finish has already been requested.
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    // -----------------------------------------------------------------------------------------------------
    // public static methods
    // -----------------------------------------------------------------------------------------------------
    public static Intent createIntent(Context context) {
        // Builds an explicit intent that targets only this class and carries no extras. This
        // screen needs no input, because visibility comes entirely from MyApplication.
        Intent intent = new Intent();
        intent.setClass(context, InquiriesByPhoneActivity.class);
        return intent;
    }

    // -----------------------------------------------------------------------------------------------------
    // listeners
    // -----------------------------------------------------------------------------------------------------
    @OnClick(R.id.header_screen_back_area)
    void onClickScreenBack() { // ヘッダーバックボタン
        // The header back area is made visible in onCreate. Tapping it finishes the activity and
        // pops it from ActivityStack.
        finish();
        ActivityStack.getInstance().pop(this);
    }

    @OnClick(R.id.header_common_close_area)
    void onClickCloseArea() {
        // RESULT_OK is set before finish so that a caller who started this screen for a result
        // receives it. This path does not touch ActivityStack.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Every id listed here has a matching case in the switch below, so each bound tap sets both a
     * number and a desk code. An id added to this list without a case would dial an empty string
     * and record nothing.
     */
    @OnClick({
            R.id.inquiry_by_phone_tokyo_info,                           // 東京
            R.id.inquiry_by_phone_osaka_info,                           // 大阪
            R.id.inquiry_by_phone_fukuoka_info,                         // 福岡
            R.id.inquiry_by_phone_sapporo_info,                         // 札幌
            R.id.inquiry_by_phone_mazdacard_desk_layout,                // MAZDA専用
            R.id.inquiry_by_phone_jpbank_jcbcard_desk_layout,           // JP銀行専用
            R.id.inquiry_by_phone_jpbankgold_information_dial_layout,   // JP銀行ゴールド
            R.id.inquiry_by_phone_gold_information_dial_layout,         // JCBゴールド
            R.id.inquiry_by_phone_gold_information_dial_81_layout,      // JCBゴールド（81）
            R.id.inquiry_by_phone_hondacard_desk_layout,                // honda専用
            R.id.inquiry_by_phone_persona_info_tokyo_layout,            // Persona事務局Tokyo
            R.id.inquiry_by_phone_persona_info_osaka_layout,            // Persona事務局Osaka
            R.id.inquiry_by_phone_disney_phone_layout,                  // ディズニー
            R.id.inquiry_by_phone_nexus_desk_layout,                    // Nexus
            R.id.inquiry_by_phone_premiere_information_dial_layout,     // Prem
            R.id.inquiry_by_phone_premiere_information_dial_81_layout,  // Prem(81)
            R.id.inquiry_by_phone_premiere_reservation_dial_layout,     // Prem(reserve)
            R.id.inquiry_by_phone_platinum_desk_layout,                 // Platinum通常
            R.id.inquiry_by_phone_platinum_desk_81_layout,              // Platinum通常(81)
            R.id.inquiry_by_phone_platinum_concierge_layout,            // Platinumコンシェルジュ
            R.id.inquiry_by_phone_platinum_concierge_81_layout,         // Platinumコンシェルジュ(81)
            R.id.inquiry_by_phone_debit_platinum_desk_layout,           // デビットPlatinum
            R.id.inquiry_by_phone_debit_platinum_desk_81_layout,        // デビットPlatinum（海外）
            R.id.inquiry_by_phone_debit_platinum_concierge_layout,      // デビットPlatinumコンシェルジュ
            R.id.inquiry_by_phone_debit_platinum_concierge_81_layout,   // デビットPlatinumコンシェルジュ（81）
            R.id.inquiry_by_phone_theclass_member_layout,               // THE CLASSメンバー
            R.id.inquiry_by_phone_theclass_concierge_layout,            // THE CLASSコンシェルジュ
            R.id.inquiry_by_phone_theclass_member_81_layout,            // THE CLASSメンバー(81)
            R.id.inquiry_by_phone_theclass_concierge_81_layout,         // THE CLASSコンシェルジュ(81)
            R.id.inquiry_by_phone_debit_desk_layout,                    // デビットデスク
            R.id.inquiry_by_phone_debit_gold_desk_layout,               // デビットGOLD
            R.id.inquiry_by_phone_corporation_phone_layout,             // 法人カード
            R.id.inquiry_by_phone_corporation_mobile_layout,            // 法人カード（携帯用）
            R.id.inquiry_by_phone_corporation_platinum_desk_layout,     // 法人Platinum通常
            R.id.inquiry_by_phone_corporation_platinum_concierge_desk_layout,   // 法人Platinumコンシェルジュ
            R.id.inquiry_by_phone_corporation_platinum_concierge_desk_81_layout,// 法人Platinumコンシェルジュ(81)
            R.id.inquiry_by_phone_corporate_desk_layout,                // JCB法人カード
            R.id.inquiry_by_phone_loan_desk_layout,                     // ローン
            R.id.inquiry_by_phone_debit_corp_desk_layout                // デビット法人
    })
	void onClickIndividualGeneralInfo1(View view) {

        // The defaults cover a view id that matches no case: the number and desk code stay empty,
        // and isDial stays true.
        String number = "";
        String deskCode = "";
        boolean isDial = true;

		// Each case reads the desk's number from string resources and picks its DeskCode label.
		// Rows that share a section, such as a domestic desk and its "81" overseas desk, differ
		// only in the resource and the constant they use.
		switch (view.getId()) {
            case R.id.inquiry_by_phone_mazdacard_desk_layout:                            // MAZDA専用
                number = getString(R.string.support_mazdacard_desk_phone_number);
                deskCode = DeskCode.MZ_CARD_DESK.getCode();
                break;

            case R.id.inquiry_by_phone_jpbank_jcbcard_desk_layout:                       // JP銀行専用
                number = getString(R.string.support_jpbank_jcbcard_desk_phone_number);
                deskCode = DeskCode.JP_BANK_CARD_DESK.getCode();
                break;

            case R.id.inquiry_by_phone_jpbankgold_information_dial_layout:               // JP銀行ゴールド
                number = getString(R.string.support_jpbankgold_information_dial_phone_number);
                deskCode = DeskCode.GOLD_DESK_JP_BANK.getCode();
                break;

            case R.id.inquiry_by_phone_gold_information_dial_layout:                     // JCBゴールド
                number = getString(R.string.support_gold_information_dial_phone_number);
                deskCode = DeskCode.GOLD_DESK_GOLD.getCode();
                break;

            case R.id.inquiry_by_phone_gold_information_dial_81_layout:                  // JCBゴールド（81）
                number = getString(R.string.support_gold_contact_from_overseas_first_number_81_phone_number);
                deskCode = DeskCode.GOLD_DESK_81.getCode();
                break;

            case R.id.inquiry_by_phone_hondacard_desk_layout:                            // honda専用
                number = getString(R.string.support_hondacard_desk_phone_number);
                deskCode = DeskCode.HONDA_CARD_DESK.getCode();
                break;

            case R.id.inquiry_by_phone_persona_info_tokyo_layout:                        // Persona事務局Tokyo
                number = getString(R.string.support_persona_tokyo_phone_number);
                deskCode = DeskCode.PERSONA_TOKYO.getCode();
                break;

            case R.id.inquiry_by_phone_persona_info_osaka_layout:                        // Persona事務局Osaka
                number = getString(R.string.support_persona_osaka_phone_number);
                deskCode = DeskCode.PERSONA_OSAKA.getCode();
                break;

            case R.id.inquiry_by_phone_disney_phone_layout:                              // ディズニー
                number = getString(R.string.support_disney_phone_number);
                deskCode = DeskCode.DISNEY.getCode();
                break;

            case R.id.inquiry_by_phone_nexus_desk_layout:                                // Nexus
                number = getString(R.string.support_nexus_desk_phone_number);
                deskCode = DeskCode.NEXUS_DESK.getCode();
                break;

            case R.id.inquiry_by_phone_premiere_information_dial_layout:                 // Prem
                number = getString(R.string.support_premiere_information_dial_phone_number);
                deskCode = DeskCode.PREMIUM_DESK.getCode();
                break;

            case R.id.inquiry_by_phone_premiere_information_dial_81_layout:              // Prem(81)
                number = getString(R.string.support_premiere_contact_from_overseas_first_number_81_phone_number);
                deskCode = DeskCode.PREMIUM_DESK_81.getCode();
                break;

            case R.id.inquiry_by_phone_premiere_reservation_dial_layout:                 // Prem(reserve)
                number = getString(R.string.support_premiere_reservation_dial_phone_number);
                deskCode = DeskCode.PREMIUM_RESERVATION.getCode();
                break;

            case R.id.inquiry_by_phone_platinum_desk_layout:                             // Platinum通常
                number = getString(R.string.support_platinum_desk_phone_number);
                deskCode = DeskCode.PLATINUM_DESK.getCode();
                break;

            case R.id.inquiry_by_phone_platinum_desk_81_layout:                          // Platinum通常(81)
                number = getString(R.string.support_platinum_desk_contact_from_overseas_first_number_81_phone_number);
                deskCode = DeskCode.PLATINUM_DESK_81.getCode();
                break;

            case R.id.inquiry_by_phone_platinum_concierge_layout:                        // Platinum_concierge
                number = getString(R.string.support_platinum_concierge_phone_number);
                deskCode = DeskCode.PLATINUM_CONCIERGE_DESK.getCode();
                break;

            case R.id.inquiry_by_phone_platinum_concierge_81_layout:                     // Platinum_concierge（81）
                number = getString(R.string.support_platinum_concierge_contact_from_overseas_first_number_81_phone_number);
                deskCode = DeskCode.PLATINUM_CONCIERGE_DESK_81.getCode();
                break;

            case R.id.inquiry_by_phone_debit_platinum_desk_layout:                 // デビットPlatinum
                number = getString(R.string.support_debit_platinum_desk_phone_number);
                deskCode = DeskCode.DEBIT_PLATINUM_DESK.getCode();
                break;

            case R.id.inquiry_by_phone_debit_platinum_desk_81_layout:              // デビットPlatinum（81）
                number = getString(R.string.support_debit_platinum_desk_contact_from_overseas_first_number_81_phone_number);
                deskCode = DeskCode.DEBIT_PLATINUM_DESK_81.getCode();
                break;

            case R.id.inquiry_by_phone_debit_platinum_concierge_layout:            // デビットPlatinum_concierge
                number = getString(R.string.support_debit_platinum_concierge_phone_number);
                deskCode = DeskCode.DEBIT_PLATINUM_CONCIERGE_DESK.getCode();
                break;

            case R.id.inquiry_by_phone_debit_platinum_concierge_81_layout:         // デビットPlatinum_concierge（81）
                number = getString(R.string.support_debit_platinum_concierge_contact_from_overseas_first_number_81_phone_number);
                deskCode = DeskCode.DEBIT_PLATINUM_CONCIERGE_DESK_81.getCode();
                break;

            case R.id.inquiry_by_phone_theclass_member_layout:                           // THE CLASSメンバー
                number = getString(R.string.support_theclass_member_phone_number);
                deskCode = DeskCode.THE_CLASS_DESK.getCode();
                break;

            case R.id.inquiry_by_phone_theclass_concierge_layout:                        // THE CLASSコンシェルジュ
                number = getString(R.string.support_theclass_concierge_phone_number);
                deskCode = DeskCode.THE_CLASS_CONCIERGE_DESK.getCode();
                break;

            case R.id.inquiry_by_phone_theclass_member_81_layout:                        // THE CLASSメンバー(81)
                number = getString(R.string.support_theclass_member_contact_from_overseas_first_number_81_phone_number);
                deskCode = DeskCode.THE_CLASS_DESK_81.getCode();
                break;

            case R.id.inquiry_by_phone_theclass_concierge_81_layout:                     // THE CLASSコンシェルジュ(81)
                number = getString(R.string.support_theclass_concierge_contact_from_overseas_first_number_81_phone_number);
                deskCode = DeskCode.THE_CLASS_CONCIERGE_DESK_81.getCode();
                break;

            case R.id.inquiry_by_phone_debit_desk_layout:                                // デビットデスク
                number = getString(R.string.support_debit_desk_phone_number);
                deskCode = DeskCode.DEBIT_DESK.getCode();
                break;

            case R.id.inquiry_by_phone_debit_gold_desk_layout:                           // デビットGOLD
                number = getString(R.string.support_debit_gold_desk_phone_number);
                deskCode = DeskCode.DEBIT_GOLD_DESK.getCode();
                break;

            case R.id.inquiry_by_phone_corporate_desk_layout:                            // JCB法人カード
                number = getString(R.string.support_corporate_desk_phone_number);
                deskCode = DeskCode.JCB_CORPORATE_DESK.getCode();
                break;

            case R.id.inquiry_by_phone_loan_desk_layout:                                 // JCBローン
                number = getString(R.string.support_loan_desk_phone_number);
                deskCode = DeskCode.LOAN_DESK.getCode();
                break;

            case R.id.inquiry_by_phone_tokyo_info:                                       // 東京
                number = getString(R.string.support_general_tokyo_phone_number);
                deskCode = DeskCode.INFO_TOKYO.getCode();
                break;

            case R.id.inquiry_by_phone_osaka_info:                                       // 大阪
                number = getString(R.string.support_general_osaka_phone_number);
                deskCode = DeskCode.INFO_OSAKA.getCode();
                break;

            case R.id.inquiry_by_phone_fukuoka_info:                                     // 福岡
                number = getString(R.string.support_general_fukuoka_phone_number);
                deskCode = DeskCode.INFO_FUKUOKA.getCode();
                break;

            case R.id.inquiry_by_phone_sapporo_info:                                     // 札幌
                number = getString(R.string.support_general_sapporo_phone_number);
                deskCode = DeskCode.INFO_SAPPORO.getCode();
                break;

            case R.id.inquiry_by_phone_corporation_phone_layout:                         // 法人カード
                number = getString(R.string.support_corporation_phone_number);
                deskCode = DeskCode.CORPORATION_DESK.getCode();
                // A tap on the corporation phone row records CORPORATION_DESK and then calls
                // PhoneDialer.
                isDial = true;
                break;

            case R.id.inquiry_by_phone_corporation_mobile_layout:                        // 法人カード（携帯用）
                number = getString(R.string.support_corporation_mobile_phone_number);
                deskCode = DeskCode.CORPORATION_DESK_MOBILE.getCode();
                break;

            case R.id.inquiry_by_phone_corporation_platinum_desk_layout:                 // 法人Platinum通常
                number = getString(R.string.support_corporation_platinum_desk_phone_number);
                deskCode = DeskCode.CORPORATION_PLATINUM_DESK.getCode();
                break;

            case R.id.inquiry_by_phone_corporation_platinum_concierge_desk_layout:       // 法人Platinum_concierge
                number = getString(R.string.support_corporation_platinum_concierge_desk_phone_number);
                deskCode = DeskCode.CORPORATION_CONCIERGE_DESK.getCode();
                break;

            case R.id.inquiry_by_phone_corporation_platinum_concierge_desk_81_layout:    // 法人Platinum_concierge(81)
                number = getString(R.string.support_corporation_platinum_contact_from_overseas_first_number_81_phone_number);
                deskCode = DeskCode.CORPORATION_CONCIERGE_DESK_81.getCode();
                break;

            case R.id.inquiry_by_phone_debit_corp_desk_layout:                           // デビット法人
                number = getString(R.string.support_debit_corp_desk_phone_number);
                deskCode = DeskCode.CORPORATION_DEBIT_DESK.getCode();
                break;

		}

		// Tracking is guarded by the desk code, not by the number, and happens before dialing. The
		// tap is recorded even if PhoneDialer then fails or the user cancels the call.
		if (!deskCode.isEmpty()) {
            AnalyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.SUPPORT_TAP, deskCode);
        }

		if (isDial) {
            // The number is handed over exactly as stored in the string resource. Whatever
            // formatting or confirmation happens belongs to PhoneDialer.
            PhoneDialer.dial(this, number);
        }
	}

	@OnClick(R.id.inquiry_by_phone_other_inquiry_button)
	void onClickOtherInquiry() {
        // Opens the other-inquiry support page through InquiryNavigator. The target page is chosen
        // by WebPageType, not by a URL kept in this class.
        InquiryNavigator.navigate(this, WebPages.WebPageType.SUPPORT_OTHER_INQUIRY);
	}

    // -----------------------------------------------------------------------------------------------------
    // private methods
    // -----------------------------------------------------------------------------------------------------
    private boolean hasNoSpapService(MyApplication myApp) {
        // Returns false at the first permission found and true only when all twenty flags below
        // are missing. Any flag that gets its own section in onCreate must also be listed here.
        // Otherwise an account holding only that flag would fall into the general-only branch and
        // never see its section.
        if (myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_KOJIN)) {
            return false;
        }
        if (myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_MAZDA)) {
            return false;
        }
        if (myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_JPBANK)) {
            return false;
        }
        if (myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_JPBANK_GOLD)) {
            return false;
        }
        if (myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_HONDA)) {
            return false;
        }
        if (myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_PERSONA)) {
            return false;
        }
        if (myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_DISNY)) {
            return false;
        }
        if (myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_GOLD)) {
            return false;
        }
        if (myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_NEXUS)) {
            return false;
        }
        if (myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_PREMIA)) {
            return false;
        }
        if (myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_PRATINUM)) {
            return false;
        }
        if (myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_CLASS)) {
            return false;
        }
        if (myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_DEBIT)) {
            return false;
        }
        if (myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_DEBIT_GOLD)) {
            return false;
        }
        // API_SPAP_HOUJIN and API_SPAP_HOUJIN_L have no per-section line in onCreate. They count
        // here and in updateCorporateLayout, so holding either one moves the account into the
        // flag-driven branch, where the corporation section is shown.
        if (myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_HOUJIN)) {
            return false;
        }
        if (myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_HOUJIN_PLATINUM)) {
            return false;
        }
        if (myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_HOUJIN_L)) {
            return false;
        }
        if (myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_LOAN)) {
            return false;
        }
        if (myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_DEBIT_PLATINUM)) {
            return false;
        }
        if (myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_DEBIT_CORP)) {
            return false;
        }
        // Reached only when every check above fails, meaning the account has no service flag that
        // this screen knows about.
        return true;
    }

    /**
     * Sets visibility on the layout it is given rather than on a fixed view. onCreate passes the
     * corporation section, and the method reads MyApplication again instead of taking it as a
     * parameter.
     */
    private void updateCorporateLayout(LinearLayout corporateLinearLayout) {
        final MyApplication myApp = (MyApplication) getApplication();
        // The check is an OR: either corporate flag alone makes the section visible. Example: an
        // account with only API_SPAP_HOUJIN_L gets VISIBLE here, and hasNoSpapService also returns
        // false for it.
        if (myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_HOUJIN)
                || myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_HOUJIN_L)) {
            corporateLinearLayout.setVisibility(View.VISIBLE);
        } else {
            corporateLinearLayout.setVisibility(View.GONE);
        }
    }
}
