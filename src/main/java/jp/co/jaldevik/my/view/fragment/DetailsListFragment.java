/*
 * Shows the logged-in card's payment statement entries as a sectioned list, loaded by a chain of
 * asynchronous API calls in which each callback starts the next step. For credit cards the chain
 * fetches a menu, then one page per menu item, and builds the rows. For debit cards it fetches
 * payment periods, optionally an overdraft menu and its first page, and then builds the rows. The
 * fields finishProcess, interruptionProcess, linkPending and isFirstResume tie the chain to the
 * lifecycle: a pause during loading marks the chain interrupted, and onResume restarts it through
 * resetAndLoad. Tapping a row reuses the load methods with a URL to check availability before
 * opening a web page, or opens a native detail, past-details or error screen.
 */
package jp.co.jaldevik.my.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.AccountInfo;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.ApiResponse;
import jp.co.jaldevik.my.api.response.CreditDetailsResponse;
import jp.co.jaldevik.my.api.response.DebitDetailResponse;
import jp.co.jaldevik.my.api.response.DebitOverdraftResponse;
import jp.co.jaldevik.my.api.response.ErrorInfo;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.CategoryTypes;
import jp.co.jaldevik.my.common.Logger;
import jp.co.jaldevik.my.common.SessionManager;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.model.DetailsList;
import jp.co.jaldevik.my.model.WebViewUrl;
import jp.co.jaldevik.my.third.view.activity.UsageDetailDBConfirmActivity;
import jp.co.jaldevik.my.third.view.activity.UsageDetailMQCommonActivity;
import jp.co.jaldevik.my.view.activity.common.CustomWebViewActivity;
import jp.co.jaldevik.my.view.activity.common.ErrorDescriptionActivity;
import jp.co.jaldevik.my.view.activity.top.PastDetailsActivity;
import jp.co.jaldevik.my.view.activity.top.TopRootActivity;
import jp.co.jaldevik.my.view.adapter.DetailsListAdapter;
import jp.co.jaldevik.my.view.navigation.ActivityStack;
import jp.co.jaldevik.my.view.custom.swipeControlViewPager.SwipeControlViewPager;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;
import retrofit2.Call;
import retrofit2.Response;

/**
 * 明細リスト画面
 */
public class DetailsListFragment extends BaseMainCategoryFragment implements View.OnLongClickListener, Attachable {
    /**
     * ＴＡＧ
     */
    public static final String TAG = "DetailsListFragment";

    /** リストView */
    @BindView(R.id.details_list_list)
    ListView mDetailListView;

    /** ローディング中画面View */
    @BindView(R.id.parts_loading_layout)
    LinearLayout mLoadingLayout;

    /** 画面ID */
    private final AppConstants.ScreenId screenId = AppConstants.ScreenId.DETAILS_LIST;
    
    /** 明細リスト */
    private List<DetailsList> detailsList;
    /** カード種別 */
    private AppConstants.CardType cardType;

    /** Context */
    private Context appContext;
    /** Card詳細の定義情報 */
    private CreditDetailsResponse.CreditDetailsData.CreditDetailSettings creditMenuInfo;
    /** 最新エラー情報 */
    private ErrorInfo lastErrorInfo;
    /** API エラー定義情報 */
    private ApiErrorInfo apiErrorInfo;
    /** 当座貸越エラー情報 */
    private ErrorInfo overdraftErrorInfo;
    /** 当座貸越　API エラー定義情報 */
    private ApiErrorInfo overdraftApiErrorInfo;
    /** 結果区分 */
    private String resultKubun;
    /** 当座貸越　結果区分 */
    private String overdraftResultKubun;

    /** クレジット情報ー覧 */
    private List<CreditItem> creditItems;
    /** デビット　精算期間情報 */
    private List<DebitDetailResponse.DebitDetailsData.DebitDetailItem> debitPeriods;
    /** デビット　当座貸越情報 */
    private List<OverdraftItem> overdraftItems;

    /** 確定情報の読み込み回数 */
    private int confirmSkipCount;
    /** 情報取得終了フラグ */
    private boolean finishProcess;
    /** 情報取得中断フラグ */
    private boolean interruptionProcess;
    /** 初回フラグ */
    private boolean isFirstResume = true;
    /** 項目選択ロック */
    private boolean linkPending;

    /** ローディングダイアログ */
    private LoadingDialog loadingDialog;

    /**
     * Pager returned by the host TopRootActivity in onCreateView. openUsageDetail turns off its
     * swiping before leaving for a detail screen. It stays null when onCreateView returns early
     * because no account is available.
     */
    private SwipeControlViewPager viewPager;

    /** Binding解除用 */
    private Unbinder unbinder;

    /**
     * インスタンス生成
     *
     * @return 明細リスト画面Fragmentインスタンス
     */
    public static DetailsListFragment newInstance() {
        // Takes no arguments. The card type and account are read from the application object when
        // the view is created, not passed in here.
        return new DetailsListFragment();
    }

