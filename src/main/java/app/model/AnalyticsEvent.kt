/*
 * Defines the analytics events the app reports, each pairing a tag with a target key/value pair.
 * Many entries share a tag and differ only in their target. Callers either name an entry directly
 * or resolve one with fromIndex (a list position) or fromId (a comma-joined support-desk string);
 * both return null when nothing matches. Campaign entries carry an empty placeholder value, and
 * buildCampaignEvent turns them into a CampaignTrackAction whose value is assembled from runtime
 * ids. Nothing here holds mutable state, so every lookup is a pure mapping from its inputs.
 */
package app.model

/**
 * tag names the screen or action group, and target holds the key first and the value second.
 * Because tags repeat across entries, an event can only be told apart by tag and target together:
 * HOME_A_TOP_PAYMENT_INFO and HOME_A_BOTTOM_PAYMENT_INFO share tag "HomeA" and key "Paymentinfo"
 * and differ only in the value "top" versus "bottom".
 */
enum class AnalyticsEvent(val tag: String, val target: Pair<String, String>) {

    // ログイン
    LOGIN_E_KYC_AUTH_STEP2_START("BririLioButtonTap", "BririLioButtonTap" to "Tap"),

    // 支払設定変更
    PAYMENT_DETAIL_PAYMENT_LIST_TAP("PaymentListTap", "PaymentListTap" to "change_payment"),
    /**
     * Unlike the home-screen entries, each change_payment entry uses its own key as its tag, so
     * the tag alone already identifies the tapped list.
     */
    PAYMENT_DETAIL_LATEST_LIST_TAP("LatestChangePaymentTap", "LatestChangePaymentTap" to "change_payment"),
    PAYMENT_DETAIL_USAGE_TAP("UseChangePaymentTap", "UseChangePaymentTap" to "change_payment"),
    PAYMENT_DETAIL_ACCOUNT_TAP("accountChangePaymentTap", "accountChangePaymentTap" to "change_payment"),

    // ポイント詳細
    POINT_USE("PointData", "PointDataSwitch" to "use_point"),
    POINT_CHARGE("PointData", "PointDataSwitch" to "charge_point"),

    //ホーム A
    HOME_A_NOTICE_ICON("HomeA", "Bell_HomeA" to "Tap"),
    HOME_A_CARD_IMAGE("HomeA", "Cardinfo_HomeA" to "Tap"),
    HOME_A_CHANGE_PAYMENT("TopChangePaymentTap", "TopChangePaymentTap" to "change_payment"),
    HOME_A_CARD_SWITCH("HomeA", "Cardswitch_HomeA" to "Tap"),
    /**
     * These two are the only entries fromIndex can return, for positions 0 and 1.
     */
    HOME_A_TOP_PAYMENT_INFO("HomeA", "Paymentinfo" to "top"),
    HOME_A_BOTTOM_PAYMENT_INFO("HomeA", "Paymentinfo" to "bottom"),
    HOME_A_ACCOUNT_BALANCE_BUTTON("HomeA", "AccountBalanceRegister" to "Tap"),
    HOME_A_ACCOUNT_BALANCE_INFO("HomeA", "AccountBalanceinfo" to "Tap"),
    HOME_A_TOPIC_AREA("HomeA", "Topics" to "Tap"),
    HOME_A_ICON_AREA("HomeA", "Pict_icon" to "Tap"),
    HOME_A_POINT_AREA("HomeA", "PointData" to "Tap"),
    HOME_A_RECENTLY_USAGE("HomeA", "Paymentinfo_near" to "Tap"),
    HOME_A_MYU_J_BROWSER("HomeA", "MyJBrowser" to "Tap"),

    // ホーム　A　デビット
    HOME_A_DEBIT_PAYMENT_INFO("HomeA", "Debit_Paymentinfo" to "Tap"),
    /**
     * The debit entries keep tag "HomeA" and are told apart from the other Home A taps only by
     * their "Debit_" key prefix. The "_past" and "_other" suffixes split them further.
     */
    HOME_A_DEBIT_OVER_DRAFT_PAYMENT("HomeA", "Debit_Paymentinfo_other" to "Tap"),

