/*
 * Static helpers for the old JSON API. Each public method builds a small map with body(), gets the
 * Retrofit Service from ApiManager, and queues the call. The call goes through send with the
 * caller's ApiCallback, or through sendAndForget with a callback that ignores the answer. Many
 * public methods are only aliases that pass straight to one underlying request. The shared state
 * lives in ApiManager: the base URL, the Service, the calls in flight and their cancellation.
 * Nothing here blocks; results arrive only through the callbacks.
 */
package jp.co.jaldevik.my.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import jp.co.jaldevik.my.api.request.AddAuthRequest;
import jp.co.jaldevik.my.api.response.AccountInfo;
import jp.co.jaldevik.my.api.response.ApiResponse;
import jp.co.jaldevik.my.api.response.ApiResponse2;
import jp.co.jaldevik.my.api.response.ApiSession;
import jp.co.jaldevik.my.api.response.ApiUser;
import jp.co.jaldevik.my.api.response.AppConfigResponse;
import jp.co.jaldevik.my.api.response.AuthResponse;
import jp.co.jaldevik.my.api.response.BadgeResponse;
import jp.co.jaldevik.my.api.response.BannerResponse;
import jp.co.jaldevik.my.api.response.PointRecommendResponse;
import jp.co.jaldevik.my.api.response.CampaignCancelStatusResponse;
import jp.co.jaldevik.my.api.response.CardInfoResponse;
import jp.co.jaldevik.my.api.response.CashFlowResponse;
import jp.co.jaldevik.my.api.response.CourtesyResponse;
import jp.co.jaldevik.my.api.response.CreditDetailsResponse;
import jp.co.jaldevik.my.api.response.DbConfirmDetailsResponse;
import jp.co.jaldevik.my.api.response.DebitDetailResponse;
import jp.co.jaldevik.my.api.response.LatestUsageResponse;
import jp.co.jaldevik.my.api.response.MqDetailsResponse;
import jp.co.jaldevik.my.api.response.DebitOverdraftResponse;
import jp.co.jaldevik.my.api.response.DynamicLinkResponse;
import jp.co.jaldevik.my.api.response.GooglePayCardResponse;
import jp.co.jaldevik.my.api.response.GraphResponse;
import jp.co.jaldevik.my.api.response.LoginSettingResponse;
import jp.co.jaldevik.my.api.response.NotificationResponse;
import jp.co.jaldevik.my.api.response.PaymentInfoResponse;
import jp.co.jaldevik.my.api.response.PaymentMonthListResponse;
import jp.co.jaldevik.my.api.response.PointApiResponse;
import jp.co.jaldevik.my.api.response.SettingsResponse;
import jp.co.jaldevik.my.api.response.StartAppResponse;
import jp.co.jaldevik.my.api.response.TransitionResponse;
import jp.co.jaldevik.my.api.response.UsageSituationDetailResponse;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.SessionManager;
import jp.co.jaldevik.my.model.EntryCampaign;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Requests of the old API. Every request is a POST of a JSON body to a path under /iss-pc/spap/ and
 * answers JSON; the answer goes to the screen's callback on the main thread.
 */
public class ApiClient {

    /** Path of the campaign-use inquiry, which is requested once per page. */
    public static final String CAMPAIGN_USE_PATH = "/iss-pc/spap/campaign/SpApCampaignUse.json";

    /**
     * A private constructor, because everything is static.
     */
    private ApiClient() {
    }

    /** The endpoints. */
    public interface Service {
        /**
         * The paths have no leading slash, so Retrofit resolves them against the base URL's own
         * path; a leading slash would drop any path the base URL has. Every endpoint takes the
         * same untyped Map body, so the compiler checks no field names. Those names live only in
         * the helpers below.
         */
        @POST("iss-pc/spap/common/SpApScreenAccess.json")
        Call<ApiResponse> screenAccess(@Body Map<String, Object> body);

        @POST("iss-pc/spap/common/SpApAppConfig.json")
        Call<AppConfigResponse> appConfig(@Body Map<String, Object> body);

        @POST("iss-pc/spap/common/SpApStartApp.json")
        Call<StartAppResponse> startApp(@Body Map<String, Object> body);

        @POST("iss-pc/spap/login/SpApLogin.json")
        Call<AccountInfo> login(@Body Map<String, Object> body);

