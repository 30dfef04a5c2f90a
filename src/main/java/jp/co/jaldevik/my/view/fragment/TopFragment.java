/*
 * Drives the app's top screen for the signed-in card: the card image with a position indicator, a
 * courtesy or rank area, up to two unsettled usage rows and one confirmed row, a daily usage bar
 * chart and a point total. The data arrives through a chain of API callbacks, each starting the
 * next call. checkAppVersion leads to refreshData, then loadCourtesySystem, the card-type-specific
 * usage menu and amount calls, loadNextSection, then the graph and point calls, and finally
 * finishLoading. The flags isFinishProcess, isInterruptionProcess, isDisableClickEvent and
 * isClickLocked are shared between lifecycle methods, click handlers and callbacks to stop, resume
 * or block that chain. Tapping the card runs a separate card-switching sequence that ends in a
 * fresh login.
 */
package jp.co.jaldevik.my.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.AccountInfo;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.ApiResponse;
import jp.co.jaldevik.my.api.response.ApiResponse2;
import jp.co.jaldevik.my.api.response.BadgeResponse;
import jp.co.jaldevik.my.api.response.CardInfoResponse;
import jp.co.jaldevik.my.api.response.CourtesyResponse;
import jp.co.jaldevik.my.api.response.CreditDetailsResponse;
import jp.co.jaldevik.my.api.response.DebitDetailResponse;
import jp.co.jaldevik.my.api.response.DebitOverdraftResponse;
import jp.co.jaldevik.my.api.response.ErrorInfo;
import jp.co.jaldevik.my.api.response.GraphResponse;
import jp.co.jaldevik.my.api.response.PointApiResponse;
import jp.co.jaldevik.my.common.AccountStatusUpdater;
import jp.co.jaldevik.my.common.AnalyticsLogger;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.AppInitializer;
import jp.co.jaldevik.my.common.CategoryTypes;
import jp.co.jaldevik.my.common.Logger;
import jp.co.jaldevik.my.common.LoginPreferences;
import jp.co.jaldevik.my.common.NetworkErrorHandler;
import jp.co.jaldevik.my.common.SessionManager;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.model.PremiumService;
import jp.co.jaldevik.my.model.WebViewUrl;
import jp.co.jaldevik.my.model.db.UserInfo;
import jp.co.jaldevik.my.third.view.activity.UsageDetailDBConfirmActivity;
import jp.co.jaldevik.my.third.view.activity.UsageDetailLast10DaysActivity;
import jp.co.jaldevik.my.third.view.activity.UsageDetailMQCommonActivity;
import jp.co.jaldevik.my.view.activity.common.AnnotationModalActivity;
import jp.co.jaldevik.my.view.activity.common.CustomWebViewActivity;
import jp.co.jaldevik.my.view.activity.common.ErrorDescriptionActivity;
import jp.co.jaldevik.my.view.activity.google_pay.GooglePayActivity;
import jp.co.jaldevik.my.view.activity.support.SupportTopActivity;
import jp.co.jaldevik.my.view.activity.top.AboutAggregateAmountActivity;
import jp.co.jaldevik.my.view.activity.top.TopRootActivity;
import jp.co.jaldevik.my.view.custom.AnimatingRelativeLayout;
import jp.co.jaldevik.my.view.custom.barchart.charting.DefaultValueFormatter;
import jp.co.jaldevik.my.view.custom.barchart.charting.charts.BarChart;
import jp.co.jaldevik.my.view.custom.barchart.charting.components.XAxis;
import jp.co.jaldevik.my.view.custom.barchart.charting.components.YAxis;
import jp.co.jaldevik.my.view.custom.barchart.charting.data.BarData;
import jp.co.jaldevik.my.view.custom.barchart.charting.data.BarDataSet;
import jp.co.jaldevik.my.view.custom.barchart.charting.data.BarEntry;
import jp.co.jaldevik.my.view.custom.swipeControlViewPager.SwipeControlViewPager;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.dialog.GooglePayOverlayDialogFragment;
import jp.co.jaldevik.my.view.dialog.ServiceDialogFragment;
import jp.co.jaldevik.my.view.dialog.SwitchingCardDialogFragment;
import jp.co.jaldevik.my.view.helper.AuthFlowHelper;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registering this fragment as the long-click listener on many views sends each long press to
 * onLongClick, which reports a top-category selection to mListener. The bound fields below are
 * filled by ButterKnife in onCreateView and released in onDestroyView.
 */
public class TopFragment extends BaseMainCategoryFragment implements View.OnLongClickListener {
    /**
     * Prefix of every Logger.log line, which also prints the two loading-state flags to trace
     * where the load chain stopped.
     */
    private static final String logTag = "TopFragment";

    @BindView(R.id.top_card_image)
    ImageView mCardImage;
    /**
     * Holds one small dot per card, added by updateCardIndicator; it is hidden when the account
     * reports a card count of zero.
     */
    @BindView(R.id.top_card_indicaotor)
    LinearLayout mCardIndicatorLayout;
    @BindView(R.id.applied_rank_layout)
    RelativeLayout mAppliedRankLayout;
    @BindView(R.id.applied_rank_name_txt)
    TextView mAppliedRankName;
    @BindView(R.id.courtesy_system_layout)
    RelativeLayout mCourtesySystemLayout;
    @BindView(R.id.courtesy_system_name_txt)
    TextView mCourtesySystemName;
    /**
     * First unsettled usage row. Its click listener is either the detail opener from
     * setUnsettledClickListener or an error explainer installed by showUnsettledStatusDetailed,
     * whichever was set last.
     */
    @BindView(R.id.top_transfer_usage_details_unsettled_layout)
    RelativeLayout mUnsettledLayout;
    @BindView(R.id.top_transfer_usage_details_unsettled_menu)
    TextView mUnsettledMenu;
    @BindView(R.id.top_transfer_usage_details_unsettled_right_txt)
    TextView mUnsettledRightTxt;
    @BindView(R.id.top_transfer_usage_details_unsettled_amount)
    TextView mUnsettledAmount;
    @BindView(R.id.top_transfer_usage_details_unsettled_unit)
    TextView mUnsettledUnit;
    /**
     * Second unsettled usage row, filled only when the usage menu lists two unsettled periods for
     * a credit card.
     */
    @BindView(R.id.top_transfer_usage_details_unsettled_layout2)
    RelativeLayout mUnsettledLayout2;
    @BindView(R.id.top_transfer_usage_details_unsettled_menu2)
    TextView mUnsettledMenu2;
    @BindView(R.id.top_transfer_usage_details_unsettled_right_txt2)
    TextView mUnsettledRightTxt2;
    @BindView(R.id.top_transfer_usage_details_unsettled_amount2)
    TextView mUnsettledAmount2;
    @BindView(R.id.top_transfer_usage_details_unsettled_unit2)
    TextView mUnsettledUnit2;
    /**
     * Confirmed usage row. Credit cards fill it from UsageCallback; debit cards fill it from
     * DebitConfirmedCallback and CreditInfoCallback.
     */
    @BindView(R.id.top_transfer_usage_details_confirmed_layout)
    RelativeLayout mConfirmedLayout;
    @BindView(R.id.top_transfer_usage_detail_confirmed_menu)
    TextView mConfirmedMenu;
    @BindView(R.id.top_transfer_usage_details_confirmed_right_txt)
    TextView mConfirmedRightTxt;
    @BindView(R.id.top_transfer_usage_detail_confirmed_amount_txt)
    TextView mConfirmedAmount;
    @BindView(R.id.top_transfer_usage_details_confirmed_unit)
    TextView mConfirmedUnit;
    /**
     * Badge on the confirmed row, shown while hasDetailsBadge is true and hidden once the badge
     * API call succeeds.
     */
    @BindView(R.id.top_transfer_usage_details_confirmed_details_badge_img)
    ImageView mConfirmedDetailsBadgeImg;
    @BindView(R.id.top_transfer_usage_details_confirmed_label_layout)
    RelativeLayout mConfirmedLabelLayout;
    @BindView(R.id.usage_details_confirmed_label_txt)
    TextView mConfirmedLabelTxt;
    @BindView(R.id.top_transfer_usage_details_unsettled_label_layout)
    RelativeLayout mUnsettledLabelLayout;
    @BindView(R.id.usage_details_unsettled_label_txt)
    TextView mUnsettledLabelTxt;
    /**
     * Daily usage bar chart drawn by drawUsageChart with all touch interaction disabled.
     */
    @BindView(R.id.chart)
    BarChart mChart;
    /**
     * Point breakdown layout, used instead of mTotalPointLayout when the point response carries a
     * normal or a bonus amount.
     */
    @BindView(R.id.total_point_exsist_inner_point_layout)
    LinearLayout mExsistInnerPointLayout;
    @BindView(R.id.top_total_point_layout)
    RelativeLayout mTotalPointLayout;
    @BindView(R.id.top_total_point_label_layout)
    RelativeLayout mTotalPointLabelLayout;
    @BindView(R.id.top_total_point_menu)
    TextView mTotalPointMenuTxt;
    @BindView(R.id.total_point_exsist_inner_point_menu)
    TextView mExsistInnerPointMenuTxt;
    @BindView(R.id.top_total_point_txt)
    TextView mTotalPointTxt;
    @BindView(R.id.total_point_exsist_inner_point_txt)
    TextView mExsistInnerPointTxt;
    @BindView(R.id.top_total_point_unit_txt)
    TextView mTotalPointUnitTxt;
    @BindView(R.id.total_point_exsist_inner_unit_txt)
    TextView mExsistInnerUnitTxt;
    @BindView(R.id.top_transfer_usage_details_change_payment_method_layout)
    RelativeLayout mChangePaymentMethodArea;
    @BindView(R.id.top_transfer_usage_annual_fee_inquiry_method_layout)
    RelativeLayout mAnnnualFeeInquiryMethodArea;
    @BindView(R.id.top_transfer_usage_add_google_pay_method_layout)
    RelativeLayout mAddGooglePayMethodArea;
    @BindView(R.id.applied_rank_courtesy_system_layout)
    LinearLayout mAppliedRankCourtesySystemLayout;
    @BindView(R.id.courtesy_help_layout)
    RelativeLayout courtesyHelpLayout;
    @BindView(R.id.aggregate_comment_layout)
    RelativeLayout aggregateCommentLayout;
    @BindView(R.id.aggregate_comment_txt)
    TextView aggregateCommentTxt;
    @BindView(R.id.normal_point_layout)
    RelativeLayout mNormalPointLayout;
    @BindView(R.id.normal_point_label_txt)
    TextView mNormalPointLabelTxt;
    @BindView(R.id.normal_unit_txt)
    TextView mNormalUnitTxt;
    @BindView(R.id.normal_point_txt)
    TextView mNormalPointTxt;
    @BindView(R.id.bonus_point_layout)
    RelativeLayout mBonusPointLayout;
    @BindView(R.id.bonus_point_label_txt)
    TextView mBonusPointLabelTxt;
    @BindView(R.id.bonus_unit_txt)
    TextView mBonusUnitTxt;
    @BindView(R.id.bonus_point_txt)
    TextView mBonusPointTxt;
    @BindView(R.id.top_total_point_arrow)
    ImageView mTotalPointArrowImg;
    @BindView(R.id.total_point_exsist_inner_point_arrow_img)
    ImageView mExsistInnerPointArrowImg;
    @BindView(R.id.usage_chart_left_amount_txt)
    TextView mUsageChartLeftAmountTxt;
    @BindView(R.id.usage_chart_right_amount_txt)
    TextView mUsageChartRightAmountTxt;
    @BindView(R.id.usage_chart_left_comment_txt)
    TextView mUsageChartLeftCommentTxt;
    @BindView(R.id.usage_chart_left_unit_txt)
    TextView mUsageChartLeftUnitTxt;
    @BindView(R.id.usage_chart_right_unit_txt)
    TextView mUsageChartRightUnitTxt;
    @BindView(R.id.usage_chart_right_comment_txt)
    TextView mUsageChartRightCommentTxt;
    /**
     * Bar inside the courtesy area whose width showCardInfoStatus sets from the ratio of the left
     * amount to the sum of the left and right amounts.
     */
    @BindView(R.id.usage_chart_layout)
    AnimatingRelativeLayout mUsageChartLayout;
    @BindView(R.id.usage_chart_base_layout)
    FrameLayout mUsageChartBaseLayout;
    /**
     * Tap target over the chart; onClickChart opens the last-ten-days usage screen from it.
     */
    @BindView(R.id.chart_click)
    LinearLayout mUsageChart;
    @BindView(R.id.top_chart_label)
    RelativeLayout mGraphLabelLayout;
    @BindView(R.id.top_today_text)
    TextView mGraphLabelDateTxt;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Set in onCreateView from the account detail. It selects the NORMAL or DEBIT_CARD branch in
     * every loader and click handler. It stays null when onCreateView returns early without
     * account info.
     */
    private AppConstants.CardType cardType;
    /**
     * One-based positions in the credit usage menu of the latest unsettled item (slot 0) and the
     * one before it (slot 1). Zero means no such row. UsageSummaryCallback fills the slots,
     * UsageCallback reads them to choose which row a response fills, and the row click listeners
     * pass them on when a row is tapped.
     */
    private List<Integer> unsettledIndexes = new ArrayList<>();
    /**
     * One-based position of the confirmed item in the usage menu, where 0 means there is none.
     * UsageSummaryCallback sets it only while it is still 0 and no second unsettled row has been
     * found. DebitConfirmedCallback sets it to 1 for a transfer item.
     */
    private int confirmedIndex = 0;

    /**
     * Shared loading dialog. Several click paths replace it with a new instance, and the callbacks
     * of those paths hide whichever instance is current.
     */
    private LoadingDialog progressDialog;
    /**
     * Set while a card switch is in progress. It blocks card taps and the loaders
     * loadCourtesySystem, loadUseAmountMenu, loadDebitOverDraftMenu and loadPointInfo. A failure,
     * cancellation, retry, hideProgress, or an onResume with no switching dialog showing clears
     * it.
     */
    private boolean isDisableClickEvent;
    /**
     * Taken from the confirmed menu item's badge check. While it is true, opening the confirmed
     * details also calls the badge API, which clears it on success.
     */
    boolean hasDetailsBadge;

    /**
     * Becomes true when the load chain reaches finishLoading or stops on a version or session
     * error. The card, chart and credit detail taps do nothing until it is set.
     */
    private boolean isFinishProcess;
    // Set when the loading sequence of the top screen was interrupted before it finished
    private boolean isInterruptionProcess;

    // Set once a card switch login has been started
    private boolean showLoginDialog = false;

    // Prevents opening several detail screens at once
    private boolean isClickLocked = false;

