/*
 * Shows the usage-situation tab of the host activity: it fetches usage detail and renders either a
 * not-available panel or a list of rows whose layout depends on the section type.
 * refreshUsageSituation may first send a screen-tracking request, then starts the detail fetch,
 * whose result UsageSituationCallback turns into rows, error dialogs or the not-available panel.
 * The flags finishProcess and interruptionProcess connect the lifecycle to the fetch: onPause
 * marks an unfinished fetch as interrupted and clears the session, and onResume fetches again when
 * interrupted and the tab is selected. Long presses on the root view, the scroll area and three
 * rows all report TopCategory with 1 to mListener.
 */
package jp.co.jaldevik.my.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.ApiResponse;
import jp.co.jaldevik.my.api.response.ErrorInfo;
import jp.co.jaldevik.my.api.response.UsageSituationDetailResponse;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.CategoryTypes;
import jp.co.jaldevik.my.common.Logger;
import jp.co.jaldevik.my.common.NetworkErrorHandler;
import jp.co.jaldevik.my.common.SessionManager;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.view.activity.common.AnnotationModalActivity;
import jp.co.jaldevik.my.view.activity.common.CustomWebViewActivity;
import jp.co.jaldevik.my.view.activity.common.ErrorDescriptionActivity;
import jp.co.jaldevik.my.view.activity.top.TopRootActivity;
import jp.co.jaldevik.my.view.custom.AnimatingRelativeLayout;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fragment for the usage-situation tab; it can only run inside TopRootActivity, because
 * isUsageSituationSelected casts the host to that class.
 */
public class UsageSituationFragment extends BaseMainCategoryFragment implements Attachable {

    public static UsageSituationFragment newInstance() {
        return new UsageSituationFragment();
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay
     * even though it is empty.
     */
    public UsageSituationFragment() {
    }

    /**
     * Prefix for the lifecycle log lines, which print both process flags.
     */
    private static final String TAG = "UsageSituationFragment";

    @BindView(R.id.usage_situation_base_scroll)
    ScrollView mScrollView;

    @BindView(R.id.usage_situation_not_available_layout)
    RelativeLayout notAvailableLayout;

    /**
     * Set by showNotAvailable and read by onClickNotAvailable; both are null when the panel came
     * from an error response rather than from server data.
     */
    private ErrorInfo notAvailableError;
    private String notAvailableMessage;

    @BindView(R.id.usage_situation_graph_cell_base_layout)
    LinearLayout mGraphCellBaseLayout;

    @BindView(R.id.usage_situation_section_layout)
    RelativeLayout mSectionLayout;

    @BindView(R.id.usage_situation_section_txt)
    TextView mSectionTxt;

    @BindView(R.id.usage_limited_comment_txt)
    TextView mUsageLimitedCommentTxt;

    @BindView(R.id.parts_loading_layout)
    LinearLayout loadingLayout;

    @BindView(R.id.usage_situation_discription_layout)
    LinearLayout discriptionLayout;

    @BindView(R.id.usage_situation_available_detail_layout)
    RelativeLayout availableAmountDetailLayout;

    @BindView(R.id.usage_situation_available_amount_change_layout)
    RelativeLayout availableAmountChangeLayout;

    @BindView(R.id.usage_situation_about_usage_situation_layout)
    RelativeLayout aboutUsageSituation;

    @BindView(R.id.usage_situation_notice)
    TextView usageSituationNoticeTxt;

    @BindView(R.id.usage_situation_available_detail_txt)
    TextView availableDetailTxt;

    /**
     * Stays true until the first onResume that is not a return from background while this tab is
     * selected; until then, refreshUsageSituation also sends the screen-tracking request.
     */
    private boolean isFirstResume = true;
    /**
     * True once the detail fetch has ended, whether it succeeded or failed, and false again when
     * requestUsageSituation starts a new one. It stops refreshUsageSituation from fetching again
     * and onPause from marking an interruption.
     */
    private boolean finishProcess;
    /**
     * Set by onPause when the fetch has not finished, so that onResume fetches again;
     * requestUsageSituation and onFailure clear it.
     */
    private boolean interruptionProcess;
    /**
     * Records whether the last error response was API_CLOSE, which decides the dialog shown when
     * the not-available panel is tapped.
     */
    private boolean apiClosed = false;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView, so the bound views are only
     * valid between those two calls.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_usage_situation, container, false);

