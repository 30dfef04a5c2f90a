/*
 * Groups the fixed values that the app shares with the server and the analytics service as nested
 * enums. Most enums pair each constant with the exact string or number exchanged on the wire and
 * expose it through one or more getters that return the same field. The lookup methods scan
 * values() in declaration order and return the first match. When nothing matches they fall back to
 * a default constant, or to null for DetailCategory, so callers still get a value for codes the
 * app does not know.
 */
package jp.co.jaldevik.my.common;

/**
 * Constants of the app: screen ids, card and login kinds, feature flags and the codes the server
 * uses for them.
 */
public class AppConstants {

    /**
     * Holds only nested types; never instantiated.
     */
    private AppConstants() {
    }

    /** Screen ids sent with each screen access; the name is the analytics screen name. */
    public enum ScreenId {
        /**
         * Each constant pairs an SP code with a snake_case screen name; AnalyticsTracker sends the
         * name, so changing a name string changes what the reports record.
         */
        ABOUT_CARD_SECURITY_CODE("SP001", "about_card_security_code"),
        ABOUT_CARD_VALID_PERIOD("SP002", "about_card_valid_period"),
        ABOUT_LATEST_USAGE("SP003", "about_latest_usage"),
        ABOUT_OKI_DOKI_POINT_PROGRAM("SP004", "about_oki_doki_point_program"),
        ABOUT_SPLIT_ETC_PAYMENT("SP005", "about_split_etc_payment"),
        ABOUT_USAGE_DETAILS("SP006", "about_usage_details"),
        ABOUT_USAGE_SITUATION("SP007", "about_usage_situation"),
        ABOUT_USE_AMOUNT("SP008", "about_use_amount"),
        ADD_CARD_UPGRADE("SP009", "add_card_upgrade"),
        ADVICES_ABOUT_LIVING_COST_GRAPH("SP010", "advices_about_living_cost_graph"),
        AIRPORT("SP011", "airport"),
        ANNOUNCEMENT("SP012", "announcement"),
        APP_SETTINGS("SP013", "app_settings"),
        BEFORE_DEPARTURE("SP014", "before_departure"),
        CAMPAIGN_TOP("SP015", "campaign_top"),
        CANCEL_CAMPAIGN("SP016", "cancel_campaign"),
        CARD_LOUNGE("SP017", "card_lounge"),
        CARD_SELECT("SP018", "card_select"),
        CARD_SELECT_MQ_COMMON("SP019", "card_select_mq_common"),
        CASH_FLOW("SP020", "cash_flow"),
        CHANGE_INQUIRY_PIN("SP021", "change_inquiry_pin"),
        CHANGE_PAYMENT_METHOD("SP022", "change_payment_method"),
        CHANGE_PIN("SP023", "change_pin"),
        CLAIM_PIN_NOTICE("SP024", "claim_pin_notice"),
        CONFIRMATION_CHANGE_CARD_INFO("SP025", "confirmation_change_card_info"),
        DETAILS_LIST("SP026", "details_list"),
        DETAILS_LIST_BY_COST("SP027", "details_list_by_cost"),
        DETAILS_LIST_DB_CONFIRM("SP028", "details_list_db_confirm"),
        DETAILS_LIST_MQ_BONUS("SP029", "details_list_mq_bonus"),
        DETAILS_LIST_MQ_CONFIRM("SP030", "details_list_mq_confirm"),
        DETAILS_LIST_MQ_PENDING("SP031", "details_list_mq_pending"),
        DETAILS_LIST_MQ_SKIP("SP032", "details_list_mq_skip"),
        EARLIER_DETAILS("SP033", "earlier_details"),
        EMERGENCY_NOTICE_DETAILS("SP034", "emergency_notice_details"),
        ENTRY_CAMPAIGN("SP035", "entry_campaign"),
        ERROR_DESCRIPTION("SP036", "error_description"),
        FINGERPRINT_LOGIN("SP037", "fingerprint_login"),
        FRAUD_DETECTION("SP038", "fraud_detection"),
        GOOGLE_PAY("SP039", "google_pay"),
        GOOGLE_PAY_ACTIVE("SP040", "google_pay_active"),
        GOOGLE_PAY_ACTIVE_MAIN("SP041", "google_pay_active_main"),
        GOOGLE_PAY_ERROR("SP042", "google_pay_error"),
        GOOGLE_PAY_IDENTITY_VERIFICATION("SP043", "google_pay_identity_verification"),
        GOOGLE_PAY_INVALID("SP044", "google_pay_invalid"),
        GOOGLE_PAY_MAIN_CARD("SP045", "google_pay_main_card"),
        GOOGLE_PAY_RESULT_FAILED("SP046", "google_pay_result_failed"),
        GOOGLE_PAY_RESULT_SUCCESS("SP047", "google_pay_result_success"),
        HOW_TO_LOGIN("SP048", "how_to_login"),
        HOW_TO_USE_AIRPORT_LOUNGE_SERVICE("SP049", "how_to_use_airport_lounge_service"),
        HOW_TO_USE_OVERSEAS_ATM("SP050", "how_to_use_overseas_atm"),
        INQUIRIES_BY_PHONE("SP051", "inquiries_by_phone"),
        JCB_APP("SP052", "jcb_app"),
        JCB_LOUNGE_KYOTO("SP053", "jcb_lounge_kyoto"),
        JCB_PLAZA_CALL_CENTER_JAPAN("SP054", "jcb_plaza_call_center_japan"),
        JCB_PLAZA_CALL_CENTER_OVERSEAS("SP055", "jcb_plaza_call_center_overseas"),
        LIVING_COST_GRAPH("SP056", "living_cost_graph"),
        LIVING_COST_GRAPH_DISPLAY_ITEM_CHANGE("SP057", "living_cost_graph_display_item_change"),
        LOGIN_ADD_AUTH("SP058", "login_add_auth"),
        LOGIN_AFTER_TOP("SP059", "login_after_top"),
        LOST_THEFT_RECEPTION_OVERSEAS_DETAIL("SP060", "lost_theft_reception_overseas_detail"),
        MYJCB_ID_PASS_INPUT("SP061", "myjcb_id_pass_input"),
        NOTICE_LIST("SP062", "notice_list"),
        OPERATION_DESCRIPTION("SP063", "operation_description"),
        OTHER("SP064", "other"),
        OVERLAY_GOOGLE_PAY("SP065", "overlay_google_pay"),
        OVERSEAS_CASHING_SERVICE("SP066", "overseas_cashing_service"),
        PASSCODE_LOGIN("SP067", "passcode_login"),
        PIN_SETTING("SP068", "pin_setting"),
        POINT_STOCK("SP069", "point_stock"),
        POINT_USE("SP070", "point_use"),
        REQUEST_CASHING("SP071", "request_cashing"),
        SELECT_LOGIN("SP072", "select_login"),
        SPLASH("SP073", "splash"),
        SUPPORT_TOP("SP074", "support_top"),
        SWITCHING_ASSUMPTION_GUIDE("SP075", "switching_assumption_guide"),
        TERMS_AGREEMENT("SP076", "terms_agreement"),
        TRAVEL_DESTINATION("SP077", "travel_destination"),
        TRAVEL_SERVICE("SP078", "travel_service"),
        TUTORIAL("SP079", "tutorial"),
        USAGE_SITUATION("SP080", "usage_situation"),
        USE_DETAILS_10DAY("SP081", "use_details_10day"),
        USE_DETAILS_DOWNLOAD("SP082", "use_details_download"),
        /**
         * These two break the alphabetical order of the list but continue its code sequence, SP083
         * and SP084.
         */
        CARD_INFO("SP083", "card_info"),
        CARD_USE_DETAIL("SP084", "card_use_detail");