        /**
         * The account-info endpoint serves both the card-switch login (loginAuth) and the session
         * refreshes (refreshSession and the others).
         */
        @POST("iss-pc/spap/login/SpApAccountInfo.json")
        Call<AccountInfo> accountInfo(@Body Map<String, Object> body);

        @POST("iss-pc/spap/login/SpApLogout.json")
        Call<DynamicLinkResponse> logout(@Body Map<String, Object> body);

        @POST("iss-pc/spap/login/SpApLoginSetting.json")
        Call<LoginSettingResponse> loginSetting(@Body Map<String, Object> body);

        @POST("iss-pc/spap/login/SpApAddAuth.json")
        Call<AuthResponse> addAuth(@Body Map<String, Object> body);

        @POST("iss-pc/spap/common/SpApBadge.json")
        Call<BadgeResponse> badge(@Body Map<String, Object> body);

        /**
         * oneTimeToken and selectCard share ApiResponse2, so a change to that model affects both
         * answers.
         */
        @POST("iss-pc/spap/common/SpApOneTimeToken.json")
        Call<ApiResponse2> oneTimeToken(@Body Map<String, Object> body);

        @POST("iss-pc/spap/common/SpApTransition.json")
        Call<TransitionResponse> transition(@Body Map<String, Object> body);

        /**
         * Both emergency-notice helpers use this one endpoint and differ only in the kind value
         * they send.
         */
        @POST("iss-pc/spap/notice/SpApEmergencyNotice.json")
        Call<ApiUser> emergencyNotice(@Body Map<String, Object> body);

        @POST("iss-pc/spap/notice/SpApNotice.json")
        Call<NotificationResponse> notices(@Body Map<String, Object> body);

        @POST("iss-pc/spap/campaign/SpApCampaignUse.json")
        Call<ApiSession> campaignUse(@Body Map<String, Object> body);

        @POST("iss-pc/spap/campaign/SpApCampaignCancel.json")
        Call<CampaignCancelStatusResponse> campaignCancel(@Body Map<String, Object> body);

        @POST("iss-pc/spap/finance/SpApPaymentInfo.json")
        Call<PaymentInfoResponse> paymentInfo(@Body Map<String, Object> body);

        @POST("iss-pc/spap/finance/SpApCashFlow.json")
        Call<CashFlowResponse> cashFlow(@Body Map<String, Object> body);

        @POST("iss-pc/spap/finance/SpApPaymentMonthList.json")
        Call<PaymentMonthListResponse> paymentMonthList(@Body Map<String, Object> body);

        @POST("iss-pc/spap/top/SpApCourtesy.json")
        Call<CourtesyResponse> courtesy(@Body Map<String, Object> body);

        /**
         * Credit details, debit details and debit overdraft each have their own answer type. The
         * overdraft endpoint is also reached through a getDebitDetails overload.
         */
        @POST("iss-pc/spap/details/SpApCreditDetails.json")
        Call<CreditDetailsResponse> creditDetails(@Body Map<String, Object> body);

        @POST("iss-pc/spap/details/SpApDebitDetails.json")
        Call<DebitDetailResponse> debitDetails(@Body Map<String, Object> body);

        @POST("iss-pc/spap/details/SpApDebitOverdraft.json")
        Call<DebitOverdraftResponse> debitOverdraft(@Body Map<String, Object> body);

        @POST("iss-pc/spap/top/SpApDailyGraph.json")
        Call<GraphResponse> dailyGraph(@Body Map<String, Object> body);

        @POST("iss-pc/spap/point/SpApPointInfo.json")
        Call<PointApiResponse> pointInfo(@Body Map<String, Object> body);

        @POST("iss-pc/spap/point/SpApPointBanner.json")
        Call<BannerResponse> pointBanner(@Body Map<String, Object> body);

        @POST("iss-pc/spap/point/SpApPointRecommend.json")
        Call<PointRecommendResponse> pointRecommend(@Body Map<String, Object> body);

        @POST("iss-pc/spap/top/SpApSwitchingCards.json")
        Call<CardInfoResponse> switchingCards(@Body Map<String, Object> body);

        @POST("iss-pc/spap/top/SpApSelectCard.json")
        Call<ApiResponse2> selectCard(@Body Map<String, Object> body);

        @POST("iss-pc/spap/top/SpApUsageSituation.json")
        Call<UsageSituationDetailResponse> usageSituation(@Body Map<String, Object> body);