    HOME_A_DEBIT_PAYMENT_PAST_INFO("HomeA", "Debit_Paymentinfo_past" to "Tap"),
    HOME_A_DEBIT_OVER_DRAFT_PAST_PAYMENT("HomeA", "Debit_Paymentinfo_other_past" to "Tap"),
    HOME_A_DEBIT_PREFERENTIAL_ANNUAL_FEE("HomeA", "Debit_feeinfo" to "Tap"),

    //ホーム　B
    HOME_B_NOTICE_ICON("HomeB", "Bell_HomeB" to "Tap"),
    HOME_B_CARD_IMAGE("HomeB", "Cardinfo_HomeB" to "Tap"),
    HOME_B_CARD_SWITCH("HomeB", "Cardswitch_HomeB" to "Tap"),
    HOME_B_MAIL_STATUS("HomeB", "Safe_mail" to "Tap"),
    HOME_B_PHONE_STATUS("HomeB", "Safe_phoneno" to "Tap"),
    HOME_B_J_SECURE_STATUS("HomeB", "Safe_jsecure" to "Tap"),
    HOME_B_ABUSE_STATUS("HomeB", "Safe_injustice" to "Tap"),
    HOME_B_CARD_USAGE("HomeB", "Safeset_carduse" to "Tap"),
    HOME_B_OVER_ALERT("HomeB", "Safeset_use_alert" to "Tap"),
    HOME_B_PAYMENT_ALERT("HomeB", "Safeset_payment_alert" to "Tap"),
    HOME_B_ACCOUNT_BALANCE("HomeB", "Safeset_AccountBalance" to "Tap"),
    HOME_B_LOST_OR_STOLEN("HomeB", "loss" to "Tap"),
    HOME_B_SUPPORT("HomeB", "Support" to "Tap"),
    HOME_B_SWITCH_USAGE_RESTRICTION("HomeB", "Switch_carduseLimit" to "Tap"),
    HOME_B_SETTING_USAGE_RESTRICTION("HomeB", "Safeset_carduseLimit" to "Tap"),
    HOME_B_SWITCH_SUSPENSION_OF_CARD("HomeB", "Switch_onlineshopLimit" to "Tap"),
    HOME_B_SAFE_SET_TERM("HomeB", "Safeset_Terms" to "Tap"),

    // ホーム　C
    HOME_C_CARD_INFO_NUMBER("HomeC_CardInfo", "Cardnumber" to "Tap"),
    HOME_C_CARD_INFO_CHANGE_PASS("HomeC_CardInfo", "PassChange" to "Tap"),
    HOME_C_CARD_INFO_PRIVILEGE("HomeC_CardInfo", "CardPrivilege" to "Tap"),
    HOME_C_CARD_INFO_CMS_BANNER("HomeC_CardInfo", "CMSbanner" to "Tap"),
    HOME_C_CARD_INFO_GIFT("HomeC_CardInfo", "Voucher" to "Tap"),
    HOME_C_CARD_INFO_TRAVEL("HomeC_CardInfo", "Travel" to "Tap"),
    HOME_C_CARD_INFO_TICKET("HomeC_CardInfo", "Ticket" to "Tap"),
    HOME_C_CARD_INFO_INSURANCE("HomeC_CardInfo", "Insurance" to "Tap"),
    HOME_C_CARD_INFO_INVESTMENT("HomeC_CardInfo", "Investment" to "Tap"),
    HOME_C_CARD_INFO_CALENDER("HomeC_CardInfo", "Calendar" to "Tap"),

