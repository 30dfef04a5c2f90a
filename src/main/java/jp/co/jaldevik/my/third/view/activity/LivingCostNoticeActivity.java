/*
 * Shows a notice page for the living-cost graph: onCreate inflates the layout, binds clicks, and
 * sets the header title from a string resource. The close handler finishes with result -1. The
 * key-code 4 branch finishes without calling setResult. Both paths also remove the activity from
 * ActivityStack.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.common.AppConstants;
import jp.co.jaldevik.my.view.activity.BaseActivity;
import jp.co.jaldevik.my.view.navigation.ActivityStack;

public class LivingCostNoticeActivity extends BaseActivity {
  private static final String TAG = "LivingCostNoticeActivity";
  private AppConstants.ScreenId screenType = AppConstants.ScreenId.ADVICES_ABOUT_LIVING_COST_GRAPH;

  @OnClick({2131165660})
  void onClickClose() {
    setResult(-1);
    finish();
    ActivityStack.getInstance().remove(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == 4) {
      finish();
      ActivityStack.getInstance().remove(this);
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_living_cost_notice);
    ButterKnife.bind(this);
    ((TextView) findViewById(R.id.header_title_txt)).setText(getResources().getText(R.string.living_graph_notice_title));
  }

  @Override
  public void onResume() {
    super.onResume();
    // screenType is fixed when the field is initialised, so every resume reports the same screen
    // id.
    super.sendRequest(getApplicationContext(), this.screenType, false);
  }
}
