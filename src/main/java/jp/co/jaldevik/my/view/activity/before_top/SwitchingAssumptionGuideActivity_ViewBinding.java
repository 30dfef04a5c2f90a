/*
 * Binds the views of SwitchingAssumptionGuideActivity. The constructor finds the required ID
 * TextView and two clickable areas in source, and sets debounced listeners that call the
 * activity's two click methods. The two views are kept in fields so that unbind can detach their
 * listeners. unbind clears target on its first call, so a second call throws
 * IllegalStateException.
 */
package jp.co.jaldevik.my.view.activity.before_top;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class SwitchingAssumptionGuideActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SwitchingAssumptionGuideActivity target;

  private View view2131166279;

  private View view2131166322;

  public SwitchingAssumptionGuideActivity_ViewBinding(final SwitchingAssumptionGuideActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the view is missing or is not a TextView; the
    // quoted text names the field in that failure.
    target.beforeJcbCardMyJcbIdText = Utils.findRequiredViewAsType(source, R.id.switching_card_before_jcb_card_myjcb_id, "field 'beforeJcbCardMyJcbIdText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.see_in_detail_conclusion_login_area, "method 'onClickSeeInDetailConclusionLogin'");
    view2131166279 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, on top of the
    // activity's own isRequesting flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSeeInDetailConclusionLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_app_area, "method 'onClickStartApp'");
    view2131166322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartApp();
      }
    });
  }

  @Override
  public void unbind() {
    SwitchingAssumptionGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beforeJcbCardMyJcbIdText = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the activity.
    view2131166279.setOnClickListener(null);
    view2131166279 = null;
    view2131166322.setOnClickListener(null);
    view2131166322 = null;

    super.unbind();
  }
}
