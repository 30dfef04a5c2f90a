/*
 * Shows the living-cost graph tab as a list of per-category graphs and keeps the stored category
 * records in step with the loaded data. onResume calls loadGraphIfActive, which rereads the stored
 * categories, creates the presenter if needed, and reaches refreshGraph either directly or after
 * activity.sendRequest. On the first pass refreshGraph asks the presenter for graph data.
 * onGraphDataLoaded reverses each series, saves or updates the category records, then bindAdapter
 * builds the row keys and orders graphData to match. After hideLoading sets isFinishProcess, later
 * refreshes only send an analytics event with the visible category codes, and error callbacks
 * clear LivingCostGraphAdapter.clickLocked before showing their dialog.
 */
package jp.co.jaldevik.my.third.view.fragment;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import jp.co.jaldevik.my.MyApplication;
import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.api.response.ApiErrorInfo;
import jp.co.jaldevik.my.api.response.ErrorInfo;
import jp.co.jaldevik.my.common.AccountStatusUpdater;
import jp.co.jaldevik.my.common.AnalyticsTracker;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.CategoryTypes;
import jp.co.jaldevik.my.common.Logger;
import jp.co.jaldevik.my.common.NetworkErrorHandler;
import jp.co.jaldevik.my.common.SessionManager;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.model.db.UserInfo;
import jp.co.jaldevik.my.third.domain.model.GraphData;
import jp.co.jaldevik.my.third.domain.model.GraphItem;
import jp.co.jaldevik.my.third.domain.model.entity.CardUseRecord;
import jp.co.jaldevik.my.third.presenter.GraphPresenter;
import jp.co.jaldevik.my.third.view.adapter.LivingCostGraphAdapter;
import jp.co.jaldevik.my.third.view.contract.LivingCostView;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.activity.top.TopRootActivity;
import jp.co.jaldevik.my.view.dialog.DialogHelper;
import jp.co.jaldevik.my.view.fragment.BaseMainCategoryFragment;
import jp.co.jaldevik.my.view.fragment.DetailsListFragment;

/**
 * 家計簿グラフ画面
 */
public class LivingCostGraphFragment extends BaseMainCategoryFragment implements View.OnLongClickListener, LivingCostView.LivingCostViewCallback, LivingCostGraphAdapter.LivingCostGraphAdapterCallback {
  //region Properties
  public static final String TAG = DetailsListFragment.class.getSimpleName();

  private Unbinder unbinder;

  LivingCostGraphAdapter adapter;

  /**
   * False until hideLoading runs. While false, refreshGraph loads graph data, and onPause clears
   * the session when the active tab is left; once true, refreshGraph only sends the analytics
   * event.
   */
  public boolean isFinishProcess = false;

  /**
   * onResume loads data only while this is false, and onPause sets it back to false.
   */
  private boolean skipNextResume = false;

  /**
   * Starts empty, so bindAdapter draws nothing until onGraphDataLoaded replaces it.
   */
  List<GraphData> graphData = new ArrayList<>();

  /**
   * Rebuilt by loadCostItems from the stored category records, one item per record in the same
   * order.
   */
  List<GraphItem> costItems;
  List<CardUseRecord> cardUseRecords;

  /**
   * Created lazily in loadGraphIfActive; refreshGraph relies on that having happened first.
   */
  GraphPresenter presenter;
  @BindView(R.id.parts_loading_layout)
  LinearLayout mLoadingLayout;
  @BindView(R.id.living_cost_graph_no_data)
  TextView mGraphNoDataTextView;
  @BindView(R.id.living_cost_graph_list)
  ListView mGraphListView;
  @BindView(R.id.living_graph_background)
  LinearLayout mLivingGraphBackground;
  //endregion Properties

  /**
   * 家計簿グラフ画面インスタンス生成
   *
   * @return 家計簿グラフインスタンス
   */
  public static LivingCostGraphFragment newInstance() {
    return new LivingCostGraphFragment();
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_living_cost_graph, container, false);
    unbinder = ButterKnife.bind(this, view);

    // Without account info, the view is returned with no long-press listeners attached.
    if (((MyApplication) MyApplication.getAppContext()).getAccountInfo() == null) {
      return view;
    }