        private final String id;
        /**
         * The snake_case name that screen-view tracking sends.
         */
        private final String name;

        ScreenId(String id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * getId and getValue both return the SP code.
         */
        public String getId() {
            return id;
        }

        public String getValue() {
            return id;
        }

        /**
         * getName, getScreenName and getTrackingName all return the screen name.
         */
        public String getName() {
            return name;
        }

        public String getScreenName() {
            return name;
        }

        public String getTrackingName() {
            return name;
        }

        /** The analytics label of a screen name: the name itself, or "" for null. */
        public static String getLabel(String name) {
            // Returns the argument unchanged, so "splash" stays "splash"; it does not look the
            // name up among the constants.
            return name == null ? "" : name;
        }
    }

    /** Feature flags the server grants per account; the value is the flag string it sends. */
    public enum FeatureFlag {
        /**
         * These constants carry no field; the name itself is the flag string, so this list is the
         * full set of flags the app can recognize.
         */
        ANA_SERVICE_GUIDE,
        API_SPAP_CARDLOAN,
        API_SPAP_CASHING_OVERSEAS,
        API_SPAP_CLASS,
        API_SPAP_DEBIT,
        API_SPAP_DEBIT_CORP,
        API_SPAP_DEBIT_GOLD,
        API_SPAP_DEBIT_PLATINUM,
        API_SPAP_DISNY,
        API_SPAP_FAMILY_DETAILS,
        API_SPAP_FINANCE,
        API_SPAP_GOLD,
        API_SPAP_HONDA,
        API_SPAP_HOUJIN,
        API_SPAP_HOUJIN_L,
        API_SPAP_HOUJIN_PLATINUM,
        API_SPAP_ICHIJI_ZOWAK,
        API_SPAP_JPBANK,
        API_SPAP_JPBANK_GOLD,
        API_SPAP_KOJIN,
        API_SPAP_LOAN,
        API_SPAP_MAZDA,
        API_SPAP_NEXUS,
        API_SPAP_OVER_DRAFT_INQUIRY,
        API_SPAP_PERSONA,
        API_SPAP_POINT_INDUCE,
        API_SPAP_POINT_NOT_OKIDOKI,
        API_SPAP_POINT_OKIDOKI,
        API_SPAP_PRATINUM,
        API_SPAP_PREMIA,
        API_SPAP_PUSH_MEISAI,
        API_SPAP_UPGRADE,
        ARCS_ENCLOSE,
        BENESSE_ENCLOSE,
        DISNEY_ENCLOSE,
        FINANCE_REPLACE_MENU_MYPAGE,
        HONDA_ENCLOSE,
        JAL_ENCLOSE,
        JTB_ENCLOSE,
        LIMITED_CLASS,
        LOST_REISSUE,
        LIMITED_CLUB_OFF,
        LIMITED_CORP,
        LIMITED_DEBIT_GOLD,
        LIMITED_DEBIT_GOLD_CORP,
        LIMITED_DEBIT_PLATINUM,
        LIMITED_GOLD,
        LIMITED_JALAN,
        LIMITED_KANADE,
        LIMITED_KNMNCHG_ANA,
        LIMITED_LINDA,
        LIMITED_NEXUS,
        LIMITED_ORIGINAL,
        LIMITED_PLATINUM,
        LIMITED_PLATINUM_CORP,
        LIMITED_PREMIUM_BANNER,
        MENU_CASHING,
        MENU_CLINECHG,
        MENU_CMS,
        MENU_CORP_ONECLICK,
        MENU_CUSTOMER_CHANGE,
        MENU_DEBIT_ANNUAL_FEE_INQUIRY,
        MENU_ONECLICK,
        MENU_PIN,
        MENU_PIN_INQUIRY,
        MENU_TOP_CUSTOMER_INQUIRY,
        MITSUBISHI_CHISHO_ENCLOSE,
        POINT_ANA_CHANGE,
        RECOMMEND_CORP_SW,
        RECOMMEND_REPLACE,
        RE_NEW_PH3,
        TIEUP_DISNEY_BANNER,
        TIEUP_JAL_BANNER,
        TIEUP_SFC_BANNER,
        TIEUP_TRAVIA_BANNER;

