/*
 * Shows card usage amounts as bar-graph rows: one row per payment month in the monthly view, or
 * one row per date of a chosen month in the daily view, with five category buttons and a total
 * button deciding which amounts are summed and drawn. Loading is a chain. fetchCashFlowList asks
 * for the payment-month list, PaymentMonthListCallback queues the months that have cash-flow data,
 * and CashFlowInquiryCallback requests those months one at a time, appending each result until the
 * queue empties or a request fails. buildCashFlowData then turns the collected item lists into
 * month data and renders both views. The flags finishProcess and interruptionProcess are set
 * across the lifecycle callbacks and the API callbacks, and they decide whether a resume or a
 * later loadCashFlow call starts the chain again. Long presses on controls, rows and scroll areas
 * report the top category to mListener.
 */
package jp.co.jaldevik.my.view.fragment;

import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.response.CashFlowResponse;
import jp.co.jaldevik.my.api.response.PaymentMonthListResponse;
import jp.co.jaldevik.my.api.response.ApiResponse;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.CategoryTypes;
import jp.co.jaldevik.my.common.Logger;
import jp.co.jaldevik.my.common.NetworkErrorHandler;
import jp.co.jaldevik.my.common.SessionManager;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.model.CashflowData;
import jp.co.jaldevik.my.model.CashflowMonthData;
import jp.co.jaldevik.my.third.view.activity.UsageDetailDBConfirmActivity;
import jp.co.jaldevik.my.third.view.activity.UsageDetailMQCommonActivity;
import jp.co.jaldevik.my.view.activity.common.AnnotationModalActivity;
import jp.co.jaldevik.my.view.activity.top.TopRootActivity;
import jp.co.jaldevik.my.view.custom.swipeControlViewPager.SwipeControlViewPager;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OnLongClickListener so the fixed controls registered in onCreateView share one
 * handler, onLongClick, which picks its action by view id.
 */
public class CashFlowFragment extends BaseMainCategoryFragment implements View.OnLongClickListener {

    /**
     * Prefix for the lifecycle and request-cancel debug messages written through Logger.
     */
    private static final String logTag = "CashFlowFragment";

    /**
     * Views bound by ButterKnife in onCreateView stay usable until onDestroyView unbinds them; the
     * two API callback classes return early when getView() is null so they do not reach these
     * fields after that.
     */
    @BindView(R.id.cashflow_daily_base_layout)
    FrameLayout dailyBaseLayout;

    @BindView(R.id.cashflow_daily)
    ScrollView dailyScrollView;

    @BindView(R.id.cashflow_dayly_main_layout)
    LinearLayout daylyMainLayout;

    @BindView(R.id.cashflow_daily_tab)
    RelativeLayout dailyTab;
    @BindView(R.id.cashflow_daily_tab_txt)
    TextView dailyTabTxt;

    @BindView(R.id.cashflow_monthly_base_layout)
    FrameLayout monthlyBaseLayout;
    @BindView(R.id.cashflow_monthly_main_layout)
    LinearLayout monthlyMainLayout;

    @BindView(R.id.cashflow_monthly)
    ScrollView monthlyScrollView;

    @BindView(R.id.cashflow_monthly_tab)
    RelativeLayout monthlyTab;
    @BindView(R.id.cashflow_monthly_tab_txt)
    TextView monthlyTabTxt;

    @BindView(R.id.cashflow_nodata_layout)
    FrameLayout noDataLayout;

    @BindView(R.id.cashflow_question_img)
    ImageView questionButton;

    @BindView(R.id.cashflow_title_txt)
    TextView titleTxt;

    @BindView(R.id.cashflow_total_button)
    ImageButton totalButton;

    @BindView(R.id.cashflow_once_button)
    ImageButton onceButton;

    @BindView(R.id.cashflow_twice_button)
    ImageButton twiceButton;

    @BindView(R.id.cashflow_bonus_button)
    ImageButton bonusButton;

    @BindView(R.id.cashflow_ribo_button)
    ImageButton riboButton;

    @BindView(R.id.cashflow_split_button)
    ImageButton splitButton;

    /**
     * Tapping this area moves the daily view one step up in currentMonthIndex; it is hidden
     * whenever getPreviousMonthLabel finds no month there.
     */
    @BindView(R.id.cashflow_previous_month_area)
    RelativeLayout dailyPreviousMonthArea;

    @BindView(R.id.cashflow_next_month_txt)
    TextView dailyNextMonthTxt;
    @BindView(R.id.cashflow_previous_month_txt)
    TextView dailyPreviousMonthTxt;

    /**
     * Tapping this area moves the daily view one step down in currentMonthIndex; it is hidden at
     * index 0, where getNextMonthLabel returns null.
     */
    @BindView(R.id.cashflow_next_month_area)
    RelativeLayout dailyNextMonthArea;

    /**
     * Made visible in onCreateView and hidden only when the chain ends in rows, in the no-data
     * state, in an error dialog, or when the retry dialog is cancelled.
     */
    @BindView(R.id.parts_loading_layout)
    LinearLayout loadingLayout;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * true: シート切り替え後の描画が完了していることを意味する(描画完了・処理中断の治具)
     */
    private boolean finishProcess;

    /**
     * true: 処理中断を行ったことを意味する（処理中断・描画完了の治具)
     */
    private boolean interruptionProcess;

    /**
     * Built by buildCashFlowData with one entry per element of monthlyResponseLists, in the same
     * order; it stays null until the first build, so every render path first checks it with
     * hasItems or isEmpty.
     */
    private List<CashflowMonthData> monthDataList;

    /**
     * Active tab; it also decides which selection array saveSelectionState and
     * restoreSelectionState use, and whether buildCashFlowData refreshes through the daily or the
     * monthly path.
     */
    private ViewMode viewMode;

    /**
     * Item lists in the order responses arrived; PaymentMonthListCallback replaces the list when a
     * new chain starts, and CashFlowInquiryCallback appends one entry per successful month.
     */
    private List<List<CashFlowResponse.CashFlowResult.CashFlowItem>> monthlyResponseLists = new ArrayList<>();

    // 初回Resume時は読み込み直しを行わないようにする
    private boolean firstResume = true;

    /**
     * Labels of the months that have cash flow, in the same order as pendingMonthIndexes; a label
     * is removed when its month's inquiry fails, so positions line up with monthDataList for the
     * lookups by currentMonthIndex.
     */
    private List<String> monthLabels;

    /**
     * Zero-based positions in the payment-month list whose display type is CONFIRM_DISPLAY; for
     * example, confirm months at positions 0 and 2 give [0, 2], and a row click passes entry plus
     * one to the detail screen.
     */
    private List<Integer> confirmDisplayIndexes;

    /**
     * One-based positions of months still to be queried; the head is the month whose request is in
     * flight, and it is removed when that response arrives. Months 0 and 2 having cash flow give
     * [1, 3].
     */
    private List<Integer> pendingMonthIndexes;

