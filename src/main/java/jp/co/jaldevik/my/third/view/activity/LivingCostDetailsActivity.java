/*
 * Shows a list of cost entries passed in through the launching Intent, under a title taken from
 * the same bean. newIntent stores a CostDetailBean under a fixed extra key, and onCreate reads it
 * back with that key. When the bean has entries, a presenter built from them supplies the CostItem
 * rows; otherwise the adapter gets an empty list. The close handler, the key-code 4 branch of
 * onKeyDown and a -1 child result each finish the activity and also remove it from ActivityStack.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.common.StringUtils;
import jp.co.jaldevik.my.third.domain.model.CostDetailBean;
import jp.co.jaldevik.my.third.domain.model.CostItem;
import jp.co.jaldevik.my.third.presenter.LivingCostDetailsPresenterFactory;
import jp.co.jaldevik.my.third.view.adapter.LivingCostDetailsListAdapter;
import jp.co.jaldevik.my.third.view.contract.LivingCostDetailsContract;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

public class LivingCostDetailsActivity extends BaseActivity implements LivingCostDetailsContract.View2 {
  @BindView(R.id.living_cost_details_list)
  ListView mListView;
  private LivingCostDetailsContract.Presenter presenter;
  LivingCostDetailsListAdapter listAdapter;

  /**
   * putExtra takes the bean as a Serializable, and onCreate reads it with getSerializableExtra
   * under the same key string, so the two keys must stay equal.
   */
  public static Intent newIntent(Context context, CostDetailBean costDetailBean) {
    Intent intent = new Intent(context, LivingCostDetailsActivity.class);
    intent.putExtra("jp.co.jaldevik.my.third.view.activity.usDtInBeanList", costDetailBean);
    return intent;
  }

  @OnClick({2131165660})
  public void onClickClose() {
    setResult(-1);
    finish();
    ActivityStack.getInstance().remove(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Returning false after finishing reports the key as not consumed here; the base class sees
    // only other key codes.
    if (keyCode == 4) {
      setResult(-1);
      finish();
      ActivityStack.getInstance().remove(this);
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A child started from this screen that reports -1 closes this one too.
    if (resultCode == -1) {
      finish();
      ActivityStack.getInstance().remove(this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_living_cost_details);
    ButterKnife.bind(this);
    CostDetailBean costDetailBean = (CostDetailBean) getIntent().getSerializableExtra("jp.co.jaldevik.my.third.view.activity.usDtInBeanList");
    List<CostDetailBean.CostDetailEntry> entries = costDetailBean.getEntries();
    ((TextView) findViewById(R.id.header_title_txt)).setText(costDetailBean.getTitle());
    // Starting from an empty list means the adapter is always built, even when there are no
    // entries and no presenter.
    List<CostItem> items = new ArrayList<>();
    if (StringUtils.isNotEmpty(entries)) {
      this.presenter = LivingCostDetailsPresenterFactory.create(this, entries);
      items = this.presenter.getItems();
      // The list is made visible only here, so with no entries it keeps the visibility set in the
      // layout.
      this.mListView.setVisibility(View.VISIBLE);
    }
    this.listAdapter = new LivingCostDetailsListAdapter(this, R.layout.list_item_living_cost_details, items);
    this.mListView.setAdapter(this.listAdapter);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    // clickLocked is a static flag shared by every adapter instance; it is cleared on every
    // resume.
    LivingCostDetailsListAdapter.clickLocked = false;
    // Reports this screen id to the base class each time the activity comes to the front.
    super.sendRequest(getApplicationContext(), AppConstants.ScreenId.DETAILS_LIST_BY_COST, true);
  }
}
