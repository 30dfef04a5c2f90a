/*
 * Wires four clickable views of a fraud-detection screen to handler methods on the target
 * activity, and detaches them again on unbind. The constructor finds each view by resource id with
 * Utils.findRequiredView, which fails if the id is missing. It then installs a
 * DebouncingOnClickListener that forwards the click to the matching target method. The views are
 * kept in fields only so that unbind can clear their listeners, and a second unbind finds target
 * null and throws.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class FraudDetectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private FraudDetectionActivity target;
  private View closeAreaView;
  private View screenBackView;
  private View freeTelView;
  private View costTelView;

  /**
   * The superclass constructor runs first, so its own bindings exist before these four are added.
   */
  public FraudDetectionActivity_ViewBinding(final FraudDetectionActivity target, View source) {
    super(target, source);
    this.target = target;
    this.closeAreaView = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
    this.closeAreaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickCloseArea();
      }
    });
    this.screenBackView = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
    this.screenBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickScreenBack();
      }
    });
    this.freeTelView = Utils.findRequiredView(source, R.id.blue_callContact_free_layout02, "method 'onClickTelFree'");
    this.freeTelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickTelFree();
      }
    });
    this.costTelView = Utils.findRequiredView(source, R.id.blue_callContact_cost_layout02, "method 'onClickTelCost'");
    this.costTelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickTelCost();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    // Each listener is cleared before its field is dropped, so a later tap on a view that outlives
    // the binding cannot reach the activity.
    this.closeAreaView.setOnClickListener(null);
    this.closeAreaView = null;
    this.screenBackView.setOnClickListener(null);
    this.screenBackView = null;
    this.freeTelView.setOnClickListener(null);
    this.freeTelView = null;
    this.costTelView.setOnClickListener(null);
    this.costTelView = null;
    // The superclass is unbound last, after this class has released everything it added.
    super.unbind();
  }
}
