/*
 * Connects a UserGuideActivity to its layout. The constructor finds the pager and two header areas
 * in the given source view. It stores the pager on the activity and sends clicks on the two areas
 * to the activity's close and back handlers. unbind undoes all of this.
 */
package jp.co.jaldevik.my.view.activity.before_top;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;

public class UserGuideActivity_ViewBinding implements Unbinder {
  private UserGuideActivity target;

  private View headerCloseLayout;

  private View headerScreenBackArea;

  public UserGuideActivity_ViewBinding(final UserGuideActivity target, View source) {
    this.target = target;

    View view;
    // The string argument names the target field, and it appears in the error raised when the view
    // is not found in the source view.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.user_guide_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
    headerCloseLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
    headerScreenBackArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScreenBack();
      }
    });
  }

  @Override
  public void unbind() {
    UserGuideActivity target = this.target;
    // unbind works only once: a second call finds target already null and throws instead of
    // touching views that have been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listener holds the activity through the captured target.
    headerCloseLayout.setOnClickListener(null);
    headerCloseLayout = null;
    headerScreenBackArea.setOnClickListener(null);
    headerScreenBackArea = null;
  }
}