    // マイページ
    MY_PAGE_USER_NAME("MyPage", "UserInfo_name" to "Tap"),
    MY_PAGE_MAIL_ADDRESS("MyPage", "UserInfo_mail" to "Tap"),
    MY_PAGE_PHONE("MyPage", "UserInfo_phonenumber" to "Tap"),
    MY_PAGE_SUB_CARD("MyPage", "Card_Subinfo" to "Tap"),
    MY_PAGE_CHANGING_MY_JCB_ID("MyPage", "MyJCB_id" to "Tap"),
    MY_PAGE_CHANGING_PASS("MyPage", "MyJCB_pass" to "Tap"),
    MY_PAGE_SETTING_PAPER_DETAIL("MyPage", "MyJCB_myjcheck" to "Tap"),
    MY_PAGE_PLURAL_LOGIN("MyPage", "MyJCB_omatome" to "Tap"),
    MY_PAGE_MY_JCB_SETTING_LIST("MyPage", "MyJCB_list" to "Tap"),
    MY_PAGE_NOTICE_SETTING("MyPage", "App_pushnotification" to "Tap"),
    MY_PAGE_LOGIN_SETTING("MyPage", "App_login" to "Tap"),
    MY_PAGE_QUESTIONNAIRE("MyPage", "App_questionnaire" to "Tap"),
    MY_PAGE_ABOUT_APP("MyPage", "App_info" to "Tap"),
    MY_PAGE_WITHDRAWAL_CARD("MyPage", "card_delete" to "Tap"),
    MY_PAGE_RELEASE_MY_JCB("MyPage", "MyJCB_delete" to "Tap"),
    MY_PAGE_ADDRESS("MyPage", "Address" to "Tap"),
    MY_PAGE_ACCOUNT("MyPage", "Account" to "Tap"),
    MY_PAGE_WORK_PLACE("MyPage", "WorkPlace_School" to "Tap"),
    MY_PAGE_PASSWORD("MyPage", "Password" to "Tap"),
    MY_PAGE_UPGRADE("MyPage", "Upgrade" to "Tap"),
    MY_PAGE_ADDITIONAL_CARD("MyPage", "Addcard" to "Tap"),
    MY_PAGE_CARD_REISSUED("MyPage", "Reissue" to "Tap"),
    MY_PAGE_REVOLVING("MyPage", "Sumarevo" to "Tap"),
    MY_PAGE_LOAN_CARD("MyPage", "Loancard" to "Tap"),

    // お問合せ
    LOST_PHONE_JAPAN("SupportTap", "support.id" to "LostStolenDeskJapan"),
    LOST_PHONE_AMERICA("SupportTap", "support.id" to "LostStolenDesk（アメリカ合衆国（ハワイを含む））"),
    LOST_PHONE_GUAM("SupportTap", "support.id" to "LostStolenDesk（グアム）"),
    LOST_PHONE_SAIPAN("SupportTap", "support.id" to "LostStolenDesk（サイパン）"),
    LOST_PHONE_CANADA("SupportTap", "support.id" to "LostStolenDesk（カナダ）"),
    LOST_PHONE_BERMUDA("SupportTap", "support.id" to "LostStolenDesk（バミューダ）"),
    LOST_PHONE_BRAZIL("SupportTap", "support.id" to "LostStolenDesk（ブラジル）"),
    LOST_PHONE_CHILE("SupportTap", "support.id" to "LostStolenDesk（チリ）"),
    LOST_PHONE_FRANCE("SupportTap", "support.id" to "LostStolenDesk（フランス）"),
    LOST_PHONE_UK("SupportTap", "support.id" to "LostStolenDesk（イギリス）"),
    LOST_PHONE_ITALY("SupportTap", "support.id" to "LostStolenDesk（イタリア）"),
    LOST_PHONE_SPAIN("SupportTap", "support.id" to "LostStolenDesk（スペイン）"),
    LOST_PHONE_GERMANY("SupportTap", "support.id" to "LostStolenDesk（ドイツ）"),
    LOST_PHONE_SWITZERLAND("SupportTap", "support.id" to "LostStolenDesk（スイス）"),
    LOST_PHONE_DENMARK("SupportTap", "support.id" to "LostStolenDesk（デンマーク）"),
    LOST_PHONE_NETHER_LAND("SupportTap", "support.id" to "LostStolenDesk（オランダ）"),
    LOST_PHONE_SWEDEN("SupportTap", "support.id" to "LostStolenDesk（スウェーデン）"),
    LOST_PHONE_NORWAY("SupportTap", "support.id" to "LostStolenDesk（ノルウェー）"),
    LOST_PHONE_IRELAND("SupportTap", "support.id" to "LostStolenDesk（アイルランド）"),
    LOST_PHONE_PORTUGAL("SupportTap", "support.id" to "LostStolenDesk（ポルトガル）"),
    LOST_PHONE_HUNGARY("SupportTap", "support.id" to "LostStolenDesk（ハンガリー）"),
    LOST_PHONE_FINLAND("SupportTap", "support.id" to "LostStolenDesk（フィンランド）"),
    LOST_PHONE_BELGIUM("SupportTap", "support.id" to "LostStolenDesk（ベルギー）"),
    LOST_PHONE_LUXEMBOURG("SupportTap", "support.id" to "LostStolenDesk（ルクセンブルク）"),
    LOST_PHONE_TURKEY("SupportTap", "support.id" to "LostStolenDesk（トルコ）"),
    LOST_PHONE_ISRAEL("SupportTap", "support.id" to "LostStolenDesk（イスラエル）"),
    LOST_PHONE_BAHRAIN("SupportTap", "support.id" to "LostStolenDesk（バーレーン）"),
    LOST_PHONE_UAE("SupportTap", "support.id" to "LostStolenDesk（アラブ首長国連邦）"),
    LOST_PHONE_HONG_KONG("SupportTap", "support.id" to "LostStolenDesk（香港）"),
    LOST_PHONE_MACAU("SupportTap", "support.id" to "LostStolenDesk（マカオ）"),
    LOST_PHONE_CHINA("SupportTap", "support.id" to "LostStolenDesk（中国）"),
    LOST_PHONE_KOREA("SupportTap", "support.id" to "LostStolenDesk（韓国(KT)）"),
    LOST_PHONE_KOREA_DACOM("SupportTap", "support.id" to "LostStolenDesk（韓国(DACOM)）"),
    LOST_PHONE_TAIWAN("SupportTap", "support.id" to "LostStolenDesk（台湾）"),
    LOST_PHONE_SINGAPORE("SupportTap", "support.id" to "LostStolenDesk（シンガポール）"),
    LOST_PHONE_THAILAND("SupportTap", "support.id" to "LostStolenDesk（タイ）"),
    LOST_PHONE_INDONESIA("SupportTap", "support.id" to "LostStolenDesk（インドネシア）"),
    LOST_PHONE_MALAYSIA("SupportTap", "support.id" to "LostStolenDesk（マレーシア）"),
    LOST_PHONE_PHILIPPINES("SupportTap", "support.id" to "LostStolenDesk（フィリピン）"),
    LOST_PHONE_AUSTRALIA("SupportTap", "support.id" to "LostStolenDesk（オーストラリア）"),
    LOST_PHONE_NEW_ZEALAND("SupportTap", "support.id" to "LostStolenDesk（ニュージーランド）"),
    /**
     * Several values end in "81" and sit next to an entry without the suffix
     * (GoldDesk_Gold/GoldDesk81, PremiumDesk/PremiumDesk81). fromId maps the lines whose label
     * text concerns calling from abroad to the suffixed entries.
     */
    LOST_PHONE_ABROAD_INCOMING_CALL_TO_JP("SupportTap", "support.id" to "LostStolenDesk81"),

