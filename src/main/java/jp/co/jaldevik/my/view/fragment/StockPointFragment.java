/*
 * Shows the stock point page: the point total with an optional normal and bonus breakdown, a list
 * of shop links, and an optional banner footer. onCreateView starts a screen fetch whose callbacks
 * call reloadPointData. That method resets the views and hands off to the base class reload, and
 * setupPointPageAdapter fills the views from base-class data. The inherited flags isFinishProcess
 * and isInterruptionProcess are shared between the lifecycle methods and reloadPointData: a load
 * left unfinished at pause is reloaded on resume. The isProcessing flag blocks further taps while
 * a link transition request is pending, and is cleared on resume or when the transition ends.
 */
package jp.co.jaldevik.my.view.fragment;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.adobe.mobile.Config;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiCallback;
import jp.co.jaldevik.my.api.ApiCallback2;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.ApiResponse;
import jp.co.jaldevik.my.api.response.TransitionResponse;
import jp.co.jaldevik.my.api.response.BannerResponse;
import jp.co.jaldevik.my.api.response.PointApiResponse;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.CategoryTypes;
import jp.co.jaldevik.my.common.Logger;
import jp.co.jaldevik.my.common.NetworkErrorHandler;
import jp.co.jaldevik.my.common.SessionManager;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.model.StockPoint;
import jp.co.jaldevik.my.model.WebViewUrl;
import jp.co.jaldevik.my.view.adapter.PointListAdapter;
import jp.co.jaldevik.my.view.activity.point.PointRootActivity;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;
import jp.co.jaldevik.my.view.dialog.DialogHelper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OnLongClickListener so the two header areas registered in setupPointPageAdapter share
 * one long-press handler. That handler reports the point category to mListener.
 */