        @POST("iss-pc/spap/details/SpApDetailsDbConfirm.json")
        Call<DbConfirmDetailsResponse> detailsDbConfirm(@Body Map<String, Object> body);

        @POST("iss-pc/spap/details/SpApDetailsMq.json")
        Call<MqDetailsResponse> detailsMq(@Body Map<String, Object> body);

        @POST("iss-pc/spap/details/SpApLatestUsage.json")
        Call<LatestUsageResponse> latestUsage(@Body Map<String, Object> body);

        @POST("iss-pc/spap/googlepay/SpApGooglePayCard.json")
        Call<GooglePayCardResponse> googlePayCard(@Body Map<String, Object> body);

        @POST("iss-pc/spap/setting/SpApPushSetting.json")
        Call<SettingsResponse> pushSetting(@Body Map<String, Object> body);

        /**
         * Response types from other packages are written fully qualified here instead of being
         * imported.
         */
        @POST("iss-pc/spap/finance/SpApAccountBalance.json")
        Call<jp.co.jaldevik.my.third.domain.model.AccountBalance> accountBalance(@Body Map<String, Object> body);

        @POST("iss-pc/spap/finance/SpApAccountLinkRelease.json")
        Call<ApiResponse> accountLinkRelease(@Body Map<String, Object> body);

        @POST("iss-pc/spap/finance/SpApLivingCostGraph.json")
        Call<jp.co.jaldevik.my.api.response.LivingCostResponse> livingCostGraph(@Body Map<String, Object> body);

        @POST("iss-pc/spap/finance/SpApLivingCostDetails.json")
        Call<jp.co.jaldevik.my.api.response.LivingCostResponse> livingCostDetails(@Body Map<String, Object> body);

        /**
         * All the smart-code endpoints share one response type, so callers tell the answers apart
         * by which call they made.
         */
        @POST("iss-pc/spap/smartcode/SpApSmartCodeSms.json")
        Call<jp.co.jaldevik.my.api.response.SmartCodeResponse> smartCodeSms(@Body Map<String, Object> body);

        @POST("iss-pc/spap/smartcode/SpApSmartCodeOtpAuth.json")
        Call<jp.co.jaldevik.my.api.response.SmartCodeResponse> smartCodeOtpAuth(@Body Map<String, Object> body);

        @POST("iss-pc/spap/smartcode/SpApSmartCodeAuthSetting.json")
        Call<jp.co.jaldevik.my.api.response.SmartCodeResponse> smartCodeAuthSetting(@Body Map<String, Object> body);

        @POST("iss-pc/spap/smartcode/SpApSmartCodeLockRelease.json")
        Call<jp.co.jaldevik.my.api.response.SmartCodeResponse> smartCodeLockRelease(@Body Map<String, Object> body);

        @POST("iss-pc/spap/smartcode/SpApSmartCodeIssue.json")
        Call<jp.co.jaldevik.my.api.response.SmartCodeResponse> smartCodeIssue(@Body Map<String, Object> body);

        @POST("iss-pc/spap/smartcode/SpApSmartCodeSuspend.json")
        Call<jp.co.jaldevik.my.api.response.SmartCodeResponse> smartCodeSuspend(@Body Map<String, Object> body);

        @POST("iss-pc/spap/smartcode/SpApSmartCodeDeals.json")
        Call<jp.co.jaldevik.my.api.response.SmartCodeResponse> smartCodeDeals(@Body Map<String, Object> body);
    }

    /** Base URL of the server, without a trailing slash. */
    public static String getBaseUrl(Context context) {
        // The URL comes from ApiManager's single instance, so every caller sees the same one.
        return ApiManager.getInstance().getBaseUrl();
    }

    /** A JSON request body from name, value pairs; null values are left out. */
    private static Map<String, Object> body(Object... nameValues) {
        // A HashMap does not keep insertion order, so the order of the JSON fields is not fixed.
        Map<String, Object> body = new HashMap<>();
        // Arguments must come in name, value pairs. An odd count reads past the end and throws
        // ArrayIndexOutOfBoundsException, and a name that is not a String throws
        // ClassCastException.
        for (int i = 0; i < nameValues.length; i += 2) {
            // Example: body("kind", "list", "loginId", null) gives {kind=list}. With no arguments
            // the map is empty, and a repeated name keeps its last value.
            if (nameValues[i + 1] != null) {
                body.put((String) nameValues[i], nameValues[i + 1]);
            }
        }
        return body;
    }