    /**
     * Inflates and binds the views, then reads the account. When no account is available, the view
     * is returned with no listeners, no card type and no pager. Later loads then take the credit
     * path, because resetAndLoad only picks debit when cardType is DEBIT_CARD.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The application context outlives the activity. It is what the API and web page helpers
        // receive in later callbacks.
        appContext = getActivity().getApplicationContext();

        AccountInfo.Account.AccountDetail accountInfo = MyApplication.from(appContext).getAccountInfo();
        if (accountInfo == null) {
            return view;
        }

        cardType = accountInfo.getCardType();
        // A long press on the root view always reports the top category with index 3, whatever the
        // card type. The list's gesture handler below passes a card-dependent index instead.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onCategoryLongClick(CategoryTypes.CategoryType.TopCategory, 3);
                }
                return true;
            }
        });

        // The position indexes directly into detailsList, which is the same list given to the
        // adapter, so section header rows take positions too. The foreground and linkPending
        // checks drop taps while another screen or a link load is pending.
        mDetailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!isForeground()) {
                    return;
                }

                DetailsList detailsList = DetailsListFragment.this.detailsList.get(position);
                if (detailsList == null) {
                    return;
                }

                if (linkPending) {
                    return;
                }

                // Past-details rows open PastDetailsActivity with request code 1401, which
                // onActivityResult matches to clear badges. debitPeriods is passed as loaded;
                // after resetAndLoad it is an empty list for credit cards.
                if ((detailsList.isPastDetailsCredit()) || (detailsList.isPastDetailsDebit())) {
                    if (detailsList.hasBadge()) {
                        AnalyticsTracker.sendEvent(
                                AnalyticsTracker.AnalyticsEvent.BADGE_TAP,
                                AnalyticsTracker.AnalyticsItem.TAXRETURN.getLabel(),
                                screenId.getName()
                        );
                    }

                    Intent intent = PastDetailsActivity.createIntent(
                            getActivity().getApplicationContext(),
                            detailsList.getDetailType(),
                            debitPeriods
                    );
                    startActivityForResult(intent, 1401);

                    // アニメーションの設定
                    ActivityStack.getInstance().applyTransition(getActivity());
                    return;
                }

                // Available rows with a link set linkPending first, so repeated taps are ignored
                // until a response, onResume or dismissProgress clears it. Debit rows query their
                // API again with the URL before opening the web page. Every other type opens a
                // native usage detail screen using the row's category, MQ/DB category and
                // one-based target.
                if (!detailsList.isNotAvailable()) {
                    if (StringUtils.isNotBlank(detailsList.getLinkUrl())) {
                        linkPending = true;
                        String url = detailsList.getLinkUrl();
                        DetailsList.DetailType detailType = detailsList.getDetailType();

                        // ライン押下の場合はデビットの当座貸越、デビットのご利用明細がWEB遷移させます。他の種別は各画面へ遷移
                        switch (detailType) {
                            case DEBIT_DETAIL:
                                loadDebitDetail(url);
                                break;
                            case DEBIT_OVERDRAFT:
                                loadDebitOverdraftMenu(url);
                                break;
                            default:
                                openUsageDetail(detailsList.getCreditType(), detailsList.getMqDbCategory(), detailsList.getDetailMenuListTarget());
                        }
                    }

                } else {
                    // 取得失敗分はエラーダイアログ及びエラー画面の遷移を行う
                    ErrorInfo errorInfo = detailsList.getErrorInfo();
                    // Unavailable rows are handled in priority order. An API error definition
                    // shows the closed or generic dialog. Failing that, a detailed error opens the
                    // description screen with its result code. Only a row with neither falls back
                    // to the normal link handling.
                    String resultKbn = detailsList.getResultKubun();

                    if (detailsList.getApiErrorInfo() != null) {
                        if (detailsList.getApiErrorInfo().getErrorCode() == ApiErrorInfo.ApiErrorCode.API_CLOSE) {
                            DialogHelper.showApiCloseDialog(DetailsListFragment.this.getActivity());
                        } else {
                            DialogHelper.showErrorDialog(DetailsListFragment.this.getActivity());
                        }
                    } else if (errorInfo != null) {
                        Intent intent = ErrorDescriptionActivity.createIntent(getActivity().getApplicationContext(), errorInfo, false, resultKbn);
                        startActivity(intent);

                        // アニメーションの設定
                        ActivityStack.getInstance().applyTransition(getActivity());
                    } else {
                        if (StringUtils.isNotBlank(detailsList.getLinkUrl())) {
                            linkPending = true;
                            String url = detailsList.getLinkUrl();
                            DetailsList.DetailType detailType = detailsList.getDetailType();
                            // ライン押下の場合はデビットの当座貸越、デビットのご利用明細がWEB遷移させます。他の種別は各画面へ遷移
                            switch (detailType) {
                                case DEBIT_DETAIL:
                                    loadDebitDetail(url);
                                    break;
                                case DEBIT_OVERDRAFT:
                                    loadDebitOverdraftMenu(url);
                                    break;
                                default:
                                    openUsageDetail(detailsList.getCreditType(), detailsList.getMqDbCategory(), detailsList.getDetailMenuListTarget());
                            }
                        }
                    }
                }
            }
        });

        // The list gets its touches through this detector, so list long presses arrive here rather
        // than at the root view. The index passed is 3 for NORMAL cards and 1 otherwise, and
        // nothing is reported while a link load is pending.
        final GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (linkPending) {
                    return;
                }

                if (mListener != null) {
                    mListener.onCategoryLongClick(CategoryTypes.CategoryType.TopCategory, cardType == AppConstants.CardType.NORMAL ? 3 : 1);
                }
            }
        });
        mDetailListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        // onReturned on the host activity supplies the pager. The cast requires the host to be a
        // TopRootActivity, which isDetailsListSelected also assumes.
        viewPager = ((TopRootActivity) getActivity()).onReturned();

        return view;
    }

    @Override
    public void onResume() {
        // linkPending is cleared on every resume, since coming back from a launched screen ends
        // the tap that set it.
        super.onResume();

        Logger.debug(TAG + " onResume isFinishProcess:" + finishProcess + " isInterruptionProcess:" + interruptionProcess);

        // 項目選択ロック解除
        linkPending = false;

        MyApplication app = MyApplication.getInstance(getContext());
        // フォアグラウンド復帰時以外の処理
        if ((app.getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND)) {
            if (isDetailsListSelected()) {
                // 初回以外なら最新の情報を取得する
                if (isFirstResume) {
                    isFirstResume = false;
                } else {
                    refreshList();
                }
            }
        }

        // A chain halted by onPause or by a background check is restarted from the beginning, not
        // continued, because resetAndLoad discards all items collected so far.
        if (interruptionProcess && isDetailsListSelected()) {
            Logger.debug(TAG + " onResume 再取得");
            resetAndLoad();
        }
    }

    @Override
    public void onPause() {
        // Only an unfinished load on the selected tab is marked interrupted. The flag makes the
        // next load step in the chain log and stop, and onResume then restarts the chain. The
        // session's last access time is updated at the same point.
        super.onPause();

        Logger.debug(TAG + " onPause isFinishProcess:" + finishProcess + " isInterruptionProcess:" + interruptionProcess);

        if (!finishProcess && isDetailsListSelected()) {
            interruptionProcess = true;
            SessionManager.getInstance().updateLastAccessTime();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        Logger.debug(TAG + " onStop isFinishProcess:" + finishProcess + " isInterruptionProcess:" + interruptionProcess);
    }

    @Override
    public void onDestroy() {
        // Unregisters from the default EventBus only when registered, then dismisses any link-load
        // dialog still showing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();

        InquiryNavigator.dismissLoading(loadingDialog);

        Logger.debug(TAG + " onDestroy isFinishProcess:" + finishProcess + " isInterruptionProcess:" + interruptionProcess);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind clears the bound view fields. hideLoading and showLoading
        // null-check those views for callbacks that arrive after the view is gone.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1401 is the past-details screen. When it returns OK and the application
        // flags a pending badge change, every row's badge is cleared and the adapter redrawn. With
        // no rows the method returns early and the pending flag stays set.
        if ((requestCode == 1401) && (resultCode == Activity.RESULT_OK)) {
            // バッジ消え落ち処理
            MyApplication application = (MyApplication) getActivity().getApplication();
            if (application.isPending()) {
                // バッジの消え落ち処理
                if (detailsList == null || detailsList.size() == 0) {
                    return;
                }

                // バッジの消滅
                for (DetailsList detailsList : detailsList) {
                    detailsList.setHasBadge(false);
                }

                ((DetailsListAdapter)mDetailListView.getAdapter()).notifyDataSetChanged();
                application.setPending(false);
            }
        }
    }

    /**
     * 決済明細リストの選択チェック
     *
     */
    private boolean isDetailsListSelected() {
        // Compares the host activity's current tab with the details tab. Every load step requires
        // this check, so loading stops when the user switches to another tab.
        return ((TopRootActivity) getActivity()).currentTab == TopRootActivity.TopTab.DETAILS_LIST;
    }

    /**
     * 決済明細情報を取得する
     *
     */
    private void refreshList() {
        // Reports the screen to the server without a callback and sends a screen view. Unlike
        // loadDetails, it does not rebuild the list.
        AppConstants.ScreenId screenId = AppConstants.ScreenId.DETAILS_LIST;
        ApiClient.requestScreen(getActivity().getApplicationContext(), screenId);
        AnalyticsTracker.sendScreen(screenId.getName());
    }

    /**
     * 当座利用明細の権限フラグを取得
     */
    private boolean isOverdraftInquiryEnabled() {
        // Overdraft rows are fetched only when the application grants the overdraft inquiry
        // feature flag. Without it, the debit chain builds the list straight after the period
        // request.
        return MyApplication
                .getInstance(getActivity().getApplicationContext())
                .hasPermission(new AppConstants.FeatureFlag[]{AppConstants.FeatureFlag.API_SPAP_OVER_DRAFT_INQUIRY});
    }