public class StockPointFragment extends PointBaseFragment
        implements View.OnLongClickListener  {
    private static final String TAG = StockPointFragment.class.getSimpleName();

    //---------------------------------------------------
    // プライベート変数
    //---------------------------------------------------
    /**
     * ポイント種別
     */
    private final AppConstants.ScreenId pointType = AppConstants.ScreenId.POINT_STOCK;
    /**
     * フッターの画像
     */
    private ImageView footerImageView;
    /**
     * レイアウトサイズ変更監視オブジェクト
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * レイアウトサイズ変更監視オブジェクトが追加されたオブジェクト
     */
    private ViewTreeObserver treeObserver;
    /**
     * ポイントリスト
     */
    private List<StockPoint> stockPoints;
    /**
     * 処理中か
     */
    private boolean isProcessing;
    /**
     * Progress Dialog
     */
    private LoadingDialog progressDialog;
    /**
     * 初回のresume処理の場合にtrueになるフラグ
     */
    private boolean firstResume = true;

    /**
     * Bound in onCreateView against mRootView and released in onDestroyView.
     */
    private Unbinder unbinder;

    //---------------------------------------------------
    // Static Methods
    //---------------------------------------------------

    /**
     * StockPointFragmentの作成
     *
     * @return the stock point fragment
     */
    public static StockPointFragment newInstance() {
        StockPointFragment fragment = new StockPointFragment();
        return fragment;
    }

    //---------------------------------------------------
    // Fragment Life Cycle Methods
    //---------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife is bound right after inflation, since the @OnClick handlers further down are
        // wired by that bind.
        mRootView = inflater.inflate(R.layout.fragment_stock_point, container, false);

        unbinder = ButterKnife.bind(this, mRootView);

        // mFragmentType and the API service, both from the base class, are set before
        // loadStockPoints starts the first fetch.
        mFragmentType = FragmentType.StockPoint;
        setupApiService(getActivity().getApplicationContext());

        // ロングクリックリスナーを追加
        mRootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The root long-press reports the point category with index 0, the same as
                // onLongClick and longPressListener.
                if (mListener != null) {
                    mListener.onCategoryLongClick(CategoryTypes.CategoryType.PointCategory, 0);
                }
                return true;
            }
        });

        // The first fetch starts here and its callbacks call reloadPointData(false). Whether that
        // takes the fetching branch depends on whether onResume has already cleared firstResume by
        // the time the response arrives.
        loadStockPoints();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.debug(TAG + " onResume isFinishProcess:" + isFinishProcess + " isInterruptionProcess:" + isInterruptionProcess);
        // Cleared on every resume so that a tap guard left set by an interrupted transition does
        // not block the page after returning.
        isProcessing = false;

        // 非活性->アクティブの場合は除く
        if (MyApplication.getInstance(getContext()).getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND
                && isStockPointScreen()) {
            if (firstResume) {
                // 初回遷移のため、処理なし
                firstResume = false;
            } else {
                cancelPointRequests();
            }
        }

        // isInterruptionProcess is set in onPause when a load had not finished. Here it triggers a
        // non-critical reload, and the reset path of reloadPointData clears the flag again.
        if (isInterruptionProcess && isStockPointScreen()) {
            reloadPointData(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Logger.debug(TAG + " onPause isFinishProcess:" + isFinishProcess + " isInterruptionProcess:" + isInterruptionProcess);
        // Pause前に応答返ってこなかった場合は再描画が必要なフラグを立てる
        if (!isFinishProcess && isStockPointScreen()) {
            // The session is paused only in this unfinished-load case on this page, not on every
            // pause.
            isInterruptionProcess = true;

            SessionManager.getInstance().pause();
        }
    }

    @Override
    public void onDestroy() {
        // A transition request may still be pending when the fragment is destroyed, so its
        // progress dialog is closed here.
        super.onDestroy();
        // ProgressDialogを閉じる
        InquiryNavigator.dismiss(progressDialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView. The bound views must not be used after this.
        unbinder.unbind();
    }

    //---------------------------------------------------
    // Interfaces
    //---------------------------------------------------
    // View.OnLongClickListener
    @Override
    public boolean onLongClick(View view) {
        // Only the two header areas consume the long press. Any other view returns false, which
        // leaves the event to its normal handling.
        switch (view.getId()) {
            case R.id.stock_point_header_help_area:
            case R.id.stock_point_header_area:
                if (mListener != null) {
                    mListener.onCategoryLongClick(CategoryTypes.CategoryType.PointCategory, 0);
                }
                return true;
            default:
                return false;
        }
    }

    //---------------------------------------------------
    // Private Methods
    //---------------------------------------------------

    /**
     * ポイント情報を表示
     *
     */
    private void loadStockPoints() {
        // Records a screen view, then fetches POINT_STOCK screen state. Version and login errors
        // show their dialog and stop. Any other error, and a failed call, still fall through to
        // reloadPointData(false), so the page loads anyway.
        final AppConstants.ScreenId screen = AppConstants.ScreenId.POINT_STOCK;
        AnalyticsTracker.trackScreen(screen.getValue());

        ApiClient.fetchScreen(getActivity().getApplicationContext(), screen, new ApiCallback<ApiResponse>(new ApiCallback2<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                ApiResponse apiResponse = response.body();
                // The response arrives asynchronously, so a detached fragment or a missing
                // activity ends the callback before any dialog or view is touched.
                if (isDetached() || getActivity() == null) {
                    return;
                }

                if (apiResponse.hasError()) {
                    switch (apiResponse.error.getErrorCode()) {
                        case APP_VERSION_ERROR:
                            DialogHelper.showAppVersionError(getActivity());
                            return;
                        case NONE_LOGIN_SESSION:
                            DialogHelper.showLoginError(getActivity(), apiResponse.error.getErrorCode(), false);
                            return;
                        case LOGIN_SYSTEM_INITIALIZATION:
                            DialogHelper.showLoginError(getActivity(), apiResponse.error.getErrorCode(), true);
                            return;
                        default:
                            break;
                            // 他のエラーは処理を続ける
                    }
                }

                reloadPointData(false);
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (isDetached() || getActivity() == null) {
                    return;
                }
                reloadPointData(false);
            }
        }));
    }

    /**
     * Point情報の画面を初期化
     * @param critical trueの場合は画面情報を取得してから再読み込みする
     */
    @Override
    public void reloadPointData(boolean critical) {
        // Critical calls, and any call made before the first resume has cleared firstResume,
        // confirm screen state with a new fetch and only then reset the views. All other calls
        // reset at once in the else branch.
        if (critical || firstResume) {
            // 最新のログイン済みを確認してからポイント情報を更新する
            AppConstants.ScreenId screenId = AppConstants.ScreenId.POINT_STOCK;
            AnalyticsTracker.trackScreen(screenId.getValue());
            ApiClient.fetchScreen(getActivity().getApplicationContext(), screenId, new ApiCallback<ApiResponse>(new ApiCallback2<ApiResponse>() {
                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    ApiResponse apiResponse = response.body();
                    if (isDetached() || getActivity() == null) {
                        return;
                    }

                    // The same error split as loadStockPoints: the three listed codes show a
                    // dialog and stop, and unlisted codes continue to the reset.
                    if (apiResponse.hasError()) {
                        switch (apiResponse.error.getErrorCode()) {
                            case APP_VERSION_ERROR:
                                DialogHelper.showAppVersionError(getActivity());
                                return;
                            case NONE_LOGIN_SESSION:
                                DialogHelper.showLoginError(getActivity(), apiResponse.error.getErrorCode(), false);
                                return;
                            case LOGIN_SYSTEM_INITIALIZATION:
                                DialogHelper.showLoginError(getActivity(), apiResponse.error.getErrorCode(), true);
                                return;
                            default:
                                break;
                                // 他のエラーは処理を続ける
                        }
                    }

                    // When isFinishProcess is already true the reset is skipped. Otherwise both
                    // flags are reset, the four content areas are hidden so no stale data shows
                    // during the reload, and the base reload runs.
                    if (!isFinishProcess) {
                        isFinishProcess = false;
                        isInterruptionProcess = false;
                        mRootView.findViewById(R.id.stock_point_header_area).setVisibility(View.GONE);
                        mRootView.findViewById(R.id.stock_point_ana_card_point_area).setVisibility(View.GONE);
                        mRootView.findViewById(R.id.stock_point_not_available_header_area).setVisibility(View.GONE);
                        mRootView.findViewById(R.id.stock_point_list).setVisibility(View.GONE);
                        // The qualified super reaches the base-class method from inside the
                        // anonymous callback. An unqualified call would enter this override again
                        // and could start another fetch.
                        StockPointFragment.super.reloadPointData(false);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                    if (isDetached() || getActivity() == null) {
                        return;
                    }

                    // A failed fetch does not block the page: the same reset and base reload run
                    // as for a response that has no blocking error.
                    if (!isFinishProcess) {
                        isFinishProcess = false;
                        isInterruptionProcess = false;
                        mRootView.findViewById(R.id.stock_point_header_area).setVisibility(View.GONE);
                        mRootView.findViewById(R.id.stock_point_ana_card_point_area).setVisibility(View.GONE);
                        mRootView.findViewById(R.id.stock_point_not_available_header_area).setVisibility(View.GONE);
                        mRootView.findViewById(R.id.stock_point_list).setVisibility(View.GONE);
                        StockPointFragment.super.reloadPointData(false);
                    }
                }
            }));
        } else {
            if (isFinishProcess) {
                // 通信中の場合のみ処理
                return;
            }

            isFinishProcess = false;
            isInterruptionProcess = false;
            // The same four areas as in the callbacks are hidden synchronously before the base
            // reload. setupPointPageAdapter makes the right ones visible again.
            mRootView.findViewById(R.id.stock_point_header_area).setVisibility(View.GONE);
            mRootView.findViewById(R.id.stock_point_ana_card_point_area).setVisibility(View.GONE);
            mRootView.findViewById(R.id.stock_point_not_available_header_area).setVisibility(View.GONE);
            mRootView.findViewById(R.id.stock_point_list).setVisibility(View.GONE);
            super.reloadPointData(false);
        }
    }

    /**
     * ポイント関連のリクエストをキャンセル
     */
    public void cancelPointRequests() {
        // Cancels pending POINT_STOCK requests in ApiClient, then records a screen view for the
        // same id. onResume calls it on non-first resumes of this page.
        AppConstants.ScreenId screenId = AppConstants.ScreenId.POINT_STOCK;
        ApiClient.cancelRequests(getActivity().getApplicationContext(), screenId);
        AnalyticsTracker.trackScreen(screenId.getValue());
    }

    /**
     * ProgressDialogをクローズ
     */
    public void closeProgressDialog() {
        // Closes the shared progressDialog and clears isProcessing so taps are accepted again. It
        // is public and can also be called from outside the fragment.
        InquiryNavigator.dismiss(progressDialog);
        isProcessing = false;
    }

    /**
     * Fills the page from base-class data: either the normal header or the not-available header,
     * the optional card breakdown, the link list with an optional banner footer, and the tap and
     * long-press handlers. Every path ends in hideLoadingView, including the early return when
     * point info is missing.
     */
    @Override
    protected void setupPointPageAdapter() {
        // 初期化処理
        super.setupPointPageAdapter();

        NumberFormat formatter = NumberFormat.getNumberInstance();
        ListView pointListView = (ListView) mRootView.findViewById(R.id.stock_point_list);
        View notAvailableHeaderArea = mRootView.findViewById(R.id.stock_point_not_available_header_area);
        View headerArea = mRootView.findViewById(R.id.stock_point_header_area);
        LinearLayout cardPointAreaLayout = (LinearLayout) mRootView.findViewById(R.id.stock_point_ana_card_point_area);
        // The observer is kept in a field so the layout listener can unregister itself from the
        // same observer that it was added to.
        treeObserver = mRootView.findViewById(R.id.stock_point_header_left_area).getViewTreeObserver();

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after layout, when both text widths are measured. If the inquiry date is
                // wider than the total label, for example widths 300 and 240, the help area is
                // placed right of the date. Otherwise its existing params are set back unchanged.
                // The listener then removes itself, so this happens once per setup.
                View headerHelpArea = mRootView.findViewById(R.id.stock_point_header_help_area);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerHelpArea.getLayoutParams();

                // ヘルプを含むText幅の比較
                TextView pointHeaderLabelText = (TextView) mRootView.findViewById(R.id.stock_point_header_label);
                TextView inquiryDateText = (TextView) mRootView.findViewById(R.id.stock_point_inquiry_date_text);
                int inquiryDateTextWidth = inquiryDateText.getWidth();
                int pointHeaderLabelTextWidth = pointHeaderLabelText.getWidth();
                if (inquiryDateTextWidth > pointHeaderLabelTextWidth) {
                    // 基準時点の幅の方が大きい
                    params.addRule(RelativeLayout.RIGHT_OF, inquiryDateText.getId());
                }

                headerHelpArea.setLayoutParams(params);

                // 座標が確定したらリスナ解除
                treeObserver.removeOnGlobalLayoutListener(StockPointFragment.this.layoutListener);
            }
        };
        // Each setup call adds a fresh listener, and each one removes itself after its first
        // layout pass.
        treeObserver.addOnGlobalLayoutListener(layoutListener);

        // In close or maintenance state only the not-available header shows. Its arrow is visible
        // only when getErrorInfo is non-null. INVISIBLE keeps the arrow's space in the layout,
        // while GONE would not.
        if (isCloseOrMaintenance()) {
            // メンテ・閉局時対応
            notAvailableHeaderArea.setVisibility(View.VISIBLE);
            headerArea.setVisibility(View.GONE);
            View progressArrowImageView = mRootView.findViewById(R.id.stock_point_not_available_arrow);
            if (getErrorInfo() != null) {
                progressArrowImageView.setVisibility(View.VISIBLE);
            } else {
                progressArrowImageView.setVisibility(View.INVISIBLE);
            }
        } else {
            notAvailableHeaderArea.setVisibility(View.GONE);
            // ポイント情報をセット
            PointApiResponse.Body.PointInfo info = getPointInfo();
            // Without point info the method returns before the header and list are filled or
            // shown. The loading view is still removed.
            if (info == null) {
                hideLoadingView();
                return;
            }
            // The unit string is used for every label. For example, the total label is the
            // total_point string with the unit appended.
            String pointUnit = info.pointUnit;

            // The formatter uses the default locale, so a total of 12345 shows with grouping, for
            // example as 12,345.
            headerArea.setVisibility(View.VISIBLE);
            ((TextView) mRootView.findViewById(R.id.stock_point_inquiry_date_text)).setText(StringUtils.formatDate(info.inquiryDate, ""));
            ((TextView) mRootView.findViewById(R.id.point_stock_point_txt)).setText(formatter.format(info.totalPoint)); // Total point
            ((TextView) mRootView.findViewById(R.id.point_stock_point_label)).setText(pointUnit);
            ((TextView) mRootView.findViewById(R.id.stock_point_header_label)).setText(getString(R.string.total_point) + pointUnit);

            Config.setContext(getActivity().getApplicationContext());

            // あんかーどポイントが存在する場合のみ表示
            if ( (info.normalPoint != null) || (info.bonusPoint != null) ) {
                // The card area shows when either value is non-null. Each half is visible only for
                // its own non-null value, and the flags below record which halves are shown.
                View cardNormalLayout = mRootView.findViewById(R.id.stock_point_ana_card_normal_area);
                View cardBonusLayout = mRootView.findViewById(R.id.stock_point_ana_card_bonus_area);
                boolean validCardNormalLayout = false;
                boolean validCardBonusLayout = false;

                cardPointAreaLayout.setVisibility(View.VISIBLE);

                // 通常ポイントを表示
                if (info.normalPoint != null) {
                    validCardNormalLayout = true;
                    cardNormalLayout.setVisibility(View.VISIBLE);
                    ((TextView) mRootView.findViewById(R.id.stock_point_ana_card_normal_point)).setText(formatter.format(info.normalPoint)); // 通常ポイント
                    ((TextView) mRootView.findViewById(R.id.stock_point_normal_point_unit)).setText(pointUnit); // 単位
                    ((TextView) mRootView.findViewById(R.id.stock_point_normal_point_label)).setText(getString(R.string.normal_point) + pointUnit); // 通常ポイント
                } else {
                    cardNormalLayout.setVisibility(View.GONE);
                }

                // 特典ポイントを表示
                if (info.bonusPoint != null) {
                    validCardBonusLayout = true;
                    cardBonusLayout.setVisibility(View.VISIBLE);
                    ((TextView) mRootView.findViewById(R.id.stock_point_ana_card_bonus_point)).setText(formatter.format(info.bonusPoint)); // 特典ポイント
                    ((TextView) mRootView.findViewById(R.id.stock_point_bonus_point_unit)).setText(pointUnit); // 単位
                    ((TextView) mRootView.findViewById(R.id.stock_point_bornus_point_label)).setText(getString(R.string.bonus_point) + pointUnit); // 特典ポイント
                } else {
                    cardBonusLayout.setVisibility(View.GONE);
                }

                // スペースを調節(通常・特典ともに表示されている場合のみ余白を追加)
                View cardSpaceLayout = mRootView.findViewById(R.id.stock_point_ana_card_point_space_area);
                cardSpaceLayout.setVisibility( (validCardNormalLayout && validCardBonusLayout) ? View.VISIBLE : View.GONE);
            }
        }

        // The list is shown in both branches, including close or maintenance. It is rebuilt from
        // scratch on each call.
        pointListView.setVisibility(View.VISIBLE);
        // リストデータを設定
        stockPoints = buildPointList();
        // The list is kept in a field because the item click listener indexes into it. The
        // listener also compares the clicked position with its size to detect the banner footer.
        PointListAdapter adapter = new PointListAdapter(getActivity(), 0, stockPoints);

        // The previous footer is removed first, so repeated setup calls do not stack banners.
        if (footerImageView != null) {
            pointListView.removeFooterView(footerImageView);
        }

        final BannerResponse.PointBannerBody.BannerInfo bannerInfo = getPointBannerInfo();
        // The banner footer is added only when bannerInfo exists and both its image and link URLs
        // are non-empty. It is added before setAdapter, which older ListView versions require for
        // footers.
        if ((bannerInfo != null) && !StringUtils.isEmpty(bannerInfo.imageUrl) && !StringUtils.isEmpty(bannerInfo.linkUrl)) {
            footerImageView = new ImageView(getActivity());
            footerImageView.setScaleType(ImageView.ScaleType.FIT_START);
            footerImageView.setAdjustViewBounds(true);
            // setPadding takes pixels, so this is 32 px above and below the image regardless of
            // screen density.
            footerImageView.setPadding(0, 32, 0, 32);
            // Picasso shows the placeholder drawable until the banner image has loaded into the
            // footer view.
            Picasso.get().load(bannerInfo.imageUrl).placeholder(R.drawable.okidoki_bnr).into(footerImageView);

            pointListView.addFooterView(footerImageView);
        }

        pointListView.setAdapter(adapter);

        pointListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Taps are ignored while the page is not in the foreground or while another
                // transition is pending. isProcessing is set before any work and cleared when the
                // transition completes or fails.
                if (!isForeground()) {
                    // 画面非表示の場合（リロード時等の画面遷移時）に何も処理しない
                    return;
                }
                if (isProcessing) {
                    return;
                }
                isProcessing = true;
                // バナー画像タップ時に処理を抜ける
                if ((position == stockPoints.size()) && !StringUtils.isEmpty(bannerInfo.linkUrl)) {
                    String param = bannerInfo.linkUrl;
                    AnalyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.POINT_CHARGE_LINK, "pointCharge_odl_banner");

                    // Links that need direct login first request a transition id, and
                    // DirectLoginCallback then opens the relay page with it. Other links open
                    // directly and release the tap guard at once.
                    if (WebPages.needsDirectLogin(param)) {
                        // ダイレクトログインが必要なリンクの場合
                        progressDialog = new LoadingDialog(getActivity());
                        progressDialog.show();

                        ApiClient.requestTransition(getActivity().getApplicationContext(), new ApiCallback<TransitionResponse>(new DirectLoginCallback(param)));
                    } else {
                        // それ以外のリンクの場合
                        InquiryNavigator.openUrl(getActivity(), param);
                        isProcessing = false;
                    }
                    return;
                }

                StockPoint point = stockPoints.get(position);

                // Analytics are recorded only for ITEM rows whose text matches one of the listed
                // labels, and each label maps to its own event name. Other rows send no event but
                // still request a transition.
                if (point.getItemViewType() == CategoryTypes.ListItemViewType.ITEM) {
                    AnalyticsTracker.AnalyticsEvent event = AnalyticsTracker.AnalyticsEvent.POINT_CHARGE_LINK;
                    if (getString(R.string.jcb_original_series_partner_list).equals(point.getItemText())) {
                        AnalyticsTracker.trackEvent(event, "pointCharge_odl_ostop");
                    } else if (getString(R.string.top).equals(point.getItemText())) {
                        AnalyticsTracker.trackEvent(event, "pointCharge_odl_top");
                    } else if (getString(R.string.rakuten_ichiba).equals(point.getItemText())) {
                        AnalyticsTracker. trackEvent(event, "pointCharge_odl_rakuten");
                    } else if (getString(R.string.amazon_co_jp).equals(point.getItemText())) {
                        AnalyticsTracker.trackEvent(event, "pointCharge_odl_amazon");
                    } else if (getString(R.string.yahoo_shopping).equals(point.getItemText())) {
                        AnalyticsTracker.trackEvent(event, "pointCharge_odl_yahoo");
                    } else if (getString(R.string.bellemaison_net).equals(point.getItemText())) {
                        AnalyticsTracker.trackEvent(event, "pointCharge_odl_bellemaison");
                    }
                }

                // Each tap creates a new dialog in the field, so closeProgressDialog and onDestroy
                // act on the latest one.
                progressDialog = new LoadingDialog(getActivity());
                progressDialog.show();

                // 遷移IDを取得してリンク先にパラメータを付加する
                ApiClient.requestTransition(getActivity().getApplicationContext(), new ApiCallback<TransitionResponse>(new ApiCallback2<TransitionResponse>() {
                    @Override
                    public void onResponse(Call<TransitionResponse> call, Response<TransitionResponse> response) {
                        TransitionResponse apiResponse = response.body();
                        if (isDetached() || getActivity() == null) {
                            return;
                        }
                        // The dialog is dismissed before the result is handled, so it never stays
                        // up behind an error dialog.
                        progressDialog.dismiss();

                        // Every error code ends here with a dialog and releases the tap guard.
                        // This differs from loadStockPoints, which continues on unlisted codes.
                        if (apiResponse.hasError()) {
                            isProcessing = false;
                            switch (apiResponse.error.getErrorCode()) {
                                case APP_VERSION_ERROR:
                                    DialogHelper.showAppVersionError(getActivity());
                                    return;
                                case NONE_LOGIN_SESSION:
                                    DialogHelper.showLoginError(getActivity(), apiResponse.error.getErrorCode(), false);
                                    return;
                                case LOGIN_SYSTEM_INITIALIZATION:
                                    DialogHelper.showLoginError(getActivity(), apiResponse.error.getErrorCode(), true);
                                    return;
                                default:
                                    DialogHelper.showUnexpectedError(getActivity());
                                    return;
                            }
                        } else {
                            if (apiResponse.data.isInvalid()) {
                                isProcessing = false;
                                DialogHelper.showUnexpectedError(getActivity());
                                return;
                            }
                            // The first occurrence of the quoted literal in the row's link URL is
                            // replaced by the transition id. Pattern.quote makes the literal match
                            // as plain text, not as regex syntax.
                            String transitionId = apiResponse.data.transitionId;
                            // 「&param=」で分割し、パラメータ部分のみURLエンコードする
                            String url = point.getLinkUrl().replaceFirst(Pattern.quote("\u30ef\u30f3\u30bf\u30a4\u30e0\u30c8\u30fc\u30af\u30f3"), transitionId);
                            // The limit of 2 keeps any later "&param=" inside the parameter part.
                            // For example, "a?x=1&param=b&param=c" splits into "a?x=1" and
                            // "b&param=c".
                            String[] directUrlAndParam = url.split("&param=", 2);
                            String directUrl = directUrlAndParam[0];
                            // This requires the link to contain "&param=". Without it the array
                            // has one element and this index throws.
                            String param = directUrlAndParam[1];
                            try {
                                // Only the part after "&param=" is encoded, so its '&', '=' and
                                // '?' stay inside one value. The base URL and its query are left
                                // as they are.
                                param = URLEncoder.encode(param, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                // Java requires every platform to support UTF-8, so this branch is
                                // not expected to run. If it did, the unencoded param would be
                                // appended.
                                e.printStackTrace();
                            }
                            // The encoded value is rejoined to the base. For example, param
                            // "b&x=1" encodes to "b%26x%3D1", giving "a?x=1&param=b%26x%3D1".
                            directUrl += "&param="+ param;
                            InquiryNavigator.openUrl(getActivity(), directUrl);
                            isProcessing = false;
                            return;
                        }
                    }

                    @Override
                    public void onFailure(Call<TransitionResponse> call, Throwable t) {
                        if (isDetached() || getActivity() == null) {
                            return;
                        }
                        // Any failure shows the network error dialog here. DirectLoginCallback
                        // instead sends network-type failures to NetworkErrorHandler.
                        progressDialog.dismiss();
                        isProcessing = false;
                        DialogHelper.showNetworkError(getActivity());
                    }
                }));
            }
        });

        // タッチイベントを横取りしてロングタップを優先する
        final GestureDetector detector = new GestureDetector(getActivity(), longPressListener);
        // The detector sees every touch on the list before the list does, so a long press reaches
        // longPressListener. The detector's return value decides whether the list's own handling
        // is skipped.
        pointListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });

        // Both header areas share onLongClick, which consumes long presses on exactly these two
        // ids.
        mRootView.findViewById(R.id.stock_point_header_help_area).setOnLongClickListener(this);
        mRootView.findViewById(R.id.stock_point_header_area).setOnLongClickListener(this);

        hideLoadingView();
    }

    /**
     * リスト上のロングタップを検出するリスナ
     */
    GestureDetector.OnGestureListener longPressListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent event) {
            // This field is initialised when the fragment is constructed, before
            // setupPointPageAdapter hands it to the detector. Long presses are ignored while a
            // transition is pending; otherwise they report the point category like the other
            // long-press handlers.
            if (isProcessing) {
                return;
            }
            if (mListener != null) {
                mListener.onCategoryLongClick(CategoryTypes.CategoryType.PointCategory, 0);
            }
        }
    };

    @OnClick(R.id.stock_point_header_area)
    void onClickHeader() {
        // Opens the point inquiry page through WebPages with the shared dialog, which is created
        // only if none exists yet. This handler checks isProcessing but does not set it.
        if (isProcessing) {
            return;
        }

        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
        }
        // ポイント内容一覧 外部
        WebViewUrl webUrl = getWebUrl(WebPages.WebPageType.POINT_INQUIRY);
        WebPages.openWebPage(getActivity(), webUrl.url, progressDialog);
    }

    @OnClick(R.id.stock_point_header_help_area)
    void onClickHeaderHelp() {
        if (isProcessing) {
            return;
        }
        // The guard is set before the program page is shown. closeProgressDialog or the next
        // onResume clears it.
        isProcessing = true;
        showOkiDokiPointProgram();
    }

    @OnClick(R.id.stock_point_not_available_area)
    void onClickNotAvailableArea() {
        if (isProcessing) {
            return;
        }
        // The guard is set the same way as for the help area and is released by
        // closeProgressDialog or the next onResume.
        isProcessing = true;
        showNotAvailableError();
    }

    //------------------------------------------------------------------------------------------------------------------------------------
    // ユーティリティメソッド

    private WebViewUrl getWebUrl(WebPages.WebPageType type) {
        // Resolves the URL and title for a page type using the application context. It is used for
        // the header link and for every list entry.
        return WebPages.getWebUrl(getActivity().getApplicationContext(), type);
    }

    /**
     * ポイント一覧を作成
     *
     * @return the list of point
     */
    private List<StockPoint> buildPointList() {
        // Builds a flat list of section and item rows in display order. The original-series
        // section and its entry come first, and only when the app grants LIMITED_ORIGINAL. The
        // shop section and its five entries always follow, so the list has six or eight rows.
        List<StockPoint> points = new ArrayList<>();
        WebViewUrl webUrl = null;

        StockPoint item;

        // JCBオリジナルシリーズのリンクを作成(判定)
        MyApplication app = (MyApplication)getActivity().getApplication();
        AppConstants.FeatureFlag[] flags = { AppConstants.FeatureFlag.LIMITED_ORIGINAL };
        if (app.hasPermission(flags)) {
            // セクション
            item = new StockPoint();
            item.setItemViewType(CategoryTypes.ListItemViewType.SECTION);
            item.setSectionText(getString(R.string.jcb_original_series));
            points.add(item);
            // JCBオリジナルシリーズ
            webUrl = getWebUrl(WebPages.WebPageType.JCB_ORIGINAL_SERIES);
            item = new StockPoint();
            item.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
            item.setItemText(getString(R.string.jcb_original_series_partner_list));
            item.setLinkTitle(webUrl.title);
            item.setLinkUrl(webUrl.url);
            // This entry is marked as not external, while every shop entry below is marked
            // external. The flag travels with the row to PointListAdapter.
            item.setIsExternalLink(false);
            points.add(item);
        }

        // セクション
        item = new StockPoint();
        item.setItemViewType(CategoryTypes.ListItemViewType.SECTION);
        item.setSectionText(getString(R.string.okidoki_land));
        points.add(item);
        // トップ
        item = new StockPoint();
        item.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
        item.setItemText(getString(R.string.top));
        webUrl = getWebUrl(WebPages.WebPageType.OKIDOKI_LAND_PAGE_TOP);
        item.setLinkTitle(webUrl.title);
        item.setLinkUrl(webUrl.url);
        item.setIsExternalLink(true);
        points.add(item);
        // 楽天市場
        item = new StockPoint();
        item.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
        item.setItemText(getString(R.string.rakuten_ichiba));
        webUrl = getWebUrl(WebPages.WebPageType.OKIDOKI_LAND_PAGE_RAKUTEN);
        item.setLinkTitle(webUrl.title);
        item.setLinkUrl(webUrl.url);
        item.setIsExternalLink(true);
        points.add(item);
        // Amazon
        item = new StockPoint();
        item.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
        item.setItemText(getString(R.string.amazon_co_jp));
        webUrl = getWebUrl(WebPages.WebPageType.OKIDOKI_LAND_PAGE_AMAZON);
        item.setLinkTitle(webUrl.title);
        item.setLinkUrl(webUrl.url);
        item.setIsExternalLink(true);
        points.add(item);
        // Yahoo!ショッピング
        item = new StockPoint();
        item.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
        item.setItemText(getString(R.string.yahoo_shopping));
        webUrl = getWebUrl(WebPages.WebPageType.OKIDOKI_LAND_PAGE_YAHOO);
        item.setLinkTitle(webUrl.title);
        item.setLinkUrl(webUrl.url);
        item.setIsExternalLink(true);
        points.add(item);
        // ベルメゾンネット
        item = new StockPoint();
        item.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
        item.setItemText(getString(R.string.bellemaison_net));
        webUrl = getWebUrl(WebPages.WebPageType.OKIDOKI_LAND_PAGE_BELLEMAISON);
        item.setLinkTitle(webUrl.title);
        item.setLinkUrl(webUrl.url);
        item.setIsExternalLink(true);
        points.add(item);

        return points;
    }

    /**
     * 現在の画面がポイント累計画面か判断
     * @return trueの場合はポイント累計画面
     */
    private boolean isStockPointScreen() {
        // Casts the host activity, so this fragment must be hosted by PointRootActivity. onResume
        // and onPause use it to act only when this page is the current one.
        return((PointRootActivity) getActivity()).currentPage == PointRootActivity.PointPage.STOCK_POINT;
    }

    /**
     * ダイレクトログイン中継ページへ遷移する際のコールバック
     */
    public class DirectLoginCallback implements ApiCallback2<TransitionResponse> {
        /**
         * The banner link captured at tap time. It is appended as given after "&param=" in the
         * relay URL.
         */
        private String param;

        public DirectLoginCallback(String param) {
            this.param = param;
        }
        @Override
        public void onResponse(Call<TransitionResponse> call, Response<TransitionResponse> response) {
            TransitionResponse apiResponse = response.body();
            if (isDetached() || getActivity() == null) {
                return;
            }
            // The dialog from the banner tap is dismissed and the tap guard released before the
            // result is checked. Every outcome past the detach check therefore leaves taps
            // enabled.
            progressDialog.dismiss();
            isProcessing = false;

            // All error codes end with a dialog; unlisted codes get the unexpected-error dialog.
            if (apiResponse.hasError()) {
                switch (apiResponse.error.getErrorCode()) {
                    case APP_VERSION_ERROR:
                        DialogHelper.showAppVersionError(getActivity());
                        return;
                    case NONE_LOGIN_SESSION:
                        DialogHelper.showLoginError(getActivity(), apiResponse.error.getErrorCode(), false);
                        return;
                    case LOGIN_SYSTEM_INITIALIZATION:
                        DialogHelper.showLoginError(getActivity(), apiResponse.error.getErrorCode(), true);
                        return;
                    default:
                        DialogHelper.showUnexpectedError(getActivity());
                        return;
                }
            } else {
                if (apiResponse.data.isInvalid()) {
                    DialogHelper.showUnexpectedError(getActivity());
                    return;
                }
                // The relay URL gets the transition id as its first query parameter. For example,
                // base R with id T and link P becomes R?transitionId=T&param=P.
                String transitionId = apiResponse.data.transitionId;
                WebViewUrl webUrl = WebPages.getWebUrl(getActivity(), WebPages.WebPageType.DIRECT_LOGIN_RELAY);
                String url = webUrl.url;
                url += "?transitionId=" + transitionId;
                url += "&param=" + param;
                InquiryNavigator.openUrl(getActivity(), url);
                isProcessing = false;
                return;
            }
        }

        @Override
        public void onFailure(Call<TransitionResponse> call, Throwable t) {
            if (isDetached() || getActivity() == null) {
                return;
            }
            progressDialog.dismiss();
            isProcessing = false;
            // Failures that StringUtils classes as network errors go to NetworkErrorHandler. All
            // others show the network error dialog.
            if (StringUtils.isNetworkError(t)) {
                NetworkErrorHandler.handle(getActivity());
            } else {
                DialogHelper.showNetworkError(getActivity());
            }
        }
    }
}
