/*
 * Builds the point-use page of a paged point activity. This page shows a header with the total
 * point balance, an optional normal/bonus breakdown or a "not available" header, and a list of
 * recommendation, lineup, prepaid-charge and mile rows that open web pages. onCreateView inflates
 * and binds the layout. reloadPointData hides the content areas and hands off to the base class.
 * The setupPointPageAdapter override then rebuilds every area from getPointInfo,
 * getPointRecommendInfos and getPointUseInfo. onPause and onResume use the inherited
 * isFinishProcess and isInterruptionProcess flags, together with the activity's current page, to
 * mark a load as interrupted and reload it when the user comes back, while isDisableClickEvent
 * blocks repeat taps until it is cleared.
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
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.adobe.mobile.Config;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.ApiClient;
import jp.co.jaldevik.my.api.response.PointApiResponse;
import jp.co.jaldevik.my.api.response.PointRecommendResponse;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.CategoryTypes;
import jp.co.jaldevik.my.common.Logger;
import jp.co.jaldevik.my.common.SessionManager;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.common.WebPages;
import jp.co.jaldevik.my.model.UsePoint;
import jp.co.jaldevik.my.model.WebViewUrl;
import jp.co.jaldevik.my.view.adapter.PointListAdapter2;
import jp.co.jaldevik.my.view.activity.point.PointRootActivity;
import jp.co.jaldevik.my.view.helper.InquiryNavigator;
import jp.co.jaldevik.my.view.helper.LoadingDialog;

/**
 * ポイント利用用のフラグメント
 */
public class UsePointFragment extends PointBaseFragment implements View.OnLongClickListener {
    /**
     * Used as the prefix of this fragment's log lines.
     */
    private static final String SIMPLE_CLASS_NAME = UsePointFragment.class.getSimpleName();
    private AppConstants.ScreenId screenId = AppConstants.ScreenId.POINT_USE;

    /**
     * Bound in onCreateView; setupPointPageAdapter writes the formatted total into it.
     */
    @BindView(R.id.point_use_point_txt) TextView mPointTxt;
    /**
     * Kept so that onDestroyView can release the bindings made in onCreateView.
     */
    private Unbinder mUnbinder;
    /**
     * Created lazily by the first tap that opens a page, then shared by all later taps; dismissed
     * in onDestroy and hideProgress.
     */
    private LoadingDialog mProgressDialog;
    /**
     * Click lock. Only onClickHeaderHelp and onClickNotAvailableArea set it; onResume and
     * hideProgress clear it; the other tap and long-press handlers only check it.
     */
    private boolean isDisableClickEvent;
    /**
     * Held in a field so the listener can unregister itself after one layout pass.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener;
    /**
     * The observer the layout listener was added to, kept so that the same observer is used when
     * the listener is removed.
     */
    private ViewTreeObserver viewTreeObserver;

    /**
     * フラグメント生成
     *
     * @return 生成したフラグメント
     */
    public static UsePointFragment newInstance() {
        return new UsePointFragment();
    }

