/*
 * Connects the card lounge screen's close, help and lounge-area views to handler methods on
 * CardLoungeActivity. The constructor looks up each view by id in the inflated layout, keeps it in
 * a field and attaches a debounced click listener that calls the matching activity method.
 * unbind() detaches the same views and clears the fields, then lets the base binding release its
 * own views. The constructor must run once before unbind(); a second unbind() throws.
 */
package jp.co.jaldevik.my.view.activity.travel;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;
import jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding;

public class CardLoungeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Serves as the "still bound" flag: unbind() checks it for null and clears it before touching
   * any view.
   */
  private CardLoungeActivity target;

  /**
   * Each View field is kept only so unbind() can remove the listener it received here.
   */
  private View closeView;

  private View helpView;

  private View kantoAreaView;

  private View hokkaidoTohokuAreaView;

  private View tyubuHokurikuAreaView;

  private View kinkiAreaView;

  private View tyugokuShikokuAreaView;

  private View kyusyuOkinawaAreaView;

  private View foreignAreaView;

  private View kyotoAreaView;

  public CardLoungeActivity_ViewBinding(final CardLoungeActivity target, View source) {
    // The base binding is built first, so the header views it handles are already bound before
    // this class adds its own listeners.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted method name
    // goes into that error message. Every id bound here must therefore exist in the activity's
    // layout.
    view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickClose'");
    closeView = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap runs
    // the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener calls the final constructor parameter, not the field. Clearing the field in
        // unbind() does not stop it, so the listener itself must be removed.
        target.onClickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.airport_lounge_help_img, "method 'onClickAirportLoungeHelp'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAirportLoungeHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.airport_lounge_kanto_area, "method 'onClickAirportLoungeKantoArea'");
    kantoAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAirportLoungeKantoArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.airport_lounge_hokkaido_tohoku_area, "method 'onClickAirportLoungeHokkaidoTohokuArea'");
    hokkaidoTohokuAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAirportLoungeHokkaidoTohokuArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.airport_lounge_tyubu_hokuriku_area, "method 'onClickAirportLoungeTyubuHokurikukuArea'");
    tyubuHokurikuAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAirportLoungeTyubuHokurikukuArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.airport_lounge_kinki_area, "method 'onClickAirportLoungeKinkiArea'");
    kinkiAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAirportLoungeKinkiArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.airport_lounge_tyugoku_shikoku_area, "method 'onClickAirportLoungeTyugokuShikokuArea'");
    tyugokuShikokuAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAirportLoungeTyugokuShikokuArea();
      }
    });
    view = Utils.findRequiredView(source, R.id.airport_lounge_kyusyu_okinawa_area, "method 'onClickAirportLoungeKyusyuOkinawaArea'");
    kyusyuOkinawaAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAirportLoungeKyusyuOkinawaArea();
      }
    });
    // The method named in this listener and in the message must match the activity's method name
    // exactly; renaming one requires renaming the other.
    view = Utils.findRequiredView(source, R.id.airport_lounge_foreign_area, "method 'onClickAirportLoungeTyugokuForeignArea'");
    foreignAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAirportLoungeTyugokuForeignArea();
      }
    });
    // This area uses a jcb_lounge id rather than an airport_lounge id, so a layout change to it
    // must keep this id.
    view = Utils.findRequiredView(source, R.id.jcb_lounge_kyoto_area, "method 'onClickJCBLoungeKyotoArea'");
    kyotoAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickJCBLoungeKyotoArea();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call fails fast because every view field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener releases the anonymous class, and with it the activity reference it
    // captured, from a view that may outlive this binding.
    closeView.setOnClickListener(null);
    closeView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    kantoAreaView.setOnClickListener(null);
    kantoAreaView = null;
    hokkaidoTohokuAreaView.setOnClickListener(null);
    hokkaidoTohokuAreaView = null;
    tyubuHokurikuAreaView.setOnClickListener(null);
    tyubuHokurikuAreaView = null;
    kinkiAreaView.setOnClickListener(null);
    kinkiAreaView = null;
    tyugokuShikokuAreaView.setOnClickListener(null);
    tyugokuShikokuAreaView = null;
    kyusyuOkinawaAreaView.setOnClickListener(null);
    kyusyuOkinawaAreaView = null;
    foreignAreaView.setOnClickListener(null);
    foreignAreaView = null;
    kyotoAreaView.setOnClickListener(null);
    kyotoAreaView = null;

    // The base binding is released last, after this class has cleared its own views.
    super.unbind();
  }
}
