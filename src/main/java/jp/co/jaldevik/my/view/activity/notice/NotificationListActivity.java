/*
 * Shows one scrolling list that merges emergency notices, usage guides taken from inbox messages,
 * and notification history. Loading is a chain: onCreate sends the screen request, then
 * fetchEmergencyNotices, whose callback calls loadData. loadData starts fetchNotifications, whose
 * callback ends in showList, and then runs loadGuideNotices synchronously. buildItems flattens the
 * shared list fields and show-all flags into typed rows (1 emergency, 2 history, 3 guide, 99 "show
 * more"), and showList binds them and routes taps. The clickLocked flag is set by navigating taps
 * and cleared in onResume, so a second tap is ignored until the screen is shown again.
 */
package jp.co.jaldevik.my.view.activity.notice;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.salesforce.marketingcloud.messages.inbox.InboxMessage;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.response.AccountInfo;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.ApiResponse;
import jp.co.jaldevik.my.api.response.ApiUser;
import jp.co.jaldevik.my.api.response.NotificationResponse;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.AppContext;
import jp.co.jaldevik.my.common.AppInitializer;
import jp.co.jaldevik.my.common.CategoryTypes;
import jp.co.jaldevik.my.common.LoginPreferences;
import jp.co.jaldevik.my.common.Logger;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.model.EmergencyNotice;
import jp.co.jaldevik.my.model.EmergencyNoticeLinkInfo;
import jp.co.jaldevik.my.model.EmergencyNoticeNotification;
import jp.co.jaldevik.my.model.GuideNotice;
import jp.co.jaldevik.my.model.Notification;
import jp.co.jaldevik.my.third.view.activity.FraudDetectionActivity;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.activity.common.CustomWebViewActivity;
import jp.co.jaldevik.my.view.adapter.NotificationAdapter;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

import retrofit2.Call;
import retrofit2.Response;

/**
 * お知らせ一覧画面
 */
public class NotificationListActivity extends BaseActivity {
    /**
     * 一覧のタップ禁止フラグ
     */
    private boolean clickLocked;

    /**
     * 緊急のお知らせ一覧
     */
    private List<ApiUser.EmergencyNoticeData.EmergencyNoticeItem> emergencyNoticeItems;

    /**
     * お知らせ履歴一覧
     */
    private List<NotificationResponse.NotificationData.NotificationItem> notificationItems;

    /**
     * ご利用ガイド一覧
     */
    private List<GuideNotice> guideNotices;

    /**
     * ご利用ガイドメッセージ一覧
     */
    private List<InboxMessage> messages;

    /**
     * 一覧
     */
    private List<EmergencyNoticeNotification> notifications;

    /**
     * 会員種別
     */
    AppConstants.CardType memberType;

    /**
     * 初回のonResumeかどうかのフラグ
     */
    private boolean firstResume;

    /**
     * すべてのお知らせ履歴を表示するかどうかのフラグ
     */
    private boolean showAllNotifications;

    /**
     * すべのご利用ガイドを表示するかどうかのフラグ
     */
    private boolean showAllGuides;

    /**
     * Bound by the generated view binding; made visible when each request starts and hidden at the
     * start of every success and failure callback.
     */
    @BindView(R.id.parts_loading_layout) LinearLayout loadingLayout;

    /**
     * ロードの結果を表す
     */
    private enum LoadResult {
        /** 問題なし */
        NONE,
        /** APIをクローズしている。 */
        API_CLOSE,
        /** アプリバージョンエラー */
        HAS_NEW_VERSION,
        /** セッションエラー（再ログイン必要） */
        RE_LOGIN,
        /** その他のエラー */
        OTHERS
    }