    private static Service service(Context context) {
        // The Service is looked up on every request rather than cached here, so each request uses
        // whatever Service ApiManager holds at that moment.
        return ApiManager.getInstance().service(context);
    }

    private static <T> void send(Call<T> call, ApiCallback<T> callback) {
        // Every request in this class is queued through ApiManager.enqueue, the same manager whose
        // finishRequest ApiCallback calls when the answer comes back.
        ApiManager.getInstance().enqueue(call, callback);
    }

    /** Sends without waiting for the answer. */
    private static <T> void sendAndForget(Call<T> call) {
        // Failures are swallowed here. ApiCallback still logs them and marks the call as finished
        // first, and a successful answer reaches only the default onSuccess, which does nothing.
        send(call, new ApiCallback<>(new ApiCallback2<T>() {
            @Override
            public void onFailure(Call<T> call, Throwable t) {
            }
        }));
    }

    /* Screen access: tells the server which screen is shown. */

    public static void request(Context context, AppConstants.ScreenId screenId, ApiCallback<ApiResponse> callback) {
        // Sends ScreenId.getId() as the screenId field, and the caller's callback gets the answer.
        send(service(context).screenAccess(body("screenId", screenId.getId())), callback);
    }

    /**
     * Sends the screen access unless the same one is still in flight: false (nothing sent) in that
     * case.
     */
    public static boolean tryRequest(Context context, AppConstants.ScreenId screenId, ApiCallback<ApiResponse> callback) {
        // A new Call is built only to ask ApiManager whether an equal one is in flight. Each Call
        // object here is new, so what counts as equal is ApiManager's rule.
        Call<ApiResponse> call = service(context).screenAccess(body("screenId", screenId.getId()));
        if (ApiManager.getInstance().isInFlight(call)) {
            // In this case the callback is never invoked, so the caller must not wait for it.
            return false;
        }
        send(call, callback);
        // True means the request was queued, not that it was answered; the answer still comes
        // through the callback.
        return true;
    }

    /**
     * Converts the id to its string form and goes through the fire-and-forget overload below, so
     * no answer is awaited.
     */
    public static void request(Context context, AppConstants.ScreenId screenId) {
        request(context, screenId.getId());
    }

    /** Screen access by the id (or analytics name) of the screen, without waiting for the answer. */
    public static void request(Context context, String screenId) {
        // AccountLinkReleaseApi also sends its three screen accesses through this overload.
        sendAndForget(service(context).screenAccess(body("screenId", screenId)));
    }

    /**
     * This overload and the callback overloads down to checkAppVersion are plain aliases of
     * request with a callback. They all send the screen access only, whatever their names suggest;
     * checkAppVersion checks no version here.
     */
    public static void sendRequest(Context context, AppConstants.ScreenId screenId, ApiCallback<ApiResponse> callback) {
        request(context, screenId, callback);
    }

    public static void sendScreenRequest(Context context, AppConstants.ScreenId screenId, ApiCallback<ApiResponse> callback) {
        request(context, screenId, callback);
    }

    public static void requestScreen(Context context, AppConstants.ScreenId screenId, ApiCallback<ApiResponse> callback) {
        request(context, screenId, callback);
    }

    public static void checkScreen(Context context, AppConstants.ScreenId screenId, ApiCallback<ApiResponse> callback) {
        request(context, screenId, callback);
    }

    public static void fetchScreen(Context context, AppConstants.ScreenId screenId, ApiCallback<ApiResponse> callback) {
        request(context, screenId, callback);
    }

    public static void requestScreenAccess(Context context, AppConstants.ScreenId screenId, ApiCallback<ApiResponse> callback) {
        request(context, screenId, callback);
    }

    public static void checkScreenStatus(Context context, AppConstants.ScreenId screenId, ApiCallback<ApiResponse> callback) {
        request(context, screenId, callback);
    }

    public static void checkAppVersion(Context context, AppConstants.ScreenId screenId, ApiCallback<ApiResponse> callback) {
        request(context, screenId, callback);
    }

    /**
     * From here to trackScreen, each overload without a callback is an alias of the
     * fire-and-forget screen access. sendRequestIgnoringResult behaves no differently from
     * sendRequest.
     */
    public static void sendRequest(Context context, AppConstants.ScreenId screenId) {
        request(context, screenId);
    }

    public static void sendRequestIgnoringResult(Context context, AppConstants.ScreenId screenId) {
        request(context, screenId);
    }

