/*
 * Shows a list of past statements for one of three kinds chosen by the "detailType" extra: debit
 * usage (DEBIT_DETAIL), debit overdraft inquiry (DEBIT_OVERDRAFT), or credit (any other kind).
 * onStart runs the screen session check and then loadDetails. For debit, rows are built from the
 * list passed in the intent. For overdraft and credit, a summary list is fetched and then walked
 * one index at a time, with a per-month API call whose callback recurses to the next index, before
 * rows are rendered into the shared adapter. Tapping a row or footer area re-queries the API and
 * opens a web view, an error screen or a detail screen; a RESULT_OK from any of those closes this
 * screen with RESULT_OK too. The field isClickDisabled blocks repeat taps across all handlers, and
 * pageIndex/isFirstPage carry the overdraft paging state between "more" taps.
 */
package jp.co.jaldevik.my.view.activity.top;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.MyApplication.ProcessState;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.ApiErrorInfo.ApiErrorCode;
import jp.co.jaldevik.my.api.response.ApiResponse;
import jp.co.jaldevik.my.api.response.BadgeResponse;
import jp.co.jaldevik.my.api.response.CreditDetailsResponse;
import jp.co.jaldevik.my.api.response.CreditDetailsResponse.CreditDetailsData.CreditDetailItem;
import jp.co.jaldevik.my.api.response.CreditDetailsResponse.CreditDetailsData.CreditDetailSettings;
import jp.co.jaldevik.my.api.response.DebitDetailResponse;
import jp.co.jaldevik.my.api.response.DebitDetailResponse.DebitDetailsData.DebitDetailItem;
import jp.co.jaldevik.my.api.response.DebitOverdraftResponse;
import jp.co.jaldevik.my.api.response.DebitOverdraftResponse.OverdraftDetailsData.OverdraftDetailItem;
import jp.co.jaldevik.my.api.response.DebitOverdraftResponse.OverdraftDetailsData.OverdraftDetailSettings;
import jp.co.jaldevik.my.api.response.ErrorInfo;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants.BadgeKind;
import jp.co.jaldevik.my.common.AppConstants.DetailCategory;
import jp.co.jaldevik.my.common.AppConstants.DetailMqCategory;
import jp.co.jaldevik.my.common.AppConstants.ScreenId;
import jp.co.jaldevik.my.common.CategoryTypes.ListItemViewType;
import jp.co.jaldevik.my.common.Logger;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.model.DetailsList;
import jp.co.jaldevik.my.model.DetailsList.DetailType;
import jp.co.jaldevik.my.model.WebViewUrl;
import jp.co.jaldevik.my.third.view.activity.UsageDetailDBConfirmActivity;
import jp.co.jaldevik.my.third.view.activity.UsageDetailMQCommonActivity;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.activity.common.CustomWebViewActivity;
import jp.co.jaldevik.my.view.activity.common.ErrorDescriptionActivity;
import jp.co.jaldevik.my.view.adapter.DetailsListAdapter;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.dialog.DialogHelper.DialogResult;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;
import jp.co.jaldevik.my.view.navigation.ActivityStack;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 過去明細確認画面
 */
public class PastDetailsActivity extends BaseActivity {

    /**
     * Prefixes the index/max trace lines logged by confirmNextItem and confirmOverdraftItem while
     * they walk their lists.
     */
    private static final String TAG = "PastDetailsActivity";

    /** 確定明細の確認件数の上限 */
    private static final int ALL_ITEM_CHECK_COUNT = 6;

    /** 利用額照会の最大取得数 */
    private static final int MAX_ITEM_COUNT = 15;

    /** 初回onResumeフラグ */
    private boolean firstResume;

    /** 利用明細リストView */
    private ListView detailsListView;

    /** 利用明細リストAdapter */
    private DetailsListAdapter detailsAdapter;

    /** 明細種別 */
    private DetailsList.DetailType detailType;

    /** リストフッタービュー */
    private LinearLayout footerView;

    /** 未確定明細リスト */
    private List<CreditItem> creditItems;

    /** クレジットエラー情報 */
    private ApiErrorInfo creditApiErrorInfo;

    /** クレジットエラー情報 */
    private ErrorInfo creditErrorInfo;

    /** クレジット処理区分 */
    private String creditResultKubun;

    /** クレジット設定情報 */
    private CreditDetailSettings creditSettings;

    /** 7ヶ月以前の明細エリア表示フラグ */
    private boolean hasSevenMonthsArea;
    /**デビット明細リスト*/
    private List<DebitDetailItem> debitDetailList;

    /** ローディングダイアログ */
    @SuppressWarnings("deprecation")
    private LoadingDialog loadingDialog;

    /** 利用額照会アイテム */
    private List<OverdraftItem> overdraftItems;

    /** デビットエラー情報 */
    private ApiErrorInfo overdraftApiErrorInfo;

    /** デビットエラー情報 */
    private ErrorInfo overdraftErrorInfo;

    /** デビット処理区分 */
    private String overdraftResultKubun;

    /** 初回ページかどうか */
    private boolean isFirstPage;

    /** ページ番号 */
    private int pageIndex;

    /** アプリケーションコンテキスト */
    private Context appContext;

    /** 確認カウント */
    private int confirmCount;

    /** 初回確認スキップ */
    boolean skipFirstConfirm = true;

    /** 二重タップ回避フラグ*/
    private boolean isClickDisabled;
    /** ローディング */
    @BindView(R.id.parts_loading_layout)
    LinearLayout mLoadingLayout;
    /**
     * Set by showLoading and cleared only in the retry handler of showRetryDialog (hideLoading
     * leaves it set), so loadDetails does its work once per activity and returns early on each
     * later onStart while this stays true.
     */
    private boolean isLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // レイアウト設定
        setContentView(R.layout.activity_past_details);
        // ButterKnife.bind must come after setContentView so that mLoadingLayout and the header
        // close button resolve against the inflated layout.
        ButterKnife.bind(this);

        // ヘッダータイトル設定
        TextView headerTitle = (TextView)findViewById(R.id.header_title_txt);
        headerTitle.setText(getString(R.string.past_details_confirm));

        appContext = getApplicationContext();
        // Overdraft paging starts at index 1, so element 0 of the overdraft list is never
        // rendered; both the month walk and the row builder begin at pageIndex.
        isFirstPage = true;
        pageIndex = 1;

        // 引数に渡されたデータを取得
        Bundle extras = getIntent().getExtras();
        // Assumes the extras are non-null, which createIntent guarantees by always putting
        // "detailType"; a missing key falls back to id 0 before the lookup.
        detailType = DetailsList.DetailType
                .getDetailType(extras.getInt("detailType", 0));
        // リストview取得
        detailsListView = (ListView)findViewById(R.id.past_details_list);

        // フッター生成
        footerView = (LinearLayout)getLayoutInflater().inflate(R.layout.footer_past_details, null);

