/*
 * Wires the close and back header areas of CardUseDetailActivity to its onClickCloseArea and
 * onClickScreenBack handlers, and keeps both views so that unbind can detach them. A missing id
 * fails at construction through Utils.findRequiredView.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class CardUseDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CardUseDetailActivity target;

  private View closeAreaView;

  private View screenBackView;

  public CardUseDetailActivity_ViewBinding(final CardUseDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
    closeAreaView = view;
    // The listener is debounced: repeat taps are ignored until the current click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
    screenBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScreenBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second unbind throw; the activity has no bound fields, so only
    // the listeners are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeAreaView.setOnClickListener(null);
    closeAreaView = null;
    screenBackView.setOnClickListener(null);
    screenBackView = null;

    super.unbind();
  }
}
