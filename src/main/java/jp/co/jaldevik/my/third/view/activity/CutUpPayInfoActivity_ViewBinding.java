/*
 * Wires close_area and back_area of CutUpPayInfoActivity to its two handlers, and keeps both views
 * so that unbind can remove the listeners. A missing id fails at construction.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class CutUpPayInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CutUpPayInfoActivity target;

  private View backAreaView;

  private View closeAreaView;

  public CutUpPayInfoActivity_ViewBinding(final CutUpPayInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_area, "method 'onClickCloseArea'");
    closeAreaView = view;
    // The listener is debounced: a second tap that arrives before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_area, "method 'onClickScreenBack'");
    backAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScreenBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Because target is nulled here, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeAreaView.setOnClickListener(null);
    closeAreaView = null;
    backAreaView.setOnClickListener(null);
    backAreaView = null;

    super.unbind();
  }
}