        // View Bindへの登録
        unbinder = ButterKnife.bind(this, view);

        // Returning false leaves the long press unconsumed, so other handling of the event can
        // still run.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onCategoryLongClick(CategoryTypes.CategoryType.TopCategory, 1);
                }
                return false;
            }
        });

        // The loading view stays visible until UsageSituationCallback hides it, or until the user
        // cancels the retry dialog.
        loadingLayout.setVisibility(View.VISIBLE);
        // The change-limit row is shown only with the MENU_CLINECHG permission; showNotAvailable
        // later hides it whatever the permission.
        boolean hasAvailableChange = MyApplication.getInstance(getContext()).hasPermission(new AppConstants.FeatureFlag[]{AppConstants.FeatureFlag.MENU_CLINECHG});
        availableAmountChangeLayout.setVisibility(hasAvailableChange ? View.VISIBLE : View.GONE);

        // Touches on the scroll view go to a detector so that a long press there reaches
        // gestureListener. When the detector does not consume an event, the scroll view still
        // handles it.
        final GestureDetector gestureDetector = new GestureDetector(getActivity(), gestureListener);
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.log(TAG + " onResume isFinishProcess:" + finishProcess + " isInterruptionProcess:" + interruptionProcess);

        // Tracking is skipped on a return from background and when another tab is selected. The
        // first qualifying resume is also skipped, because refreshUsageSituation already tracks
        // while isFirstResume is true, so the first display is counted once.
        if (!(MyApplication.getInstance(this.getContext()).getProcessState() == MyApplication.ProcessState.RETURNED_TO_FOREGROUND) && isUsageSituationSelected()) {
            // BG復帰時は計測しない
            if (isFirstResume) {
                isFirstResume = false;
            } else {
                trackUsageSituation();
            }
        }

        // Restarts a fetch that onPause cut off, but only while this tab is showing.
        if (interruptionProcess && isUsageSituationSelected()) {
            requestUsageSituation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Logger.log(TAG + " onPause isFinishProcess:" + finishProcess + " isInterruptionProcess:" + interruptionProcess);

        // Only an unfinished fetch on the selected tab counts as interrupted. finishProcess starts
        // false, so a pause before any fetch on this tab also sets the flag and triggers a fetch
        // on resume.
        if (!finishProcess && isUsageSituationSelected()) {
            interruptionProcess = true;
            SessionManager.getInstance().clear();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.log(TAG + " onStop isFinishProcess:" + finishProcess + " isInterruptionProcess:" + interruptionProcess);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(TAG + " onDestroy isFinishProcess:" + finishProcess + " isInterruptionProcess:" + interruptionProcess);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // View Bindから解除
        unbinder.unbind();
    }

    /**
     * 「ご利用状況」タブ表示時の更新を行わせる.
     */
    public void refreshUsageSituation(boolean isForce) {

        // When forced or still before the first qualifying resume, the screen is tracked and a
        // screen request is sent first, and the detail fetch follows in both callbacks. Otherwise
        // the fetch runs only if the last one has not finished. For example, with isForce false,
        // isFirstResume false and finishProcess true, nothing happens and the rendered content
        // stays.
        if (isForce || isFirstResume) {
            // 計測・リクエスト
            AppConstants.ScreenId screenId = AppConstants.ScreenId.USAGE_SITUATION;
            AnalyticsTracker.trackScreen(screenId.getName());
            ApiClient.sendRequest(getActivity().getApplicationContext(), screenId, new ApiCallback<ApiResponse>(new ApiCallback2<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    ApiResponse apiResponse = response.body();

                    // The response can arrive after the fragment has left its activity; touching
                    // the UI then would fail.
                    if (isDetached() || getActivity() == null) {
                        return;
                    }

                    // Version and session errors end the flow with a dialog. Any other error falls
                    // through, so the detail fetch still runs.
                    if (apiResponse.hasError()) {
                        switch (apiResponse.error.getErrorCode()) {
                            case APP_VERSION_ERROR:
                                DialogHelper.showAppVersionError((Context) getActivity());
                                return;
                            case NONE_LOGIN_SESSION:
                                DialogHelper.showSessionError(getActivity(), apiResponse.error.getErrorCode(), false);
                                return;
                            case LOGIN_SYSTEM_INITIALIZATION:
                                DialogHelper.showSessionError(getActivity(), apiResponse.error.getErrorCode(), true);
                                return;
                            default:
                                break;
                        }
                    }

                    if (!finishProcess) {
                        requestUsageSituation();
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    if (isDetached() || getActivity() == null) {
                        return;
                    }
                    if (!finishProcess) {
                        requestUsageSituation();
                    }
                }
            }));
        } else if (!finishProcess) {
            requestUsageSituation();
        }

    }

    @OnClick(R.id.usage_situation_available_detail_layout)
    void onClickDetailAvailableAmount() {
        startActivity(CustomWebViewActivity.createIntent(getActivity(), false, WebPages.WebPageType.DETAIL_AVAILABLE_AMOUNT));
        // Each screen opened from here is pushed on ActivityStack right after it starts; the same
        // pairing is used by every navigation in this class.
        ActivityStack.getInstance().push(getActivity());
    }

    @OnClick(R.id.usage_situation_available_amount_change_layout)
    void onClickChangeAvailableFrame() {
        startActivity(CustomWebViewActivity.createIntent(getActivity().getApplicationContext(), false, WebPages.WebPageType.CHANGE_AVAILABLE_FRAME));
        ActivityStack.getInstance().push(getActivity());
    }


    @OnClick(R.id.usage_situation_about_usage_situation_layout)
    void onClickAboutUsageSituation() {
        openHelpModal();
    }

    /**
     * Long presses on the three link rows report the same category as the root view and return
     * false, so the press is not consumed.
     */
    @OnLongClick({R.id.usage_situation_available_detail_layout,
            R.id.usage_situation_available_amount_change_layout,
            R.id.usage_situation_about_usage_situation_layout})
    boolean onLongClickAboutUsageSituation() {
        if (mListener != null) {
            mListener.onCategoryLongClick(CategoryTypes.CategoryType.TopCategory, 1);
        }
        return false;
    }

    @OnClick(R.id.usage_situation_not_available_layout)
    void onClickNotAvailable() {
        // With server-supplied error info, the error description screen opens with its message.
        // Error responses call showNotAvailable(null, null) and so reach the later branches: the
        // API-closed dialog if the last error was API_CLOSE, otherwise a generic error dialog.
        if (notAvailableError != null) {
            startActivity(ErrorDescriptionActivity.createIntent(getActivity().getApplicationContext(), notAvailableError, false, notAvailableMessage));
            ActivityStack.getInstance().push(getActivity());
        } else if (apiClosed) {
            DialogHelper.showApiClosed(getActivity());
        } else {
            DialogHelper.showUnknownError(getActivity());
        }
    }


    @OnClick({R.id.usage_situation_help_img})
    void onUsageSituationHelpImg() {
        openHelpModal();
    }

    /**
     * Cast to TopRootActivity throws ClassCastException under any other host; the result is true
     * only while that activity's current tab is USAGE_SITUATION.
     */
    private boolean isUsageSituationSelected() {
        TopRootActivity topRootActivity = (TopRootActivity) getActivity();
        return (topRootActivity.currentTab == TopRootActivity.TopTab.USAGE_SITUATION);
    }

    /**
     * Sends the screen request without waiting for its result, then logs the screen view; used for
     * repeat visits counted in onResume.
     */
    private void trackUsageSituation() {
        AppConstants.ScreenId screenId = AppConstants.ScreenId.USAGE_SITUATION;
        ApiClient.sendRequestIgnoringResult(getActivity().getApplicationContext(), screenId);
        AnalyticsTracker.trackScreen(screenId.getName());
    }

    /**
     * The flags are reset before the call, so a pause during this fetch marks it interrupted. The
     * scroll view is shown again because cancelling the retry dialog hides it.
     */
    private void requestUsageSituation() {
        finishProcess = false;
        interruptionProcess = false;
        mScrollView.setVisibility(View.VISIBLE);

        ApiClient.getUsageSituation(getActivity().getApplicationContext(), new ApiCallback<UsageSituationDetailResponse>(new UsageSituationCallback()));
    }

    /**
     * Builds one balance row with a usage bar; only the first row (index 0) gets a help icon that
     * opens the help modal.
     */
    private void addBalanceItem(UsageSituationDetailResponse.UsageSituationData.UsageSituationSection.UsageSituationItem item, int index) {
        LinearLayout linearLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.parts_usage_situation, null);

        TextView balanceNameTxt = (TextView) linearLayout.findViewById(R.id.parts_usage_situation_waku_name_txt);
        balanceNameTxt.setText(item.name);

        ImageView helpImg = (ImageView) linearLayout.findViewById(R.id.parts_usage_situation_help_img);
        if (index == 0) {
            helpImg.setVisibility(View.VISIBLE);
            helpImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openHelpModal();
                }
            });
        }

        TextView leftAmountTxt = (TextView) linearLayout.findViewById(R.id.parts_usage_situation_left_amount_txt);
        TextView rightAmountTxt = (TextView) linearLayout.findViewById(R.id.parts_usage_situation_right_amount_txt);
        TextView rightUnitTxt = (TextView) linearLayout.findViewById(R.id.parts_usage_situation_right_unit_txt);
        TextView rightNotAmountTxt = (TextView) linearLayout.findViewById(R.id.parts_usage_situation_right_not_amount_txt);
        AnimatingRelativeLayout chartImg = (AnimatingRelativeLayout) linearLayout.findViewById(R.id.parts_usage_situation_chart);

        Long availableAmount = item.availableAmount;
        Long usedAmount = item.usedAmount;

        // Unlimited items show the used amount and the usage_limit text in place of an available
        // amount, and draw no bar.
        if (item.unlimited) {
            StringUtils.setAmount(leftAmountTxt, usedAmount);

            rightNotAmountTxt.setVisibility(View.VISIBLE);
            rightNotAmountTxt.setText(getString(R.string.usage_limit));
            rightAmountTxt.setVisibility(View.GONE);
            rightUnitTxt.setVisibility(View.GONE);

        } else {
            StringUtils.setAmount(leftAmountTxt, usedAmount);
            StringUtils.setAmount(rightAmountTxt, availableAmount);

            rightNotAmountTxt.setVisibility(View.GONE);

            // 現在利用額 / (現在利用額+ご利用可能額) の比率でグラフを表示する
            chartImg.setWidthByRatio(usedAmount, Long.valueOf(usedAmount.longValue() + availableAmount.longValue()));
            chartImg.show();

        }

        // Rows are added in increasing index after removeAllViews, so inserting at index keeps the
        // server's order.
        mGraphCellBaseLayout.addView(linearLayout, index);
    }

    /**
     * Builds a plain amount row; the first row gets the top border and the last row the bottom
     * border, so a single-item list shows both.
     */
    private void addAmountItem(AppConstants.UsageSituationType type, UsageSituationDetailResponse.UsageSituationData.UsageSituationSection.UsageSituationItem item, int index, boolean isLast) {
        LinearLayout rowLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.parts_usage_situation2, null);

        View topEdgeLine = rowLayout.findViewById(R.id.parts_usage_situation2_top_boder);

        View bottomEdgeLine = rowLayout.findViewById(R.id.parts_usage_situation2_bottom_boder);


        topEdgeLine.setVisibility(index == 0 ? View.VISIBLE : View.GONE);

        bottomEdgeLine.setVisibility(isLast ? View.VISIBLE : View.GONE);


        TextView balanceNameTxt = (TextView) rowLayout.findViewById(R.id.parts_usage_situation2_waku_name_txt);
        balanceNameTxt.setText(item.name);

        TextView amountTxt = (TextView) rowLayout.findViewById(R.id.parts_usage_situation2_amount_txt);
        TextView unitTxt = (TextView) rowLayout.findViewById(R.id.parts_usage_situation2_unit_txt);
        TextView notAmount = (TextView) rowLayout.findViewById(R.id.parts_usage_situation2_not_amount_txt);

        // AVAILABLE_AMOUNT respects the unlimited flag, while AVAILABLE_FRAME always shows
        // availableFrame. Any other type leaves the amount views as inflated.
        switch (type) {
            case AVAILABLE_AMOUNT:
                if (item.unlimited) {
                    notAmount.setVisibility(View.VISIBLE);
                    notAmount.setText(getString(R.string.usage_limit));

                    amountTxt.setVisibility(View.GONE);
                    unitTxt.setVisibility(View.GONE);
                } else {
                    StringUtils.setAmount(amountTxt, item.availableAmount);
                    notAmount.setVisibility(View.GONE);
                }
                break;
            case AVAILABLE_FRAME:
                StringUtils.setAmount(amountTxt, item.availableFrame);
                notAmount.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        mGraphCellBaseLayout.addView(rowLayout, index);
    }

    /**
     * Switches to the not-available state by hiding the section header, notes, detail link and
     * change link. It shows the panel and the about row, and keeps the error info for
     * onClickNotAvailable.
     */
    private void showNotAvailable(ErrorInfo errorInfo, String message) {
        mSectionLayout.setVisibility(View.GONE);
        discriptionLayout.setVisibility(View.GONE);
        availableAmountDetailLayout.setVisibility(View.GONE);
        availableAmountChangeLayout.setVisibility(View.GONE);
        notAvailableLayout.setVisibility(View.VISIBLE);
        aboutUsageSituation.setVisibility(View.VISIBLE);

        notAvailableError = errorInfo;
        notAvailableMessage = message;
    }

    /**
     * Shared by the about row, the header help icon and the first balance row's help icon.
     */
    private void openHelpModal() {
        startActivity(AnnotationModalActivity.createIntent(getActivity(), AnnotationModalActivity.ModalScreenType.USAGE_SITUATION));
        ActivityStack.getInstance().push(getActivity());
    }

    @Override
    public boolean isAttachable() {
        // Attachable only while the fragment is added to an activity.
        return isAdded();
    }


    /**
     * Renders the detail response; requestUsageSituation creates a new instance for each fetch.
     */
    public class UsageSituationCallback implements ApiCallback2<UsageSituationDetailResponse> {
        @Override
        public void onResponse(Call<UsageSituationDetailResponse> call, Response<UsageSituationDetailResponse> response) {
            UsageSituationDetailResponse resp = response.body();

            if (isDetached() || getActivity() == null) {
                return;
            }

            // Loading is hidden before any error check, so it is also gone when an error dialog or
            // the not-available panel appears.
            loadingLayout.setVisibility(View.GONE);

            // Any response ends the fetch, so refreshUsageSituation will not fetch again and
            // onPause will not mark an interruption.
            finishProcess = true;

            if (resp.hasError()) {
                ApiErrorInfo.ApiErrorCode errorCode = resp.error.getErrorCode();
                // Updated on each error response before the switch, so the not-available panel's
                // tap handler sees the latest error.
                apiClosed = (errorCode == ApiErrorInfo.ApiErrorCode.API_CLOSE);
                switch (errorCode) {
                    case APP_VERSION_ERROR:
                        DialogHelper.showAppVersionError((Context) getActivity());
                        return;
                    case NONE_LOGIN_SESSION:
                        DialogHelper.showSessionError(getActivity(), resp.error.getErrorCode(), false);
                        return;
                    case LOGIN_SYSTEM_INITIALIZATION:
                        DialogHelper.showSessionError(getActivity(), resp.error.getErrorCode(), true);
                        return;
                    default:
                        // Errors not handled above show the panel without error info, so a tap
                        // falls back to the API-closed or generic dialog.
                        showNotAvailable(null, null);
                        return;
                }
            }

            // The server can report the service as unavailable in a normal response; its error
            // info and message then drive the panel.
            if (resp.data.hasNotAvailable()) {
                showNotAvailable(resp.data.notAvailableError, resp.data.notAvailableMessage);
                return;
            }

            AppConstants.UsageSituationType sectionType = resp.data.section.getType();

            // Balance sections have no header; the other types get one of two literal titles, the
            // first for AVAILABLE_AMOUNT and the second for all remaining types.
            if (sectionType == AppConstants.UsageSituationType.BALANCE_AVAILABLE_AMOUNT) {
                mSectionLayout.setVisibility(View.GONE);
            } else {
                mSectionLayout.setVisibility(View.VISIBLE);
                String listTitle = sectionType == AppConstants.UsageSituationType.AVAILABLE_AMOUNT ? "ご利用可能額" : "ご利用可能枠";
                mSectionTxt.setText(listTitle);
            }

            if (sectionType == AppConstants.UsageSituationType.BALANCE_AVAILABLE_AMOUNT) {
                usageSituationNoticeTxt.setText(getString(R.string.usage_situation_notice1));
            } else if (sectionType == AppConstants.UsageSituationType.AVAILABLE_AMOUNT) {
                usageSituationNoticeTxt.setText(getString(R.string.usage_situation_notice2));
            } else {
                usageSituationNoticeTxt.setText(getString(R.string.usage_situation_notice3));
            }

            // Both amount-based types share the first detail-link text; only AVAILABLE_FRAME, or
            // an unknown type, gets the second.
            if (sectionType == AppConstants.UsageSituationType.BALANCE_AVAILABLE_AMOUNT || sectionType == AppConstants.UsageSituationType.AVAILABLE_AMOUNT) {
                availableDetailTxt.setText(getString(R.string.detail_billing_limit));
            } else {
                availableDetailTxt.setText(getString(R.string.detail_billing_limit2));
            }

            // Old rows are removed so that a repeated fetch replaces the list instead of appending
            // to it.
            mGraphCellBaseLayout.removeAllViews();
            for (int i = 0; i < resp.data.section.items.size(); i++) {
                UsageSituationDetailResponse.UsageSituationData.UsageSituationSection.UsageSituationItem item = resp.data.section.items.get(i);
                // Example: with three items, isLast is true only for i = 2, and only that row gets
                // the bottom border.
                boolean isLast = (i == resp.data.section.items.size() - 1);
                switch (sectionType) {
                    case BALANCE_AVAILABLE_AMOUNT:
                        addBalanceItem(item, i);
                        break;
                    case AVAILABLE_AMOUNT:
                    case AVAILABLE_FRAME:
                        addAmountItem(sectionType, item, i, isLast);
                        break;
                    // An unrecognised section type produces no rows, while the header and notice
                    // texts are still set.
                    default:
                        break;
                }
            }

            // ご利用状況一覧のコメント
            if (StringUtils.isNotEmpty(resp.data.section.comment)
                    && sectionType != AppConstants.UsageSituationType.AVAILABLE_FRAME) {
                mUsageLimitedCommentTxt.setVisibility(View.VISIBLE);
                mUsageLimitedCommentTxt.setText(resp.data.section.comment);
            } else {
                mUsageLimitedCommentTxt.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailure(Call<UsageSituationDetailResponse> call, Throwable t) {
            if (isDetached() || getActivity() == null) {
                return;
            }
            finishProcess = true;
            interruptionProcess = false;
            if (StringUtils.isNetworkError(t)) {
                NetworkErrorHandler.handle(getActivity());
                return;
            }
            DialogHelper.showRetryDialog(getActivity(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestUsageSituation();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    loadingLayout.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * ロングタッチ時のリスナ.
     */
    GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            if (mListener != null) {
                mListener.onCategoryLongClick(CategoryTypes.CategoryType.TopCategory, 1);
            }
        }
    };
}
