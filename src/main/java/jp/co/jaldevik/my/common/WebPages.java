/*
 * Builds member-site page URLs from the server base returned by ApiClient, classifies links, and
 * opens pages in the in-app web view. A page URL containing the ONE_TIME_TOKEN placeholder is not
 * opened directly. A token is fetched first and swapped in for the placeholder, and the page opens
 * only when that succeeds; otherwise the shared network error handling runs. The many get and open
 * methods are aliases of getWebViewUrl and openWebPage.
 */
package jp.co.jaldevik.my.common;

import android.app.Activity;
import android.content.Context;

import java.util.regex.Pattern;

import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.ApiResponse2;
import jp.co.jaldevik.my.model.WebViewUrl;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Pages of the member web site that the app opens, and how their links are resolved. A page URL
 * may hold the one-time token placeholder, which is replaced by a token issued just before the
 * page opens.
 */
public class WebPages {
    /** Placeholder for the one-time token in a page URL. */
    public static final String ONE_TIME_TOKEN = "ワンタイムトークン";
    /**
     * The path segment between the server base URL and every page file name. URL building and
     * isDirectLink both use it, so changing it also changes which links count as member-site
     * links.
     */
    private static final String PAGE_ROOT = "/iss-pc/member/";

    private WebPages() {
    }