        /**
         * Returns name(), so a constant's spelling is its wire value; renaming one changes which
         * server flag it matches.
         */
        public String getValue() {
            return name();
        }
    }

    /** Card kinds; the value is the server's card-kind number. */
    public enum CardType {
        /**
         * The numbers 1 to 7 are unique, so fromValue maps each one back to exactly one constant.
         */
        NORMAL(1),
        DEBIT_CARD(2),
        LARGE_CORPORATION(3),
        WITHDRAWAL(4),
        DEBIT_CARD_WITHDRAWAL(5),
        LARGE_CORPORATION_WITHDRAWAL(6),
        LOAN_CARD(7);

        private final int value;

        CardType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The value as decimal text, as screens pass it in arguments. */
        public String getCode() {
            // E.g. LOAN_CARD gives "7".
            return String.valueOf(value);
        }

        /** NORMAL for an unknown value. */
        public static CardType fromValue(int value) {
            // Linear scan over the seven constants; e.g. fromValue(6) gives
            // LARGE_CORPORATION_WITHDRAWAL, while fromValue(0) matches nothing and falls through.
            for (CardType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            // Returning NORMAL instead of null means callers need no null check, but an unexpected
            // number is treated just like a normal card.
            return NORMAL;
        }
    }

    /** Login methods; the code is what is stored and sent to the server. */
    public enum LoginMethod {
        /**
         * Codes 0 to 4 are unique; each carries a fixed label text beside it.
         */
        NOT_SETTING(0, "未設定"),
        ID_PASSWORD(1, "ID・パスワード"),
        PASSWORD_ONLY(2, "パスワードのみ"),
        PASSCODE(3, "パスコード"),
        AUTO_LOGIN(4, "自動ログイン");