    //不審請求
    NOTICE_ABUSE_DETECTION_PAY_PHONE("FuseiCheck", "FuseiCheck" to "SecurityDeskpaid"),
    NOTICE_ABUSE_DETECTION_FREE_PHONE("FuseiCheck", "FuseiCheck" to "SecurityDeskfree"),

    //インフォメーションセンター　電話
    SUPPORT_DESK_INFO_CENTER_TOKYO("SupportTap", "support.id" to "InfoTokyo"),
    SUPPORT_DESK_INFO_CENTER_OSAKA("SupportTap", "support.id" to "InfoOsaka"),
    SUPPORT_DESK_INFO_CENTER_FUKUOKA("SupportTap", "support.id" to "InfoFukuoka"),
    SUPPORT_DESK_INFO_CENTER_SAPPORO("SupportTap", "support.id" to "InfoSapporo"),

    //インフォメーションセンター　オフライン
    SUPPORT_DESK_OFFLINE_INFO_CENTER_TOKYO("SupportTap", "support.id" to "InfoTokyo_offline"),
    SUPPORT_DESK_OFFLINE_INFO_CENTER_OSAKA("SupportTap", "support.id" to "InfoOsaka_offline"),
    SUPPORT_DESK_OFFLINE_INFO_CENTER_FUKUOKA("SupportTap", "support.id" to "InfoFukuoka_offline"),
    SUPPORT_DESK_OFFLINE_INFO_CENTER_SAPPORO("SupportTap", "support.id" to "InfoSapporo_offline"),

    //カードデスク
    SUPPORT_DESK_MAZUDA_CARD("SupportTap", "support.id" to "MzCardDesk"),
    SUPPORT_DESK_JP_BANK_CARD("SupportTap", "support.id" to "JpBankCardDesk"),
    SUPPORT_DESK_GOLD_DESK_INFO("SupportTap", "support.id" to "GoldDesk_JpBank"),
    SUPPORT_DESK_HONDA("SupportTap", "support.id" to "HondaCardDesk"),