    /** Member site pages; the value is the page's file name under the member root. */
    public enum WebPageType {
        AIRPORT_COURIER_HOSPITALITY_SERVICE("airportCourierHospitalityService"),
        AIRPORT_DUTY_FREE_SHOP_DISCOUNT_SERVICE("airportDutyFreeShopDiscountService"),
        ANNUAL_FEE_INQUIRY("annualFeeInquiry"),
        AVAILABLE_FRAME_TIME_INCREASE_SERVICE("availableFrameTimeIncreaseService"),
        CARD_LOUNGE_CHUGOKU_SHIKOKU("cardLoungeChugokuShikoku"),
        CARD_LOUNGE_HOKKAIDO_TOHOKU("cardLoungeHokkaidoTohoku"),
        CARD_LOUNGE_KAIGAI("cardLoungeKaigai"),
        CARD_LOUNGE_KANTOU("cardLoungeKantou"),
        CARD_LOUNGE_KINKI("cardLoungeKinki"),
        CARD_LOUNGE_KYUSHU_OKINAWA("cardLoungeKyushuOkinawa"),
        CARD_LOUNGE_TYUBU_HOKURIKU("cardLoungeTyubuHokuriku"),
        CASHING_TRANSFER_SERVICE("cashingTransferService"),
        CHANGE_AVAILABLE_FRAME("changeAvailableFrame"),
        CHANGE_CARD_DESIGN("changeCardDesign"),
        CHANGE_CUSTOMER_INFO("changeCustomerInfo"),
        CHANGE_MILE_COURSE("changeMileCourse"),
        CHANGE_PAYMENT_METHOD_AFTER_USE("changePaymentMethodAfterUse"),
        CHANGE_PAYMENT_MONTHLY("changePaymentMonthly"),
        CHANGE_SETTING_BALANCE_INQUIRY("changeSettingBalanceInquiry"),
        CHARGE_PREPAID("chargePrepaid"),
        CREDIT_DETAIL_REISSUE_EXPANSION("creditDetailReissueExpansion"),
        CSV_DOWNLOAD("csvDownload"),
        CSV_DOWNLOAD_DB("csvDownloadDb"),
        CUSTOMER_INFO_INQUIRY("customerInfoInquiry"),
        DEBIT_DETAIL_INQUIRY("debitDetailInquiry"),
        DEBIT_OVERDRAFT_DETAIL_INQUIRY("debitOverdraftDetailInquiry"),
        DETAILS_INQUIRY("detailsInquiry"),
        DETAIL_AVAILABLE_AMOUNT("detailAvailableAmount"),
        DETAIL_PAST_MENU("detailPastMenu"),
        DIRECT_LOGIN_RELAY("directLoginRelay"),
        FORGOTTEN_PASSWORD("forgottenPassword"),
        HOW_TO_USE_SEVEN_BANK_ATM("howToUseSevenBankAtm"),
        IMPORTANT_ANNOUNCEMENT("importantAnnouncement"),
        INFORM_MAINTENANCE("informMaintenance"),
        INTERNET_NOTICE("internetNotice"),
        JCB_AIRPORT_HOSPITALITY_GUIDE("jcbAirportHospitalityGuide"),
        JCB_GLOBAL_WIFI("jcbGlobalWifi"),
        JCB_INFOMATION_CENTER("jcbInfomationCenter"),
        JCB_MOBILE("jcbMobile"),
        JCB_ORIGINAL_SERIES("jcbOriginalSeries"),
        JCB_OVERSEAS_SOUVENIRS_SERVICE("jcbOverseasSouvenirsService"),
        JCB_PLAZA("jcbPlaza"),
        JCB_PRIVACY_POLICY("jcbPrivacyPolicy"),
        JCB_USER_PROVISION("jcbUserProvision"),
        LARGE_CORP_DETAIL_MENU("largeCorpDetailMenu"),
        LOANCARD_DETAIL_INQUIRY("loancardDetailInquiry"),
        LOAN_DETAIL_INQUIRY("loanDetailInquiry"),
        MECHANISM_OF_OKIDOKI_POINT("mechanismOfOkidokiPoint"),
        MYJCB_TOP("myjcbTop"),
        NEW_CUSTOMER("newCustomer"),
        NEW_JCB_CARD("newJcbCard"),
        OKIDOKI_LAND_PAGE_AMAZON("okidokiLandPageAmazon"),
        OKIDOKI_LAND_PAGE_BELLEMAISON("okidokiLandPageBellemaison"),
        OKIDOKI_LAND_PAGE_RAKUTEN("okidokiLandPageRakuten"),
        OKIDOKI_LAND_PAGE_TOP("okidokiLandPageTop"),
        OKIDOKI_LAND_PAGE_YAHOO("okidokiLandPageYahoo"),
        OMATOME_KIKYAKU("omatomeKikyaku"),
        OTHER_QUESTION("otherQuestion"),
        OTHER_SETTING_HELP("otherSettingHelp"),
        OTHER_SETTING_STOP_SERVICE("otherSettingStopService"),
        OVERSEAS_RENTACAR_SERVICE("overseasRentacarService"),
        PAYMENT_MEIJIN_REGISTRATION_DELETE("paymentMeijinRegistrationDelete"),
        PAY_WAY_CHANGE_DB("payWayChangeDb"),
        PDF_DOWNLOAD("pdfDownload"),
        PDF_DOWNLOAD_DB("pdfDownloadDb"),
        PLAZA_CALL_LIST("plazaCallList"),
        POINT_ERROR_INDEX("pointErrorIndex"),
        POINT_HISTORY_INQUIRY("pointHistoryInquiry"),
        POINT_INQUIRY("pointInquiry"),
        PROCEDURES_INTERNET("proceduresInternet"),
        REQUEST_CARD_UPGRADE("requestCardUpgrade"),
        REQUEST_CLASS_MEMBERS_SELECTION("requestClassMembersSelection"),
        REQUEST_CORP_CARD_UPGRADE("requestCorpCardUpgrade"),
        REQUEST_CORP_VARIOUS_CARD("requestCorpVariousCard"),
        REQUEST_LOAN_CARD("requestLoanCard"),
        REQUEST_NOTICE_GO("requestNoticeGo"),
        REQUEST_NOTICE_OTHER_GO("requestNoticeOtherGo"),
        REQUEST_PROCEDURE_GO("requestProcedureGo"),
        REQUEST_PROCEDURE_OTHER_GO("requestProcedureOtherGo"),
        REQUEST_PRODUCT_NO_INPUT("requestProductNoInput"),
        REQUEST_VARIOUS_CARD("requestVariousCard"),
        SELECT_PRODUCT_COURSE_POINT("selectProductCoursePoint"),
        SERVICE_ANA_SERVICE_GUIDE("serviceAnaServiceGuide"),
        SERVICE_ARCS_ENCLOSE("serviceArcsEnclose"),
        SERVICE_BENESSE_ENCLOSE("serviceBenesseEnclose"),
        SERVICE_CLASS("serviceClass"),
        SERVICE_CLUB_OFF("serviceClubOff"),
        SERVICE_DEBIT_PLATINUM("serviceDebitPlatinum"),
        SERVICE_DISNEY("serviceDisney"),
        SERVICE_DISNEY_ENCLOSE("serviceDisneyEnclose"),
        SERVICE_GOLD_BASIC("serviceGoldBasic"),
        SERVICE_GOLD_BASIC_CORP("serviceGoldBasicCorp"),
        SERVICE_GOLD_BASIC_DEBIT_GOLD("serviceGoldBasicDebitGold"),
        SERVICE_GOLD_BASIC_NEXUS("serviceGoldBasicNexus"),
        SERVICE_GOLD_DEBIT_CORP("serviceGoldDebitCorp"),
        SERVICE_GOLD_PREMIUM_LIMITED("serviceGoldPremiumLimited"),
        SERVICE_HONDA_ENCLOSE("serviceHondaEnclose"),
        SERVICE_JAL("serviceJal"),
        SERVICE_JALAN("serviceJalan"),
        SERVICE_JAL_ENCLOSE("serviceJalEnclose"),
        SERVICE_JTB_ENCLOSE("serviceJtbEnclose"),
        SERVICE_KANADE("serviceKanade"),
        SERVICE_LINDA("serviceLinda"),
        SERVICE_MITSUBISHI_CHISHO_ENCLOSE("serviceMitsubishiChishoEnclose"),
        SERVICE_PLATINUM("servicePlatinum"),
        SERVICE_PLATINUM_CORP("servicePlatinumCorp"),
        SERVICE_SONY_FAMILY("serviceSonyFamily"),
        SUPPORT_FORM_INQUIRY("supportFormInquiry"),
        SUPPORT_HEARING_IMPAIRMENTS_INQUIRY("supportHearingImpairmentsInquiry"),
        SUPPORT_OTHER_INQUIRY("supportOtherInquiry"),
        SUPPORT_OTHER_QUESTION("supportOtherQuestion"),
        SUPPORT_ONLINE_APPLY("supportOnlineApply"),
        SMART_CODE_REGISTER_MOBILE_NUMBER("smartCodeRegisterMobileNumber"),
        TABILOVER("tabilover"),
        TICKET_JCB("ticketJcb"),
        TOTAL_POINT_DISPLAY_NOTICE("totalPointDisplayNotice"),
        USE_ONETIME_PAYMENT("useOnetimePayment"),
        WEB_DETAIL("webDetail"),
        GOOGLE_PAY_DETAIL("googlePayDetail"),
        GOOGLE_PAY_FAQ("googlePayFaq"),
        WITHDRAW_DETAIL_INQUIRY("withdrawDetailInquiry");

