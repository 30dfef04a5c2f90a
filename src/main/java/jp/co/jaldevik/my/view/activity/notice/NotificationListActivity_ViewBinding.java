/*
 * Connects the activity's views after inflation: the constructor finds the loading layout and the
 * close area in the source view, stores the layout in the activity's field and sends debounced
 * taps to onClickCloseArea. unbind clears the field and the listener, then hands off to the parent
 * binding.
 */
package jp.co.jaldevik.my.view.activity.notice;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class NotificationListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NotificationListActivity target;

  private View headerCloseLayoutView;

  public NotificationListActivity_ViewBinding(final NotificationListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.parts_loading_layout, "field 'loadingLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
    headerCloseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseArea();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationListActivity target = this.target;
    // target is nulled below, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;

    headerCloseLayoutView.setOnClickListener(null);
    headerCloseLayoutView = null;

    super.unbind();
  }
}
