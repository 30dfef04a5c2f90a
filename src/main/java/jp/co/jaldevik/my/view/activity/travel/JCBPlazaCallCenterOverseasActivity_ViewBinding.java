/*
 * Connects the tap areas of the JCBPlazaCallCenterOverseasActivity layout to its handlers: header
 * back and close, seven country rows, the latest-information area and the America incoming-number
 * area. The constructor finds each view by id, stores it and attaches a debouncing click listener
 * that calls the activity. unbind() detaches every listener in the same order and clears the
 * fields. The base class views are bound before these and released after them.
 */
package jp.co.jaldevik.my.view.activity.travel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.jaldevik.my.R;

// Generated code from Butter Knife. Do not modify!
public class JCBPlazaCallCenterOverseasActivity_ViewBinding extends jp.co.jaldevik.my.view.activity.BaseActivity_ViewBinding {
  /**
   * Non-null between the constructor and unbind(); unbind() uses null to reject a second call.
   */
  private JCBPlazaCallCenterOverseasActivity target;

  /**
   * These fields exist so unbind() can find the views again and remove their listeners.
   */
  private View view_header_screen_back_area;
  private View view_header_close_layout;
  private View view_country_phone_number_1;
  private View view_country_phone_number_2;
  private View view_country_phone_number_3;
  private View view_country_phone_number_4;
  private View view_country_phone_number_5;
  private View view_country_phone_number_6;
  private View view_country_phone_number_7;
  private View view_jcb_plaza_callcenter_latest_information_area;
  private View view_america_incoming_number;

  public JCBPlazaCallCenterOverseasActivity_ViewBinding(final JCBPlazaCallCenterOverseasActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an exception naming the handler if the id is absent, so every id
    // here must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.header_screen_back_area, "method 'onClickScreenBack'");
    view_header_screen_back_area = view;
    // The debouncing listener lets one click through and ignores others until the main thread has
    // posted a reset, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScreenBack();
      }
    });
    // The close area and the back area call different handlers; the activity decides how each one
    // finishes.
    view = Utils.findRequiredView(source, R.id.header_close_layout, "method 'onClickClose'");
    view_header_close_layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    // All seven country rows share one handler and pass the tapped view, so the handler must tell
    // rows apart by the view's id. Adding an eighth row needs another block like this one and
    // another pair of lines in unbind().
    view = Utils.findRequiredView(source, R.id.country_phone_number_1, "method 'onClickCountryPhoneNumberArea'");
    view_country_phone_number_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountryPhoneNumberArea(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.country_phone_number_2, "method 'onClickCountryPhoneNumberArea'");
    view_country_phone_number_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountryPhoneNumberArea(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.country_phone_number_3, "method 'onClickCountryPhoneNumberArea'");
    view_country_phone_number_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountryPhoneNumberArea(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.country_phone_number_4, "method 'onClickCountryPhoneNumberArea'");
    view_country_phone_number_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountryPhoneNumberArea(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.country_phone_number_5, "method 'onClickCountryPhoneNumberArea'");
    view_country_phone_number_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountryPhoneNumberArea(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.country_phone_number_6, "method 'onClickCountryPhoneNumberArea'");
    view_country_phone_number_6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountryPhoneNumberArea(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.country_phone_number_7, "method 'onClickCountryPhoneNumberArea'");
    view_country_phone_number_7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountryPhoneNumberArea(p0);
      }
    });
    // The handler is spelled onClickLatestInfomationArea, and this call must match that name
    // exactly.
    view = Utils.findRequiredView(source, R.id.jcb_plaza_callcenter_latest_information_area, "method 'onClickLatestInfomationArea'");
    view_jcb_plaza_callcenter_latest_information_area = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLatestInfomationArea();
      }
    });
    // Unlike the country rows, this handler receives no view.
    view = Utils.findRequiredView(source, R.id.america_incoming_number, "method 'onClickAmericaIncomingArea'");
    view_america_incoming_number = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAmericaIncomingArea();
      }
    });
  }

  @Override
  public void unbind() {
    JCBPlazaCallCenterOverseasActivity target = this.target;
    // A second unbind() throws here before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops each listener's reference to the activity, so clicks after
    // unbind never reach it.
    view_header_screen_back_area.setOnClickListener(null);
    view_header_screen_back_area = null;
    view_header_close_layout.setOnClickListener(null);
    view_header_close_layout = null;
    view_country_phone_number_1.setOnClickListener(null);
    view_country_phone_number_1 = null;
    view_country_phone_number_2.setOnClickListener(null);
    view_country_phone_number_2 = null;
    view_country_phone_number_3.setOnClickListener(null);
    view_country_phone_number_3 = null;
    view_country_phone_number_4.setOnClickListener(null);
    view_country_phone_number_4 = null;
    view_country_phone_number_5.setOnClickListener(null);
    view_country_phone_number_5 = null;
    view_country_phone_number_6.setOnClickListener(null);
    view_country_phone_number_6 = null;
    view_country_phone_number_7.setOnClickListener(null);
    view_country_phone_number_7 = null;
    view_jcb_plaza_callcenter_latest_information_area.setOnClickListener(null);
    view_jcb_plaza_callcenter_latest_information_area = null;
    view_america_incoming_number.setOnClickListener(null);
    view_america_incoming_number = null;

    // Runs last, the reverse of the constructor, which calls the base class first.
    super.unbind();
  }
}