        /**
         * The file name without its extension. getWebViewUrl appends ".html", so CSV_DOWNLOAD maps
         * to "csvDownload.html" under PAGE_ROOT.
         */
        private final String page;

        WebPageType(String page) {
            this.page = page;
        }

        public String getPage() {
            return page;
        }
    }

    /** The member site page of a type, on the server the app talks to. */
    public static WebViewUrl getWebViewUrl(Context context, WebPageType type) {
        // Trace with a base URL B: CHANGE_CARD_DESIGN yields B +
        // "/iss-pc/member/changeCardDesign.html". The constant's name and this URL go to
        // WebViewUrl, with its second and fourth arguments null.
        String url = ApiClient.getBaseUrl(context) + PAGE_ROOT + type.getPage() + ".html";
        return new WebViewUrl(type.name(), null, url, null);
    }

    public static WebViewUrl getPage(Context context, WebPageType type) {
        // getPage, getWebPage, getWebUrl and getUrl all delegate here, so each call builds a new
        // WebViewUrl.
        return getWebViewUrl(context, type);
    }

    public static WebViewUrl getWebPage(Context context, WebPageType type) {
        return getWebViewUrl(context, type);
    }

    public static WebViewUrl getWebUrl(Context context, WebPageType type) {
        return getWebViewUrl(context, type);
    }

    public static WebViewUrl getUrl(Context context, WebPageType type) {
        return getWebViewUrl(context, type);
    }

