/*
 * Connects the five clickable areas of TravelDestinationActivity to its click handlers and removes
 * those connections on unbind. The constructor finds each view in source, stores it, and sets a
 * debouncing listener that forwards the click to the matching method on target. unbind throws if
 * it runs twice, then clears every listener and field in the same order and lets the base class
 * release its part last.
 */
package jp.co.jaldevik.my.view.activity.travel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class TravelDestinationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null between the constructor and unbind, and this null check is how a repeated unbind is
   * detected.
   */
  private TravelDestinationActivity target;

  private View viewHeaderScreenBackArea;

  private View viewHeaderCloseLayout;

  private View viewJcbPlazaCallcenterForeignArea;

  private View viewJcbLossTheftOverseasDeskArea;

  private View viewHowToForeignAtmArea;

  public TravelDestinationActivity_ViewBinding(final TravelDestinationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the string names the
    // handler in that message.
    view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
    viewHeaderScreenBackArea = view;
    // The debouncing listener ignores a click that arrives immediately after another, so a quick
    // double tap cannot start the same child twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScreenBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
    viewHeaderCloseLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.jcb_plaza_callcenter_foreign_area, "method 'onClickJCBPlazaCallCenterOverseas'");
    viewJcbPlazaCallcenterForeignArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickJCBPlazaCallCenterOverseas();
      }
    });
    view = Utils.findRequiredView(source, R.id.jcb_loss_theft_overseas_desk_area, "method 'onClickJCBLossTheftOverseasDeskArea'");
    viewJcbLossTheftOverseasDeskArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickJCBLossTheftOverseasDeskArea();
      }
    });
    // This view is looked up even when onCreate later hides it, so the layout must contain the id
    // whatever the feature flag says.
    view = Utils.findRequiredView(source, R.id.how_to_foreign_atm_area, "method 'onClickHowToForeignAtmArea'");
    viewHowToForeignAtmArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHowToForeignAtmArea();
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind is rejected before any view field, already null after the first call, is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class's hold on target, so the views no longer
    // keep the finished activity alive.
    viewHeaderScreenBackArea.setOnClickListener(null);
    viewHeaderScreenBackArea = null;
    viewHeaderCloseLayout.setOnClickListener(null);
    viewHeaderCloseLayout = null;
    viewJcbPlazaCallcenterForeignArea.setOnClickListener(null);
    viewJcbPlazaCallcenterForeignArea = null;
    viewJcbLossTheftOverseasDeskArea.setOnClickListener(null);
    viewJcbLossTheftOverseasDeskArea = null;
    viewHowToForeignAtmArea.setOnClickListener(null);
    viewHowToForeignAtmArea = null;

    // The base class bindings are released after this class's own.
    super.unbind();
  }
}