    /**
     * Every load starts here, with no reload on later resumes; returning from another screen only
     * re-sends the screen request in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        ButterKnife.bind(this);

        // 「すべてのお知らせ」、「すべてのご利用ガイド」を最初は非表示
        showAllNotifications = false;
        showAllGuides = false;

        // With no account info the method returns before the title, tracking and any request, so
        // the list is never filled.
        if (((MyApplication) getApplication()).getAccountInfo() == null) {
            // 非ログイン状態
            return;
        }

        // ヘッダータイトルを表示する
        TextView header = (TextView) findViewById(R.id.header_title_txt);
        header.setText(getString(R.string.notification_list));

        // Marks the onResume that follows creation so it skips the screen request and tracking
        // already done just below.
        firstResume = true;
        final AppConstants.ScreenId screenId = AppConstants.ScreenId.NOTICE_LIST;
        AnalyticsTracker.track(screenId.getValue());
        ApiClient.requestScreen(getApplicationContext(), screenId, new ApiCallback<ApiResponse>(new ApiCallback2<ApiResponse>() {

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse apiResponse = response.body();
                // Only the version and login errors stop the chain; any other error code, like a
                // success, goes on to load the emergency notices.
                if (apiResponse.hasError()) {
                    // エラーの場合、ダイアログを表示する
                    switch (apiResponse.error.getErrorCode()) {
                        case APP_VERSION_ERROR:
                            DialogHelper.showAppVersionDialog(NotificationListActivity.this);
                            return;
                        case NONE_LOGIN_SESSION:
                        case LOGIN_SYSTEM_INITIALIZATION:
                            // reLogin is true only for LOGIN_SYSTEM_INITIALIZATION;
                            // NONE_LOGIN_SESSION opens the same dialog with false.
                            final boolean reLogin = apiResponse.error.getErrorCode() == ApiErrorInfo.ApiErrorCode.LOGIN_SYSTEM_INITIALIZATION;
                            DialogHelper.showLoginDialog(NotificationListActivity.this, apiResponse.error.getErrorCode(), reLogin);
                            return;
                        default:
                            // 他のエラーはここでは何もしない
                            break;
                    }
                }
                fetchEmergencyNotices();
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // A failed screen request still goes on to load the list.
                fetchEmergencyNotices();
            }
        }));
    }

    @Override
    public void onResume() {
        // Taps are unlocked on every resume, including a return from the background, because the
        // unlock comes before the process-state check.
        super.onResume();

        // タップロック解除
        this.clickLocked = false;

        // アプリの実行状態をチェック
        if (MyApplication.getInstance(getApplicationContext()).getProcessState() == MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            // バックグラウンドからの復帰時は何もしない
            return;
        } else {
            // Only resumes after the first one, and not from the background, re-send the screen
            // request and tracking.
            if (firstResume) {
                // 初回→処理なし
                firstResume = false;
            } else {
                // 画面表示API を呼び出し
                final AppConstants.ScreenId screenId = AppConstants.ScreenId.NOTICE_LIST;
                ApiClient.requestScreen(getApplicationContext(), screenId);
                // アクセスポイントにアクセスしたことを通知
                AnalyticsTracker.track(screenId.getValue());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The request codes are the ones used in showList: 1000 for emergency detail and detail
        // web pages, 1001 for the guide web view, 1002 for fraud detection.
        switch (requestCode) {
            case 1000:
            case 1001:
            case 1002:
                // 遷移先からRESULT_OKで戻った場合は、この画面も閉じる
                if (resultCode == Activity.RESULT_OK) {
                    // RESULT_OK from any of them also closes this screen and drops it from the
                    // ActivityStack, matching onClickCloseArea.
                    finish();
                    ActivityStack.getInstance().remove(this);
                }
                break;
        }
    }

    /**
     * 一覧アイテムを構築する
     *
     * @return 一覧アイテム
     */
    private List<EmergencyNoticeNotification> buildItems() {

        // Rebuilds every row from the current fields on each call, so it can be rerun after a
        // show-all flag changes. Section order is emergency, then guide (only when guides exist),
        // then history; every row, header or item, carries its section's type number.
        List<EmergencyNoticeNotification> items = new ArrayList<>();

        // -------------------------------- 緊急のお知らせ

        // セクション追加
        EmergencyNoticeNotification emergencyNotification = new EmergencyNoticeNotification();

        EmergencyNotice emergencyNotice = new EmergencyNotice();
        emergencyNotice.setItemViewType(CategoryTypes.ListItemViewType.SECTION);
        emergencyNotice.setSectionText(getString(R.string.emergency_notice));

        emergencyNotification.setEmergencyNotice(emergencyNotice);
        emergencyNotification.setType(1);
        items.add(emergencyNotification);

        // 中のアイテム追加
        if (StringUtils.isEmpty(emergencyNoticeItems)) {
            // 項目がない場合、緊急のお知らせなしの項目を表示する。
            emergencyNotification = new EmergencyNoticeNotification();
            emergencyNotice = new EmergencyNotice();
            emergencyNotice.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
            emergencyNotice.setTitle(getString(R.string.no_has_emergency_notice));
            emergencyNotification.setEmergencyNotice(emergencyNotice);
            emergencyNotification.setType(1);
            emergencyNotification.setIsLastItem(true);
            items.add(emergencyNotification);
        } else {
            int noticeSize = emergencyNoticeItems.size();
            int index = 0;
            boolean lastItem = false;
            for (ApiUser.EmergencyNoticeData.EmergencyNoticeItem noticeItem : emergencyNoticeItems) {
                index++;
                // 件数が多い場合、10件しか表示しない。
                if (index == noticeSize || index == 10) {
                    lastItem = true;
                }
                EmergencyNoticeNotification notification = new EmergencyNoticeNotification();

                EmergencyNotice notice = new EmergencyNotice();
                notice.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
                notice.setNotificationDate(StringUtils.orDefault(noticeItem.date, ""));
                notice.setTitle(noticeItem.title);
                notice.setContents(noticeItem.contents);

                // Link info is copied only when links exist; otherwise the notice keeps no link
                // list.
                if (noticeItem.links != null) {
                    List<EmergencyNoticeLinkInfo> linkInfoList = new ArrayList<>();
                    for (int i = 0; i < noticeItem.links.size(); i++) {
                        EmergencyNoticeLinkInfo linkInfo = new EmergencyNoticeLinkInfo();
                        linkInfo.setLinkTitle(noticeItem.links.get(i).title);
                        linkInfo.setLinkUrl(noticeItem.links.get(i).url);
                        linkInfoList.add(linkInfo);
                    }
                    notice.setLinkInfoList(linkInfoList);
                }
                // Every emergency row is shown as unread, whatever the item's own unread value.
                notice.setNotReadFlg(true);

                notification.setEmergencyNotice(notice);
                notification.setType(1);
                notification.setIsLastItem(lastItem);

                items.add(notification);

                if (lastItem) {
                    break;
                }
            }
        }

        // セクション追加
        emergencyNotification = new EmergencyNoticeNotification();

        GuideNotice guideNotice = new GuideNotice();
        // Unlike the other two sections, an empty or unloaded guide list adds neither a header nor
        // a placeholder row. guideNotices stays unset for card types that never call
        // loadGuideNotices.
        if (!StringUtils.isEmpty(guideNotices)) {
            guideNotice.setItemViewType(CategoryTypes.ListItemViewType.SECTION);
            guideNotice.setSectionText(getString(R.string.guide_notice));
            emergencyNotification.setGuideNotice(guideNotice);
            emergencyNotification.setType(3);
            items.add(emergencyNotification);

            int noticeSize = guideNotices.size();
            int index = 0;

            for (GuideNotice noticeItem : guideNotices) {
                index++;
                // 4件目以降は「もっとみる」
                if (index == 4) {
                    if (!showAllGuides) {
                        emergencyNotification = new EmergencyNoticeNotification();
                        // The empty GuideNotice is what lets the type-99 tap handler tell this
                        // "show more" row from the history one, which carries an empty
                        // Notification instead.
                        emergencyNotification.setGuideNotice(new GuideNotice());
                        emergencyNotification.setType(99);
                        emergencyNotification.setIsLastItem(true);
                        items.add(emergencyNotification);
                        break;
                    }
                }

                emergencyNotification = new EmergencyNoticeNotification();

                // This sets the view type on the GuideNotice object held in guideNotices itself;
                // no new object is made.
                noticeItem.setItemViewType(CategoryTypes.ListItemViewType.ITEM);

                emergencyNotification.setGuideNotice(noticeItem);
                emergencyNotification.setType(3);
                emergencyNotification.setIsLastItem(index == noticeSize);

                items.add(emergencyNotification);
            }
        }


        // -------------------------------- お知らせ履歴

        // セクション追加
        emergencyNotification = new EmergencyNoticeNotification();

        Notification notification = new Notification();
        notification.setItemViewType(CategoryTypes.ListItemViewType.SECTION);
        notification.setSectionText(getString(R.string.notification_history));

        emergencyNotification.setNotification(notification);
        emergencyNotification.setType(2);
        items.add(emergencyNotification);

        // 中のアイテム追加
        if (StringUtils.isEmpty(notificationItems)) {
            // 項目がない場合、お知らせなしの項目を表示する。
            emergencyNotification = new EmergencyNoticeNotification();
            Notification notificationNon = new Notification();
            notificationNon.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
            notificationNon.setNotificationContents(getString(R.string.no_has_notice));
            notificationNon.setLinkSegment(AppConstants.WebViewType.NONE_LINK.getValue());
            emergencyNotification.setNotification(notificationNon);
            emergencyNotification.setType(2);
            emergencyNotification.setIsLastItem(true);
            items.add(emergencyNotification);
        } else {
            int noticeSize = notificationItems.size();
            int index = 0;

            for (NotificationResponse.NotificationData.NotificationItem noticeItem : notificationItems) {
                index++;

                // Same three-row collapse as the guides. Example: with 5 history items and
                // showAllNotifications false, there are 3 item rows and then the "show more" row;
                // once the flag is true all 5 rows appear and row 5 is flagged last.
                if (index == 4) {
                    // 4件目以降は「もっとみる」
                    if (!showAllNotifications) {
                        emergencyNotification = new EmergencyNoticeNotification();
                        emergencyNotification.setNotification(new Notification());
                        emergencyNotification.setType(99);
                        emergencyNotification.setIsLastItem(true);
                        items.add(emergencyNotification);
                        break;
                    }
                }

                emergencyNotification = new EmergencyNoticeNotification();

                notification = new Notification();

                notification.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
                notification.setNotificationDate(StringUtils.orDefault(noticeItem.date, ""));
                notification.setNotificationContents(noticeItem.contents);
                // The link segment copied here decides where a tap on this row leads.
                notification.setLinkSegment(noticeItem.linkSegment);

                emergencyNotification.setNotification(notification);
                emergencyNotification.setType(2);
                emergencyNotification.setIsLastItem(index == noticeSize);

                items.add(emergencyNotification);
            }
        }

        return items;
    }