        /** もっと見る */
        final LinearLayout moreShowArea = (LinearLayout)footerView.findViewById(R.id.more_show_area);
        moreShowArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All tap handlers share this one flag: it is set on tap and cleared by onResume,
                // by enableClickAfterDelay after a response, or directly in a request's onFailure.
                if (isClickDisabled) {
                    Logger.app(getClass().getSimpleName()
                            + " moreShowArea.onClick cancel  isDisableClickEvent: " + isClickDisabled);
                    return;
                }
                isClickDisabled = true;
                // isFirstPage is cleared before the request, so the summary response keeps the
                // existing overdraftItems instead of rebuilding them. The month walk then
                // continues from the pageIndex that the last showDetailItems advanced by 5; a null
                // link takes the no-URL path.
                isFirstPage = false;
                requestOverdraftDetails(null /* link */, true /* withProgress */);
            }
        });
        /** 当引以外の未確定明細あり */
        final LinearLayout sevenMonthsAgoUseDetailsArea = (LinearLayout)footerView
                .findViewById(R.id.seven_months_ago_use_details_area);
        sevenMonthsAgoUseDetailsArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickDisabled) {
                    Logger.app(getClass().getSimpleName()
                            + " sevenMonthsAgoUseDetailsArea.onClick cancel  isDisableClickEvent: "
                            + isClickDisabled);
                    return;
                }
                isClickDisabled = true;
                // The page URL is passed as the link, so requestCreditDetails re-fetches the
                // summary and opens the page in a web view only if that response has data items
                // and no error.
                WebViewUrl webViewUrl = WebPages.getWebViewUrl(getApplicationContext(),
                        WebPages.WebPageType.DETAIL_PAST_MENU);
                requestCreditDetails(webViewUrl.url, true /* withProgress */);
            }
        });
        /** 過年以前の未確定明細あり */
        final LinearLayout lastYearUseDetailsAreay = (LinearLayout)footerView
                .findViewById(R.id.last_year_use_details_area);
        lastYearUseDetailsAreay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickDisabled) {
                    Logger.app(getClass().getSimpleName()
                            + " lastYearUseDetailsArea.onClick cancel  isDisableClickEvent: "
                            + isClickDisabled);
                    return;
                }
                isClickDisabled = true;
                WebViewUrl webViewUrl = WebPages.getWebViewUrl(getApplicationContext(),
                        WebPages.WebPageType.CREDIT_DETAIL_REISSUE_EXPANSION);
                // With reissue enabled, the badge update runs first and its response then issues
                // the same credit request; otherwise the request is made directly.
                if ((creditSettings != null) && creditSettings.reissueEnabled) { //作成明細再発行をON
                    requestReissueBadge(webViewUrl.url);
                } else {
                    requestCreditDetails(webViewUrl.url, true /* withProgress */);
                }
            }
        });

        // 各エリアを非表示
        sevenMonthsAgoUseDetailsArea.setVisibility(View.GONE);
        lastYearUseDetailsAreay.setVisibility(View.GONE);
        moreShowArea.setVisibility(View.GONE);

        // ListViewにフッタを追加
        detailsListView.addFooterView(footerView, null, false);
        detailsListView.setFooterDividersEnabled(false);

        // アダプタ生成
        detailsAdapter =
                new DetailsListAdapter(this, 0, new ArrayList<DetailsList>());

        // リストにアダプタを設定
        detailsListView.setAdapter(detailsAdapter);

        // ご利用明細リストのリスナ設定
        detailsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final DetailsList item = detailsAdapter.getItem(position);
                if (item == null) {
                    return;
                }

                if (isClickDisabled) {
                    Logger.app(getClass().getSimpleName()
                            + " mPastDetailsListView.onItemClick cancel  isDisableClickEvent: "
                            + isClickDisabled);
                    return;
                }
                String link = item.getLinkUrl();

                // エラー確認
                if (item.isNotAvailable()
                    && ((item.getApiErrorInfo() != null) || (item.getErrorInfo() != null))) {
                    ErrorInfo errorInfo = item.getErrorInfo();
                    String resultKubun = item.getResultKubun();

                    // APIエラー
                    if (item.getApiErrorInfo() != null) {
                        // An item-level API error only shows a dialog; isClickDisabled is left
                        // untouched, so the row can be tapped again at once.
                        if (ApiErrorCode.fromCode(item.getApiErrorInfo().code) == ApiErrorCode.API_CLOSE) {
                            // API閉局エラー
                            DialogHelper.showApiCloseDialog(PastDetailsActivity.this);
                        } else {
                            DialogHelper.showErrorDialog(PastDetailsActivity.this);
                        }
                        // API以外のエラー
                    } else if (errorInfo != null) {
                        // エラー表示画面に遷移
                        isClickDisabled = true;
                        Intent intent = ErrorDescriptionActivity.createIntent(PastDetailsActivity.this.getApplicationContext(), errorInfo,
                                true, resultKubun);
                        startActivityForResult(intent, 1001);
                        ActivityStack.getInstance().onStartActivity(PastDetailsActivity.this);
                    }

                } else if (StringUtils.isNotEmpty(link)) {
                    // Taps stay blocked until the request callback re-enables them one second
                    // after a response, or at once on failure.
                    isClickDisabled = true;
                    switch (detailType) {
                    case DEBIT_DETAIL: // デビット利用明細
                        // Debit and overdraft rows re-query the summary API with the row's link;
                        // on success the callbacks open that link in CustomWebViewActivity.
                        requestDebitDetails(link, true);
                        break;

                    case DEBIT_OVERDRAFT: // 利用額照会
                        requestOverdraftDetails(link, true);
                        break;

                    default: // クレジット利用額
                        // Credit rows start a screen directly without any request, so the
                        // one-second re-enable is scheduled here instead of in a response
                        // callback.
                        enableClickAfterDelay();
                        // getDetailMenuListTarget holds the list index plus one, the same month
                        // number that getCreditDetailMonth was called with during the confirm
                        // walk.
                        if (item.getMqDbCategory() == DetailMqCategory.DB_DETAIL) {
                            Intent intent = UsageDetailDBConfirmActivity.createIntent(getApplicationContext(),
                                    item.getDetailMenuListTarget(), true);
                            startActivityForResult(intent, 2200);
                        } else {
                            Intent intent = UsageDetailMQCommonActivity.createIntent(getApplicationContext(),
                                    DetailCategory.CONFIRM_DISPLAY, item.getDetailMenuListTarget(), true);
                            // Request codes 2200 and 2260 are handled identically in
                            // onActivityResult; the code only records which detail screen was
                            // opened.
                            startActivityForResult(intent, 2260);
                        }
                        ActivityStack.getInstance().onStartActivity(PastDetailsActivity.this);
                        break;
                    }
                }
            }
        });
        // デビット明細リスト
        final Serializable debitDetailListSerializable = extras.getSerializable("debitDetailList");
        if (debitDetailListSerializable != null) {
            // Unchecked cast. The extra exists only when createIntent received a non-empty list;
            // otherwise debitDetailList stays null and the debit view shows only its section
            // title.
            debitDetailList = (List<DebitDetailItem>)debitDetailListSerializable;
        }
        // 初回onResumeフラグ
        firstResume = true;
    }

    @Override
    public void onStart() {
        super.onStart();

        // API接続の共通処理
        final ScreenId screenId = ScreenId.EARLIER_DETAILS;

        // Google Analytics トラッキング
        AnalyticsTracker.trackScreen(screenId.getValue());

        // ScreenId 指定でAPI接続共通処理
        ApiClient.checkScreen(getApplicationContext(), screenId, new ApiCallback<ApiResponse>(
                new ApiCallback2<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        // The body is dereferenced without a null check, so a response with an
                        // empty body would throw here.
                        ApiResponse apiOuterResponse = response.body();

                        // API接続結果処理
                        if (apiOuterResponse.hasError()) {
                            switch (apiOuterResponse.error.getErrorCode()) {
                            case APP_VERSION_ERROR:
                                // バージョン情報確認ダイアログ表示
                                DialogHelper.showNewVersionDialog(PastDetailsActivity.this);
                                return;

                            case NONE_LOGIN_SESSION:
                                // ログインダイアログ表示
                                DialogHelper.showLoginDialog(PastDetailsActivity.this,
                                        apiOuterResponse.error.getErrorCode(),
                                        false /* isTimeOut */);
                                return;

                            case LOGIN_SYSTEM_INITIALIZATION:
                                // ログインダイアログ表示（タイムアウト扱い）
                                DialogHelper.showLoginDialog(PastDetailsActivity.this,
                                        apiOuterResponse.error.getErrorCode(),
                                        true /* isTimeOut */);
                                return;

                            default:
                                // 処理なし
                                break;
                            }
                        }

                        // 利用明細取得
                        loadDetails();
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        // 利用明細取得
                        loadDetails();
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-enables taps. This covers returns from child screens opened on paths
        // that set isClickDisabled without scheduling a re-enable, such as the error description
        // screen.
        isClickDisabled = false;
        // When the app process has just returned to the foreground, no access report or tracking
        // is sent from here.
        if (MyApplication.getInstance(getApplicationContext()).getProcessState() != ProcessState.RETURNED_TO_FOREGROUND) {
            // 初回onResumeフラグ
            if (firstResume) {
                // 初回はonStartでAPI接続とトラッキングを実施済みのため実施しない
                firstResume = false;

            } else {
                // API接続の共通処理
                final ScreenId screenId = ScreenId.EARLIER_DETAILS;
                // Later resumes report the access with sendScreenAccess only; unlike onStart, this
                // neither checks the result nor reloads the list.
                ApiClient.sendScreenAccess(getApplicationContext(), screenId);

                // Google Analytics トラッキング
                AnalyticsTracker.trackScreen(screenId.getValue());
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 通信中のローディング消去
        InquiryNavigator.dismiss(loadingDialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        // BACKキー
        case KeyEvent.KEYCODE_BACK:
            // Back reports RESULT_OK in the same way as the close button, so the caller sees the
            // same result however the user leaves.
            setResult(Activity.RESULT_OK);
            finish();
            ActivityStack.getInstance().onFinishActivity(this);

            // BACKキーの場合はデフォルトハンドリング抑止
            return false;
        default:
            break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The four request codes behave alike: RESULT_OK from a child screen finishes this one
        // with RESULT_OK, so a chain of screens unwinds together; any other result leaves this
        // screen open.
        switch (requestCode) {
        // エラー表示画面
            case 1001:
               if(resultCode == Activity.RESULT_OK) {
                   setResult(Activity.RESULT_OK);
                   finish();
                   ActivityStack.getInstance().onFinishActivity(this);
               }
               break;
            case 1000:
                if(resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                    ActivityStack.getInstance().onFinishActivity(this);
                }
                break;
                // 各明細からの遷移
            case 2200:
            case 2260:
                if ( resultCode == Activity.RESULT_OK ){
                    setResult(Activity.RESULT_OK);
                    finish();
                    ActivityStack.getInstance().onFinishActivity(this);
                }
                break;
              default:
              break;
        }
    }
    /**
     * ボタンクリック.
     * X押下
     */
    @OnClick(R.id.header_close_btn)
    void onClickClose() {
        // The close button mirrors the back key: it reports RESULT_OK, finishes, and informs
        // ActivityStack.
        setResult(Activity.RESULT_OK);
        finish();
        ActivityStack.getInstance().onFinishActivity(this);
    }

    /**
     * 引数フォームの画面遷移生成メソッド
     *
     * @param context
     *            context
     * @param detailType
     *            detailType
     * @param debitDetailItem
     *            デビット明細のデータ
     * @return すべてのデータを詰めたIntentインスタンス
     */

    public static Intent createIntent(Context context,
                                      DetailsList.DetailType detailType,
                                      List<DebitDetailItem> debitDetailItem) {

        Intent intent = new Intent(context, PastDetailsActivity.class);
        // The kind is stored as its id, and onCreate turns it back into a DetailType through
        // getDetailType.
        intent.putExtra("detailType", detailType.getId());
        if (!StringUtils.isEmptyList(debitDetailItem)) {
            // The list is added only when non-empty, and the cast requires the passed List to be
            // Serializable at runtime or it throws ClassCastException.
            intent.putExtra("debitDetailList", (java.io.Serializable) debitDetailItem);
        }

        return intent;
    }

    /**
     * Webビュー表示
     *
     * @param url
     *            遷移先Webのurl
     */
    private void openCustomWebView(String url) {
        Intent intent = CustomWebViewActivity.createIntent(getApplicationContext(),
                true,
                url);
        // Request code 1000: if the web view returns RESULT_OK, this screen closes as well.
        startActivityForResult(intent, 1000);
        ActivityStack.getInstance().onStartActivity(this);
    }


    /**
     * 日付の形式を判断して整形
     *
     * @param date
     *            日付(年月日 8バイト / 年月 6バイト)
     * @param appendingDay
     *            日付を付与するときtrue
     * @return 整形後の日付
     */
    private String formatDate(String date, boolean appendingDay) {
        if (StringUtils.isEmpty(date)) {
            return "";
        }
        // Chooses the formatter by length. For example, "202401" (6 characters) goes to
        // formatYearMonth and an 8-character value goes to formatDate with appendingDay; any other
        // length, such as 7, yields "".
        if (date.length() == 6) {
            return StringUtils.formatYearMonth(date);
        } else if (date.length() == 8) {
            return StringUtils.formatDate(date, appendingDay);
        } else {
            return "";
        }
    }

    /**
     * ローディング開始.
     * @param url -
     */
    private void showLoading(String url) {
        // The list is hidden while loading. hideLoading only hides the indicator, and the list
        // becomes visible again only in showCreditDetails or showDetailItems.
        isLoading = true;
        mLoadingLayout.setVisibility(View.VISIBLE);
        detailsListView.setVisibility(View.GONE);
    }

    /**
     * ローディング終了.
     * @param url -
     */
    private void hideLoading(String url) {
        // Hides only the indicator: the list view and the isLoading flag are left as they are.
        mLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * 利用明細の確認を始める
     */
    public void loadDetails() {
        // Prevents a second load while one is running or has finished; see isLoading.
        if (isLoading) {
            return;
        }
        showLoading(null);

        // 各メンバを初期化
        creditApiErrorInfo = null;
        creditErrorInfo = null;
        creditSettings = null;
        hasSevenMonthsArea = false;
        creditItems = new ArrayList<>();
        overdraftItems = new ArrayList<>();

        switch (detailType) {
            case DEBIT_DETAIL: // デビット利用明細
                // 先に返却された利用明細を使用してリストを組み立てる
                showDetailItems();
                break;
            case DEBIT_OVERDRAFT:
                // Initial loads pass false for withProgress, so the full-screen loading layout is
                // used instead of the loading dialog.
                requestOverdraftDetails(null /* link */, false /* withProgress */);
                break;
            default:
                // クレジット利用明細の取得
                requestCreditDetails(null /* link */, false /* withProgress */);
                break;
        }
    }

    /**
     * 次のページの終点を計算
     *
     * @param max
     *            最大数
     * @return ページの終点
     */
    private int nextPageSize(int max) {
        int nextPage;
        // 最大件数の上限を確認
        if (MAX_ITEM_COUNT < max) {
            max = MAX_ITEM_COUNT;
        }
        nextPage = (pageIndex + 5);
        if (nextPage < max) {
            // 次ページは最後のページではない場合、次ページの終点を返す
            return nextPage;
        } else {
            // 最後のページの場合、最大数を返す
            return max;
        }
    }

    /**
     * リトライ・閉局エラーダイアログ表示
     *
     * @param isOffline
     *            オフライン
     */
    private void showRetryDialog(boolean isOffline) {
        // false shows the retry/cancel dialog and true shows the closed dialog. The request
        // callbacks pass their progress flag here, while the month walks always pass false.
        if (!isOffline) {
            // リトライ・中止ダイアログ表示
            DialogHelper.showRetryDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clears isLoading so the guard in loadDetails lets the reload run, and resets
                    // paging and the skip/confirm counters so the credit walk starts over from its
                    // first month.
                    isLoading = false;
                    // リトライ
                    pageIndex = 1;
                    skipFirstConfirm = true;
                    confirmCount = 0;
                    loadDetails();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel only hides the indicator; the list view keeps its current visibility,
                    // which is hidden during an initial load.
                    hideLoading(null);
                }
            });

        } else {
            // 閉局ダイアログ表示
            DialogHelper.showClosedDialog(this);
        }
    }

    /**
     * エラータイプ判別メソッド
     *
     * @param apiErrorInfo
     *            error
     * @param link
     *            後続処理用url
     * @return DialogChoice ボタン選択結果
     */
    private DialogResult resolveErrorType(
            ApiErrorInfo apiErrorInfo,
            String link) {
        /** ボタン選択結果 */
        DialogResult buttonChoice = DialogResult.NONE;

        // エラー情報が無い場合中止
        if (apiErrorInfo == null) {
            // NONE means the response carried no API error; each caller handles it in its default
            // branch, as a success.
            return buttonChoice;
        }

        ApiErrorCode apiErrorType = ApiErrorCode.fromCode(apiErrorInfo.code);

        // 各パターン処理
        switch (apiErrorType) {

            // アプリバージョンが異なる場合
            case APP_VERSION_ERROR:
                // Version and login errors show their dialog here; the callers only stop their
                // flow for these.
                buttonChoice = DialogResult.HAS_NEW_VERSION;
                // 確認ダイアログ表示
                DialogHelper.showNewVersionDialog(this);
                break;

            // ログイン異常
            case NONE_LOGIN_SESSION:
            case LOGIN_SYSTEM_INITIALIZATION:

                buttonChoice = DialogResult.RE_LOGIN;

                // The login dialog is shown as a timeout only for LOGIN_SYSTEM_INITIALIZATION.
                boolean isTimeOut = (apiErrorType == ApiErrorCode.LOGIN_SYSTEM_INITIALIZATION);
                // ログインダイアログ表示
                DialogHelper.showLoginDialog(this, apiErrorType, isTimeOut);
                break;

            // 閉局エラー
            case API_CLOSE:
                // API_CLOSE and other errors show no dialog here; each caller decides whether to
                // show a dialog or to store the error on a row.
                buttonChoice = DialogResult.API_CLOSE;
                break;

            // その他のエラー
            default:
                buttonChoice = DialogResult.OTHERS;
                break;
        }
        return buttonChoice;
    }

    /**
     * 内製エラー表示およびローディング終了処理
     *
     * @param errorInfo
     *            errorInfo
     * @param link
     *            後続処理用url
     */
    private void showErrorInfo(ErrorInfo errorInfo, String link) {
        // 共通のエラーダイアログ表示
        DialogHelper.showErrorInfoDialog(this, errorInfo);
        // The list stays as it was; only the loading indicator is hidden.
        hideLoading(link);
    }

    /**
     * クレジット利用額取得処理
     *
     * @param url
     *            api url
     * @param progress
     *            プログレスバー表示有無
     */
    private void requestCreditDetails(final String url, final boolean progress) {
        // Requests started by a tap pass true and get the modal loading dialog on top of the list;
        // the initial load uses the full-screen layout instead.
        if (progress) {
            showLoadingDialog();
        }
        // Captured so that the anonymous callback can show dialogs against the activity.
        final PastDetailsActivity activity = this;
        ApiClient.getCreditDetails(appContext,
                    new ApiCallback<CreditDetailsResponse>(new ApiCallback2<CreditDetailsResponse>() {

                        @Override
                        public void onResponse(Call<CreditDetailsResponse> call,
                                                Response<CreditDetailsResponse> response) {
                            CreditDetailsResponse apiOuterResponse = response.body();
                            // Only requests started by a tap dismiss the dialog and schedule the
                            // one-second re-enable of taps.
                            if (progress) {
                                InquiryNavigator.dismiss(loadingDialog);
                                enableClickAfterDelay();
                            }
                            // ボタン選択結果
                            DialogResult buttonChoice = resolveErrorType(apiOuterResponse.error,
                                                                         url);

                            switch (buttonChoice) {

                                case HAS_NEW_VERSION:

                                // resolveErrorType has already shown the version or login dialog,
                                // so only the indicator is hidden.
                                case RE_LOGIN:
                                    hideLoading(url);
                                    break;

                                case API_CLOSE:
                                case OTHERS:
                                    // ローディング終了
                                    hideLoading(url);
                                    if (DialogResult.API_CLOSE.equals(buttonChoice)) {
                                        DialogHelper.showApiCloseDialog(activity);
                                    } else {
                                        DialogHelper.showErrorDialog(activity);
                                    }
                                    // With no link, the error is kept in creditApiErrorInfo, which
                                    // buildCreditItems puts on its fallback "unable to show" row.
                                    // Both the break and the return end the callback here.
                                    if (StringUtils.isEmpty(url)) {
                                        //APIエラー保存
                                        creditApiErrorInfo = apiOuterResponse.error;
                                        break;
                                    }
                                    return;

                                default:
                                    // エラーメッセージの条件追加
                                    if (apiOuterResponse.data.hasError()) {
                                        // エラー画面に遷移
                                        showErrorInfo(apiOuterResponse.data.errorInfo, url);
                                    } else if (StringUtils.isEmptyList(apiOuterResponse.data.detailItems)) {
                                        // データが無い場合ダイアログ表示
                                        DialogHelper.showErrorDialog(activity);
                                        hideLoading(url);
                                    } else {
                                        // リンクパターンを分けて処理
                                        if (StringUtils.isEmpty(url)) {
                                            // The flag is only ever set to true here; loadDetails
                                            // resets it to false.
                                            if (apiOuterResponse.data.hasSevenMonthsAgo) {
                                                hasSevenMonthsArea = apiOuterResponse.data.hasSevenMonthsAgo;
                                            }
                                            // The settings decide the visibility of the past-year
                                            // footer area and whether the reissue badge is updated
                                            // first.
                                            creditSettings = apiOuterResponse.data.settings;
                                            List<CreditItem> items = new ArrayList<>();
                                            List<CreditDetailItem> sortedCreditDetailItems = apiOuterResponse.data.detailItems;
                                            for (CreditDetailItem sortedCreditDetailItem : sortedCreditDetailItems) {
                                                items.add(new CreditItem(sortedCreditDetailItem));
                                            }
                                            creditItems = items;

                                            // Starts the month-by-month walk over the wrapped
                                            // items; it ends in showCreditDetails.
                                            confirmNextItem(findFirstUnconfirmed(0), creditItems.size());
                                            break;
                                        } else {
                                            // The summary check for a tapped link succeeded, so
                                            // the link is opened in a web view.
                                            openCustomWebView(url);
                                            return;
                                        }
                                    }
                            }
                        }

                        @Override
                        public void onFailure(Call<CreditDetailsResponse> call, Throwable t) {
                            if (progress) {
                                InquiryNavigator.dismiss(loadingDialog);
                                // On failure, taps are re-enabled at once rather than after the
                                // delay.
                                isClickDisabled = false;
                            }
                            // リトライダイアログ表示
                            showRetryDialog(progress);
                        }
                    }));
    }

    /**
     * 次のアイテムの詳細を処理
     *
     * @param index
     *            次に確認する明細
     * @param max
     *            最大数
     */
    private void confirmNextItem(final int index, final int max) {
        Logger.app(TAG + " index = " + index + " / max = " + max);
        // The walk ends once index reaches max, which is the item count; the rows are rendered
        // then.
        if (max <= index) {
            showCreditDetails();
        } else if (creditItems.get(index).getDetailCategory() != DetailCategory.CONFIRM_DISPLAY) {
            confirmNextItem(index + 1, max);
        // 最初の確定明細をスキップ
        } else if (skipFirstConfirm) {
            // The first confirmed month is marked isSkipped and fetched for nothing;
            // buildCreditItems leaves it out. The flag is only set back to true in the retry
            // handler.
            skipFirstConfirm = false;
            creditItems.get(index).isSkipped = true;
            confirmNextItem(index + 1, max);

        } else {
            // 確認カウントアップ
            confirmCount++;
            // 7件以上確認した場合、打ち切り
            if (7 <= confirmCount) {
                creditItems.get(index).isLoaded = true;
                showCreditDetails();
            // API接続
            } else {
                // The month parameter is one-based, so list index 2 asks for month 3.
                ApiClient
                        .getCreditDetailMonth(appContext, index + 1, new ApiCallback<CreditDetailsResponse>(
                                new ApiCallback2<CreditDetailsResponse>() {
                                    @Override
                                    public void onResponse(Call<CreditDetailsResponse> call,
                                                            Response<CreditDetailsResponse> response) {
                                        CreditDetailsResponse apiMiddleResponse = response.body();

                                        // ボタン選択結果
                                        DialogResult buttonChoice = resolveErrorType(apiMiddleResponse.error, null);
                                        // The next index is computed before the response is
                                        // handled; the walk continues from it in every branch that
                                        // does not return.
                                        int nextIndex = findFirstUnconfirmed(index + 1);

                                        switch (buttonChoice) {

                                            case HAS_NEW_VERSION:

                                            // Version and login errors stop the walk for good: the
                                            // list view stays hidden and only the indicator is
                                            // removed.
                                            case RE_LOGIN:
                                                // ローディング終了
                                                hideLoading(null);
                                                return;
                                            case API_CLOSE:
                                            case OTHERS:
                                                // The item stays unloaded, so buildCreditItems
                                                // renders it as an "unable to show" row carrying
                                                // this API error for the tap handler.
                                                creditItems.get(index).apiErrorInfo = apiMiddleResponse.error;
                                                break;
                                            default:
                                                // A data-level failure stores the error object and
                                                // result code on the item and leaves it unloaded, in
                                                // the same way.
                                                if (!apiMiddleResponse.data.isSuccess()) {
                                                    creditItems.get(index).errorInfo = apiMiddleResponse.data.errorInfo;
                                                    creditItems.get(index).resultKubun = apiMiddleResponse.data.resultKubun;
                                                    break;
                                                }
                                                // 詳細行あるかどうかの確認
                                                if (apiMiddleResponse.data.confirmInfo != null) {
                                                    creditItems.get(index).amount = apiMiddleResponse.data.confirmInfo.amount;

                                                    boolean hasDetailRow = false;
                                                    // A missing hasDetailRow flag counts as false.
                                                    if (apiMiddleResponse.data.confirmInfo.hasDetailRow != null) {
                                                        hasDetailRow = apiMiddleResponse.data.confirmInfo.hasDetailRow.booleanValue();
                                                    }

                                                    creditItems.get(index).hasDetailRow = hasDetailRow;
                                                }
                                                // Only a successful response marks the item as
                                                // loaded, whether or not confirmInfo was present.
                                                creditItems.get(index).isLoaded = true;
                                                break;
                                        }
                                        // 次の処理に移る
                                        confirmNextItem(nextIndex, max);
                                    }

                                    @Override
                                    public void onFailure(
                                            Call<CreditDetailsResponse> call, Throwable t) {
                                        // A failure stops the walk; the retry dialog restarts the
                                        // whole load rather than resuming from this month.
                                        if (t != null) {
                                            // リトライダイアログ表示
                                            showRetryDialog(false);
                                        }
                                    }
                                }));
            }
        }
    }

    /**
     * 次の未確定明細のインデックスを検索
     *
     * @param start
     *            検索の始めのインデックス
     * @return 未確定明細のインデックス
     */
    private int findFirstUnconfirmed(int start) {
        // Returns start itself when any CONFIRM_DISPLAY item exists at or after start, otherwise
        // size. For example, with items [other, confirm], start 0 gives 0 and start 2 gives 2. A
        // result equal to size makes confirmNextItem show the list.
        int size = creditItems.size();
        for (int i = start; i < size; i++) {
            if (creditItems.get(i).getDetailCategory() == DetailCategory.CONFIRM_DISPLAY) {
                return start;
            }
        }
        return size;
    }

    /**
     * 当引以下未確定明細リクエスト（作成明細再発行バッジ）
     *
     * @param url
     *            api url
     */
    private void requestReissueBadge(final String url) {
        // Updates the reissue badge before loading the past-year page.
        ApiClient.updateBadge(appContext, BadgeKind.FINAL_RETURN_SPECIFICATION_REISSUE_BADGE,
                    new ApiCallback<BadgeResponse>(new ApiCallback2<BadgeResponse>() {

                                        @Override
                                        public void onResponse(Call<BadgeResponse> call,
                                                            Response<BadgeResponse> response) {
                                            BadgeResponse apiObject = response.body();
                                            // The credit request is made for any response body,
                                            // before the badge result is checked.
                                            requestCreditDetails(url, true /* withProgress */);

                                            if (!apiObject.hasError()) {
                                                MyApplication application = (MyApplication)getApplication();
                                                // The application's pending flag is set only when
                                                // the badge update reports no error.
                                                application.setPending(true);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<BadgeResponse> call,
                                                                Throwable t) {
                                            // On failure no credit request is made; only taps are
                                            // re-enabled.
                                            isClickDisabled = false;
                                        }
                                    }));
    }

    /**
     * 未確定明細を表示
     */
    private void showCreditDetails() {
        List<DetailsList> dataItems = new ArrayList<>();

        // Only confirmed-display months are rendered; a null result (no matching rows) adds
        // nothing.
        List<DetailsList> subItems = buildCreditItems(DetailCategory.CONFIRM_DISPLAY);
        if (!StringUtils.isEmptyList(subItems)) {
            dataItems.addAll(subItems);
        }

        detailsAdapter.addAll(dataItems);
        // Hiding the indicator here ends the initial credit load.
        hideLoading(null);

        // リストを表示
        detailsListView.setVisibility(View.VISIBLE);
        // 当引以外の未確定明細あり
        int checkCount = 0;

        for (CreditItem creditItem : creditItems) {
            if (creditItem.getDetailCategory() != DetailCategory.CONFIRM_DISPLAY) {
                continue;
            }
            if (ALL_ITEM_CHECK_COUNT < checkCount) {
                break;
            }
            checkCount ++;
        }

        LinearLayout sevenMonthsAgoUseDetails = (LinearLayout)footerView
                .findViewById(R.id.seven_months_ago_use_details_area);
        // Shown only when the summary response reported months older than seven.
        if (hasSevenMonthsArea) {
            sevenMonthsAgoUseDetails.setVisibility(View.VISIBLE);
        } else {
            sevenMonthsAgoUseDetails.setVisibility(View.GONE);
        }
        // 過年以前の未確定明細あり
        LinearLayout lastYearUseDetailsArea = (LinearLayout)footerView.findViewById(R.id.last_year_use_details_area);
        // The past-year area depends on the settings from the first summary response; without
        // settings it stays hidden.
        if ((creditSettings != null) && creditSettings.pastYearEnabled) { //過年以前の明細取得をON
            lastYearUseDetailsArea.setVisibility(View.VISIBLE);
        } else {
            lastYearUseDetailsArea.setVisibility(View.GONE);
        }
    }

    /**
     * クレジット項目を組み立て
     *
     * @param type
     *            項目のタイプ
     * @return クレジット項目のリスト
     */
    private List<DetailsList> buildCreditItems(DetailCategory type) {
        // Every loaded row links to this page, with the month index added by buildPageUrl.
        WebViewUrl webViewUrl =
                WebPages.getWebViewUrl(appContext, WebPages.WebPageType.LOAN_DETAIL_INQUIRY);
        // Uses the default locale's number format, for example with grouping separators such as
        // 12,345.
        NumberFormat formatter = NumberFormat.getNumberInstance();
        int count = 0;

        List<DetailsList> sectionAndCreditItems = new ArrayList<>();
        // This local list shadows the field of the same name; the field is read through
        // this.creditItems inside the loop.
        List<DetailsList> creditItems = new ArrayList<>();
        creditItems.clear();
        for (int i = 0; i < this.creditItems.size(); i++) {
            CreditItem item = this.creditItems.get(i);

            DetailCategory itemType = item.getDetailCategory();
            // Skips months of other categories and the confirmed month the walk skipped.
            if (itemType != type || item.isSkipped) {
                continue;
            }
            // Unloaded rows count toward the page limit too.
            count++;

            String titlePrefix = formatCreditDate(item, itemType);

            // Unloaded months get an "unable to show" row carrying the item's error, which the tap
            // handler turns into a dialog or the error screen.
            if (!item.isLoaded) {
                DetailsList menu = new DetailsList();
                menu.setItemViewType(ListItemViewType.ITEM);
                menu.setDetailType(DetailType.CREDIT);
                menu.setCreditType(type);
                menu.setMenuText(titlePrefix);
                menu.setAmount(getString(R.string.unable_show));
                menu.setNotAvailable(true);
                menu.setApiErrorInfo(item.apiErrorInfo);
                menu.setErrorInfo(item.errorInfo);
                menu.setResultKubun(item.resultKubun);
                creditItems.add(menu);
            } else if ((pageIndex + 5) <= count) {
                // 処理完了
                break;
            } else {
                DetailsList menu = new DetailsList();
                menu.setItemViewType(ListItemViewType.ITEM);
                menu.setDetailType(DetailType.CREDIT);
                menu.setCreditType(type);
                menu.setMenuText(titlePrefix);
                // Stores the one-based month number that the DB or MQ detail screens receive on
                // tap.
                menu.setDetailMenuListTarget(i + 1);
                menu.setMqDbCategory(item.getMqDbCategory());
                // A null or zero amount leaves the row without an amount text.
                if ((item.amount != null) && item.amount.longValue() != 0L) {
                    menu.setAmount(formatter.format(item.amount));
                }
                menu.setHasDetailRow(item.hasDetailRow);
                menu.setLinkTitle(webViewUrl.title);
                // Uses the zero-based index i, unlike the one-based target above. Index 2 gives
                // "...?detailMonth=2&output=web".
                menu.setLinkUrl(buildPageUrl(webViewUrl.url, i));
                creditItems.add(menu);

            }
        }

        // A null return tells showCreditDetails that nothing should be added.
        if (count == 0) {
            // 表示リストが無いので、処理を終了
            return null;
        }

        // タイトル生成
        if (type != null) {
            DetailsList section = new DetailsList();
            section.setItemViewType(ListItemViewType.SECTION);
            // showCreditDetails passes CONFIRM_DISPLAY, which falls to the default heading.
            switch (type) {
                case UNSETTLED_DISPLAY:
                    section.setSectionText(getString(R.string.usage_details_unsettled));
                    break;
                case BONUS_DISPLAY:
                    section.setSectionText(getString(R.string.details_credit_undetermined_amount_bonus));
                    break;
                case SKIP_DISPLAY:
                    section.setSectionText(getString(R.string.details_credit_undetermined_amount_skip));
                    break;
                default:
                    section.setSectionText(getString(R.string.usage_details_confirmed));
                    break;
            }
            sectionAndCreditItems.add(section);
        }

        // クレジット利用額項目表示
        if (StringUtils.isEmptyList(creditItems)) {
            // 表示不可の項目生成
            DetailsList menu = new DetailsList();
            menu.setItemViewType(ListItemViewType.ITEM);
            menu.setDetailType(DetailType.CREDIT);
            menu.setCreditType(type);
            menu.setMenuText(getString(R.string.unable_show));
            menu.setNotAvailable(true);
            menu.setApiErrorInfo(creditApiErrorInfo);
            menu.setErrorInfo(creditErrorInfo);
            menu.setResultKubun(creditResultKubun);
            sectionAndCreditItems.add(menu);

        } else {
            sectionAndCreditItems.addAll(creditItems);
        }

        return sectionAndCreditItems;
    }

    /**
     * タイトルを生成
     *
     * @param item
     *            クレジットアイテム
     * @param type
     *            アイテムのタイプ
     * @return 項目のタイトル
     */
    private String formatCreditDate(CreditDetailItem item, DetailCategory type) {
        // A null category is treated as CONFIRM_DISPLAY and so gets the default suffixes.
        if (type == null) {
            type = DetailCategory.CONFIRM_DISPLAY;
        }
        String tighten = "";
        // The parameter's static type is CreditDetailItem, so this reads the superclass
        // paymentDate field, which the CreditItem constructor also fills.
        if (!StringUtils.isEmpty(item.paymentDate)) {
            tighten = formatDate(item.paymentDate, true);
        }

        String transider = "";
        if (!StringUtils.isEmpty(item.closingDate)) {
            transider = formatDate(item.closingDate, true);
        }

        String lastSuffix;
        // The payment date is preferred and paired with its suffix; if it is empty, the closing
        // date is used with the closing-based suffix. SKIP_DISPLAY uses the "since" variants of
        // both suffixes.
        switch (type) {
        case SKIP_DISPLAY:
            if (!StringUtils.isEmpty(tighten)) {
                lastSuffix = getString(R.string.details_credit_date_suffix_since_payment);
            } else {
                tighten = transider;
                lastSuffix = getString(R.string.details_credit_date_suffix_since_tighten);
            }
            break;
        default:
            if (!StringUtils.isEmpty(tighten)) {
                lastSuffix = getString(R.string.details_credit_date_suffix_transfer);
            } else {
                tighten = transider;
                lastSuffix = getString(R.string.details_credit_date_suffix_tighten);
            }
            break;
        }

        return tighten + lastSuffix;
    }

    /**
     * リンク先URLを構築
     *
     * @param url
     *            api url
     * @param detailMonth
     *            詳細月
     * @return urlを含む文字列
     */
    private String buildPageUrl(String url, int detailMonth) {
        return new StringBuilder(url).append("?detailMonth=")
                .append(detailMonth).append("&output=web").toString();

    }

    /**
     * デビット利用明細
     *
     * @param url
     *            api url
     * @param withProgress
     *            プログレスバー表示有無
     */
    private void requestDebitDetails(final String url, final boolean withProgress) {
        // In this class the method is only called from the row tap handler, with the row's link
        // and true.
        if (withProgress) {
            showLoadingDialog();
        }
        final PastDetailsActivity activity = this;
        ApiClient.getDebitDetails(appContext,
                    new ApiCallback<DebitDetailResponse>(new ApiCallback2<DebitDetailResponse>() {

                    @Override
                    public void onResponse(Call<DebitDetailResponse> call,
                                            Response<DebitDetailResponse> response) {
                            DebitDetailResponse apiOuterResponse = response.body();
                            if (withProgress) {
                                InquiryNavigator.dismiss(loadingDialog);
                                enableClickAfterDelay();
                            }

                        // The link passed in only separates the stored-error path from the dialog
                        // path in the cases below.
                        DialogResult buttonChoice = resolveErrorType(apiOuterResponse.error,
                                                                    url);

                        switch (buttonChoice) {

                            case HAS_NEW_VERSION:

                            // The version or login dialog is already showing, so the callback only
                            // hides the indicator and stops.
                            case RE_LOGIN:
                                // ローディング終了
                                hideLoading(url);
                                return;

                            case API_CLOSE:
                            case OTHERS:
                                // ローディング終了
                                hideLoading(url);
                                // With no link, the API error is kept in the credit error fields,
                                // which buildSectionList reads for debit fallback rows. An empty
                                // entry is appended to debitDetailList before the rows are
                                // rebuilt.
                                if (StringUtils.isEmpty(url)) {
                                    creditApiErrorInfo = apiOuterResponse.error;
                                    debitDetailList.add(new DebitDetailItem());
                                    break;
                                }
                                // With a link, the error only shows a dialog and the list is not
                                // rebuilt.
                                if (DialogResult.API_CLOSE.equals(buttonChoice)) {
                                    DialogHelper.showApiCloseDialog(activity);
                                } else {
                                    DialogHelper.showErrorDialog(activity);
                                }
                                return;

                            default:
                                // With no link, a data error is stored with its result code, or a
                                // non-empty item list replaces debitDetailList; the rows are then
                                // rebuilt below.
                                if (StringUtils.isEmpty(url)) {
                                    // URLなしのパターン
                                    if (apiOuterResponse.data.hasError()) {
                                        // エラー情報を保存
                                        creditErrorInfo = apiOuterResponse.data.errorInfo;
                                        creditResultKubun = apiOuterResponse.data.resultKubun;
                                        debitDetailList.add(new DebitDetailItem());
                                    } else if (!StringUtils.isEmptyList(apiOuterResponse.data.detailItems)) {
                                        debitDetailList = apiOuterResponse.data.detailItems;
                                    }
                                } else if (apiOuterResponse.data.hasError()) {
                                    // エラー画面に遷移
                                    showErrorInfo(apiOuterResponse.data.errorInfo, url);
                                    return;
                                } else {
                                    // The summary check passed, so the tapped link opens in a web
                                    // view.
                                    openCustomWebView(url);
                                    return;
                                }
                            }

                        // 先に返却された利用明細を使用してリストを組み立てる
                        showDetailItems();
                        }

                        @Override
                        public void onFailure(Call<DebitDetailResponse> call, Throwable t) {
                            if (withProgress) {
                                InquiryNavigator.dismiss(loadingDialog);
                                // Taps are re-enabled at once on failure; the retry or closed
                                // dialog follows depending on withProgress.
                                isClickDisabled = false;
                            }

                            // リトライダイアログ表示
                            showRetryDialog(withProgress);
                        }
                    }));
    }

    /**
     * 利用額照会処理
     *
     * @param url
     *            api url
     * @param withProgress
     *            プログレスバー表示有無
     */
    private void requestOverdraftDetails(final String url, final boolean withProgress) {
        // Called without a link both by the initial load and by the "more" tap; only the row tap
        // passes a link.
        if (withProgress) {
            showLoadingDialog();
        }
        final PastDetailsActivity activity = this;
        ApiClient.getDebitOverdraft(appContext,
                    new ApiCallback<DebitOverdraftResponse>(new ApiCallback2<DebitOverdraftResponse>() {

                    @Override
                    public void onResponse(Call<DebitOverdraftResponse> call,
                                            Response<DebitOverdraftResponse> response) {
                        DebitOverdraftResponse apiOuterResponse;

                        apiOuterResponse = response.body();

                        if (withProgress) {
                            InquiryNavigator.dismiss(loadingDialog);
                            enableClickAfterDelay();
                        }

                        DialogResult buttonChoice = resolveErrorType(apiOuterResponse.error,
                                                                    url);
                        // 各項目の詳細を確認するかどうか
                        boolean setItem = true;
                        switch (buttonChoice) {

                            case HAS_NEW_VERSION:
                            case RE_LOGIN:
                                // The version or login dialog is already showing; nothing further
                                // happens for this request.
                                return;


                            case API_CLOSE:
                            case OTHERS:
                                // With no link, the API error is stored for the fallback row. On
                                // the first page, two placeholders make showDetailItems render
                                // that row.
                                if (StringUtils.isEmpty(url)) {
                                    overdraftApiErrorInfo = apiOuterResponse.error;// APIエラー保存
                                    if (isFirstPage) { //初回ページ
                                        addPlaceholderItems(); // プレースホルダーを追加
                                        setItem = false;
                                    }
                                } else {
                                    // ローディング終了
                                    hideLoading(url);
                                    if (DialogResult.API_CLOSE.equals(buttonChoice)) {
                                        DialogHelper.showApiCloseDialog(activity);
                                    } else {
                                        DialogHelper.showErrorDialog(activity);
                                    }
                                    return;
                                }
                                break;

                            default:
                                // A tapped link shows the error dialog or opens the web view; no
                                // rows are rebuilt.
                                if (StringUtils.isNotEmpty(url)) {
                                    if (!apiOuterResponse.data.isSuccess()) {
                                        // エラー画面を表示
                                        showErrorInfo(apiOuterResponse.data.errorInfo, url);
                                    } else {
                                        openCustomWebView(url);
                                    }
                                    return;
                                } else {
                                    // URLなしのパターン
                                    if (!apiOuterResponse.data.isSuccess()) {
                                        // エラー情報を保存
                                        overdraftErrorInfo = apiOuterResponse.data.errorInfo;
                                        // Data-level errors are stored for the fallback row, and
                                        // on the first page placeholders are added as well.
                                        overdraftResultKubun = apiOuterResponse.data.resultKubun;
                                        if (isFirstPage) { //初回ページ
                                            addPlaceholderItems(); // プレースホルダーを追加
                                            setItem = false;
                                        }

                                    } else if (!StringUtils.isEmptyList(apiOuterResponse.data.detailItems)) {
                                        // Only the first page builds the item list, with every
                                        // item marked available; a "more" request keeps the
                                        // existing list and its statuses.
                                        if (isFirstPage) {
                                            List<OverdraftItem> items = new ArrayList<>();
                                            List<OverdraftDetailItem> overdraftItems = apiOuterResponse.data.detailItems;
                                            for (OverdraftDetailItem historyItem : overdraftItems) {
                                                items.add(new OverdraftItem(historyItem, true));
                                            }

                                            PastDetailsActivity.this.overdraftItems = items;
                                        }
                                    } else {
                                        // An empty item list renders at once. For example, with 0
                                        // items nextPageSize gives 0, no rows are built, and on
                                        // the first page only the section title is shown.
                                        setItem = false;
                                    }
                                }
                                break;
                        }

                        if (setItem) {
                            // Walks the current page. For example, with 10 items on the first
                            // page, nextPageSize gives 6, so indices 1 to 5 are checked.
                            confirmOverdraftItem(pageIndex, nextPageSize(overdraftItems.size()));
                        } else {
                            // 先に返却された利用明細を使用してリストを組み立てる
                            showDetailItems();
                        }
                    }

                    @Override
                    public void onFailure(Call<DebitOverdraftResponse> call,
                                            Throwable t) {
                        if (withProgress) {
                            InquiryNavigator.dismiss(loadingDialog);
                            // Taps are re-enabled at once on failure before the dialog is shown.
                            isClickDisabled = false;
                        }

                        // リトライダイアログ表示
                        showRetryDialog(withProgress);
                    }
                }));

    }

    /**
     * 接続失敗のレーベルを表示
     */
    private void addPlaceholderItems() {
        // 既にアイテムがある場合処理終了
        if (overdraftItems.size() != 0) {
            // The placeholders are added only to an empty list, so repeated errors never add more
            // than two.
            return;
        }
        // The one-argument constructor leaves isAvailable false. showDetailItems reads index 1
        // (the second placeholder), stops there with no rows, and renders one "unable to show" row
        // with the stored overdraft errors.
        overdraftItems.add(new OverdraftItem(new OverdraftDetailItem()));
        overdraftItems.add(new OverdraftItem(new OverdraftDetailItem()));
    }

    /**
     * 項目を確認
     *
     * @param index
     *            総合明細のインデックス
     * @param max
     *            最大数
     */
    private void confirmOverdraftItem(final int index, final int max) {
        Logger.app(TAG + " " + index + " / " + max + " : " + overdraftItems.size());

        // The walk ends at the page end, and never goes past index 14 whatever max is.
        if ((MAX_ITEM_COUNT <= index) || (max <= index)) {
            // 残り項目が0件の場合、詳細項目を登録する。
            showDetailItems();
        } else if (!overdraftItems.get(index).withdrawal) {
            // 引き落とし行以外はAPI接続しない
            overdraftItems.get(index).status = 2;
            confirmOverdraftItem(index + 1, max);
        } else {
            // API接続
            ApiClient.getDebitOverdraftMonth(appContext, index + 1,
                        new ApiCallback<DebitOverdraftResponse>(new ApiCallback2<DebitOverdraftResponse>() {

                        @Override
                        public void onResponse(Call<DebitOverdraftResponse> call,
                                                Response<DebitOverdraftResponse> response) {
                            DebitOverdraftResponse apiMiddleResponse = response.body();

                            int nextIndex = index + 1;

                            // ボタン選択結果
                            DialogResult buttonChoice = resolveErrorType(apiMiddleResponse.error, null);
                            switch (buttonChoice) {

                                case HAS_NEW_VERSION:

                                // Version and login errors end the walk without rendering; only
                                // the indicator is hidden.
                                case RE_LOGIN:
                                    // ローディング終了
                                    hideLoading(null);
                                    return;

                                case API_CLOSE:
                                case OTHERS:
                                    // Status 3 makes showDetailItems put this API error on a
                                    // not-available row.
                                    overdraftItems.get(index).status = 3;
                                    // 接続失敗のアイテムを表示
                                    overdraftItems.get(index).apiErrorInfo = apiMiddleResponse.error;
                                    break;

                                default:
                                    // A data failure also gives status 3 and keeps its error and
                                    // result code. On success the amount comes from settings when
                                    // present, and the status becomes 1.
                                    if (!apiMiddleResponse.data.isSuccess()) {
                                        overdraftItems.get(index).status = 3;
                                        // 接続失敗のアイテムを表示
                                        overdraftItems.get(index).errorInfo = apiMiddleResponse.data.errorInfo;
                                        overdraftItems.get(index).resultKubun = apiMiddleResponse.data.resultKubun;
                                    } else {
                                        OverdraftDetailSettings overdraftSettings = apiMiddleResponse.data.settings;
                                        if (overdraftSettings != null) {
                                            overdraftItems.get(index).amount = overdraftSettings.amount;
                                        }
                                        overdraftItems.get(index).status = 1;
                                    }
                                    break;
                            }
                            // 次の項目に移る
                            confirmOverdraftItem(nextIndex, max);
                        }

                        @Override
                        public void onFailure(Call<DebitOverdraftResponse> call,
                                                Throwable t) {
                            // A failure stops the walk and offers a full reload through the retry
                            // dialog.
                            if (t != null) {
                                // リトライダイアログ表示
                                showRetryDialog(false);
                            }
                        }
                    }));
        }
    }

    /**
     * 利用明細を表示
     */
    private void showDetailItems() {
        List<DetailsList> dataItems = new ArrayList<>();
        List<DetailsList> detailItems = new ArrayList<>();
        // 接続失敗で途中終了したかどうかのフラグ
        boolean isEnd = false;
        // 表示ページの終点
        int max = 0;
        // リンク用のインデックス
        int subPageIndex = 0;
        WebViewUrl webViewUrl = null;
        if (detailType == DetailsList.DetailType.DEBIT_OVERDRAFT) {

            webViewUrl = WebPages.getWebViewUrl(appContext,
                    WebPages.WebPageType.DEBIT_OVERDRAFT_DETAIL_INQUIRY);
            // Same page end as the walk used, so rendering covers exactly the indices checked.
            max = nextPageSize(overdraftItems.size());

            for (int i = pageIndex; i < max; i++) {
                OverdraftItem item = overdraftItems.get(i);
                // Both branches yield i here, because pageIndex is 1 on the first page;
                // subPageIndex is then 1 to 5 for indices 1 to 5.
                if (isFirstPage) {// 初回ページであれば順番にインデックスを振る
                    subPageIndex++;
                } else {
                    subPageIndex = i;
                }
                // Only items built by the one-argument constructor (the placeholders) are
                // unavailable; the first one met ends the page.
                if (!item.isAvailable) { //接続失敗
                    isEnd = true;
                    detailItems.clear();
                    break;
                }

                String amount = "";
                // A null or zero amount shows no amount.
                if ((item.amount != null) && item.amount.longValue() != 0L) {
                    amount = StringUtils.formatAmount(item.amount);
                }
                String amountDate;
                String dateSuffix;
                // 引き落とし行
                if (item.withdrawal) {
                    amountDate = formatDate(item.date, true);
                    dateSuffix = getString(R.string.details_credit_date_suffix_transfer);
                } else {
                    amountDate = formatDate(item.date, false);
                    dateSuffix = getString(R.string.details_credit_date_suffix_target);
                    amount = "";
                }

                DetailsList menu = new DetailsList();
                menu.setItemViewType(ListItemViewType.ITEM);
                menu.setDetailType(detailType);
                menu.setMenuText(amountDate + dateSuffix);
                // Status 1 shows the amount. Status 2 marks the row not available with no error,
                // so a tap follows its link. Any other status, including 3, carries the stored
                // errors for the tap handler.
                if (item.status == 1) {
                    menu.setAmount(amount);
                } else if (item.status == 2) {
                    menu.setNotAvailable(true);
                } else {
                    menu.setApiErrorInfo(item.apiErrorInfo);
                    menu.setErrorInfo(item.errorInfo);
                    menu.setResultKubun(item.resultKubun);
                    menu.setNotAvailable(true);
                }
                // For example, index 3 gives "<page url>?seq=3"; an unconfigured page URL gives an
                // empty link, which the tap handler ignores.
                menu.setLinkUrl(buildLinkUrl(webViewUrl, subPageIndex));
                detailItems.add(menu);
            }

        } else {
            int i = 0;

            webViewUrl =
                    WebPages.getWebViewUrl(appContext, WebPages.WebPageType.DEBIT_DETAIL_INQUIRY);

            if (debitDetailList != null) {
                for (DebitDetailItem item : debitDetailList) {
                    i++;
                    // The first element of the passed debit list is not rendered.
                    if (i == 1) {
                        continue;
                    }
                    // Rendering stops at the first element missing either month; later elements
                    // are dropped even if they are complete.
                    if (StringUtils.isEmpty(item.startMonth) // 明細利用対象期間開始月
                        || StringUtils.isEmpty(item.endMonth)) { // 明細利用対象期間終了月
                        // データが無い場合は終了
                        break;
                    }
                    String titlePrefix = getString(R.string.details_credit_date_period_format,
                                                  formatDate(item.startMonth, true),
                                                  formatDate(item.endMonth, true));

                    DetailsList menu = new DetailsList();
                    menu.setItemViewType(ListItemViewType.ITEM);
                    menu.setDetailType(detailType);
                    menu.setMenuText(titlePrefix);
                    // The link uses the element's zero-based position, so the second element gets
                    // seq=1.
                    menu.setLinkUrl(buildLinkUrl(webViewUrl, i - 1));
                    detailItems.add(menu);
                }
            }
            // i counts every element looked at, including the one that stopped the loop. A
            // one-element list gives 1 with no rows, which makes buildSectionList add the "unable
            // to show" row.
            subPageIndex = i;
        }

        dataItems.addAll(buildSectionList(detailItems, subPageIndex, detailType));
        // The rows were already copied into dataItems, so clearing the scratch list does not
        // affect what is shown.
        detailItems.clear();
        // 初回または最後まで取得できた場合に項目を追加
        if (isFirstPage || !isEnd) {
            detailsAdapter.addAll(dataItems);
            isFirstPage = false;
            pageIndex += 5;
        }

        final LinearLayout moreShowArea = (LinearLayout)footerView.findViewById(R.id.more_show_area);
        // "More" is shown only for overdraft, only while the page end is below 15, and only when
        // items remain beyond it. With 10 items, the first page ends at 6 and 10 > 6, so it is
        // shown.
        if (detailType == DetailType.DEBIT_DETAIL) { //デビットは「もっと見る」出現なし
            moreShowArea.setVisibility(View.GONE);
        } else if (MAX_ITEM_COUNT <= max) { //15件に達したら「もっと見る」出現なし
            moreShowArea.setVisibility(View.GONE);
        } else if (isFirstPage || (overdraftItems.size() > max)) { //次の詳細リストがあれば「もっと見る」出現
            moreShowArea.setVisibility(View.VISIBLE);

        } else {
            moreShowArea.setVisibility(View.GONE);
        }

        hideLoading(null);
        // リストを表示
        detailsListView.setVisibility(View.VISIBLE);
    }

    /**
     * 項目リストを組み立て
     *
     * @param detailItems
     *            項目のリスト
     * @param subPageIndex
     *            処理した項目のインデックス
     * @param detailType
     *            参考DetailType値
     * @return 生成されたメニューリスト
     */
    private List<DetailsList> buildSectionList(List<DetailsList> detailItems, int subPageIndex,
                                               DetailsList.DetailType detailType) {

        // タイトル生成
        List<DetailsList> dataItems = new ArrayList<>();
        DetailsList section = new DetailsList();
        // 初回のみタイトルを生成
        if (isFirstPage) {
            section.setItemViewType(ListItemViewType.SECTION);

            if (detailType == DetailsList.DetailType.DEBIT_OVERDRAFT) {
                section.setSectionText(getString(R.string.debit_difference_trading_other_usage_details));
            } else {
                section.setSectionText(getString(R.string.debit_usage_details));
            }
            dataItems.add(section);
        }

        // 項目ビューの生成
        if (subPageIndex > 0) {
            // 詳細の項目の生成
            if (StringUtils.isEmptyList(detailItems)) {
                DetailsList menu = new DetailsList();
                menu.setItemViewType(ListItemViewType.ITEM);
                menu.setDetailType(detailType);
                menu.setMenuText(getString(R.string.unable_show));
                menu.setNotAvailable(true);

                // エラーをセット
                if (detailType == DetailsList.DetailType.DEBIT_OVERDRAFT) {
                    menu.setApiErrorInfo(overdraftApiErrorInfo);
                    menu.setErrorInfo(overdraftErrorInfo);
                    menu.setResultKubun(overdraftResultKubun);
                } else {
                    menu.setApiErrorInfo(creditApiErrorInfo);
                    menu.setErrorInfo(creditErrorInfo);
                    menu.setResultKubun(creditResultKubun);
                }
                dataItems.add(menu);
            } else {
                dataItems.addAll(detailItems);
            }
        }

        return dataItems;
    }

    /**
     * リンク先URLを構築
     *
     * @param webViewUrl
     *            リンク先の設定
     * @param detailMonth
     *            詳細月
     * @return urlを含む文字列
     */
    private String buildLinkUrl(WebViewUrl webViewUrl, int detailMonth) {
        if ((webViewUrl == null) || StringUtils.isEmpty(webViewUrl.url)) {
            return "";
        }
        return new StringBuilder(webViewUrl.url).append("?seq=").append(detailMonth).toString();
    }

    /**
     * 一秒以内に押すことを防ぐ Enable click after delay.
     */
    private void enableClickAfterDelay() {
        // The Handler is bound to the calling thread's looper, so the flag is cleared on that
        // thread 1000 ms later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                isClickDisabled = false;

            }
        }, 1000L);
    }

    /**
     * ローディングダイアログ開始
     */
    @SuppressWarnings("deprecation")
    private void showLoadingDialog() {
        // ダイアログがnullなら初期化
        if (loadingDialog == null) {
            // Created once on first use and reused; only shown when not already visible, so
            // overlapping requests do not stack dialogs.
            loadingDialog = new LoadingDialog(this);
        }

        // ダイアログ未表示の場合はダイアログを表示
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * <p>
     * 利用額照会レスポンス保存用内部クラス
     * </p>
     */
    private class OverdraftItem extends OverdraftDetailItem {

        /* 利用額 */
        public Number amount;
        /** 表示用状態 1:データ 2:照会なし 3:NG*/
        public int status;
        /** 利用可能フラグ */
        public boolean isAvailable;
        /** APIエラー情報 */
        public ApiErrorInfo apiErrorInfo;
        /** 処理区分 */
        public String resultKubun;
        /**
         * Data-level error from the per-month call, set together with resultKubun when status is
         * 3.
         */
        public ErrorInfo errorInfo;

        /**
         * Used only for placeholders: isAvailable stays false and status stays 0, which stops
         * showDetailItems at the first placeholder it reaches.
         */
        OverdraftItem(OverdraftDetailItem item) {
            this.date = item.date;
            this.withdrawal = item.withdrawal;
        }
        /**
         * Used for real response items; isAvailable is passed as true by the summary handler.
         */
        OverdraftItem(OverdraftDetailItem detailItem, boolean isAvailable) {
            this.date = detailItem.date;
            this.withdrawal = detailItem.withdrawal;
            this.isAvailable = isAvailable;
        }
    }

    /**
     * <p>
     * クレジット詳細レスポンス保存用内部クラス
     * </p>
     */
    private class CreditItem extends CreditDetailItem {

        /* 利用額 */
        public Number amount;

        /** スキップ済フラグ */
        public boolean isSkipped;

        /** APIエラー情報 */
        public ApiErrorInfo apiErrorInfo;
        /** 処理区分 */
        public String resultKubun;
        /**
         * Data-level error from the per-month call; it is non-null only while the item is still
         * unloaded.
         */
        public ErrorInfo errorInfo;

        /**
         * Copied onto the row so that the adapter knows whether the month has detail lines.
         */
        public boolean hasDetailRow;

        /** 詳細処理済フラグ */
        public boolean isLoaded;

        /**
         * Declared again here, so it shadows any inherited field of the same name;
         * getDetailCategory reads this copy, which the constructor fills.
         */
        public String displayKubun;

        /**
         * Shadows the inherited paymentDate. Field access is resolved by static type, so the
         * constructor sets both copies so that code holding the object as a CreditDetailItem reads
         * the same value.
         */
        public String paymentDate;

        /**
         * Copied from the response item; nothing in this class reads it.
         */
        public String systemKubun;

        /** Category of the month from its display kind; null for an unknown kind. */
        DetailCategory getDetailCategory() {
            // The category is derived from this class's displayKubun copy through
            // DetailCategory.fromValue, so it follows what the constructor copied.
            return DetailCategory.fromValue(displayKubun);
        }

        /**
         * コンストラクタ
         *
         * @param item settings
         */
        CreditItem(CreditDetailItem item) {
            this.displayKubun = item.displayKubun;
            this.paymentDate = item.paymentDate;
            super.paymentDate = item.paymentDate;
            this.closingDate = item.closingDate;
            // Every item starts unloaded; only a successful per-month response or the
            // confirm-count cutoff sets it to true.
            this.isLoaded = false;
            this.systemKubun = item.systemKubun;
        }
    }
}