    public static void sendScreenRequest(Context context, AppConstants.ScreenId screenId) {
        request(context, screenId);
    }

    public static void requestScreen(Context context, AppConstants.ScreenId screenId) {
        request(context, screenId);
    }

    public static void fetchScreen(Context context, AppConstants.ScreenId screenId) {
        request(context, screenId);
    }

    public static void recordScreen(Context context, AppConstants.ScreenId screenId) {
        request(context, screenId);
    }

    public static void reportScreen(Context context, AppConstants.ScreenId screenId) {
        request(context, screenId);
    }

    public static void logScreen(Context context, AppConstants.ScreenId screenId) {
        request(context, screenId);
    }

    public static void logScreenView(Context context, AppConstants.ScreenId screenId) {
        request(context, screenId);
    }

    public static void notifyScreen(Context context, AppConstants.ScreenId screenId) {
        request(context, screenId);
    }

    public static void sendAccessLog(Context context, AppConstants.ScreenId screenId) {
        request(context, screenId);
    }

    public static void sendScreenAccess(Context context, AppConstants.ScreenId screenId) {
        request(context, screenId);
    }

    public static void sendScreenId(Context context, AppConstants.ScreenId screenId) {
        request(context, screenId);
    }

    public static void sendScreenLog(Context context, AppConstants.ScreenId screenId) {
        request(context, screenId);
    }

    /**
     * navigateTo moves to no screen; like its neighbours, it only reports the screen id.
     */
    public static void navigateTo(Context context, AppConstants.ScreenId screenId) {
        request(context, screenId);
    }

    public static void trackScreen(Context context, AppConstants.ScreenId screenId) {
        request(context, screenId);
    }

    /** Refreshes the account information of the session (the answer is not needed). */
    public static void refreshUserInfo(Context context, AppConstants.ScreenId screenId) {
        // Queues two independent requests. Their order on the wire is up to the HTTP client, and
        // neither answer is used.
        request(context, screenId);
        // body drops the null cardIndex, so this sends an empty object where loginAuth sends a
        // card index.
        sendAndForget(service(context).accountInfo(body("cardIndex", null)));
    }

    /**
     * refreshSession, syncAccount and loadAccountStatus each send the same account-info request as
     * refreshUserInfo, without its screen access.
     */
    public static void refreshSession(Context context) {
        sendAndForget(service(context).accountInfo(body("cardIndex", null)));
    }

    public static void syncAccount(Context context) {
        sendAndForget(service(context).accountInfo(body("cardIndex", null)));
    }

    public static void loadAccountStatus(Context context) {
        sendAndForget(service(context).accountInfo(body("cardIndex", null)));
    }

    /** Drops the answers of the requests in flight, as when the screen is left. */
    public static void cancelRequests(Context context, AppConstants.ScreenId screenId) {
        // Cancels every call that ApiManager holds, including other screens' calls. ApiCallback
        // reports nothing for a cancelled call.
        ApiManager.getInstance().cancelAll();
    }

    /* Start-up */

    public static void getAppConfig(Context context, ApiCallback<AppConfigResponse> callback) {
        // Both start-up calls send only the os field. Each is queued on its own, so any order
        // between them is the caller's to arrange.
        send(service(context).appConfig(body("os", "android")), callback);
    }

    public static void startApp(Context context, ApiCallback<StartAppResponse> callback) {
        send(service(context).startApp(body("os", "android")), callback);
    }

    /* Login */

    /** Login with the stored credentials of the method (automatic, passcode, fingerprint). */
    public static void login(Context context, AppConstants.LoginMethod method, String password,
                             ApiCallback<AccountInfo> callback) {
        // loginId is passed as null, so body leaves it out and only loginMethod and password are
        // sent. A null password is left out as well.
        send(service(context).login(body("loginMethod", method.getCode(), "loginId", null, "password", password)), callback);
    }

    public static void requestLogin(Context context, String loginId, String password, ApiCallback<AccountInfo> callback) {
        // The only login that sends a loginId, and it always uses the ID_PASSWORD method code.
        send(service(context).login(body("loginMethod", AppConstants.LoginMethod.ID_PASSWORD.getCode(), "loginId", loginId, "password", password)), callback);
    }