    // Long presses on the list and on the background both report the top category to the listener.
    final GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
      @Override
      public void onLongPress(MotionEvent e) {
        if (mListener != null) {
          mListener.onCategoryLongClick(CategoryTypes.CategoryType.TopCategory, 4);
        }
      }
    });
    mGraphListView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Returns the detector's result, so touches the detector does not consume still reach the
        // list's own handling.
        return gestureDetector.onTouchEvent(event);
      }
    });
    mLivingGraphBackground.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View arg0) {
        if (mListener != null) {
          mListener.onCategoryLongClick(CategoryTypes.CategoryType.TopCategory, 4);
        }
        // Returning false leaves the long click unconsumed.
        return false;
      }
    });

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Re-enables graph row taps, for example after returning from a screen that a tap opened.
    LivingCostGraphAdapter.clickLocked = false;

    if (!skipNextResume) {
      if (isLivingCostTabActive()) {
        loadGraphIfActive();
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    Logger.debug(TAG + " onPause isFinishProcess:" + isFinishProcess);
    // Clears the session when the living-cost tab is left before the first load finished.
    if (!isFinishProcess && isLivingCostTabActive()) {
      SessionManager.getInstance().clearSession();
    }
    skipNextResume = false;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the ButterKnife view references so they are not kept after the view is destroyed.
    unbinder.unbind();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean onLongClick(View arg0) {
    return false;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == Activity.RESULT_OK) {
      // Only RESULT_OK is handled. Code 1010 rebuilds the list from the stored category records;
      // other codes change nothing.
      switch (requestCode) {
        case 1000:
          break;
        case 1010:
          bindAdapter();
          break;
      }
    }
  }

  @Override
  public void onGraphDataLoaded(List<GraphData> graphData) {
    // Reversal comes first, so both the saved records and the adapter see the reversed series.
    this.graphData = reverseGraphLists(graphData);
    // Must run before bindAdapter, which rereads the stored records through loadCostItems to
    // decide the rows.
    saveGraphRecords();

    bindAdapter();
  }

  @Override
  public void showLoading() {
    mLoadingLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoading() {
    // Marks the first load as done, which switches later refreshGraph calls to the analytics path.
    isFinishProcess = true;
    mLoadingLayout.setVisibility(View.GONE);
  }

  @Override
  public void showNetworkError() {
    LivingCostGraphAdapter.clickLocked = false;
    DialogHelper.showNetworkErrorDialog((Context) getActivity());
  }

  @Override
  public void showErrorDialog(ApiErrorInfo.ApiErrorCode errorCode, boolean dialog) {
    LivingCostGraphAdapter.clickLocked = false;
    DialogHelper.showApiErrorDialog(getActivity(), errorCode, false);
  }

  @Override
  public void showServerError() {
    LivingCostGraphAdapter.clickLocked = false;
    DialogHelper.showServerErrorDialog(getActivity());
  }

  @Override
  public void showApiError(ErrorInfo errorInfo) {
    LivingCostGraphAdapter.clickLocked = false;
    DialogHelper.showErrorInfoDialog(getActivity(), errorInfo);
  }

  @Override
  public void showRetryDialog() {
    LivingCostGraphAdapter.clickLocked = false;
    DialogHelper.showRetryDialog(getActivity(),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int id) {
                // Retry resets the flag so refreshGraph loads graph data again instead of only
                // sending the event.
                isFinishProcess = false;
                refreshGraph();
              }

            },
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int id) {
                // Cancel ends the loading state, and through hideLoading it also sets
                // isFinishProcess.
                hideLoading();
              }
            });
  }

  @Override
  public void openNextScreen() {
    NetworkErrorHandler.handle(getActivity());
  }

  @Override
  public void showTimeoutError() {
    LivingCostGraphAdapter.clickLocked = false;
    DialogHelper.showTimeoutDialog(getActivity());
  }

  @Override
  public void showGraph() {
    mGraphNoDataTextView.setVisibility(View.GONE);
    mGraphListView.setVisibility(View.VISIBLE);

    mGraphListView.invalidate();
  }

  @Override
  public void showNoData() {
    mGraphNoDataTextView.setVisibility(View.VISIBLE);
    mGraphListView.setVisibility(View.GONE);
  }

  @Override
  public void hideGraph() {
    mGraphNoDataTextView.setVisibility(View.GONE);
    mGraphListView.setVisibility(View.GONE);
  }

  @Override
  public void goToTopCategory() {
    if (mListener != null) {
      mListener.onCategoryLongClick(CategoryTypes.CategoryType.TopCategory, 4);
    }
  }

  private boolean isLivingCostTabActive() {
    // The cast means this fragment must be hosted by TopRootActivity.
    TopRootActivity activity = (TopRootActivity) getActivity();
    return activity.currentTab == TopRootActivity.TopTab.LIVING_COST_GRAPH;
  }

  public void loadGraphIfActive() {
    loadCostItems();

    AppConstants.ScreenId screenId = AppConstants.ScreenId.LIVING_COST_GRAPH;

    if (presenter == null) {
      presenter = GraphPresenter.create(this);
    }

    BaseActivity activity = (BaseActivity) getActivity();

    final MyApplication application = MyApplication.getInstance(getContext());
    // Unless the app has just returned to the foreground, the refresh runs as the callback of
    // activity.sendRequest; otherwise it runs at once.
    if (application.getProcessState() != MyApplication.ProcessState.RETURNED_TO_FOREGROUND) {
      activity.sendRequest(getContext(), screenId, new Runnable() {
        @Override
        public void run() {
          refreshGraph();
        }
      }, false);
    } else {
      refreshGraph();
    }
  }

  private void refreshGraph() {
    // Does nothing when the fragment is detached, when another tab is showing, or when it is not
    // in the foreground.
    if (getActivity() == null || !isLivingCostTabActive() || !isForeground()) {
      return;
    }

    if (!isFinishProcess) {
      // The list is made visible while the presenter loads.
      presenter.loadGraphData();

      mGraphNoDataTextView.setVisibility(View.GONE);
      mGraphListView.setVisibility(View.VISIBLE);
    } else {
      sendLivingCostRequest();
    }
  }

  @Override
  public void sendLivingCostRequest() {
    String categoryCode = buildCategoryCodes();
    AnalyticsTracker.trackEvent(AnalyticsTracker.AnalyticsEvent.LIVING_COST, categoryCode, AppConstants.ScreenId.LIVING_COST_GRAPH.getId());
  }

  /**
   * リストを初期化
   */
  private void bindAdapter() {
    loadCostItems();

    // Nothing is bound while graphData is empty, which leaves any earlier adapter in place.
    if (StringUtils.isNotEmpty(graphData)) {
      ArrayList<String> listItem = new ArrayList<>();

      if (cardUseRecords != null && StringUtils.isNotEmpty(cardUseRecords)) {
        // For each position i, the first visible item whose display order is i + 1 adds a
        // "section:" header and a name row. Example: orders "1", "2", "3" for A, B, C with B
        // hidden give section:A, A, section:C, C, footer.
        for (int i = 0; i < cardUseRecords.size(); i++) {
          for (GraphItem item : costItems) {
            if (item.getDisplayOrder().equals(String.valueOf(i + 1)) && item.isVisible()) {
              listItem.add(String.format("%s%s", "section:", item.getCategoryName()));
              listItem.add(item.getCategoryName());
              break;
            }
          }
        }
        // The footer is added only when stored records exist.
        listItem.add("footer");
      }

      // costItems is built from the stored records, so the fallback list is used exactly when none
      // are stored.
      boolean hasCostItems = StringUtils.isNotEmpty(costItems);
      adapter = new LivingCostGraphAdapter(getContext(), R.layout.list_item_living_cost_graph, (!hasCostItems) ? buildFallbackList() : listItem, this);
      // Filtering runs before setGraphData, so the adapter receives graphs in the order of the
      // sorted cost items.
      filterGraphData();
      adapter.setGraphData(graphData);
      mGraphListView.setAdapter(adapter);
    }
  }

  private List<String> buildFallbackList() {
    List<String> fallbackList = new ArrayList<>();
    // Uses every graph in its current order, giving a header and a name row per graph, followed by
    // a footer.
    for (int i = 0; i < graphData.size(); i++) {
      String costKey = graphData.get(i).getCategoryName();
      fallbackList.add(String.format("%s%s", "section:", costKey));
      fallbackList.add(costKey);
    }
    fallbackList.add("footer");
    return fallbackList;
  }

  private List<GraphData> reverseGraphLists(List<GraphData> data) {
    List<GraphData> graphs = new ArrayList<>();
    for (GraphData graph : data) {
      List<Float> costs = graph.getCosts();
      List<String> agoMonth = graph.getMonths();
      // Reverses in place the lists the getters return. Example: months [a, b, c] with costs [1,
      // 2, 3] become [c, b, a] and [3, 2, 1].
      Collections.reverse(costs);
      Collections.reverse(agoMonth);
      graphs.add(new GraphData(agoMonth, costs, graph.getCategoryName(), graph.getCategoryKey(), graph.getCategory()));
    }
    return graphs;
  }

  private void saveGraphRecords() {
    UserInfo userInfo = AccountStatusUpdater.getUserInfo(getContext());
    List<CardUseRecord> data = AccountStatusUpdater.getCategoryRecords(getContext(), userInfo);
    // With no stored records, one visible record per graph is created, numbered "1", "2", and so
    // on in graph order and stamped with the current time. Otherwise the existing records are
    // updated from graphData.
    if (StringUtils.isEmpty(data)) {
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN);
      Date currentDate = new Date(System.currentTimeMillis());
      List<CardUseRecord> updatedData = new ArrayList<>();
      for (int i = 0; i < graphData.size(); i++) {
        GraphData graph = graphData.get(i);
        CardUseRecord item = new CardUseRecord();
        item.setCategoryKey(graph.getCategoryKey());
        item.setCategoryName(graph.getCategoryName());
        item.setVisible(true);
        item.setDisplayOrder(String.valueOf(i + 1));
        item.setUpdateDate(dateFormat.format(currentDate));
        item.setRemarks(null);
        updatedData.add(item);
      }
      AccountStatusUpdater.saveCategoryRecords(getContext(), updatedData);
    } else {
      AccountStatusUpdater.updateCategoryRecords(getContext(), graphData, data);
    }
  }

  private void loadCostItems() {
    // 家計簿データの取得を行う
    final Context context = MyApplication.getAppContext();
    final UserInfo userInfo = AccountStatusUpdater.getUserInfo(context);
    cardUseRecords = AccountStatusUpdater.getCategoryRecords(context, userInfo);

    // Always a new list, empty when no records are stored.
    costItems = new ArrayList<>();
    if (cardUseRecords != null && StringUtils.isNotEmpty(cardUseRecords)) {
      for (int i = 0; i < cardUseRecords.size(); i++) {
        CardUseRecord item = cardUseRecords.get(i);
        GraphItem item1 = new GraphItem(item.getDisplayOrder(), item.getCategoryKey(), item.getCategoryName(), item.getVisible());
        costItems.add(item1);
      }
    }
  }

  /**
   * カテゴリコードを生成する
   */
  private String buildCategoryCodes() {
    ArrayList<String> categoryCodes = new ArrayList<>();
    // Unlike bindAdapter, this matches each record's own display order rather than i + 1, and maps
    // the matched category key to its code with CategoryCode.fromKey.
    if (StringUtils.isNotEmpty(cardUseRecords)) {
      for (int i = 0; i < cardUseRecords.size(); i++) {
        CardUseRecord item = cardUseRecords.get(i);
        for (GraphItem costItem : costItems) {
          String cardRecordCode = costItem.getDisplayOrder();
          String cardRecordName = costItem.getCategoryKey();
          if (cardRecordCode.equals(item.getDisplayOrder()) && costItem.isVisible()) {
            categoryCodes.add(AppConstants.CategoryCode.fromKey(cardRecordName).getCode());
            break;
          }
        }
      }
    }
    return StringUtils.join(categoryCodes);
  }

  private void filterGraphData() {
    // Leaves graphData unchanged when either list is empty.
    if (!StringUtils.isNotEmpty(costItems) || !StringUtils.isNotEmpty(graphData)) {
      return;
    }

    GraphItem.sort(costItems);

    List<GraphData> result = new ArrayList<>();
    // For each cost item in sorted order, keeps the first graph whose category key matches. Graphs
    // with no matching item are dropped, and items with no graph add nothing; example: items [B,
    // A] with graphs [A, B, C] give [B, A].
    for (int i = 0; i < costItems.size(); i++) {
      String key = costItems.get(i).getCategoryKey();
      for (int j = 0; j < graphData.size(); j++) {
        GraphData graph = graphData.get(j);
        if (key.equals(graph.getCategory().getKey())) {
          result.add(graph);
          break;
        }
      }
    }
    graphData = result;
  }

}