    /**
     * One entry per unsettled row (slot 0 first, slot 1 second) telling UsageCallback whether that
     * row has already been drawn. This is how an UNSETTLED_DISPLAY response knows whether it
     * belongs to the first or the second row.
     */
    private List<Boolean> shownFlags = new ArrayList<>();
    /**
     * MQ category of the confirmed menu item. DB_DETAIL opens the DB confirm screen; any other
     * value opens the common MQ detail screen.
     */
    private AppConstants.DetailMqCategory detailType;
    /**
     * Pager of the root activity, fetched in onCreateView. Swiping is turned off when a credit
     * detail or chart screen is opened.
     */
    private SwipeControlViewPager viewPager;
    /**
     * Courtesy info from the last successful CourtesyCallback; onClickCourtesyHelp reads its
     * aggregateId.
     */
    private CourtesyResponse.CourtesyData.CourtesyInfo courtesyInfo;

    /**
     * Screen id sent with analytics events and passed to the version check and user info refresh
     * calls.
     */
    private AppConstants.ScreenId loginFlow = AppConstants.ScreenId.LOGIN_AFTER_TOP;

    public TopFragment() {
        // Setup card show flags of each category
        for (int i = 0; i <= 1; i++) {
            // The loop runs for i = 0 and 1, so both lists get two entries. get(0) and get(1) are
            // therefore valid before any API response arrives.
            unsettledIndexes.add(0);
            shownFlags.add(false);
        }
    }