    public static void requestPasswordLogin(Context context, AppConstants.LoginMethod method, String password,
                                            ApiCallback<AccountInfo> callback) {
        // Sends exactly the same body as login above.
        send(service(context).login(body("loginMethod", method.getCode(), "loginId", null, "password", password)), callback);
    }

    /** Logs in again to the card at the index (card switching). */
    public static void loginAuth(Context context, String cardIndex, ApiCallback<AccountInfo> callback) {
        // Card switching goes through the account-info endpoint, not the login one. A null
        // cardIndex makes this the same request as refreshSession.
        send(service(context).accountInfo(body("cardIndex", cardIndex)), callback);
    }

    public static void logout(Context context, ApiCallback<DynamicLinkResponse> callback) {
        send(service(context).logout(body("reason", "user")), callback);
    }

    /** Sets the member's login method back to ID/password (a lock-out or a failed re-authentication). */
    public static void getLoginSetting(Context context, ApiCallback<LoginSettingResponse> callback) {
        requestLoginSetting(context, AppConstants.LoginMethod.ID_PASSWORD, callback);
    }

    public static void fetchLoginSetting(Context context, ApiCallback<LoginSettingResponse> callback) {
        // Sends the same request as getLoginSetting.
        getLoginSetting(context, callback);
    }

    public static void requestLoginSetting(Context context, AppConstants.LoginMethod method,
                                           ApiCallback<LoginSettingResponse> callback) {
        // The method's code is the only field sent, so any LoginMethod, not just ID_PASSWORD, can
        // be set this way.
        send(service(context).loginSetting(body("loginMethod", method.getCode())), callback);
    }

    public static void addAuth(Context context, AddAuthRequest request, ApiCallback<AuthResponse> callback) {
        // Both request fields are read directly, and a null one is simply left out of the body.
        send(service(context).addAuth(body("securityCode", request.securityCode, "validPeriod", request.validPeriod)), callback);
    }

    /* Badges */

    public static void getBadge(Context context, AppConstants.BadgeKind kind, ApiCallback<BadgeResponse> callback) {
        send(service(context).badge(body("badgeKind", kind.getValue(), "action", "get")), callback);
    }

    /** Marks the badge as seen. */
    public static void clearBadge(Context context, AppConstants.BadgeKind kind, ApiCallback<BadgeResponse> callback) {
        // get and clear differ only in the action field. updateBadge and requestTermsOfUse below
        // send this same clear, despite their names.
        send(service(context).badge(body("badgeKind", kind.getValue(), "action", "clear")), callback);
    }

    public static void updateBadge(Context context, AppConstants.BadgeKind kind, ApiCallback<BadgeResponse> callback) {
        clearBadge(context, kind, callback);
    }

    public static void requestTermsOfUse(Context context, AppConstants.BadgeKind kind, ApiCallback<BadgeResponse> callback) {
        clearBadge(context, kind, callback);
    }

    /* Web pages */

    public static void getOneTimeToken(Context context, ApiCallback<ApiResponse2> callback) {
        // purpose is fixed to web here, and fetchOneTimeToken is an alias of this method.
        send(service(context).oneTimeToken(body("purpose", "web")), callback);
    }

    public static void fetchOneTimeToken(Context context, ApiCallback<ApiResponse2> callback) {
        getOneTimeToken(context, callback);
    }

    public static void requestTransition(Context context, ApiCallback<TransitionResponse> callback) {
        // Has the same body shape as the token request, with purpose set to directLogin, sent to
        // the transition endpoint.
        send(service(context).transition(body("purpose", "directLogin")), callback);
    }

    /* Notices */

    public static void getEmergencyNotice(Context context, ApiCallback<ApiUser> callback) {
        send(service(context).emergencyNotice(body("kind", "startup")), callback);
    }

    public static void requestEmergencyNotices(Context context, ApiCallback<ApiUser> callback) {
        // Shares the endpoint and the ApiUser answer with the start-up fetch; only the kind value
        // differs.
        send(service(context).emergencyNotice(body("kind", "list")), callback);
    }

    public static void requestNotifications(Context context, ApiCallback<NotificationResponse> callback) {
        send(service(context).notices(body("kind", "list")), callback);
    }

    /* Campaigns */

    /** The campaign-use inquiry; SessionManager records that the page requested it. */
    public static void fetchCampaignList(Context context, ApiCallback<ApiSession> callback) {
        // The path is marked before the request is queued, so the page counts as having asked even
        // if the request later fails. The key is the path with its leading slash, unlike the
        // Service path.
        SessionManager.getInstance().markAccessed(CAMPAIGN_USE_PATH);
        send(service(context).campaignUse(body("kind", "list")), callback);
    }

