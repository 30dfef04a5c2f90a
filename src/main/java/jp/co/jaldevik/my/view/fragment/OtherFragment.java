/*
 * Builds the tab for the other category: it inflates a menu of rows and shows or hides each row by
 * the feature permissions and account badge flags held by MyApplication. A tapped row opens an
 * activity or a web page. Every startActivity or startActivityForResult call here is followed by
 * activityTransition.onStartActivity, which records the new screen on the shared ActivityStack.
 * Two rows call the server first: the class members row asks updateBadge to clear its badge, and
 * the logout row calls logout and then drops the session. The host activity must implement
 * ReturnListener, which is told when the notification list returns RESULT_OK.
 */
package jp.co.jaldevik.my.view.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.AccountInfo;
import jp.co.jaldevik.my.api.response.BadgeResponse;
import jp.co.jaldevik.my.api.response.DynamicLinkResponse;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.AppInitializer;
import jp.co.jaldevik.my.common.CategoryTypes;
import jp.co.jaldevik.my.common.NetworkErrorHandler;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.view.activity.about_app.AppSettingsActivity;
import jp.co.jaldevik.my.view.activity.change_procedure.AddCardUpgradeActivity;
import jp.co.jaldevik.my.view.activity.change_procedure.ConfirmationChangeCardInformationActivity;
import jp.co.jaldevik.my.view.activity.common.CustomWebViewActivity;
import jp.co.jaldevik.my.view.activity.finance.ChangePaymentMethodActivity;
import jp.co.jaldevik.my.view.activity.finance.RequestCashingActivity;
import jp.co.jaldevik.my.view.activity.jcb_service.JCBApplicationActivity;
import jp.co.jaldevik.my.view.activity.notice.NotificationListActivity;
import jp.co.jaldevik.my.view.activity.support.SupportTopActivity;
import jp.co.jaldevik.my.view.activity.travel.CardLoungeActivity;
import jp.co.jaldevik.my.view.activity.travel.TravelServiceActivity;
import jp.co.jaldevik.my.view.activity.travel.TravelServiceActivity;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

import retrofit2.Call;
import retrofit2.Response;

/**
 * その他タブ
 */