    public static TopFragment newInstance() {
        TopFragment fragment = new TopFragment();
        Bundle bundle = new Bundle();
        // The fragment is given an empty argument bundle; nothing is read from it here.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_top, container, false);
        // Binding must come before any use of the annotated fields below.
        unbinder = ButterKnife.bind(this, view);

        MyApplication app = (MyApplication) getActivity().getApplication();
        AccountInfo.Account.AccountDetail account = app.getAccountInfo();
        // Without account info, the view is returned with no listeners and no API calls. cardType
        // then stays null and the load chain never starts from this path.
        if (account == null) {
            return view;
        }
        cardType = account.getCardType();

        // A long press on the root view reports the top category to the listener, passing 2 for a
        // NORMAL card and 0 otherwise. It returns false, so the long click is not consumed here.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onCategorySelected(
                            CategoryTypes.CategoryType.TopCategory,
                            cardType == AppConstants.CardType.NORMAL ? 2 : 0);
                }
                return false;
            }
        });

        //setting card image
        updateCardImage();

        //set premium privilege service area
        FrameLayout cardPrivilegeArea = (FrameLayout) view.findViewById(R.id.top_card_privilege_area);
        // The premium privilege area appears only if the app has permission for at least one
        // PremiumService type (see hasPremiumService).
        cardPrivilegeArea.setVisibility(hasPremiumService() ? View.VISIBLE : View.GONE);
        cardPrivilegeArea.setOnLongClickListener(this);

        // Clickable button for changing payment method
        mChangePaymentMethodArea.setVisibility(View.GONE);
        // The change-payment and annual-fee areas stay hidden until finishLoading checks their
        // feature flags; loadCourtesySystem hides them again on each reload.
        mChangePaymentMethodArea.setOnLongClickListener(this);

        mAnnnualFeeInquiryMethodArea.setVisibility(View.GONE);
        mAnnnualFeeInquiryMethodArea.setOnLongClickListener(this);

        // Long presses on the scroll area are caught with a GestureDetector. Its listener reports
        // the same top-category selection as the long-click listeners.
        final ScrollView scrollArea = (ScrollView) view.findViewById(R.id.top_scroll_area);
        //detecting long tap for when the user taps on the scroll area
        final GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (mListener != null) {
                    mListener.onCategorySelected(
                            CategoryTypes.CategoryType.TopCategory,
                            cardType == AppConstants.CardType.NORMAL ? 2 : 0);
                }
            }
        });

        //when there is a touch event, inform gestureDetector to look out for long tap
        scrollArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch on the scroll area is passed to the detector, and the detector's
                // return value is returned. Events the detector does not consume stay unconsumed
                // by this listener.
                return gestureDetector.onTouchEvent(event);
            }
        });

        // Each of these views reports long presses through onLongClick below, which consumes them
        // by returning true.
        view.findViewById(R.id.top_top_area).setOnLongClickListener(this);
        view.findViewById(R.id.courtesy_help_image).setOnLongClickListener(this);
        view.findViewById(R.id.top_support_image).setOnLongClickListener(this);
        view.findViewById(R.id.top_help2_img).setOnLongClickListener(this);
        view.findViewById(R.id.top_transfer_usage_details_confirmed_help_img).setOnLongClickListener(this);
        view.findViewById(R.id.top_transfer_usage_details_unsettled_help_img).setOnLongClickListener(this);
        mCardIndicatorLayout.setOnLongClickListener(this);
        mCardImage.setOnLongClickListener(this);
        mAppliedRankCourtesySystemLayout.setOnLongClickListener(this);
        mUnsettledLayout.setOnLongClickListener(this);
        mUnsettledLayout2.setOnLongClickListener(this);
        mConfirmedLayout.setOnLongClickListener(this);
        mTotalPointLayout.setOnLongClickListener(this);
        mUsageChartBaseLayout.setOnLongClickListener(this);
        mUsageChart.setOnLongClickListener(this);
        mAddGooglePayMethodArea.setOnLongClickListener(this);

        // The row listeners read unsettledIndexes when tapped, not now. Positions found later by
        // UsageSummaryCallback are therefore used without rebinding.
        setUnsettledClickListener();
        setUnsettledClickListener2();
        setConfirmedClickListener();

        // Starts the load chain. Both the success and the failure callback of the version check
        // continue with refreshData(false).
        checkAppVersion();

        AnalyticsTracker.track(AnalyticsTracker.AnalyticsEvent.LOGIN_COMPLETION, null);
        // The login id is hashed before it goes to analytics, and the HOW_TO_LOGIN event is tagged
        // with the login flow's screen name.
        String hashedUserId = AnalyticsTracker.hashUserId(LoginPreferences.getLoginId(getActivity().getApplicationContext()));
        AnalyticsTracker.trackWithScreen(AnalyticsTracker.AnalyticsEvent.HOW_TO_LOGIN, hashedUserId, loginFlow.getScreenName());

        // The root activity hands back its swipe-controllable pager. The cast assumes this
        // fragment always lives in TopRootActivity.
        viewPager = ((TopRootActivity) getActivity()).onReturned();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log(logTag + " onResume isFinishProcess:" + isFinishProcess + " isInterruptionProcess:" + isInterruptionProcess);
        // fetchLoginAuth sets showLoginDialog, and no shown code resets it. Every resume after a
        // card-switch login has started therefore shows the system error dialog.
        if (showLoginDialog) {
            DialogHelper.showSystemError(getActivity());
        }
        // Release the click lock when the switching card dialog is no longer shown
        if (getFragmentManager().findFragmentByTag("switchingCardFragment") == null) {
            // A tap on the card sets isDisableClickEvent while the switching dialog is on screen.
            // Once no fragment with that tag exists, taps and loaders are allowed again.
            isDisableClickEvent = false;
        }

        // User info is refreshed on a resume that is not a return from the background, but only on
        // the top tab and only when loading had finished or was interrupted.
        if (MyApplication.getInstance(getContext()).getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND
                && (isFinishProcess || isInterruptionProcess) && isTopScreen()) {
            reloadUserInfo();
        }
        // An interrupted chain restarts from its first step. loadCourtesySystem resets both
        // loading flags before calling the API again.
        if (isInterruptionProcess && isTopScreen()) {
            // Resume the remaining loading of the top screen
            loadCourtesySystem();
        }

        // Re-enables the credit detail and chart taps, which lock on each tap so that two detail
        // screens cannot open together.
        isClickLocked = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log(logTag + " onPause isFinishProcess:" + isFinishProcess + " isInterruptionProcess:" + isInterruptionProcess);
        // If the top screen is displayed and loading has not finished, mark it as interrupted
        if (!isFinishProcess && isTopScreen()) {
            // Leaving the top screen before loading finishes marks the chain interrupted. Every
            // loader and callback checks this flag and stops, and onResume restarts the chain.
            isInterruptionProcess = true;
            // One API path is registered with SessionManager as ignored; the loading dialog is
            // then cancelled so it does not stay up while the screen is away.
            SessionManager.setIgnoredPaths(Collections.singletonList("/iss-pc/spap/campaign/SpApCampaignUse.json"));
            InquiryNavigator.cancelLoading(progressDialog);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.log(logTag + " onStop isFinishProcess:" + isFinishProcess + " isInterruptionProcess:" + isInterruptionProcess);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(logTag + " onDestroy isFinishProcess:" + isFinishProcess + " isInterruptionProcess:" + isInterruptionProcess);
        // The loading dialog is cancelled so a pending dialog does not outlive the fragment.
        InquiryNavigator.cancelLoading(progressDialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public boolean onLongClick(View v) {
        // Each listed view id reports the top category, with 2 for a NORMAL card and 0 otherwise,
        // and returns true to consume the long press. Any other id returns false.
        switch (v.getId()) {
            case R.id.top_card_area:
            case R.id.top_card_image:
            case R.id.top_card_privilege_area:
            case R.id.top_help2_img:
            case R.id.top_support_image:
            case R.id.top_top_area:
            case R.id.top_total_point_layout:
            case R.id.courtesy_help_image:
            case R.id.top_transfer_usage_details_confirmed_help_img:
            case R.id.top_transfer_usage_details_unsettled_help_img:
            case R.id.top_transfer_usage_add_google_pay_method_layout:
            case R.id.usage_chart_base_layout:
            case R.id.chart_click:
            case R.id.top_transfer_usage_details_unsettled_layout2:
            case R.id.top_transfer_usage_details_unsettled_layout:
            case R.id.top_transfer_usage_details_change_payment_method_layout:
            case R.id.top_transfer_usage_annual_fee_inquiry_method_layout:
            case R.id.top_transfer_usage_details_confirmed_layout:
            case R.id.applied_rank_courtesy_system_layout:
                if (mListener != null) {
                    mListener.onCategorySelected(
                            CategoryTypes.CategoryType.TopCategory,
                            cardType == AppConstants.CardType.NORMAL ? 2 : 0);
                }
                break;
            default:
                return false;
        }

        return true;
    }

    /**
     * @return true if the current tab of the root activity is the top tab.
     */
    private boolean isTopScreen() {
        // The current tab is read from the root activity, which must be a TopRootActivity. Most
        // loaders skip their call when this returns false.
        return ((TopRootActivity) getActivity()).currentTab == TopRootActivity.TopTab.TOP;
    }

    /**
     * Calls the API that refreshes the user information.
     */
    private void reloadUserInfo() {
        // Starts a user info refresh for the login flow and records a screen view with the same
        // screen name.
        ApiClient.refreshUserInfo(getActivity().getApplicationContext(), loginFlow);
        AnalyticsTracker.trackScreen(loginFlow.getScreenName());
    }

    /**
     * Restarts the load chain only when it has not finished, and only while the fragment has a
     * context. Passing true also refreshes user info first. checkAppVersion calls this with false
     * after the version check.
     */
    public void refreshData(boolean hasPendingUserInfoCall) {
        Context context = getContext();
        if (context != null) {
            if (hasPendingUserInfoCall) {
                reloadUserInfo();
            }
            if (!isFinishProcess) {
                loadCourtesySystem();
            }
        }
    }

    public void hideProgress() {
        // Cancels the loading dialog and re-enables card taps and the loaders that check
        // isDisableClickEvent.
        InquiryNavigator.cancelLoading(progressDialog);
        isDisableClickEvent = false;
    }

    /* android component click methods and helpers */

    @OnClick(R.id.top_card_image)
    synchronized void onClickCardImage() {
        // The checks run in this order: loading must be finished; no switch may be underway and no
        // switching dialog open; the account must report other cards; and no loading dialog may be
        // showing. After that, taps are blocked, a loading dialog is shown, and the switchable
        // card list is requested. The method is synchronized so that two taps cannot pass the
        // checks together.
        if (!isFinishProcess) {
            Logger.log(logTag + " onClickCardImage cancel  isFinishProcess: " + isFinishProcess);
            return;
        }

        // Prevent pressing the card multiple times.
        if (isDisableClickEvent || getFragmentManager().findFragmentByTag("switchingCardFragment") != null) {
            return;
        }
        // Switching is not possible when there are no other cards
        int cardCount = MyApplication.getInstance(getActivity().getApplication()).getApiAccount().account.cardInfo.cardCount;
        // A card count of 0 means no other card is linked. updateCardIndicator treats the count as
        // excluding the current card, drawing cardCount + 1 dots.
        if (cardCount == 0) {
            return;
        }

        // Skip the process when there is a progress bar
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        isDisableClickEvent = true;

        // Loading dialog display
        progressDialog = new LoadingDialog(getActivity());
        progressDialog.show();

        if (!isFinishProcess && isTopScreen()) {
            isInterruptionProcess = true;
            SessionManager.getInstance().pauseTimeout();
        }

        // Get the list of cards that can be switched to
        ApiClient.getSwitchingCards(getActivity().getApplicationContext(), new ApiCallback<CardInfoResponse>(new SwitchingCardCallback()));
    }

    @OnClick({R.id.courtesy_help_image, R.id.aggregate_comment_txt})
    void onClickCourtesyHelp() {
        // The aggregate id comes from the courtesy info stored by the last successful
        // CourtesyCallback.
        Intent i = AboutAggregateAmountActivity.createIntent(getActivity().getApplicationContext(), courtesyInfo.aggregateId);
        startActivity(i);

        ActivityStack.getInstance().applyTransition(getActivity());
    }

    @OnClick({R.id.top_support_image, R.id.top_help2_img})
    void onClickSupportImage() {
        // Move to support top screen
        Intent i = SupportTopActivity.createIntent(getActivity().getApplicationContext());
        // The support top screen opens with the shared activity transition.
        startActivity(i);

        ActivityStack.getInstance().applyTransition(getActivity());
    }

    @OnClick(R.id.top_card_privilege_area)
    void onClickCardPrivilegeArea() {

        final ServiceDialogFragment dialog = ServiceDialogFragment.newInstance();
        // The service selection dialog is shown with an empty tag and can be dismissed by the
        // user.
        dialog.show(getFragmentManager(), "");
        dialog.setCancelable(true);

        dialog.setListener(new ServiceDialogFragment.ServiceSelectionListener() {
            @Override
            public void onServiceSelected(PremiumService.PermiumServiceType type) {

                dialog.dismiss();

                // Selecting a service dismisses the dialog and shows a new loading dialog. The
                // selected type's web view type is mapped to a URL before any token is fetched.
                progressDialog = new LoadingDialog(getActivity());
                progressDialog.show();

                final WebViewUrl url = WebPages.getWebPage(getActivity().getApplicationContext(), type.getWebViewType());

                // API call to get one time token if needed
                if (type.isNeedOneTimeTOken()) {
                    ApiClient.getOneTimeToken(getActivity().getApplicationContext(), new ApiCallback<ApiResponse2>(new ApiCallback2<ApiResponse2>() {
                        @Override
                        public void onSuccess(Call<ApiResponse2> call, Response<ApiResponse2> response) {
                            ApiResponse2 res = response.body();
                            if (isDetached() || getActivity() == null) {
                                return;
                            }
                            // The loading dialog is hidden before any error dialog, so only one of
                            // the two is on screen.
                            progressDialog.hide();

                            if (res.hasError()) {
                                // Version and session errors get their own dialogs, and a closed
                                // API gets the closed dialog. Every other top-level error code
                                // shows the unavailable dialog.
                                switch (res.error.getCode()) {
                                    case APP_VERSION_ERROR:
                                        DialogHelper.showVersionError(getActivity());
                                        return;
                                    case NONE_LOGIN_SESSION:
                                        DialogHelper.showSessionError(getActivity(), res.error.getCode(), false);
                                        return;
                                    case LOGIN_SYSTEM_INITIALIZATION:
                                        DialogHelper.showSessionError(getActivity(), res.error.getCode(), true);
                                        return;
                                    case API_CLOSE:
                                        DialogHelper.showApiClosed(getActivity());
                                        return;
                                    default:
                                        DialogHelper.showUnavailable(getActivity());
                                        return;
                                }
                            }

                            // The top-level error says whether the request failed; the result's
                            // own error says whether a token could be issued. Either one stops the
                            // page from opening.
                            if (res.result.hasError()) {
                                DialogHelper.showUnavailable(getActivity());
                                return;
                            }

                            String token = res.result.token;

                            // Replace the one time token placeholder of the url
                            String newUrl = url.url.replaceFirst(Pattern.quote("ワンタイムトークン"), token);
                            InquiryNavigator.openUrl(getActivity(), newUrl);
                        }

                        @Override
                        public void onFailure(Call<ApiResponse2> call, Throwable error) {

                            if (isDetached() || getActivity() == null) {
                                return;
                            }
                            progressDialog.hide();
                            // Transport failures hide the dialog and show the network error
                            // dialog. No page is opened.
                            DialogHelper.showNetworkError(getActivity());
                        }
                    }));

                } else {
                    // Services without a token open their URL at once.
                    progressDialog.hide();
                    InquiryNavigator.openUrl(getActivity(), url.url);
                }
            }
        });
    }

    @OnClick(R.id.top_help_img)
    void onClickNearestUsemHelpImage() {
        // Shows the annotation modal for the nearest-use explanation.
        openAnnotation(AnnotationModalActivity.ModalScreenType.ABOUT_NEAREST_USE);
    }

    @OnClick({R.id.top_transfer_usage_details_confirmed_help_img, R.id.top_transfer_usage_details_unsettled_help_img})
    void onClickUsageDetailsHelpImage() {
        // Both help icons of the usage area open the same usage-detail annotation modal.
        openAnnotation(AnnotationModalActivity.ModalScreenType.ABOUT_USAGE_DETAIL);
    }

    // Click handling for the unsettled usage details of the usage area
    void openUnsettledUsageDetail(int position) {
        // The position is the one-based menu index from unsettledIndexes. A NORMAL card opens the
        // common MQ detail screen in unsettled mode, but only after loading has finished and while
        // no detail screen is opening. A DEBIT_CARD opens the debit detail inquiry page with
        // seq=0. Other card types do nothing.
        switch (cardType) {
            case NORMAL: {
                if (!isFinishProcess) {
                    Logger.log(logTag + " onClickTransferUsageDetailsUnsettled cancel  isFinishProcess: " + isFinishProcess);
                    return;
                }
                if (isClickLocked) {
                    return;
                }
                // The lock and the disabled swipe stop a second detail screen from starting while
                // this one opens; onResume releases the lock.
                isClickLocked = true;
                viewPager.setSwipeEnable(false);

                Intent i = UsageDetailMQCommonActivity.createIntent(getActivity().getApplicationContext(), AppConstants.DetailCategory.UNSETTLED_DISPLAY, position, false);
                startActivity(i);

                ActivityStack.getInstance().applyTransition(getActivity());
                break;
            }
            case DEBIT_CARD: {
                if (progressDialog == null) {
                    progressDialog = new LoadingDialog(getActivity());
                }

                WebViewUrl url = WebPages.getWebPage(getActivity(), WebPages.WebPageType.DEBIT_DETAIL_INQUIRY);
                // A missing debit page URL gives an empty base, so the page opened would be only
                // "?seq=0".
                String baseUrl = url != null ? url.url : "";
                WebPages.openPageWithDialog(getActivity(), baseUrl + "?seq=0", progressDialog);
                break;
            }
            default:
                break;
        }
    }

    // Click handling for the confirmed usage details of the usage area
    void onClickConfirmed() {
        // A NORMAL card follows the same finished and lock checks as the unsettled rows, then goes
        // to openConfirmedUsageDetail. A DEBIT_CARD shows the loading dialog and fetches the
        // overdraft state first, unless a dialog is already showing, which blocks repeated taps.
        switch (cardType) {
            case NORMAL:
                if (!isFinishProcess) {
                    Logger.log(logTag + " onClickTransferUsageDetailsConfirmed cancel  isFinishProcess: " + isFinishProcess);
                    return;
                }
                if (isClickLocked) {
                    return;
                }
                isClickLocked = true;
                viewPager.setSwipeEnable(false);

                openConfirmedUsageDetail();
                break;
            case DEBIT_CARD:
                if (progressDialog == null) {
                    progressDialog = new LoadingDialog(getActivity());
                }
                if (progressDialog.isShowing()) {
                    return;
                }
                progressDialog.show();

                loadDebitCardInfo();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.chart_click)
    void onClickChart() {
        // The chart opens the last-ten-days screen only after loading has finished. It shares
        // isClickLocked with the detail rows.
        if (!isFinishProcess) {
            Logger.log(logTag + " onClickChart cancel  isFinishProcess: " + isFinishProcess);
            return;
        }
        if (isClickLocked) {
            return;
        }
        isClickLocked = true;
        viewPager.setSwipeEnable(false);

        startActivity(UsageDetailLast10DaysActivity.createIntent(getActivity().getApplicationContext()));
        ActivityStack.getInstance().applyTransition(getActivity());
    }

    @OnClick(R.id.top_transfer_usage_details_change_payment_method_layout)
    void onClickChangePaymentMethod() {
        // The tap is recorded in analytics before the change-payment web page opens inside the
        // app's own web view.
        AnalyticsTracker.track(AnalyticsTracker.AnalyticsEvent.TOP_CHANGE_PAYMENT_TAP, null);
        startActivity(CustomWebViewActivity.createPageIntent(
                getActivity().getApplicationContext(), false, WebPages.WebPageType.CHANGE_PAYMENT_METHOD_AFTER_USE));

        ActivityStack.getInstance().applyTransition(getActivity());
    }

    @OnClick(R.id.top_transfer_usage_annual_fee_inquiry_method_layout)
    void onClickAnnualFeeInquiryMethod() {
        // Opens the annual fee inquiry page in the in-app web view; the area is only visible when
        // finishLoading found its feature flag.
        startActivity(CustomWebViewActivity.createPageIntent(getActivity().getApplicationContext(),
                false, WebPages.WebPageType.ANNUAL_FEE_INQUIRY));

        ActivityStack.getInstance().applyTransition(getActivity());
    }

    @OnClick(R.id.top_transfer_usage_add_google_pay_method_layout)
    void onClickAddGooglePayMethod() {
        // The tap is logged with the "setup_top" value before the Google Pay setup screen opens.
        AnalyticsTracker.track(AnalyticsTracker.AnalyticsEvent.TOP_GOOGLEPAY_SETUP_TAP, "setup_top");
        startActivity(GooglePayActivity.createIntent(getContext()));

        ActivityStack.getInstance().applyTransition(getActivity());
    }

    @OnClick(R.id.top_total_point_layout)
    void onClickTotalPoint() {
        // The shared loading dialog is created on first use and handed to WebPages.openPage
        // together with the point history URL.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
        }

        WebViewUrl url = WebPages.getWebPage(getContext(), WebPages.WebPageType.POINT_HISTORY_INQUIRY);
        WebPages.openPage(getActivity(), url.url, progressDialog);
    }

    /* private methods */

    private void checkAppVersion() {
        // Records the screen view, then checks the app version. A version or session error shows
        // its dialog and ends the chain. Any other outcome, including another error code or a
        // transport failure, still calls refreshData(false), so the screen loads even when the
        // check itself fails.
        AnalyticsTracker.trackScreen(loginFlow.getScreenName());
        // Version check API call
        ApiClient.checkAppVersion(getActivity().getApplicationContext(), loginFlow, new ApiCallback<ApiResponse>(new ApiCallback2<ApiResponse>() {
            @Override
            public void onSuccess(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse res = response.body();
                if (isDetached() || getActivity() == null) {
                    return;
                }
                if (res.hasError()) {
                    switch (res.error.getCode()) {
                        case APP_VERSION_ERROR:
                            DialogHelper.showVersionError(getActivity());
                            return;
                        case NONE_LOGIN_SESSION:
                            DialogHelper.showSessionError(getActivity(), res.error.getCode(),
                                    false);
                            return;
                        case LOGIN_SYSTEM_INITIALIZATION:
                            DialogHelper.showSessionError(getActivity(), res.error.getCode(),
                                    true);
                            return;
                        default:
                            break;
                    }
                }

                refreshData(false);
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable error) {
                if (isDetached() || getActivity() == null) {
                    return;
                }

                refreshData(false);
            }
        }));
    }

    private boolean hasOverDraftService() {
        // True when the app holds the overdraft inquiry permission. The debit chain uses it to
        // decide whether to load the overdraft menu after the unsettled row.
        return MyApplication.getInstance(getActivity().getApplicationContext()).
                hasPermission(AppConstants.FeatureFlag.API_SPAP_OVER_DRAFT_INQUIRY);
    }

    private boolean hasPointService() {
        // Passes both point feature flags to hasPermission. The result decides whether the chain
        // ends with the point call or goes straight to finishLoading.
        return MyApplication.getInstance(getActivity().getApplicationContext()).
                hasPermission(AppConstants.FeatureFlag.API_SPAP_POINT_OKIDOKI,
                        AppConstants.FeatureFlag.API_SPAP_POINT_NOT_OKIDOKI);
    }

    private void loadDebitCardInfo() {
        // Runs before the overdraft detail page opens. The loading dialog shown by
        // onClickConfirmed is hidden first. A top-level error shows its own dialog, with the
        // generic error for unknown codes, and a data-level error shows its error info. Only a
        // clean response opens the page through openWebPage, which also clears the details badge.
        ApiClient.getDebitOverdraft(getActivity(), new ApiCallback<DebitOverdraftResponse>(new ApiCallback2<DebitOverdraftResponse>() {
            @Override
            public void onSuccess(Call<DebitOverdraftResponse> call, Response<DebitOverdraftResponse> response) {
                DebitOverdraftResponse res = response.body();
                if (isDetached() || getActivity() == null) {
                    return;
                }
                progressDialog.hide();

                if (res.hasError()) {
                    switch (res.error.getCode()) {
                        case APP_VERSION_ERROR:
                            DialogHelper.showVersionError(getActivity());
                            return;
                        case NONE_LOGIN_SESSION:
                            DialogHelper.showSessionError(getActivity(), res.error.getCode(), false);
                            return;
                        case LOGIN_SYSTEM_INITIALIZATION:
                            DialogHelper.showSessionError(getActivity(), res.error.getCode(), true);
                            return;
                        case API_CLOSE:
                            DialogHelper.showApiClosed(getActivity());
                            return;
                        default:
                            DialogHelper.showGenericError(getActivity());
                            return;
                    }
                }

                if (res.data.hasError()) {
                    DialogHelper.showErrorInfo(getActivity(), res.data.errorInfo);
                    return;
                }

                WebViewUrl url = WebPages.getWebPage(getActivity(), WebPages.WebPageType.DEBIT_OVERDRAFT_DETAIL_INQUIRY);
                String baseUrl = url != null ? url.url : "";
                openWebPage(baseUrl, "?seq=0");
            }

            @Override
            public void onFailure(Call<DebitOverdraftResponse> call, Throwable error) {
                if (isDetached() || getActivity() == null) {
                    return;
                }
                progressDialog.hide();

                DialogHelper.showNetworkError(getActivity());
            }
        }));
    }

    /**
     * Opens the confirmed usage details screen of the card.
     * If the details badge is shown, the badge API is called first to remove it.
     */
    private void openConfirmedUsageDetail() {
        // When the badge is shown, the badge API is called without waiting for it. On success the
        // badge is hidden; a failure is ignored. The detail screen starts at once in either case,
        // at confirmedIndex, chosen by detailType.
        if (hasDetailsBadge) {
            AnalyticsTracker.trackWithScreen(AnalyticsTracker.AnalyticsEvent.BADGE_TAP, AnalyticsTracker.AnalyticsItem.MEISAI.getValue(), loginFlow.getScreenName());
            ApiClient.getBadge(getActivity(), AppConstants.BadgeKind.DETAILS_BADGE, new ApiCallback<BadgeResponse>(new ApiCallback2<BadgeResponse>() {
                @Override
                public void onSuccess(Call<BadgeResponse> call, Response<BadgeResponse> response) {
                    BadgeResponse res = response.body();
                    if (isDetached() || getActivity() == null) {
                        return;
                    }

                    if (!res.hasError()) {
                        hasDetailsBadge = false;
                        mConfirmedDetailsBadgeImg.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<BadgeResponse> call, Throwable error) {
                }
            }));
        }

        // DB_DETAIL items open the DB confirm screen; every other category opens the common MQ
        // screen in confirm mode. Both get the same one-based confirmedIndex.
        if (detailType == AppConstants.DetailMqCategory.DB_DETAIL) {
            startActivity(UsageDetailDBConfirmActivity.createIntent(getActivity().getApplicationContext(), confirmedIndex, false));

            ActivityStack.getInstance().applyTransition(getActivity());
        } else {
            startActivity(UsageDetailMQCommonActivity.createIntent(getActivity().getApplicationContext(), AppConstants.DetailCategory.CONFIRM_DISPLAY, confirmedIndex, false));

            ActivityStack.getInstance().applyTransition(getActivity());
        }
    }

    /**
     * Does the same badge clearing as openConfirmedUsageDetail, then opens the URL with the query
     * string appended in the in-app web view. For example, a base URL plus "?seq=0" gives the
     * debit overdraft page for the first sequence.
     */
    private void openWebPage(String url, String queryParam) {
        // If the details badge is shown, call the badge API first to remove it
        if (hasDetailsBadge) {
            AnalyticsTracker.trackWithScreen(AnalyticsTracker.AnalyticsEvent.BADGE_TAP, AnalyticsTracker.AnalyticsItem.MEISAI.getValue(), loginFlow.getScreenName());
            ApiClient.getBadge(getActivity(), AppConstants.BadgeKind.DETAILS_BADGE, new ApiCallback<BadgeResponse>(new ApiCallback2<BadgeResponse>() {
                @Override
                public void onSuccess(Call<BadgeResponse> call, Response<BadgeResponse> response) {
                    BadgeResponse res = response.body();
                    if (isDetached() || getActivity() == null) {
                        return;
                    }

                    if (!res.hasError()) {
                        hasDetailsBadge = false;
                        mConfirmedDetailsBadgeImg.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<BadgeResponse> call, Throwable error) {
                }
            }));
        }
        startActivity(CustomWebViewActivity.createIntent(getActivity().getApplicationContext(), false, url + queryParam));

        ActivityStack.getInstance().applyTransition(getActivity());
    }

    private void showGooglePayOverlay() {
        // The overlay appears only when Google Pay is available for this SDK level, card type and
        // account flag, and it has never been shown before.
        MyApplication app = MyApplication.getInstance(getActivity().getApplicationContext());
        AccountInfo.Account.AccountFlags accountFlags = app.getApiAccount().account.flags;

        Boolean isAvailable = StringUtils.isGooglePayAvailable(MyApplication.getAppContext(), Build.VERSION.SDK_INT, cardType, accountFlags.googlePayAvailable);
        Boolean shown = LoginPreferences.isGooglePayShown(getContext());

        if (isAvailable && !shown) {
            final GooglePayOverlayDialogFragment dialog = GooglePayOverlayDialogFragment.newInstance();
            dialog.show(getFragmentManager(), "");
            // The overlay cannot be dismissed by touching outside; its detail button opens the
            // Google Pay screen and dismisses it.
            dialog.setCancelable(false);

            dialog.setListener(new GooglePayOverlayDialogFragment.OverlayListener() {
                @Override
                public void onDetailClick() {
                    AnalyticsTracker.track(AnalyticsTracker.AnalyticsEvent.DETAILS_GOOGLEPAY_TAP, "details");
                    Intent i = GooglePayActivity.createIntent(MyApplication.getAppContext());
                    startActivity(i);

                    ActivityStack.getInstance().applyTransition(getActivity());
                    dialog.dismiss();
                }
            });

            // The shown flag is saved as soon as the overlay is displayed, so it appears at most
            // once even if the user never taps the detail button.
            LoginPreferences.setGooglePayShown(getContext(), true);
        }
    }

    /**
     * One bar of the daily usage chart: the x-axis label and the amount from the graph response.
     */
    private class UsageItem {
        private String label;
        private Long amount;

        public UsageItem(String label, Long amount) {
            this.label = label;
            this.amount = amount;
        }

        public String getLabel() {
            return label;
        }

        public Long getAmount() {
            return amount;
        }
    }

    /**
     * Draws a static chart: every touch, zoom, drag and scale gesture is off, the right axis and
     * legend are hidden, and the left axis runs from 0 to findMaxAmount with four forced labels
     * that are not drawn. Each item becomes one BarEntry at its list position, and the data is set
     * after the animation is configured.
     */
    private void drawUsageChart(List<UsageItem> usageItems) {
        mChart.setEnabled(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setTouchEnabled(false);
        mChart.setDrawBarShadow(false);
        mChart.setBackgroundColor(Color.WHITE);
        mChart.setDrawValueAboveBar(true);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        mChart.setDescription(null);
        // Ensure min is 0
        mChart.setAutoScaleMinMaxEnabled(false);
        // Ensure maximum is always at least 30000
        long maxValue = findMaxAmount(usageItems);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(8f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setLabelsToSkip(1);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setValueFormatter(new DefaultValueFormatter());
        leftAxis.setTextSize(6f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setLabelCount(4, true);
        leftAxis.setDrawLabels(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(maxValue);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawTopYLabelEntry(false);

        mChart.getLegend().setEnabled(false);

        ArrayList<String> xAxisVal = new ArrayList<>();
        ArrayList<BarEntry> yAxisVal = new ArrayList<>();
        // Setup data
        for (int i = 0; i < usageItems.size(); i++) {
            UsageItem item = usageItems.get(i);
            xAxisVal.add(item.getLabel());

            BarEntry entry;
            if (item.getAmount() < 0) {
                entry = new BarEntry(1, i);
            } else {
                entry = new BarEntry(item.getAmount(), i);
            }

            if (i == usageItems.size() - 1) {
                entry.setData(item.getAmount());
            }
            yAxisVal.add(entry);
        }

        BarDataSet set = new BarDataSet(yAxisVal, "DataSet");
        set.setBarSpacing(60f);

        ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
        dataSets.add(set);
        BarData mBarData = new BarData(xAxisVal, dataSets);
        mBarData.setBarWidth(7f);
        mChart.setVisibility(View.VISIBLE);
        mChart.animateXY(3000, 3000);
        mChart.setData(mBarData);
    }

    private long findMaxAmount(List<UsageItem> usageItems) {
        // The chart maximum never drops below 30000. Amounts [12000, 45000] give 45000, amounts
        // [5000] give 30000, and an empty list gives 30000.
        long maxValue = 30000l;

        for(int i = 0; i < usageItems.size(); i++) {
            UsageItem item = usageItems.get(i);
            if (maxValue < item.getAmount()) {
                maxValue = item.getAmount();
            }
        }
        return maxValue;
    }

    private void showErrorDialog() {
        // The retry button re-enables the loaders that check isDisableClickEvent and restarts the
        // whole chain from the courtesy call.
        DialogHelper.showRetryDialog(getActivity(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isDisableClickEvent = false;
                // Reload data
                loadCourtesySystem();
            }
        });
    }

    /**
     * Calls the authentication API after a card was switched.
     */
    private void fetchLoginAuth(String id) {
        // Marks that a card-switch login has started, which makes onResume show the system error
        // dialog, then authenticates with the token returned for the selected card.
        showLoginDialog = true;
        ApiClient.loginAuth(getActivity(), id, new ApiCallback<AccountInfo>(new LoginAuthCallback()));
    }

    private void loadCourtesySystem() {
        // First step of the load chain. It does nothing while a card switch blocks loading. When
        // the app is not in the foreground it only marks the chain interrupted. Otherwise it
        // clears both loading flags, hides the two areas that finishLoading decides, and requests
        // courtesy data.
        if (isDisableClickEvent) {
            Logger.log(logTag + " getCourtesySystem cancel  isDisableClickEvent: " + isDisableClickEvent);
            return;
        }

        if (!isForeground()) {
            // Only set the interrupt flag while not in the foreground
            isInterruptionProcess = true;
            return;
        }

        isFinishProcess = false;
        isInterruptionProcess = false;

        mChangePaymentMethodArea.setVisibility(View.GONE);
        mAnnnualFeeInquiryMethodArea.setVisibility(View.GONE);

        ApiClient.getCourtesySystem(getActivity().getApplicationContext(), new ApiCallback<CourtesyResponse>(new CourtesyCallback()));
    }

    private void loadUseAmountMenu() {
        // Second step. It stops when loading is blocked, interrupted, or the top tab is not shown.
        // Credit cards request the usage menu, which UsageSummaryCallback handles. Debit cards
        // request the debit unsettled menu, which DebitUnsettledCallback handles. No call is made
        // for any other card type.
        if (isDisableClickEvent) {
            Logger.log(logTag + " getUseAmountMenuInfo cancel  isDisableClickEvent: " + isDisableClickEvent);
            return;
        }
        if (isInterruptionProcess || !isTopScreen()) {
            Logger.log(logTag + " getUseAmountMenuInfo cancel  isFinishProcess: " + isFinishProcess);
            return;
        }
        if (!isForeground()) {
            // Only set the interrupt flag while not in the foreground
            isInterruptionProcess = true;
            return;
        }

        // Call the API matching the card type
        switch (cardType) {
            case NORMAL:
                ApiClient.getCreditUsageMenu(getActivity().getApplicationContext(), new ApiCallback<CreditDetailsResponse>(new UsageSummaryCallback()));
                break;
            case DEBIT_CARD:
                ApiClient.getGarneRexMenu(getActivity().getApplicationContext(), new ApiCallback<DebitDetailResponse>(new DebitUnsettledCallback()));
                break;
            default:
                break;
        }
    }

    private void loadDebitOverDraftMenu() {
        // Debit-only step between the unsettled and confirmed rows, with the same guards as the
        // other loaders. DebitConfirmedCallback handles its response.
        if (isDisableClickEvent) {
            Logger.log(logTag + " getUseAmountMenuInfoDebitOverDraft cancel  isDisableClickEvent: " + isDisableClickEvent);
            return;
        }
        if (isInterruptionProcess || !isTopScreen()) {
            Logger.log(logTag + " getUseAmountMenuInfoDebitOverDraft cancel  isFinishProcess: " + isFinishProcess);
            return;
        }

        if (!isForeground()) {
            // Only set the interrupt flag while not in the foreground
            isInterruptionProcess = true;
            return;
        }

        ApiClient.getDebitOverdraft(getActivity().getApplicationContext(), new ApiCallback<DebitOverdraftResponse>(new DebitConfirmedCallback()));
    }

    private void loadUseAmountInfo(AppConstants.DetailCategory category, int index) {
        // Fetches the amount for one menu position. Credit cards use getCreditDetails with a
        // UsageCallback that remembers the row category. Debit cards use getDebitDetails with
        // CreditInfoCallback, which always fills the confirmed row. This loader has no
        // isDisableClickEvent check.
        if (isInterruptionProcess || !isTopScreen()) {
            Logger.log(logTag + " getUseAmountAmountInfo cancel  isFinishProcess: " + isFinishProcess);
            return;
        }
        if (!isForeground()) {
            // Only set the interrupt flag while not in the foreground
            isInterruptionProcess = true;
            return;
        }

        // Call the API matching the card type
        switch (cardType) {
            case NORMAL:
                ApiClient.getCreditDetails(getActivity().getApplicationContext(), index, new ApiCallback<CreditDetailsResponse>(new UsageCallback(category)));
                break;
            case DEBIT_CARD:
                ApiClient.getDebitDetails(getActivity().getApplicationContext(), index, new ApiCallback<DebitOverdraftResponse>(new CreditInfoCallback()));
                break;
            default:
                break;
        }
    }

    private void loadCreditLatestInfo() {
        // Requests the daily usage graph for credit cards; GraphCallback draws it and continues
        // with points or finishLoading.
        if (isInterruptionProcess || !isTopScreen()) {
            Logger.log(logTag + " getCreditLatestInfo cancel  isFinishProcess: " + isFinishProcess);
            return;
        }
        if (!isForeground()) {
            // Only set the interrupt flag while not in the foreground
            isInterruptionProcess = true;
            return;
        }

        ApiClient.getDailyGraph(getActivity().getApplicationContext(), new ApiCallback<GraphResponse>(new GraphCallback()));
    }

    private void loadPointInfo() {
        // Last API step of the chain. TotalPointCallback shows the point area and calls
        // finishLoading.
        if (isDisableClickEvent) {
            Logger.log(logTag + " getPointInfo cancel  isDisableClickEvent: " + isDisableClickEvent);
            return;
        }
        if (isInterruptionProcess || !isTopScreen()) {
            Logger.log(logTag + " getPointInfo cancel  isFinishProcess: " + isFinishProcess);
            return;
        }
        if (!isForeground()) {
            // Only set the interrupt flag while not in the foreground
            isInterruptionProcess = true;
            return;
        }

        ApiClient.getPointInfo(getActivity().getApplicationContext(), new ApiCallback<PointApiResponse>(new TotalPointCallback()));
    }

    private void loadNextSection() {
        // Picks the step after the usage rows. A NORMAL card goes to the graph. Any other card
        // goes to the point call when point permission exists. A DEBIT_CARD without point
        // permission finishes at once. For example, a debit card lacking the point flags reaches
        // finishLoading with no further API call.
        if (cardType == AppConstants.CardType.NORMAL) {
            // Call latest information API
            loadCreditLatestInfo();
        } else {
            if (hasPointService()) {
                loadPointInfo();
            } else {
                switch (cardType) {
                    case NORMAL:
                        // Call latest information API
                        loadCreditLatestInfo();
                        break;
                    case DEBIT_CARD:
                        finishLoading();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void showCardInfoStatus(CourtesyResponse.CourtesyData.CourtesyInfo info) {
        // Chooses one of four layouts. No info or the no-incentive kind hides the area. A
        // non-empty aggregate comment shows the courtesy name and the comment but hides the rank.
        // A missing amount, or a negative left amount, shows rank and courtesy name with no bar.
        // Otherwise rank, courtesy name and the ratio bar are shown.
        if (info == null || AppConstants.CourtesySystemKind.NONE_INCENTIVES_DISPLAY == info.getKind()) {
            mAppliedRankCourtesySystemLayout.setVisibility(View.GONE);
            courtesyHelpLayout.setVisibility(View.GONE);
            aggregateCommentLayout.setVisibility(View.GONE);
            return;
        }

        if (StringUtils.isNotEmpty(info.aggregateComment)) {
            mAppliedRankCourtesySystemLayout.setVisibility(View.VISIBLE);
            mAppliedRankLayout.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(info.courtesyName)) {
                mCourtesySystemLayout.setVisibility(View.VISIBLE);
                mCourtesySystemName.setText(info.courtesyName);
            } else {
                mCourtesySystemLayout.setVisibility(View.GONE);
            }
            courtesyHelpLayout.setVisibility(View.VISIBLE);
            aggregateCommentLayout.setVisibility(View.VISIBLE);
            aggregateCommentTxt.setText(info.aggregateComment);
        } else if (info.leftAmount == null || info.rightAmount == null || info.leftAmount < 0){
            mAppliedRankCourtesySystemLayout.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(info.rankName) ) {
                mAppliedRankLayout.setVisibility(View.VISIBLE);
                mAppliedRankName.setText(info.rankName);
            } else {
                mAppliedRankLayout.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(info.courtesyName)) {
                mCourtesySystemLayout.setVisibility(View.VISIBLE);
                mCourtesySystemName.setText(info.courtesyName);
            } else {
                mCourtesySystemLayout.setVisibility(View.GONE);
            }
            courtesyHelpLayout.setVisibility(View.VISIBLE);
            aggregateCommentLayout.setVisibility(View.GONE);
        } else {
            mAppliedRankCourtesySystemLayout.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(info.rankName)) {
                mAppliedRankLayout.setVisibility(View.VISIBLE);
                mAppliedRankName.setText(info.rankName);
            } else {
                mAppliedRankLayout.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(info.courtesyName)) {
                mCourtesySystemLayout.setVisibility(View.VISIBLE);
                mCourtesySystemName.setText(info.courtesyName);
            } else {
                mCourtesySystemLayout.setVisibility(View.GONE);
            }
            courtesyHelpLayout.setVisibility(View.VISIBLE);
            aggregateCommentLayout.setVisibility(View.GONE);

            // Only the left amount counts toward total, while max sums both sides. A left amount
            // of 20000 and a right amount of 10000 give setWidthByRatio(20000, 30000). An empty
            // left comment or a zero left amount leaves total at 0 against the right amount alone.
            Long total = 0L;
            Long max = 0L;
            mUsageChartBaseLayout.setVisibility(View.VISIBLE);
            // The left side is filled only when it has a comment and a nonzero amount. Otherwise
            // only its unit text is hidden.
            if (StringUtils.isNotEmpty(info.leftComment) && info.leftAmount != 0) {
                mUsageChartLeftCommentTxt.setText(info.leftComment);
                StringUtils.setAmountText(mUsageChartLeftAmountTxt, info.leftAmount);
                total += info.leftAmount;
                max += info.leftAmount;
            } else {
                mUsageChartLeftUnitTxt.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(info.rightComment)) {
                mUsageChartRightCommentTxt.setText(info.rightComment);
                StringUtils.setAmountText(mUsageChartRightAmountTxt, info.rightAmount);
                max += info.rightAmount;
            } else {
                mUsageChartRightUnitTxt.setVisibility(View.GONE);
            }

            mUsageChartLayout.setWidthByRatio(total, max);
            mUsageChartLayout.show();
        }
    }

    private void showUnsettledStatus(boolean hasShownAmount, final ErrorInfo info, final String message) {
        // Same as the detailed form, with the closed-API flag off.
        showUnsettledStatusDetailed(hasShownAmount, info, message, false);
    }

    private void showUnsettledStatusDetailed(boolean hasShownAmount, final ErrorInfo info, final String message, final boolean isClosed) {
        // Puts the first unsettled row into its "unable to show" state. With hasShownAmount true,
        // the message goes to the right-side text and the period label stays. With it false, the
        // message replaces the label itself. The click listener is then replaced so a tap explains
        // the error instead of opening details.
        mUnsettledLayout.setVisibility(View.VISIBLE);

        mUnsettledAmount.setVisibility(View.GONE);
        mUnsettledUnit.setVisibility(View.GONE);
        if (hasShownAmount) {
            mUnsettledRightTxt.setVisibility(View.VISIBLE);
            mUnsettledRightTxt.setText(getString(R.string.unable_show));
        } else {
            mUnsettledLabelLayout.setVisibility(View.VISIBLE);
            mUnsettledMenu.setText(getString(R.string.unable_show));
        }
        mUnsettledLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Error info opens the error description screen with the message. Without it, a
                // closed API shows the closed dialog and anything else the generic error.
                if (info != null) {
                    Intent intent = ErrorDescriptionActivity.createIntent(getActivity().getApplicationContext(), info, false, message);
                    startActivity(intent);

                    ActivityStack.getInstance().applyTransition(getActivity());
                } else if (isClosed) {
                    DialogHelper.showApiClosed(getActivity());
                } else {
                    DialogHelper.showGenericError(getActivity());
                }
            }
        });
    }

    private void showUnsettledAmount() {
        // Switches the first row back to showing its amount and unit instead of the right-side
        // message text.
        mUnsettledAmount.setVisibility(View.VISIBLE);
        mUnsettledUnit.setVisibility(View.VISIBLE);
        mUnsettledRightTxt.setVisibility(View.GONE);
    }

    private void showUnsettledStatus2(boolean hasShownAmount, final ErrorInfo info, final String message) {
        // Second-row version of showUnsettledStatus, with the closed-API flag off.
        showUnsettledStatus2Detailed(hasShownAmount, info, message, false);
    }

    private void showUnsettledStatus2Detailed(boolean hasShownAmount, final ErrorInfo info, final String message, final boolean isClosed) {
        // Same as showUnsettledStatusDetailed but for the second row. In the label case it changes
        // only the menu text and does not touch a label layout.
        mUnsettledLayout2.setVisibility(View.VISIBLE);

        mUnsettledAmount2.setVisibility(View.GONE);
        mUnsettledUnit2.setVisibility(View.GONE);
        if (hasShownAmount) {
            mUnsettledRightTxt2.setVisibility(View.VISIBLE);
            mUnsettledRightTxt2.setText(getString(R.string.unable_show));
        } else {
            mUnsettledMenu2.setText(getString(R.string.unable_show));
        }
        mUnsettledLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (info != null) {
                    Intent intent = ErrorDescriptionActivity.createIntent(getActivity().getApplicationContext(), info, false, message);
                    startActivity(intent);

                    ActivityStack.getInstance().applyTransition(getActivity());
                } else if (isClosed) {
                    DialogHelper.showApiClosed(getActivity());
                } else {
                    DialogHelper.showGenericError(getActivity());
                }
            }
        });
    }

    private void showUnsettledAmount2() {
        // Shows the second row's amount and unit and hides its right-side text.
        mUnsettledAmount2.setVisibility(View.VISIBLE);
        mUnsettledUnit2.setVisibility(View.VISIBLE);
        mUnsettledRightTxt2.setVisibility(View.GONE);
    }

    private void showConfirmedStatus(boolean hasShownAmount, final ErrorInfo info, final String message) {
        // Confirmed-row version of showUnsettledStatus, with the closed-API flag off.
        showConfirmedStatusDetailed(hasShownAmount, info, message, false);
    }

    private void showConfirmedStatusDetailed(boolean hasShownAmount, final ErrorInfo info, final String message, final boolean isClosed) {
        // Same pattern for the confirmed row. It also makes the confirmed label and the row
        // visible, because the confirmed path may reach here before any success showed them.
        mConfirmedLabelLayout.setVisibility(View.VISIBLE);
        mConfirmedLayout.setVisibility(View.VISIBLE);

        mConfirmedAmount.setVisibility(View.GONE);
        mConfirmedUnit.setVisibility(View.GONE);
        if (hasShownAmount) {
            mConfirmedRightTxt.setVisibility(View.VISIBLE);
            mConfirmedRightTxt.setText(getString(R.string.unable_show));
        } else {
            mConfirmedMenu.setText(getString(R.string.unable_show));
        }
        mConfirmedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (info != null) {
                    Intent intent = ErrorDescriptionActivity.createIntent(getActivity().getApplicationContext(), info, false, message);
                    startActivity(intent);

                    ActivityStack.getInstance().applyTransition(getActivity());
                } else if (isClosed) {
                    DialogHelper.showApiClosed(getActivity());
                } else {
                    DialogHelper.showGenericError(getActivity());
                }
            }
        });
    }

    private void showConfirmedAmount() {
        // Shows the confirmed amount and unit and hides its right-side text. Callers then fill the
        // amount or switch to the no-claim text.
        mConfirmedAmount.setVisibility(View.VISIBLE);
        mConfirmedUnit.setVisibility(View.VISIBLE);
        mConfirmedRightTxt.setVisibility(View.GONE);
    }

    private void updateCardImage() {
        MyApplication app = (MyApplication) getActivity().getApplication();
        AccountInfo.Account.AccountCardInfo cardInfo = app.getApiAccount().account.cardInfo;

        // Picasso loads the card face from the account URL and falls back to a bundled card image
        // on error.
        Picasso.get().load(cardInfo.url).error(R.drawable.card_surface_image).into(mCardImage);

        // A count of zero hides the indicator; otherwise a dot row is drawn for all cards.
        if (cardInfo.cardCount == 0) {
            mCardIndicatorLayout.setVisibility(View.GONE);
        } else {
            mCardIndicatorLayout.setVisibility(View.VISIBLE);
            updateCardIndicator(cardInfo.cardCount, cardInfo.cardIndex);
        }
    }

    private void updateCardIndicator(int cardCount, int cardIndex) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCardIndicatorLayout.getLayoutParams();
        mCardIndicatorLayout.setLayoutParams(params);

        // Draws cardCount + 1 dots of 4dp with 2dp margins. The dot at cardIndex - 1 is white and
        // the rest navy, so cardIndex is one-based. For example, cardCount 2 and cardIndex 2 give
        // three dots with the middle one white.
        for (int i = 0; i < (cardCount + 1); i++) {
            View indicator = new View(getActivity());

            LinearLayout.LayoutParams indicatorParams;
            indicatorParams = new LinearLayout.LayoutParams(
                    StringUtils.dpToPx(getActivity().getApplicationContext(), 4), StringUtils.dpToPx(getActivity().getApplicationContext(), 4));

            indicatorParams.setMargins(StringUtils.dpToPx(getActivity().getApplicationContext(), 2), StringUtils.dpToPx(getActivity().getApplicationContext(), 2),
                    StringUtils.dpToPx(getActivity().getApplicationContext(), 2), StringUtils.dpToPx(getActivity().getApplicationContext(), 2));
            indicator.setLayoutParams(indicatorParams);
            // The current card is shown in white
            if ((cardIndex - 1) == i) {
                indicator.setBackgroundResource(R.drawable.circle_view_white);
            } else {
                indicator.setBackgroundResource(R.drawable.circle_view_navy);
            }
            mCardIndicatorLayout.addView(indicator, i);
        }
    }

    private boolean hasPremiumService() {
        MyApplication app = (MyApplication) getActivity().getApplication();

        // Returns true on the first premium service type the app has permission for, and false
        // when none match.
        for (PremiumService.PermiumServiceType type : PremiumService.PermiumServiceType.values()) {
            if (app.hasPermission(type.getServiceIdentifier())) {
                return true;
            }
        }
        return false;
    }

    private void updateChangePaymentArea() {
        MyApplication app = (MyApplication) getActivity().getApplication();
        // With RE_NEW_PH3 the area needs FINANCE_REPLACE_MENU_MYPAGE. Without it the area needs
        // RECOMMEND_REPLACE. For example, RE_NEW_PH3 off and RECOMMEND_REPLACE on makes it
        // visible.
        boolean isPresent = (app.hasPermission(AppConstants.FeatureFlag.RE_NEW_PH3) && app.hasPermission(AppConstants.FeatureFlag.FINANCE_REPLACE_MENU_MYPAGE))
                            || (!app.hasPermission(AppConstants.FeatureFlag.RE_NEW_PH3) && app.hasPermission(AppConstants.FeatureFlag.RECOMMEND_REPLACE));
        mChangePaymentMethodArea.setVisibility(isPresent ? View.VISIBLE : View.GONE);
    }

    private void updateAnnualFeeArea() {
        MyApplication app = (MyApplication) getActivity().getApplication();
        // The annual fee area follows a single feature flag.
        boolean isPresent = app.hasPermission(AppConstants.FeatureFlag.MENU_DEBIT_ANNUAL_FEE_INQUIRY);
        mAnnnualFeeInquiryMethodArea.setVisibility(isPresent ? View.VISIBLE : View.GONE);
    }

    private void updateGooglePayArea() {
        MyApplication app = MyApplication.getInstance(getActivity().getApplicationContext());
        AccountInfo.Account.AccountFlags accountFlags = app.getApiAccount().account.flags;

        // Uses the same availability check as showGooglePayOverlay, but shows the setup area every
        // time it passes, not just once.
        Boolean isAvailable = StringUtils.isGooglePayAvailable(MyApplication.getAppContext(), Build.VERSION.SDK_INT, cardType, accountFlags.googlePayAvailable);
        if (isAvailable) {
            mAddGooglePayMethodArea.setVisibility(View.VISIBLE);
        } else {
            mAddGooglePayMethodArea.setVisibility(View.GONE);
        }
    }

    private void finishLoading() {
        // Marks the chain finished, which enables the card, chart and detail taps, and then shows
        // the three areas that depend on feature flags. The Google Pay overlay is skipped when the
        // app's isDebug flag is set.
        isFinishProcess = true;

        updateChangePaymentArea();
        updateAnnualFeeArea();
        updateGooglePayArea();

        if (!MyApplication.getInstance(MyApplication.getAppContext()).isDebug) {
            showGooglePayOverlay();
        }
    }

    // Opens the usage details of the first unsettled row
    private void setUnsettledClickListener() {
        // Binds the first unsettled row to its detail screen. The position is read from
        // unsettledIndexes slot 0 at tap time.
        mUnsettledLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUnsettledUsageDetail(unsettledIndexes.get(0));
            }
        });
    }

    // Opens the usage details of the second unsettled row
    private void setUnsettledClickListener2() {
        // Binds the second unsettled row, reading slot 1 of unsettledIndexes at tap time.
        mUnsettledLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUnsettledUsageDetail(unsettledIndexes.get(1));
            }
        });
    }

    private void setConfirmedClickListener() {
        // Restores the confirmed row's detail action after an error listener may have replaced it.
        mConfirmedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickConfirmed();
            }
        });
    }

    private void setTotalPointClickListener() {
        // Sets the point row's tap to open point history; TotalPointCallback calls it on success.
        mTotalPointLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickTotalPoint();
            }
        });
    }

    private void showTotalPointAmount() {
        // Shows the total point value and unit views.
        mTotalPointTxt.setVisibility(View.VISIBLE);
        mTotalPointUnitTxt.setVisibility(View.VISIBLE);
    }

    private boolean hasFamilyDetails() {
        // Reads the family-details permission through the application context, cast to
        // MyApplication. Only UsageCallback's no-claim text rule uses it.
        MyApplication app = (MyApplication) MyApplication.getAppContext();
        return app.hasPermission(AppConstants.FeatureFlag.API_SPAP_FAMILY_DETAILS);
    }

    private void openAnnotation(AnnotationModalActivity.ModalScreenType type) {
        // Opens the annotation modal of the given type with the shared transition.
        startActivity(AnnotationModalActivity.createIntent(getActivity().getApplicationContext(), type));

        ActivityStack.getInstance().applyTransition(getActivity());
    }

    /* Inner Class */

    public class TotalPointCallback implements ApiCallback2<PointApiResponse> {

        /**
         * Last API step of the chain. isFinishProcess is set before the error checks, so even a
         * version or session error, which returns without finishLoading, leaves the screen in the
         * finished state. Every other path ends in finishLoading.
         */
        @Override
        public void onSuccess(Call<PointApiResponse> call, Response<PointApiResponse> response) {
            PointApiResponse res = response.body();
            if (isDetached() || getActivity() == null) {
                return;
            }

            if (!isForeground()) {
                // Only set the interrupt flag while not in the foreground
                isInterruptionProcess = true;
                return;
            }

            isFinishProcess = true;
            if (res.hasError()) {
                switch (res.error.getCode()) {
                    case APP_VERSION_ERROR:
                        DialogHelper.showVersionError(getActivity());
                        return;
                    case NONE_LOGIN_SESSION:
                        DialogHelper.showSessionError(getActivity(), res.error.getCode(), false);
                        return;
                    case LOGIN_SYSTEM_INITIALIZATION:
                        DialogHelper.showSessionError(getActivity(), res.error.getCode(), true);
                        return;
                    default:
                        // For non-fatal top-level errors, the point row shows the unable text and
                        // its tap shows the closed-API dialog when the code is API_CLOSE, or the
                        // generic error otherwise.
                        final boolean isClosed = res.error.getCode() == ApiErrorInfo.ApiErrorCode.API_CLOSE;
                        mTotalPointLabelLayout.setVisibility(View.VISIBLE);
                        mTotalPointLayout.setVisibility(View.VISIBLE);
                        mTotalPointLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isClosed) {
                                    DialogHelper.showApiClosed(getActivity());
                                    return;
                                }

                                DialogHelper.showGenericError(getActivity());
                            }
                        });
                        mExsistInnerPointLayout.setVisibility(View.GONE);
                        mTotalPointMenuTxt.setText(getString(R.string.unable_show));
                        mTotalPointTxt.setVisibility(View.GONE);
                        mTotalPointUnitTxt.setVisibility(View.GONE);
                        break;
                }
            } else if (res.result.hasError()) {
                mTotalPointLabelLayout.setVisibility(View.VISIBLE);
                mTotalPointLayout.setVisibility(View.VISIBLE);
                final ErrorInfo errorInfo = res.result.errorInfo;
                final String message = res.result.errorMessage;
                // A result-level error makes the row open the error description when error info
                // exists. Without it, the tap does nothing.
                mTotalPointLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (errorInfo != null) {
                            Intent intent = ErrorDescriptionActivity.createIntent(getActivity().getApplicationContext(), errorInfo, false, message);
                            startActivity(intent);

                            ActivityStack.getInstance().applyTransition(getActivity());
                        }
                    }
                });
                mExsistInnerPointLayout.setVisibility(View.GONE);
                mTotalPointMenuTxt.setText(getString(R.string.unable_show));
                mTotalPointTxt.setVisibility(View.GONE);
                mTotalPointUnitTxt.setVisibility(View.GONE);
            } else {
                mTotalPointLabelLayout.setVisibility(View.VISIBLE);
                mTotalPointLayout.setVisibility(View.VISIBLE);
                mExsistInnerPointLayout.setVisibility(View.GONE);
                // The menu label is a fixed literal prefix plus the unit from the response; the
                // same pattern builds the normal and bonus labels below.
                mTotalPointMenuTxt.setText("累計" + res.result.details.unit);
                showTotalPointAmount();
                setTotalPointClickListener();

                // With neither a normal nor a bonus amount, only the total row is shown, clickable
                // only when detail is available. Otherwise the breakdown layout replaces it,
                // showing whichever of the two amounts exist.
                if (res.result.details.normalAmount == null && res.result.details.bonusAmount == null) {
                    mTotalPointLayout.setVisibility(View.VISIBLE);
                    mExsistInnerPointLayout.setVisibility(View.GONE);
                    mTotalPointMenuTxt.setText("累計" + res.result.details.unit);
                    mTotalPointTxt.setText(StringUtils.formatNumber(res.result.details.amount));
                    mTotalPointUnitTxt.setText(res.result.details.unit);

                    if (res.result.details.detailAvailable) {
                        // Clickable and enabled are both switched off here, so the listener set
                        // just above does not fire when detail is unavailable.
                        mTotalPointLayout.setClickable(true);
                        mTotalPointLayout.setEnabled(true);
                        mTotalPointArrowImg.setVisibility(View.VISIBLE);
                    } else {
                        mTotalPointLayout.setClickable(false);
                        mTotalPointLayout.setEnabled(false);
                        mTotalPointArrowImg.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mTotalPointLayout.setVisibility(View.GONE);
                    mExsistInnerPointLayout.setVisibility(View.VISIBLE);
                    mExsistInnerPointMenuTxt.setText("累計" + res.result.details.unit);
                    mExsistInnerPointTxt.setText(StringUtils.formatNumber(res.result.details.amount));
                    mExsistInnerUnitTxt.setText(res.result.details.unit);

                    if (res.result.details.normalAmount != null) {
                        mNormalPointLayout.setVisibility(View.VISIBLE);
                        mNormalPointLabelTxt.setText("通常獲得" + res.result.details.unit);
                        mNormalPointTxt.setText(StringUtils.formatNumber(res.result.details.normalAmount));
                        mNormalUnitTxt.setText(res.result.details.unit);
                    } else {
                        mNormalPointLayout.setVisibility(View.GONE);
                    }

                    if (res.result.details.bonusAmount != null) {
                        mBonusPointLayout.setVisibility(View.VISIBLE);
                        mBonusPointLabelTxt.setText("ボーナス" + res.result.details.unit);
                        mBonusPointTxt.setText(StringUtils.formatNumber(res.result.details.bonusAmount));
                        mBonusUnitTxt.setText(res.result.details.unit);
                    } else {
                        mBonusPointLayout.setVisibility(View.GONE);
                    }

                    if (res.result.details.detailAvailable) {
                        mExsistInnerPointLayout.setClickable(true);
                        mExsistInnerPointArrowImg.setVisibility(View.VISIBLE);
                    } else {
                        mExsistInnerPointLayout.setClickable(false);
                        mExsistInnerPointArrowImg.setVisibility(View.INVISIBLE);
                    }
                }
            }

            finishLoading();
        }

        @Override
        public void onFailure(Call<PointApiResponse> call, Throwable error) {
            if (isDetached() || getActivity() == null) {
                return;
            }
            // Transport failures still finish the chain so the taps are enabled, then show the
            // no-connection modal or the retry dialog.
            finishLoading();
            if (StringUtils.isNetworkError(error)) {
                // No connection is present, displays the no connection modal
                NetworkErrorHandler.show(getActivity());
                return;
            }
            showErrorDialog();
        }
    }

    /**
     * Debit card confirmed amount of the given index.
     */
    public class CreditInfoCallback implements ApiCallback2<DebitOverdraftResponse> {
        /**
         * Fills the debit confirmed row with the amount at the index chosen by
         * DebitConfirmedCallback. Version and session errors end the chain. Other errors keep the
         * period label and show the unable text on the right. Every non-fatal path continues with
         * loadNextSection.
         */
        @Override
        public void onSuccess(Call<DebitOverdraftResponse> call, Response<DebitOverdraftResponse> response) {
            DebitOverdraftResponse res = response.body();
            if (isDetached() || getActivity() == null) {
                return;
            }
            if (!isForeground()) {
                // Only set the interrupt flag while not in the foreground
                isInterruptionProcess = true;
                return;
            }

            if (res.hasError()) {
                ApiErrorInfo.ApiErrorCode errorCode = res.error.getCode();
                switch (errorCode) {
                    case APP_VERSION_ERROR:
                        isFinishProcess = true;
                        DialogHelper.showVersionError(getActivity());
                        return;

                    case NONE_LOGIN_SESSION:
                        isFinishProcess = true;
                        DialogHelper.showSessionError(getActivity(), res.error.getCode(), false);
                        return;

                    case LOGIN_SYSTEM_INITIALIZATION:
                        isFinishProcess = true;
                        DialogHelper.showSessionError(getActivity(), res.error.getCode(), false);
                        return;

                    default:
                        boolean isClosed = errorCode == ApiErrorInfo.ApiErrorCode.API_CLOSE;
                        showConfirmedStatusDetailed(true, null, null, isClosed);
                        // Processing for next
                        loadNextSection();
                        return;
                }
            } else if (res.data.hasError()) {
                showConfirmedStatus(true, res.data.errorInfo, res.data.errorMessage);
                // Processing for next
                loadNextSection();
            } else {
                showConfirmedAmount();
                setConfirmedClickListener();

                Long amount = res.data.summary.amount;
                // A zero amount shows the no-claim text instead of the number.
                if (amount == 0L) {
                    mConfirmedAmount.setVisibility(View.GONE);
                    mConfirmedUnit.setVisibility(View.GONE);
                    mConfirmedRightTxt.setVisibility(View.VISIBLE);
                    mConfirmedRightTxt.setText(getString(R.string.details_credit_no_claim));
                } else {
                    mConfirmedAmount.setText(StringUtils.formatNumber(amount));
                    mConfirmedUnit.setVisibility(View.VISIBLE);
                }
                // Processing for next
                loadNextSection();
            }
        }

        @Override
        public void onFailure(Call<DebitOverdraftResponse> call, Throwable error) {
            // A null error stops here without finishing the chain. Any other failure finishes it
            // before showing the error.
            if (error == null || isDetached() || getActivity() == null) {
                return;
            }
            finishLoading();
            if (StringUtils.isNetworkError(error)) {
                // No connection is present, displays the no connection modal
                NetworkErrorHandler.show(getActivity());
                return;
            }
            showErrorDialog();
        }
    }

    /**
     * Debit card confirmed (overdraft) usage details menu.
     */
    public class DebitConfirmedCallback implements ApiCallback2<DebitOverdraftResponse> {
        /**
         * Debit confirmed menu. The row label is set before any check, so error states still carry
         * the overdraft label. Non-fatal errors use hasShownAmount false, so the error text
         * replaces the period label. Then the chain moves on.
         */
        @Override
        public void onSuccess(Call<DebitOverdraftResponse> call, Response<DebitOverdraftResponse> response) {
            DebitOverdraftResponse res = response.body();
            if (isDetached() || getActivity() == null) {
                return;
            }
            if (!isForeground()) {
                // Only set the interrupt flag while not in the foreground
                isInterruptionProcess = true;
                return;
            }

            mConfirmedLabelTxt.setText(getString(R.string.debit_difference_trading_other_usage_details));
            if (res.hasError()) {
                ApiErrorInfo.ApiErrorCode errorCode = res.error.getCode();
                switch (errorCode) {
                    case APP_VERSION_ERROR:
                        isFinishProcess = true;
                        DialogHelper.showVersionError(getActivity());
                        return;
                    case NONE_LOGIN_SESSION:
                        isFinishProcess = true;
                        DialogHelper.showSessionError(getActivity(), res.error.getCode(), false);
                        return;
                    case LOGIN_SYSTEM_INITIALIZATION:
                        isFinishProcess = true;
                        DialogHelper.showSessionError(getActivity(), res.error.getCode(), true);
                        return;
                    default:
                        boolean isClosed = errorCode == ApiErrorInfo.ApiErrorCode.API_CLOSE;
                        showConfirmedStatusDetailed(false, null, null, isClosed);
                        break;
                }
                // Processing for next
                loadNextSection();
                return;
            }

            if (res.data.hasError()) {
                showConfirmedStatus(false, res.data.errorInfo, res.data.errorMessage);
                // Processing for next
                loadNextSection();
                return;
            }

            // Only the first overdraft item is used. A transfer item fetches its amount at index
            // 1, and CreditInfoCallback then continues the sequence. A non-transfer item shows no
            // claim and continues here. With no item the row stays hidden and the sequence goes on.
            if (res.data.items.isEmpty()) {
                // Processing for next
                loadNextSection();
                return;
            }
            DebitOverdraftResponse.OverdraftDetailsData.OverdraftDetailItem item = res.data.items.get(0);
            mConfirmedLabelLayout.setVisibility(View.VISIBLE);
            mConfirmedLayout.setVisibility(View.VISIBLE);

            // A transfer item sets confirmedIndex to 1 and fetches its amount, so this path
            // continues from CreditInfoCallback. A non-transfer item shows the period label with a
            // literal suffix and the no-claim text, then continues here.
            if (item.isTransfer) {
                confirmedIndex = 1;
                mConfirmedMenu.setText(item.getDateLabel() + getString(R.string.details_credit_date_suffix_transfer));
                loadUseAmountInfo(AppConstants.DetailCategory.CONFIRM_DISPLAY, confirmedIndex);
            } else {
                mConfirmedMenu.setText(item.getDateLabel() + "分");
                mConfirmedAmount.setVisibility(View.GONE);
                mConfirmedUnit.setVisibility(View.GONE);
                mConfirmedRightTxt.setVisibility(View.VISIBLE);
                mConfirmedRightTxt.setText(getString(R.string.details_credit_no_claim));

                setConfirmedClickListener();
                // Processing for next
                loadNextSection();
            }
        }

        @Override
        public void onFailure(Call<DebitOverdraftResponse> call, Throwable error) {
            if (isDetached() || getActivity() == null) {
                return;
            }
            finishLoading();
            if (StringUtils.isNetworkError(error)) {
                // No connection is present, displays the no connection modal
                NetworkErrorHandler.show(getActivity());
                return;
            }
            showErrorDialog();
        }
    }

    /**
     * Debit card unsettled usage details menu.
     */
    public class DebitUnsettledCallback implements ApiCallback2<DebitDetailResponse> {
        /**
         * Debit unsettled menu, the first debit step after courtesy. Whatever it shows, the next
         * step is the overdraft menu when overdraft permission exists, or loadNextSection
         * otherwise; version and session errors end the chain.
         */
        @Override
        public void onSuccess(Call<DebitDetailResponse> call, Response<DebitDetailResponse> response) {
            DebitDetailResponse res = response.body();
            if (isDetached() || getActivity() == null) {
                return;
            }
            if (!isForeground()) {
                // Only set the interrupt flag while not in the foreground
                isInterruptionProcess = true;
                return;
            }

            mUnsettledLabelTxt.setText(getString(R.string.debit_usage_details));
            if (res.hasError()) {
                ApiErrorInfo.ApiErrorCode errorCode = res.error.getCode();
                switch (errorCode) {
                    case APP_VERSION_ERROR:
                        isFinishProcess = true;
                        DialogHelper.showVersionError(getActivity());
                        return;
                    case NONE_LOGIN_SESSION:
                        isFinishProcess = true;
                        DialogHelper.showSessionError(getActivity(), res.error.getCode(), false);
                        return;
                    case LOGIN_SYSTEM_INITIALIZATION:
                        isFinishProcess = true;
                        DialogHelper.showSessionError(getActivity(), res.error.getCode(), true);
                        return;
                    default:
                        boolean isClosed = errorCode == ApiErrorInfo.ApiErrorCode.API_CLOSE;
                        showUnsettledStatusDetailed(false, null, null, isClosed);
                        if (hasOverDraftService()) {
                            loadDebitOverDraftMenu();
                        } else {
                            // Processing for next
                            loadNextSection();
                        }
                        return;
                }
            }

            if (res.data.hasError()) {
                showUnsettledStatus(false, res.data.errorInfo, res.data.errorMessage);
                if (hasOverDraftService()) {
                    loadDebitOverDraftMenu();
                } else {
                    // Processing for next
                    loadNextSection();
                }
                return;
            }

            // Only the first item is used. With no items the row is left as it was, but the detail
            // click listener is still bound.
            DebitDetailResponse.DebitDetailsData.DebitDetailItem item = res.data.items.isEmpty() ? null : res.data.items.get(0);
            setUnsettledClickListener();
            if (item != null) {
                mUnsettledLabelLayout.setVisibility(View.VISIBLE);
                mUnsettledLayout.setVisibility(View.VISIBLE);

                // Both ends of the item's range are formatted with formatAmount and joined into a
                // two-line label with a literal suffix. Unlimited lines and no ellipsis let both
                // lines show.
                String fromDateStr = StringUtils.formatAmount(item.fromAmount);
                String toDateStr = StringUtils.formatAmount(item.toAmount);
                mUnsettledMenu.setText(fromDateStr + "〜\n" + toDateStr + "分");
                mUnsettledMenu.setMaxLines(Integer.MAX_VALUE);
                mUnsettledMenu.setEllipsize(null);
                mUnsettledUnit.setVisibility(View.GONE);
            }
            if (hasOverDraftService()) {
                loadDebitOverDraftMenu();
            } else {
                // Processing for next
                loadNextSection();
            }
        }

        @Override
        public void onFailure(Call<DebitDetailResponse> call, Throwable error) {
            if (isDetached() || getActivity() == null) {
                return;
            }
            finishLoading();
            if (StringUtils.isNetworkError(error)) {
                // No connection is present, displays the no connection modal
                NetworkErrorHandler.show(getActivity());
                return;
            }
            showErrorDialog();
        }
    }

    /**
     * Receives the daily usage of the latest days and draws the chart.
     */
    public class GraphCallback implements ApiCallback2<GraphResponse> {
        /**
         * Graph step for credit cards. A version or session error stops the chain. Any other
         * top-level error skips the chart and goes to points or finish.
         */
        @Override
        public void onSuccess(Call<GraphResponse> call, Response<GraphResponse> response) {
            GraphResponse res = response.body();
            if (isDetached() || getActivity() == null) {
                return;
            }

            if (!isForeground()) {
                // Only set the interrupt flag while not in the foreground
                isInterruptionProcess = true;
                return;
            }
            if (res.hasError()) {
                switch (res.error.getCode()) {
                    case APP_VERSION_ERROR:
                        DialogHelper.showVersionError(getActivity());
                        return;
                    case NONE_LOGIN_SESSION:
                        DialogHelper.showSessionError(getActivity(), res.error.getCode(), false);
                        return;
                    case LOGIN_SYSTEM_INITIALIZATION:
                        DialogHelper.showSessionError(getActivity(), res.error.getCode(), true);
                        return;
                    default:
                        if (hasPointService()) {
                            loadPointInfo();
                            return;
                        }
                        isFinishProcess = true;
                        finishLoading();
                        return;
                }
            }

            // The next step starts before the chart is drawn, so the point request is already
            // running while the chart animates.
            if (hasPointService()) {
                loadPointInfo();
            } else {
                isFinishProcess = true;
                finishLoading();
            }

            if (!res.result.hasError()) {
                final List<UsageItem> usageItems = new ArrayList<>();
                String lastItemDate = null;
                for (int i = 0; i < res.result.items.size(); i++) {
                    GraphResponse.GraphData.GraphItem item = res.result.items.get(i);
                    // The first bar gets the full day label from formatDayLabel. Later bars use
                    // the element at index 2 of splitDate. The date of the last item becomes the
                    // chart's heading.
                    String label = i == 0 ? StringUtils.formatDayLabel(item.date) : StringUtils.splitDate(item.date)[2];

                    usageItems.add(new UsageItem(label, item.amount));
                    lastItemDate = item.date;
                }

                mGraphLabelDateTxt.setText(StringUtils.formatDate(lastItemDate, 1));
                mGraphLabelLayout.setVisibility(View.VISIBLE);

                //Drawing daily usage chart
                drawUsageChart(usageItems);
            }
        }

        @Override
        public void onFailure(Call<GraphResponse> call, Throwable error) {
            if (error == null || isDetached() || getActivity() == null) {
                return;
            }

            finishLoading();
            if (StringUtils.isNetworkError(error)) {
                // No connection is present, displays the no connection modal
                NetworkErrorHandler.show(getActivity());
                return;
            }

            showErrorDialog();
        }
    }

    /**
     * Credit card amount of the unsettled or confirmed usage details of the given index.
     */
    public class UsageCallback implements ApiCallback2<CreditDetailsResponse> {
        /**
         * Category of the row this request was made for. UNSETTLED_DISPLAY responses go to the
         * first or second unsettled row depending on shownFlags. CONFIRM_DISPLAY responses go to
         * the confirmed row.
         */
        private AppConstants.DetailCategory category;

        public UsageCallback(AppConstants.DetailCategory category) {
            this.category = category;
        }

        @Override
        public void onSuccess(Call<CreditDetailsResponse> call, Response<CreditDetailsResponse> response) {
            CreditDetailsResponse res = response.body();
            if (isDetached() || getActivity() == null) {
                return;
            }

            if (!isForeground()) {
                // Only set the interrupt flag while not in the foreground
                isInterruptionProcess = true;
                return;
            }

            if (res.hasError()) {
                ApiErrorInfo.ApiErrorCode errorCode = res.error.getCode();
                switch (errorCode) {
                    case APP_VERSION_ERROR:
                        isFinishProcess = true;
                        DialogHelper.showVersionError(getActivity());
                        return;
                    case NONE_LOGIN_SESSION:
                        isFinishProcess = true;
                        DialogHelper.showSessionError(getActivity(), res.error.getCode(), false);
                        return;
                    case LOGIN_SYSTEM_INITIALIZATION:
                        isFinishProcess = true;
                        DialogHelper.showSessionError(getActivity(), res.error.getCode(), true);
                        return;
                    default:
                        boolean isClosed = errorCode == ApiErrorInfo.ApiErrorCode.API_CLOSE;
                        if (category == AppConstants.DetailCategory.UNSETTLED_DISPLAY) {
                            // A false first flag means this response is for the latest unsettled
                            // period. It is drawn with hasShownAmount true, so its period label
                            // stays and the unable text goes to the right side.
                            if (shownFlags.get(0) == false) {
                                // First unsettled row
                                shownFlags.set(0, true);
                                showUnsettledStatusDetailed(true, null, null, isClosed);
                                if (unsettledIndexes.get(1).compareTo(new Integer(0)) != 0) {
                                    loadUseAmountInfo(AppConstants.DetailCategory.UNSETTLED_DISPLAY, unsettledIndexes.get(1));
                                } else if (confirmedIndex != 0 && unsettledIndexes.get(1).compareTo(new Integer(0)) == 0) {
                                    loadUseAmountInfo(AppConstants.DetailCategory.CONFIRM_DISPLAY, confirmedIndex);
                                } else {
                                    // Processing for next
                                    loadNextSection();
                                }
                            } else {
                                showUnsettledStatus2Detailed(true, null, null, isClosed);
                                shownFlags.set(1, true);
                                // Processing for next
                                loadNextSection();
                            }
                        } else {
                            // A confirmed error is drawn only when there is no second unsettled
                            // row. That matches UsageSummaryCallback, which sets confirmedIndex
                            // only in that case.
                            if (unsettledIndexes.get(1).compareTo(new Integer(0)) == 0) {
                                showConfirmedStatusDetailed(true, null, null, isClosed);
                            }
                            // Processing for next
                            loadNextSection();
                        }
                        return;
                }
            }

            if (res.data.hasError()) {
                if (category == AppConstants.DetailCategory.UNSETTLED_DISPLAY) {
                    if (shownFlags.get(0) == false) {
                        // First unsettled row
                        shownFlags.set(0, true);
                        showUnsettledStatus(true, res.data.errorInfo, res.data.message);
                        if (unsettledIndexes.get(1).compareTo(new Integer(0)) != 0) {
                            loadUseAmountInfo(AppConstants.DetailCategory.UNSETTLED_DISPLAY, unsettledIndexes.get(1));
                        } else if (confirmedIndex != 0 && unsettledIndexes.get(1).compareTo(new Integer(0)) == 0) {
                            loadUseAmountInfo(AppConstants.DetailCategory.CONFIRM_DISPLAY, confirmedIndex);
                        } else {
                            // Processing for next
                            loadNextSection();
                        }
                    } else {
                        showUnsettledStatus2(true, res.data.errorInfo, res.data.message);
                        shownFlags.set(1, true);
                        // Processing for next
                        loadNextSection();
                    }
                } else {
                    if (unsettledIndexes.get(1).compareTo(new Integer(0)) == 0) {
                        showConfirmedStatus(true, res.data.errorInfo, res.data.message);
                    }
                    // Processing for next
                    loadNextSection();
                }
                return;
            }

            if (category == AppConstants.DetailCategory.UNSETTLED_DISPLAY) {
                // For menu items [CONFIRM, UNSETTLED], positions are confirmedIndex 1 and slot 0 =
                // 2. This branch draws item 2, sees slot 1 is 0, and requests CONFIRM at 1. That
                // response then fills the confirmed row and calls loadNextSection.
                if (shownFlags.get(0) == false) {
                    // First unsettled row
                    shownFlags.set(0, true);
                    mUnsettledLabelLayout.setVisibility(View.VISIBLE);
                    mUnsettledLayout.setVisibility(View.VISIBLE);
                    showUnsettledAmount();
                    setUnsettledClickListener();
                    Long amount = res.data.summary.amount;
                    // A zero unsettled amount hides both the amount and the unit, so the row shows
                    // only its period label.
                    if (amount == 0L) {
                        mUnsettledAmount.setVisibility(View.GONE);
                        mUnsettledUnit.setVisibility(View.GONE);
                    } else {
                        mUnsettledAmount.setText(StringUtils.formatNumber(amount));
                    }

                    if (unsettledIndexes.get(1).compareTo(new Integer(0)) != 0) {
                        loadUseAmountInfo(AppConstants.DetailCategory.UNSETTLED_DISPLAY, unsettledIndexes.get(1));
                    } else if (confirmedIndex != 0 && unsettledIndexes.get(1).compareTo(new Integer(0)) == 0) {
                        loadUseAmountInfo(AppConstants.DetailCategory.CONFIRM_DISPLAY, confirmedIndex);
                    } else {
                        // Processing for next
                        loadNextSection();
                    }
                } else {
                    // For the second unsettled response, a set slot 1 fills the second row. If
                    // slot 1 is 0 and confirmedIndex is set, the data goes to the confirmed row
                    // instead.
                    if (unsettledIndexes.get(1).compareTo(new Integer(0)) != 0) {
                        shownFlags.set(1, true);
                        mUnsettledLayout2.setVisibility(View.VISIBLE);
                        showUnsettledAmount2();
                        setUnsettledClickListener2();
                        Long amount = res.data.summary.amount;
                        if (amount == 0L) {
                            mUnsettledAmount2.setVisibility(View.GONE);
                            mUnsettledUnit2.setVisibility(View.GONE);
                        } else {
                            mUnsettledAmount2.setText(StringUtils.formatNumber(amount));
                        }
                    } else if (confirmedIndex != 0 && unsettledIndexes.get(1).compareTo(new Integer(0)) == 0) {
                        mConfirmedLayout.setVisibility(View.VISIBLE);
                        showConfirmedAmount();
                        setConfirmedClickListener();
                        Long amount = res.data.summary.amount;
                        if (amount == 0L) {
                            mConfirmedAmount.setVisibility(View.GONE);
                            mConfirmedUnit.setVisibility(View.GONE);
                            mConfirmedRightTxt.setVisibility(View.VISIBLE);
                            mConfirmedRightTxt.setText(getString(R.string.details_credit_no_claim));
                        } else {
                            mConfirmedAmount.setText(StringUtils.formatNumber(amount));
                            mConfirmedUnit.setVisibility(View.VISIBLE);
                        }
                    }
                    // Processing for next
                    loadNextSection();
                }
            } else {
                if (unsettledIndexes.get(1).compareTo(new Integer(0)) == 0) {
                    mConfirmedLayout.setVisibility(View.VISIBLE);
                    showConfirmedAmount();
                    setConfirmedClickListener();
                    Long amount = res.data.summary.amount;
                    if (amount == 0L) {
                        mConfirmedAmount.setVisibility(View.GONE);
                        mConfirmedUnit.setVisibility(View.GONE);
                        // A zero confirmed amount normally shows the no-claim text. The text is
                        // hidden only when the summary flag is true and shouldHideRightText holds;
                        // a null flag counts as false.
                        boolean hideText = res.data.summary.flag != null ? res.data.summary.flag : false;
                        if (hideText && shouldHideRightText()) {
                            mConfirmedRightTxt.setVisibility(View.GONE);
                        } else {
                            mConfirmedRightTxt.setVisibility(View.VISIBLE);
                            mConfirmedRightTxt.setText(getString(R.string.details_credit_no_claim));
                        }
                    } else {
                        mConfirmedAmount.setText(StringUtils.formatNumber(amount));
                        mConfirmedUnit.setVisibility(View.VISIBLE);
                    }
                }

                // Processing for next
                loadNextSection();
            }
        }

        @Override
        public void onFailure(Call<CreditDetailsResponse> call, Throwable error) {
            // A null error stops without finishing the chain, as in the other amount callbacks.
            if (error == null || isDetached() || getActivity() == null) {
                return;
            }
            finishLoading();
            if (StringUtils.isNetworkError(error)) {
                // No connection is present, displays the no connection modal
                NetworkErrorHandler.show(getActivity());
                return;
            }
            showErrorDialog();
        }

        private boolean shouldHideRightText() {
            // True only for a confirmed row, with the family-details permission, on a NORMAL or
            // WITHDRAWAL card.
            return category == AppConstants.DetailCategory.CONFIRM_DISPLAY && hasFamilyDetails()
                    && (cardType == AppConstants.CardType.NORMAL || cardType == AppConstants.CardType.WITHDRAWAL);
        }
    }

    /**
     * Credit card usage details menu; finds the rows of the unsettled and confirmed details.
     */
    public class UsageSummaryCallback implements ApiCallback2<CreditDetailsResponse> {
        /**
         * Credit usage menu response. It finds the latest two unsettled periods and the confirmed
         * period, sets their labels and badge, then starts the first amount request. Non-fatal
         * errors put both rows in their unable state with hasShownAmount false and continue with
         * loadNextSection.
         */
        @Override
        public void onSuccess(Call<CreditDetailsResponse> call, Response<CreditDetailsResponse> response) {
            CreditDetailsResponse res = response.body();
            if (isDetached() || getActivity() == null) {
                return;
            }

            if (!isForeground()) {
                // Only set the interrupt flag while not in the foreground
                isInterruptionProcess = true;
                return;
            }
            if (res.hasError()) {
                ApiErrorInfo.ApiErrorCode errorCode = res.error.getCode();
                switch (errorCode) {
                    case APP_VERSION_ERROR:
                        isFinishProcess = true;
                        DialogHelper.showVersionError(getActivity());
                        return;
                    case NONE_LOGIN_SESSION:
                        isFinishProcess = true;
                        DialogHelper.showSessionError(getActivity(), res.error.getCode(), false);
                        return;
                    case LOGIN_SYSTEM_INITIALIZATION:
                        isFinishProcess = true;
                        DialogHelper.showSessionError(getActivity(), res.error.getCode(), true);
                        return;
                    default:
                        boolean isClosed = errorCode == ApiErrorInfo.ApiErrorCode.API_CLOSE;
                        showUnsettledStatusDetailed(false, null, null, isClosed);
                        showConfirmedStatusDetailed(false, null, null, isClosed);
                        // Processing for next
                        loadNextSection();
                        return;
                }
            }

            if (res.data.hasError()) {
                showUnsettledStatus(false, res.data.errorInfo, res.data.message);
                showConfirmedStatus(false, res.data.errorInfo, res.data.message);

                // Processing for next
                loadNextSection();
                return;
            }

            MyApplication app = (MyApplication) getActivity().getApplication();

            // Inserting two zeros at the front makes slots 0 and 1 read as 0 before the scan
            // below, while any earlier entries shift to later positions.
            unsettledIndexes.add(0, 0);
            unsettledIndexes.add(1, 0);

            // Last two unsettled items
            CreditDetailsResponse.CreditDetailsData.CreditDetailItem last = null;
            CreditDetailsResponse.CreditDetailsData.CreditDetailItem secondLast = null;

            // Each unsettled item moves the previous slot 0 into slot 1 and stores its own
            // one-based position in slot 0. For [UNSETTLED, UNSETTLED, CONFIRM], slot 0 ends as 2
            // and slot 1 as 1. The confirmed item is then skipped because slot 1 is no longer 0.
            for (int i = 0; i < res.data.items.size(); i++) {
                CreditDetailsResponse.CreditDetailsData.CreditDetailItem item = res.data.items.get(i);
                if (AppConstants.DetailCategory.UNSETTLED_DISPLAY == item.getCategory()) {
                    if (unsettledIndexes.get(0) != 0) {
                        unsettledIndexes.set(1, unsettledIndexes.get(0));
                        // secondLast follows slot 1 so the second row's label comes from the older
                        // unsettled item.
                        secondLast = last;
                    }
                    unsettledIndexes.set(0, i + 1);
                    last = item;
                    mUnsettledLabelLayout.setVisibility(View.VISIBLE);
                    mUnsettledMenu.setText(item.getLabel(getActivity().getApplicationContext()));

                    // Label of the second unsettled row
                    if (unsettledIndexes.get(1) != 0) {
                        mUnsettledMenu2.setText(secondLast.getLabel(getActivity().getApplicationContext()));
                    }
                }
                // Confirmed details row
                if (confirmedIndex == 0 && unsettledIndexes.get(1) == 0 && AppConstants.DetailCategory.CONFIRM_DISPLAY == item.getCategory()) {
                    confirmedIndex = i + 1;
                    detailType = item.getMqCategory();
                    mConfirmedLabelLayout.setVisibility(View.VISIBLE);
                    mConfirmedMenu.setText(item.getLabel(getActivity().getApplicationContext()));

                    if (item.hasBadge(app.getAccountInfo().cardSettings)) {
                        hasDetailsBadge = true;
                        mConfirmedDetailsBadgeImg.setVisibility(View.VISIBLE);
                    } else {
                        hasDetailsBadge = false;
                        mConfirmedDetailsBadgeImg.setVisibility(View.GONE);
                    }
                }
            }

            // Call card usage details information API
            if (unsettledIndexes.get(0) != 0 && !shownFlags.get(0)) {
                loadUseAmountInfo(AppConstants.DetailCategory.UNSETTLED_DISPLAY, unsettledIndexes.get(0));
            } else if (unsettledIndexes.get(1) != 0 && !shownFlags.get(1)) {
                loadUseAmountInfo(AppConstants.DetailCategory.UNSETTLED_DISPLAY, unsettledIndexes.get(1));
            } else if (confirmedIndex != 0) {
                loadUseAmountInfo(AppConstants.DetailCategory.CONFIRM_DISPLAY, confirmedIndex);
            } else {
                // Processing for next
                loadNextSection();
            }
        }

        @Override
        public void onFailure(Call<CreditDetailsResponse> call, Throwable error) {
            if (isDetached() || getActivity() == null) {
                return;
            }
            finishLoading();
            if (StringUtils.isNetworkError(error)) {
                // No connection is present, displays the no connection modal
                NetworkErrorHandler.show(getActivity());
                return;
            }

            showErrorDialog();
        }
    }

    /**
     * Response of the authentication API called after switching the card.
     */
    public class LoginAuthCallback implements ApiCallback2<AccountInfo> {
        /**
         * Final step of a card switch. Unless handleLoginError already dealt with the response, it
         * resets the session, logs hashed analytics, re-initialises the app, and clears the cached
         * login, user, cookie and session data. It then writes the new user id to the stored
         * UserInfo, saves the account, and lets AuthFlowHelper continue the post-login flow.
         */
        @Override
        public void onSuccess(Call<AccountInfo> call, Response<AccountInfo> response) {
            AccountInfo res = response.body();
            if (isDetached() || getActivity() == null) {
                return;
            }
            if (InquiryNavigator.handleLoginError(res, progressDialog, getActivity())) {
                return;
            }
            MyApplication.getInstance(getContext()).resetSession();
            if (response != null) {
                String hashInput = LoginPreferences.getLoginId(getActivity().getApplicationContext());
                String hashedUserId = AnalyticsTracker.hashUserIdWithSalt(hashInput);
                AnalyticsTracker.trackUserResponse(response, hashedUserId, getActivity().getApplicationContext());
                AnalyticsTracker.trackAccountResponse(response, hashedUserId, getActivity().getApplicationContext());
            }
            if (getActivity().getApplicationContext() != null) {
                AppInitializer.getInstance().init(getActivity().getApplicationContext());
            }
            LoginPreferences.clearLoginCache(getActivity().getApplicationContext());
            LoginPreferences.clearUserCache(getActivity().getApplicationContext());

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                }
            };
            postRunnable(runnable);

            // The user id is written inside a Realm transaction on the first stored UserInfo. Any
            // exception is logged and rethrown, so the account is not saved and the post-login
            // flow does not start.
            try {
                Realm realm = AccountStatusUpdater.getRealm(getActivity().getApplicationContext());
                UserInfo userInfo = realm.where(UserInfo.class).findFirst();
                realm.beginTransaction();
                userInfo.setUserId(res.account.user.userId);
                AnalyticsLogger.logEvent("I004", "TopFragment.LoginAuthListener", "onSuccess", "1", "ユーザー識別子判定(書込)", AnalyticsLogger.maskUserId(res.account.user.userId));
                realm.commitTransaction();
            } catch (Exception e) {
                AnalyticsLogger.logError(e);
                throw e;
            }
            MyApplication.getInstance(getContext()).setApiAccount(res);
            AuthFlowHelper.proceedAfterLogin(getActivity(), progressDialog);
        }

        @Override
        public void onFailure(Call<AccountInfo> call, Throwable error) {
            if (isDetached() || getActivity() == null) {
                return;
            }

            progressDialog.hide();
            // A failed login hides the dialog and re-enables card taps before showing the network
            // or system error.
            TopFragment.this.isDisableClickEvent = false;
            if (StringUtils.isNetworkError(error)) {
                // No connection is present, displays the no connection modal
                NetworkErrorHandler.show(getActivity());
                return;
            }
            DialogHelper.showSystemError(getActivity());
        }

        public void postRunnable(Runnable runnable) {
            // Cookies and session data are cleared first; the runnable is then posted to a Handler
            // created on the calling thread.
            LoginPreferences.clearCookies(getActivity().getApplicationContext());
            LoginPreferences.clearSession(getActivity().getApplicationContext());
            new Handler().post(runnable);
        }
    }

    /**
     * Response of the API that selects the card to switch to.
     */
    public class SwitchCardCallback implements ApiCallback2<ApiResponse2> {
        /**
         * Response to the chosen card. Every error path hides the loading dialog and re-enables
         * taps before showing its dialog. USER_IDENTIFIER_EXPIRED gets its own session dialog, and
         * other codes show the no-switching-card message. A clean result passes its token to
         * fetchLoginAuth, keeping the dialog up.
         */
        @Override
        public void onSuccess(Call<ApiResponse2> call, Response<ApiResponse2> response) {
            ApiResponse2 res = response.body();
            if (isDetached() || getActivity() == null) {
                return;
            }
            if (res.hasError()) {
                progressDialog.hide();
                isDisableClickEvent = false;

                switch (res.error.getCode()) {
                    case APP_VERSION_ERROR:
                        DialogHelper.showVersionError(getActivity());
                        return;
                    case NONE_LOGIN_SESSION:
                        DialogHelper.showSessionError(getActivity(), res.error.getCode(), false);
                        return;
                    case LOGIN_SYSTEM_INITIALIZATION:
                        DialogHelper.showSessionError(getActivity(), res.error.getCode(), false);
                        return;
                    case API_CLOSE:
                        DialogHelper.showApiClosed(getActivity());
                        return;
                    case USER_IDENTIFIER_EXPIRED:
                        DialogHelper.showSessionError(getActivity(), res.error.getCode(), true);
                        return;
                    default:
                        DialogHelper.showErrorWithMessage(getActivity(), getString(R.string.has_error), getString(R.string.no_switching_card));
                        return;
                }
            }

            if (res.result.hasError()) {
                progressDialog.hide();
                isDisableClickEvent = false;

                DialogHelper.showErrorWithMessage(getActivity(), getString(R.string.has_error), getString(R.string.no_switching_card));
                return;
            }

            fetchLoginAuth(res.result.token);
        }

        @Override
        public void onFailure(Call<ApiResponse2> call, Throwable error) {
            if (isDetached() || getActivity() == null) {
                return;
            }
            progressDialog.hide();
            isDisableClickEvent = false;
            if (StringUtils.isNetworkError(error)) {
                // No connection is present, displays the no connection modal
                NetworkErrorHandler.show(getActivity());
                return;
            }
            // A non-network failure shows the network error dialog only when the throwable is not
            // null.
            if (error != null) {
                DialogHelper.showNetworkError(getActivity());
            }
        }
    }

    /**
     * Response of the courtesy system (rank) API; continues with the usage details menu.
     */
    public class CourtesyCallback implements ApiCallback2<CourtesyResponse> {
        /**
         * First response of the load chain. Version and session errors end the chain with
         * isFinishProcess set. Other errors hide the courtesy area. Success draws the area and
         * keeps the info for the help tap. Every non-fatal outcome continues with
         * loadUseAmountMenu.
         */
        @Override
        public void onSuccess(Call<CourtesyResponse> call, Response<CourtesyResponse> response) {
            CourtesyResponse res = response.body();
            if (isDetached() || getActivity() == null) {
                return;
            }
            if (!isForeground()) {
                // Only set the interrupt flag while not in the foreground
                isInterruptionProcess = true;
                return;
            }

            if (res.hasError()) {
                switch (res.error.getCode()) {
                    case APP_VERSION_ERROR:
                        isFinishProcess = true;
                        DialogHelper.showVersionError(getActivity());
                        return;
                    case NONE_LOGIN_SESSION:
                        isFinishProcess = true;
                        DialogHelper.showSessionError(getActivity(), res.error.getCode(), false);
                        return;
                    case LOGIN_SYSTEM_INITIALIZATION:
                        isFinishProcess = true;
                        DialogHelper.showSessionError(getActivity(), res.error.getCode(), true);
                        return;
                    default:
                        showCardInfoStatus(null);
                        break;
                }
            } else if (res.result.hasError()) {
                showCardInfoStatus(null);
            } else {
                showCardInfoStatus(res.result.info);
                courtesyInfo = res.result.info;
            }

            loadUseAmountMenu();
        }

        @Override
        public void onFailure(Call<CourtesyResponse> call, Throwable error) {
            if (isDetached() || getActivity() == null) {
                return;
            }
            // A transport failure finishes the chain at once, so the remaining steps are not
            // tried; the retry dialog restarts from the courtesy call.
            finishLoading();
            if (StringUtils.isNetworkError(error)) {
                // No connection is present, displays the no connection modal
                NetworkErrorHandler.show(getActivity());
                return;
            }
            showErrorDialog();
        }
    }

    /**
     * Response of the API that lists the cards that can be switched to; shows the switching card dialog.
     */
    public class SwitchingCardCallback implements ApiCallback2<CardInfoResponse> {
        /**
         * Switchable card list. A finishing activity is also treated as gone. Error paths hide the
         * dialog, re-enable taps and explain the error. Success opens the selection dialog under
         * the tag that onResume and onClickCardImage look for.
         */
        @Override
        public void onSuccess(Call<CardInfoResponse> call, Response<CardInfoResponse> response) {
            CardInfoResponse res = response.body();
            if (isDetached() || getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (res.hasError()) {
                progressDialog.hide();
                isDisableClickEvent = false;

                switch (res.error.getCode()) {
                    case APP_VERSION_ERROR:
                        DialogHelper.showVersionError(getActivity());
                        return;
                    case NONE_LOGIN_SESSION:
                        DialogHelper.showSessionError(getActivity(), res.error.getCode(), false);
                        return;
                    case LOGIN_SYSTEM_INITIALIZATION:
                        DialogHelper.showSessionError(getActivity(), res.error.getCode(), true);
                        return;
                    case API_CLOSE:
                        DialogHelper.showApiClosed(getActivity());
                        return;
                    default:
                        DialogHelper.showErrorWithMessage(getActivity(), getString(R.string.has_error), getString(R.string.no_switching_card));
                        return;
                }
            }
            if (res.result.hasError()) {
                progressDialog.hide();
                isDisableClickEvent = false;

                DialogHelper.showErrorWithMessage(getActivity(), getString(R.string.has_error), getString(R.string.no_switching_card));
                return;
            }
            if (!isFinishProcess && isTopScreen()) {
                isInterruptionProcess = true;
                SessionManager.getInstance().pauseTimeout();
            }
            progressDialog.hide();
            final SwitchingCardDialogFragment dialog = SwitchingCardDialogFragment.newInstance(res.result.cards);
            dialog.setCancelable(true);
            // The dialog is added through the activity's support fragment manager.
            // commitAllowingStateLoss lets the commit go through even after the activity's state
            // was saved.
            FragmentTransaction transaction = ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction();
            if (transaction == null) {
                isDisableClickEvent = false;
                return;
            }
            transaction.add(dialog, "switchingCardFragment");
            transaction.commitAllowingStateLoss();

            dialog.setListener(new SwitchingCardDialogFragment.CardSelectionListener() {
                @Override
                public void onCardSelected(int index) {
                    progressDialog = new LoadingDialog(getActivity());
                    progressDialog.show();
                    ApiClient.selectSwitchingCard(getActivity(), index,
                            new ApiCallback<ApiResponse2>(new SwitchCardCallback()));
                    dialog.dismiss();
                }

                @Override
                public void onCancelled() {
                    // Cancelling re-enables taps and restarts the chain if it had been interrupted
                    // while the switch was pending.
                    isDisableClickEvent = false;
                    // Resume the interrupted loading of the top screen
                    if (isInterruptionProcess && isTopScreen()) {
                        loadCourtesySystem();
                    }
                    dialog.dismiss();
                }
            });
        }

        @Override
        public void onFailure(Call<CardInfoResponse> call, Throwable error) {
            if (isDetached() || getActivity() == null) {
                return;
            }
            progressDialog.hide();
            // A failed card list request re-enables taps and shows the no-connection modal or the
            // network error dialog.
            isDisableClickEvent = false;
            if (StringUtils.isNetworkError(error)) {
                // No connection is present, displays the no connection modal
                NetworkErrorHandler.show(getActivity());
                return;
            }

            DialogHelper.showNetworkError(getActivity());
        }
    }

}