    /**
     * fetchCampaignStatus, fetchSession and getCampaignStatus are aliases of this request, so they
     * mark the path too.
     */
    public static void fetchCampaignStatus(Context context, ApiCallback<ApiSession> callback) {
        fetchCampaignList(context, callback);
    }

    public static void fetchSession(Context context, ApiCallback<ApiSession> callback) {
        fetchCampaignList(context, callback);
    }

    public static void getCampaignStatus(Context context, ApiCallback<ApiSession> callback) {
        fetchCampaignList(context, callback);
    }

    public static void cancelCampaign(Context context, EntryCampaign entry,
                                      ApiCallback<CampaignCancelStatusResponse> callback) {
        // A null event code or course number is left out of the body rather than sent as null.
        send(service(context).campaignCancel(body("eventCode", entry.getEventCode(), "courseNo", entry.getCampaignCourseNo())), callback);
    }

    /* Payments and usage */

    public static void fetchPaymentInfo(Context context, ApiCallback<PaymentInfoResponse> callback) {
        send(service(context).paymentInfo(body("kind", "current")), callback);
    }

    public static void getCashFlowInquiry(Context context, int monthIndex, ApiCallback<CashFlowResponse> callback) {
        // monthIndex is an int, so it is never null and is always sent, 0 included.
        send(service(context).cashFlow(body("monthIndex", monthIndex)), callback);
    }

    public static void getPaymentMonthList(Context context, ApiCallback<PaymentMonthListResponse> callback) {
        send(service(context).paymentMonthList(body("kind", "list")), callback);
    }

    public static void getCourtesySystem(Context context, ApiCallback<CourtesyResponse> callback) {
        send(service(context).courtesy(body("kind", "top")), callback);
    }

    public static void getCreditDetails(Context context, int monthIndex, ApiCallback<CreditDetailsResponse> callback) {
        // The month overloads below all end here, and the overloads without a month fix monthIndex
        // to 0.
        send(service(context).creditDetails(body("monthIndex", monthIndex)), callback);
    }

    /** The credit detail menu (month index 0). */
    public static void getCreditDetails(Context context, ApiCallback<CreditDetailsResponse> callback) {
        getCreditDetails(context, 0, callback);
    }

    public static void requestCreditDetails(Context context, ApiCallback<CreditDetailsResponse> callback) {
        // requestCreditDetails and getCreditUsageMenu are aliases for month 0.
        getCreditDetails(context, 0, callback);
    }

    public static void getCreditUsageMenu(Context context, ApiCallback<CreditDetailsResponse> callback) {
        getCreditDetails(context, 0, callback);
    }

    public static void requestCreditDetailPage(Context context, int monthIndex, ApiCallback<CreditDetailsResponse> callback) {
        // requestCreditDetailPage and getCreditDetailMonth pass the month through unchanged.
        getCreditDetails(context, monthIndex, callback);
    }

    public static void getCreditDetailMonth(Context context, int monthIndex, ApiCallback<CreditDetailsResponse> callback) {
        getCreditDetails(context, monthIndex, callback);
    }

    public static void getDebitDetails(Context context, ApiCallback<DebitDetailResponse> callback) {
        send(service(context).debitDetails(body("monthIndex", 0)), callback);
    }

    public static void requestDebitDetails(Context context, ApiCallback<DebitDetailResponse> callback) {
        getDebitDetails(context, callback);
    }

    public static void getGarneRexMenu(Context context, ApiCallback<DebitDetailResponse> callback) {
        // getGarneRexMenu sends the same debit-details request.
        getDebitDetails(context, callback);
    }

    public static void getDebitOverdraft(Context context, ApiCallback<DebitOverdraftResponse> callback) {
        // Asks for overdraft month 0; the month variants below use the same endpoint.
        send(service(context).debitOverdraft(body("monthIndex", 0)), callback);
    }

    public static void requestDebitOverdraftMenu(Context context, ApiCallback<DebitOverdraftResponse> callback) {
        getDebitOverdraft(context, callback);
    }

    public static void getDebitOverdraftMonth(Context context, int monthIndex, ApiCallback<DebitOverdraftResponse> callback) {
        send(service(context).debitOverdraft(body("monthIndex", monthIndex)), callback);
    }

