/*
 * Connects the four clickable areas of TravelServiceActivity to its click handlers and removes
 * those connections on unbind. The constructor finds each view in source, keeps it in a field and
 * sets a debouncing listener that calls the matching handler on target. unbind rejects a second
 * call, then clears each listener and field before the base class releases its own bindings.
 */
package jp.co.jaldevik.my.view.activity.travel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class TravelServiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity from construction until unbind, and null afterwards marks the bindings as
   * released.
   */
  private TravelServiceActivity target;

  private View viewHeaderCloseLayout;

  private View viewBeforeDepartureArea;

  private View viewAirportArea;

  private View viewTravelDestinationArea;

  public TravelServiceActivity_ViewBinding(final TravelServiceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the string names the handler for
    // that error.
    view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickCloseArea'");
    viewHeaderCloseLayout = view;
    // The debouncing listener ignores a click that arrives immediately after another, so a double
    // tap does not open a child twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.before_departure_area, "method 'onClickBeforeDepartureArea'");
    viewBeforeDepartureArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBeforeDepartureArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.airport_area, "method 'onClickAirportArea'");
    viewAirportArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAirportArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.travel_destination_area, "method 'onClickTravelDestinationArea'");
    viewTravelDestinationArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTravelDestinationArea();
      }
    });
  }

  @Override
  public void unbind() {
    // Throwing on a second call keeps unbind from touching the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Dropping each listener releases the anonymous class's reference to target.
    viewHeaderCloseLayout.setOnClickListener(null);
    viewHeaderCloseLayout = null;
    viewBeforeDepartureArea.setOnClickListener(null);
    viewBeforeDepartureArea = null;
    viewAirportArea.setOnClickListener(null);
    viewAirportArea = null;
    viewTravelDestinationArea.setOnClickListener(null);
    viewTravelDestinationArea = null;

    // The base class bindings are released last.
    super.unbind();
  }
}