    /**
     * お知らせ履歴とご利用ガイドを読み込む
     */
    private void loadData() {
        // 緊急のお知らせの後、カードタイプに関係なく、お知らせ履歴を読み込む。
        fetchNotifications();
        // 通常カード・デビットカード会員の場合は、ご利用ガイドのメッセージを読み込む。
        if (memberType == AppConstants.CardType.NORMAL || memberType == AppConstants.CardType.DEBIT_CARD) {
            // memberType was just set by fetchNotifications on the line above; when the account is
            // missing it keeps its earlier value. Guides load synchronously from already-held
            // messages, right after the history request is sent.
            loadGuideNotices();
        }
    }

    /**
     * 緊急のお知らせをロードする
     */
    private void fetchEmergencyNotices() {
        // Cleared first so that a retry never shows emergency items from an earlier load.
        emergencyNoticeItems = null;
        loadingLayout.setVisibility(View.VISIBLE);
        ApiClient.requestEmergencyNotices(getApplicationContext(), new ApiCallback<>(new ApiCallback2<ApiUser>() {
            @Override
            public void onResponse(Call<ApiUser> call, Response<ApiUser> response) {
                ApiUser apiResponse = response.body();
                loadingLayout.setVisibility(View.GONE);

                // エラーチェック
                LoadResult result = checkResponseError(apiResponse.error, true);
                switch (result) {
                    case HAS_NEW_VERSION:
                        return;
                    case RE_LOGIN:
                        // 再ログインダイアログが表示されるので、こちらからは何もしない。
                        return;
                    // API_CLOSE has no case here, so like OTHERS it falls through to the
                    // placeholder row below.
                    case OTHERS:
                        // その他のエラーは、正常ロード不可のデータを表示する。
                        break;
                }

                // 緊急のお知らせが正常ロード不可の場合、緊急のお知らせは正常ロード不可データを1件だけ表示する
                if (result != LoadResult.NONE) {
                    ApiUser.EmergencyNoticeData.EmergencyNoticeItem item = new ApiUser.EmergencyNoticeData.EmergencyNoticeItem();
                    item.date = "";
                    item.title = getString(R.string.unable_show);
                    item.contents = "";
                    item.unread = true;
                    emergencyNoticeItems = new ArrayList<>();
                    emergencyNoticeItems.add(item);
                } else {
                    // 緊急のお知らせが正常ロード可能の場合、処理
                    if (apiResponse.data != null) {
                        emergencyNoticeItems = apiResponse.data.items;
                    }
                }

                // 続けてお知らせ履歴などを読み込む
                loadData();
            }

            @Override
            public void onFailure(Call<ApiUser> call, Throwable t) {
                loadingLayout.setVisibility(View.GONE);

                // エラー表示
                // ダイアログのボタンタップ後、緊急のお知らせを再ロードする
                showErrorDialog(true);
            }
        }));
    }

