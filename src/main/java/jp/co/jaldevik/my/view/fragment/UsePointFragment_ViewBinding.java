/*
 * Binds a UsePointFragment's point text view and three header click areas to its layout, after the
 * parent PointBaseFragment_ViewBinding constructor binds its own fields. Each required view is
 * looked up in the source layout. The clickable views are kept in fields, and their debounced
 * clicks go to the fragment's handlers. unbind undoes this once, then calls the parent's unbind.
 */
package jp.co.jaldevik.my.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;

public class UsePointFragment_ViewBinding extends PointBaseFragment_ViewBinding {
  private UsePointFragment target;

  /**
   * Kept only so unbind can detach the click listener; the same goes for the two fields below.
   */
  private View headerAreaView;

  private View headerHelpAreaView;

  private View notAvailableHeaderAreaView;

  public UsePointFragment_ViewBinding(final UsePointFragment target, View source) {
    // The parent binds its fields on the same target and source before this class does any lookup.
    super(target, source);

    this.target = target;

    target.mPointTxt = Utils.findRequiredViewAsType(source, R.id.point_use_point_txt, "field 'mPointTxt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.use_point_header_area, "method 'onClickHeader'");
    headerAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHeader();
      }
    });
    view = Utils.findRequiredView(source, R.id.use_point_header_help_area, "method 'onClickHeaderHelp'");
    headerHelpAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHeaderHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.use_point_not_available_header_area, "method 'onClickNotAvailableArea'");
    notAvailableHeaderAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNotAvailableArea();
      }
    });
  }

  @Override
  public void unbind() {
    UsePointFragment target = this.target;
    // A second call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPointTxt = null;

    headerAreaView.setOnClickListener(null);
    headerAreaView = null;
    headerHelpAreaView.setOnClickListener(null);
    headerHelpAreaView = null;
    notAvailableHeaderAreaView.setOnClickListener(null);
    notAvailableHeaderAreaView = null;

    // The parent's bindings are cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
