/*
 * Binds the stock point page's header, header help and not-available areas to click methods of the
 * fragment, on top of the base point binding. The constructor runs the base binding first, then
 * finds each area and attaches a debounced listener. Unbind removes these listeners and drops the
 * views, then lets the base binding clear its own target.
 */
package jp.co.jaldevik.my.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;

// Generated code from Butter Knife. Do not modify!
public class StockPointFragment_ViewBinding extends jp.co.jaldevik.my.view.fragment.PointBaseFragment_ViewBinding {
  /**
   * Kept apart from the base binding's target, which is private there. Both are cleared during
   * unbind, each by its own class.
   */
  private StockPointFragment target;

  private View view_stock_point_header_area;
  private View view_stock_point_header_help_area;
  private View view_stock_point_not_available_area;

  public StockPointFragment_ViewBinding(final StockPointFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.stock_point_header_area, "method 'onClickHeader'");
    view_stock_point_header_area = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeader();
      }
    });
    view = Utils.findRequiredView(source, R.id.stock_point_header_help_area, "method 'onClickHeaderHelp'");
    view_stock_point_header_help_area = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHeaderHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.stock_point_not_available_area, "method 'onClickNotAvailableArea'");
    view_stock_point_not_available_area = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotAvailableArea();
      }
    });
  }

  @Override
  public void unbind() {
    StockPointFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view_stock_point_header_area.setOnClickListener(null);
    view_stock_point_header_area = null;
    view_stock_point_header_help_area.setOnClickListener(null);
    view_stock_point_header_help_area = null;
    view_stock_point_not_available_area.setOnClickListener(null);
    view_stock_point_not_available_area = null;

    // Called last, after this binding's views are released. The base unbind throws too if its
    // target was already cleared.
    super.unbind();
  }
}