    public static void requestDebitOverdraftPage(Context context, int monthIndex, ApiCallback<DebitOverdraftResponse> callback) {
        getDebitOverdraftMonth(context, monthIndex, callback);
    }

    /**
     * This overload shares the getDebitDetails name but calls the overdraft endpoint and answers
     * with DebitOverdraftResponse. Overload resolution by argument count picks which one runs:
     * with a month it is this one.
     */
    public static void getDebitDetails(Context context, int monthIndex, ApiCallback<DebitOverdraftResponse> callback) {
        getDebitOverdraftMonth(context, monthIndex, callback);
    }

    public static void getDailyGraph(Context context, ApiCallback<GraphResponse> callback) {
        send(service(context).dailyGraph(body("kind", "daily")), callback);
    }

    public static void getLivingCostGraph(Context context, ApiCallback<jp.co.jaldevik.my.api.response.LivingCostResponse> callback) {
        // body() with no arguments sends an empty JSON object.
        send(service(context).livingCostGraph(body()), callback);
    }

    public static void getLivingCostDetails(Context context, String categoryKey, ApiCallback<jp.co.jaldevik.my.api.response.LivingCostResponse> callback) {
        // A null categoryKey is dropped, which leaves the body empty like the graph request.
        send(service(context).livingCostDetails(body("categoryKey", categoryKey)), callback);
    }

    public static void getPointInfo(Context context, ApiCallback<PointApiResponse> callback) {
        // The three point requests differ only in their fixed kind value.
        send(service(context).pointInfo(body("kind", "total")), callback);
    }

    public static void getPointBanner(Context context, ApiCallback<BannerResponse> callback) {
        send(service(context).pointBanner(body("kind", "point")), callback);
    }

    public static void getPointRecommend(Context context, ApiCallback<PointRecommendResponse> callback) {
        send(service(context).pointRecommend(body("kind", "use")), callback);
    }

    public static void getSwitchingCards(Context context, ApiCallback<CardInfoResponse> callback) {
        send(service(context).switchingCards(body("kind", "list")), callback);
    }

    public static void selectSwitchingCard(Context context, int cardIndex, ApiCallback<ApiResponse2> callback) {
        // The chosen index is sent as a number here, while loginAuth sends a card index as a
        // string.
        send(service(context).selectCard(body("cardIndex", cardIndex)), callback);
    }

    public static void getUsageSituation(Context context, ApiCallback<UsageSituationDetailResponse> callback) {
        send(service(context).usageSituation(body("kind", "top")), callback);
    }

    /* Settings */

    public static void updatePushSetting(Context context, AppConstants.PushType pushType, boolean enabled,
                                         ApiCallback<SettingsResponse> callback) {
        // enabled is a primitive boolean, so false is sent rather than dropped.
        send(service(context).pushSetting(body("pushType", pushType.getValue(), "enabled", enabled)), callback);
    }

    /* Statements of the usage-detail screens */

    /** Confirmed DB statement of the menu month (detailMonth 0 = latest). */
    public static void getDbConfirmDetails(Context context, int detailMonth, ApiCallback<DbConfirmDetailsResponse> callback) {
        // The field is named detailMonth here, not monthIndex as in the finance and debit
        // requests.
        send(service(context).detailsDbConfirm(body("detailMonth", detailMonth)), callback);
    }

    /** MQ statement of the category and menu month (detailMonth 0 = latest). */
    public static void getMqDetails(Context context, AppConstants.DetailCategory category, int detailMonth,
                                    ApiCallback<MqDetailsResponse> callback) {
        // Sends two fields: the category's value and the month. A category whose getValue is null
        // leaves its field out.
        send(service(context).detailsMq(body("categoryCode", category.getValue(), "detailMonth", detailMonth)), callback);
    }

    /** Uses of the last days that are not on a statement yet. */
    public static void getLatestUsage(Context context, ApiCallback<LatestUsageResponse> callback) {
        // The span is named only by the fixed kind value; no date range is sent.
        send(service(context).latestUsage(body("kind", "last10days")), callback);
    }

    /* Google Pay */

    /** The member's card for Google Pay (opaque payment card, last digits, token id once added). */
    public static void getGooglePayCard(Context context, ApiCallback<GooglePayCardResponse> callback) {
        // Sends only the fixed kind value, with no card index.
        send(service(context).googlePayCard(body("kind", "pushProvisioning")), callback);
    }
}