        private final int code;
        private final String label;

        LoginMethod(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public int getCode() {
            return code;
        }

        /**
         * getCode, getValue and getKey all return the same code.
         */
        public int getValue() {
            return code;
        }

        public int getKey() {
            return code;
        }

        public String getLabel() {
            return label;
        }

        /** ID_PASSWORD for an unknown code; NOT_SETTING (0) before the first choice. */
        public static LoginMethod fromCode(int code) {
            // E.g. fromCode(3) gives PASSCODE, while fromCode(7) or a negative code gives
            // ID_PASSWORD, never NOT_SETTING.
            for (LoginMethod method : values()) {
                if (method.code == code) {
                    return method;
                }
            }
            // An unknown code therefore selects the ID and password login rather than leaving the
            // method unset.
            return ID_PASSWORD;
        }
    }

    /** Link kinds of a notice: how its link is opened. */
    public enum WebViewType {
        /**
         * Values are the decimal strings "0" to "4"; this enum has no reverse lookup, so matching
         * a received value means comparing it with getValue.
         */
        NONE_LINK("0"),
        WEB_VIEW("1"),
        BROWSER("2"),
        DETAILS_LIST("3"),
        FRAUD_DETECTION("4");

        private final String value;

        WebViewType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Sections of the usage situation. */
    public enum UsageSituationType {
        /**
         * No wire value is attached; only the constant itself identifies a section.
         */
        AVAILABLE_AMOUNT,
        AVAILABLE_FRAME,
        BALANCE_AVAILABLE_AMOUNT
    }

    /** Result categories of a server answer. */
    public enum ResultCategory {
        /**
         * "9", not "2", marks the closure, so the codes are not consecutive.
         */
        NORMALCY("0"),
        BUSINESS_ERROR("1"),
        BUSINESS_CLOSURE("9");

        private final String value;

        ResultCategory(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * getValue and getCode return the same string.
         */
        public String getCode() {
            return value;
        }
    }

    /** Result codes of the additional authentication. */
    public enum ErrorCode {
        /**
         * The codes are not consecutive: A000 to A002, then A009.
         */
        ADD_AUTH_SUCCESS("A000"),
        ADD_AUTH_FAILURE("A001"),
        ADD_AUTH_FAILURE_LIMIT_COUNT("A002"),
        ADD_AUTH_FAILURE_ERROR("A009");