public class OtherFragment extends BaseMainCategoryFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so it is null before
     * the first view exists.
     */
    private Unbinder unbinder;

    // 画面遷移管理用
    private ActivityStack activityTransition;

    /**
     * Created only when the user confirms logout, so it stays null until then; onDestroyView hands
     * it, possibly null, to InquiryNavigator.dismiss.
     */
    private LoadingDialog progressDialog;

    // お知らせタブ用Prefs
    private AppInitializer noticeBadgePrefs;

    // 戻るの処理コールバック
    private ReturnListener listener;

    /**
     * Screen id reported by onResume and used as the screen name of the CMS badge tap event.
     */
    private AppConstants.ScreenId menuCategory = AppConstants.ScreenId.OTHER;

    /**
     * Throws ClassCastException unless the host context implements ReturnListener, so the fragment
     * can only be attached to such a host; the message text names OnMoveDetailsListPageListener as
     * it stands.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof ReturnListener) {
            listener = (ReturnListener) context;
        } else {
            throw new ClassCastException(
                    "OnMoveDetailsListPageListener未実装");
        }
    }

    /**
     * Inflates the layout without attaching it to container and binds the click handlers. It then
     * sets each row's visibility once from the current permissions. After that, only the
     * notification badge (in onResume) and the CMS badge (after updateBadge) are updated until the
     * view is recreated.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_other, container, false);
        this.unbinder = ButterKnife.bind(this, view);

        // 長押し系設定
        view.setLongClickable(true);
        // mListener comes from BaseMainCategoryFragment; when it is null the long press does
        // nothing, otherwise it reports OtherCategory with index 0.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (mListener != null) {
                    mListener.onCategoryLongClick(CategoryTypes.CategoryType.OtherCategory, 0);
                }

                // Returning false leaves the long click unconsumed, so the view's default
                // long-click handling still runs.
                return false;
            }
        });

        this.activityTransition = ActivityStack.getInstance();

        // Must be set before the badge check below, and onResume reads it later.
        this.noticeBadgePrefs = AppInitializer.getInstance();

        // お知らせバッヂSet
        view.findViewById(R.id.othre_notification_list_badge_img)
                .setVisibility((noticeBadgePrefs.hasUnreadNotice())
                        ? View.VISIBLE : View.GONE);

        // ////enable制御////

        // バナー広告 出し分け
        view.findViewById(R.id.other_search_request_layout)
                .setVisibility((isTravelBannerEnabled())
                        ? View.VISIBLE : View.GONE);

        // リクエストラベル表示制御
        boolean displayRequestLayout = (isClassMembersMenuEnabled()
                || isAddCardUpgradeEnabled()
                || isCashingEnabled());

        // The request header and its shadow show when at least one of the three request rows is
        // visible; for example, with only cashing enabled both still show.
        view.findViewById(R.id.other_request_navigation_layout)
                .setVisibility((displayRequestLayout)
                        ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.other_request_shadow_layout)
                .setVisibility((displayRequestLayout)
                        ? View.VISIBLE : View.GONE);

        // ClassMembersSelection 出し分け
        view.findViewById(R.id.other_class_members_selection_layout)
                .setVisibility((isClassMembersMenuEnabled())
                        ? View.VISIBLE : View.GONE);

        // AddCardUpgrade 出し分け
        view.findViewById(R.id.other_add_card_upgrade_layout)
                .setVisibility((isAddCardUpgradeEnabled())
                        ? View.VISIBLE : View.GONE);

        // キャッシング申込 出し分け
        view.findViewById(R.id.other_request_caching_layout)
                .setVisibility((isCashingEnabled())
                        ? View.VISIBLE : View.GONE);

        // ClassMembersBadge 出し分け
        view.findViewById(R.id.other_class_members_selection_badge_img)
                .setVisibility((isClassMembersBadgeVisible())
                        ? View.VISIBLE : View.GONE);

        // カード情報変更 出し分け
        view.findViewById(R.id.other_change_cardinfo_layout)
                .setVisibility((isCardInfoChangeEnabled())
                        ? View.VISIBLE : View.GONE);

        // 支払方法変更 出し分け
        view.findViewById(R.id.other_setting_change_payment_layout)
                .setVisibility((isPaymentChangeEnabled())
                        ? View.VISIBLE : View.GONE);

        // カードデザイン変更 出し分け
        view.findViewById(R.id.other_change_carddesign_layout)
                .setVisibility((isCardDesignChangeEnabled())
                        ? View.VISIBLE : View.GONE);

        // ANAマイル設定変更 出し分け
        view.findViewById(R.id.other_change_ana_mile_layout)
                .setVisibility((isAnaMileChangeEnabled())
                        ? View.VISIBLE : View.GONE);

        return view;
    }

    /**
     * Re-reads the unread flag on every resume so the notification badge matches the current
     * value. Screen access and the screen view event are sent on every resume except when the
     * process state is RETURNED_TO_FOREGROUND.
     */
    @Override
    public void onResume() {
        super.onResume();

        // お知らせバッヂSet
        getView().findViewById(R.id.othre_notification_list_badge_img)
                .setVisibility((noticeBadgePrefs.hasUnreadNotice())
                        ? View.VISIBLE : View.GONE);

        // API&GA呼び出し
        if (MyApplication.get(getContext()).getProcessState() !=
                MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            ApiClient.sendScreenAccess(getActivity().getApplicationContext(), menuCategory);
            AnalyticsTracker.sendScreenView(menuCategory.getScreenName());
        }
    }

    /**
     * Dismisses any logout loading dialog so that it does not outlive the view, then releases the
     * ButterKnife bindings.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        InquiryNavigator.dismiss(progressDialog);
        this.unbinder.unbind();
    }

    /**
     * Acts only on RESULT_OK for request code 1201, the code that onClickNotificationList passes
     * to startActivityForResult. It then resets the activity stack and tells the host; any other
     * code or result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // お知らせ一覧からの戻り
        if (requestCode == 1201) {
            if (resultCode == Activity.RESULT_OK) {
                ActivityStack.getInstance().reset(getActivity());

                // 呼び出し元へ通知
                if (listener != null) {
                    listener.onMoveDetailsListPage();
                }
            }
        }
    }

    /**
     * ButterKnife binds the handlers below to row ids; a row set to GONE in onCreateView takes no
     * clicks, so its handler cannot run.
     */
    @OnClick(R.id.other_customer_support_layout)
    void onClickCustomerSupport() {

        Intent intent = SupportTopActivity.createIntent(getActivity());
        startActivity(intent);
        activityTransition.onStartActivity(getActivity());
    }

    /**
     * The search request banner opens the same TravelServiceActivity as the travel service row.
     */
    @OnClick(R.id.other_search_request_layout)
    void onClickSearchRequest() {
        Intent intent = TravelServiceActivity.createIntent(getActivity());
        startActivity(intent);
        activityTransition.onStartActivity(getActivity());
    }

    @OnClick(R.id.other_jcb_plaza_layout)
    void onClickJcbPlaza() {
        // Opens through InquiryNavigator and, unlike the activity rows, makes no
        // activityTransition call.
        InquiryNavigator.openWebPage(getActivity(), WebPages.WebPageType.JCB_PLAZA);
    }

    @OnClick(R.id.other_card_lounge_layout)
    void onClickCardLounge() {
        Intent intent = CardLoungeActivity.createIntent(getActivity());
        startActivity(intent);
        activityTransition.onStartActivity(getActivity());
    }

    @OnClick(R.id.other_travel_service_layout)
    void onClickTravelService() {
        Intent intent = TravelServiceActivity.createIntent(getActivity());
        startActivity(intent);
        activityTransition.onStartActivity(getActivity());
    }

    @OnClick(R.id.other_ticket_jcb_layout)
    void onClickTicketJcb() {
        InquiryNavigator.openWebPage(getActivity(), WebPages.WebPageType.TICKET_JCB);
    }

    @OnClick(R.id.other_app_list_layout)
    void onClickAppList() {
        Intent intent = JCBApplicationActivity.createIntent(getActivity(), false);
        startActivity(intent);
        activityTransition.onStartActivity(getActivity());
    }

    @OnClick(R.id.other_jcb_mobile_layout)
    void onClickJcbMobile() {
        InquiryNavigator.openWebPage(getActivity(), WebPages.WebPageType.JCB_MOBILE);
    }

    @OnClick(R.id.other_important_announcement_layout)
    void onClickImportantAnnouncement() {
        InquiryNavigator.openWebPage(getActivity(), WebPages.WebPageType.IMPORTANT_ANNOUNCEMENT);
    }

    /**
     * Clears the unread flag and logs a badge tap only while a badge is due, then always opens the
     * list for result 1201 so that onActivityResult can react. The badge image is not hidden here;
     * onResume re-reads the cleared flag when the tab comes back.
     */
    @OnClick(R.id.other_notification_list_layout)
    void onClickNotificationList() {

        if (noticeBadgePrefs.hasUnreadNotice()) {
            // お知らせ未読あり

            // タブバッヂ非表示へ
            // Prefs保存
            noticeBadgePrefs.setUnreadNotice(false);

            // GA Log送信
            AnalyticsTracker.sendEvent(
                    AnalyticsTracker.AnalyticsEvent.BADGE_TAP,
                    AnalyticsTracker.AnalyticsItem.NOTIFICATION.getLabel(),
                    AppConstants.ScreenId.NOTICE_LIST.getScreenName());
        }

        // 画面遷移
        Intent intent = NotificationListActivity.createIntent(getContext());
        startActivityForResult(intent, 1201);
        activityTransition.onStartActivity(getActivity());
    }

    /**
     * With no badge the page opens at once. With a badge it needs a network connection, then asks
     * the server to clear the badge and opens the page whether the call succeeds, returns an error
     * or fails.
     */
    @OnClick(R.id.other_class_members_selection_layout)
    void onClickClassMembersSelection() {
        if (!isClassMembersBadgeVisible()) {
            // バッジ表示なし

            // CMS表示
            Intent intent = CustomWebViewActivity.createIntent(
                    getActivity(), false, WebPages.WebPageType.REQUEST_CLASS_MEMBERS_SELECTION);
            startActivity(intent);
            activityTransition.onStartActivity(getActivity());
            return;
        }

        // ネットワーク接続チェック
        if (!StringUtils.isNetworkAvailable(getActivity())) {
            // 非接続時、中止
            DialogHelper.showNetworkErrorDialog(getActivity());
            // Without a connection the page is not opened at all, unlike the call failures handled
            // below.
            return;
        }

        // GA送信
        AnalyticsTracker.sendEvent(AnalyticsTracker.AnalyticsEvent.BADGE_TAP,
                AnalyticsTracker.AnalyticsItem.CMS.getLabel(), menuCategory.getScreenName());

        // APIコール
        ApiClient.updateBadge(getActivity(), AppConstants.BadgeKind.CMS_BADGE,
                new ApiCallback<>(new ApiCallback2<BadgeResponse>() {

                    @Override
                    public void onResponse(Call<BadgeResponse> call, Response<BadgeResponse> response) {

                        // The body is read before the attach check.
                        final BadgeResponse result = response.body();

                        // Once the fragment is detached or has no activity, all work is skipped,
                        // opening the page included.
                        if (!isDetached()
                                && getActivity() != null) {

                            // On a non-error result both the cached cmsBadge flag and the badge
                            // image are cleared, so isClassMembersBadgeVisible then returns false
                            // and the next tap opens the page directly.
                            if (!result.isError()) {
                                // 正常時

                                // GlobalAppにバッジ情報反映
                                MyApplication myApp = (MyApplication) getActivity().getApplication();
                                AccountInfo.Account.AccountDetail account = myApp.getAccountInfo();
                                // With no cached account info, only the badge image is hidden.
                                if (null != account) {
                                    account.cmsBadge = false;
                                }

                                // バッジ非表示へ
                                View rootView = getView();
                                rootView.findViewById(R.id.other_class_members_selection_badge_img)
                                        .setVisibility(View.GONE);
                            }

                            // CMS表示
                            Intent intent = CustomWebViewActivity.createIntent(
                                    getActivity(), false, WebPages.WebPageType.REQUEST_CLASS_MEMBERS_SELECTION);
                            // Also reached for error results, so the page opens either way.
                            startActivity(intent);
                            activityTransition.onStartActivity(getActivity());
                        }
                    }

                    // A transport failure leaves the badge as it is, so the next tap calls
                    // updateBadge again.
                    @Override
                    public void onFailure(Call<BadgeResponse> call, Throwable t) {

                        if (!isDetached()
                                && getActivity() != null) {

                            // CMS表示
                            Intent intent = CustomWebViewActivity.createIntent(
                                    getActivity(), false, WebPages.WebPageType.REQUEST_CLASS_MEMBERS_SELECTION);
                            startActivity(intent);
                            activityTransition.onStartActivity(getActivity());
                        }
                    }
                }));
    }

    @OnClick(R.id.other_add_card_upgrade_layout)
    void onClickAddCardUpgrade() {
        Intent intent = AddCardUpgradeActivity.createIntent(getActivity());
        startActivity(intent);
        activityTransition.onStartActivity(getActivity());
    }

    @OnClick(R.id.other_request_caching_layout)
    void onClickRequestCaching() {
        Intent intent = RequestCashingActivity.createIntent(getActivity());
        startActivity(intent);
        activityTransition.onStartActivity(getActivity());
    }

    @OnClick(R.id.other_change_cardinfo_layout)
    void onClickSettingAndChangeCardInfo() {
        Intent intent = ConfirmationChangeCardInformationActivity.createIntent(getActivity());
        startActivity(intent);
        activityTransition.onStartActivity(getActivity());
    }

    @OnClick(R.id.other_setting_change_payment_layout)
    void onClickSettingAndChangePayment() {
        Intent intent = ChangePaymentMethodActivity.createIntent(getActivity());
        startActivity(intent);
        activityTransition.onStartActivity(getActivity());
    }

    @OnClick(R.id.other_change_carddesign_layout)
    void onClickChangeCardDesign() {
        Intent intent = CustomWebViewActivity.createIntent(
                getActivity(), false, WebPages.WebPageType.CHANGE_CARD_DESIGN);
        startActivity(intent);
        activityTransition.onStartActivity(getActivity());
    }

    @OnClick(R.id.other_change_ana_mile_layout)
    void onClickAnaMile() {
        Intent intent = CustomWebViewActivity.createIntent(
                getActivity(), false, WebPages.WebPageType.CHANGE_MILE_COURSE);
        startActivity(intent);
        activityTransition.onStartActivity(getActivity());
    }

    @OnClick(R.id.other_menu_list_layout)
    void onClickMenuList() {
        Intent intent = CustomWebViewActivity.createIntent(
                getActivity(), false, WebPages.WebPageType.MYJCB_TOP);
        startActivity(intent);
        activityTransition.onStartActivity(getActivity());
    }

    @OnClick(R.id.other_feedback_layout)
    void onClickFeedback() {
        Intent intent = CustomWebViewActivity.createIntent(
                getActivity(), false, WebPages.WebPageType.OTHER_QUESTION);
        startActivity(intent);
        activityTransition.onStartActivity(getActivity());
    }

    @OnClick(R.id.other_app_setting_layout)
    void onClickAppSetting() {
        // Unlike the other rows, this intent is built from the application context.
        Intent intent = AppSettingsActivity.createIntent(getActivity().getApplicationContext());
        startActivity(intent);
        activityTransition.onStartActivity(getActivity());
    }

    @OnClick(R.id.other_back_login_layout)
    void onClickBackLogin() {
        showLogoutDialog();
    }

    /**
     * ログアウト確認Dialog
     */
    private void showLogoutDialog() {
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(getActivity());
        // AlertDialog.Builderに各種設定する
        alertDialogBuilder.setTitle(getString(R.string.logout_question));
        alertDialogBuilder.setPositiveButton(
                getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Created only on confirmation; while attached, LogoutCallback dismisses
                        // it on each of its paths.
                        progressDialog = new LoadingDialog(getActivity());
                        progressDialog.show();
                        ApiClient.logout(
                                getActivity().getApplicationContext(),
                                new ApiCallback<>(new LogoutCallback()));
                    }
                });
        // A null listener makes No just close the dialog without logging out.
        alertDialogBuilder.setNegativeButton(getString(R.string.no), null);
        // Not cancelable, so back or an outside tap cannot close it; the user must choose Yes or
        // No.
        alertDialogBuilder.setCancelable(false);
        AlertDialog alertDialog = alertDialogBuilder.create();

        // AlertDialogを表示する
        alertDialog.show();
    }

    /**
     * ログアウト完了Dialog
     */
    private void showLoggedOutDialog() {
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(getActivity());
        // AlertDialog.Builderに各種設定する
        alertDialogBuilder.setTitle(getString(R.string.did_logout));
        // Because of setCancelable(false) this button is the only way out, and it hands over to
        // InquiryNavigator.backToLogin.
        alertDialogBuilder.setPositiveButton(getString(R.string.relogin),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        InquiryNavigator.backToLogin(getActivity());
                    }
                });
        alertDialogBuilder.setCancelable(false);
        AlertDialog alertDialog = alertDialogBuilder.create();

        // AlertDialogを表示する
        alertDialog.show();
    }

    /**
     * Sets no arguments Bundle; all the state it shows is read from MyApplication and
     * AppInitializer when the view is created.
     */
    public static OtherFragment newInstance() {
        OtherFragment fragment = new OtherFragment();
        return fragment;
    }

    /**
     * トラベルバナー表示可否判定
     *
     * @return true:表示、false:非表示
     */
    private boolean isTravelBannerEnabled() {
        // getActivity() must be non-null here and in the checks below, so they can run only while
        // attached, as in onCreateView.
        MyApplication myApp = (MyApplication) getActivity().getApplication();
        return myApp.hasPermission(AppConstants.FeatureFlag.TIEUP_TRAVIA_BANNER);
    }

    /**
     * ClassMembersSelectionメニュー表示可否判定（※MyJCBメニュー）
     *
     * @return true:表示、false:非表示
     */
    private boolean isClassMembersMenuEnabled() {
        MyApplication myApp = (MyApplication) getActivity().getApplication();
        return myApp.hasPermission(AppConstants.FeatureFlag.MENU_CMS);
    }

    /**
     * ClassMembersSelectionバッヂ表示可否判定
     *
     * @return true:表示、false:非表示
     */
    private boolean isClassMembersBadgeVisible() {
        MyApplication myApp = (MyApplication) getActivity().getApplication();
        AccountInfo.Account.AccountDetail accountInfo = myApp.getAccountInfo();
        // Null account info counts as no badge; this reads the same cmsBadge flag that the
        // updateBadge response handler sets to false.
        return (accountInfo != null && StringUtils.isTrue(accountInfo.cmsBadge));
    }

    /**
     * AddCardUpgradeメニュー表示可否判定
     *
     * @return true:表示、false:非表示
     */
    private boolean isAddCardUpgradeEnabled() {
        MyApplication myApp = (MyApplication) getActivity().getApplication();
        // Passes four feature flags to hasPermission in a single call; the row shows when that
        // call returns true.
        return myApp.hasPermission(AppConstants.FeatureFlag.MENU_ONECLICK
                , AppConstants.FeatureFlag.MENU_CORP_ONECLICK
                , AppConstants.FeatureFlag.API_SPAP_UPGRADE
                , AppConstants.FeatureFlag.RECOMMEND_CORP_SW);
    }

    /**
     * キャッシングメニュー表示可否判定
     *
     * @return true:表示、false:非表示
     */
    private boolean isCashingEnabled() {
        MyApplication myApp = (MyApplication) getActivity().getApplication();
        // Passes two feature flags to hasPermission in a single call.
        return myApp.hasPermission(AppConstants.FeatureFlag.MENU_CASHING
                , AppConstants.FeatureFlag.API_SPAP_CARDLOAN);
    }

    /**
     * カード情報変更メニュー表示可否判定
     *
     * @return true:表示、false:非表示
     */
    private boolean isCardInfoChangeEnabled() {
        MyApplication myApp = (MyApplication) getActivity().getApplication();
        return myApp.hasPermission(AppConstants.FeatureFlag.MENU_CUSTOMER_CHANGE);
    }

    /**
     * 支払変更メニュー表示可否判定
     *
     * @return true:表示、false:非表示
     */
    private boolean isPaymentChangeEnabled() {
        MyApplication myApp = (MyApplication) getActivity().getApplication();
        return myApp.hasPermission(AppConstants.FeatureFlag.API_SPAP_FINANCE);
    }

    /**
     * カードデザイン変更表示可否判定
     *
     * @return true:表示、false:非表示
     */
    private boolean isCardDesignChangeEnabled() {
        MyApplication myApp = (MyApplication) getActivity().getApplication();
        return myApp.hasPermission(AppConstants.FeatureFlag.LIMITED_KNMNCHG_ANA);
    }

    /**
     * ANAマイル変更表示可否判定
     *
     * @return true:表示、false:非表示
     */
    private boolean isAnaMileChangeEnabled() {
        MyApplication myApp = (MyApplication) getActivity().getApplication();
        return myApp.hasPermission(AppConstants.FeatureFlag.POINT_ANA_CHANGE);
    }

    /**
     * 会員ログアウトAPIコールバック
     */
    public class LogoutCallback implements ApiCallback2<DynamicLinkResponse> {

        /**
         * Handles the logout response. An APP_VERSION_ERROR result stops with a version dialog and
         * keeps the session; any other result, error or not, clears the session and shows the
         * logged-out dialog.
         */
        @Override
        public void onResponse(
                Call<DynamicLinkResponse> call, Response<DynamicLinkResponse> response) {
            final DynamicLinkResponse result = response.body();
            if (!isDetached()
                    && getActivity() != null) {

                if (result.isError()) {
                    // エラー時

                    switch (result.error.getType()) {

                        // Only this error type is handled apart; other error types leave the
                        // switch and go on to the logout steps below.
                        case APP_VERSION_ERROR:
                            // キャンセル
                            progressDialog.dismiss();

                            // エラーダイアログ
                            DialogHelper.showAppVersionErrorDialog(getActivity());
                            // Returning here skips resetSession and setLoggedIn, so the user stays
                            // logged in.
                            return;
                    }
                }

                MyApplication myApp = (MyApplication) getActivity().getApplication();

                // ログイン解除
                myApp.resetSession();
                // The session is reset before the logged-in flag is cleared.
                myApp.setLoggedIn(false);

                // ローディング終了、ログアウト完了Dialog表示
                progressDialog.dismiss();
                showLoggedOutDialog();
            }
        }

        /**
         * On a transport failure the session is kept. isHandleableError chooses between
         * NetworkErrorHandler.handle and a plain network error dialog.
         */
        @Override
        public void onFailure(Call<DynamicLinkResponse> call, Throwable t) {
            if (!isDetached()
                    && getActivity() != null) {

                // 終了
                progressDialog.dismiss();

                if (StringUtils.isHandleableError(t)) {
                    // エラーハンドラ
                    NetworkErrorHandler.handle(getActivity());
                } else {
                    // エラー表示
                    DialogHelper.showNetworkErrorDialog(getActivity());
                }
            }
        }
    }

    /**
     * 戻るの処理コールバック
     */
    public interface ReturnListener {

        /**
         * Called by onActivityResult after the notification list returns RESULT_OK and the
         * activity stack has been reset.
         */
        void onMoveDetailsListPage();
    }
}