    /**
     * フラグメント生成後に呼ばれるメソッド
     *
     * @param inflater           ビューインフレーター
     * @param container          ビューのコンテナー
     * @param savedInstanceState インスタンス保存データ
     * @return ルートになるView
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // レイアウトを生成
        mRootView = inflater.inflate(R.layout.fragment_use_point, container, false);
        // Binding happens before the account check, so mUnbinder is set even on the early return
        // and onDestroyView can still unbind.
        mUnbinder = ButterKnife.bind(this, mRootView);

        // アカウント情報が無い場合は戻る
        if (((MyApplication) getActivity().getApplication()).getAccountInfo() == null) {
            // Without account info only the bare layout is returned: mFragmentType is not set, no
            // API service is set up and no root long-click listener is attached.
            return mRootView;
        }

        mFragmentType = FragmentType.UsePoint;

        setupApiService(getActivity().getApplicationContext());

        // A long press anywhere on the root switches to the point category with the same call the
        // other long-press handlers use. It returns true even when mListener is null, so the press
        // is always consumed.
        mRootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onCategorySelected(CategoryTypes.CategoryType.PointCategory, 1);
                }
                return true;
            }
        });

        return mRootView;
    }

    /**
     * フラグメントがユーザの操作可能になる直前に呼ばれるメソッド
     */
    @Override
    public void onResume() {
        super.onResume();
        // Logs both inherited state flags so that lifecycle transitions can be traced against load
        // progress.
        Logger.log(SIMPLE_CLASS_NAME + " onResume isFinishProcess:" + isFinishProcess + " isInterruptionProcess:" + isInterruptionProcess);

        // A click lock left over from before the fragment was hidden is released as soon as the
        // fragment is visible again.
        isDisableClickEvent = false;
        MyApplication app = MyApplication.from(getContext());

        // フォアグラウンドに戻った直後以外の場合
        if (app.getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
            // 画面IDを送信する
            if ((isFinishProcess || isInterruptionProcess) && isFrontUsePoint()) {
                // Reached only when the app is not just back from the background, a load has
                // finished or was interrupted, and this page is in front; on a plain return to the
                // foreground no screen id is sent here.
                sendScreenId();
            }
        }

        // Unlike the screen-id check above, this reload also runs right after a return to the
        // foreground. Passing false means reloadPointData itself sends no screen id.
        if (isInterruptionProcess && isFrontUsePoint()) {
            reloadPointData(false);
        }
    }