        private final String value;

        ErrorCode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Push notice kinds that can be switched on and off. */
    public enum PushType {
        /**
         * FRAUD_DETECTION here is a different type from WebViewType.FRAUD_DETECTION and
         * ScreenId.FRAUD_DETECTION, so a reference needs the enum name to be unambiguous.
         */
        DETAILS_CONFIRM("1"),
        FRAUD_DETECTION("2");

        private final String value;

        PushType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Categories of a credit detail item. */
    /** Which amount the statement list shows for each use. */
    public enum AmountType {
        /** The amount used. */
        USED_AMOUNT,
        /** The amount paid with this statement. */
        PAID_THIS_TIME
    }

    /**
     * Each display category carries a one-digit string code from "1" to "4".
     */
    public enum DetailCategory {
        CONFIRM_DISPLAY("1"),
        UNSETTLED_DISPLAY("2"),
        BONUS_DISPLAY("3"),
        SKIP_DISPLAY("4");

        private final String value;

        DetailCategory(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /** null for an unknown value. */
        public static DetailCategory fromValue(String value) {
            // Compares the constant's value with equals, so a null argument also gives null rather
            // than throwing; callers must handle a null result.
            for (DetailCategory category : values()) {
                if (category.value.equals(value)) {
                    return category;
                }
            }
            // Unlike CardType and CategoryCode, the fallback here is null, not a default constant.
            return null;
        }
    }

    /** Which system holds a detail: the database or the message queue. */
    public enum DetailMqCategory {
        DB_DETAIL,
        MQ_DETAIL
    }

    /** Whether the tax-year guide must be tied to the login. */
    public enum TaxYearFlag {
        NONE,
        NEED_GUIDE_TYING
    }

    /** Kinds of the courtesy (incentive) display. */
    public enum CourtesySystemKind {
        NONE_INCENTIVES_DISPLAY,
        INCENTIVES_DISPLAY
    }

    /** Badge kinds kept on the server. */
    public enum BadgeKind {
        /**
         * String codes "1" to "5", one per badge kind.
         */
        DETAILS_BADGE("1"),
        CP_BADGE("2"),
        CMS_BADGE("3"),
        FINAL_RETURN_SPECIFICATION_REISSUE_BADGE("4"),
        TERMS_OF_USE("5");

        private final String value;

        BadgeKind(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Result of a Google Pay push provisioning. */
    public enum PushProvisioningKbn {
        SUCCESS,
        FAILURE
    }

    /** Living-cost categories; the code is what the graph inquiry sends. */
    public enum CategoryCode {
        /**
         * Each category has a camelCase key and a two-digit code; OTHER's "99" sits apart from the
         * run 01 to 07.
         */
        FOOD("food", "01"),
        DAILY_GOODS("dailyGoods", "02"),
        CLOTHING("clothing", "03"),
        TRANSPORT("transport", "04"),
        UTILITIES("utilities", "05"),
        COMMUNICATION("communication", "06"),
        LEISURE("leisure", "07"),
        OTHER("other", "99");

        private final String key;
        private final String code;

        CategoryCode(String key, String code) {
            this.key = key;
            this.code = code;
        }

        /**
         * The camelCase key that fromKey matches against.
         */
        public String getKey() {
            return key;
        }

        /**
         * The two-digit code; e.g. TRANSPORT gives "04".
         */
        public String getCode() {
            return code;
        }

        /** OTHER for an unknown key. */
        public static CategoryCode fromKey(String key) {
            // Matching is exact and case-sensitive on the key, not the code: fromKey("food") gives
            // FOOD, while "Food", "01" or null give OTHER.
            for (CategoryCode category : values()) {
                if (category.key.equals(key)) {
                    return category;
                }
            }
            // OTHER is the catch-all, so any unknown key is grouped under the "99" code.
            return OTHER;
        }
    }
}