    /**
     * Filled alongside confirmDisplayIndexes, so the entry at the same position decides which
     * detail activity openUsageDetail starts.
     */
    private List<AppConstants.DetailMqCategory> usageDetailTypes;

    /**
     * Pager of the host activity; openUsageDetail turns its swiping off before opening a detail
     * screen.
     */
    private SwipeControlViewPager swipeViewPager;

    /**
     * Month shown in the daily view, used as an index into monthDataList, monthLabels,
     * confirmDisplayIndexes and usageDetailTypes; each build resets it to 0, the previous-month
     * area adds 1 and the next-month area subtracts 1.
     */
    int currentMonthIndex;

    /**
     * Largest getTotalAmount over all months, set in buildCashFlowData; every monthly bar is
     * scaled against this one value, while daily bars use each day's own graph maximum.
     */
    Long maxTotalAmount;

    /**
     * 行レイアウトの親となるビュー
     */
    ViewGroup containerView;

    /**
     * 月別表示のボタン選択状態
     */
    private boolean[] monthlySelections;

    /**
     * Slot layout shared with monthlySelections: 0 once, 1 twice, 2 bonus, 3 ribo, 4 split, 5
     * total. Both arrays start all true in onCreateView, so each tab first shows every category.
     */
    private boolean[] dailySelections;

    public static CashFlowFragment newInstance() {
        return new CashFlowFragment();
    }

    /**
     * 利用明細画面へ遷移中であることを示すフラグ（二重遷移防止）
     */
    private boolean detailNavigating;

    /**
     * Binds the views, marks all six buttons and both selection arrays as selected so the first
     * render includes every category, and sends long presses to the top category. The fragment
     * starts in monthly mode with the loading indicator shown; no data request is made here,
     * loading starts from loadCashFlow or onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cashflow, container, false);

        unbinder = ButterKnife.bind(this, view);

        // Kept as the parent for inflating row layouts, so rows get layout params for it; each
        // inflate passes false, so rows are added to the list layouts by hand.
        containerView = container;

        // The root view's handler returns false, so the long press is reported without being
        // consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onCategorySelected(CategoryTypes.CategoryType.TopCategory, 0);
                }
                return false;
            }
        });
        loadingLayout.setVisibility(View.VISIBLE);

        viewMode = ViewMode.MONTHLY;

        monthlySelections = new boolean[]{true, true, true, true, true, true};
        dailySelections = new boolean[]{true, true, true, true, true, true};

        //初期状態は表示にする
        onceButton.setSelected(true);
        twiceButton.setSelected(true);
        bonusButton.setSelected(true);
        riboButton.setSelected(true);
        splitButton.setSelected(true);
        totalButton.setSelected(true);

        // 長押しを設定
        monthlyTab.setOnLongClickListener(this);
        dailyTab.setOnLongClickListener(this);
        questionButton.setOnLongClickListener(this);
        dailyPreviousMonthArea.setOnLongClickListener(this);
        dailyNextMonthArea.setOnLongClickListener(this);

        onceButton.setOnLongClickListener(this);
        twiceButton.setOnLongClickListener(this);
        bonusButton.setOnLongClickListener(this);
        riboButton.setOnLongClickListener(this);
        splitButton.setOnLongClickListener(this);
        totalButton.setOnLongClickListener(this);

        // One detector serves both scroll views; its listener is gestureListener at the end of the
        // class, and each touch listener returns the detector's result for the event.
        final GestureDetector gestureDetector = new GestureDetector(getActivity(), gestureListener);

        // ロングタップ
        monthlyScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        dailyScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        // The cast requires the host to be TopRootActivity; isCashFlowTabShown makes the same
        // cast.
        swipeViewPager = ((TopRootActivity) this.getActivity()).onReturned();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.debug(logTag + " onResume isFinishProcess:" + finishProcess + " isInterruptionProcess:" + interruptionProcess);

        // Cleared here so that rows open the detail screen again after returning from one;
        // openUsageDetail sets it to block double starts.
        detailNavigating = false;

        // Skipped when the app is coming back to the foreground or another tab is shown. The first
        // qualifying resume only clears firstResume, leaving the initial load to loadCashFlow;
        // later resumes call requestCashFlowRefresh, which notifies the server and logs analytics
        // but does not rebuild the rows.
        if (MyApplication.from(getContext()).getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND
                && isCashFlowTabShown()) {
            if (firstResume) {
                firstResume = false;
            } else {
                // 読み込み直し
                requestCashFlowRefresh();
            }
        }

        // キャッシュフロータブ表示中に処理が中断されていた場合は取得し直す
        if (interruptionProcess && isCashFlowTabShown()) {
            // interruptionProcess is left true by onPause or by an isForeground check that cut the
            // chain short; restarting from the month list rebuilds every list.
            fetchCashFlowList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Logger.debug(logTag + " onPause isFinishProcess:" + finishProcess + " isInterruptionProcess:" + interruptionProcess);

        // 描画完了前に画面を離れた場合は処理中断にする
        if (!finishProcess && isCashFlowTabShown()) {
            // Leaving before the chain set finishProcess makes the next onResume restart it; while
            // this flag is true, requestCashFlowInquiry issues no further month requests.
            interruptionProcess = true;
            SessionManager.getInstance().saveState();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        Logger.debug(logTag + " onStop isFinishProcess:" + finishProcess + " isInterruptionProcess:" + interruptionProcess);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger.debug(logTag + " onDestroy isFinishProcess:" + finishProcess + " isInterruptionProcess:" + interruptionProcess);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the ButterKnife bindings; bound view fields must not be used after this.
        unbinder.unbind();
    }

    @Override
    public boolean onLongClick(View v) {
        // Every listed id reports the top category and returns true to consume the press; any
        // other view returns false.
        switch (v.getId()) {
            case R.id.cashflow_question_img:
            case R.id.cashflow_daily_tab:
            case R.id.cashflow_monthly_tab:
            case R.id.cashflow_previous_month_area:
            case R.id.cashflow_next_month_area:
            case R.id.cashflow_once_button:
            case R.id.cashflow_twice_button:
            case R.id.cashflow_bonus_button:
            case R.id.cashflow_ribo_button:
            case R.id.cashflow_split_button:
            case R.id.cashflow_total_button:
                if (mListener != null) {
                    mListener.onCategorySelected(CategoryTypes.CategoryType.TopCategory, 0);
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * 読み込み直し
     */
    public void loadCashFlow(boolean force) {

        // Not called within this class. With force, or before the first qualifying resume, it logs
        // analytics and sends the screen request, starting the chain only after that answers. The
        // three error codes handled there show a dialog instead; other codes and failures still
        // start the chain. Otherwise the chain starts at once unless rows are already built.
        if (force || firstResume) {

            AppConstants.ScreenId screenId = AppConstants.ScreenId.CASH_FLOW;
            AnalyticsTracker.track(screenId.getName());

            ApiCallback<ApiResponse> callback =
                    new ApiCallback<>(new ApiCallback2<ApiResponse>() {
                        @Override
                        public void onSuccess(Call<ApiResponse> call,
                                              Response<ApiResponse> response) {

                            final ApiResponse res = response.body();

                            // The answer can arrive after the fragment has left its activity;
                            // returning here keeps the dialogs and fetch from running without one.
                            if (isDetached() || getActivity() == null) {
                                return;
                            }

                            if (res.hasError()) {

                                switch (res.error.getCode()) {
                                    case APP_VERSION_ERROR:
                                        DialogHelper.showAppVersionError(getActivity());
                                        return;
                                    case NONE_LOGIN_SESSION:
                                        DialogHelper.showLoginError(getActivity(), res.error.getCode(), false);
                                        return;
                                    case LOGIN_SYSTEM_INITIALIZATION:
                                        DialogHelper.showLoginError(getActivity(), res.error.getCode(), true);
                                        return;
                                    default:
                                        break;
                                }

                            }

                            // finishProcess true means rows were already built, so no second chain
                            // is started.
                            if (!finishProcess) {
                                fetchCashFlowList();
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse> call, Throwable t) {

                            if (isDetached() || getActivity() == null) {
                                return;
                            }

                            if (!finishProcess) {
                                fetchCashFlowList();
                            }
                        }
                    });
            ApiClient.request(getActivity().getApplicationContext(), screenId, callback);
        } else {
          //2回目以降の読み込み
          if(!finishProcess) {
              fetchCashFlowList();
          }
        }

    }


    @OnClick(R.id.cashflow_question_img)
    void onClickQuestion() {

        // Opens the modal explaining the usage amount; getApplicationContext assumes the fragment
        // is still attached.
        startActivity(AnnotationModalActivity.createIntent(getActivity().getApplicationContext(), AnnotationModalActivity.ModalScreenType.ABOUT_USAGE_AMOUNT));
        ActivityStack.getInstance().finishOthers(getActivity());
    }

    @OnClick(R.id.cashflow_monthly_tab)
    void onClickedMonthlyTab() {

        //現在の選択状態を保持
        saveSelectionState();

        viewMode = ViewMode.MONTHLY;

        restoreSelectionState();

        if (StringUtils.hasItems(monthDataList)) {
            // Rebuilds both lists with the restored buttons before the monthly layout is shown.
            renderLayouts(containerView);
        }

        monthlyTab.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        monthlyTabTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.monthly_tab_txt_on_color));