    /**
     * 決済明細リストの読み込み処理
     *
     * @param force 強制状態
     */
    public void loadDetails(boolean force) {
        // A forced call, or one made before the first resume, first notifies the server of the
        // screen and starts loading only after that call answers, whether it succeeds or fails.
        // Otherwise loading starts at once. On both paths a load that already finished is not
        // restarted, so force controls only the screen request.
        if (force || isFirstResume) {
            AppConstants.ScreenId screenId = AppConstants.ScreenId.DETAILS_LIST;
            AnalyticsTracker.sendScreen(screenId.getName());

            ApiClient.requestScreen(MyApplication.getAppContext(), screenId, new ApiCallback<ApiResponse>(new ApiCallback2<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    ApiResponse result = response.body();
                    // Callbacks can arrive after the fragment has left its activity. In that case
                    // they return without touching the UI.
                    if (isDetached() || getActivity() == null) {
                        return;
                    }

                    // Version and session errors show their dialogs and stop loading. Any other
                    // error code falls through, and loading goes ahead as if no error occurred.
                    if (result.hasError()) {
                        switch (result.error.getErrorCode()) {
                            case APP_VERSION_ERROR: {
                                DialogHelper.showNewVersionDialog(getActivity());
                                return;
                            }
                            case NONE_LOGIN_SESSION: {
                                DialogHelper.showReLoginDialog(
                                        DetailsListFragment.this.getActivity(),
                                        result.error.getErrorCode(),
                                        false
                                );
                                return;
                            }

                            case LOGIN_SYSTEM_INITIALIZATION: {
                                DialogHelper.showReLoginDialog(
                                        DetailsListFragment.this.getActivity(),
                                        result.error.getErrorCode(),
                                        true
                                );
                                return;
                            }
                        }
                    }

                    if (!finishProcess) {
                        resetAndLoad();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    if (isDetached() || getActivity() == null) {
                        return;
                    }

                    if (!finishProcess) {
                        resetAndLoad();
                    }
                }
            }));
        } else {
            if (!finishProcess) {
                resetAndLoad();
            }
        }
    }

    /**
     * 再度読み込み処理
     */
    public void resetAndLoad() {
        // Public restart point used by onResume, the retry dialog and loadDetails. It clears the
        // finish and interruption flags first, because every load step refuses to run while
        // interruptionProcess is set. It then shows the loading layout and replaces the item
        // lists, so rows from an earlier run cannot mix in.
        finishProcess = false;
        interruptionProcess = false;
        showLoading();

        apiErrorInfo = null;
        lastErrorInfo = null;
        creditItems = new ArrayList<>();
        debitPeriods = new ArrayList<>();
        overdraftItems = new ArrayList<>();

        // Counts confirmed-category items seen by loadCreditDetail. It must start at zero so that
        // the first confirmed item is fetched and later ones are skipped.
        confirmSkipCount = 0;

        // Debit cards start with the payment period request. Every other card type, including an
        // unset one, starts with the credit menu.
        if (cardType == AppConstants.CardType.DEBIT_CARD) {
            loadDebitDetail(null);
        } else {
            loadCreditDetailMenu(null);
        }
    }

    /**
     * ローディングダイアログを閉じる
     */
    public void dismissProgress() {
        // Public hook that closes the link-load dialog and unlocks row taps, for callers outside
        // the API callbacks.
        InquiryNavigator.dismissLoading(loadingDialog);

        linkPending = false;
    }

    /**
     * 読み込み処理中のエラーハンドリング
     * @param url 対象URL
     */
    private void handleLoadError(String url) {
        // A blank URL means a background list load failed. The user then gets a retry dialog: the
        // positive action restarts the chain and the negative action only hides the loading
        // layout. A URL means a row tap failed, and only a communication error dialog is shown.
        if (StringUtils.isBlank(url)) {
            DialogHelper.showRetryDialog(getActivity(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            resetAndLoad();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ローディング状態を解除し、選択状態に戻す
                            hideLoading();
                        }
                    });
        } else {
            DialogHelper.showCommunicationErrorDialog(getActivity());
        }
    }

    /**
     * ダイアログ表示タイプの変換
     * @param info API エラー定義情報
     * @return ダイアログ表示タイプ
     */
    private DialogHelper.DialogResult toDialogResult(ApiErrorInfo info) {
        // エラー情報が無い場合
        if (info == null) {
            // A null error maps to NONE. Every caller handles NONE in its default branch as a
            // normal response.
            return DialogHelper.DialogResult.NONE;
        }

        DialogHelper.DialogResult result;
        // Converts the raw code. The version and re-login cases show their dialogs here as a side
        // effect. API_CLOSE and OTHERS are only classified, and the caller chooses the dialog.
        ApiErrorInfo.ApiErrorCode errorCode = ApiErrorInfo.ApiErrorCode.fromCode(info.code);

        switch (errorCode) {
            case APP_VERSION_ERROR:
                result = DialogHelper.DialogResult.HAS_NEW_VERSION;
                DialogHelper.showNewVersionDialog(getActivity());
                break;
            case NONE_LOGIN_SESSION:
            case LOGIN_SYSTEM_INITIALIZATION:
                result = DialogHelper.DialogResult.RE_LOGIN;
                DialogHelper.showReLoginDialog(
                        getActivity(),
                        errorCode,
                        errorCode == ApiErrorInfo.ApiErrorCode.LOGIN_SYSTEM_INITIALIZATION
                );
                break;
            case API_CLOSE:
                result = DialogHelper.DialogResult.API_CLOSE;
                break;
            default:
                result = DialogHelper.DialogResult.OTHERS;
                break;
        }

        return result;
    }

    /**
     * エラー情報のダイアログを表示する
     *
     * @param errorInfo エラー情報
     */
    private void showErrorInfo(ErrorInfo errorInfo) {
        // Shows the server's detailed error and hides the loading layout, so the screen leaves its
        // loading state even though no list is built.
        DialogHelper.showErrorInfoDialog(getActivity(), errorInfo);

        // ローディング状態を解除し、選択状態に戻す
        hideLoading();
    }

    /**
     * 各項目毎の明細参照を表示
     *
     * @param category クレジット種別
     * @param menu     メニュー種別
     * @param seq      明細順序
     */
    private void openUsageDetail(AppConstants.DetailCategory category, AppConstants.DetailMqCategory menu, int seq) {
        // ViewPagerをスクロールをさせないように対応
        viewPager.setSwipeEnable(false);

        // When the fragment is not in the foreground, the tap is not replayed. Setting
        // interruptionProcess makes onResume reload the list instead of opening the screen.
        if (!interruptionProcess && isDetailsListSelected()) {
            if (!isForeground()) {
                // 再開したときに続きの処理を行う
                interruptionProcess = true;
                return;
            }

            // Confirmed DB items have their own screen. Everything else, including unconfirmed DB
            // items, goes to the shared MQ screen together with the category. seq is the one-based
            // menu position set in buildCreditSection.
            if ((menu == AppConstants.DetailMqCategory.DB_DETAIL) && (category == AppConstants.DetailCategory.CONFIRM_DISPLAY)) {
                // D/B確定情報
                startActivity(UsageDetailDBConfirmActivity.createIntent(getActivity().getApplicationContext(), seq, false));
                ActivityStack.getInstance().applyTransition(getActivity());

            } else {
                // クレジットMQ/D/B未確定
                startActivity(UsageDetailMQCommonActivity.createIntent(getActivity().getApplicationContext(), category, seq, false));
                ActivityStack.getInstance().applyTransition(getActivity());
            }
        } else {
            // 処理中断時はログのみ出力
            Logger.debug(TAG + " loadCreditDetailMenu cancel  isFinishProcess: " + finishProcess);
        }
    }

    /**
     * クレジット明細情報を取得する
     */
    private void loadCreditDetailMenu(final String chooseUrl) {
        // With a URL, the call is a tap-time check shown under a modal loading dialog. Without
        // one, it is the first step of the background credit chain. Only background mode sets
        // finishProcess and stores errors for the list.
        final boolean hasUrl = StringUtils.isNotBlank(chooseUrl);
        if (hasUrl) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }

        if (!interruptionProcess && isDetailsListSelected()) {
            if (!isForeground()) {
                // 再開したときに続きの処理を行う
                interruptionProcess = true;
                return;
            }

            // The menu lists the items whose detail pages are then fetched one by one. An empty
            // menu shows an error dialog and builds no list.
            ApiClient.requestCreditDetails(appContext, new ApiCallback<>(new ApiCallback2<CreditDetailsResponse>() {
                @Override
                public void onResponse(Call<CreditDetailsResponse> call, Response<CreditDetailsResponse> response) {
                    CreditDetailsResponse result = response.body();
                    if (isDetached() || getActivity() == null) {
                        return;
                    }

                    // ローディングダイアログの解除
                    if (hasUrl) {
                        loadingDialog.dismiss();
                        linkPending = false;
                    }

                    if (!isForeground()) {
                        // 再開したときに続きの処理を行う
                        interruptionProcess = true;
                        return;
                    }

                    // Version and login errors end the chain quietly, since toDialogResult has
                    // already shown their dialog. Closed or other API errors show a dialog here
                    // and, in background mode, keep the error.
                    DialogHelper.DialogResult dialogResult = toDialogResult(result.error);
                    switch (dialogResult) {
                        case HAS_NEW_VERSION:
                        case RE_LOGIN: {
                            if (!hasUrl) {
                                finishProcess = true;
                            }

                            hideLoading();
                            return;
                        }
                        case API_CLOSE:
                        case OTHERS:
                            // エラーの場合はWEBに遷移させない
                            // ダイアログ表示後に遷移元に戻る
                            hideLoading();

                            if (dialogResult == DialogHelper.DialogResult.API_CLOSE) {
                                DialogHelper.showApiCloseDialog(DetailsListFragment.this.getActivity());
                            } else {
                                DialogHelper.showErrorDialog(DetailsListFragment.this.getActivity());
                            }

                            if (!hasUrl) {
                                finishProcess = true;
                                apiErrorInfo = result.error;
                            }
                            return;
                        default: {
                            if (result.data.hasError()) {   // クレジット明細リスト取得が正常以外で終了した場合
                                if (!hasUrl) {
                                    // 情報取得は終了
                                    finishProcess = true;
                                }

                                // エラーダイアログ表示後に遷移元に戻る
                                showErrorInfo(result.data.errorInfo);
                            } else {
                                if (StringUtils.isEmpty(result.data.items)) {
                                    // リストが0件
                                    if (!hasUrl) {
                                        finishProcess = true;
                                    }

                                    // エラーダイアログ表示後に遷移元に戻る
                                    DialogHelper.showErrorDialog(DetailsListFragment.this.getActivity());
                                    hideLoading();
                                } else {
                                    if (hasUrl) {
                                        // 選択項目の取得からWEB遷移を実施
                                        openWebPage(chooseUrl);
                                    } else {
                                        // The settings are kept for the past-details row's badge
                                        // and final-return flag. Each menu item is wrapped in a
                                        // CreditItem so per-page results can be attached to it,
                                        // then paging starts at index 0 over the whole list.
                                        creditMenuInfo = result.data.settings;

                                        List<CreditItem> creditItems = new ArrayList<>();
                                        for (CreditDetailsResponse.CreditDetailsData.CreditDetailItem creditItem : result.data.items) {
                                            creditItems.add(new CreditItem(creditItem));
                                        }

                                        DetailsListFragment.this.creditItems = creditItems;
                                        loadCreditDetail(0, DetailsListFragment.this.creditItems.size());
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CreditDetailsResponse> call, Throwable t) {
                    if (isDetached() || getActivity() == null) {
                        return;
                    }

                    // ローディングダイアログの解除
                    if (hasUrl) {
                        // In tap mode this only unlocks taps. In background mode the chain is
                        // marked finished, so onPause will not flag it for a restart, and the
                        // retry dialog offers a manual one.
                        loadingDialog.dismiss();
                        linkPending = false;
                    } else {
                        finishProcess = true;
                    }

                    // エラーダイアログ表示後に遷移元に戻る
                    handleLoadError(chooseUrl);
                }
            }));
        } else {
            // 処理中断時はログのみ出力
            Logger.debug(TAG + " loadCreditDetailMenu cancel  isFinishProcess: " + finishProcess);
        }
    }

    /**
     * クレジット明細情報を取得する
     */
    private void loadCreditDetail(final int index, final int max) {
        // Recursive step over creditItems. Each call handles one index and, directly or from its
        // callback, calls itself with index + 1 until index reaches max, then builds the list.
        // Example with UNSETTLED, CONFIRM, CONFIRM, BONUS (max 4): index 0 requests page 1; index
        // 1 requests page 2 as the first confirmed item; index 2 is skipped as the second; index 3
        // requests page 4; index 4 builds.
        Logger.debug(TAG + " loadCreditDetail index:" + index + " / max:" + max);

        // Reaching the end is the only path that marks a successful credit chain finished and
        // renders its rows.
        if (max <= index) {
            finishProcess = true;
            buildCreditList();
            return;
        }
        CreditItem creditItem = creditItems.get(index);
        AppConstants.DetailCategory category = creditItem.getCategory();

        // Items whose category maps to no known category are marked loaded without a request.
        // buildCreditSection never places them, because no section asks for a null category.
        if (category == null) {
            // UNKNOWNカテゴリは読み飛ばす
            Logger.debug(TAG + "loadCreditDetail Skip Unknown");
            creditItem.isLoaded = true;
            loadCreditDetail(index + 1, max);
            return;
        }

        // Only the first confirmed item costs a request. Later ones push the count past one and
        // are marked loaded with no amount, since buildCreditSection shows only the first
        // confirmed row plus a past-details row.
        if (category == AppConstants.DetailCategory.CONFIRM_DISPLAY) {
            // 確定情報は最新1件以外は読み飛ばす
            confirmSkipCount++;
            if (2 <= confirmSkipCount) {
                Logger.debug(TAG + "loadCreditDetail Skip Confirm : " + confirmSkipCount);
                creditItem.isLoaded = true;
                loadCreditDetail(index + 1, max);
                return;
            }
        }

        if (!interruptionProcess && isDetailsListSelected()) {
            if (!isForeground()) {
                // 再開したときに続きの処理を行う
                interruptionProcess = true;
                return;
            }

            // Pages are one-based on the server while items are zero-based, so item i is requested
            // as page i + 1.
            ApiClient.requestCreditDetailPage(appContext, index + 1, new ApiCallback<CreditDetailsResponse>(new ApiCallback2<CreditDetailsResponse>() {
                @Override
                public void onResponse(Call<CreditDetailsResponse> call, Response<CreditDetailsResponse> response) {
                    CreditDetailsResponse result = response.body();
                    if (isDetached() || getActivity() == null) {
                        return;
                    }

                    if (!isForeground()) {
                        // 再開したときに続きの処理を行う
                        interruptionProcess = true;
                        return;
                    }

                    // resetAndLoad replaces creditItems with an empty list. A page that answers
                    // after a restart, before the new menu arrives, therefore stops the old chain
                    // here instead of indexing into the new list.
                    if ((creditItems == null) || creditItems.isEmpty()) {
                        // リストが無い場合は処理を中断する
                        interruptionProcess = true;
                        return;
                    }

                    int nextIndex = index + 1;
                    DialogHelper.DialogResult dialogResult = toDialogResult(result.error);
                    switch (dialogResult) {
                        case HAS_NEW_VERSION:
                        case RE_LOGIN: {
                            finishProcess = true;
                            hideLoading();
                            return;
                        }
                        case API_CLOSE:
                        case OTHERS:
                            // A closed or other API error is stored on the item and paging
                            // continues. isLoaded stays false, so the row shows as unavailable.
                            creditItems.get(index).apiErrorInfo = result.error;
                            // 次のページを読み込む
                            loadCreditDetail(nextIndex, max);
                            return;
                        default: {
                            // A data-level error also leaves isLoaded false and keeps the detailed
                            // error and result code for the error screen. On success, the item
                            // stores the confirmed amount, which is null without confirm info, and
                            // whether detail rows exist.
                            if (result.data.hasError()) {   // クレジット明細取得が正常以外で終了した場合
                                // エラー情報を入れる
                                creditItems.get(index).errorInfo = result.data.errorInfo;
                                creditItems.get(index).resultKubun = result.data.resultKubun;
                            } else {
                                Long confirmedAmount = null;
                                boolean hasDetailRow = false;
                                if (result.data.confirmInfo != null) {
                                    confirmedAmount = result.data.confirmInfo.amount;
                                    if (result.data.confirmInfo.hasDetailRow != null) {
                                        hasDetailRow = result.data.confirmInfo.hasDetailRow;
                                    }
                                }
                                creditItems.get(index).amount = confirmedAmount;
                                creditItems.get(index).hasDetailRow = hasDetailRow;
                                creditItems.get(index).isLoaded = true;
                            }
                        }
                    }

                    loadCreditDetail(nextIndex, max);
                }

                @Override
                public void onFailure(Call<CreditDetailsResponse> call, Throwable t) {
                    if (isDetached() || getActivity() == null) {
                        return;
                    }

                    // A transport failure ends the whole chain with a retry dialog. No list is
                    // built from the pages already loaded.
                    if (t != null) {
                        finishProcess = true;

                        // エラーダイアログ表示後に遷移元に戻る
                        handleLoadError(null);
                    }
                }
            }));
        } else {
            // 処理中断時はログのみ出力
            Logger.debug(TAG + " loadCreditDetail cancel  isFinishProcess: " + finishProcess);
        }
    }

    /**
     * クレジットカードの明細リストを作成する
     */
    private void buildCreditList() {
        // Sections appear in the fixed order unsettled, bonus, skip, confirmed, whatever the menu
        // order. Categories with no items return null and are left out.
        List<DetailsList> detailsList = new ArrayList<>();

        AppConstants.DetailCategory[] detailCategories = {
                AppConstants.DetailCategory.UNSETTLED_DISPLAY,  // 未確定ご利用情報
                AppConstants.DetailCategory.BONUS_DISPLAY,      // ボーナス払い残高額見込
                AppConstants.DetailCategory.SKIP_DISPLAY,       // スキップ残高額見込
                AppConstants.DetailCategory.CONFIRM_DISPLAY     // 確定済ご利用情報
        };

        for (AppConstants.DetailCategory category : detailCategories) {
            List<DetailsList> items = buildCreditSection(category);
            if (!StringUtils.isEmpty(items)) {
                detailsList.addAll(items);
            }
        }

        this.detailsList = detailsList;

        // A new adapter is built over the same list object that the click listener indexes into,
        // so positions stay aligned.
        DetailsListAdapter adapter = new DetailsListAdapter(getActivity(), 0, this.detailsList);
        mDetailListView.setAdapter(adapter);

        // ローディング状態を解除し、選択状態に戻す
        hideLoading();

        mDetailListView.setVisibility(View.VISIBLE);
    }

    /**
     * Filters creditItems down to one category but keeps each item's index i, because link URLs
     * and detail targets refer to its place in the full menu, not in the section.
     */
    private List<DetailsList> buildCreditSection(AppConstants.DetailCategory category) {
        WebViewUrl baseUrl = WebPages.getPage(appContext,
                WebPages.WebPageType.LOAN_DETAIL_INQUIRY);
        NumberFormat format = NumberFormat.getNumberInstance();

        List<DetailsList> sectionList = new ArrayList<>();
        List<DetailsList> itemList = new ArrayList<>();
        itemList.clear();

        // categoryCount counts the matching items. Zero makes the method return null, so the whole
        // section, header included, is left out.
        int categoryCount = 0;
        for (int i = 0; i < creditItems.size(); i++) {
            CreditItem creditItem = creditItems.get(i);
            AppConstants.DetailCategory itemCategory = creditItem.getCategory();
            if (itemCategory != category) {
                continue;
            }

            categoryCount++;
            String menuText = creditDateText(creditItem, itemCategory);

            // 読み込み失敗の場合
            if (!creditItem.isLoaded) {
                DetailsList detailsList = new DetailsList();
                detailsList.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
                detailsList.setDetailType(DetailsList.DetailType.CREDIT);
                detailsList.setCreditType(category);
                detailsList.setMenuText(menuText);
                detailsList.setAmount(getString(R.string.unable_show));
                detailsList.setNotAvailable(true);

                detailsList.setApiErrorInfo(creditItem.apiErrorInfo);

                // エラー情報を入れる
                detailsList.setErrorInfo(creditItem.errorInfo);
                detailsList.setResultKubun(creditItem.resultKubun);

                itemList.add(detailsList);
            } else {
                DetailsList detailsList = new DetailsList();
                detailsList.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
                detailsList.setDetailType(DetailsList.DetailType.CREDIT);
                detailsList.setCreditType(category);

                detailsList.setMenuText(creditDateText(creditItem, itemCategory));

                detailsList.setMqDbCategory(creditItem.getMqDbCategory());

                // A zero or missing amount leaves the amount unset rather than showing 0. Other
                // amounts use the locale number format, so 12345 becomes 12,345 in a locale that
                // groups by thousands.
                if ((creditItem.amount != null) && (creditItem.amount.longValue() != 0)) {
                    detailsList.setAmount(format.format(creditItem.amount));
                }

                detailsList.setHasDetailRow(creditItem.hasDetailRow);

                detailsList.setLinkTitle(baseUrl.title);
                // The web link is the loan detail page with detailMonth set to the zero-based menu
                // index and output=web; for item 2 the suffix is ?detailMonth=2&output=web. The
                // native target is the one-based index, which is 3 for the same item.
                detailsList.setLinkUrl(appendDetailMonth(baseUrl.url, i));
                detailsList.setDetailMenuListTarget(i + 1);

                itemList.add(detailsList);
            }
        }

        if (categoryCount == 0) {
            return null;
        }

        if (category != null) {
            DetailsList header = new DetailsList();
            header.setItemViewType(CategoryTypes.ListItemViewType.SECTION);

            switch (category) {
                case UNSETTLED_DISPLAY:
                    header.setSectionText(getString(R.string.usage_details_unsettled));
                    break;
                case BONUS_DISPLAY:
                    header.setSectionText(getString(R.string.credit_card_statement_undetermined_amount_bonus));
                    break;
                case SKIP_DISPLAY:
                    header.setSectionText(getString(R.string.credit_card_statement_undetermined_amount_skip));
                    break;
                default:
                    header.setSectionText(getString(R.string.usage_details_confirmed));
                    break;
            }
            sectionList.add(header);
        }

        if (StringUtils.isEmpty(itemList)) {
            DetailsList detailsList = new DetailsList();
            detailsList.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
            detailsList.setDetailType(DetailsList.DetailType.CREDIT);
            detailsList.setCreditType(category);
            detailsList.setMenuText(getString(R.string.unable_show));
            detailsList.setNotAvailable(true);

            detailsList.setApiErrorInfo(apiErrorInfo);

            // エラー情報を入れる
            detailsList.setErrorInfo(lastErrorInfo);
            detailsList.setResultKubun(resultKubun);
            sectionList.add(detailsList);
        } else {
            // Confirmed sections show only the first confirmed row. When there is more than one, a
            // past-details row follows; it carries the menu's final-return flag and optional
            // badge, and opens PastDetailsActivity when tapped.
            if (category == AppConstants.DetailCategory.CONFIRM_DISPLAY) {
                // 確定済ご利用情報の場合は最新1件と過去明細への項目を表示する
                sectionList.add(itemList.get(0));

                if (1 < itemList.size()) {
                    DetailsList detailsList = new DetailsList();
                    detailsList.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
                    detailsList.setDetailType(DetailsList.DetailType.CREDIT);
                    detailsList.setCreditType(category);
                    detailsList.setMenuText(getString(R.string.past_details_confirm));

                    // creditMenuInfo is set in loadCreditDetailMenu before paging begins, so it is
                    // present whenever this runs from buildCreditList.
                    detailsList.setIsFinalReturnMenuCredit(creditMenuInfo.isFinalReturnMenu);
                    if (creditMenuInfo.hasBadge != null) {
                        detailsList.setHasBadge(creditMenuInfo.hasBadge); // 過去の確定済ご利用情報バッジ表示
                    }
                    detailsList.setIsPastDetailsCredit(true); // 過去の確定済ご利用情報タップ判定用
                    sectionList.add(detailsList);
                }
            } else {
                sectionList.addAll(itemList);
            }
        }

        return sectionList;
    }

    /**
     * Labels a credit item with its transfer date when present, otherwise its closing date, each
     * with a matching suffix. A null category is treated as confirmed.
     */
    private String creditDateText(CreditDetailsResponse.CreditDetailsData.CreditDetailItem creditItem,
            AppConstants.DetailCategory category) {
        String dateText;
        String suffix;

        if (category == null) {
            category = AppConstants.DetailCategory.CONFIRM_DISPLAY;
        }

        switch (category) {
            // Skip items always pass their value to formatFullDate with false. Other categories go
            // through formatDateText with true, which also accepts six-character values.
            case SKIP_DISPLAY:
                // 未来払い(スキップ)は、振込日が入っているものは振込日、いないものは締め日を表示
                if (!StringUtils.isBlank(creditItem.transferDate)) {
                    dateText = StringUtils.formatFullDate(creditItem.transferDate, false);
                    suffix = getString(R.string.details_credit_date_suffix_since_payment);
                } else {
                    dateText = StringUtils.formatFullDate(creditItem.closingDate, false);
                    suffix = getString(R.string.details_credit_date_suffix_since_tighten);
                }
                break;
            default:
                // それ以外は、振込日が入っているものは振込日、いないものは締め日を表示
                if (!StringUtils.isBlank(creditItem.transferDate)) {
                    dateText = formatDateText(creditItem.transferDate, true);
                    suffix = getString(R.string.details_credit_date_suffix_transfer);
                } else {
                    dateText = formatDateText(creditItem.closingDate, true);
                    suffix = getString(R.string.details_credit_date_suffix_tighten);
                }
                break;
        }
        return dateText + suffix;
    }

    /**
     * 日時表示文字の取得
     *
     * @param srcDate 6桁または8桁文字列日付
     * @return 成形後文字列
     */
    private String formatDateText(String srcDate, boolean skip_day) {
        // Chooses by length. A six-character value goes to the year-month formatter, and an
        // eight-character value goes to the full-date formatter with skip_day passed through. A
        // blank value or any other length gives an empty string.
        if (StringUtils.isBlank(srcDate)) {
            return "";
        }

        if (srcDate.length() == 6) {
            return StringUtils.formatYearMonth(srcDate);
        }

        if (srcDate.length() == 8) {
            return StringUtils.formatFullDate(srcDate, skip_day);
        }

        return "";
    }

    /**
     * Starts the query string with '?', so the result assumes base carries no query of its own.
     * seq 0 gives base followed by ?detailMonth=0&output=web.
     */
    private String appendDetailMonth(String base, int seq) {
        StringBuilder sb = new StringBuilder(base);
        return sb.append("?").append("detailMonth").append("=").append(seq)
                .append("&").append("output").append("=").append("web")
                .toString();
    }

    /**
     * デビットの支払明細データをAPIより取得
     */
    private void loadDebitDetail(final String chooseUrl) {
        // Same two modes as loadCreditDetailMenu. With a URL it is a tap-time availability check
        // before opening the web page. Without one it starts the background debit chain, which
        // moves on to the overdraft menu when permitted and otherwise builds the list.
        final boolean hasUrl = StringUtils.isNotBlank(chooseUrl);
        if (hasUrl) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }

        if (!interruptionProcess && isDetailsListSelected()) {
            if (!isForeground()) {
                // 再開したときは再度処理を行う
                interruptionProcess = true;
                return;
            }

            // A single request returns all payment periods; there is no per-period paging in the
            // debit chain.
            ApiClient.requestDebitDetails(appContext, new ApiCallback<>(new ApiCallback2<DebitDetailResponse>() {
                @Override
                public void onResponse(Call<DebitDetailResponse> call, Response<DebitDetailResponse> response) {
                    DebitDetailResponse result = response.body();
                    if (isDetached() || getActivity() == null) {
                        return;
                    }

                    // ローディングダイアログの解除
                    if (hasUrl) {
                        loadingDialog.dismiss();
                        // 項目選択ロックを解除
                        linkPending = false;
                    }

                    if (!isForeground()) {
                        // 再開したときは再度処理を行う
                        interruptionProcess = true;
                        return;
                    }

                    DialogHelper.DialogResult dialogResult = toDialogResult(result.error);
                    switch (dialogResult) {
                        case HAS_NEW_VERSION:
                        case RE_LOGIN: {
                            if (!hasUrl) {
                                finishProcess = true;
                            }
                            hideLoading();
                            return;
                        }
                        case API_CLOSE:
                        case OTHERS:
                            // In background mode an API error does not stop the list. The error is
                            // kept, and one empty period is added. buildDebitList then counts a
                            // period, finds no dates and renders a single unavailable row under
                            // the debit header.
                            if (!hasUrl) {
                                finishProcess = true;

                                apiErrorInfo = result.error;

                                // 空の支払期間を追加する
                                debitPeriods.add(new DebitDetailResponse.DebitDetailsData.DebitDetailItem());

                                if (isOverdraftInquiryEnabled()) {
                                    // 当座貸越情報の取得
                                    loadDebitOverdraftMenu(null);
                                } else {
                                    // 処理終了
                                    finishProcess = true;

                                    // 終了
                                    buildDebitList();
                                    return;
                                }
                            } else {
                                // エラーの場合はWEBに遷移させない
                                // ダイアログ表示後に遷移元に戻る
                                hideLoading();

                                if (dialogResult == DialogHelper.DialogResult.API_CLOSE) {
                                    DialogHelper.showApiCloseDialog(DetailsListFragment.this.getActivity());
                                } else {
                                    DialogHelper.showErrorDialog(DetailsListFragment.this.getActivity());
                                }
                            }
                            return;
                        default:
                            // In tap mode the page opens only when the data carries no error;
                            // otherwise the detailed error is shown.
                            if (hasUrl) {
                                // 選択項目の取得からWEB遷移を実施
                                if (result.data.hasError()) {
                                    showErrorInfo(result.data.errorInfo);
                                } else {
                                    openWebPage(chooseUrl);
                                }
                                return;
                            }

                            // A data error is treated like an API error, with a blank placeholder
                            // period. A success with periods replaces the list. A success without
                            // periods leaves it empty, so no debit section is shown at all.
                            if (result.data.hasError()) {   // デビットご利用明細情報取得が正常以外で終了した場合
                                // 支払期間は0件で表示し処理は続行する

                                lastErrorInfo = result.data.errorInfo;
                                resultKubun = result.data.resultKubun;
                                debitPeriods.add(new DebitDetailResponse.DebitDetailsData.DebitDetailItem());
                            } else if (StringUtils.hasItems(result.data.periods)) {
                                // 支払期間が取得出来た場合
                                debitPeriods = result.data.periods;
                            }

                            // 当座貸越情報
                            if (isOverdraftInquiryEnabled()) {
                                // 当座貸越情報の取得
                                loadDebitOverdraftMenu(null);
                            } else {
                                // 処理終了
                                finishProcess = true;

                                // 終了
                                buildDebitList();
                                return;
                            }
                    }
                }

                @Override
                public void onFailure(Call<DebitDetailResponse> call, Throwable t) {
                    if (isDetached() || getActivity() == null) {
                        return;
                    }

                    // ローディングダイアログの解除
                    if (hasUrl) {
                        loadingDialog.dismiss();
                        // 項目選択ロックを解除
                        linkPending = false;
                    } else {
                        // Failure handling matches the credit menu: tap mode unlocks taps, while
                        // background mode marks the chain finished and offers a retry. The
                        // overdraft menu is not requested.
                        finishProcess = true;
                    }

                    // エラーダイアログ表示後に遷移元に戻る
                    handleLoadError(chooseUrl);
                }
            }));
        } else {
            // 処理中断時はログのみ出力
            Logger.debug(TAG + " loadDebitDetail cancel  isFinishProcess: " + finishProcess);
        }
    }

    /**
     * デビット当座貸越情報を取得する
     */
    private void loadDebitOverdraftMenu(final String chooseUrl) {
        // Second stage of the debit chain, or a tap-time check for an overdraft row. Its results
        // go into overdraftItems and the overdraft error fields, kept apart from the period errors
        // so each section's placeholder shows its own error.
        final boolean hasUrl = StringUtils.isNotBlank(chooseUrl);
        if (hasUrl) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }

        if (!interruptionProcess && isDetailsListSelected()) {
            if (!isForeground()) {
                // 再開したときは再度処理を行う
                interruptionProcess = true;
                return;
            }

            // The menu's item list decides which overdraft rows exist; only the first item's
            // amount is fetched afterwards.
            ApiClient.requestDebitOverdraftMenu(appContext, new ApiCallback<>(new ApiCallback2<DebitOverdraftResponse>() {
                @Override
                public void onResponse(Call<DebitOverdraftResponse> call, Response<DebitOverdraftResponse> response) {
                    DebitOverdraftResponse result = response.body();
                    if (isDetached() || getActivity() == null) {
                        return;
                    }

                    // ローディングダイアログの解除
                    if (hasUrl) {
                        loadingDialog.dismiss();
                        // 項目選択ロックを解除
                        linkPending = false;
                    }

                    if (!isForeground()) {
                        // 再開したときは再度処理を行う
                        interruptionProcess = true;
                        return;
                    }

                    DialogHelper.DialogResult dialogResult = toDialogResult(result.error);
                    switch (dialogResult) {
                        case HAS_NEW_VERSION:
                        case RE_LOGIN: {
                            if (!hasUrl) {
                                finishProcess = true;
                            }
                            hideLoading();
                            return;
                        }
                        case API_CLOSE:
                        case OTHERS:
                            // Background API errors add one placeholder built with the
                            // single-argument constructor, whose isListEntry stays false.
                            // buildDebitList stops at it and emits an unavailable row with
                            // overdraftApiErrorInfo.
                            if (!hasUrl) {
                                finishProcess = true;

                                // エラー情報を入れる
                                overdraftApiErrorInfo = result.error;
                                overdraftItems.add(new OverdraftItem(new DebitOverdraftResponse.OverdraftDetailsData.OverdraftDetailItem()));
                                buildDebitList();
                            } else {
                                // エラーの場合はWEBに遷移させない
                                // ダイアログ表示後に遷移元に戻る
                                hideLoading();

                                if (dialogResult == DialogHelper.DialogResult.API_CLOSE) {
                                    DialogHelper.showApiCloseDialog(DetailsListFragment.this.getActivity());
                                } else {
                                    DialogHelper.showErrorDialog(DetailsListFragment.this.getActivity());
                                }
                            }
                            return;
                        default:
                            if (hasUrl) {
                                // 選択項目の取得からWEB遷移を実施
                                if (result.data.hasError()) {
                                    showErrorInfo(result.data.errorInfo);
                                } else {
                                    openWebPage(chooseUrl);
                                }
                                return;
                            }

                            if (result.data.hasError()) {   // 当座貸越メニュー取得が正常以外で終了した場合
                                finishProcess = true;

                                overdraftErrorInfo  = result.data.errorInfo;
                                overdraftResultKubun = result.data.resultKubun;
                                overdraftItems.add(new OverdraftItem(new DebitOverdraftResponse.OverdraftDetailsData.OverdraftDetailItem()));
                                buildDebitList();
                            } else if (!StringUtils.isEmpty(result.data.items)) {
                                List<OverdraftItem> items = new ArrayList<>();
                                for (DebitOverdraftResponse.OverdraftDetailsData.OverdraftDetailItem item : result.data.items) {
                                    items.add(new OverdraftItem(item, true));
                                }

                                overdraftItems = items;
                                loadDebitOverdraftDetail(0, overdraftItems.size());
                            } else {
                                finishProcess = true;
                                buildDebitList();
                            }
                    }
                }

                @Override
                public void onFailure(Call<DebitOverdraftResponse> call, Throwable t) {
                    if (isDetached() || getActivity() == null) {
                        return;
                    }

                    // ローディングダイアログの解除
                    if (hasUrl) {
                        loadingDialog.dismiss();
                        // 項目選択ロックを解除
                        linkPending = false;
                    } else {
                        finishProcess = true;
                    }

                    // エラーダイアログ表示後に遷移元に戻る
                    handleLoadError(chooseUrl);
                }
            }));
        } else {
            // 処理中断時はログのみ出力
            Logger.debug(TAG + " loadDebitOverdraftMenu cancel  isFinishProcess: " + finishProcess);
        }
    }

    /**
     * デビット当座貸越情報を取得する
     */
    private void loadDebitOverdraftDetail(final int index, final int max) {
        // Fetches at most one page, for item 0 as page 1. Any index of 1 or more ends the chain
        // and builds the list. So does a first item whose hasTransfer is false; its row then shows
        // as unavailable, because isAmountShown stays false.
        Logger.debug(TAG + " loadDebitOverdraftDetail index:" + index + " / max:" + max);

        // 0件目の情報以外は必要ないので、２件目以降は取得処理を行わない
        if (1 <= index) {
            finishProcess = true;
            buildDebitList();
            return;
        }

        // 振込日ありでない場合は取得処理を終了する
        OverdraftItem overdraftItem = overdraftItems.get(0);
        if (!overdraftItem.hasTransfer) {
            finishProcess = true;
            buildDebitList();
            return;
        }

        if (!interruptionProcess && isDetailsListSelected()) {
            if (!isForeground()) {
                // 再開したときは再度処理を行う
                interruptionProcess = true;
                return;
            }

            ApiClient.requestDebitOverdraftPage(appContext, index + 1, new ApiCallback<DebitOverdraftResponse>(new ApiCallback2<DebitOverdraftResponse>() {
                @Override
                public void onResponse(Call<DebitOverdraftResponse> call, Response<DebitOverdraftResponse> response) {
                    DebitOverdraftResponse result = response.body();
                    if (isDetached() || getActivity() == null) {
                        return;
                    }

                    if (!isForeground()) {
                        // 再開したときは再度処理を行う
                        interruptionProcess = true;
                        return;
                    }

                    // nextIndex starts at max + 1, so the error paths end the chain on the next
                    // call. Success sets it to index + 1, which is 1 and also ends it. With three
                    // items, success calls with 1 and an error calls with 4; both build.
                    int nextIndex = max + 1;
                    DialogHelper.DialogResult dialogResult = toDialogResult(result.error);
                    switch (dialogResult) {
                        case HAS_NEW_VERSION:
                        case RE_LOGIN: {
                            finishProcess = true;
                            hideLoading();
                            return;
                        }
                        case API_CLOSE:
                        case OTHERS:
                            overdraftItems.get(index).apiErrorInfo = result.error;
                            // 次のページを読み込む
                            loadDebitOverdraftDetail(nextIndex, max);
                            return;
                        default:
                            if (result.data.hasError()) {        // 当座貸越明細取得が正常以外で終了した場合
                                overdraftItems.get(index).errorInfo = result.data.errorInfo;
                                overdraftItems.get(index).resultKubun = result.data.resultKubun;
                            } else {
                                DebitOverdraftResponse.OverdraftDetailsData.OverdraftDetailSettings settings = result.data.settings;
                                if (settings != null) {
                                    overdraftItems.get(index).amount = settings.amount;
                                }

                                // isAmountShown marks a successful read even when settings is null
                                // and no amount was set. buildDebitList then shows an empty amount
                                // instead of the unavailable text.
                                overdraftItems.get(index).isAmountShown = true;

                                // 当座貸越予定額はひとつだけ表示
                                nextIndex = index + 1;
                            }
                    }

                    loadDebitOverdraftDetail(nextIndex, max);
                }

                @Override
                public void onFailure(Call<DebitOverdraftResponse> call, Throwable t) {
                    if (isDetached() || getActivity() == null) {
                        return;
                    }

                    // A transport failure ends the chain with a retry dialog and does not build
                    // the list.
                    if (t != null) {
                        finishProcess = true;

                        // エラーダイアログ表示後に遷移元に戻る
                        handleLoadError(null);
                    }
                }
            }));
        } else {
            // 処理中断時はログのみ出力
            Logger.debug(TAG + " loadDebitOverdraftDetail cancel  isFinishProcess: " + finishProcess);
        }
    }

    /**
     * Menu item extended with this screen's per-page results. The constructor copies only the four
     * menu fields, and isLoaded stays false until a page succeeds or the item is skipped.
     */
    private class CreditItem extends CreditDetailsResponse.CreditDetailsData.CreditDetailItem {
        // 確定済み額
        public Number amount;
        // 確定情報の明細の有無
        public boolean hasDetailRow;
        // API エラー定義情報
        public ApiErrorInfo apiErrorInfo;
        // エラー情報
        public ErrorInfo errorInfo;
        // 結果区分
        public String resultKubun;
        // 読み込み済みフラグ
        public boolean isLoaded;
        // コンストラクタ
        CreditItem(CreditDetailsResponse.CreditDetailsData.CreditDetailItem src)
        {
            this.categoryCode = src.categoryCode;
            this.transferDate = src.transferDate;
            this.closingDate = src.closingDate;
            this.mqDbCode = src.mqDbCode;
            isLoaded = false;
        }
    }

    /**
     * Overdraft menu item together with its page result. The single-argument constructor leaves
     * isListEntry false and is used for error placeholders; the two-argument one marks real menu
     * entries.
     */
    private class OverdraftItem extends DebitOverdraftResponse.OverdraftDetailsData.OverdraftDetailItem {
        // 確定済み額
        public Number amount;
        // 額表示有無
        public boolean isAmountShown;
        // API エラー定義情報
        public ApiErrorInfo apiErrorInfo;
        // エラー情報
        public ErrorInfo errorInfo;
        // 結果区分
        public String resultKubun;
        // リスト項目フラグ
        public boolean isListEntry;
        // コンストラクタ
        OverdraftItem(DebitOverdraftResponse.OverdraftDetailsData.OverdraftDetailItem src)
        {
            this.date = src.date;
            this.hasTransfer = src.hasTransfer;
        }
        OverdraftItem(DebitOverdraftResponse.OverdraftDetailsData.OverdraftDetailItem src, boolean isListEntry)
        {
            this.date = src.date;
            this.hasTransfer = src.hasTransfer;
            this.isListEntry = isListEntry;
        }
    }

    /**
     * デビットの支払い期間情報リストを作成する
     */
    private void buildDebitList() {
        // Builds two sections in order, debit periods then overdraft. Each comes from a loop whose
        // counter rises before its stop check, so a placeholder still counts as one item.
        // buildDebitSection uses that count to decide whether a header appears, and the collected
        // rows to choose between real rows and an unavailable row.
        List<DetailsList> detailsList = new ArrayList<>();
        List<DetailsList> sectionList = new ArrayList<>();

        int itemCount = 0;
        DetailsList.DetailType type = DetailsList.DetailType.DEBIT_DETAIL;
        WebViewUrl baseUrl = WebPages.getPage(appContext,
                WebPages.WebPageType.DEBIT_DETAIL_INQUIRY);
        for (DebitDetailResponse.DebitDetailsData.DebitDetailItem item : debitPeriods) {
            itemCount++;

            // A period missing either date ends the loop. The empty placeholder added on errors
            // hits this at once, giving itemCount 1 and no rows, which buildDebitSection turns
            // into an unavailable row with the period errors.
            if (StringUtils.isBlank(item.startDate) || StringUtils.isBlank(item.endDate)) {
                break;
            }

            String periodText = getString(
                    R.string.details_credit_date_period_format,
                    formatDateText(item.startDate, true),
                    formatDateText(item.endDate, true)
            );

            DetailsList entry = new DetailsList();
            entry.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
            entry.setDetailType(type);
            entry.setMenuText(periodText);
            // Each period links to the debit detail page with seq set to its zero-based position,
            // so the second period gets ?seq=1.
            entry.setLinkUrl(buildDetailUrl(baseUrl, itemCount - 1));

            sectionList.add(entry);
        }

        detailsList.addAll(buildDebitSection(sectionList, itemCount, type));

        sectionList.clear();

        itemCount = 0;
        type = DetailsList.DetailType.DEBIT_OVERDRAFT;
        baseUrl = WebPages.getPage(appContext,
                WebPages.WebPageType.DEBIT_OVERDRAFT_DETAIL_INQUIRY);

        for (OverdraftItem item : overdraftItems) {
            itemCount++;

            // リスト項目以外が来たらそこまで
            if (!item.isListEntry) {
                break;
            }

            // 振込日ありの場合のみ金額を表示する
            String amountText = "";
            String suffix;
            String tmpDate;
            // Items with a transfer show a day-level date, the transfer suffix and a formatted
            // non-zero amount. Other items show the date formatted with skip_day false and a
            // target suffix, and keep an empty amount text.
            if (item.hasTransfer) {
                tmpDate = formatDateText(item.date, true);
                suffix = getString(R.string.details_credit_date_suffix_transfer);
                if ((item.amount != null) && (item.amount.longValue() != 0)) {
                    amountText = StringUtils.formatAmount(item.amount);
                }
            } else {
                tmpDate = formatDateText(item.date, false);
                suffix = getString(R.string.details_credit_date_suffix_target);
            }

            DetailsList entry = new DetailsList();
            entry.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
            entry.setDetailType(type);
            entry.setMenuText(tmpDate + suffix);
            // Only rows whose page was read show the amount text, and only item 0 is ever read.
            // All other rows are marked unavailable with any stored errors and the unable text.
            if (item.isAmountShown) {
                entry.setAmount(amountText);
            } else {
                entry.setNotAvailable(true);

                entry.setApiErrorInfo(item.apiErrorInfo);

                entry.setErrorInfo(item.errorInfo);
                entry.setResultKubun(item.resultKubun);

                entry.setAmount(getString(R.string.unable_show));
            }
            entry.setLinkUrl(buildDetailUrl(baseUrl, itemCount - 1));

            sectionList.add(entry);
        }

        detailsList.addAll(buildDebitSection(sectionList, itemCount, type));

        sectionList.clear();
        // The new list replaces the one the click listener reads, and the adapter is rebuilt over
        // it so positions match.
        this.detailsList = detailsList;

        DetailsListAdapter adapter = new DetailsListAdapter(getActivity(), 0, this.detailsList);
        mDetailListView.setAdapter(adapter);

        // ローディング状態を解除し、選択状態に戻す
        hideLoading();

        mDetailListView.setVisibility(View.VISIBLE);
    }

    /**
     * セクション内容の作成
     *
     * @param itemCount 項目数
     * @param type      項目種別
     * @return リストデータ一覧
     */
    private List<DetailsList> buildDebitSection(List<DetailsList> itemList, int itemCount, DetailsList.DetailType type) {
        // A count of zero means the section had no source items, and it is left out entirely.
        // Otherwise a header is added, followed either by an unavailable row carrying this type's
        // error fields or by the first row and a past-details row.
        List<DetailsList> sectionList = new ArrayList<>();

        if (itemCount > 0) {
            // セクションの生成
            DetailsList header = new DetailsList();
            header.setItemViewType(CategoryTypes.ListItemViewType.SECTION);

            // セクション種別表示
            if (type == DetailsList.DetailType.DEBIT_OVERDRAFT) {
                header.setSectionText(getString(R.string.debit_difference_trading_other_usage_details));
            } else {
                header.setSectionText(getString(R.string.debit_usage_details));
            }

            sectionList.add(header);

            if (StringUtils.isEmpty(itemList)) {
                // 取得失敗の場合
                DetailsList detailsList = new DetailsList();
                detailsList.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
                detailsList.setDetailType(type);
                detailsList.setMenuText(getString(R.string.unable_show));
                detailsList.setNotAvailable(true);
                // Overdraft placeholders take the overdraft error fields and period placeholders
                // take the main ones, so each section's error screen reflects its own request.
                if (type == DetailsList.DetailType.DEBIT_OVERDRAFT) {
                    detailsList.setApiErrorInfo(overdraftApiErrorInfo);

                    detailsList.setErrorInfo(overdraftErrorInfo);
                    detailsList.setResultKubun(overdraftResultKubun);
                } else {
                    detailsList.setApiErrorInfo(apiErrorInfo);

                    detailsList.setErrorInfo(lastErrorInfo);
                    detailsList.setResultKubun(resultKubun);
                }
                sectionList.add(detailsList);
            } else {
                // 最新はひとつだけ明細を出す
                sectionList.add(itemList.get(0));

                // それ以降は選択後リストに遷移する
                if (1 <= itemCount) {
                    DetailsList detailsList = new DetailsList();
                    detailsList.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
                    detailsList.setDetailType(type);
                    detailsList.setMenuText(getString(R.string.past_details_confirm));

                    detailsList.setIsPastDetailsDebit(true); // 過去明細タップ判定用

                    sectionList.add(detailsList);
                }
            }
        }

        return sectionList;
    }

    /**
     * 詳細ページ用URL生成
     *
     * @param wp  詳細画面URL
     * @param seq 明細順序
     * @return ページ先URL文字列
     */
    private String buildDetailUrl(WebViewUrl wp, int seq) {
        // A missing page definition or a blank URL gives an empty link, which the click handler
        // treats as no link because it checks isNotBlank. Otherwise the zero-based position is
        // appended as the only query parameter.
        if ((wp == null) || StringUtils.isBlank(wp.url)) {
            return "";
        }

        StringBuilder sb = new StringBuilder(wp.url);
        return sb.append("?").append("seq").append("=").append(seq).toString();
    }


    /**
     * 外部Web画面遷移
     *
     * @param url URL文字列
     */
    private void openWebPage(String url) {
        // Opens the in-app web view on the given URL. The API checks that run before it look only
        // at the response's error state, not at its data.
        startActivity(CustomWebViewActivity.createIntent(getActivity().getApplicationContext(), false, url));

        // アニメーションの設定
        ActivityStack.getInstance().applyTransition(getActivity());
    }

    /**
     * ローディング表示を解除する
     */
    private void hideLoading() {
        // ローディング状態を解除し、選択状態に戻す
        if (mLoadingLayout != null) {
            // Only hides the loading layout. The list is made visible separately by the build
            // methods, so error paths that call this leave the list hidden.
            mLoadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * ローディング表示にする
     */
    private void showLoading() {
        // ローディング状態にして選択状態には戻さない
        if (mLoadingLayout != null) {
            // Shows the loading layout and hides the list. Both views are null-checked because
            // this can run after onDestroyView unbinds them.
            mLoadingLayout.setVisibility(View.VISIBLE);
        }

        if (mDetailListView != null) {
            mDetailListView.setVisibility(View.GONE);
        }
    }

    /**
     * {@link Attachable#isAttachable()} の実装
     *
     * @return 接続済み(true)／未接続(false)
     */
    @Override
    public boolean isAttachable() {
        // Reports the fragment as attachable exactly when it is added to an activity.
        return isAdded();
    }
    
    @Override
    public boolean onLongClick(View v) {
        // Returns false without handling anything. Long presses are handled by the root-view
        // listener and the list's gesture detector.
        return false;
    }


}