    //ペルソナデスク
    SUPPORT_DESK_INFO_CENTER_PERSONA_TOKYO("SupportTap", "support.id" to "PersonaTokyo"),
    SUPPORT_DESK_INFO_CENTER_PERSONA_OSAKA("SupportTap", "support.id" to "PersonaOsaka"),

    //ディズニーデスク
    SUPPORT_DESK_DISNEY("SupportTap", "support.id" to "Disney"),

    //ゴールド　ダイアル
    SUPPORT_DESK_GOLD_DIAL("SupportTap", "support.id" to "GoldDesk_Gold"),
    SUPPORT_DESK_GOLD_DIAL_OVERSEA("SupportTap", "support.id" to "GoldDesk81"),

    //ゴールド
    SUPPORT_DESK_NEXUS("SupportTap", "support.id" to "NexusDesk"),
    SUPPORT_DESK_PREMIUM("SupportTap", "support.id" to "PremiumDesk"),
    SUPPORT_DESK_PREMIUM_RESERVATION("SupportTap", "support.id" to "PremiumReservation"),
    SUPPORT_DESK_PREMIUM_OVERSEA("SupportTap", "support.id" to "PremiumDesk81"),
    SUPPORT_DESK_PLATINUM_DESK("SupportTap", "support.id" to "PlatinumDesk"),
    SUPPORT_DESK_PLATINUM_DESK_OVERSEA("SupportTap", "support.id" to "PlatinumDesk81"),
    SUPPORT_DESK_PLATINUM_CONCIERGE("SupportTap", "support.id" to "PlatinumConciergeDesk"),
    SUPPORT_DESK_PLATINUM_CONCIERGE_OVERSEA("SupportTap", "support.id" to "PlatinumConciergeDesk81"),

    /**
     * Each of the four class-desk entries pairs a domestic line with an "81" overseas line,
     * mirroring the platinum entries above.
     */
    SUPPORT_DESK_THE_CLASS_DESK("SupportTap", "support.id" to "TheClassDesk"),
    SUPPORT_DESK_THE_CLASS_DESK_OVERSEA("SupportTap", "support.id" to "TheClassDesk81"),
    SUPPORT_DESK_THE_CLASS_DESK_CONCIERGE("SupportTap", "support.id" to "TheClassConciergeDesk"),
    SUPPORT_DESK_THE_CLASS_DESK_CONCIERGE_OVERSEA("SupportTap", "support.id" to "TheClassConciergeDesk81"),

    //デビット
    SUPPORT_DESK_DEBIT_DESK("SupportTap", "support.id" to "DebitDesk"),
    SUPPORT_DESK_DEBIT_GOLD_DESK("SupportTap", "support.id" to "DebitGoldDesk"),

    //法人
    SUPPORT_DESK_CORPORATION_DESK_MOBILE("SupportTap", "support.id" to "CorporationDeskMobile"),
    SUPPORT_DESK_CORPORATION_DESK_06("SupportTap", "support.id" to "CorporationDesk06"),
    SUPPORT_DESK_CORPORATION_PLATINUM_DESK("SupportTap", "support.id" to "CorporationPlatinumDesk"),
    SUPPORT_DESK_CORPORATION_PLATINUM_CONCIERGE("SupportTap", "support.id" to "PlatinumConciergeDeskCorp"),
    SUPPORT_DESK_CORPORATION_PLATINUM_CONCIERGE_OVERSEA("SupportTap", "support.id" to "PlatinumConciergeDeskCorp81"),

    //ローンカード
    SUPPORT_DESK_LOAN_DESK("SupportTap", "support.id" to "LoanCardDesk"),

    //デビット
    SUPPORT_DESK_DEBIT_PLATINUM_DESK("SupportTap", "support.id" to "DebitPlatinumDesk"),
    SUPPORT_DESK_DEBIT_PLATINUM_DEBIT_DESK("SupportTap", "support.id" to "DebitPlatinumDesk81"),
    SUPPORT_DESK_DEBIT_PLATINUM_CONCIERGE_DESK("SupportTap", "support.id" to "PlatinumConciergeDeskDebit"),
    SUPPORT_DESK_DEBIT_PLATINUM_CONCIERGE_DESK_OVERSEA("SupportTap", "support.id" to "PlatinumConciergeDeskDebit81"),
    /**
     * fromId resolves this entry from the "houJinDebit" prefix, and its reported value is
     * "CorporationDeskDebit".
     */
    SUPPORT_DESK_LOAN_DESK_DEBIT("SupportTap", "support.id" to "CorporationDeskDebit"),