        titleTxt.setText(getString(R.string.monthly_available_amount));

        if (StringUtils.hasItems(monthDataList)) {
            monthlyBaseLayout.setVisibility(View.VISIBLE);
        } else {
            monthlyBaseLayout.setVisibility(View.GONE);
        }

        dailyTab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_gray));
        dailyTabTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.monthly_tab_txt_off_color));

        // Month arrows and the daily list belong only to the daily tab.
        dailyPreviousMonthArea.setVisibility(View.GONE);
        dailyNextMonthArea.setVisibility(View.GONE);
        dailyBaseLayout.setVisibility(View.GONE);

    }

    /**
     * Also called by buildCashFlowData when the mode is already DAILY; save and restore then use
     * the same array, so the buttons stay as they are and only rows and headers refresh.
     */
    @OnClick(R.id.cashflow_daily_tab)
    void onClickDailyTab() {

        // 現在の選択状態を保持
        saveSelectionState();

        viewMode = ViewMode.DAILY;

        restoreSelectionState();

        if (StringUtils.hasItems(monthDataList)) {
            renderLayouts(containerView);
        }

        monthlyTab.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_gray));
        monthlyTabTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.monthly_tab_txt_off_color));

        monthlyBaseLayout.setVisibility(View.GONE);

        dailyTab.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        dailyTabTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.monthly_tab_txt_on_color));

        // A current label exists only after month data exist; each arrow appears only when its
        // neighbouring label exists. With three months at index 0, the previous arrow shows label
        // 1 and the next arrow is hidden.
        if (StringUtils.isNotEmpty(getCurrentMonthLabel())) {
            titleTxt.setText(getString(R.string.argument_daily_available_amount, getCurrentMonthLabel()));

            String previousLabel = getPreviousMonthLabel();
            if (StringUtils.isNotEmpty(previousLabel)) {
                dailyPreviousMonthArea.setVisibility(View.VISIBLE);
                dailyPreviousMonthTxt.setText(getString(R.string.argument_month, previousLabel));
            } else {
                dailyPreviousMonthArea.setVisibility(View.GONE);
            }

            String nextLabel = getNextMonthLabel();
            if (StringUtils.isNotEmpty(nextLabel)) {
                dailyNextMonthArea.setVisibility(View.VISIBLE);
                dailyNextMonthTxt.setText(getString(R.string.argument_month, nextLabel));
            } else {
                dailyNextMonthArea.setVisibility(View.GONE);
            }

            dailyBaseLayout.setVisibility(View.VISIBLE);
        } else {
            titleTxt.setText(getString(R.string.daily_available_amount));
            dailyPreviousMonthArea.setVisibility(View.GONE);
            dailyNextMonthArea.setVisibility(View.GONE);
            dailyBaseLayout.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.cashflow_previous_month_area)
    void onClickDailyPreviousMonth() {
        // Moves to a higher index; the area is shown only when getPreviousMonthLabel found a label
        // at currentMonthIndex + 1.
        currentMonthIndex++;

        titleTxt.setText(getString(R.string.argument_daily_available_amount, getCurrentMonthLabel()));

        String previousLabel = getPreviousMonthLabel();
        if (StringUtils.isNotEmpty(previousLabel)) {
            dailyPreviousMonthArea.setVisibility(View.VISIBLE);
            dailyPreviousMonthTxt.setText(getString(R.string.argument_month, previousLabel));
        } else {
            dailyPreviousMonthArea.setVisibility(View.GONE);
        }

        String nextLabel = getNextMonthLabel();
        if (StringUtils.isNotEmpty(nextLabel)) {
            dailyNextMonthArea.setVisibility(View.VISIBLE);
            dailyNextMonthTxt.setText(getString(R.string.argument_month, nextLabel));
        } else {
            dailyNextMonthArea.setVisibility(View.GONE);
        }

        // Only the daily list depends on currentMonthIndex, so the monthly rows are left as they
        // are.
        daylyMainLayout.removeAllViews();
        addDailyRows(containerView, daylyMainLayout);
    }

    @OnClick(R.id.cashflow_next_month_area)
    void onClickDailyNextMonth() {
        // Moves to a lower index; the area is shown only while currentMonthIndex is above 0.
        currentMonthIndex--;

        titleTxt.setText(getString(R.string.argument_daily_available_amount, getCurrentMonthLabel()));

        String previousLabel = getPreviousMonthLabel();
        if (StringUtils.isNotEmpty(previousLabel)) {
            dailyPreviousMonthArea.setVisibility(View.VISIBLE);
            dailyPreviousMonthTxt.setText(getString(R.string.argument_month, previousLabel));
        } else {
            dailyPreviousMonthArea.setVisibility(View.GONE);
        }

        String nextLabel = getNextMonthLabel();
        if (StringUtils.isNotEmpty(nextLabel)) {
            dailyNextMonthArea.setVisibility(View.VISIBLE);
            dailyNextMonthTxt.setText(getString(R.string.argument_month, nextLabel));
        } else {
            dailyNextMonthArea.setVisibility(View.GONE);
        }

        daylyMainLayout.removeAllViews();
        addDailyRows(containerView, daylyMainLayout);
    }

    @OnClick(R.id.cashflow_once_button)
    void onClickOnceButton() {
        // Toggle rule shared by the five category buttons: turning one on selects total again once
        // all five are on, and turning one off clears total. Total matters because every row
        // condition ORs totalButton.isSelected(). Example: with only bonus off, tapping bonus
        // turns all five on, so total turns on too.
        onceButton.setSelected(!onceButton.isSelected());
        if (onceButton.isSelected()) {
            onceButton.setImageResource(R.drawable.btn_1_on);
            if (isAllTypesSelected()) {
                totalButton.setSelected(true);
                totalButton.setImageResource(R.drawable.btn_6_on);
            }
        } else {
            onceButton.setImageResource(R.drawable.btn_1_off);
            if (totalButton.isSelected()) {
                totalButton.setSelected(false);
                totalButton.setImageResource(R.drawable.btn_6_off);
            }
        }
        // Rows are redrawn only when data exist; the button state itself reaches the selection
        // arrays only on the next tab switch.
        if (StringUtils.hasItems(monthDataList)) {
            renderLayouts(containerView);
        }
    }

    @OnClick(R.id.cashflow_twice_button)
    void onClickTwiceButton() {
        // Same toggle rule as onClickOnceButton, applied to twiceButton and its btn_2 images.
        twiceButton.setSelected(!twiceButton.isSelected());
        if (twiceButton.isSelected()) {
            twiceButton.setImageResource(R.drawable.btn_2_on);
            if (isAllTypesSelected()) {
                totalButton.setSelected(true);
                totalButton.setImageResource(R.drawable.btn_6_on);
            }
        } else {
            twiceButton.setImageResource(R.drawable.btn_2_off);
            if (totalButton.isSelected()) {
                totalButton.setSelected(false);
                totalButton.setImageResource(R.drawable.btn_6_off);
            }
        }
        if (StringUtils.hasItems(monthDataList)) {
            renderLayouts(containerView);
        }
    }

    @OnClick(R.id.cashflow_bonus_button)
    void onClickBonusButton() {
        // Same toggle rule as onClickOnceButton, applied to bonusButton and its btn_3 images.
        bonusButton.setSelected(!bonusButton.isSelected());
        if (bonusButton.isSelected()) {
            bonusButton.setImageResource(R.drawable.btn_3_on);
            if (isAllTypesSelected()) {
                totalButton.setSelected(true);
                totalButton.setImageResource(R.drawable.btn_6_on);
            }
        } else {
            bonusButton.setImageResource(R.drawable.btn_3_off);
            if (totalButton.isSelected()) {
                totalButton.setSelected(false);
                totalButton.setImageResource(R.drawable.btn_6_off);
            }
        }
        if (StringUtils.hasItems(monthDataList)) {
            renderLayouts(containerView);
        }
    }

    @OnClick(R.id.cashflow_ribo_button)
    void onClickRiboButton() {
        // Same toggle rule as onClickOnceButton, applied to riboButton and its btn_4 images.
        riboButton.setSelected(!riboButton.isSelected());
        if (riboButton.isSelected()) {
            riboButton.setImageResource(R.drawable.btn_4_on);
            if (isAllTypesSelected()) {
                totalButton.setSelected(true);
                totalButton.setImageResource(R.drawable.btn_6_on);
            }
        } else {
            riboButton.setImageResource(R.drawable.btn_4_off);
            if (totalButton.isSelected()) {
                totalButton.setSelected(false);
                totalButton.setImageResource(R.drawable.btn_6_off);
            }
        }
        if (StringUtils.hasItems(monthDataList)) {
            renderLayouts(containerView);
        }
    }

    @OnClick(R.id.cashflow_split_button)
    void onClickSpliteButton() {
        // Same toggle rule as onClickOnceButton, applied to splitButton and its btn_5 images.
        splitButton.setSelected(!splitButton.isSelected());
        if (splitButton.isSelected()) {
            splitButton.setImageResource(R.drawable.btn_5_on);
            if (isAllTypesSelected()) {
                totalButton.setSelected(true);
                totalButton.setImageResource(R.drawable.btn_6_on);
            }
        } else {
            splitButton.setImageResource(R.drawable.btn_5_off);
            if (totalButton.isSelected()) {
                totalButton.setSelected(false);
                totalButton.setImageResource(R.drawable.btn_6_off);
            }
        }
        if (StringUtils.hasItems(monthDataList)) {
            renderLayouts(containerView);
        }
    }

    @OnClick(R.id.cashflow_total_button)
    void onClickTotalButton() {
        // Total forces all five categories to match its new state, so total and categories never
        // disagree after this tap. Turning it off leaves every row condition false, and each row's
        // amount shows 0.
        totalButton.setSelected(!totalButton.isSelected());
        if (totalButton.isSelected()) {
            totalButton.setImageResource(R.drawable.btn_6_on);
            onceButton.setSelected(true);
            onceButton.setImageResource(R.drawable.btn_1_on);
            twiceButton.setSelected(true);
            twiceButton.setImageResource(R.drawable.btn_2_on);
            bonusButton.setSelected(true);
            bonusButton.setImageResource(R.drawable.btn_3_on);
            riboButton.setSelected(true);
            riboButton.setImageResource(R.drawable.btn_4_on);
            splitButton.setSelected(true);
            splitButton.setImageResource(R.drawable.btn_5_on);
        } else {
            totalButton.setImageResource(R.drawable.btn_6_off);
            onceButton.setSelected(false);
            onceButton.setImageResource(R.drawable.btn_1_off);
            twiceButton.setSelected(false);
            twiceButton.setImageResource(R.drawable.btn_2_off);
            bonusButton.setSelected(false);
            bonusButton.setImageResource(R.drawable.btn_3_off);
            riboButton.setSelected(false);
            riboButton.setImageResource(R.drawable.btn_4_off);
            splitButton.setSelected(false);
            splitButton.setImageResource(R.drawable.btn_5_off);
        }
        if (StringUtils.hasItems(monthDataList)) {
            renderLayouts(containerView);
        }
    }

    private boolean isCashFlowTabShown() {
        // Reads the host's current tab; this needs getActivity() to return the TopRootActivity
        // host.
        return ((TopRootActivity) getActivity()).currentTab == TopRootActivity.TopTab.CASH_FLOW;
    }

    private void requestCashFlowRefresh() {
        AppConstants.ScreenId screenId = AppConstants.ScreenId.CASH_FLOW;
        // Tells the server the screen was shown again and logs analytics; the rows are not
        // reloaded here.
        ApiClient.notifyScreen(getActivity().getApplicationContext(), screenId);
        AnalyticsTracker.track(screenId.getName());
    }

    private boolean isAllTypesSelected() {
        // Total itself is left out, since this decides whether total should follow the five
        // categories.
        return onceButton.isSelected() && twiceButton.isSelected() && bonusButton.isSelected()
                && riboButton.isSelected() && splitButton.isSelected();
    }

    // 現在のボタン選択状態を表示モード別に保持する
    private void saveSelectionState() {
        // Copies the six button states into the active mode's array by slot. Each loop returns
        // once index reaches the array length of 6, so the MONTHLY case never falls through into
        // DAILY. Example: in monthly mode with ribo off, slot 3 becomes false.
        int index = 0;
        switch (viewMode) {
            case MONTHLY:
                while (true) {
                    if (index >= monthlySelections.length) {
                        return;
                    }
                    if (index == 0) {
                        monthlySelections[index] = onceButton.isSelected();
                    } else if (index == 1) {
                        monthlySelections[index] = twiceButton.isSelected();
                    } else if (index == 2) {
                        monthlySelections[index] = bonusButton.isSelected();
                    } else if (index == 3) {
                        monthlySelections[index] = riboButton.isSelected();
                    } else if (index == 4) {
                        monthlySelections[index] = splitButton.isSelected();
                    } else {
                        monthlySelections[index] = totalButton.isSelected();
                    }
                    index++;
                }
            case DAILY:
                while (true) {
                    if (index >= dailySelections.length) {
                        return;
                    }
                    if (index == 0) {
                        dailySelections[index] = onceButton.isSelected();
                    } else if (index == 1) {
                        dailySelections[index] = twiceButton.isSelected();
                    } else if (index == 2) {
                        dailySelections[index] = bonusButton.isSelected();
                    } else if (index == 3) {
                        dailySelections[index] = riboButton.isSelected();
                    } else if (index == 4) {
                        dailySelections[index] = splitButton.isSelected();
                    } else {
                        dailySelections[index] = totalButton.isSelected();
                    }
                    index++;
                }
            default:
                break;
        }
    }

    // 保持していたボタン選択状態を表示モードに合わせて復元する
    private void restoreSelectionState() {
        // Reverse of saveSelectionState for the active mode; the drawable is set together with the
        // selected flag because the button images here change only through setImageResource.
        int index = 0;
        switch (viewMode) {
            case MONTHLY:
                while (true) {
                    if (index >= monthlySelections.length) {
                        return;
                    }
                    boolean selected = monthlySelections[index];
                    if (index == 0) {
                        onceButton.setSelected(selected);
                        onceButton.setImageResource(selected ? R.drawable.btn_1_on : R.drawable.btn_1_off);
                    } else if (index == 1) {
                        twiceButton.setSelected(selected);
                        twiceButton.setImageResource(selected ? R.drawable.btn_2_on : R.drawable.btn_2_off);
                    } else if (index == 2) {
                        bonusButton.setSelected(selected);
                        bonusButton.setImageResource(selected ? R.drawable.btn_3_on : R.drawable.btn_3_off);
                    } else if (index == 3) {
                        riboButton.setSelected(selected);
                        riboButton.setImageResource(selected ? R.drawable.btn_4_on : R.drawable.btn_4_off);
                    } else if (index == 4) {
                        splitButton.setSelected(selected);
                        splitButton.setImageResource(selected ? R.drawable.btn_5_on : R.drawable.btn_5_off);
                    } else {
                        totalButton.setSelected(selected);
                        totalButton.setImageResource(selected ? R.drawable.btn_6_on : R.drawable.btn_6_off);
                    }
                    index++;
                }
            case DAILY:
                while (true) {
                    if (index >= dailySelections.length) {
                        return;
                    }
                    boolean selected = dailySelections[index];
                    if (index == 0) {
                        onceButton.setSelected(selected);
                        onceButton.setImageResource(selected ? R.drawable.btn_1_on : R.drawable.btn_1_off);
                    } else if (index == 1) {
                        twiceButton.setSelected(selected);
                        twiceButton.setImageResource(selected ? R.drawable.btn_2_on : R.drawable.btn_2_off);
                    } else if (index == 2) {
                        bonusButton.setSelected(selected);
                        bonusButton.setImageResource(selected ? R.drawable.btn_3_on : R.drawable.btn_3_off);
                    } else if (index == 3) {
                        riboButton.setSelected(selected);
                        riboButton.setImageResource(selected ? R.drawable.btn_4_on : R.drawable.btn_4_off);
                    } else if (index == 4) {
                        splitButton.setSelected(selected);
                        splitButton.setImageResource(selected ? R.drawable.btn_5_on : R.drawable.btn_5_off);
                    } else {
                        totalButton.setSelected(selected);
                        totalButton.setImageResource(selected ? R.drawable.btn_6_on : R.drawable.btn_6_off);
                    }
                    index++;
                }
            default:
                break;
        }
    }

    private void renderLayouts(ViewGroup group) {
        // Both lists are cleared before rows are added, so repeated renders do not stack rows;
        // both are rebuilt whatever tab is visible.
        monthlyMainLayout.removeAllViews();
        addMonthlyRows(group, monthlyMainLayout);
        daylyMainLayout.removeAllViews();
        addDailyRows(group, daylyMainLayout);
    }

    // 金額と最大値の比率から、画面幅に対するグラフの横幅を決める
    private void setGraphBarSize(boolean isMonthly, ViewGroup.LayoutParams params, Long value, Long max) {
        // Bar width is the screen width times value/max, measured against the full display and not
        // the container. Example: value 30,000 and max 120,000 give 0.25; on a 1080px-wide screen
        // the bar is 270px. Height is 45dp for monthly rows and 25dp for daily rows.
        Display defaultDisplay = ((WindowManager) getActivity().getApplicationContext().getSystemService("window"))
                .getDefaultDisplay();
        float ratio;
        // A zero value or a zero maximum gives ratio 0, which also avoids dividing by zero; a
        // non-positive ratio then sets width 0.
        if (value.longValue() != 0L && max.longValue() != 0L) {
            ratio = (float) value.longValue() / max.longValue();
        } else {
            ratio = 0.0F;
        }
        if (ratio > 0.0F) {
            Point point = new Point();
            defaultDisplay.getSize(point);
            int width = (int) (point.x * ratio);
            params.height = StringUtils.dpToPx(getActivity(), isMonthly ? 45 : 25);
            params.width = width;
        } else {
            params.height = StringUtils.dpToPx(getActivity(), isMonthly ? 45 : 25);
            params.width = 0;
        }
    }

    private String getPreviousMonthLabel() {
        // The previous month sits at index + 1. With three months and index 2, the size check
        // returns null.
        if (monthDataList.size() <= currentMonthIndex + 1) {
            return null;
        }
        return monthLabels.get(currentMonthIndex + 1);
    }

    private String getNextMonthLabel() {
        // The next month sits at index − 1, so index 0 has none.
        if (currentMonthIndex == 0) {
            return null;
        }
        return monthLabels.get(currentMonthIndex - 1);
    }

    private String getCurrentMonthLabel() {
        // Null before the first build or when no month was collected; onClickDailyTab uses that to
        // hide the daily header.
        if (StringUtils.isEmpty(monthDataList)) {
            return null;
        }
        return monthLabels.get(currentMonthIndex);
    }

    private void addMonthlyRows(ViewGroup group, LinearLayout layout) {
        // One row per month in monthDataList order, labelled from monthLabels at the same
        // position. The first row gets the taller 45dp title instead of 35dp, and only the last
        // row shows the bottom area. Each row sums only the selected categories and scales its
        // bars against maxTotalAmount.
        for (int i = 0; i < monthDataList.size(); i++) {
            CashflowMonthData data = monthDataList.get(i);
            View view = getActivity().getLayoutInflater().inflate(R.layout.parts_cashflow_data_row, group, false);
            RowViewHolder holder = new RowViewHolder(view);
            holder.titleRow.getLayoutParams().height = StringUtils.dpToPx(getActivity(), i == 0 ? 45 : 35);
            holder.dataRow.getLayoutParams().height = StringUtils.dpToPx(getActivity(), 45);
            holder.dataRow.setClickable(true);
            // Row i takes the i-th confirm entry and detail type, copied into finals for the click
            // listener.
            final int confirmIndex = confirmDisplayIndexes.get(i).intValue();
            final AppConstants.DetailMqCategory detailType = usageDetailTypes.get(i);
            holder.dataRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUsageDetail(confirmIndex, detailType);
                }
            });
            holder.dataRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListener != null) {
                        mListener.onCategorySelected(CategoryTypes.CategoryType.TopCategory, 0);
                    }
                    return false;
                }
            });
            if (i == monthDataList.size() - 1) {
                holder.bottomArea.setVisibility(View.VISIBLE);
            } else {
                holder.bottomArea.setVisibility(View.GONE);
            }
            holder.monthTxt.setText(monthLabels.get(i));
            holder.dayUnitTxt.setVisibility(View.GONE);
            holder.dayTxt.setVisibility(View.GONE);
            // Only selected categories, or all when total is on, are added. Example: once 10,000
            // and twice 5,000 with the other three off give 15,000.
            Long total = 0L;
            if (onceButton.isSelected() || totalButton.isSelected()) {
                total = total + data.getUseAmountOnce();
                setGraphBarSize(true, holder.graphData1.getLayoutParams(), data.getUseAmountOnce(), maxTotalAmount);
            }
            if (twiceButton.isSelected() || totalButton.isSelected()) {
                total = total + data.getUseAmountTwice();
                setGraphBarSize(true, holder.graphData2.getLayoutParams(), data.getUseAmountTwice(), maxTotalAmount);
            }
            if (bonusButton.isSelected() || totalButton.isSelected()) {
                total = total + data.getUseAmountBonus();
                setGraphBarSize(true, holder.graphBonus.getLayoutParams(), data.getUseAmountBonus(), maxTotalAmount);
            }
            if (riboButton.isSelected() || totalButton.isSelected()) {
                total = total + data.getUseAmountRibo();
                setGraphBarSize(true, holder.graphRevolving.getLayoutParams(), data.getUseAmountRibo(), maxTotalAmount);
            }
            if (splitButton.isSelected() || totalButton.isSelected()) {
                total = total + data.getUseAmountInstallments();
                setGraphBarSize(true, holder.graphInstallments.getLayoutParams(), data.getUseAmountInstallments(), maxTotalAmount);
            }
            // "%1$,3d" groups digits with the default locale's separator and pads to at least
            // three characters; 15000 prints as 15,000 in a comma-grouping locale.
            holder.yenTxt.setText(String.format("%1$,3d", total));
            layout.addView(view);
        }
    }

    private void addDailyRows(ViewGroup group, LinearLayout layout) {
        // No month data, or a month stored with a null data list, adds no rows.
        if (StringUtils.isEmpty(monthDataList)) {
            return;
        }
        List<CashflowData> cashflowDatas = monthDataList.get(currentMonthIndex).getCashflowDatas();
        if (cashflowDatas == null) {
            return;
        }
        for (int i = 0; i < cashflowDatas.size(); i++) {
            CashflowData data = cashflowDatas.get(i);
            View view = getActivity().getLayoutInflater().inflate(R.layout.parts_cashflow_data_row, group, false);
            RowViewHolder holder = new RowViewHolder(view);
            holder.titleRow.getLayoutParams().height = StringUtils.dpToPx(getActivity(), i == 0 ? 45 : 35);
            holder.dataRow.getLayoutParams().height = StringUtils.dpToPx(getActivity(), 25);
            holder.dataRow.setClickable(true);
            // Every daily row opens the detail for the current month's confirm entry, not a
            // per-day one.
            final int confirmIndex = confirmDisplayIndexes.get(currentMonthIndex).intValue();
            final AppConstants.DetailMqCategory detailType = usageDetailTypes.get(currentMonthIndex);
            holder.dataRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUsageDetail(confirmIndex, detailType);
                }
            });
            holder.dataRow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListener != null) {
                        mListener.onCategorySelected(CategoryTypes.CategoryType.TopCategory, 0);
                    }
                    return false;
                }
            });
            if (i == cashflowDatas.size() - 1) {
                holder.bottomArea.setVisibility(View.VISIBLE);
            } else {
                holder.bottomArea.setVisibility(View.GONE);
            }
            // splitDate's parts 1 and 2 of the row's date string fill the month and day texts;
            // unlike the monthly rows, day texts stay visible here.
            holder.monthTxt.setText(StringUtils.splitDate(data.getMonthlyDailyData())[1]);
            holder.dayTxt.setText(StringUtils.splitDate(data.getMonthlyDailyData())[2]);
            Long total = 0L;
            if (onceButton.isSelected() || totalButton.isSelected()) {
                total = total + data.getCashflowData1();
                // Daily bars use the graph maximum stored per item, which buildCashFlowData set to
                // that month's largest item total.
                setGraphBarSize(false, holder.graphData1.getLayoutParams(), data.getCashflowData1(), data.getGraphMaxValue());
            }
            if (twiceButton.isSelected() || totalButton.isSelected()) {
                total = total + data.getCashflowData2();
                setGraphBarSize(false, holder.graphData2.getLayoutParams(), data.getCashflowData2(), data.getGraphMaxValue());
            }
            if (bonusButton.isSelected() || totalButton.isSelected()) {
                total = total + data.getCashflowDataBonus();
                setGraphBarSize(false, holder.graphBonus.getLayoutParams(), data.getCashflowDataBonus(), data.getGraphMaxValue());
            }
            if (riboButton.isSelected() || totalButton.isSelected()) {
                total = total + data.getCashflowDataRevolving();
                setGraphBarSize(false, holder.graphRevolving.getLayoutParams(), data.getCashflowDataRevolving(), data.getGraphMaxValue());
            }
            if (splitButton.isSelected() || totalButton.isSelected()) {
                total = total + data.getCashflowDataInstallments();
                setGraphBarSize(false, holder.graphInstallments.getLayoutParams(), data.getCashflowDataInstallments(), data.getGraphMaxValue());
            }
            holder.yenTxt.setText(String.format("%1$,3d", total));
            layout.addView(view);
        }
    }

    private void showRetryDialog() {
        // Retry restarts the whole chain from the month list; cancel only hides the loading
        // indicator.
        DialogHelper.showRetryDialog(getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                fetchCashFlowList();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (loadingLayout != null && loadingLayout.isShown()) {
                    loadingLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void fetchCashFlowList() {
        // When not in the foreground the chain is not started; the flag makes the next onResume
        // restart it.
        if (!isForeground()) {
            interruptionProcess = true;
            return;
        }
        // Both flags are cleared before the request, so a chain that was cut short can run to its
        // end and set finishProcess again.
        finishProcess = false;
        interruptionProcess = false;
        ApiClient.getPaymentMonthList(getActivity().getApplicationContext(), new ApiCallback<>(new PaymentMonthListCallback()));
    }

    private void requestCashFlowInquiry(int monthIndex) {
        // Further requests are sent only while the chain is not interrupted and the tab is shown;
        // otherwise the cancel is logged and the chain waits for fetchCashFlowList. monthIndex is
        // one-based, taken from pendingMonthIndexes.
        if (!interruptionProcess && isCashFlowTabShown()) {
            if (!isForeground()) {
                interruptionProcess = true;
                return;
            }
            ApiClient.getCashFlowInquiry(getActivity().getApplicationContext(), monthIndex,
                    new ApiCallback<CashFlowResponse>(new CashFlowInquiryCallback()));
            return;
        }
        Logger.debug(logTag + " getCreditCashFlowInquiry cancel  isFinishProcess: " + finishProcess);
    }

    private void openUsageDetail(int index, AppConstants.DetailMqCategory detailType) {
        // Swiping is turned off before the guard, so a repeated tap still leaves it off;
        // detailNavigating blocks a second activity start until onResume clears it.
        swipeViewPager.setSwipeEnable(false);
        if (detailNavigating) {
            return;
        }
        detailNavigating = true;
        // DB_DETAIL opens the DB confirm screen; any other type opens the common screen with
        // CONFIRM_DISPLAY. Both get index + 1, turning the zero-based position into one-based.
        if (detailType == AppConstants.DetailMqCategory.DB_DETAIL) {
            startActivity(UsageDetailDBConfirmActivity.createIntent(getActivity().getApplicationContext(), index + 1, false));
        } else {
            startActivity(UsageDetailMQCommonActivity.createIntent(getActivity().getApplicationContext(),
                    AppConstants.DetailCategory.CONFIRM_DISPLAY, index + 1, false));
        }
        ActivityStack.getInstance().finishOthers(getActivity());
    }

    // 受信した月ごとの明細から表示用データを作り、グラフを描画する
    private void buildCashFlowData() {
        // Rebuilt from scratch on each call. A null item list becomes a month with no daily data
        // but still takes a place in the list.
        monthDataList = new ArrayList<>();
        for (List<CashFlowResponse.CashFlowResult.CashFlowItem> items : monthlyResponseLists) {
            if (items == null) {
                CashflowMonthData data = new CashflowMonthData(null);
                monthDataList.add(data);
                continue;
            }
            // The largest item total in the month becomes the graph maximum of each day. Example:
            // totals 3,000, 8,000 and 5,000 give 8,000, so the 3,000 day's bar spans 3/8 of the
            // screen width.
            Long maxTotal = 0L;
            for (CashFlowResponse.CashFlowResult.CashFlowItem item : items) {
                if (maxTotal < item.getTotalAmount()) {
                    maxTotal = item.getTotalAmount();
                }
            }
            List<CashflowData> dataList = new ArrayList<>();
            for (CashFlowResponse.CashFlowResult.CashFlowItem item : items) {
                dataList.add(new CashflowData(item.date, maxTotal, item.getAmount1(), item.getAmount2(),
                        item.getBonusAmount(), item.getRevolvingAmount(), item.getInstallmentsAmount()));
            }
            CashflowMonthData data = new CashflowMonthData(dataList);
            monthDataList.add(data);
        }
        // Overall maximum over the months' getTotalAmount, used to scale the monthly bars.
        maxTotalAmount = 0L;
        for (CashflowMonthData data : monthDataList) {
            if (maxTotalAmount < data.getTotalAmount()) {
                maxTotalAmount = data.getTotalAmount();
            }
        }
        // Each reload starts the daily view at the first month, whatever month was shown before.
        currentMonthIndex = 0;
        if (viewMode == ViewMode.DAILY) {
            // Going through onClickDailyTab also refreshes the title and month arrows, which a
            // plain render would not.
            onClickDailyTab();
        } else {
            monthlyBaseLayout.setVisibility(View.VISIBLE);
            renderLayouts(containerView);
        }
    }

    /**
     * Handles one month's answer and either sends the next month's request or ends the chain with
     * a build.
     */
    public class CashFlowInquiryCallback implements ApiCallback2<CashFlowResponse> {
        @Override
        public void onSuccess(Call<CashFlowResponse> call, Response<CashFlowResponse> response) {
            CashFlowResponse cashFlow = response.body();
            // The response can arrive after the view is gone; nothing is touched then.
            if (isDetached() || getActivity() == null || getView() == null) {
                return;
            }
            // In the background the answer is dropped and marked interrupted, so the next resume
            // refetches every month.
            if (!isForeground()) {
                interruptionProcess = true;
                return;
            }
            boolean succeeded;
            if (cashFlow.hasError()) {
                switch (cashFlow.error.getCode()) {
                    // These three codes mark the chain finished and return without building rows;
                    // API_CLOSE and any other code show a dialog and go on as a failed month.
                    case APP_VERSION_ERROR:
                        finishProcess = true;
                        DialogHelper.showAppVersionError(getActivity());
                        return;
                    case NONE_LOGIN_SESSION:
                        finishProcess = true;
                        DialogHelper.showLoginError(getActivity(), cashFlow.error.getCode(), false);
                        return;
                    case LOGIN_SYSTEM_INITIALIZATION:
                        finishProcess = true;
                        DialogHelper.showLoginError(getActivity(), cashFlow.error.getCode(), true);
                        return;
                    case API_CLOSE:
                        DialogHelper.showApiClosed(getActivity());
                        break;
                    default:
                        DialogHelper.showSystemError(getActivity());
                        break;
                }
                succeeded = false;
            } else if (cashFlow.result.hasMessage()) {
                DialogHelper.showErrorMessage(getActivity(), cashFlow.result.message);
                succeeded = false;
            } else {
                succeeded = true;
            }
            // The head of the queue is the month just answered, so it is removed first. A success
            // appends its items; a failure removes its label so the labels keep lining up with
            // monthDataList.
            if (pendingMonthIndexes != null && !pendingMonthIndexes.isEmpty()) {
                pendingMonthIndexes.remove(0);
                if (succeeded) {
                    monthlyResponseLists.add(cashFlow.result.items);
                } else {
                    // 取得できなかった月のラベルを取り除く
                    int index = monthLabels.size() - pendingMonthIndexes.size() - 1;
                    monthLabels.remove(index);
                }
                // The next month is requested only after a success with months still queued;
                // otherwise the chain ends and builds from the months collected so far.
                if (StringUtils.hasItems(pendingMonthIndexes) && succeeded) {
                    requestCashFlowInquiry(pendingMonthIndexes.get(0).intValue());
                } else {
                    loadingLayout.setVisibility(View.GONE);
                    finishProcess = true;
                    buildCashFlowData();
                }
                return;
            }
            // An answer with no queue is treated as an interrupted chain, so the next resume
            // starts over.
            interruptionProcess = true;
        }

        @Override
        public void onFailure(Call<CashFlowResponse> call, Throwable t) {
            // Loading is hidden and the chain marked finished before either branch runs.
            if (isDetached() || getActivity() == null || getView() == null) {
                return;
            }
            loadingLayout.setVisibility(View.GONE);
            finishProcess = true;
            // A network error shows its handler and builds whatever months were collected. Any
            // other non-null throwable also builds, then offers a retry of the whole chain.
            if (StringUtils.isNetworkError(t)) {
                NetworkErrorHandler.show(getActivity());
                buildCashFlowData();
                return;
            }
            if (t != null) {
                buildCashFlowData();
                showRetryDialog();
            }
        }
    }

    /**
     * Starts the chain: reads the month list, fills the per-chain lists and sends the first month
     * request.
     */
    public class PaymentMonthListCallback implements ApiCallback2<PaymentMonthListResponse> {
        @Override
        public void onSuccess(Call<PaymentMonthListResponse> call, Response<PaymentMonthListResponse> response) {
            PaymentMonthListResponse monthList = response.body();
            if (isDetached() || getActivity() == null || getView() == null) {
                return;
            }
            if (!isForeground()) {
                interruptionProcess = true;
                return;
            }
            // Every error code hides loading, marks the chain finished and shows its dialog; none
            // of them builds rows.
            if (monthList.hasError()) {
                loadingLayout.setVisibility(View.GONE);
                finishProcess = true;
                switch (monthList.error.getCode()) {
                    case APP_VERSION_ERROR:
                        DialogHelper.showAppVersionError(getActivity());
                        return;
                    case NONE_LOGIN_SESSION:
                        DialogHelper.showLoginError(getActivity(), monthList.error.getCode(), false);
                        return;
                    case LOGIN_SYSTEM_INITIALIZATION:
                        DialogHelper.showLoginError(getActivity(), monthList.error.getCode(), true);
                        return;
                    case API_CLOSE:
                        DialogHelper.showApiClosed(getActivity());
                        return;
                    default:
                        DialogHelper.showSystemError(getActivity());
                        return;
                }
            }
            if (monthList.result.hasMessage()) {
                loadingLayout.setVisibility(View.GONE);
                finishProcess = true;
                DialogHelper.showErrorMessage(getActivity(), monthList.result.message);
                return;
            }
            // New lists for every chain, so months from an earlier chain never mix with this one.
            monthlyResponseLists = new ArrayList<>();
            pendingMonthIndexes = new ArrayList<>();
            monthLabels = new ArrayList<>();
            confirmDisplayIndexes = new ArrayList<>();
            usageDetailTypes = new ArrayList<>();
            for (int i = 0; i < monthList.result.months.size(); i++) {
                PaymentMonthListResponse.Result.Month month = monthList.result.months.get(i);
                // Confirm-display months and cash-flow months are collected independently, so the
                // two lists can differ in length.
                if (month.getDisplayType() == AppConstants.DetailCategory.CONFIRM_DISPLAY) {
                    confirmDisplayIndexes.add(Integer.valueOf(i));
                    usageDetailTypes.add(month.getDetailType());
                }
                if (month.hasCashFlow()) {
                    // The month's position is stored one-based. Example: cash flow at positions 0
                    // and 2 gives [1, 3] with those two labels.
                    pendingMonthIndexes.add(Integer.valueOf(i + 1));
                    monthLabels.add(month.getMonthLabel());
                }
            }
            // At least one month needs a request; the no-data layout is hidden and the first
            // request is sent.
            if (StringUtils.hasItems(pendingMonthIndexes)) {
                noDataLayout.setVisibility(View.GONE);
                requestCashFlowInquiry(pendingMonthIndexes.get(0).intValue());
            } else {
                // With no cash-flow months the chain ends here and shows the no-data layout.
                loadingLayout.setVisibility(View.GONE);
                finishProcess = true;
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFailure(Call<PaymentMonthListResponse> call, Throwable t) {
            if (isDetached() || getActivity() == null || getView() == null) {
                return;
            }
            // The chain is marked finished so loadCashFlow will not start another; only the retry
            // dialog restarts it.
            finishProcess = true;
            if (StringUtils.isNetworkError(t)) {
                NetworkErrorHandler.show(getActivity());
                return;
            }
            showRetryDialog();
        }
    }

    /**
     * Looks up the views of one inflated parts_cashflow_data_row; a new holder is made for each
     * row, with no recycling.
     */
    class RowViewHolder {
        RelativeLayout titleRow;
        TextView monthTxt;
        TextView dayTxt;
        TextView dayUnitTxt;
        TextView yenTxt;
        LinearLayout dataRow;
        View graphData1;
        View graphData2;
        View graphBonus;
        View graphRevolving;
        View graphInstallments;
        View bottomArea;

        public RowViewHolder(View view) {
            titleRow = (RelativeLayout) view.findViewById(R.id.title_row);
            monthTxt = (TextView) view.findViewById(R.id.parts_cashflow_data_row_month_txt);
            dayTxt = (TextView) view.findViewById(R.id.parts_cashflow_data_row_day_txt);
            dayUnitTxt = (TextView) view.findViewById(R.id.parts_cashflow_data_row_day_unit_txt);
            yenTxt = (TextView) view.findViewById(R.id.cashflow_yen_data);
            dataRow = (LinearLayout) view.findViewById(R.id.data_row);
            graphData1 = view.findViewById(R.id.cashflow_graph_data1);
            graphData2 = view.findViewById(R.id.cashflow_graph_data2);
            graphBonus = view.findViewById(R.id.cashflow_graph_data_bonus);
            graphRevolving = view.findViewById(R.id.cashflow_graph_data_revolving);
            graphInstallments = view.findViewById(R.id.cashflow_graph_data_installments);
            bottomArea = view.findViewById(R.id.parts_cashflow_data_row_bottom_area);
        }
    }

    /**
     * Monthly and daily tabs; the mode decides which selection array is saved and restored.
     */
    private enum ViewMode {
        MONTHLY,
        DAILY
    }

    // TOPタブの再表示処理
    GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            // Long press anywhere inside either scroll view reports the top category; the field is
            // set at construction, before onCreateView makes the detector.
            if (mListener != null) {
                mListener.onCategorySelected(CategoryTypes.CategoryType.TopCategory, 0);
            }
        }
    };

}