    /**
     * フラグメントが別画面の後ろに移った時に呼ばれるメソッド
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.log(SIMPLE_CLASS_NAME + " onPause isFinishProcess:" + isFinishProcess + " isInterruptionProcess:" + isInterruptionProcess);

        // バックグラウンドに回った
        if (!isFinishProcess && isFrontUsePoint()) {
            // 処理を中断した
            isInterruptionProcess = true;

            // Runs only when the page leaves the screen before its load finished while it is the
            // front page; the flag set just above makes onResume reload the data.
            SessionManager.getInstance().interrupt();
        }
    }

    /**
     * フラグメントが破棄される直前に呼ばれるメソッド
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loading dialog is dismissed here so that it does not outlive the fragment.
        InquiryNavigator.dismiss(mProgressDialog);
    }

    /**
     * Viewが破棄される際に呼ばれるメソッド
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; each view creation gets its own unbinder, so the
        // two calls must stay balanced.
        mUnbinder.unbind();
    }

    /**
     * 長押し
     */
    @Override
    public boolean onLongClick(View v) {
        // Registered on the header and help areas in setupPointPageAdapter. Both switch to the
        // point category and consume the press; any other view returns false, so its long press is
        // not consumed.
        switch (v.getId()) {
            case R.id.use_point_header_area:
            case R.id.use_point_header_help_area:
                if (mListener != null) {
                    mListener.onCategorySelected(CategoryTypes.CategoryType.PointCategory, 1);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void reloadPointData(boolean isForceLoading) {
        // 引数がtrueの時だけトラッキングコールする
        if (isForceLoading) {
            // Only a forced reload counts as a fresh screen view; the reload from onResume passes
            // false and sends its screen id separately when needed.
            sendScreenId();
        }

        // The body runs only while the finish flag is false. Clearing the interruption flag here
        // means onResume will not reload again until onPause marks a new interruption.
        if (!isFinishProcess) {
            isFinishProcess = false;
            isInterruptionProcess = false;
            // 処理が終了していない状態にする（ここから実際に処理開始とする）
            // 消去
            mRootView.findViewById(R.id.use_point_header_area).setVisibility(View.GONE);
            // All four content areas are hidden before the base class reloads, so stale data is
            // not shown during loading; setupPointPageAdapter makes the right ones visible again.
            mRootView.findViewById(R.id.use_point_not_available_header_area).setVisibility(View.GONE);
            mRootView.findViewById(R.id.use_point_ana_card_point_area).setVisibility(View.GONE);
            mRootView.findViewById(R.id.use_point_list).setVisibility(View.GONE);
            super.reloadPointData(isForceLoading);
        }
    }

    /**
     * 画面を構築する
     */
    @Override
    protected void setupPointPageAdapter() {
        // The base setup runs first, before this method reads the fetched data.
        super.setupPointPageAdapter();

        // 数値フォーマットの準備
        NumberFormat format = NumberFormat.getNumberInstance();

        // インフレートした画面から必要なViewを取得
        RelativeLayout headerArea = (RelativeLayout) mRootView.findViewById(R.id.use_point_header_area);
        LinearLayout anaCardPointArea = (LinearLayout) mRootView.findViewById(R.id.use_point_ana_card_point_area);
        RelativeLayout headerNotAvailableArea = (RelativeLayout) mRootView.findViewById(R.id.use_point_not_available_header_area);
        ListView listView = (ListView) mRootView.findViewById(R.id.use_point_list);
        View leftArea = mRootView.findViewById(R.id.use_point_header_left_area);
        // The observer comes from the left header area; a new one-shot listener is registered each
        // time this method runs.
        viewTreeObserver = leftArea.getViewTreeObserver();
        mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // After layout the widths are known. If the inquiry date is wider than the label,
                // for example 300px against 200px, the help icon is placed to the right of the
                // date; otherwise its layout params are set back unchanged.
                View helpImg = mRootView.findViewById(R.id.use_point_header_help_area);
                RelativeLayout.LayoutParams helpImglayoutParams = (RelativeLayout.LayoutParams) helpImg.getLayoutParams();
                TextView label = (TextView) mRootView.findViewById(R.id.use_point_header_label);
                TextView inquiryDate = (TextView) mRootView.findViewById(R.id.use_point_inquiry_date_text);
                int inquiryDateWidth = inquiryDate.getWidth();
                int labelWidth = label.getWidth();
                if (inquiryDateWidth > labelWidth)
                    helpImglayoutParams.addRule(RelativeLayout.RIGHT_OF, inquiryDate.getId());

                helpImg.setLayoutParams(helpImglayoutParams);
                // Removing the listener after the first pass makes the adjustment run once per
                // registration instead of on every layout.
                viewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener);
            }
        };
        viewTreeObserver.addOnGlobalLayoutListener(mGlobalLayoutListener);

        // 点検や終了時間にかかっている場合
        if (isCloseOrMaintenance()) {
            // ポイント記載ヘッダーエリアは非表示
            headerArea.setVisibility(View.GONE);

            // 取得不可メッセージ表示
            headerNotAvailableArea.setVisibility(View.VISIBLE);

            // AnaCardエリアは表示されない
            anaCardPointArea.setVisibility(View.GONE);

            // リスト非表示
            listView.setVisibility(View.GONE);

            // 取得不可の右側の矢印
            View notAvailableArrow = mRootView.findViewById(R.id.use_point_not_available_arrow);
            // The arrow is shown only when error info exists; INVISIBLE rather than GONE keeps its
            // space, so the rest of the header does not shift.
            if (getErrorInfo() != null) {
                // エラー情報がある場合
                notAvailableArrow.setVisibility(View.VISIBLE);
            } else {
                notAvailableArrow.setVisibility(View.INVISIBLE);
            }
        } else {
            // 取得不可メッセージ非表示
            headerNotAvailableArea.setVisibility(View.GONE);

            // ポイント照会結果の抽出
            PointApiResponse.Body.PointInfo pointInfo = getPointInfo();

            // With no point info the method hides the loading view and returns early. The list
            // stays hidden from reloadPointData, and no touch or header long-click listeners are
            // attached in this pass.
            if (pointInfo == null) {
                // ポイント情報が無い場合は終了
                hideLoadingView();
                return;
            }

            // ポイントの単位文字を取得
            String mileUnit = pointInfo.pointUnit;

            // 記載されたデータが有る場合
            // 記載エリアを有効にして、内容を表示する
            if (pointInfo.isPointAvailable) {
                // The default-locale NumberFormat groups digits, so a total of 1234567 is shown as
                // "1,234,567" in Japanese or English locales.
                headerArea.setVisibility(View.VISIBLE);

                // 最終ポイント更新日時情報表記
                TextView saveMileDatetimeText = (TextView) mRootView.findViewById(R.id.use_point_inquiry_date_text);
                // A null inquiry date becomes an empty string, so the text view is always
                // overwritten rather than keeping an older value.
                saveMileDatetimeText.setText(StringUtils.defaultString(pointInfo.inquiryDate, ""));

                // ポイント
                mPointTxt.setText(format.format(pointInfo.totalPoint));

                // ポイント単位
                ((TextView) mRootView.findViewById(R.id.point_use_point_label)).setText(mileUnit);
                // 表示エリアにも同様にポイント単位を記載
                ((TextView) mRootView.findViewById(R.id.use_point_header_label)).setText(getString(R.string.total_point) + mileUnit);

                // Hands the Adobe Mobile Config the application context; this happens only on the
                // branch where points are available.
                Config.setContext(getActivity().getApplicationContext());
            } else {
                // 取得できていなかったので、非表示
                headerArea.setVisibility(View.GONE);
            }

            // AnaCard取り扱い
            if (pointInfo.isPointAvailable && (pointInfo.normalPoint != null || pointInfo.bonusPoint != null)) {
                // ノーマル＆ボーナス、または片方のポイントがある場合は内容を表示する
                anaCardPointArea.setVisibility(View.VISIBLE);

                // ノーマルポイントエリア
                View normalPointArea = mRootView.findViewById(R.id.use_point_ana_card_normal_area);

                // ノーマルポイント取得できている
                if (pointInfo.normalPoint != null) {
                    // ポイントエリアを表示にする
                    normalPointArea.setVisibility(View.VISIBLE);

                    // 内容のセット
                    // ノーマルポイント
                    ((TextView) mRootView.findViewById(R.id.use_point_ana_card_normal_point)).setText(format.format(pointInfo.normalPoint));
                    // ノーマルポイント単位
                    ((TextView) mRootView.findViewById(R.id.use_point_normal_point_unit)).setText(mileUnit);
                    // ノーマルポイントラベル
                    ((TextView) mRootView.findViewById(R.id.use_point_normal_point_label)).setText(getString(R.string.normal_point) + mileUnit);
                } else {
                    // 取得できていなかったので、非表示
                    normalPointArea.setVisibility(View.GONE);
                }

                // ボーナスポイントエリア
                View bonusPointArea = mRootView.findViewById(R.id.use_point_ana_card_bonus_area);
                // ボーナスポイント取得できている
                boolean isBonusPointValid = false;
                // This flag drives the spacer below. With only a normal point, the normal area is
                // shown and both the bonus area and the spacer are hidden.
                if (pointInfo.bonusPoint != null) {
                    isBonusPointValid = true;

                    // ポイントエリアを表示にする
                    bonusPointArea.setVisibility(View.VISIBLE);

                    // 内容のセット
                    // ボーナスポイント
                    ((TextView) mRootView.findViewById(R.id.use_point_ana_card_bonus_point)).setText(format.format(pointInfo.bonusPoint));
                    // ボーナスポイント単位
                    ((TextView) mRootView.findViewById(R.id.use_point_bonus_point_unit)).setText(mileUnit);
                    // ボーナスポイントラベル
                    ((TextView) mRootView.findViewById(R.id.use_point_bonus_point_label)).setText(getString(R.string.bonus_point) + mileUnit);
                } else {
                    // 取得できていなかったので、非表示
                    bonusPointArea.setVisibility(View.GONE);
                }

                // スペース表示するか非表示にするか
                View spaceArea = mRootView.findViewById(R.id.use_point_ana_card_point_space_area);
                // The spacer follows the bonus area alone: it is shown whenever the bonus area is
                // shown, whatever the normal point holds.
                if (isBonusPointValid) {
                    // ボーナスポイントを取得できていれば、スペースを表示
                    spaceArea.setVisibility(View.VISIBLE);
                } else {
                    // ボーナスポイントを取得できなければ、スペース非表示
                    spaceArea.setVisibility(View.GONE);
                }
            } else {
                // 取得できていなかったので、非表示
                anaCardPointArea.setVisibility(View.GONE);
            }

            // リスト表示
            // リスト設定
            listView.setVisibility(View.VISIBLE);
            // The list is rebuilt on every setup. The click listener captures this same list that
            // the adapter shows, so a row position maps straight onto it.
            final List<UsePoint> usePointList = makeUsePointList();
            ListAdapter adapter = new PointListAdapter2(getActivity(), 0, usePointList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps are ignored while the fragment is not in the foreground.
                    if (!isForeground()) {
                        return;
                    }
                    UsePoint selectedItemInfo = usePointList.get(position);

                    String linkType = selectedItemInfo.getLinkType();
                    String linkUrl = selectedItemInfo.getLinkUrl();
                    // A row with an empty link URL opens nothing.
                    if (StringUtils.isEmpty(linkUrl)) {
                        return;
                    }

                    // This handler only checks the lock and never sets it, so repeat list taps are
                    // limited only by the help or not-available taps that set it.
                    if (isDisableClickEvent) {
                        return;
                    }
                    if (mProgressDialog == null) {
                        mProgressDialog = new LoadingDialog(getActivity());
                    }
                    // The "web view" type and a null type both open the in-app web view, and any
                    // other non-empty type opens externally. A non-null empty type matches neither
                    // branch, so nothing opens.
                    if (StringUtils.isNotEmpty(linkType)) {
                        if (AppConstants.WebViewType.WEB_VIEW.getValue().equals(linkType)) {
                            WebPages.openWebView(getActivity(), linkUrl, mProgressDialog);
                        } else {
                            InquiryNavigator.openExternal(getActivity(), linkUrl);
                        }
                    } else if (linkType == null) {
                        WebPages.openWebView(getActivity(), linkUrl, mProgressDialog);
                    }
                }
            });
        }

        // リスナーの登録
        final GestureDetector gestureDetector = new GestureDetector(getActivity(), listener);
        // List touches go through the gesture detector so that a long press on the list reaches
        // the listener field below. When the detector does not consume an event, the list handles
        // it as usual.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        // Both header areas share this fragment's onLongClick; this also runs in the maintenance
        // branch.
        mRootView.findViewById(R.id.use_point_header_help_area).setOnLongClickListener(this);
        mRootView.findViewById(R.id.use_point_header_area).setOnLongClickListener(this);

        // ポイント画面構築処理完了
        hideLoadingView();
    }

    /**
     * A long press on the list switches to the point category unless the click lock is set.
     */
    GestureDetector.OnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public void onLongPress(MotionEvent e) {
            if (isDisableClickEvent) {
                return;
            }
            if (mListener != null) {
                mListener.onCategorySelected(CategoryTypes.CategoryType.PointCategory, 1);
            }
        }
    };

    /**
     * Dismisses the loading dialog and releases the click lock, so taps work again.
     */
    public void hideProgress() {
        InquiryNavigator.dismiss(mProgressDialog);
        isDisableClickEvent = false;
    }

    /**
     * 画面IDを送信する
     */
    public void sendScreenId() {
        // Uses the POINT_USE id for both the server call and the analytics state.
        AppConstants.ScreenId screenIdValue = AppConstants.ScreenId.POINT_USE;
        ApiClient.sendScreenId(MyApplication.getAppContext(), screenIdValue);
        AnalyticsTracker.trackState(screenIdValue.getId());
    }

    /**
     * Checks the lock but does not set it; opens the point history inquiry page with the shared
     * loading dialog.
     */
    @OnClick(R.id.point_use_point_layout) void onClickHeader() {
        if (isDisableClickEvent) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(getActivity());
        }

        WebViewUrl url = WebPages.getWebViewUrl(getContext(), WebPages.WebPageType.POINT_HISTORY_INQUIRY);
        WebPages.openWebPage(getActivity(), url.url, mProgressDialog);
    }

    /**
     * The lock is set before the program info is shown, so a second tap does nothing until
     * onResume or hideProgress releases it.
     */
    @OnClick(R.id.use_point_header_help_area) void onClickHeaderHelp() {
        if (isDisableClickEvent) {
            return;
        }
        isDisableClickEvent = true;

        showOkiDokiPointProgram();
    }

    /**
     * Same locking as the help tap; it opens the not-available error instead.
     */
    @OnClick(R.id.use_point_not_available_header_area) void onClickNotAvailableArea() {
        if (isDisableClickEvent) {
            return;
        }
        isDisableClickEvent = true;

        showNotAvailableError();
    }

    /**
     * ポイントライン向けリストアイテムの作成
     *
     * @return ライン向けリストアイテム
     */
    private List<UsePoint> makeUsePointList() {
        // おすすめ、ライン、AnaMileを含むリスト
        List<UsePoint> list = new ArrayList<>();
        // おすすめの取得
        List<PointRecommendResponse.Body.PointRecommendInfo> recommendList = getPointRecommendInfos();
        // pointUseInfo is dereferenced below without a null check, so it must be non-null whenever
        // this list is built.
        PointRecommendResponse.Body.PointUseInfo pointUseInfo = getPointUseInfo();

        // おすすめのセクション処理
        if (!StringUtils.isEmptyList(recommendList)) {
            // The recommendation section appears only when the list is non-empty. Each
            // recommendation becomes an ITEM row with an empty link title and the link type from
            // the server.
            UsePoint sectionRecommend = new UsePoint();
            sectionRecommend.setItemViewType(CategoryTypes.ListItemViewType.SECTION);
            sectionRecommend.setSectionText(getString(R.string.recommend_info));
            list.add(sectionRecommend);

            for (PointRecommendResponse.Body.PointRecommendInfo recommend : recommendList) {
                UsePoint usePoint = new UsePoint();

                // リストビュー基本設定
                usePoint.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
                usePoint.setPointType(UsePoint.PointType.RECOMMENDED);

                // 各リンク設定系
                usePoint.setTitle(recommend.title);
                usePoint.setDescription(recommend.description);
                usePoint.setThumbnailUrl(recommend.thumbnailUrl);
                usePoint.setLinkUrl(recommend.linkUrl);
                usePoint.setLinkTitle("");
                usePoint.setLinkType(recommend.linkType);

                // リスト登録
                list.add(usePoint);
            }
        }

        // ポイントラインナップのセクション処理
        UsePoint sectionLineup = new UsePoint();
        // The lineup section header is always added, so the list never ends up empty.
        sectionLineup.setItemViewType(CategoryTypes.ListItemViewType.SECTION);
        sectionLineup.setSectionText(getString(R.string.lineup));
        list.add(sectionLineup);

        // 商品ラインナップ
        UsePoint selectLineupItem = new UsePoint();
        selectLineupItem.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
        selectLineupItem.setPointType(UsePoint.PointType.LINEUP);

        WebViewUrl webViewUrl;
        // productExchangeEnabled chooses only the title and description; both branches use the
        // SELECT_PRODUCT_COURSE_POINT page.
        if (pointUseInfo.productExchangeEnabled) {
            // 商品ラインナップ向け
            selectLineupItem.setTitle(getString(R.string.point_use_select_points_title));
            selectLineupItem.setDescription(getString(R.string.point_use_select_points_detail));
            webViewUrl = WebPages.getWebViewUrl(getActivity().getApplicationContext(), WebPages.WebPageType.SELECT_PRODUCT_COURSE_POINT);
        } else {
            // コースライナップ
            selectLineupItem.setTitle(getString(R.string.point_use_select_course_title));
            selectLineupItem.setDescription(getString(R.string.point_use_select_course_detail));
            webViewUrl = WebPages.getWebViewUrl(getActivity().getApplicationContext(), WebPages.WebPageType.SELECT_PRODUCT_COURSE_POINT);
        }
        // This is the only lineup row that gets a link title.
        selectLineupItem.setLinkUrl(webViewUrl.url);
        selectLineupItem.setLinkTitle(webViewUrl.title);
        selectLineupItem.setImageResourceId(R.drawable.point_use_img1);
        list.add(selectLineupItem);

        // The product-number row appears only when product exchange is enabled, right after the
        // selection row.
        if (pointUseInfo.productExchangeEnabled) {
            // 品番入力ラインナップ
            UsePoint inputNoLineupItem = new UsePoint();
            inputNoLineupItem.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
            inputNoLineupItem.setPointType(UsePoint.PointType.LINEUP);

            inputNoLineupItem.setTitle(getString(R.string.point_use_input_no_title));
            inputNoLineupItem.setDescription(getString(R.string.point_use_input_no_detail));
            webViewUrl = WebPages.getWebViewUrl(getActivity().getApplicationContext(), WebPages.WebPageType.REQUEST_PRODUCT_NO_INPUT);
            inputNoLineupItem.setLinkUrl(webViewUrl.url);
            inputNoLineupItem.setImageResourceId(R.drawable.point_use_img2);
            list.add(inputNoLineupItem);
        }

        // prepaidチャージに対応しているかどうかの判定
        if (pointUseInfo.prepaidChargeEnabled) {
            // プレペイドチャージ向けのラインナップ
            UsePoint chargePrepaidlineupItem = new UsePoint();
            // The description joins the detail and the notice with a blank line between them.
            chargePrepaidlineupItem.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
            chargePrepaidlineupItem.setPointType(UsePoint.PointType.LINEUP);

            chargePrepaidlineupItem.setTitle(getString(R.string.point_use_charge_prepaid_title));
            chargePrepaidlineupItem.setDescription(getString(R.string.point_use_charge_prepaid_detail) + "\n\n" +
                    getString(R.string.point_use_charge_prepaid_detail_notice));
            webViewUrl = WebPages.getWebViewUrl(getActivity().getApplicationContext(), WebPages.WebPageType.CHARGE_PREPAID);
            chargePrepaidlineupItem.setLinkUrl(webViewUrl.url);
            chargePrepaidlineupItem.setImageResourceId(R.drawable.starbucks);
            list.add(chargePrepaidlineupItem);
        }
        // AnaMileに対応しているか
        if (isAnaMileLayout()) {
            // ANAマイル向けのセクション処理（半分スペースセクション）
            UsePoint sectionMile = new UsePoint();
            // A SECTION_HALF row has no text and only adds a gap before the mile row.
            sectionMile.setItemViewType(CategoryTypes.ListItemViewType.SECTION_HALF);
            list.add(sectionMile);

            // ANAマイル向けの処理
            UsePoint mileItem = new UsePoint();
            mileItem.setItemViewType(CategoryTypes.ListItemViewType.ITEM);
            mileItem.setPointType(UsePoint.PointType.MILE);

            mileItem.setTitle(getString(R.string.point_use_change_mile_course_title));
            webViewUrl = WebPages.getWebViewUrl(getActivity().getApplicationContext(), WebPages.WebPageType.CHANGE_MILE_COURSE);
            mileItem.setLinkUrl(webViewUrl.url);
            list.add(mileItem);

            // ポイントリストの下に余白を動的につける処理
            int paddingDp = 20; // 20dp
            // The padding is 20dp converted to pixels and truncated: at density 2.625 that is
            // 52.5, so 52px; at density 3.0 it is 60px.
            float scale = getResources().getDisplayMetrics().density;
            int paddingPx = (int) (paddingDp * scale);
            mRootView.findViewById(R.id.use_point_list).setPadding(0, 0, 0, paddingPx);
        }
        // For example, 2 recommendations with product exchange on, prepaid off and mile on give 8
        // rows: a section, 2 items, the lineup section, the selection row, the product-number row,
        // the half section and the mile row.
        return list;
    }

    /**
     * ポイント利用画面が前面にあるかどうか
     *
     * @return true 前面にある
     */
    private boolean isFrontUsePoint() {
        // The host activity must be a PointRootActivity; any other host makes this cast throw
        // ClassCastException.
        PointRootActivity pointRootActivity = (PointRootActivity) getActivity();
        return pointRootActivity.currentPage == PointRootActivity.PointPage.USE_POINT;
    }

    private boolean isAnaMileLayout() {
        // True only when the app grants the single POINT_ANA_CHANGE feature flag.
        return((MyApplication)getActivity().getApplication()).hasPermission(
                new AppConstants.FeatureFlag[]{AppConstants.FeatureFlag.POINT_ANA_CHANGE});
    }
}