    // パスコードサービスデスク
    PASSCODE_SERVICE_DESK_TOKYO("SupportTap", "support.id" to "PasswordServiceDeskTokyo"),
    PASSCODE_SERVICE_DESK_OSAKA("SupportTap", "support.id" to "PasswordServiceDeskOsaka"),
    EKYC_ERROR_MY_JCB_DESK("SupportTap", "support.id" to "MyJCBDesk"),

    // OTP認証サービスデスク
    OTP_DESTINATION_RE_SETTING_PASS_DESK("SupportTap", "support.id" to "OTPDesk"),

    //キャンペーン
    CAMPAIGN_PICKUP("campaignLink", "campLink.id" to ""),
    CAMPAIGN_GENERAL("campaignLink", "campLink.id" to ""),
    /**
     * The value here is also empty, and buildCampaignEvent fills it with the caller's category
     * name.
     */
    CAMPAIGN_CATEGORY("Campaigncategory", "campaignCategory" to ""),
    /**
     * This is the only campaign entry whose target is complete as declared. buildCampaignEvent
     * returns it unchanged.
     */
    CAMPAIGN_CATEGORY_EVENTS("Campaigncategory", "&&events" to "event114"),
    CAMPAIGN_PARTICIPATING("campaignLink", "campLink.id" to ""),
    /**
     * This semicolon ends the entry list; without it the companion object below would not compile
     * inside an enum.
     */
    ;

