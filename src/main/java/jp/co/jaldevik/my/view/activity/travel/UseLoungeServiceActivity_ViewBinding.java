/*
 * Connects the back and close areas of UseLoungeServiceActivity to its click handlers and removes
 * those connections on unbind. The constructor finds each view, stores it and sets a debouncing
 * listener that calls target. unbind rejects a repeated call, then clears both listeners before
 * the base class releases its own bindings.
 */
package jp.co.jaldevik.my.view.activity.travel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class UseLoungeServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which lets a second unbind be detected.
   */
  private UseLoungeServiceActivity target;

  private View viewHeaderScreenBackArea;

  private View viewHeaderCloseLayout;

  public UseLoungeServiceActivity_ViewBinding(final UseLoungeServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the string names the
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
    viewHeaderScreenBackArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScreenBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCancel'");
    viewHeaderCloseLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here instead of failing on the fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners releases the anonymous classes' reference to target, so the views do
    // not keep the activity alive.
    viewHeaderScreenBackArea.setOnClickListener(null);
    viewHeaderScreenBackArea = null;
    viewHeaderCloseLayout.setOnClickListener(null);
    viewHeaderCloseLayout = null;

    super.unbind();
  }
}
