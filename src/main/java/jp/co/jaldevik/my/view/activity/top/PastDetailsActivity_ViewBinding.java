/*
 * Binds PastDetailsActivity's loading layout into its mLoadingLayout field and forwards taps on
 * the header close button to onClickClose; unbind() undoes both.
 */
package jp.co.jaldevik.my.view.activity.top;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;

// Generated code from Butter Knife. Do not modify!
public class PastDetailsActivity_ViewBinding extends jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding {
  private PastDetailsActivity target;

  /**
   * Kept only so unbind() can detach its listener.
   */
  private View view_header_close_btn;

  public PastDetailsActivity_ViewBinding(final PastDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the view is missing or is not a LinearLayout; the result is written straight into
    // the activity's package-visible field.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.parts_loading_layout, "field 'mLoadingLayout'", android.widget.LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.header_close_btn, "method 'onClickClose'");
    view_header_close_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    PastDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field keeps the activity from reaching the view after unbind.
    target.mLoadingLayout = null;

    view_header_close_btn.setOnClickListener(null);
    view_header_close_btn = null;

    super.unbind();
  }
}