    /**
     * Every function in this companion returns a nullable result and never throws for unknown
     * input.
     */
    companion object {
        /**
         * Maps a list position to an entry. 0 gives the top payment info, 1 the bottom, and any
         * other value (negatives included) gives null, so callers must handle the null.
         */
        fun fromIndex(index: Int) = when (index) {
            0 -> HOME_A_TOP_PAYMENT_INFO
            1 -> HOME_A_BOTTOM_PAYMENT_INFO
            else -> null
        }
        /**
         * Matches the whole string exactly, with no trimming or splitting, so a difference in
         * spacing, punctuation or number formatting yields null. Keys follow a prefix,label,number
         * shape. Some prefixes occur twice (for example "gold" with a domestic label and with an
         * overseas label), and some labels and numbers repeat under different prefixes, so only
         * the complete string selects one entry. The "offline-" prefix alone separates each
         * offline info center from its online twin.
         */
        fun fromId(id: String) = when (id) {
            "loan,JCBローンカードデスク,0120-16-5140" -> SUPPORT_DESK_LOAN_DESK
            "mazda,JCB・マツダm'zカードデスク,0120-850-180" -> SUPPORT_DESK_MAZUDA_CARD
            "jpBank,JP BANK JCBカードデスク,0570-064-108" -> SUPPORT_DESK_JP_BANK_CARD
            "jpBankGold,ゴールドデスク インフォメーションダイヤル,0120-800-920" -> SUPPORT_DESK_GOLD_DESK_INFO
            "honda,JCB Honda Cカードデスク,0120-800-570" -> SUPPORT_DESK_HONDA
            "disney,ディズニー★JCBカードインフォメーションセンター,0570-064-543" -> SUPPORT_DESK_DISNEY
            "gold,ゴールドデスク インフォメーションダイヤル,0120-800-920" -> SUPPORT_DESK_GOLD_DIAL
            "gold,海外からお電話される場合は、下記お電話番号へおかけください。,81-422-40-8520" -> SUPPORT_DESK_GOLD_DIAL_OVERSEA
            "nexus,ネクサスデスク,0120-089-561" -> SUPPORT_DESK_NEXUS
            "premier,ゴールド ザ・プレミアデスク インフォメーションダイヤル,0120-503-056" -> SUPPORT_DESK_PREMIUM
            "premier,海外からお電話される場合は、下記お電話番号へおかけください。,81-422-41-2074" -> SUPPORT_DESK_PREMIUM_OVERSEA
            "tripPremier,ゴールド ザ・プレミアデスク リザベーションダイヤル,0120-715-720" -> SUPPORT_DESK_PREMIUM_RESERVATION
            "platinum,プラチナ・メンバーズデスク,0120-114-460" -> SUPPORT_DESK_PLATINUM_DESK
            "platinum,海外からお電話される場合は、下記お電話番号へおかけください。,81-422-40-8560" -> SUPPORT_DESK_PLATINUM_DESK_OVERSEA
            "tripPlatinum,プラチナ・コンシェルジュデスク,0120-123-740" -> SUPPORT_DESK_PLATINUM_CONCIERGE
            "tripPlatinum,海外からお電話される場合は、コレクトコールでおかけください。,81-3-6907-9275" -> SUPPORT_DESK_PLATINUM_CONCIERGE_OVERSEA
            "classes,ザ・クラス・メンバーズデスク,0120-022-733" -> SUPPORT_DESK_THE_CLASS_DESK
            "classes,海外からお電話される場合は、下記お電話番号へおかけください。,81-422-40-8523" -> SUPPORT_DESK_THE_CLASS_DESK_OVERSEA
            "tripClass,ザ・クラス・コンシェルジュデスク,0120-622-522" -> SUPPORT_DESK_THE_CLASS_DESK_CONCIERGE
            "tripClass,海外からお電話される場合は、コレクトコールでおかけください。,81-3-6907-9567" -> SUPPORT_DESK_THE_CLASS_DESK_CONCIERGE_OVERSEA
            "debit,JCBデビットカードデスク,0570-099-766" -> SUPPORT_DESK_DEBIT_DESK
            "debitGold,JCBデビットカードデスク（ゴールド会員専用）,0120-346-670" -> SUPPORT_DESK_DEBIT_GOLD_DESK
            "houJinGeneral,JCB法人デスク,0570-064-022" -> SUPPORT_DESK_CORPORATION_DESK_MOBILE
            "houJinGeneral,上記ダイヤルをご利用いただけない方,06-7639-1031" -> SUPPORT_DESK_CORPORATION_DESK_06
            "houJinPlatinum,法人プラチナ・メンバーズデスク,0120-775-828" -> SUPPORT_DESK_CORPORATION_PLATINUM_DESK
            "tripHouJinPlatinum,プラチナ・コンシェルジュデスク,0120-123-740" -> SUPPORT_DESK_CORPORATION_PLATINUM_CONCIERGE
            "tripHouJinPlatinum,海外からお電話される場合は、コレクトコールでおかけください。,81-3-6907-9275" -> SUPPORT_DESK_CORPORATION_PLATINUM_CONCIERGE_OVERSEA
            "houJinDebit,JCB法人デビットカードデスク,0120-177-015" -> SUPPORT_DESK_LOAN_DESK_DEBIT
            "debitPlatinum,プラチナ・メンバーズデスク（JCBデビット会員用）,0120-775-387" -> SUPPORT_DESK_DEBIT_PLATINUM_DESK
            "debitPlatinum,海外からお電話される場合は、下記お電話番号へおかけください。,81-3-6700-3681" -> SUPPORT_DESK_DEBIT_PLATINUM_DEBIT_DESK
            "tripDebitPlatinum,プラチナ・コンシェルジュデスク,0120-123-740" -> SUPPORT_DESK_DEBIT_PLATINUM_CONCIERGE_DESK
            "tripDebitPlatinum,海外からお電話される場合は、コレクトコールでおかけください。,81-3-6907-9275" -> SUPPORT_DESK_DEBIT_PLATINUM_CONCIERGE_DESK_OVERSEA
            "informationCenterCityPhone,東京,0422-76-1700" -> SUPPORT_DESK_INFO_CENTER_TOKYO
            "offline-informationCenterCityPhone,東京,0422-76-1700" -> SUPPORT_DESK_OFFLINE_INFO_CENTER_TOKYO
            "informationCenterCityPhone,大阪,06-6941-1700" -> SUPPORT_DESK_INFO_CENTER_OSAKA
            "offline-informationCenterCityPhone,大阪,06-6941-1700" -> SUPPORT_DESK_OFFLINE_INFO_CENTER_OSAKA
            "informationCenterCityPhone,福岡,092-712-4450" -> SUPPORT_DESK_INFO_CENTER_FUKUOKA
            "offline-informationCenterCityPhone,福岡,092-712-4450" -> SUPPORT_DESK_OFFLINE_INFO_CENTER_FUKUOKA
            "informationCenterCityPhone,札幌,011-271-1411" -> SUPPORT_DESK_INFO_CENTER_SAPPORO
            "offline-informationCenterCityPhone,札幌,011-271-1411" -> SUPPORT_DESK_OFFLINE_INFO_CENTER_SAPPORO
            "persona,東京,03-5778-5505" -> SUPPORT_DESK_INFO_CENTER_PERSONA_TOKYO
            "persona,大阪,06-6949-3010" -> SUPPORT_DESK_INFO_CENTER_PERSONA_OSAKA
            else -> null
        }

        /**
         * Builds the tracking action for a campaign entry. campaignActionType is required and the
         * other arguments default to null. The result is null when the type is not one of the
         * campaign entries, or when a value that type needs is missing. Each type uses only the
         * arguments it needs and ignores the rest.
         */
        fun buildCampaignEvent(
            campaignId: Int? = null,
            pvCombinedId: String? = null,
            categoryName: String? = null,
            campaignActionType: AnalyticsEvent
        ): CampaignTrackAction? {
            // The when is the returned expression, but most branches exit early with explicit
            // returns. An elvis `?: return null` therefore leaves the whole function, not just the
            // branch.
            return when (campaignActionType) {
                CAMPAIGN_PICKUP -> {
                    // Both ids are required for a pickup. pvCombinedId is only checked for null,
                    // so an empty string passes and yields an id ending in a bare hyphen, such as
                    // "pickup-007-".
                    pvCombinedId ?: return null
                    campaignId ?: return null
                    // The campaign id is left-padded with zeros to at least three digits:
                    // campaignId 7 with pvCombinedId "abc" gives "pickup-007-abc". padStart never
                    // truncates, so 1234 stays "1234" and gives "pickup-1234-abc".
                    val id = "pickup-" + campaignId.toString().padStart(3, '0') + "-" + pvCombinedId
                    return CampaignTrackAction(
                        campaignActionType.tag,
                        Pair("campLink.id", id)
                    )
                }

                // Same rules and padding as the pickup branch, with the prefix "general-". For
                // example, campaignId 12 and "xyz" give "general-012-xyz".
                AnalyticsEvent.CAMPAIGN_GENERAL -> {
                    pvCombinedId ?: return null
                    campaignId ?: return null
                    val id = "general-" + campaignId.toString().padStart(3, '0') + "-" + pvCombinedId
                    return CampaignTrackAction(
                        campaignActionType.tag,
                        Pair("campLink.id", id)
                    )
                }

                // Only categoryName is needed; it is sent unchanged as the value of
                // "campaignCategory". The ids are ignored even when given.
                AnalyticsEvent.CAMPAIGN_CATEGORY -> {
                    categoryName ?: return null
                    return CampaignTrackAction(
                        campaignActionType.tag,
                        Pair("campaignCategory", categoryName)
                    )
                }

                // Uses no arguments at all and returns the entry's declared tag and target, so
                // this branch never yields null.
                AnalyticsEvent.CAMPAIGN_CATEGORY_EVENTS -> CampaignTrackAction(
                    campaignActionType.tag,
                    campaignActionType.target
                )

                // Unlike pickup and general, a missing or empty pvCombinedId does not fail here;
                // it falls back to "000000". campaignId is still required.
                AnalyticsEvent.CAMPAIGN_PARTICIPATING -> {
                    // The shadowing local copy is needed because Kotlin parameters are read-only,
                    // and the fallback value must be assigned before the id is built.
                    var pvCombinedId = pvCombinedId
                    if (pvCombinedId == null || pvCombinedId.isEmpty()) {
                        pvCombinedId = "000000"
                    }
                    // The campaign id is still mandatory here; a null campaignId returns null even
                    // after the pvCombinedId fallback.
                    campaignId ?: return null
                    // For example, campaignId 42 with pvCombinedId null or "" gives
                    // "participation-042-000000", while campaignId 5 with "p1" gives
                    // "participation-005-p1".
                    val id =
                        "participation-" + campaignId.toString().padStart(3, '0') + "-" + pvCombinedId
                    return CampaignTrackAction(
                        campaignActionType.tag,
                        Pair("campLink.id", id)
                    )
                }

                else -> null
            }
        }
    }
}