    /**
     * お知らせ履歴をロードする
     */
    private void fetchNotifications() {
        // Cleared before the account check, so a missing account leaves the history empty and
        // showList is never called.
        notificationItems = null;
        AccountInfo.Account.AccountDetail account = ((MyApplication) getApplication()).getAccountInfo();
        if (account == null) {
            return;
        }
        // Sets the card type that loadData and the history filter below both rely on.
        memberType = account.getCardType();
        loadingLayout.setVisibility(View.VISIBLE);
        ApiClient.requestNotifications(getApplicationContext(), new ApiCallback<>(new ApiCallback2<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                loadingLayout.setVisibility(View.GONE);
                NotificationResponse apiResponse = response.body();

                // エラーチェック
                LoadResult result = checkResponseError(apiResponse.error, false);
                switch (result) {
                    case HAS_NEW_VERSION:
                        return;
                    case RE_LOGIN:
                        // 再ログインダイアログが表示されるので、こちらからは何もしない。
                        return;
                    case OTHERS:
                        // その他のエラーは、正常ロード不可のデータを表示する。
                        break;
                }

                // お知らせ履歴が正常ロード不可の場合、お知らせ履歴は正常ロード不可データを1件だけ表示する
                if (result != LoadResult.NONE) {
                    NotificationResponse.NotificationData.NotificationItem item = new NotificationResponse.NotificationData.NotificationItem();
                    item.date = "";
                    item.contents = getString(R.string.unable_show);
                    notificationItems = new ArrayList<>();
                    notificationItems.add(item);
                } else {
                    // お知らせ履歴が正常ロード可能の場合、処理
                    if (apiResponse.data != null) {
                        // 会員種別により、お知らせ履歴を絞る
                        if (memberType == AppConstants.CardType.NORMAL || memberType == AppConstants.CardType.DEBIT_CARD) {
                            // お知らせ履歴→正常処理
                            notificationItems = apiResponse.data.items;
                        } else {
                            // お知らせ履歴→不正検知関連のみ表示
                            notificationItems = new ArrayList<>();
                            if (apiResponse.data.items != null) {
                                for (NotificationResponse.NotificationData.NotificationItem item : apiResponse.data.items) {
                                    // 不正検知のみを抽出
                                    if (AppConstants.WebViewType.FRAUD_DETECTION.getValue().equals(item.linkSegment)) {
                                        notificationItems.add(item);
                                    }
                                }
                            }
                        }
                    }
                }

                // 一覧を表示する
                showList();
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                loadingLayout.setVisibility(View.GONE);
                // エラー表示
                // ダイアログのボタンタップ後、お知らせ履歴を再ロードする
                showErrorDialog(false);
            }
        }));
    }

    /**
     * 「ご利用ガイド」をロードする
     */
    private void loadGuideNotices() {
        // Logs whether the app token is set.
        Logger.log("K191", "NotificationListActivity. webone set = " + !StringUtils.isEmpty(((MyApplication) MyApplication.getAppContext()).getToken()));
        // The filtered and sorted messages are kept in a field, because the guide tap passes them
        // to markRead together with the row list and position.
        AppInitializer appInitializer = AppInitializer.getInstance();
        String sessionKey = AppInitializer.getSessionKey((AppContext) MyApplication.getAppContext());
        messages = AppInitializer.filterMessages(appInitializer.getMessages(), sessionKey);
        messages = appInitializer.sortMessages(messages);
        // メッセージの最新状態を見て、一覧画面のご利用ガイドデータを構築する
        guideNotices = appInitializer.extractGuideNotices(messages);
        // 先頭のメッセージの情報を保存する
        if (messages.size() > 0) {
            // The start time, in milliseconds, of the first message in sorted order is saved as a
            // string for later comparison.
            InboxMessage lastMessage = messages.get(0);
            String lastMessageTimestamp = String.valueOf(lastMessage.getStartDateUtc().getTime());
            LoginPreferences.saveLastMessage(getApplicationContext(), lastMessageTimestamp);
        }
    }

    /**
     * エラーをチェックする
     * @param errorInfo エラー
     * @param checkMaintain 緊急のお知らせの場合true
     * @return チェック結果
     */
    private LoadResult checkResponseError(ApiErrorInfo errorInfo, boolean checkMaintain) {
        // A missing error object counts as success.
        if (errorInfo == null) {
            return LoadResult.NONE;
        }

        ApiErrorInfo.ApiErrorCode code = ApiErrorInfo.ApiErrorCode.fromCode(errorInfo.code);

        switch (code) {
            case APP_VERSION_ERROR:
                DialogHelper.showAppVersionDialog(NotificationListActivity.this);
                return LoadResult.HAS_NEW_VERSION;
            // Without the break, NONE_LOGIN_SESSION falls into the next case and opens the login
            // dialog with reLogin false.
            case NONE_LOGIN_SESSION:
                // 緊急のお知らせの場合は再ログインダイアログを表示しない。
                if (checkMaintain) {
                    break;
                }
            case LOGIN_SYSTEM_INITIALIZATION:
                final boolean reLogin = code == ApiErrorInfo.ApiErrorCode.LOGIN_SYSTEM_INITIALIZATION;
                DialogHelper.showLoginDialog(NotificationListActivity.this, code, reLogin);
                return LoadResult.RE_LOGIN;
            // Callers have no case for API_CLOSE, so it leads to the same placeholder row as
            // OTHERS.
            case API_CLOSE:
                return LoadResult.API_CLOSE;
            default:
                return LoadResult.OTHERS;
        }
        // Reached only through the NONE_LOGIN_SESSION break, when checkMaintain is true.
        return LoadResult.OTHERS;
    }

    /**
     * エラーダイアログを表示し、ボタンタップ後に再ロードする
     * @param isEmergency 緊急のお知らせのエラーフラグ
     */
    private void showErrorDialog(final boolean isEmergency) {
        DialogHelper.showConfirmDialog(NotificationListActivity.this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An emergency retry restarts the whole chain, since fetchEmergencyNotices ends by
                // calling loadData; otherwise only the history and guides reload.
                if (isEmergency) {
                    fetchEmergencyNotices();
                } else {
                    loadData();
                }
            }
        });
    }

    /**
     * 一覧を表示する
     */
    private void showList() {
        // Each call makes a new adapter and listener. The notifications field is the list the
        // adapter holds, so the "show more" case changes it in place instead of replacing it.
        ListView list = (ListView) findViewById(R.id.emergency_notice_notification_list);
        notifications = buildItems();
        final NotificationAdapter adapter = new NotificationAdapter(NotificationListActivity.this, 0, notifications);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // ほかの項目タップ可能か判断する
                if (clickLocked) {
                    return;
                }
                // Row types match those given in buildItems; section headers carry their section's
                // type as well.
                switch (notifications.get(position).getType()) {
                    case 1:
                        // 緊急のお知らせ→緊急のお知らせ詳細画面
                        clickLocked = true;
                        EmergencyNotice emergencyNotice = notifications.get(position).getEmergencyNotice();

                        Intent emergencyIntent = EmergencyNoticeDetailActivity.createIntent(NotificationListActivity.this.getApplicationContext(), emergencyNotice);
                        startActivityForResult(emergencyIntent, 1000);
                        ActivityStack.getInstance().push(NotificationListActivity.this);

                        break;
                    case 2:
                        // お知らせ履歴→linkSegmentにより遷移先を判断する
                        Notification notification = notifications.get(position).getNotification();
                        // linkSegmentを判断する
                        if (AppConstants.WebViewType.DETAILS_LIST.getValue().equals(notification.getLinkSegment())) {
                            clickLocked = true;
                            WebPages.WebPageType webPageType = null;
                            AppConstants.CardType cardType = ((MyApplication) NotificationListActivity.this.getApplication()).getAccountInfo().getCardType();
                            switch (cardType) {
                              case NORMAL:
                              case DEBIT_CARD:
                                // NORMAL and DEBIT_CARD members hand result code 12001 to the
                                // caller and close this screen, returning before the notify call
                                // below.
                                setResult(12001);
                                finish();
                                return;
                              case WITHDRAWAL:
                              case DEBIT_CARD_WITHDRAWAL:
                              case LARGE_CORPORATION_WITHDRAWAL:
                                webPageType = WebPages.WebPageType.WITHDRAW_DETAIL_INQUIRY;
                                break;
                              case LOAN_CARD:
                                webPageType = WebPages.WebPageType.LOANCARD_DETAIL_INQUIRY;
                                break;
                              case LARGE_CORPORATION:
                                webPageType = WebPages.WebPageType.LARGE_CORP_DETAIL_MENU;
                                break;
            			      default:
                            }
                            // For card types with no mapped page nothing opens, but clickLocked
                            // stays set until the next onResume.
                            if (null != webPageType) {
                                Intent intent = CustomWebViewActivity.createIntent(NotificationListActivity.this, true, webPageType);
                                startActivityForResult(intent, 1000);
                                ActivityStack.getInstance().push(NotificationListActivity.this);
                            }
                        } else if (AppConstants.WebViewType.FRAUD_DETECTION.getValue().equals(notification.getLinkSegment())) {
                            // 不正検知画面へ
                            Intent intent = FraudDetectionActivity.newIntent(NotificationListActivity.this.getApplicationContext(), FraudDetectionActivity.PreviousScreenType.NOTIFICATION);
                            // This branch opens the fraud screen without setting clickLocked.
                            startActivityForResult(intent, 1002);
                            ActivityStack.getInstance().push(NotificationListActivity.this);
                        }
                        break;
                    case 3:
                        // ご利用ガイド→linkSegmentによりWebViewまたは外部で開く
                        GuideNotice guideNotice = notifications.get(position).getGuideNotice();
                        // メッセージを既読状態にする
                        AppInitializer.getInstance().markRead(notifications, messages, position);

                        // linkSegmentを判断する
                        if (AppConstants.WebViewType.WEB_VIEW.getValue().equals(guideNotice.getLinkSegment()) ||
                                AppConstants.WebViewType.BROWSER.getValue().equals(guideNotice.getLinkSegment())) {
                            clickLocked = true;
                            if (guideNotice.getLinkSegment().equals(AppConstants.WebViewType.WEB_VIEW.getValue())) {
                                // リンク情報によりWebViewで表示するか判断する
                                if ((WebPages.isNativeLink(guideNotice.getLinkInfo()) || WebPages.isDirectLink(guideNotice.getLinkInfo())) && !WebPages.isSpecialLink(guideNotice.getLinkInfo())) {
                                    Intent intent = CustomWebViewActivity.createIntent(NotificationListActivity.this.getApplicationContext(), true, guideNotice.getLinkInfo());
                                    startActivityForResult(intent, 1001);
                                    // This screen is replaced in the ActivityStack here, whereas
                                    // the other destinations push it.
                                    ActivityStack.getInstance().replace(NotificationListActivity.this);
                                } else {
                                    // リンク情報から組み立てたURLを開く
                                    String url = WebPages.resolveUrl(guideNotice.getLinkInfo());
                                    InquiryNavigator.open(NotificationListActivity.this, url);
                                }
                            } else {
                                // 外部ブラウザ指定の場合：リンク情報から組み立てたURLを開く
                                String url = WebPages.resolveUrl(guideNotice.getLinkInfo());
                                InquiryNavigator.open(NotificationListActivity.this, url);
                            }

                        }
                        break;
                    case 99:
                        // もっとみる項目がタップされた場合
                        EmergencyNoticeNotification notice = notifications.get(position);

                        // The list is cleared and refilled with one show-all flag set. The history
                        // check comes first, and each "show more" row carries only its own kind of
                        // object.
                        notifications.clear();
                        if (notice.getNotification() != null) {
                            // 「すべてのお知らせ」をタップされましたので、は非表示しない。
                            showAllNotifications = true;
                        } else if (notice.getGuideNotice() != null) {
                            // 「すべてのご利用ガイド」をタップされましたので、非表示しない。
                            showAllGuides = true;
                        }
                        notifications.addAll(buildItems());
                        break;
                }
                // Runs after every handled tap, not only after the "show more" rebuild.
                adapter.notifyDataSetChanged();
            }
        });
        list.setAdapter(adapter);
    }

    /**
     * お知らせ一覧画面に遷移したインテントを取得
     *
     * @param context コンテキスト
     * @return NotificationListActivityのインテント
     */
    public static Intent createIntent(Context context) {
        // Carries no extras; the screen loads all of its data itself.
        Intent intent = new Intent(context, NotificationListActivity.class);
        return intent;
    }
    
    /**
     * 戻るボタンをタップした場合
     */
    @OnClick(R.id.header_close_layout)
    void onClickCloseArea() {
        finish();
        // The screen is also dropped from the ActivityStack, as is done when a child screen
        // returns RESULT_OK.
        ActivityStack.getInstance().remove(this);
    }
    
    /**
     * 端末のバックキーをタップした場合
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning false after closing keeps the back key from the default handling;
                // every other key goes to the superclass.
                onClickCloseArea();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
