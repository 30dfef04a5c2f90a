/*
 * Binds the views and click handlers of UsageDetailDBConfirmActivity after the base binding. It
 * fills mLoadingLayout and mDetailListView, and sends clicks on the close and back header areas
 * through debouncing listeners to onClickCloseArea and onClickReturnArea. unbind clears the
 * fields, detaches the listeners and then unbinds the base. A second unbind throws
 * IllegalStateException because target is already null.
 */
package jp.co.jaldevik.my.third.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;
import jp.co.jaldevik.my.view.custom.PinnedSectionListView;

public class UsageDetailDBConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UsageDetailDBConfirmActivity target;

  /**
   * Both views are kept so unbind can remove their listeners.
   */
  private View closeAreaView;
  private View returnAreaView;

  public UsageDetailDBConfirmActivity_ViewBinding(UsageDetailDBConfirmActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // The description string names the field or method in the error Utils reports when a required
    // view is not found.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.parts_loading_layout, "field 'mLoadingLayout'", LinearLayout.class);
    target.mDetailListView = Utils.findRequiredViewAsType(source, R.id.details_list_db_confirm, "field 'mDetailListView'", PinnedSectionListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
    closeAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickReturnArea'");
    returnAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReturnArea();
      }
    });
  }

  @Override
  public void unbind() {
    UsageDetailDBConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails the guard above.
    this.target = null;

    target.mLoadingLayout = null;
    target.mDetailListView = null;

    closeAreaView.setOnClickListener(null);
    closeAreaView = null;
    returnAreaView.setOnClickListener(null);
    returnAreaView = null;

    super.unbind();
  }
}
