/*
 * Lets the user reorder the categories shown in a living-cost graph and saves the new order.
 * onCreate loads items from a presenter, sorts them with GraphItem.sort, and gives them to a
 * LivingCostItemChangeAdapter inside a SortableListView. On done, the adapter's rows are copied
 * with 1-based positions as display orders and compared with a freshly loaded, sorted copy. The
 * presenter saves them only if something differs. The result is -1 only when that save succeeds;
 * cancel, key code 4, no change or a failed save all give 0.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.third.domain.model.GraphItem;
import jp.co.jaldevik.my.third.presenter.LivingCostGraphItemPresenterFactory;
import jp.co.jaldevik.my.third.view.adapter.LivingCostItemChangeAdapter;
import jp.co.jaldevik.my.third.view.contract.LivingCostGraphItemContract;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.custom.SortableListView;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

public class LivingCostGraphItemChangeActivity extends BaseActivity implements LivingCostGraphItemContract.View2 {
  @BindView(R.id.living_cost_item_change_done)
  TextView mChangeDone;
  @BindView(R.id.living_cost_item_change_list)
  SortableListView mChangeListView;
  private LivingCostGraphItemContract.Presenter presenter;

  /**
   * Leaves without saving; the 0 result lets the caller tell this apart from a saved change.
   */
  @OnClick({2131166001})
  public void onClickCancel() {
    setResult(0);
    finish();
    ActivityStack.getInstance().remove(this);
  }

  @OnClick({2131166002})
  public void onClickDone() {
    LivingCostItemChangeAdapter adapter = (LivingCostItemChangeAdapter) this.mChangeListView.getAdapter();
    List<GraphItem> items = new ArrayList<>();
    for (int i = 0; i < adapter.getCount(); i++) {
      // Null rows are skipped, so the new list can be shorter than the adapter's count.
      GraphItem item = adapter.getItem(i);
      if (item != null) {
        // The new display order is the 1-based place in the adapter, e.g. the third row gets "3".
        items.add(new GraphItem(String.valueOf(adapter.getPosition(item) + 1), item.getCategoryKey(), item.getCategoryName(), item.isVisible()));
      }
    }
    if (isChanged(items)) {
      if (this.presenter.saveItems(items)) {
        setResult(-1);
      } else {
        setResult(0);
      }
    } else {
      setResult(0);
    }
    finish();
    ActivityStack.getInstance().remove(this);
  }

  /**
   * Behaves like cancel: result 0 and the edits are dropped.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == 4) {
      setResult(0);
      finish();
      ActivityStack.getInstance().remove(this);
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_living_graph_item_change);
    ButterKnife.bind(this);
    List<GraphItem> items = loadItems();
    LivingCostItemChangeAdapter adapter = new LivingCostItemChangeAdapter(this, R.layout.list_item_living_cost_item_change, items);
    // The adapter decides when done may be pressed; whenever it reports false, the button is
    // disabled and given the disabled colour.
    adapter.setOnItemEnabledListener(new LivingCostItemChangeAdapter.OnItemEnabledListener() {
      @Override
      public void onItemEnabled(boolean enabled) {
        LivingCostGraphItemChangeActivity.this.mChangeDone.setEnabled(enabled);
        LivingCostGraphItemChangeActivity.this.mChangeDone.setTextColor(LivingCostGraphItemChangeActivity.this.getResources()
            .getColor(enabled ? R.color.monthly_tab_txt_on_color : R.color.button_corners_border_disabled));
      }
    });
    this.mChangeListView.setAdapter(adapter);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    super.sendRequest(getApplicationContext(), AppConstants.ScreenId.LIVING_COST_GRAPH_DISPLAY_ITEM_CHANGE, false);
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  /**
   * The presenter is created on first use, so onCreate and isChanged share one instance; each call
   * fetches and sorts the items afresh.
   */
  private List<GraphItem> loadItems() {
    if (this.presenter == null) {
      this.presenter = LivingCostGraphItemPresenterFactory.create(this);
    }
    List<GraphItem> items = this.presenter.getItems();
    GraphItem.sort(items);
    return items;
  }

  // Compares the edited list with the stored items, position by position.
  private boolean isChanged(List<GraphItem> items) {
    List<GraphItem> storedItems = loadItems();
    // Walks the stored list's length and compares rows at the same index. For example, after
    // swapping the first two rows, the edited first row carries category B with order "1" while
    // the stored first row is A, so the names differ and the method returns true.
    for (int i = 0; i < storedItems.size(); i++) {
      GraphItem storedItem = storedItems.get(i);
      GraphItem item = items.get(i);
      // Either a different display order or a different category at the same place counts as a change.
      if (storedItem.getDisplayOrder().compareTo(item.getDisplayOrder()) != 0 || !storedItem.getCategoryName().equals(item.getCategoryName())) {
        return true;
      }
    }
    return false;
  }
}