    /** A link given as a path of the member site. */
    public static boolean isNativeLink(String link) {
        // Any link starting with '/' qualifies, not only paths under PAGE_ROOT. resolveUrl
        // prefixes such links with the base URL.
        return link != null && link.startsWith("/");
    }

    /** A full URL of the member site. */
    public static boolean isDirectLink(String link) {
        // The link is compared with the base URL from getBaseUrl(null) plus PAGE_ROOT. A full URL
        // on the same server outside the member root, or one differing in case or scheme, does not
        // match.
        return link != null && link.startsWith(ApiClient.getBaseUrl(null) + PAGE_ROOT);
    }

    /** A download (PDF), which the in-app web view cannot show. */
    public static boolean isSpecialLink(String link) {
        // Only the ending is checked, without regard to case. "/a/B.PDF" matches, but
        // "/a/b.pdf?x=1" does not, because the query follows the extension.
        return link != null && link.toLowerCase().endsWith(".pdf");
    }

    /** Member site pages need the direct login relay; other sites open as they are. */
    public static boolean needsDirectLogin(String link) {
        // This is true for both relative member paths and full member-site URLs. A PDF link under
        // the member root also answers true, since isSpecialLink is not consulted.
        return isNativeLink(link) || isDirectLink(link);
    }

    /** A member site path as a full URL; other links unchanged. */
    public static String resolveUrl(String link) {
        if (isNativeLink(link)) {
            // The link already starts with '/', so plain concatenation gives the base followed by
            // the path. Full URLs and null pass through unchanged.
            return ApiClient.getBaseUrl(null) + link;
        }
        return link;
    }

    /**
     * Opens a member site page in the in-app web view. When the URL holds the one-time token
     * placeholder, a token is issued first while the loading dialog shows.
     */
    public static void openWebPage(final Activity activity, final String url, final LoadingDialog dialog) {
        // With no placeholder, or a null URL, there is no token round trip: the page is handed to
        // the navigator at once and the dialog is never shown.
        if (url == null || !url.contains(ONE_TIME_TOKEN)) {
            InquiryNavigator.openWebPage(activity, url);
            return;
        }
        // The dialog is optional. A null dialog means the token is fetched without visible
        // progress.
        if (dialog != null) {
            dialog.show();
        }
        // The request gets the application context, while the callback below keeps the activity
        // itself for navigation and error display.
        ApiClient.fetchOneTimeToken(activity.getApplicationContext(), new ApiCallback<>(
                new ApiCallback2<ApiResponse2>() {
                    @Override
                    public void onResponse(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                        // Both callbacks dismiss the dialog first, before any error display or
                        // navigation.
                        InquiryNavigator.dismissLoadingDialog(dialog);
                        ApiResponse2 body = response.body();
                        // A missing body, an error in the body and a missing result all fall back
                        // to the generic network error handling, and the page is not opened.
                        if (body == null || body.hasError() || body.result == null) {
                            NetworkErrorHandler.handle(activity);
                            return;
                        }
                        // Pattern.quote makes the placeholder match literally, and replaceFirst
                        // swaps only its first occurrence for the issued token.
                        InquiryNavigator.openWebPage(activity,
                                url.replaceFirst(Pattern.quote(ONE_TIME_TOKEN), body.result.token));
                    }

                    @Override
                    public void onFailure(Call<ApiResponse2> call, Throwable t) {
                        InquiryNavigator.dismissLoadingDialog(dialog);
                        // A failed request, such as no connection or a time-out, gets the same
                        // handling as an error answer, after the dialog is dismissed.
                        NetworkErrorHandler.handle(activity);
                    }
                }));
    }

    /**
     * Same as openWebPage, as are openPage and openPageWithDialog below.
     */
    public static void openWebView(Activity activity, String url, LoadingDialog dialog) {
        openWebPage(activity, url, dialog);
    }

    public static void openPage(Activity activity, String url, LoadingDialog dialog) {
        openWebPage(activity, url, dialog);
    }

    public static void openPageWithDialog(Activity activity, String url, LoadingDialog dialog) {
        openWebPage(activity, url, dialog);
    }
}
